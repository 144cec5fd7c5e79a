/*
 * Binds a list of ShopGoodsData orders to rows of the pending-receipt list. Each row shows shop
 * name, order number, state name, creation time and total, then one inflated sub-row per product.
 * The shop area, pay button and product sub-rows each get a listener holding this adapter, and
 * those listeners use its activity field to start screens. setOrders replaces the backing list and
 * triggers a redraw. The result task creates the adapter once and calls setOrders on later loads.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

final class PendingReceiptOrderAdapter extends BaseAdapter {

    /**
     * Raw list whose items are cast to ShopGoodsData; it must be non-null before getCount runs,
     * since size is called on it directly.
     */
    List orders = null;

    Context context;

    LayoutInflater inflater;

    final PendingReceiptOrderActivity activity;

    public PendingReceiptOrderAdapter(final PendingReceiptOrderActivity activity, Context context,
            List orders) {
        super();
        this.activity = activity;
        this.context = context;
        // This one inflater builds both the order rows and the product sub-rows.
        inflater = LayoutInflater.from(context);
        this.orders = orders;
    }

    /**
     * Keeps the passed reference, so the result task can hand over the same growing orderList and
     * only needs the redraw.
     */
    public final void setOrders(List orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return orders.size();
    }

    public final Object getItem(int position) {
        return orders.get(position);
    }

    /**
     * The id equals the position, so it shifts when items are inserted earlier in the list.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout shopLayout;
        FontTextView shopName;
        FontTextView tvOrderCode;
        FontTextView tvOrderStatus;
        FontTextView tvGetOrderTime;
        FontTextView tvOrderTotalPrice;
        LinearLayout orderGoodsLayout;
        FontTextView tvOrderOperation;

        ShopGoodsData shopGoodsData = (ShopGoodsData) orders.get(position);
        // Rows are recycled; each shown field below is rewritten and the product area is cleared,
        // so a reused row shows nothing from the order it held before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_item, null);
        }
        String orderCreateTime = AppUtils.formatDate(shopGoodsData.getCreateDate(),
                "yyyy-MM-dd HH:mm");
        String orderCode = shopGoodsData.getOrderNo();// 订单编号
        String orderStatus = shopGoodsData.getStateName();// 订单状态
        String orderStatusId = shopGoodsData.getStatus();
        Double totalPrice = shopGoodsData.getTotalAmount();
        shopName = ((FontTextView) convertView.findViewById(R.id.shop_name));
        shopName.setText(shopGoodsData.getCompanyName());
        shopLayout = ((LinearLayout) convertView.findViewById(R.id.shop_layout));
        shopLayout.setOnClickListener(new PendingReceiptShopClickListener(this, shopGoodsData));
        tvOrderCode = ((FontTextView) convertView.findViewById(R.id.tv_order_code));
        tvOrderCode.setText("订单号：" + orderCode);
        tvOrderStatus = ((FontTextView) convertView.findViewById(R.id.tv_order_status));
        tvOrderStatus.setText(orderStatus);
        tvGetOrderTime = ((FontTextView) convertView.findViewById(R.id.tv_get_order_time));
        tvGetOrderTime.setText(orderCreateTime);
        tvOrderTotalPrice = ((FontTextView) convertView.findViewById(R.id.tv_order_total_price));
        tvOrderTotalPrice.setText("￥" + AppUtils.formatPrice(totalPrice));
        tvOrderOperation = (FontTextView) convertView.findViewById(R.id.tv_order_operation);
        // Only status id "1" makes the pay button visible; other values, including null, hide it
        // without throwing, because the literal is the receiver of equals.
        if ("1".equals(orderStatusId)) {// 待付款
            tvOrderOperation.setVisibility(View.VISIBLE);
            tvOrderOperation.setText("去支付");
            // The pay listener uses the order number as its order id and reads the source type
            // from the order.
            tvOrderOperation.setOnClickListener(new PendingReceiptPayClickListener(this,
                    orderCode, shopGoodsData));
        } else {
            tvOrderOperation.setVisibility(View.GONE);
        }
        orderGoodsLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_goods);
        // Without clearing, a recycled row would keep the previous order's products and append the
        // new ones after them.
        orderGoodsLayout.removeAllViews();
        // getGoods must not return null, because its size is read for the log line and for the
        // loop bound.
        List orderGoodsInfoList = shopGoodsData.getGoods();
        Logger.logDebug("yiwandian", "orderGoodsInfoList的大小：" + orderGoodsInfoList.size());
        // One sub-row per product: an order with 2 goods adds 2 views.
        for (int i = 0; i < orderGoodsInfoList.size(); i++) {
            GoodsDetailData goodsDetailData = (GoodsDetailData) orderGoodsInfoList.get(i);
            View view = inflater.inflate(R.layout.order_goods_item, null);
            MyImageView goodsImage = (MyImageView) view.findViewById(R.id.goods_image);
            ((FontTextView) view.findViewById(R.id.goods_name)).setText(goodsDetailData
                    .getGoodsName());
            ((FontTextView) view.findViewById(R.id.goods_id)).setText("编号："
                    + goodsDetailData.getGoodsId());
            ((FontTextView) view.findViewById(R.id.goods_qty)).setText("数量："
                    + String.valueOf(goodsDetailData.getQty()));
            ((FontTextView) view.findViewById(R.id.sale_price)).setText("￥"
                    + AppUtils.formatPrice(goodsDetailData.getSalePrice()));
            // An image loads only for a non-empty path; an empty or null path leaves the inflated
            // image view as it is.
            if (goodsDetailData.getImagePath() != null && goodsDetailData.getImagePath().length() > 0) {
                ImageLoaderUtil.displayImage(goodsDetailData.getImagePath(), goodsImage,
                        R.drawable.loading_iamge);
            }
            orderGoodsLayout.addView(view);
            // Each product sub-row holds its parent order too, because the goods detail screen
            // takes the shop id and name from the order.
            view.setOnClickListener(new PendingReceiptGoodsClickListener(this, goodsDetailData,
                    shopGoodsData));
        }
        return convertView;
    }

}
