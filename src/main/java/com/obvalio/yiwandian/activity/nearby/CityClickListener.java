/*
 * Handles a tap on one row of the city search list. A row whose key is "clear_record" wipes the
 * stored history, empties the activity's in-memory history and shows the no-record view. Any other
 * row shows a toast, opens ChainShopsMapActivity with the city as the "cityData" extra, and adds
 * the city to historyList unless a city with the same name is already there. It then writes the
 * whole list back as JSON under "citysearchhistory". The sentinel row is the one CitySearchWatcher
 * appends to the history list when the search box is empty.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONException;

final class CityClickListener implements View.OnClickListener {

    final CitySearchAdapter adapter;

    private final KeyValue city;
    private final String cityName;

    CityClickListener(CitySearchAdapter citySearchAdapter,KeyValue kv,String cName){
        adapter = citySearchAdapter;
        city = kv;
        cityName = cName;
    }
    @Override
    public void onClick(View v) {
        // 当点击的是"清空历史记录时"
        if (city.getKey().equals("clear_record")) {
            // 删除历史记录
            PrefsHelper.putString("citysearchhistory", "");
            try {
                ArrayList<KeyValue> clearHistory = adapter.activity.parseHistory(PrefsHelper.getString(
                        "citysearchhistory", ""));
                adapter.activity.adapter.setCities(clearHistory);
                // 搜索历史也清空
                adapter.activity.historyList.clear();
                // 显示"无历史记录"
                adapter.activity.noRecordLayout.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(adapter.context, "点击了" + cityName);
            Intent searchMap = new Intent(adapter.activity, ChainShopsMapActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a map activity already in the task. The activities
            // above it are finished and this intent is delivered to it, instead of a new one being
            // stacked.
            searchMap.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cityData", city);
            searchMap.putExtras(bundle);
            adapter.activity.startActivity(searchMap);
            // 在历史输入点击查询时 布尔变量判断该城市搜索记录是否存在
            // 当字符串列表大小为0时,直接添加
            if (adapter.activity.historyList.size() == 0) {
                adapter.activity.historyList.add(city);
            } else if (adapter.activity.historyList.size() > 0) {
                // 默认为false 不存在相同城市
                boolean ifExisted = false;
                for (int k = 0; k < adapter.activity.historyList.size(); k++) {
                    KeyValue history = (KeyValue) adapter.activity.historyList
                            .get(k);
                    if (history.getValue().equals(cityName)) {
                        // 存在相同输入
                        ifExisted = true;
                    }
                }
                // 如果不存在该城市
                if (ifExisted == false) {
                    adapter.activity.historyList.add(city);
                }
            }
            // 存储历史记录的json数据
            try {
                Logger.logDebug("yiwandian", "历史搜索结果的json====="
                        + adapter.activity.historyToJson(adapter.activity.historyList));
                // 将搜索历史存入本地数据库
                PrefsHelper.putString(
                        "citysearchhistory",
                        adapter.activity.historyToJson(adapter.activity.historyList));
                Logger.logDebug("yiwandian", "历史搜索结果的json=====本地"
                        + PrefsHelper.getString("citysearchhistory", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
