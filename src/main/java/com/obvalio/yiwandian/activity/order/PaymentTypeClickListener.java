/*
 * Shows the payment-type dialog. It inflates the spinner dialog layout, sets the title and shows
 * the dialog, then fills the list with two fixed types, each a map with "id" and "name". It wires
 * PaymentTypeItemClickListener with the same list and the dialog, so a pick can close the dialog
 * and read the chosen map by position.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PaymentTypeClickListener implements View.OnClickListener {
    
    final NewOrderActivity activity;

    PaymentTypeClickListener(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    public final void onClick(View view) {
        LayoutInflater factory = LayoutInflater.from(activity);
        View dialogView = factory.inflate(R.layout.spinnerdialog, null);
        FontTextView titleText = (FontTextView) dialogView.findViewById(R.id.title_text);
        ListView listView = (ListView) dialogView.findViewById(R.id.listview);
        titleText.setText("请选择支付方式");
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(dialogView);
        dialog.show();
        
        List<Map<String,String>> paymentTypes = new ArrayList<Map<String,String>>();
        Map<String,String> alipay = new HashMap<String,String>();
        // The id becomes the order's paymentType; PT00081 is the code that
        // PaymentTypeItemClickListener and SubmitOrderClickListener check for cash on delivery.
        alipay.put("id", "PT00006");
        alipay.put("name", "支付宝");
        paymentTypes.add(alipay);
        Map<String,String> cashOnDelivery = new HashMap<String,String>();
        cashOnDelivery.put("id", "PT00081");
        cashOnDelivery.put("name", "货到付款");
        paymentTypes.add(cashOnDelivery);
        
        PaymentTypeAdapter adapter = new PaymentTypeAdapter(activity, paymentTypes);
        listView.setAdapter(adapter);
        // The same list instance backs both the adapter and the listener, so a clicked position
        // always maps to the row shown there.
        listView.setOnItemClickListener(new PaymentTypeItemClickListener(this, paymentTypes, dialog));
    }
}
