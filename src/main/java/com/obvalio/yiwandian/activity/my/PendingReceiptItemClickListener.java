/*
 * Handles taps on rows of the pending-receipt list and opens OrderDetailActivity for the tapped
 * order. A tap within 1.5 seconds of the previous tap is dropped using the activity's lastTime
 * field. The order's single address string is split into detail address, recipient and phone and
 * stored in the activity's accountAddress. That address goes to the detail screen along with the
 * order number, a one-item order list, freight, total and pay type.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.activity.order.OrderDetailActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class PendingReceiptItemClickListener implements AdapterView.OnItemClickListener {

    final PendingReceiptOrderActivity activity;

    PendingReceiptItemClickListener(PendingReceiptOrderActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String orderNo;
        String orderTotal;
        // ignore clicks that follow the previous one within 1.5 seconds
        if (System.currentTimeMillis() - activity.lastTime < 1500) {
            return;
        }
        // This is set before the position check, so a tap on a non-order row also starts a new
        // 1.5-second window.
        activity.lastTime = System.currentTimeMillis();
        // Row 0 is not an order: positions 1 to size map to orderList indexes 0 to size-1, and any
        // row past the last order is ignored.
        if (position > 0 && position <= activity.orderList.size()) {
            ShopGoodsData shopGoodsData = (ShopGoodsData) activity.orderList.get(position - 1);
            // A new object is made for each tap, so values from an earlier order cannot remain if
            // parsing this one fails.
            activity.accountAddress = new AccountAddressData();
            String address = shopGoodsData.getAddress();
            try {
                // The expected shape is address, then 收货人姓名:, then recipient, then 联系电话:, then
                // phone. For example, "Road 5收货人姓名:R联系电话:123" yields address "Road 5", recipient
                // "R" and phone "123".
                String[] addressArr = address.split("收货人姓名:");
                String detailAddress = addressArr[0];
                String[] contactArr = addressArr[1].split("联系电话:");
                String recipient = contactArr[0];
                String contactPhone = contactArr[1];
                activity.accountAddress.setAddress(detailAddress);
                activity.accountAddress.setReceiver(recipient);
                activity.accountAddress.setPhone(contactPhone);
            } catch (Exception ex) {
            }
            // The detail screen takes a list of orders, so this one order is wrapped in a
            // single-element list.
            List<ShopGoodsData> shopGoodsDataList = new ArrayList<ShopGoodsData>();
            shopGoodsDataList.add(shopGoodsData);
            orderNo = shopGoodsData.getOrderNo();
            // The total is sent as text via String.valueOf, so 12.5 becomes "12.5" and a null
            // total becomes "null".
            orderTotal = String.valueOf(shopGoodsData.getTotalAmount());
            Double carriage = shopGoodsData.getFreight();
            String payTypeId = shopGoodsData.getPayType();
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("so_no", orderNo);
            intent.putExtra("checkedList", (Serializable) shopGoodsDataList);
            intent.putExtra("accountAddressData", activity.accountAddress);
            intent.putExtra("carriage", carriage);
            intent.putExtra("orderTotal", orderTotal);
            intent.putExtra("pay_type_id", payTypeId);
            activity.startActivity(intent);
        }
    }

}
