/*
 * Opens a coupon link through an app that handles a custom URI scheme, and copies text to the
 * system clipboard.
 */
package com.brilelor.wwd.redpag.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class TaobaoUtil
{
    public static void getCoupon(Context context, String url){
        Log.e("me","--byurl--"+url);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TOP);

        if (url == null){
            return;
        }

        // "https" is replaced before "http", otherwise "https" would turn into the new scheme
        // followed by a stray "s". Every occurrence in the string is replaced, not only the
        // leading scheme.
        String taobao_url=url.replace("https", "taobao").replace("http", "taobao");
        intent.setData(Uri.parse(taobao_url));

        // When no installed activity resolves the intent, a toast is shown instead, because
        // startActivity would throw ActivityNotFoundException.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size()==0)
        {
            ToastUtil.makeText("未安装淘宝");
        }
        else
        {
            context.startActivity(intent);
        }
    }
    public static void copy(Context context, String combined_content){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("copy", combined_content));
    }
}
