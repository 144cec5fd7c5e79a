/*
 * Toggles a whole shop in the cart: the shop's selected flag flips and every item in it is set to
 * the same value. The list is then redrawn so the item check boxes follow, and the activity
 * recomputes its total. An empty shop only flips its own flag.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;
import android.widget.CheckBox;

import com.obvalio.yiwandian.bean.GoodsDetailData;

import java.util.List;

final class GroupCheckBoxListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final int groupPosition;
	private final CheckBox checkBox;
	
	GroupCheckBoxListener(ShoppingCartAdapter adapter, int groupPosition, CheckBox checkBox) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.checkBox = checkBox;
	}
	
	public final void onClick(View v) {
		List<GoodsDetailData> goodsList = adapter.activity.shopGoodsList.get(groupPosition).getGoods();
		if (!adapter.activity.shopGoodsList.get(groupPosition).getSelected()) {
			adapter.activity.shopGoodsList.get(groupPosition).setSelected(true);
			for (GoodsDetailData data : goodsList) {
				data.setSelected(true);
			}
			
			checkBox.setChecked(true);
		} else {
			adapter.activity.shopGoodsList.get(groupPosition).setSelected(false);
			for (GoodsDetailData data : goodsList) {
				data.setSelected(false);
			}
			// Any unselected shop means the cart is not fully selected, so the all check box is
			// cleared.
			adapter.activity.allCheckBox.setChecked(false);
			checkBox.setChecked(false);
		}
		adapter.notifyDataSetChanged();
		adapter.activity.calculateTotal();
	}
	
}
