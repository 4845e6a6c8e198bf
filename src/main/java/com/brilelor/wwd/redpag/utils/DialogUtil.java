/*
 * Builds and shows the app's dialogs: confirm/cancel alerts, a custom hint box, an update prompt
 * that cannot be dismissed, a transparent loading overlay, a QR card with the user's invite
 * details, and a prompt that offers to search clipboard text. Every builder calls show itself, so
 * callers keep the returned dialog only in order to dismiss it. showMaDialog passes a JSON string
 * to EncodeUtils.encodeAsBitmap, sized through DisplayUtil.dip2px. showCopy takes its text from
 * getTextFromClip, which also empties the clipboard, and on confirm opens SearchResultActivity
 * with that text.
 */
package com.brilelor.wwd.redpag.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.home.SearchResultActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class DialogUtil
{

    /**
     * The short overloads chain down to the five-argument form, filling in null for each listener
     * left out. A button with a null listener still closes the dialog.
     */
    public static AlertDialog showDialog(Context context, String title,
                                         String msg)
    {
        return showDialog(context, title, msg, null);
    }

    public static Dialog showHintDialog(Context context, String msg)
    {
        // Delegates with a fixed default title.
        return showHintDialog(context, "提示", msg);
    }

    public static Dialog showHintDialog(Context context, String title, String
            msg)
    {
        // Uses the default dialog theme and the dialog_hint layout. The confirm button only
        // dismisses the dialog and runs no callback.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View
                .OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_title.setText(title);
        tv_msg.setText(msg);
        // A null or empty message hides the message view, leaving only the title. The title is not
        // checked.
        if (TextUtils.isEmpty(msg))
        {
            tv_msg.setVisibility(View.GONE);
        }
        dialog.show();
        return dialog;
    }

    public static AlertDialog showDialog(Context context, String title,
                                         String msg, DialogInterface
                                                 .OnClickListener onClickListener)
    {
        return showDialog(context, title, msg, onClickListener, null);
    }

    public static AlertDialog showDialog(Context context, String title,
                                         String msg, DialogInterface
                                                 .OnClickListener
                                                 onClickListener, DialogInterface
                                                 .OnClickListener cancelListener)
    {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(msg).setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", cancelListener).create();
        // Only taps outside the dialog are ignored. The back key can still cancel it, because
        // setCancelable keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showUpdateDialog(Context context, String title,
                                               String msg, DialogInterface
                                                       .OnClickListener
                                                       onClickListener)
    {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(msg).setPositiveButton("确定", onClickListener).create();
        dialog.setCanceledOnTouchOutside(false);
        // Both outside taps and the back key are blocked, so the single confirm button is the only
        // way out.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Clearing the dim flag and using a transparent window background leaves only the layout's own
     * content over the screen. The caller must dismiss it.
     */
    public static Dialog showLoading(Context context)
    {
        Dialog loadingDialog = new Dialog(context, R.style.mdialog);
        loadingDialog.setContentView(R.layout.loading);
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_DIM_BEHIND);
        loadingDialog.setCanceledOnTouchOutside(false);
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        loadingDialog.getWindow().setBackgroundDrawable(d);
        loadingDialog.show();
        return loadingDialog;
    }

    public static Dialog showMaDialog(Context context, final UserModel userModel)
    {
        final Dialog dialog = new Dialog(context, R.style.mdialog);

        // Example: a 1080x1920 screen gives a card 864 px wide and 960 px tall.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int deviceHeight = metrics.heightPixels;
        int deviceWidth = metrics.widthPixels;
        int height = deviceHeight / 2;
        double dialogWidth = 0.8 * deviceWidth;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) dialogWidth,
                height);

        LayoutInflater inflater = LayoutInflater.from(context);
        dialog.setContentView(inflater.inflate(R.layout.ma_dialog, null),
                params);
        CircleImageView icon = dialog.findViewById(R.id
                .madialog_icon);
        ImageView close = dialog.findViewById(R.id
                .madialog_close);
        TextView name = dialog.findViewById(R.id
                .madialog_name);
        TextView inviteCode = dialog.findViewById(R.id
                .madialog_pazar);
        ImageView qrCode = dialog.findViewById(R.id
                .madialog_ma);

        // A JSONException from put is caught and ignored, and the QR code then encodes whatever
        // keys were added before it.
        JSONObject qrcon = new JSONObject();
        try
        {
            qrcon.put("uid", userModel.getUid());
            qrcon.put("invite_code", userModel.getInvite_code());
            qrcon.put("mobile", userModel.getMobile());

        }
        catch (Exception e)
        {
        }
        // A 300 dp square. If encodeAsBitmap returns null, the image view is left empty.
        int qrWidth = DisplayUtil.dip2px(context, 300);
        int qrHeight = DisplayUtil.dip2px(context, 300);
        qrCode.setImageBitmap(EncodeUtils.encodeAsBitmap(qrcon.toString(), qrWidth, qrHeight));

        // The avatar is loaded only when its URL is non-empty. Otherwise the layout's default
        // image stays.
        if (!TextUtils.isEmpty(userModel.getAvatar()))
        {
            Glide.with(context).load(userModel.getAvatar()).into(icon);
        }
        name.setText(userModel.getNickname());
        inviteCode.setText("邀请码:" + userModel.getInvite_code());

        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        // Unlike the alerts above, a tap outside closes this card.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Filters the clipboard text before offering a search. Text is skipped when it is empty, when
     * it contains the fullwidth sign ￥, or when its length is outside 11 to 60. For example, 10
     * characters is rejected and 11 passes. The clipboard is cleared while being read, even when
     * the text is then rejected, so the same text is not offered again.
     */
    public static void showCopy(final Activity context)
    {
        final String txt = getTextFromClip(context);

        if (TextUtils.isEmpty(txt))
        {
            return;
        }

        if (txt.contains("￥"))
        {
            return;
        }
        if (txt.length() >= 6 && txt.length() <= 10)
        {
            return;
        }

        if (txt.length() < 6)
        {
            return;
        }
        if (txt.length() > 60)
        {
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.mdialog);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.copy_dialog, null);
        TextView titletext = view
                .findViewById(R.id.copy_dialog_title);
        TextView cancelbtn = view
                .findViewById(R.id.copy_dialog_cancle);
        TextView okbtn = view
                .findViewById(R.id.copy_dialog_ok);

        titletext.setText(txt);

        // findViewById on a view whose id matches returns that view, so the listener is attached
        // to cancelbtn itself.
        cancelbtn.findViewById(R.id.copy_dialog_cancle).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The fade runs from transparent to opaque over 300 ms on the tapped view
                        // while the dialog closes.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                                View.ALPHA, 0f, 1f);
                        animator.setDuration(300).start();
                        dialog.dismiss();
                    }
                });

        okbtn.findViewById(R.id.copy_dialog_ok).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                                View.ALPHA, 0f, 1f);
                        animator.setDuration(300).start();
                        dialog.dismiss();

                        // An existing SearchResultActivity is finished before a new one is
                        // started, so a second results screen does not pile up on the stack.
                        if (context instanceof SearchResultActivity)
                        {
                            context.finish();
                        }

                        SearchResultActivity.start(context,
                                txt, 0, true);
                    }
                });

        // The width is 80% of the screen and the height wraps the content, e.g. 864 px on a 1080
        // px wide screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int deviceWidth = metrics.widthPixels;
        double dialogWidth = 0.8 * deviceWidth;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view, params);

        dialog.show();
    }

    /**
     * Returns an empty string when there is no primary clip or its first item has no text, for
     * example a URI-only clip.
     */
    public static String getTextFromClip(Context context)
    {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        if (!cmb.hasPrimaryClip())
        {
            return "";
        }

        ClipData primaryClip = cmb.getPrimaryClip();

        if (primaryClip.getItemAt(0).getText() == null)
        {
            return "";
        }

        String txt = primaryClip.getItemAt(0).getText().toString();

        // Replacing the clip with an empty plain-text clip means each copied text is read only
        // once.
        cmb.setPrimaryClip(ClipData.newPlainText(null, ""));

        return txt;
    }
}
