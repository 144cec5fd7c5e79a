/*
 * Applies the user-info response to MyActivity. On success, the entries of the map's list are
 * assigned to userInfo and the user views are redrawn. On failure, the logged-out layout is shown.
 * When the failure carries a non-empty payload, the stored username, password and login state are
 * also cleared.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.UserInfo;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class UserInfoRunnable implements Runnable {
    final UserInfoCallback callback;
    private final boolean success;
    private final Object response;

    UserInfoRunnable(UserInfoCallback callback, boolean success,
                     Object response) {
        this.callback = callback;
        this.success = success;
        this.response = response;
    }

    @Override
    public final void run() {
        if (success) {// 更新数据列表
            Logger.logDebug("yiwandian", "getUserInfo响应成功！");
            // The data is expected to be a map whose "list" entry holds UserInfo items; any other
            // type throws ClassCastException.
            @SuppressWarnings("unchecked")
            HashMap<String, Object> resultMap = (HashMap<String, Object>) response;
            if (resultMap != null
                    && resultMap.get("list") != null) {
                @SuppressWarnings("unchecked")
                List<UserInfo> userInfos = (ArrayList<UserInfo>) resultMap
                        .get("list");
                if (userInfos != null && userInfos.size() > 0) {
                    // Each entry overwrites userInfo, so with several entries the last one is kept
                    // and the earlier ones are only logged.
                    for (UserInfo query : userInfos) {
                        callback.activity.userInfo = query;
                        Logger.logDebug("yiwandian", "昵称" + callback.activity.userInfo.getNickName());
                        Logger.logDebug("yiwandian", "待付款订单数" + callback.activity.userInfo.getWaitPayCount());
                    }
                    // Views are redrawn only when the list had at least one entry. An empty or
                    // missing list leaves the screen as it was.
                    callback.activity.initUserViews();
                }
            }

        }// 更新失败
        else {
            if (response != null && response.toString().length() > 0) {
                // With a non-empty failure payload, the stored credentials are blanked and
                // loginstate is set to "false" before the screen switches.
                PrefsHelper.putString("password", "");
                PrefsHelper.putString("username", "");
                PrefsHelper.putString("loginstate", "false");
                // loginState is reloaded from preferences rather than assigned directly, so it
                // picks up the "false" just written.
                callback.activity.loginState = PrefsHelper.getString("loginstate", "");
                //失败
                callback.activity.beforeLoginLayout.setVisibility(View.VISIBLE);
                callback.activity.afterLoginLayout.setVisibility(View.GONE);
                callback.activity.initUserViews();
            } else {
                // An empty failure payload only shows a toast and switches layouts. Stored
                // credentials and loginState are kept, so a later connectivity broadcast can
                // request user info again.
                AppUtils.showToast(callback.activity,
                        "获取数据失败，请稍后继续");
                callback.activity.beforeLoginLayout.setVisibility(View.VISIBLE);
                callback.activity.afterLoginLayout.setVisibility(View.GONE);
                callback.activity.initUserViews();
            }
        }
    }
}
