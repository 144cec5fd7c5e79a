/*
 * Hot-city list adapter that shows each city's name from its CategoryNode's KeyValue. It adds a
 * letter header above the first city of each run of equal node names. The list must already be
 * sorted by name, because the header check only compares neighbouring rows. getPositionForSection
 * lets an index side bar jump to a letter by matching the first character of the node names.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.CategoryNode;

import java.util.List;

public final class CityListAdapter extends BaseAdapter implements SectionIndexer {
 
    public CityListAdapter(Context context, List cities) {
       this.context = context;
        this.cities = cities;
    }

    @Override
    public final int getCount() {
 
        return cities.size();
    }

    @Override
    public final Object getItem(int position) {
        
        return null;
    }

    @Override
    public final long getItemId(int position) {
       
        return position;
    }

    @Override
    public final int getPositionForSection(int section) {
       
        // The '!' section maps to the top of the list.
        if (section == '!')
        return 0;
        // Linear scan for the first node whose upper-cased name starts with the section character.
        // It returns that index plus one, or -1 if no name matches. Example: names A, B, B with
        // section 'B' gives index 1 and returns 2.
        for(int index=0;index< getCount();index++) { 
            String curName = ((CategoryNode) cities.get(index))
                    .getName();
            if(curName.toUpperCase().charAt(0) == section){
                return index+1; 
            }
        }
        return -1; 
    }

    @Override
    public final int getSectionForPosition(int position) { 
        return 0;
    }

    @Override
    public final Object[] getSections() { 
        return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        // The catalog is shown only on the first city of each letter; recycled views hide it.
        if(convertView == null){ 
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_hot_cities, null);
           holder.cityName = (TextView)convertView.findViewById(R.id.tv_city_name); 
            holder.catalog = (TextView)convertView.findViewById(R.id.catalog);
            holder.container = (LinearLayout)convertView.findViewById(R.id.ll_city_content);
            convertView.setTag(holder);
        }else{ 
           holder = (CityViewHolder)convertView.getTag();
        }
       // Node names are the single letters set by HotCitiesDataTask. With names A, A, B, headers
       // show on rows 0 and 2 only.
       CategoryNode cur = (CategoryNode) cities.get(position);
        holder.catalog.setVisibility(View.GONE);
        // Row 0 has no predecessor to compare with, so it always shows its letter.
        if (position == 0) { //第一个值直接赋值
            holder.catalog.setText(cur.getName());
            holder.catalog.setVisibility(View.VISIBLE);
        } else {
            CategoryNode previous = (CategoryNode) cities.get(position - 1);
            String previousLetter = previous.getName();
            String currentLetter = cur.getName();
            if (!currentLetter.equals(previousLetter)) {
                holder.catalog.setText(cur.getName());
                holder.catalog.setVisibility(View.VISIBLE);
            }
        }
         // The visible city text comes from the node's KeyValue, not from its letter name.
         holder.cityName.setText(((CategoryNode)cities.get(position)).getInfo().getValue());
        return convertView;
    }
     
    /**
     * Both fields are set once in the constructor, and the list is shared with
     * HotCitiesListActivity.hotCityItems.
     */
    private Context context;  
    private List cities = null;
}
