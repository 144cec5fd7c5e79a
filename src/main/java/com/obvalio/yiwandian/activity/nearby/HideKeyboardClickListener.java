/*
 * Back-button handler for HotCitySearchActivity: it hides the soft keyboard, then finishes the
 * activity.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
 

    /**
     * 构造器.
     * 
     * @param hotcitysearchactivity
     *            HotCitySearchActivity
     */
    HideKeyboardClickListener(HotCitySearchActivity hotcitysearchactivity) {
        super();
        activity = hotcitysearchactivity; 
    }

    @Override
    public final void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.backButton.getWindowToken(), 0);
        activity.finish();
    }

    final HotCitySearchActivity activity;
}
