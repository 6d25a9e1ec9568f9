/*
 * Lists contacts for the user to pick. onCreate shows the loading indicator and starts
 * ContactLoadTask in the background, taps go to ContactPickListener, and onDestroy cancels the
 * task if it has not finished.
 */
package com.pribetro.wo.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.pribetro.wo.R;

import java.util.List;

public class ContactSelectActivity extends BaseActivity {

    ListView contactList;
    List<ContactItem> contacts;
    
    ContactListAdapter contactAdapter;
    private ContactLoadTask loadTask;

  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        this.setTitleRes(R.string.title_activity_contact_select);
        contactList = (ListView) this.findViewById(R.id.activity_contact_select_list);
        contactList.setOnItemClickListener(new ContactPickListener(this));
        this.showLoading();
        loadTask = new ContactLoadTask(this);
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A task that is still pending or running is cancelled with interruption allowed; a
        // finished task is left alone.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }
}
