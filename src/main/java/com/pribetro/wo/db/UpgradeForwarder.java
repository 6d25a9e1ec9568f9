/*
 * Passes xUtils upgrade callbacks, with the database and versions unchanged, to the owning
 * DbHelper's package-private onUpgrade.
 */
package com.pribetro.wo.db;

import com.lidroid.xutils.DbUtils;

class UpgradeForwarder implements DbUtils.DbUpgradeListener {
    final DbHelper helper;

    UpgradeForwarder(DbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        this.helper.onUpgrade(db, oldVersion, newVersion);
    }
}
