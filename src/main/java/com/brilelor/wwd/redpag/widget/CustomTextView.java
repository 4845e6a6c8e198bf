/*
 * Builds the toast's text view in code, with padding and corner radius scaled from a 12 dp base.
 */
package com.brilelor.wwd.redpag.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * The toast's text: white on a dark rounded panel.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        // At density 2 this is 24 px at the sides, 12 px top and bottom, with 12 px corners.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC leaves the black panel partly see-through.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        setBackground(background);
    }
}
