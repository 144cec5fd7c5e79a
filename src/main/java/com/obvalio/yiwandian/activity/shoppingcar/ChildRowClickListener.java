/*
 * Applies the same selection toggle as the item's check box when the rest of the item row is
 * tapped. It sets the passed check box directly so the box reflects the new flag. The item is read
 * from adapter.activity.shopGoodsList by the positions captured at binding time, and the
 * activity's total is recomputed after either branch.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;
import android.widget.CheckBox;

import com.obvalio.yiwandian.bean.GoodsDetailData;

import java.util.List;

final class ChildRowClickListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	private final CheckBox checkBox;
	
	ChildRowClickListener(ShoppingCartAdapter adapter, int groupPosition, int childPosition, CheckBox checkBox) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.checkBox = checkBox;
	
	}
	
	public final void onClick(View v) {
		boolean selected = true;
		if (!((GoodsDetailData) adapter.activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition))
				.getSelected()) {
			((GoodsDetailData) adapter.activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition))
					.setSelected(true);
			checkBox.setChecked(true);
			for (GoodsDetailData data : (List<GoodsDetailData>) adapter.activity.shopGoodsList
					.get(groupPosition).getGoods()) {
				if (data.getSelected() == false) {
					selected = false;
					break;
				}
			}
			// The list is refreshed only when the shop header changes; otherwise the directly set
			// check box is enough.
			if (selected) {
				adapter.activity.shopGoodsList.get(groupPosition).setSelected(true);
				adapter.notifyDataSetChanged();
			} 
		} else {
			((GoodsDetailData) adapter.activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition)).setSelected(false);
			adapter.activity.allCheckBox.setChecked(false);
			checkBox.setChecked(false);
			// Clearing the shop flag and then notifying redraws the header check box unticked.
			adapter.activity.shopGoodsList.get(groupPosition).setSelected(false);
			adapter.notifyDataSetChanged();
		}
		adapter.activity.calculateTotal();
	}
	
}
