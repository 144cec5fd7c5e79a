/*
 * Gives subclass activities a shared title bar: onCreate finds the centre, left and right views,
 * attaches a CloseKeyboardClickListener to the left one, then calls initViews.
 */
package com.obvalio.yiwandian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.view.FontTextView;

public abstract class BaseActivity extends Activity {

    public FontTextView titleView;
    public ImageView leftButton;
    public FontTextView rightView;

    public abstract void initViews();

    public final void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A subclass must set a layout containing these views before super.onCreate, or leftButton
        // is null and setOnClickListener throws.
        super.onCreate(savedInstanceState);
        this.titleView = (FontTextView) findViewById(R.id.Base_TextView_centre);
        this.leftButton = (ImageView) findViewById(R.id.Base_TextView_left);
        this.rightView = (FontTextView) findViewById(R.id.Base_TextView_right);
        leftButton.setOnClickListener(new CloseKeyboardClickListener(this));
        initViews();
    }
}
