/*
 * Feeds the goods image pager: setImageUrls swaps in a list of URL strings and tells the pager to
 * refresh. getCount follows the list size, and each position gets a GoodsImageFragment carrying
 * the URL at that index.
 */
package com.obvalio.yiwandian.activity.assort;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

final class GoodsImagePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final GoodsDetailActivity activity;
    
    /**
     * Raw list of String URLs; it is null until setImageUrls is called, and while it is null
     * getCount returns 0, so no page is asked for.
     */
    private List imageUrls;
    
    public GoodsImagePagerAdapter(GoodsDetailActivity goodsDetailActivity, android.support.v4.app.FragmentManager manager) {
        super(manager);
        activity = goodsDetailActivity;
    }

    @Override
    public final Fragment getItem(int position) {
        return imageUrls == null ? null : new GoodsImageFragment(activity, (String)imageUrls.get(position));
    }
    
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The base class hands back a fragment it already holds for this position instead of
        // calling getItem, so its URL is set again here to match the current list.
        GoodsImageFragment fragment = (GoodsImageFragment)super.instantiateItem(container, position);
        fragment.setImageUrl((String)imageUrls.get(position));
        return fragment;
    }

    public final void setImageUrls(List images) {
        imageUrls = images;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be rebuilt on each change, so a new URL list is
        // fully shown.
        return POSITION_NONE;
    }

}
