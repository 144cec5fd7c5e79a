/*
 * List adapter for a shop's goods on ShopDetailActivity. With no goods it shows a single text row
 * saying the shop has none. Otherwise each row shows the product name, formatted price, a big
 * image from the first image URL and up to three thumbnails. Tapping a thumbnail loads that image
 * into the big view, and tapping the row opens goods detail. ShopGoodsLoadTask creates it on the
 * first page and later calls setGoods with the activity's accumulated list.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ProductData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;

final class ShopGoodsAdapter extends BaseAdapter {
 
    /**
     * 构造器.
     * 
     * @param shopdetailactivity
     *            店铺详情Activity
     * @param activity
     *            上下文
     * @param goods
     *            商品信息
     */
    public ShopGoodsAdapter(ShopDetailActivity shopdetailactivity,
            Activity activity, List goods) {

        super();
        // activity is read by GoodsItemClickListener for lastClickTime, shopId and the shop name
        // view. context is the Activity used to build intents. ShopGoodsLoadTask passes the same
        // object for both.
        this.activity = shopdetailactivity;
        inflater = LayoutInflater.from(activity);
        this.goods = goods;
        context = activity;
    }

    /**
     * 设置商品数据.
     * 
     * @param goods
     *            商品数据
     */
    public final void setGoods(List goods) {

        // The list replaces the current one and notifyDataSetChanged redraws the rows;
        // ShopGoodsLoadTask passes activity.goods, the list it appends each page to.
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * 获取商品列表数量.
     * 
     * @return Count 数量
     */
    @Override
    public final int getCount() { 
        // An empty list still reports one row so getView can show the no-goods message. Example: 0
        // goods gives 1 row, 4 goods give 4.
        return (goods.size()== 0) ? 1 : goods.size();
    }

    /**
     * 获取列表项.
     * 
     * @param position
     *            位置
     * @return 列表项
     */
    @Override
    public final Object getItem(int position) {
        // This returns the raw list element, the ProductData that getView casts.
        return goods.get(position);
    }

    /**
     * 获取列表项ID.
     * 
     * @param position
     *            位置
     * @return 列表项ID
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 获取列表项View.
     * 
     * @param position
     *            当前位置
     * @param convertView
     *            列表项
     * @param parent
     *            视图容器
     * @return View
     */
    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
      final GoodsViewHolder holder;
        // The placeholder is a new TextView on every call with no tag. When goods later arrive,
        // the tag check below inflates a real row instead of reusing it.
        if (goods.size()== 0) { 
      TextView tv = new  TextView(activity);
            convertView = tv;
         tv.setText("该店铺暂无商品");
        } else { 

           final ProductData product = (ProductData) goods.get(position);
            // 如果当前View为空或者View的Tag信息为空，则重新加载View信息
            if (convertView == null || convertView.getTag() == null) {
                // The null-tag case covers both a first-time row and the tagless placeholder
                // TextView from the empty state.
                holder = new GoodsViewHolder();
                convertView = inflater.inflate(
                        R.layout.listview_shop_goods_item, null);
                holder.container = (LinearLayout) convertView
                        .findViewById(R.id.ll_shop_good_item);
              holder.nameView = (FontTextView) convertView
                        .findViewById(R.id.ftv_shop_good_name);
              holder.priceView = (FontTextView) convertView
                        .findViewById(R.id.ftv_shop_good_sale_price);
                holder.bigImage = (ImageView) convertView
                        .findViewById(R.id.iv_shop_good_big_img);
                holder.smallImage1 = (ImageView) convertView
                        .findViewById(R.id.iv_shop_good_small_img1);
               holder.smallImage2 = (ImageView) convertView
                        .findViewById(R.id.iv_shop_good_small_img2);
                holder.smallImage3 = (ImageView) convertView
                        .findViewById(R.id.iv_shop_good_small_img3);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
         holder.nameView.setText(product.getGoodsName()); 
         // The price goes through AppUtils.formatPrice rather than being shown raw.
         holder.priceView.setText(AppUtils.formatPrice(product.getPrice()));
            // The big image loads only when the list exists, has an element and its first URL is
            // non-empty; the URL is stored as the view's tag before loading.
            if(product.getImages()!=null&&product.getImages().size()>0&&((String) product.getImages().get(0)).length()>0){
                holder.bigImage.setTag(product.getImages().get(0));
                ImageLoaderUtil.displayImage((String) product.getImages().get(0),
                        holder.bigImage, R.drawable.loading_iamge); 
            }else{
                // The placeholder is set explicitly because a recycled holder may still show the
                // previous product's image.
                holder.bigImage.setImageResource(R.drawable.loading_iamge);
            }
            // Thumbnail k is filled only when the product has more than k images. Example: with 2
            // images, thumbnails 1 and 2 load and thumbnail 3 shows the placeholder.
            if (product.getImages() != null && product.getImages().size() > 0) {
                holder.smallImage1.setTag(product.getImages().get(0));
                ImageLoaderUtil.displayImage((String) product.getImages().get(0),
                        holder.smallImage1, R.drawable.loading_iamge); 
                // A new listener captures this product and holder on every bind, so a recycled row
                // never opens the previous product's image.
                holder.smallImage1.setOnClickListener(new FirstImageClickListener(this, product, holder));
            } else {
                
                holder.smallImage1.setImageResource(R.drawable.loading_iamge);
                // Clearing the listener stops an empty thumbnail from reacting with a listener
                // left over from an earlier product.
                holder.smallImage1.setOnClickListener(null);
            }
            if (product.getImages() != null && product.getImages().size() >= 2) {
                holder.smallImage2.setTag(product.getImages().get(1));
                ImageLoaderUtil.displayImage((String) product.getImages().get(1),
                        holder.smallImage2, R.drawable.loading_iamge); 
                holder.smallImage2.setOnClickListener(new SecondImageClickListener(this, product, holder));
            } else {
                holder.smallImage2.setImageResource(R.drawable.loading_iamge);
                holder.smallImage2.setOnClickListener(null);
            }
            if (product.getImages() != null
                    && product.getImages().size() >= 3) {
               holder.smallImage3.setTag(product.getImages().get(2));
                ImageLoaderUtil.displayImage((String) product.getImages().get(2),
                       holder.smallImage3, R.drawable.loading_iamge); 
                holder.smallImage3.setOnClickListener(new ThirdImageClickListener(this, product, holder));
            } else {
               holder.smallImage3.setImageResource(R.drawable.loading_iamge);
                holder.smallImage3.setOnClickListener(null);
            }
  // The row click is rebound on every call for the same reason as the thumbnails: rows are
  // recycled across products.
  convertView.setOnClickListener(new GoodsItemClickListener(this, product));
        }
        return convertView;
    }

    final ShopDetailActivity activity;
    /**
     * goods is never copied, so additions made by ShopGoodsLoadTask are visible after
     * notifyDataSetChanged.
     */
    private List goods;
    private LayoutInflater inflater;
   Activity context;
}
