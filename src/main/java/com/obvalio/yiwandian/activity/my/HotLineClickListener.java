/*
 * On tap, opens the phone dialer with whatever number the given text view shows at that moment.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvalio.yiwandian.view.FontTextView;

/**
 * 客服热线：打开拨号界面，号码为界面上显示的热线号码
 */
final class HotLineClickListener implements View.OnClickListener {
    final SetActivity activity;
    private final FontTextView hotLineNum;

    HotLineClickListener(SetActivity activity, FontTextView hotLineNum) {
        this.activity = activity;
        this.hotLineNum = hotLineNum;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time, so a number changed on screen after construction is the
        // one dialed; it goes into the URI unencoded.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLineNum.getText().toString()));
        activity.startActivity(intent);
    }
}
