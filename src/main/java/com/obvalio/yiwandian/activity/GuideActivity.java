/*
 * Shows a title-less guide screen whose button gets a GuideStartClickListener, and calls paired
 * static hooks from onPause and onResume.
 */
package com.obvalio.yiwandian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.obvalio.yiwandian.R;

public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        Button startButton = (Button) findViewById(R.id.guide_button);
        startButton.setOnClickListener(new GuideStartClickListener(this));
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
