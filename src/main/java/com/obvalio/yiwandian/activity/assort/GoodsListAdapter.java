package com.obvalio.yiwandian.activity.assort;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

/**
 * Adapter for one goods tab; the three tabs each use one, with different list orders.
 */
final class GoodsListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List items;
    Activity context;
    final GoodsTabActivity activity;

    public GoodsListAdapter(GoodsTabActivity goodstabactivity, Activity activity, List list)
    {
        this.activity = goodstabactivity;
        inflater = LayoutInflater.from(activity);
        items = list;
        context = activity;
    }

    /**
     * Replaces the backing list and redraws; the list is used as given, not copied.
     */
    public final void setItems(List list)
    {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        GoodsInfo goodsinfo = (GoodsInfo) items.get(i);
        GoodsItemViewHolder goodsitemviewholder;
        // A recycled row without a holder tag is inflated again rather than cast.
        if (view == null || view.getTag() == null)
        {
            goodsitemviewholder = new GoodsItemViewHolder((byte) 0);
            view = inflater.inflate(R.layout.goods_listview_item, null);
            goodsitemviewholder.nameView = (FontTextView) view.findViewById(R.id.goods_name);
            goodsitemviewholder.salePriceView = (FontTextView) view.findViewById(R.id.sale_price);
            goodsitemviewholder.marketPriceView = (FontTextView) view.findViewById(R.id.market_price);
            goodsitemviewholder.shopNameView = (FontTextView) view.findViewById(R.id.shop_name);
            goodsitemviewholder.imageView = (MyImageView) view.findViewById(R.id.goods_image);
            goodsitemviewholder.collectView = (ImageView) view.findViewById(R.id.goods_collect_image);
            view.setTag(goodsitemviewholder);
        } else
        {
            goodsitemviewholder = (GoodsItemViewHolder) view.getTag();
        }
        goodsitemviewholder.nameView.setText(goodsinfo.getGoodsName());
        // The sale price comes from getSalePrice and the market price from getMarketPrice;
        // CollectClickListener maps the same fields.
        goodsitemviewholder.salePriceView.setText("\uFFE5 " + AppUtils.formatPrice(goodsinfo.getSalePrice()));
        goodsitemviewholder.marketPriceView.setText("\uFFE5 " + AppUtils.formatPrice(goodsinfo.getMarketPrice()));
        goodsitemviewholder.shopNameView.setText(goodsinfo.getShopName());
        goodsitemviewholder.marketPriceView.getPaint().setAntiAlias(true);
        // strike through the market price
        goodsitemviewholder.marketPriceView.getPaint().setFlags(17);
        // The heart icon follows the collect database, so it is looked up again each time a row is
        // bound.
        if (activity.collectionStore.findGoodsCollect(goodsinfo.getGoodsId()) != null)
            goodsitemviewholder.collectView.setImageResource(R.drawable.icon_collection_2);
        else
            goodsitemviewholder.collectView.setImageResource(R.drawable.icon_collection);
        // getImagePath holds the image URL here; it is also kept as the view tag so late loads can be
        // matched to the row.
        if (goodsinfo.getImagePath() != null && goodsinfo.getImagePath().length() > 0)
        {
            goodsitemviewholder.imageView.setTag(goodsinfo.getImagePath());
            Activity context = this.context;
            ImageLoaderUtil.displayImage(goodsinfo.getImagePath(), goodsitemviewholder.imageView, R.drawable.loading_iamge);
            // Each URL is kept once, however often its row is bound.
            if (!activity.goodsCache.contains(goodsinfo.getImagePath()))
                activity.goodsCache.add(goodsinfo.getImagePath());
        }
        // New listeners are bound on every call, because recycled rows would otherwise keep the
        // previous item.
        view.setOnClickListener(new GoodsItemClickListener(this, goodsinfo));
        goodsitemviewholder.collectView.setOnClickListener(new CollectClickListener(this, goodsinfo, goodsitemviewholder));
        return view;
    }
}
