/*
 * Starts a WeChat webpage share through the sheet's WXShareHelper, then recolors the blank area
 * and closes the sheet without waiting for the share to finish.
 */
package com.obvalio.yiwandian.wxapi;

import android.view.View;

import com.obvalio.yiwandian.R;

final class SharePyqClickListener implements View.OnClickListener {
    final ShareTool tool;

    SharePyqClickListener(ShareTool shareTool) {
        tool = shareTool;
    }

    @Override
    public final void onClick(View view) {
        tool.shareHelper.shareWebpage();
        tool.blankLayout.setBackgroundResource(R.color.share_bg1);
        tool.finish();
    }
}
