/*
 * Builds the hot-city screen from a request result on the activity's handler thread. On success
 * with children, it stores the cities on the activity and enables search. It then rebuilds the
 * static HotCitiesListActivity.hotCityItems: each KeyValue is wrapped in a CategoryNode named by
 * the capital first letter of its pinyin, the list is sorted with CityComparator, and it is shown
 * through CityListAdapter with side-bar indexing and item clicks. Empty data or failure only shows
 * a toast.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.CategoryNode;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

final class HotCitiesDataTask implements Runnable {

    /**
     * The callback gives access to HotCitiesListActivity, which the click listeners created here
     * reach through this task.
     */
    final HotCitiesDataCallback callback;
    private final boolean success;
    private final Object result;
    /**
     * 构造器.
     * @param hotcitiesdatacallback
     *            数据回调
     * @param flag
     *            成功/失败
     * @param obj
     *            结果信息
     */
    HotCitiesDataTask(HotCitiesDataCallback hotcitiesdatacallback, boolean flag, Object obj) {
        callback = hotcitiesdatacallback;
        success = flag;
        result = obj;
    }

    @Override
    public final void run() {
        if (success) { 
            // result is a CategoryNode only when success is true; the failure branch treats it as
            // a message.
            CategoryNode node = (CategoryNode) result;
            // A null or empty child list skips all list setup and shows the empty-data toast
            // instead.
            if (node.getChildren() != null && node.getChildren().size() > 0) {  
                callback.activity.cities = node.getChildren();
                LinearLayout searchLayout = (LinearLayout) callback.activity.findViewById(R.id.ll_search_hot_city);
               // Search is wired only once data exists, so HotCitySearchActivity always receives
               // the loaded city list.
               searchLayout.setOnClickListener(new HotCitySearchClickListener(this));
               // A fresh static list replaces the old one, so a retry does not add the cities
               // again. CityItemClickListener reads this same list.
               HotCitiesListActivity.hotCityItems =  new ArrayList(); 
                for(int index=0;index<callback.activity.cities.size();index++)
                { 
                    KeyValue keyValue = (KeyValue)callback.activity.cities.get(index);
                    // Example: if toPinyin returns "shanghai", upper-casing gives "SHANGHAI" and
                    // substring(0, 1) keeps "S". The pinyin must be non-empty for substring to
                    // succeed.
                    String pinyinString = PinyinHelper.toPinyin(keyValue.getValue()).toUpperCase();
                    pinyinString = pinyinString.substring(0, 1);
                    Logger.logError("----------------===拼音首字母", pinyinString+"");
                    CategoryNode hotNode=null;
                    // Each branch names the node with the letter it tested. That name becomes the
                    // row's section header and the key getPositionForSection matches against.
                    if(pinyinString.equals("A")){ 
                        hotNode =new CategoryNode("A", keyValue);
                    }else if(pinyinString.equals("B")){
                        hotNode =new CategoryNode("B", keyValue);
                    }else if(pinyinString.equals("C")){
                        hotNode =new CategoryNode("C", keyValue);
                    }if(pinyinString.equals("D")){
                        hotNode =new CategoryNode("D", keyValue);
                    }if(pinyinString.equals("E")){
                        hotNode =new CategoryNode("E", keyValue);
                    }if(pinyinString.equals("F")){
                        hotNode =new CategoryNode("F", keyValue);
                    }if(pinyinString.equals("G")){
                        hotNode =new CategoryNode("G", keyValue);
                    }if(pinyinString.equals("H")){
                        hotNode =new CategoryNode("H", keyValue);
                    }if(pinyinString.equals("I")){
                        hotNode =new CategoryNode("I", keyValue);
                    }if(pinyinString.equals("J")){
                        hotNode =new CategoryNode("J", keyValue);
                    }if(pinyinString.equals("K")){
                        hotNode =new CategoryNode("K", keyValue);
                    }if(pinyinString.equals("L")){
                        hotNode =new CategoryNode("L", keyValue);
                    }if(pinyinString.equals("M")){
                        hotNode =new CategoryNode("M", keyValue);
                    }if(pinyinString.equals("N")){
                        hotNode =new CategoryNode("N", keyValue);
                    }if(pinyinString.equals("O")){
                        hotNode =new CategoryNode("O", keyValue);
                    }if(pinyinString.equals("P")){
                        hotNode =new CategoryNode("P", keyValue);
                    }if(pinyinString.equals("Q")){
                        hotNode =new CategoryNode("Q", keyValue);
                    }if(pinyinString.equals("R")){
                        hotNode =new CategoryNode("R", keyValue);
                    }if(pinyinString.equals("S")){
                        hotNode =new CategoryNode("S", keyValue);
                    }if(pinyinString.equals("T")){
                        hotNode =new CategoryNode("T", keyValue);
                    }if(pinyinString.equals("U")){
                        hotNode =new CategoryNode("U", keyValue);
                    }if(pinyinString.equals("V")){
                        hotNode =new CategoryNode("V", keyValue);
                    }if(pinyinString.equals("W")){
                        hotNode =new CategoryNode("W", keyValue);
                    }if(pinyinString.equals("X")){
                        hotNode =new CategoryNode("X", keyValue);
                    }if(pinyinString.equals("Y")){
                        hotNode =new CategoryNode("Y", keyValue);
                    }if(pinyinString.equals("Z")){
                        hotNode =new CategoryNode("Z", keyValue);
                    }
                    // Nodes are added in server order; the sort below regroups them.
                    HotCitiesListActivity.hotCityItems.add(hotNode);
                } 
                // Sorting must come before the adapter is built, because CityListAdapter draws a
                // header wherever adjacent names differ.
                Collections.sort(HotCitiesListActivity.hotCityItems, new CityComparator());
                CityListAdapter adapter = new CityListAdapter(callback.activity, HotCitiesListActivity.hotCityItems);
                callback.activity.cityList.setAdapter(adapter);
                // The side bar is handed the list view so it can scroll to a letter's position.
                callback.activity.sideBar.setListView(callback.activity.cityList);
                callback.activity.cityList.setOnItemClickListener(new CityItemClickListener(this));
            } else { 
                AppUtils.showToast(callback.activity, "查询数据为空，请稍后继续");
            }
        } else {
            // On failure, a non-empty result is shown as the toast text; otherwise a generic
            // failure message is shown.
            if (result != null && result.toString().length() > 0)
            { 
                AppUtils.showToast(callback.activity, result.toString());
            } else { 
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
            }
        }
    } 
}
