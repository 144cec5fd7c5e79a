/*
 * Renders the subcategory list in one of two styles, chosen by style. In "scale2", rows act as
 * selectable parent categories: the row matching the activity's parentName is highlighted, and
 * tapping a row reloads children through CategoryClickListener. Any other style shows plain leaf
 * rows that open GoodsTabActivity. Both styles reuse the top-level item layout with the subtitle
 * and image hidden.
 */
package com.obvalio.yiwandian.activity.assort;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.Category;
import com.obvalio.yiwandian.util.DensityUtil;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;

final class SubAssortAdapter extends BaseAdapter {

	final SubAssortActivity subAssortActivity;
	// 初始化的时候通常会在Adapter的构造函数里传入一个list集合，也就是所要呈现的数据
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to Category; it must not be null, since getCount
	 * calls size() on it.
	 */
	private List items;
	/**
	 * Fixed at construction. Any value but "scale2", null included, gives the leaf style.
	 */
	private String style;

	public SubAssortAdapter(SubAssortActivity subAssortActivity,
			Activity activity, List items, String style) {
		this.subAssortActivity = subAssortActivity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.style = style;
	}

	/**
	 * notifyDataSetChanged rebinds all rows, so each row is re-evaluated against the current
	 * parentName.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	// 这个一定要写,第一个就去获取list的大小
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	// 而最后的View，也就是最后呈现的效果了
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// A non-Category element here throws ClassCastException.
		Category category = (Category) items.get(i);
		// Recycled rows skip inflation, but every child view is looked up and reset below, because
		// a recycled row still carries the colors, visibility and listeners of the category it
		// last showed.
		if (view == null) {
			view = inflater.inflate(R.layout.assort_listview_item, null);
		}
		FontTextView categoryNameView = (FontTextView) view
				.findViewById(R.id.assort_name);
		FontTextView categorySubTitleView = (FontTextView) view
				.findViewById(R.id.subcategory);
		ImageView categoryImageView = (ImageView) view
				.findViewById(R.id.assort_image);
		LinearLayout selectedLayout = (LinearLayout) view
				.findViewById(R.id.selected_layout);
		LinearLayout mainContentLayout = (LinearLayout) view
				.findViewById(R.id.content_layout);
		selectedLayout.setVisibility(View.GONE);

		categorySubTitleView.setVisibility(View.GONE);
		categoryImageView.setVisibility(View.GONE);
		categoryNameView.setText(category.getName());
		if ("scale2".equals(style)) {
			// A row counts as selected when its getName() value matches the activity's
			// parentName; a null parentName selects nothing.
			if (subAssortActivity.parentName != null
					&& subAssortActivity.parentName.equals(category.getName())) {
				selectedLayout.setVisibility(View.VISIBLE);
				categoryNameView.setTextColor(subAssortActivity.getResources()
						.getColor(R.color.secondary_color));
			} else {
				// Unselected rows use INVISIBLE rather than GONE, so the marker keeps its space
				// and the rows stay aligned. In the leaf style the marker stays GONE.
				selectedLayout.setVisibility(View.INVISIBLE);
				categoryNameView.setTextColor(subAssortActivity.getResources()
						.getColor(R.color.black));
			}
			// The touch listener only recolors the text and returns false, so the tap still
			// reaches the click listener set next.
			view.setOnTouchListener(new TextColorTouchListener(this,
					categoryNameView));
			view.setOnClickListener(new CategoryClickListener(this, category));
			// This style uses 5 dp horizontal and 15 dp vertical padding, against 10 dp on all
			// sides in the leaf style, each converted to pixels for the screen density.
			mainContentLayout.setPadding(
					DensityUtil.dpToPx(subAssortActivity, 5),
					DensityUtil.dpToPx(subAssortActivity, 15),
					DensityUtil.dpToPx(subAssortActivity, 5),
					DensityUtil.dpToPx(subAssortActivity, 15));
		} else {
			categoryNameView.setTextColor(subAssortActivity.getResources()
					.getColor(R.color.app_text_content));
			categoryNameView.setTextSize(16f);
			mainContentLayout.setPadding(
					DensityUtil.dpToPx(subAssortActivity, 10),
					DensityUtil.dpToPx(subAssortActivity, 10),
					DensityUtil.dpToPx(subAssortActivity, 10),
					DensityUtil.dpToPx(subAssortActivity, 10));
			view.setOnClickListener(new GoodsTabOpenClickListener(this, category));
		}

		return view;
	}

}
