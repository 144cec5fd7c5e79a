/*
 * Feeds an ExpandableListView from activity.shopGoodsList, with one group per shop and one child
 * per item in that shop's goods list. Row views are reused, so each bind resets every widget from
 * the data and attaches new listener objects carrying the current positions. Those listeners
 * change the selection flags and quantities inside the shared list and touch the activity's all
 * check box. They also call notifyDataSetChanged to redraw and ask the activity for a new total.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontEditText;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

final class ShoppingCartAdapter extends BaseExpandableListAdapter {

	/**
	 * Holds the cart data and totals that every listener reads and changes through this adapter.
	 */
	final ShoppingCarActivity activity;
	/**
	 * Used to build the inflater, and read by listeners for toasts and the detail intent.
	 */
	Activity context;
	private LayoutInflater inflater;

    public ShoppingCartAdapter(ShoppingCarActivity activity, Activity context) {
    	super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

    }

    public final Object getChild(int groupPosition, int childPosition) {
        return activity.shopGoodsList.get(groupPosition).getGoods();
    }
    
    /**
     * Ids are plain positions, so they repeat across groups and shift when the list changes;
     * hasStableIds returns false to match.
     */
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View conView, ViewGroup parent) {
    	if (conView == null) {
			conView = inflater.inflate(R.layout.shopping_cart_listview_item, null);
		}
		// Out-of-range positions or a null goods list skip binding, and the inflated or reused
		// view is returned as is.
		if (activity.shopGoodsList != null 
				&& activity.shopGoodsList.size() > groupPosition
				&& activity.shopGoodsList.get(groupPosition).getGoods() != null 
				&& activity.shopGoodsList.get(groupPosition).getGoods().size() > childPosition) {
			final GoodsDetailData goodsData = (GoodsDetailData) activity.shopGoodsList.get(groupPosition)
					.getGoods().get(childPosition);
			
			CheckBox checkBox = (CheckBox) conView.findViewById(R.id.check_box);
			MyImageView goodsImage = (MyImageView) conView.findViewById(R.id.goods_image);
			FontTextView goodsName = (FontTextView) conView.findViewById(R.id.goods_name);
			FontTextView salePrice = (FontTextView) conView.findViewById(R.id.sale_price);
			FontTextView goodsId = (FontTextView) conView.findViewById(R.id.goods_id);
			final FontEditText numberText = (FontEditText) conView.findViewById(R.id.number);
			ImageView addImage = (ImageView) conView.findViewById(R.id.add_image);
			ImageView delImage = (ImageView) conView.findViewById(R.id.del_image);
			
			
			goodsName.setText(goodsData.getGoodsName());
			salePrice.setText("￥ " + AppUtils.formatPrice(goodsData.getSalePrice()));
			goodsId.setText(goodsData.getGoodsId());
			numberText.setText(goodsData.getQty() + "");
			// Moves the cursor after the last digit, for example to index 2 for quantity 12.
			numberText.setSelection(numberText.getText().length());
			
			// New listeners on each bind keep a reused row acting on the goods it now shows rather
			// than on an earlier one.
			addImage.setOnClickListener(new QuantityIncreaseListener(this, goodsData, numberText));
			
			delImage.setOnClickListener(new QuantityDecreaseListener(this, goodsData, numberText));
			
			// A null or empty path gets the placeholder image, which also replaces any picture
			// left by a reused row.
			if(goodsData.getImagePath() != null && goodsData.getImagePath().length() > 0) {
				ImageLoaderUtil.displayImage(goodsData.getImagePath(), goodsImage, R.drawable.loading_iamge);
			} else {
				goodsImage.setImageResource(R.drawable.loading_iamge);
			}
			
			// The box is reset from the item's flag on every bind, since the row may have shown
			// another item.
			checkBox.setChecked(((GoodsDetailData) activity.shopGoodsList.get(groupPosition).getGoods().get(childPosition)).getSelected());
			
			checkBox.setOnClickListener(new ChildCheckBoxListener(this, groupPosition, childPosition, checkBox));
			
			// Tapping anywhere else in the row toggles selection the same way as the check box.
			conView.setOnClickListener(new ChildRowClickListener(this, groupPosition, childPosition, checkBox));
			
			goodsImage.setOnClickListener(new GoodsDetailOpenListener(this, goodsData));
			
		}
		return conView;
    }
    
    public final boolean isChildSelectable(int groupPosition, int childPosition) {    	
        return false;
    }
    
    /**
     * Expects getGoods() to be non-null for every group.
     */
    public final int getChildrenCount(int groupPosition) {
        return activity.shopGoodsList.get(groupPosition).getGoods().size();
    }

    public final Object getGroup(int groupPosition) {
    	return activity.shopGoodsList.get(groupPosition);
    }
    
    public final int getGroupCount() {
        return activity.shopGoodsList.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    public final View getGroupView(int groupPosition, boolean isLastChild, View conView, ViewGroup parent) {
    	if (conView == null) {
			conView = inflater.inflate(R.layout.shopping_cart_listview_title, null);
		}
		// Positions past the end of the list leave the header unbound.
		if (activity.shopGoodsList != null && activity.shopGoodsList.size() > groupPosition) {
			ShopGoodsData listData = activity.shopGoodsList.get(groupPosition);

			CheckBox checkBox = (CheckBox) conView.findViewById(R.id.check_box);
			LinearLayout checkBoxLayout = (LinearLayout) conView.findViewById(R.id.check_box_layout);
			FontTextView shopName = (FontTextView) conView.findViewById(R.id.shop_name);
			LinearLayout transparentLayout = (LinearLayout) conView.findViewById(R.id.transparent_layout);
			
			// Set both ways because header views are reused: hidden for group 0, shown for group 1
			// and later.
			if(groupPosition == 0) {
				transparentLayout.setVisibility(View.GONE);
			} else {
				transparentLayout.setVisibility(View.VISIBLE);
			}
			shopName.setText(listData.getCompanyName());
			
			checkBox.setChecked(activity.shopGoodsList.get(groupPosition).getSelected());
			
			// the check box forwards its click to the surrounding layout
			checkBox.setOnClickListener(new GroupCheckBoxProxyListener(this, checkBoxLayout));
			
			// The layout's listener does the shop toggle for both the layout and the check box.
			checkBoxLayout.setOnClickListener(new GroupCheckBoxListener(this, groupPosition, checkBox));
			
			// Taps on the header that no inner listener consumes open the shop page.
			conView.setOnClickListener(new ShopDetailOpenListener(this, groupPosition));
			
		}
		return conView;
    }
    
    /**
     * Positions serve as ids, so they do not stay attached to the same shop or item across data
     * changes.
     */
    public final boolean hasStableIds() {
        return false;
    }
    
}
