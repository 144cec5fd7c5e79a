/*
 * Shows one goods image as a view pager page. The URL comes in through the constructor or
 * setImageUrl, survives a restore through the saved state bundle, and is loaded into the page's
 * image view with a large placeholder. Each time a page view is built, it records its URL in the
 * hosting GoodsDetailActivity's shownImageUrls list, so that list ends up holding every URL that
 * has been displayed.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.view.MyImageView;

public final class GoodsImageFragment extends Fragment {
    
    /**
     * This is null when the fragment manager rebuilds the page through the no-argument
     * constructor, which is why onCreateView reaches the activity through getActivity instead.
     */
    final GoodsDetailActivity activity;
    private String imageUrl;
    
    /** The fragment manager makes the page again through this one when it restores the activity. */
    public GoodsImageFragment() {
        this(null, null);
    }

    public GoodsImageFragment(GoodsDetailActivity goodsDetailActivity,String imagePath) {
        super();
        activity = goodsDetailActivity;
        imageUrl = imagePath; 
    }
    
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl; 
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page made again on restore takes back the URL it showed.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_image, null);
        MyImageView img = (MyImageView)view.findViewById(R.id.goods_image);
        // The host must be a GoodsDetailActivity, or the casts that follow throw
        // ClassCastException.
        ImageLoaderUtil.displayImage(imageUrl, img, R.drawable.load_big);
        // Each URL is kept once, however often its page is rebuilt.
        if (!((GoodsDetailActivity) getActivity()).shownImageUrls.contains(imageUrl)) {
            ((GoodsDetailActivity) getActivity()).shownImageUrls.add(imageUrl);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
