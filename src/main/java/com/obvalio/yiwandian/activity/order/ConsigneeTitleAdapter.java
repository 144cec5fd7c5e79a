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
 * read the row from mItems by position.
 */
final class ConsigneeTitleAdapter extends BaseAdapter {

    public List mItems;
    
    final NewConsigneeActivity activity;

    public ConsigneeTitleAdapter(NewConsigneeActivity activity, List items) {
        this.activity = activity;
        mItems = items;
    }
    
    @Override
    public int getCount() {
        return mItems.size();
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
        // mItems must hold County (county id in countyId, name in countyName), or this cast throws.
        County cityData = (County) this.mItems.get(position);
        
        // A new row is built on every call and convertView is never reused.
        FontTextView inputEditText = new FontTextView(activity);
        inputEditText.setPadding(20, 20, 20, 20);
        inputEditText.setTextSize(18);
        inputEditText.setTextColor(activity.getResources().getColor(R.color.app_text_content));
        inputEditText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_selector));
        inputEditText.setText(cityData.getCountyName());
        
        return inputEditText;
    }
}
