/*
 * Supplies the top-level category rows for the assort list. getView binds each Category to a
 * recycled row through a CategoryViewHolder kept in the view tag, loads the row image, and
 * attaches a SubAssortClickListener that opens that category's subcategory screen.
 * AssortResultRunnable creates this adapter on the first load and later swaps its data through
 * setItems.
 */
package com.obvalio.yiwandian.activity.assort;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.Category;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

final class AssortAdapter extends BaseAdapter {

	/**
	 * The owning screen; SubAssortClickListener reads it to start the next activity.
	 */
	final AssortActivity activity;
	// 初始化的时候通常会在Adapter的构造函数里传入一个list集合，也就是所要呈现的数据
	private LayoutInflater inflater;
	/**
	 * Elements must be Category; the list must not be null.
	 */
	private List items;

	public AssortAdapter(AssortActivity activity, Activity context,
			List items) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	

	public List getItems() {
		return items;
	}



	/**
	 * Replaces the list reference and notifies observers, so the list view calls getCount and
	 * getView again. A null list would then fail in getCount.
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
		// The position doubles as the id, so ids do not stay tied to a category across setItems.
		return i;
	}

	// 而最后的View，也就是最后呈现的效果了
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		Category category = (Category) items.get(i);
		CategoryViewHolder holder = null;
		// A recycled view without a tag is inflated afresh, because its holder cannot be recovered
		// from it.
		if (view == null || view.getTag() == null) {
			holder = new CategoryViewHolder();
			view = inflater.inflate(R.layout.assort_listview_item, null);
			holder.nameView = (FontTextView) view
					.findViewById(R.id.assort_name);
			holder.subtitleView = (FontTextView) view
					.findViewById(R.id.subcategory);
			holder.imageView = (MyImageView) view
					.findViewById(R.id.assort_image);
			view.setTag(holder);
		} else {
			holder = (CategoryViewHolder) view.getTag();
		}
		// The row shows getName() as the name and getSubcategory() as the subtitle.
		holder.nameView.setText(category.getName());
		holder.subtitleView.setText(category.getSubcategory());
		// The image loads only when getImagePath() is non-empty; otherwise the row shows the
		// placeholder, not the image a recycled row had.
		if (category.getImagePath() != null && category.getImagePath().length() > 0) {
			holder.imageView.setTag(category.getImagePath());
			ImageLoaderUtil.displayImage(category.getImagePath(), holder.imageView,
							R.drawable.loading_iamge);

		} else {
			holder.imageView.setImageResource(R.drawable.loading_iamge);
		}

		// A new listener is attached on every bind, so a recycled row always opens the category
		// currently bound to it rather than the one it showed before.
		view.setOnClickListener(new SubAssortClickListener(this, category));

		return view;
	}

}
