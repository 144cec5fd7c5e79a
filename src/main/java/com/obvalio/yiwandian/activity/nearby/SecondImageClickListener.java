/*
 * Shows a product's second image in the row's big image view when the second thumbnail is tapped.
 * ShopGoodsAdapter attaches it only when there are at least two images.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ProductData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;

final class SecondImageClickListener implements View.OnClickListener {
    SecondImageClickListener(ShopGoodsAdapter shopgoodsadapter, ProductData product, GoodsViewHolder goodsviewholder) {
        adapter = shopgoodsadapter;
        goods = product;
        holder = goodsviewholder;
    }

    @Override
    public final void onClick(View view) {
        // Index 1 is read when the click happens, from the product captured at bind time.
        ImageLoaderUtil.displayImageWithPlaceholder((String) goods.getImages().get(1), holder.bigImage, R.drawable.loading_iamge, false);
    }

    private final GoodsViewHolder holder;
    private final ProductData goods;
    final ShopGoodsAdapter adapter;
}
