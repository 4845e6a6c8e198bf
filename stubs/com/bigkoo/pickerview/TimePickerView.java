// Stand-in for com.bigkoo.pickerview's TimePickerView (not served): a dialog to pick a year and a
// month within a range, whose confirm button hands the picked date to an OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog with a year and a month wheel (as the type flags turn them on) held within the
 * range date, with cancel and confirm. The picked date is the first of the month at 00:00; the day
 * and time flags are not offered (the app turns on only year and month).
 */
public class TimePickerView {

    /** Told the picked date and the confirm button that was pressed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;
    private Dialog mDialog;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private Dialog createDialog() {
        Context context = mBuilder.mContext;
        Calendar start = mBuilder.mStartDate;
        Calendar end = mBuilder.mEndDate;
        // Opens on today, held within the range.
        Calendar initial = Calendar.getInstance();
        if (start != null && initial.before(start)) {
            initial = (Calendar) start.clone();
        }
        if (end != null && initial.after(end)) {
            initial = (Calendar) end.clone();
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = makeButton(context, mBuilder.mCancelText);
        TextView submit = makeButton(context, mBuilder.mSubmitText);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYearPicker = new NumberPicker(context);
        mYearPicker.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        mYearPicker.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        mYearPicker.setValue(initial.get(Calendar.YEAR));
        mYearPicker.setWrapSelectorWheel(false);
        mMonthPicker = new NumberPicker(context);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        updateMonthRange();
        mMonthPicker.setValue(initial.get(Calendar.MONTH) + 1);
        mMonthPicker.setWrapSelectorWheel(false);
        mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthRange();
            }
        });
        if (mBuilder.mType[0]) {
            wheels.addView(mYearPicker);
            wheels.addView(makeLabel(context, "年"));
        }
        if (mBuilder.mType[1]) {
            wheels.addView(mMonthPicker);
            wheels.addView(makeLabel(context, "月"));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mListener != null) {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
                    mBuilder.mListener.onTimeSelect(picked.getTime(), v);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    /** Limits the month wheel to the months of the chosen year that lie within the range. */
    private void updateMonthRange() {
        int year = mYearPicker.getValue();
        Calendar start = mBuilder.mStartDate;
        Calendar end = mBuilder.mEndDate;
        int min = start != null && year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int max = end != null && year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        int value = Math.max(min, Math.min(max, mMonthPicker.getValue()));
        mMonthPicker.setMinValue(min);
        mMonthPicker.setMaxValue(max);
        mMonthPicker.setValue(value);
    }

    private static TextView makeButton(Context context, String text) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextSize(16);
        button.setTextColor(0xFF333333);
        button.setText(text);
        return button;
    }

    private static TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setTextColor(0xFF333333);
        label.setText(text);
        return label;
    }

    /** Collects the picker's settings; build() makes the picker. */
    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};
        private String mSubmitText = "确定";
        private String mCancelText = "取消";
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Which wheels show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        /** The earliest and latest dates that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
