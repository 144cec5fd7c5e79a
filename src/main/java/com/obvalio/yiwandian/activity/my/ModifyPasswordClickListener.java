/*
 * Opens the change-password screen from settings on click; without flags or finish, the settings
 * screen stays below it.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

final class ModifyPasswordClickListener implements View.OnClickListener {
    final SetActivity activity;
    
    ModifyPasswordClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ModifyPasswordActivity.class));
    }
}
