/*
 * Adapter for one goods tab list. getView inflates goods_listview_item rows and caches their views
 * in a GoodsItemViewHolder tag. It then fills the name, both prices with the currency sign, the
 * shop name and the favourite icon from the GoodsInfo at that position. It reads collectionStore
 * and shownImageUrls from the owning GoodsTabActivity. On every bind it attaches a
 * GoodsItemClickListener to the row and a CollectClickListener to the icon.
 */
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

final class GoodsListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Raw list of GoodsInfo that is used as given, so the adapter and the activity's tab list it
     * was built from are the same object.
     */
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
     * Swaps in a new list and redraws; because it calls notifyDataSetChanged, it belongs on the UI
     * thread.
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
        // The position doubles as the id, so ids follow list order and are not tied to a
        // particular goods.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        GoodsInfo goods = (GoodsInfo) items.get(i);
        GoodsItemViewHolder holder;
        // A recycled view without a holder tag is treated like a missing one and a fresh row is
        // inflated.
        if (view == null || view.getTag() == null)
        {
            holder = new GoodsItemViewHolder();
            // With a null parent, the layout parameters on the item's root element in the XML are
            // not applied.
            view = inflater.inflate(R.layout.goods_listview_item, null);
            holder.nameView = (FontTextView) view.findViewById(R.id.goods_name);
            holder.salePriceView = (FontTextView) view.findViewById(R.id.sale_price);
            holder.marketPriceView = (FontTextView) view.findViewById(R.id.market_price);
            holder.shopNameView = (FontTextView) view.findViewById(R.id.shop_name);
            holder.imageView = (MyImageView) view.findViewById(R.id.goods_image);
            holder.collectView = (ImageView) view.findViewById(R.id.goods_collect_image);
            view.setTag(holder);
        } else
        {
            holder = (GoodsItemViewHolder) view.getTag();
        }
        holder.nameView.setText(goods.getGoodsName());
        // The sale price comes from getSalePrice and the market price from getMarketPrice;
        // CollectClickListener maps the same fields.
        holder.salePriceView.setText("\uFFE5 " + AppUtils.formatPrice(goods.getSalePrice()));
        holder.marketPriceView.setText("\uFFE5 " + AppUtils.formatPrice(goods.getMarketPrice()));
        holder.shopNameView.setText(goods.getShopName());
        holder.marketPriceView.getPaint().setAntiAlias(true);
        // strike through the market price
        holder.marketPriceView.getPaint().setFlags(17);
        // The icon is recomputed from collectionStore on each bind, so a recycled row does not
        // keep the favourite state of the goods it showed before.
        if (activity.collectionStore.findGoodsCollect(goods.getGoodsId()) != null)
            holder.collectView.setImageResource(R.drawable.icon_collection_2);
        else
            holder.collectView.setImageResource(R.drawable.icon_collection);
        // getImagePath holds the image URL here; it is also kept as the view tag so late loads can be
        // matched to the row.
        if (goods.getImagePath() != null && goods.getImagePath().length() > 0)
        {
            holder.imageView.setTag(goods.getImagePath());
            ImageLoaderUtil.displayImage(goods.getImagePath(), holder.imageView, R.drawable.loading_iamge);
            // Each URL is kept once, however often its row is bound.
            if (!activity.shownImageUrls.contains(goods.getImagePath()))
                activity.shownImageUrls.add(goods.getImagePath());
        }
        // New listeners are attached on each bind, so a recycled row acts on its current goods and
        // holder, not on the ones it was inflated for.
        view.setOnClickListener(new GoodsItemClickListener(this, goods));
        holder.collectView.setOnClickListener(new CollectClickListener(this, goods, holder));
        return view;
    }
}
