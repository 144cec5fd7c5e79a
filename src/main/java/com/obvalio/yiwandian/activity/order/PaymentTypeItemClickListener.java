/*
 * Applies a pick from the payment dialog. It closes the dialog and, for cash on delivery
 * (PT00081), first checks the selected address's city id against the activity's allowed city
 * codes. A refused pick shows a toast and keeps the previous payment type.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.util.AppUtils;

import java.util.List;
import java.util.Map;

final class PaymentTypeItemClickListener implements AdapterView.OnItemClickListener {
    
    final PaymentTypeClickListener owner;
    private final List paymentTypes;
    private final Dialog dialog;

    PaymentTypeItemClickListener(PaymentTypeClickListener paymentTypeClickListener, List paymentTypes, Dialog dialog) {
        this.owner = paymentTypeClickListener;
        this.paymentTypes = paymentTypes;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Map<String,String> paymentType = (Map<String,String>) paymentTypes.get(position);
        // Dismissed before the check, so a refused pick still closes the dialog.
        dialog.dismiss();
        
        // 如果是货到付款，判断地址是否支持
        if ("PT00081".equals(paymentType.get("id").toString())) {
            // Reset on every cash-on-delivery pick. With no selected address no code can match, so
            // the flag stays false and the pick is refused.
            owner.activity.supportsCashOnDelivery = false;
            for (int i=0; i<owner.activity.cashOnDeliveryCityCodes.length; i++) {
                if (owner.activity.selectedAddress != null 
                        && owner.activity.cashOnDeliveryCityCodes[i].equals(owner.activity.selectedAddress.getCityId())) {
                    owner.activity.supportsCashOnDelivery = true;
                    break;
                }
            }
            if (!owner.activity.supportsCashOnDelivery) {
                AppUtils.showToast(owner.activity, "该地址不支持货到付款");
                return;
            }
        }
        
        // Reached for any other type, or for an allowed cash-on-delivery pick. The label drives
        // the adapter's checkmark, and the id is read at submit time.
        owner.activity.paymentText.setText(paymentType.get("name").toString());
        owner.activity.paymentType = paymentType.get("id").toString();
    }
}
