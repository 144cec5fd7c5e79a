/*
 * Shows a title-less welcome screen with its progress text hidden. It builds an UpdateChecker with
 * this activity and a WelcomeDownloadCallback, then starts a new thread running an UpdateCheckTask
 * for it. The lifecycle hooks call paired static methods.
 */
package com.obvalio.yiwandian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.view.FontTextView;

public class WelcomeActivity extends Activity {

    private View rootView;
    FontTextView loadProgress;
    UpdateChecker updateChecker;
    /**
     * Created with the activity on the main thread, so its messages are handled there.
     */
    Handler handler = new WelcomeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
        findViewById(R.id.wel_image);
        this.loadProgress = (FontTextView) findViewById(R.id.load_progress);
        this.rootView = findViewById(R.id.root);
        loadProgress.setVisibility(View.GONE);

        updateChecker = new UpdateChecker(this,new WelcomeDownloadCallback(this));
        // onCreate returns without waiting, so the screen can draw while the task runs.
        new Thread(new UpdateCheckTask(updateChecker)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }
}
