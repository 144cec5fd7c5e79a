package com.obvalio.yiwandian.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.County;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;

/**
 * Lists counties for the consignee picker. getItem and getItemId return null and 0, so clicks must
 * read the row from items by position.
 */
final class CountyPickerAdapter extends BaseAdapter {

    public List items;
    
    final NewConsigneeActivity activity;

    /**
     * The activity supplies the context and resources for building rows.
     */
    public CountyPickerAdapter(NewConsigneeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        // A null list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items must hold County (county id in countyId, name in countyName), or this cast throws.
        County county = (County) this.items.get(position);
        
        // A new row is built on every call and convertView is never reused.
        FontTextView row = new FontTextView(activity);
        // Padding is in pixels and the text size in sp, the defaults of these two setters.
        row.setPadding(20, 20, 20, 20);
        row.setTextSize(18);
        row.setTextColor(activity.getResources().getColor(R.color.app_text_content));
        // Each row gets its own selector drawable for pressed feedback.
        row.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_selector));
        row.setText(county.getCountyName());
        
        return row;
    }
}
