// Stand-in for com.jaeger.library's StatusBarUtil (not served): colours the status bar through
// the window, with the calls the app makes.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int alpha) {
        setColorNoTranslucent(activity, Color.argb(255 - alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /** Draws the content under a see-through status bar, the given view (if any) at the top. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
