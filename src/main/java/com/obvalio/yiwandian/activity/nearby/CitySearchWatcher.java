/*
 * Filters the hot city list each time the search box text changes, and falls back to the stored
 * search history when the box is empty. Matches go into the activity's shared searchResults list,
 * which is handed to the adapter. When the raw text is empty, the adapter is switched to the
 * parsed history plus a "clear_record" row, which CityClickListener treats as a clear command. The
 * no-result and no-record layouts are toggled to match.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 搜索框变化事件监听回调类
 */
final class CitySearchWatcher implements TextWatcher {
    final HotCitySearchActivity activity;

    CitySearchWatcher(HotCitySearchActivity hotCitySearchActivity) {
        this.activity = hotCitySearchActivity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        Logger.logDebug("yiwandian", "Text输入完毕");
        // 每次输入新的关键词时,先清空历史缓存
        activity.searchResults.clear();
        activity.keyword = activity.searchEditText.getText().toString();
        Logger.logDebug("yiwandian", "输入内容" + activity.compactKeyword);
        // compactKeyword holds the keyword with spaces removed here, e.g. "北 京" becomes "北京".
        activity.compactKeyword = activity.keyword.replace(" ", "");
        Logger.logDebug("yiwandian", "输入内容(无空格)" + activity.compactKeyword);
        for (int i = 0; i < activity.hotCityList.size(); i++) {
            KeyValue kv = (KeyValue) activity.hotCityList.get(i);
            String tempCity = kv.getValue().toString();
            // A city matches if its name contains the space-free keyword; the empty check stops
            // every city from matching blank input.
            if (tempCity.contains(activity.compactKeyword)
                    && !(activity.compactKeyword.equals(""))) {
                activity.searchResults.add(kv);
            }
            // 从城市库中取每一个城市逐个转换成拼音,然后模糊匹配
            String pinyin = PinyinHelper.getPinyin(tempCity);
            Logger.logDebug("----------------===拼音          ", pinyin);
            // Only the first character of the pinyin is compared, in both cases, with the whole
            // keyword. A single letter such as "b" or "B" therefore matches cities by initial,
            // while longer input matches only by name.
            String pinyinUp = pinyin.toUpperCase().substring(0, 1);
            String pinyinLow = pinyin.toLowerCase().substring(0, 1);
            Logger.logDebug("----------------===拼音首字母", pinyinUp + "");
            if (pinyinLow.equals(activity.compactKeyword)
                    || pinyinUp.equals(activity.compactKeyword)) {
                activity.searchResults.add(kv);
            }
        }
        if (activity.searchResults != null && activity.searchResults.size() == 0) {
            activity.noResultLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noResultLayout.setVisibility(View.GONE);
        }
        activity.adapter.setCities(activity.searchResults);
        // 未搜索城市
        if ("".equals(activity.keyword)) {
            activity.noResultLayout.setVisibility(View.GONE);
            //判断当前是否有搜索历史
            if (!PrefsHelper.getString("citysearchhistory", "").equals("")) {
                try {
                    //读取搜索历史,并填入适配器
                    ArrayList<KeyValue> historyResult = activity.parseHistory(PrefsHelper.getString(
                            "citysearchhistory", ""));
                    Logger.logDebug("yiwandian", "当无内容时 显示json"
                            + PrefsHelper.getString("citysearchhistory", ""));
                    Logger.logDebug("yiwandian", "当无内容时" + historyResult);
                    KeyValue del = new KeyValue("clear_record", "清空搜索历史");
                    historyResult.add(del);
                    activity.adapter.setCities(historyResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // 显示"无历史记录"
                activity.noRecordLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.noRecordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
