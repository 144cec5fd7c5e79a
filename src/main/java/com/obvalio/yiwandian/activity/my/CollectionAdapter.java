/*
 * Binds each entry of the activity's collections list to a product_collect_item row showing image,
 * name, id and formatted price, and changes row behaviour according to the activity's selectMode
 * flag. The adapter keeps no list of its own: getCount, getItem and getView all read
 * activity.collections, so changes to that list appear after notifyDataSetChanged, which refresh
 * calls. In select mode a row tap goes to CollectionCheckClickListener, which toggles the item's
 * selected flag. Otherwise row and image taps go to DetailClickListener, which opens the goods
 * detail screen with a GoodsInfo built from the row's data.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

/**
 * 商品收藏适配器
 */
final class CollectionAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    Context context;
    /**
     * xml转换器
     */
    LayoutInflater inflater;

    /**
     * Owning screen. Its collections list and selectMode flag drive every count and row, and the
     * click listeners reach the screen through this field.
     */
    final MyCollectionActivity activity;

    /**
     * 构造函数，初始化上下文对象和xml转换器
     *
     * @param context 上下文对象
     */
    public CollectionAdapter(MyCollectionActivity myCollectionActivity,
                             Context context) {
        this.activity = myCollectionActivity;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据列表
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 获取商品数量
     */
    @Override
    public final int getCount() {
        // The count comes straight from the activity's list, so a removal there must be followed
        // by refresh() before the list view asks for rows again.
        return activity.collections.size();
    }

    /**
     * 获取指定商品对象
     */
    @Override
    public final Object getItem(int position) {
        return activity.collections.get(position);
    }

    /**
     * 获取指定商品详情的ID
     */
    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed or reordered.
        return position;
    }

    /**
     * 获取商品详情视图
     */
    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        // 获取指定商品
        GoodsDetailData collection = activity.collections.get(position);

        // 初始化视图
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. With a null parent, the
            // layout params of the item XML's root are not resolved against the list.
            convertView = inflater.inflate(
                    R.layout.product_collect_item, null);
        }
        // Child views are looked up on every call, for new and recycled rows alike, because no
        // holder is stored on the row.
        MyImageView imageView = (MyImageView) convertView
                .findViewById(R.id.iv_pro_small_icon);
        final FontTextView nameText = (FontTextView) convertView
                .findViewById(R.id.tv_pro_name);
        FontTextView idText = (FontTextView) convertView
                .findViewById(R.id.tv_pro_id);
        FontTextView priceText = (FontTextView) convertView
                .findViewById(R.id.tv_pro_price);
        final CheckBox checkBox = (CheckBox) convertView
                .findViewById(R.id.cb_isornot_single_select);

        nameText.setText(collection.getGoodsName());
        idText.setText("编号：" + collection.getGoodsId());
        priceText.setText(AppUtils.formatPrice(collection.getSalePrice()));

        // 加载商品图片
        if (collection.getImagePath() != null
                && collection.getImagePath().length() > 0) {
            // A null or empty path skips the loader and shows the placeholder directly. A
            // non-empty path is passed to the loader with that same drawable as the placeholder.
            ImageLoaderUtil.displayImage(
                    collection.getImagePath(),
                    imageView, R.drawable.loading_iamge);
        } else {
            imageView.setImageResource(R.drawable.loading_iamge);
        }

        // The checkbox is reset from the item's selected flag on each bind, because a recycled row
        // may still show the check state of another position.
        if (activity.selectMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(activity.collections.get(
                    position).getSelected());
            // A new listener captures this position and this row's checkbox, replacing the click
            // listener the recycled row had.
            convertView.setOnClickListener(new CollectionCheckClickListener(this, position, checkBox));
        } else {
            // Outside select mode the row's click listener is replaced further down, not here.
            checkBox.setVisibility(View.GONE);
        }

        // A GoodsInfo is rebuilt from the row's data on every bind. Shop id and shop name come
        // from the company fields of the collection item.
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(collection.getGoodsId());
        goodsInfo.setModel(collection.getModel());
        goodsInfo.setImagePath(collection.getImagePath());
        goodsInfo.setShopId(collection.getCompanyId());
        goodsInfo.setShopName(collection.getCompanyName());
        goodsInfo.setFromType(collection.getFromType());

        // In select mode only the image opens the detail screen, so a row tap can still toggle
        // selection. Otherwise the image opens this row's goods too, so a recycled view keeps no
        // image listener from select mode.
        if (activity.selectMode) {
            imageView.setOnClickListener(new EditModeDetailClickListener(this, goodsInfo));
        } else {
            convertView.setOnClickListener(new DetailClickListener(this, goodsInfo));
            imageView.setOnClickListener(new DetailClickListener(this, goodsInfo));
        }

        return convertView;
    }
}
