/*
 * Lowers a cart item's quantity by one and mirrors it in the quantity field, never going below 1.
 * At quantity 1 a toast is shown and nothing changes.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontEditText;

final class QuantityDecreaseListener implements View.OnClickListener {
	private final GoodsDetailData goods;
	private final FontEditText editText;
	final ShoppingCartAdapter adapter;
	
	QuantityDecreaseListener(ShoppingCartAdapter adapter, GoodsDetailData goods, FontEditText editText) {
		this.adapter = adapter;
		this.goods = goods;
		this.editText = editText;
	}
	
	public final void onClick(View v) {
		if(goods.getQty() > 1) {
			goods.setQty(goods.getQty() - 1);
			editText.setText(goods.getQty() + "");
		} else {
			AppUtils.showToast(adapter.context, "购买商品数量不能少于1");
		}
		// The total is recomputed even when the quantity stayed the same.
		adapter.activity.calculateTotal();
	}
	
}
