package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class ModifyPasswordResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final ModifyPasswordCallback owner;

    ModifyPasswordResultTask(
            ModifyPasswordCallback owner, boolean success, Object data) {
        this.owner = owner;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "修改成功！");
            PrefsHelper.putString("password", owner.activity.newPassword);
            AppUtils.showToast(owner.activity, "密码修改成功,请牢记您的密码");
            Intent accountActivityintent = new Intent(owner.activity, MainActivity.class);
            accountActivityintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            accountActivityintent.putExtra("currentTab", 4);
            owner.activity.startActivity(accountActivityintent);
            owner.activity.finish();
        } else {
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(owner.activity, data.toString());
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.commitButton.setClickable(true);
            } else {
                AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.commitButton.setClickable(true);
            }
        }
    }
}
