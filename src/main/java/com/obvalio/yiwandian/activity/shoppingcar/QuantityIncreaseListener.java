/*
 * Raises a cart item's quantity by one and shows it in the quantity field, capped at 10. At 9 it
 * becomes 10; at 10 a toast is shown instead.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontEditText;

final class QuantityIncreaseListener implements View.OnClickListener {
	private final GoodsDetailData goods;
	private final FontEditText editText;
	final ShoppingCartAdapter adapter;
	
	QuantityIncreaseListener(ShoppingCartAdapter adapter, GoodsDetailData goods, FontEditText editText) {
		this.adapter = adapter;
		this.goods = goods;
		this.editText = editText;
	}
	
	public final void onClick(View v) {
		if(goods.getQty() < 10) {
			goods.setQty(goods.getQty() + 1);
			editText.setText(goods.getQty() + "");
		} else {
			AppUtils.showToast(adapter.context, "最多只能购买10件商品");
		}
		// The total is recomputed on both branches, including when the cap blocked the change.
		adapter.activity.calculateTotal();
	}
	
}
