/*
 * Binds the home screen's list of ThemeData items to grid cells with a name, a description and an
 * image loaded by URL. Each bound cell gets a new listener carrying its theme, which opens that
 * theme's detail screen through the owning HomeActivity. setThemeList swaps the backing list and
 * triggers a redraw.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ThemeData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

/**
 * 首页主题列表适配器
 */
final class ThemeAdapter extends BaseAdapter {
    /** 父视图 **/
    final HomeActivity activity;
    /** 布局加载器 **/
    private LayoutInflater inflater;
    /** 主题列表 **/
    private List themeList;
    Activity context;
    public ThemeAdapter(HomeActivity activity, Activity context, List list) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        themeList = list;
        this.context = context;
    }
    
    /**
     * 设置数据
     * 
     * @param list
     */
    public void setThemeList(List list) {
        themeList = list;
        notifyDataSetChanged();
    }

    /**
     * 获取记录条数
     */
    @Override
    public int getCount() {
        // Requires a non-null list; an empty one shows no cells.
        return themeList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 从List中取得主题信息
    	ThemeData theme = (ThemeData) themeList.get(position);
        if (convertView == null) {
            // Recycled cells keep their old contents, so every field is rebound below.
            convertView = inflater.inflate(R.layout.grid_view3_item, null);
        }
        FontTextView name = (FontTextView) convertView.findViewById(R.id.name);
        FontTextView description = (FontTextView) convertView.findViewById(R.id.description);
        name.setText(theme.getName());
        description.setText(theme.getDescription());
        MyImageView image = (MyImageView)convertView.findViewById(R.id.theme_image);
        // No placeholder is set before loading here: an empty or null path falls back to the
        // loading image, while a non-empty one is handed to ImageLoaderUtil.
        if (null != theme.getImagePath() && theme.getImagePath().length() > 0) {
            ImageLoaderUtil.displayImage(theme.getImagePath(), image, R.drawable.loading_iamge);
        }else {
            image.setImageResource(R.drawable.loading_iamge);
        }
        // A new listener is set on each bind, replacing the one on the recycled view.
        convertView.setOnClickListener(new ThemeItemClickListener(this, theme));
        return convertView;
    }
}
