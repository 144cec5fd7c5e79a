/*
 * Builds one row per payment type for the selection dialog: a checkbox image followed by the
 * type's name. The box is shown checked when that name equals the activity's current payment
 * label. Rows are built fresh on every getView call and never reuse convertView. Because getItem
 * and getItemId return null and 0, item clicks must read the map from items by position.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.DensityUtil;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;
import java.util.Map;

final class PaymentTypeAdapter extends BaseAdapter {

    /**
     * Each element must be a Map holding a "name" entry; a missing name throws when toString is
     * called on it.
     */
    public List items;
    
    final NewOrderActivity activity;

    public PaymentTypeAdapter(NewOrderActivity newOrderActivity, List items) {
        this.activity = newOrderActivity;
        this.items = items;
    }
    
    @Override
    public int getCount() {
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
        LinearLayout paymentTypeLayout = new LinearLayout(activity);
        paymentTypeLayout.setBackgroundResource(R.drawable.list_selector);
        paymentTypeLayout.setOrientation(LinearLayout.HORIZONTAL); // 水平布局
        paymentTypeLayout.setGravity(Gravity.CENTER_VERTICAL); // 垂直居中
        ImageView imageView = new ImageView(activity);
        // Selection is matched by display name, not by id; for example, a label of 货到付款 checks
        // only the row whose name is 货到付款.
        if (activity.paymentText.getText().toString().equals(((Map<String,String>)this.items.get(position)).get("name").toString())) {
            imageView.setImageResource(R.drawable.box_options_2);
        } else {
            imageView.setImageResource(R.drawable.box_options);
        }
        paymentTypeLayout.addView(imageView);
        FontTextView nameText = new FontTextView(activity);
        // The text padding is 20 raw pixels, while the row padding below is converted from dp.
        nameText.setPadding(20, 0, 0, 0);
        nameText.setTextSize(18);
        nameText.setTextColor(activity.getResources().getColor(R.color.app_text_content));
        nameText.setText(((Map<String,String>)this.items.get(position)).get("name").toString());
        paymentTypeLayout.addView(nameText);
        // 15 dp on every side, converted to pixels for the current screen density.
        paymentTypeLayout.setPadding(DensityUtil.dpToPx(activity, 15),DensityUtil.dpToPx(activity, 15),
                DensityUtil.dpToPx(activity, 15),DensityUtil.dpToPx(activity, 15) );
        
        return paymentTypeLayout;
    }
}
