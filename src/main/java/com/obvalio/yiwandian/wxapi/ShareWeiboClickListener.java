/*
 * Opens ShareToWeibo with the sheet's current intent extras, so the same page data is passed on,
 * then closes the sheet.
 */
package com.obvalio.yiwandian.wxapi;

import android.content.Intent;
import android.view.View;

final class ShareWeiboClickListener implements View.OnClickListener {
    final ShareTool tool;

    ShareWeiboClickListener(ShareTool shareTool) {
        tool = shareTool;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(tool, ShareToWeibo.class);
        intent.putExtras(tool.getIntent().getExtras());
        tool.startActivity(intent);
        tool.finish();
    }
}
