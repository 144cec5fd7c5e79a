/*
 * Shows the shopping cart stored in the local database as an expandable list of shops and their
 * goods, and holds the state its listeners share: shopGoodsList, the select-all checkbox, the
 * adapter, the login flag and the cart store. initViews, which the base onCreate calls, looks up
 * the views and attaches one listener to each control. onResume rereads the login flag and reloads
 * from the store when the in-memory list is empty or its shop count differs from the store's.
 * loadCartData rebuilds the list, and calculateTotal writes the sum of selected goods into both
 * price labels.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.ActivityHolder;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity {
    private LinearLayout notLoginLayout;// 未登录
    private FontButton loginButton;// 登录按钮
    private LinearLayout emptyLayout;// 没有数据
    private FontButton strollButton;// 逛逛
    CheckBox allCheckBox;// 全选按钮
    private FontTextView totalPriceText;// 总金额
    private FontTextView goodsTotalText;
    private FontButton buyButton;// 结算
    private LinearLayout bottomLayout;
    private ExpandableListView expandableListView;
    private LinearLayout loadingLayout;
    private ActivityHolder cartController;
    /**
     * Created by loadCartData on the first non-empty load and null until then, which is why
     * listeners check it for null.
     */
    ShoppingCartAdapter cartAdapter;// 适配器
    /**
     * Holds the last value read from preferences; only the exact string "true" means logged in.
     */
    String loginState = "";// 登录状态
    /**
     * Each loadCartData call replaces this list rather than refilling it, so code must read the
     * field each time instead of keeping the old list.
     */
    List<ShopGoodsData> shopGoodsList = new ArrayList<ShopGoodsData>();// 商家信息
    private ImageView rightIcon;// 删除按钮
    private double totalPrice = 0.0D;// 商品总价
    /**
     * Created in initViews; listeners and onResume use it, so it is null until initViews has run.
     */
    DbOperation cartStore;
    private Handler handler = new CartHandler(this);
    @Override
    public final void initViews() {
        cartStore = new DbOperation(DbKit.getInstance(this));
        cartController = new ActivityHolder(this);
        setTitleText("购物车");
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.del);
        leftButton.setVisibility(View.VISIBLE);
        notLoginLayout = (LinearLayout) findViewById(R.id.not_login_layout);
        loginButton = (FontButton) findViewById(R.id.login_button);
        emptyLayout = (LinearLayout) findViewById(R.id.null_layout);
        strollButton = (FontButton) findViewById(R.id.stroll_button);
        allCheckBox = (CheckBox) findViewById(R.id.all_check_box);
        totalPriceText = (FontTextView) findViewById(R.id.total);
        goodsTotalText = (FontTextView) findViewById(R.id.goods_total);
        buyButton = (FontButton) findViewById(R.id.buy_button);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        totalPriceText.setText(AppUtils.formatPrice(totalPrice));
        goodsTotalText.setText(AppUtils.formatPrice(totalPrice));
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setOnGroupClickListener(new GroupClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        buyButton.setOnClickListener(new CheckoutClickListener(this));
        // The bottom bar and the checkbox get separate listeners: the bar flips the checkbox by
        // hand, while the checkbox has already toggled itself by the time its listener runs.
        bottomLayout.setOnClickListener(new CheckAllToggleClickListener(this));
        allCheckBox.setOnClickListener(new CheckAllClickListener(this));
        rightIcon.setOnClickListener(new DeleteClickListener(this));
        strollButton.setOnClickListener(new StrollClickListener(this));
    }

    final void loadCartData() {
        // The old list object is cleared before it is dropped, then the store's result becomes the
        // new list.
        if (shopGoodsList != null)
            shopGoodsList.clear();
        shopGoodsList = cartStore.queryShopGroups();
        // A null or empty result shows the empty view and hides the delete icon; the adapter, if
        // one exists, is refreshed so that stale rows disappear.
        if (shopGoodsList == null || shopGoodsList.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            if (cartAdapter != null)
                cartAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (cartAdapter == null) {
                cartAdapter = new ShoppingCartAdapter(this, this);
                expandableListView.setAdapter(cartAdapter);
            } else {
                cartAdapter.notifyDataSetChanged();
            }
            // Expands every shop so that all goods are shown; GroupClickListener then keeps them
            // expanded.
            for (int i = 0; i < shopGoodsList.size(); i++)
                expandableListView.expandGroup(i);

            // The select-all box is cleared on each non-empty load, whatever selected flags the
            // loaded goods carry.
            allCheckBox.setChecked(false);
            notLoginLayout.setBackgroundColor(getResources().getColor(R.color.app_bg));
        }
        // Posted through the cart handler with a 50 ms delay on every load, whether the cart is
        // empty or not.
        handler.postDelayed(new InvalidateRunnable(this), 50L);
        calculateTotal();
    }

    /**
     * Sums salePrice × qty over selected goods only. For example, 2 × 12.5 plus 1 × 30 gives 55.0.
     * It throws if shopGoodsList is null.
     */
    final void calculateTotal() {
        totalPrice = 0.0D;
        for (Iterator shopIterator = shopGoodsList.iterator(); shopIterator.hasNext(); ) {
            ShopGoodsData shopGoodsData = (ShopGoodsData) shopIterator.next();
            Iterator goodsIterator = shopGoodsData.getGoods().iterator();
            while (goodsIterator.hasNext()) {
                GoodsDetailData goodsDetailData = (GoodsDetailData) goodsIterator.next();
                if (goodsDetailData.getSelected())
                    totalPrice = totalPrice + goodsDetailData.getSalePrice() * goodsDetailData.getQty();
            }
        }

        totalPriceText.setText(AppUtils.formatPrice(totalPrice));
        goodsTotalText.setText(AppUtils.formatPrice(totalPrice));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, because the base class calls
        // initViews, which looks up these views.
        setContentView(R.layout.shopping_cart_activity);
        super.onCreate(bundle);
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoaderUtil.recycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
        // Read again on each resume, because the login state can change while this screen is in
        // the background.
        loginState = PrefsHelper.getString("loginstate", "");
        // Queried before the comparison below. A different shop count, for example 3 in memory and
        // 2 stored, triggers a reload; equal counts keep the in-memory list even if the goods
        // inside a shop changed.
        List storedGroups = cartStore.queryShopGroups();
        if (loginState.equals("true")) {
            notLoginLayout.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            notLoginLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
        }
        if (shopGoodsList == null || shopGoodsList.size() == 0)
            loadCartData();
        else if (storedGroups == null || shopGoodsList.size() != storedGroups.size())
            loadCartData();
        // When the user is logged in, the delete icon follows the stored groups: it is visible if
        // there is at least one and hidden if there are none.
        if (loginState.equals("true"))
            if (storedGroups.size() > 0) {
            	rightIcon.setVisibility(View.VISIBLE);
            } else {
            	rightIcon.setVisibility(View.GONE);
            }
    }
}
