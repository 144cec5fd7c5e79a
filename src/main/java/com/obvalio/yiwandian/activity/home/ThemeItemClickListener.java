package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.SupplierData;

/**
 * 主题点击事件
 */
final class ThemeItemClickListener implements View.OnClickListener {

    private final SupplierData theme;
    final ThemeAdapter adapter;

    ThemeItemClickListener(ThemeAdapter themeAdapter, SupplierData theme) {
       
        this.adapter = themeAdapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ThemesDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("theme_id", theme.getName());
        intent.putExtra("theme_name", theme.getEmail());
        adapter.activity.startActivityForResult(intent, 0);
    }
}
