package com.pribetro.wo;

import static org.junit.Assert.assertTrue;

import com.pribetro.wo.manager.UserPreferenceStore;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SmokeTest extends AppTestCase {
    @Test
    public void registers() {
        registerNew();
        assertTrue(UserPreferenceStore.isLoggedIn(RuntimeEnvironment.getApplication()));
    }
}
