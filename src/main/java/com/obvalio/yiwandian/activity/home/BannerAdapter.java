/*
 * Feeds the home banner carousel with one full-size ImageView per event, built from the event list
 * passed in. The adapter runs in one of two modes: finite, where positions map directly onto the
 * list, or infinite, where getCount reports Integer.MAX_VALUE and every position wraps back into
 * the list through toRealPosition. Each view loads its event's image path through ImageLoaderUtil
 * and gets a BannerClickListener that keeps the raw position and resolves it again when tapped.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.Logger;

import java.util.List;

/**
 * banner轮播适配器
 */
final class BannerAdapter extends BaseAdapter
{
	final HomeActivity activity;

    /**
     * Fixed at construction from the list size; it stays 0 when the list is null, and later
     * changes to the list do not update it.
     */
    private int realCount;
    /**
     * Starts false and can be switched on through setInfinite.
     */
    private boolean infinite;

    private Context context;
    private List items;

    public BannerAdapter(HomeActivity activity,Context context, List items)
    {
    	this.activity = activity;

        this.context = context;
        this.items = items;

        if (items != null)
        {
            this.realCount = items.size();
        }

        this.infinite = false;
    }

    /**
     * Maps a carousel position to a list index. In finite mode the position is returned unchanged;
     * in infinite mode it wraps, e.g. with 3 events position 7 gives 7 % 3 = 1.
     */
    int toRealPosition(int position)
    {
        if (!this.infinite)
        {
            return position;
        }
        else
        {
            return position % realCount;
        }
    }

    /**
     * Returns this, so the call can be chained straight after the constructor.
     */
    public final BannerAdapter setInfinite(boolean infinite)
    {
        this.infinite = infinite;
        return this;
    }

    @Override
    public final int getCount()
    {
        // Infinite mode reports Integer.MAX_VALUE so the carousel can keep scrolling, relying on
        // toRealPosition to wrap each position back into the list.
        if (!this.infinite)
        {
            return items.size();
        }
        else
        {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the position itself, not the EventData at that position.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageViewHolder holder = null;

        // A reused view already holds its ImageViewHolder in its tag, so a new ImageView is only
        // built when the widget has nothing to recycle.
        if (convertView == null)
        {
            holder = new ImageViewHolder();

            holder.image = new ImageView(this.context);
            holder.image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView = holder.image;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageViewHolder) convertView.getTag();
        }
        Logger.logDebug("youpinhui", "图片轮播进入:"+toRealPosition(position));
        // The load_banner drawable is handed to the image loader together with the path, shown for
        // the event at the wrapped index.
        ImageLoaderUtil.displayImage(((EventData)items.get(toRealPosition(position))).getImagePath(), holder.image, R.drawable.load_banner);
        // The listener is given the raw position and wraps it later, but it reads
        // activity.bannerEvents rather than this adapter's items, so both lists must hold the same
        // events in the same order for a tap to open the banner on screen.
        convertView.setOnClickListener(new BannerClickListener(this,position));
        return convertView;
    }
}
