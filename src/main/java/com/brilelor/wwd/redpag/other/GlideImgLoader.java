package com.brilelor.wwd.redpag.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.model.home.BannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: each banner item is a BannerBean, and its picture address is loaded with
 * Glide.
 */
public class GlideImgLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        BannerBean bannerBean = (BannerBean) path;
        Glide.with(context).load(bannerBean.getImg()).into(imageView);
    }
}
