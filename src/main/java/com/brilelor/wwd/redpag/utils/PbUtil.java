/*
 * Builds a loading dialog with a message and a spinning image. The rotation uses anim_rotate with
 * a linear interpolator, so the spin speed stays constant instead of easing in and out. showPb
 * returns the dialog without calling show, so the caller must show it and later dismiss it.
 */
package com.brilelor.wwd.redpag.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelor.wwd.redpag.R;

public class PbUtil
{

    public static Dialog showPb(Context context, String msg)
    {
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading);

        ImageView img_loading = loadingDialog.findViewById(R.id.img_loading);
        TextView tv_hint = loadingDialog.findViewById(R.id.tv_hint);
        tv_hint.setText(msg);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        img_loading.startAnimation(rotateAnimation);

        return loadingDialog;
    }

    public static Dialog showPb(Context context)
    {

        // Supplies the default loading message.
        return showPb(context, "加载中...");

    }

}
