/*
 * Settings screen that shows the stored user's nickname, avatar, payment-account status and image
 * cache size, and handles avatar change, cache clearing and logout. initView reads the user JSON
 * from SpUtil on every resume. A new avatar comes from the camera or the gallery and goes through
 * the system crop activity into a fixed file in the external cache dir. The result is sent to the
 * server as Base64, and on success the user info is fetched again, saved and shown. Cache clearing
 * runs on a worker thread and reports back through mHandler.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.litesuits.common.io.FileUtils;
import com.litesuits.common.utils.FileUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.callback.ResultCallback;
import com.brilelor.wwd.redpag.common.Constant;
import com.brilelor.wwd.redpag.common.Url;
import com.brilelor.wwd.redpag.model.DataWrapper;
import com.brilelor.wwd.redpag.model.mine.UserModel;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.DialogUtil;
import com.brilelor.wwd.redpag.utils.OkHttpUtil;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.ypk.ykplib.utils.LogUtil;
import com.ypk.ykplib.utils.SpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

import org.litepal.LitePal;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tv_cache)
    TextView mCacheTv;
    @BindView(R.id.img_profile_photo)
    CircleImageView mProfilePhotoImg;
    @BindView(R.id.layout_change_photo)
    View mChangePhotoView;
    @BindView(R.id.tv_alipay)
    TextView mAlipayTv;
    @BindView(R.id.tv_nickname)
    TextView mNicknameTv;

    /**
     * Request codes for the three startActivityForResult calls; onActivityResult dispatches on
     * them.
     */
    private static final int REQUEST_CODE_ALBUM = 10;
    private static final int REQUEST_CODE_TAKE_PHOTO = 11;
    private static final int REQUEST_CODE_CROP_PICTURE = 12;
    /**
     * 清除缓存完成
     */
    private static final int MSG_CLEAR_FINISH = 2;

    /**
     * Crop output file; changeProfileImg reads the picture back from this same name.
     */
    private final String IMG_PROFILE_PHOTO = "profile_photo.jpg";
    /**
     * Camera output file, which is later fed into the crop step.
     */
    private final String TEMP_PROFILE_PHOTO = "temp_profile_photo.jpg";
    /**
     * Set only when initView finds a stored user. It supplies the uid for the upload and is passed
     * to the payment-account screen.
     */
    private UserModel mUserModel;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the nickname or payment screens show when the
        // user returns.
        initView();
    }
    final String[] permissions = {Manifest.permission.CAMERA};
    @PermissionYes(107)
    private void getPermissionYes(List<String> grantedPermissions) {


    }

    @PermissionNo(107)
    private void getPermissionNo(List<String> deniedPermissions) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Requests the camera permission under code 107; both of its callbacks have empty bodies.
        AndPermission.with(this).requestCode(107).permission(permissions).callback(this).send();
    }

    private void initView() {
        String json = SpUtil.getString(Constant.USER_INFO);
        UserModel userModel = new Gson().fromJson(json, UserModel.class);
        // Gson returns null for a null or empty stored string, and then all views are left
        // unchanged.
        if (userModel == null) {
            return;
        }
        mUserModel = userModel;
        if (TextUtils.isEmpty(userModel.getAlipay_acct().trim())) {
            mAlipayTv.setText("未绑定");
        } else {
            mAlipayTv.setText("已绑定");
        }
        File photoCacheDir = Glide.getPhotoCacheDir(this);
        String cacheSize = FileUtil.formatFileSizeToString(FileUtils.sizeOfDirectory(photoCacheDir));
        if (cacheSize.startsWith(".")) {
            cacheSize = "0.0B";
        }
        mCacheTv.setText(cacheSize);
        mNicknameTv.setText(userModel.getNickname());

        Glide.with(this).load(userModel.getAvatar()).into(mProfilePhotoImg);
    }

    @OnClick({R.id.img_back, R.id.tv_change_photo, R.id.layout_change_photo, R.id.tv_take_pic, R.id.tv_open_album, R.id.tv_cancel,
            R.id.rl_nickname, R.id.rl_change_pwd, R.id.rl_bind_alipay, R.id.rl_clear_cache, R.id.tv_log_out, R.id.img_profile_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The text and the photo both open the change-photo panel. Tapping the panel's
            // background or any of its buttons hides it again.
            case R.id.tv_change_photo:
            case R.id.img_profile_photo:
                mChangePhotoView.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_change_photo:
                mChangePhotoView.setVisibility(View.GONE);
                break;
            case R.id.tv_take_pic:
                mChangePhotoView.setVisibility(View.GONE);
                takePic();
                break;
            case R.id.tv_open_album:
                mChangePhotoView.setVisibility(View.GONE);
                openAlbum();
                break;
            case R.id.tv_cancel:
                mChangePhotoView.setVisibility(View.GONE);
                break;
            case R.id.rl_nickname:
                ChangeNicknameActivity.start(this);
                break;
            case R.id.rl_change_pwd:
                ChangePwdActivity.start(this);
                break;
            case R.id.rl_bind_alipay:
                BindAlipayActivity.start(this, mUserModel);
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.tv_log_out:
                logOut();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a cancelled pick or crop leaves the old avatar in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    // The gallery returns the chosen picture as the result intent's data URI.
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    // The camera wrote to the file named in takePic's EXTRA_OUTPUT, so the URI is
                    // rebuilt from that name.
                    Uri imageUri = Uri.fromFile(new File(getExternalCacheDir(), TEMP_PROFILE_PHOTO));
                    startPhotoZoom(imageUri);
                    break;
                case REQUEST_CODE_CROP_PICTURE:
                    // The crop wrote its output to IMG_PROFILE_PHOTO through EXTRA_OUTPUT, so
                    // nothing is read from data.
                    changeProfileImg();
                    break;
            }
        }
    }

    /**
     * 修改头像
     */
    private void changeProfileImg() {
        File file = new File(getExternalCacheDir(), IMG_PROFILE_PHOTO);
        String path = file.getAbsolutePath();
        LogUtil.d(path + "," + file.exists());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A crop app may report OK without writing the picture; then there is nothing to send.
        if (bitmap == null) {
            return;
        }
        // Re-encodes the requested 200 by 200 crop as JPEG at quality 100 before the Base64 step.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        byte[] bytes = stream.toByteArray();

        LogUtil.d(String.valueOf(bytes.length) + "length");
        // Base64.DEFAULT inserts line breaks. The text is sent as it is, with .jpg appended, in
        // the avatar form field, together with the uid and the stored login token.
        String base64 = new String(Base64.encode(bytes, Base64.DEFAULT));
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", mUserModel.getUid())
                .add("avatar", base64 + ".jpg")
                .add("login_token", SpUtil.getString(Constant.LOGIN_TOKEN));
        OkHttpUtil.post(Url.UPDATE_USERINFO, builder, new ResultCallback<DataWrapper>() {
            @Override
            public void success(DataWrapper o) {
                // Only a successful response triggers the profile reload; finish has an empty
                // body.
                changePhotoSuccess();
            }

            @Override
            public void finish() {

            }
        });
        // The encoded bytes are already in the form body, so the bitmap is not needed for the
        // request.
        bitmap.recycle();
    }

    /**
     * 修改头像成功
     */
    private void changePhotoSuccess() {
        ToastUtil.makeText("修改成功");
        String uid = SpUtil.getString(Constant.UID);
        String login_token = SpUtil.getString(Constant.LOGIN_TOKEN);
        // The uid is appended directly after GET_USER_INFO and followed by &login_token=, so that
        // URL has to end where the uid value goes.
        OkHttpUtil.get(Url.GET_USER_INFO + uid + "&login_token=" + login_token, new ResultCallback<DataWrapper<UserModel>>() {
            @Override
            public void success(DataWrapper<UserModel> userModelDataWrapper) {
                UserModel userModel = userModelDataWrapper.getData();
                // The fresh user JSON replaces the stored copy, so initView picks up the new
                // avatar URL.
                SpUtil.put(Constant.USER_INFO, new Gson().toJson(userModel));
                refreshUser();
            }

            @Override
            public void finish() {

            }
        });

    }

    /**
     * 刷新用户信息
     */
    private void refreshUser() {
        initView();
    }

    /**
     * 拍照上传头像
     */
    private void takePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An old temp file is deleted so the camera writes a new one; if no file exists, an empty
        // one is created first.
        File file = new File(getExternalCacheDir(), TEMP_PROFILE_PHOTO);
        if (file.exists()) {
            file.delete();
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * Starts the system crop activity on the given image. It asks for a square 200 by 200 JPEG to
     * be written to IMG_PROFILE_PHOTO rather than returned in the intent.
     */
    public void startPhotoZoom(Uri uri) {
        File cropFile = new File(getExternalCacheDir(), IMG_PROFILE_PHOTO);

        Uri cropUri = Uri.fromFile(cropFile);
        try {
            // Any earlier crop is removed and an empty file is created, so the target exists
            // before the crop activity writes to it.
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // aspectX,aspectY是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX，outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        // From Android N on, this flag gives the receiving app read access to the source URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                .toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CODE_CROP_PICTURE);
    }


    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CLEAR_FINISH) {
                // The size label is cleared rather than recomputed; the next initView fills it in
                // again.
                mCacheTv.setText("");
                ToastUtil.makeText("清除成功");
            }
        }
    };

    private void showClearCacheDialog() {
        DialogUtil.showDialog(this, "提示", "确认清除缓存吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCache();
            }
        });
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Glide's clearDiskCache has to run off the main thread, so this work runs in a
                // new thread.
                Glide.get(SettingsActivity.this).clearDiskCache();
                mHandler.sendEmptyMessage(MSG_CLEAR_FINISH);

                // 清空数据库缓存文件
                LitePal.deleteDatabase("redpig.db");
            }
        };
        new Thread(task).start();
    }

    /**
     * 退出
     */
    private void logOut() {
        DialogUtil.showDialog(this, "提示", "确定退出吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the analytics user session before the local data is wiped.
                MobclickAgent.onProfileSignOff();
                // These two values are saved before clearAll and written back afterwards, so they
                // survive logout. Everything else is removed, including USER_INFO and LOGIN_TOKEN.
                String accessToken = SpUtil.getString(Constant.ACCESS_TOKEN);
                String mobile = SpUtil.getString(Constant.MOBILE);
                SpUtil.clearAll();
                SpUtil.put(Constant.ACCESS_TOKEN, accessToken);
                SpUtil.put(Constant.MOBILE, mobile);
                finish();
            }
        });
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open change-photo panel; only a second press leaves the screen.
        if (mChangePhotoView.getVisibility() == View.VISIBLE) {
            mChangePhotoView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
