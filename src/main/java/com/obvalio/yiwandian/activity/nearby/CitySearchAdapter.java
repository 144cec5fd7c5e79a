/*
 * Lists KeyValue cities by their value on the city search screen and binds each row to a
 * CityClickListener. The list is held by reference, so the activity can swap it through setCities,
 * which also triggers a redraw. CitySearchWatcher uses that to switch between search results and
 * stored history.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.util.Logger;

import java.util.List;

final class CitySearchAdapter extends BaseAdapter {

    Context context;
    private List cities;

    final HotCitySearchActivity activity;

    public CitySearchAdapter(HotCitySearchActivity hotCitySearchActivity,Context ctx, List c) {
        super();
        activity = hotCitySearchActivity;
        context = ctx;
        cities = c;
    }

    /**
     * The list is not copied, so changes the caller makes later show up on the next redraw.
     */
    public void setCities(List cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KeyValue city = (KeyValue) cities.get(position);
        // Rows are recycled: a new row inflates the layout once and caches its TextView in the
        // holder tag, and a reused row reads it back.
        CitySearchViewHolder holder;
        if (convertView == null) {
            holder = new CitySearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_hot_cities, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CitySearchViewHolder) convertView.getTag();
        }
        final String cityName = city.getValue();
        Logger.logDebug("yiwandian", "城市名"+cityName);
        holder.nameView.setText(cityName);

        // A fresh listener replaces the one left on a recycled row, so a tap always acts on the
        // city now shown.
        convertView.setOnClickListener(new CityClickListener(this,city,cityName));
        return convertView;
    }
}
