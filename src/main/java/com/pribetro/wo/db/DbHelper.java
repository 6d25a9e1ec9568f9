/*
 * Hands out one process-wide helper that opens xUtils DbUtils databases. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls create only one instance.
 * Each getDb call builds a fresh DaoConfig with the chosen database name, version 0 and an
 * UpgradeForwarder that routes upgrade callbacks back to onUpgrade.
 */
package com.pribetro.wo.db;

import android.app.Activity;
import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbHelper {

    private Context context;
    private static volatile DbHelper instance = null;

    /**
     * 单例实现
     */
    public static DbHelper getInstance(Context context) {
        // Only the first caller's application context is stored; later calls return the existing
        // helper whatever context they pass.
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Same as the Context overload; whichever overload runs first fixes the stored context.
     */
    public static DbHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(activity.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DbHelper(Context context) {
        this.context = context;
    }

    private DbUtils.DaoConfig createConfig(String dbName) {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(this.context);
        config.setDbName(dbName);
        config.setDbVersion(0);
        config.setDbUpgradeListener(new UpgradeForwarder(this));
        return config;
    }

    /**
     * UpgradeForwarder calls this method; its body is empty, so upgrade callbacks change nothing.
     */
    final void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {}

    public DbUtils getDb() {
        DbUtils.DaoConfig config = createConfig("pribetro");
        return DbUtils.create(config);
    }

    /**
     * Opens a database named after userName, so each user name maps to its own database.
     */
    public DbUtils getDb(String userName) {
        DbUtils.DaoConfig config = createConfig(userName);
        return DbUtils.create(config);
    }
}
