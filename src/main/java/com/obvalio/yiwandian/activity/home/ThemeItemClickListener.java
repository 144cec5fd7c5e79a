/*
 * Opens ThemesDetailActivity for the theme this listener was built with, passing its id and name
 * as theme_id and theme_name, the extras that activity reads in initViews. No click debounce
 * applies here.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.ThemeData;

/**
 * 主题点击事件
 */
final class ThemeItemClickListener implements View.OnClickListener {

    private final ThemeData theme;
    final ThemeAdapter adapter;

    ThemeItemClickListener(ThemeAdapter themeAdapter, ThemeData theme) {
       
        this.adapter = themeAdapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ThemesDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("theme_id", theme.getId());
        intent.putExtra("theme_name", theme.getName());
        // Started for a result with request code 0 through the home activity.
        adapter.activity.startActivityForResult(intent, 0);
    }
}
