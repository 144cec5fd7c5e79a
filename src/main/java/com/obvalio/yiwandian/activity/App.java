/*
 * Sets up process-wide state when the application starts (map SDK, static instance, preferences
 * store, crash handler), then runs first-launch work gated by the init_db_data preference flag.
 */
package com.obvalio.yiwandian.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.CrashHandler;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

public class App extends Application {

    private static App instance;
    private static Typeface typeface;

    public static App getInstance() {
        return instance;
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());
        instance = this;
        Logger.logDebug("yiwandian", "进入Application");
        Handler handler = new CacheClearHandler(this);
        PrefsHelper.setPreferences(getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_APPEND));
        CrashHandler.getInstance().init(getApplicationContext());
        // On first launch both checks see the flag unset, so the cache clear is queued and runs
        // after onCreate returns to the main looper, while the region tables are built
        // synchronously here.
        if(!PrefsHelper.getBoolean("init_db_data")){
            handler.sendEmptyMessage(0);
        }
        if (!PrefsHelper.getBoolean("init_db_data")) {
        	 Logger.logDebug("yiwandian", "INIT_DB_DATA=========");
            new DbOperation(DbKit.getInstance(this)).initRegionTables();
            // The flag is written only after the tables are built, so a failure there leaves it
            // unset and the work repeats on the next launch.
            PrefsHelper.putBoolean("init_db_data", true);
        }
    }


}
