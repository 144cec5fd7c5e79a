/*
 * Back action of the web payment screen, which always sets RESULT_OK. When gotoMyActivity is true,
 * it also opens the main screen on tab 4 and finishes every open goods, search, panic-buying,
 * new-order or order-success screen found in the activity stack. It then closes itself.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.GoodsTabActivity;
import com.obvalio.yiwandian.activity.home.PanicBuyingActivity;
import com.obvalio.yiwandian.activity.home.SearchGoodsActivity;
import com.obvalio.yiwandian.util.ActivityStack;

import java.util.List;

final class PayWebBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    PayWebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // RESULT_OK is set with an empty intent before any navigation.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        if (this.activity.gotoMyActivity) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("currentTab", 4);
            this.activity.startActivity(intent);
            // close the screens of the purchase flow that are still open
            for (Activity openActivity : (List<Activity>) ActivityStack.getActivities()) {
                // Only these five activity types are closed; other screens in the stack are left
                // alone.
                if ((openActivity instanceof GoodsTabActivity) || (openActivity instanceof NewOrderActivity)
                        || (openActivity instanceof OrderSuccessActivity) || (openActivity instanceof PanicBuyingActivity)
                        || (openActivity instanceof SearchGoodsActivity)) {
                    openActivity.finish();
                }
            }
        }
        // The web screen finishes itself on both paths.
        this.activity.finish();
    }
}
