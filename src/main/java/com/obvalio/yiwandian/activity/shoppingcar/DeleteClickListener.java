/*
 * Handles the cart's delete icon. When the user is logged in, it checks whether any goods item is
 * selected and, if so, asks for confirmation in a dialog whose confirm listener does the deletion.
 * With nothing selected it shows a toast, and when not logged in it opens the login screen.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.DialogFactory;

import java.util.Iterator;

final class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loginState = PrefsHelper.getString("loginstate", "");
        if (activity.loginState.equals("true")) {
            boolean hasChecked = false;
            // The inner loop stops at the first selected item in a shop, but the outer loop still
            // visits the remaining shops; once hasChecked is true it stays true.
            Iterator shopIterator = activity.shopGoodsList.iterator();
            do {
                if (!shopIterator.hasNext())
                    break;
                ShopGoodsData shopGoodsData = (ShopGoodsData) shopIterator.next();
                Iterator goodsIterator = shopGoodsData.getGoods().iterator();
                do {
                    if (!goodsIterator.hasNext())
                        break;
                    GoodsDetailData goodsDetailData = (GoodsDetailData) goodsIterator.next();
                    if (goodsDetailData.getSelected()) {
                        hasChecked = true;
                        break;
                    }
                } while (true);
            } while (true);
            if (hasChecked) {
                // Nothing is removed here; DeleteConfirmListener reaches the activity through this
                // listener's activity field.
                DialogFactory.createDialog(activity, "确定要删除选中商品吗", false, "确定", "取消", new DeleteConfirmListener(this));
            } else {
            	AppUtils.showToast(activity, "未选中商品");
            }
        } else {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(loginIntent);
        }
    }

    final ShoppingCarActivity activity;
}
