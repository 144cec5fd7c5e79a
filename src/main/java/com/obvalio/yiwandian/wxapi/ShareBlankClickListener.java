/*
 * Handles a tap on the blank area of the share sheet: it switches that area's background color and
 * closes the ShareTool activity.
 */
package com.obvalio.yiwandian.wxapi;

import android.view.View;

import com.obvalio.yiwandian.R;

final class ShareBlankClickListener implements View.OnClickListener {
    final ShareTool tool;

    ShareBlankClickListener(ShareTool shareTool) {
        tool = shareTool;
    }

    @Override
    public final void onClick(View v) {
        tool.blankLayout.setBackgroundResource(R.color.share_bg1);
        tool.finish();
    }
}
