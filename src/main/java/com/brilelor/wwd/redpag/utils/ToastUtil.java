/*
 * Shows centered toasts through one shared Toast whose view is a CustomTextView. Repeated calls
 * reuse it and update its text. init must run before the first makeText, because the Toast is
 * built from the stored context.
 */
package com.brilelor.wwd.redpag.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.brilelor.wwd.redpag.widget.CustomTextView;

public class ToastUtil
{
    private static Toast sToast;
    private static Context sContext;

    public static void init(Context context){
        sContext = context;
    }

    public static void makeText(String text)
    {

        if (sToast == null)
        {
            sToast = new Toast(sContext);
            CustomTextView view = new CustomTextView(sContext);
            sToast.setView(view);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }

        // The cast relies on the CustomTextView set as the view when the toast was created.
        TextView tv = (TextView) sToast.getView();

        tv.setText(text);
        sToast.show();

    }
}
