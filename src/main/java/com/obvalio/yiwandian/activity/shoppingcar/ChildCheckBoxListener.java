/*
 * Toggles one cart item's selected flag from its check box and keeps the shop and cart-wide
 * selection in step with it. The item is fetched on each click from adapter.activity.shopGoodsList
 * by the stored positions, so those positions must still match the list. Each click ends by having
 * the activity recompute its total.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;
import android.widget.CheckBox;

import com.obvalio.yiwandian.bean.GoodsDetailData;

import java.util.List;

final class ChildCheckBoxListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	private final CheckBox checkBox;
	
	ChildCheckBoxListener(ShoppingCartAdapter adapter, int groupPosition, int childPosition, CheckBox checkBox) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.checkBox = checkBox;
	
	}
	
	public final void onClick(View v) {
		boolean selected = true;
		if (!((GoodsDetailData) adapter.activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition)).getSelected()) {
			((GoodsDetailData) adapter.activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition)).setSelected(true);
			
			checkBox.setChecked(true);
			
			// The shop is marked selected only once no item in it is unselected. For example, with
			// three items and two already selected, ticking the third selects the shop.
			for (GoodsDetailData data : (List<GoodsDetailData>) adapter.activity.shopGoodsList.get(groupPosition).getGoods()) {
				if (data.getSelected() == false) {
					selected = false;
					break;
				}
			}
			if(selected)
			{
				adapter.activity.shopGoodsList.get(groupPosition).setSelected(true);
				adapter.notifyDataSetChanged();
			}
		} else {
			((GoodsDetailData) adapter.activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition)).setSelected(false);
			// Unticking one item means neither the shop nor the whole cart is fully selected any
			// more.
			adapter.activity.allCheckBox.setChecked(false);
			checkBox.setChecked(false);
			adapter.activity.shopGoodsList.get(groupPosition).setSelected(false);
			adapter.notifyDataSetChanged();
		}
		adapter.activity.calculateTotal();
	}
	
}
