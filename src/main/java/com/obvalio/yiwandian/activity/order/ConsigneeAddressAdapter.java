/*
 * Supplies the rows of the consignee address list screen. Each row shows one address and gets a
 * tap listener and a long-press listener built for that address, and these reach back to the
 * screen through the adapter's activity field. setAddresses swaps the backing list and asks the
 * list view to redraw.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;

final class ConsigneeAddressAdapter extends BaseAdapter {
    final ConsigneeActivity activity;
    private LayoutInflater inflater;
    /**
     * Raw list whose items must be AccountAddressData, because getView casts each one.
     */
    List addresses;

    public ConsigneeAddressAdapter(ConsigneeActivity activity,
			Activity context, List addresses) {
		this.activity = activity;
        // The inflater comes from the separate context argument, not from the activity field.
        this.inflater = LayoutInflater.from(context);
        this.addresses = addresses;
	}

	public final void setAddresses(List addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The list must not be null; an empty list gives zero rows.
        return this.addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AccountAddressData addressData = (AccountAddressData) this.addresses.get(position);
        if (convertView == null) {
            // Recycled rows are reused as they are, and every text field and both listeners are
            // set again below, so no old row data remains.
            convertView = this.inflater.inflate(R.layout.consignee_listview_item, null);
        }
        FontTextView nameText = (FontTextView) convertView.findViewById(R.id.name);
        FontTextView phoneText = (FontTextView) convertView.findViewById(R.id.phone);
        FontTextView addressText = (FontTextView) convertView.findViewById(R.id.address);
        // The name, phone and address views show receiver, phone and address.
        nameText.setText(addressData.getReceiver());
        phoneText.setText(addressData.getPhone());
        addressText.setText(addressData.getAddress());
        convertView.setOnClickListener(new AddressItemClickListener(this, addressData));
        convertView.setOnLongClickListener(new AddressItemLongClickListener(this, addressData));
        return convertView;
    }
}
