/*
 * Scans a QR code with the ZBar camera view and returns the invite code it holds to the calling
 * activity. init wires the scan view, styles the status bar and requests permissions under code
 * 106, and the granted callback starts the camera and scanning. onStop stops the camera, and
 * onRestart starts it again if the permissions are still held. A successful scan vibrates, then
 * parses the text as JSON. If the JSON has an invite_code string, that code becomes the extra of a
 * RESULT_OK result and the screen finishes.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;
import com.brilelor.wwd.redpag.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.viewfinder_view)
    ZBarView zBarView;
    /**
     * After init this refers to the same view as zBarView, and every camera call goes through it.
     */
    QRCodeView mQRCodeView;

    @BindView(R.id.scantitle)
    View mTitleView;

    final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * AndPermission calls this method on this object because init registered it as the callback.
     * The 106 must match the request code used in init.
     */
    @PermissionYes(106)
    private void getPermissionYes(List<String> grantedPermissions) {
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @PermissionNo(106)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.makeText("获取权限失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    @OnClick(R.id.scan_bk)
    public void onClick(View view) {
        // Fades the clicked view in from fully transparent before the switch acts on it.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).start();
        switch (view.getId()) {
            case R.id.scan_bk: finish(); break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The scan box is shown on every start, but the camera itself is started from the
        // permission callback, and again in onRestart.
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back, the camera that onStop stopped starts again once the permission is held.
        if (AndPermission.hasPermission(this, permissions)) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void init(final Bundle savedInstanceState) {
        mQRCodeView = zBarView;
        mQRCodeView.setDelegate(this);
        mQRCodeView.getScanBoxView().setTipText("将二维码放入框内，即可自动扫描");
        mQRCodeView.getScanBoxView().setTipTextColor(getResources().getColor(R.color.colorAccent));

        StatusBarUtil.setTranslucentForImageView(this, 0, mTitleView);
        StatusBarUtil.setColorNoTranslucent(this, 0);
        // The request is asynchronous, so scanning only begins once getPermissionYes runs.
        AndPermission.with(this).requestCode(106).permission(permissions).callback(this).send();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        if (TextUtils.isEmpty(result)) {

        }else {
            try {
                // Text that is not a JSON object, or that has no invite_code string, throws
                // JSONException. The stack trace is printed and the screen stays open. For
                // example, {"invite_code":"ABC"} gives the caller an extra invite_code = ABC.
                JSONObject jsonObject = new JSONObject(result);
                String invite_code = jsonObject.getString("invite_code");
                Intent in = new Intent();
                in.putExtra("invite_code", invite_code);
                ScanActivity.this.setResult(Activity.RESULT_OK, in);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scan;
    }
}
