/*
 * Flips the registration screen's agreement check box on each click of the view it is attached to:
 * checked becomes unchecked and unchecked becomes checked.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class RegisterCheckToggleListener implements View.OnClickListener {

    final RegisterFirstStepActivity activity;

    RegisterCheckToggleListener(final RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (!activity.agreeCheckBox.isChecked()) {
            activity.agreeCheckBox.setChecked(true);
        } else {
            activity.agreeCheckBox.setChecked(false);
        }
    }

}
