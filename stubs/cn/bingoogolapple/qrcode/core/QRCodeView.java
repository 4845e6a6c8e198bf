// Stand-in for cn.bingoogolapple.qrcode's core.QRCodeView (not served): the camera view that
// scans codes. There is no camera here: the "camera" is a still image whose path the system
// property redpag.scan.image names.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The scanning view. startCamera shows the still image named by the system property
 * redpag.scan.image as the camera picture; startSpot decodes it (through the subclass's decoder)
 * and tells the delegate on the main thread: onScanQRCodeSuccess with the text, or
 * onScanQRCodeOpenCameraError when no image is named, it can't be read, or no code is found in
 * it. stopCamera and onDestroy drop a result not yet delivered.
 */
public abstract class QRCodeView extends FrameLayout {

    /** The system property naming the image that stands for the camera picture. */
    private static final String SCAN_IMAGE_PROPERTY = "redpag.scan.image";

    /**
     * Told what a scan found.
     */
    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mPreview;
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private Bitmap mPicture;
    private boolean mCameraOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    /** "Opens the camera": reads the named image and shows it; nothing is shown when there is none. */
    public void startCamera() {
        mCameraOn = true;
        String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        mPicture = TextUtils.isEmpty(path) ? null : readPicture(path);
        mPreview.setImageBitmap(mPicture);
    }

    /** Decodes the camera picture now and posts the outcome to the delegate on the main thread. */
    public void startSpot() {
        if (!mCameraOn) {
            startCamera();
        }
        final String result = mPicture == null ? null : decode(mPicture);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate == null || !mCameraOn) {
                    return;
                }
                if (result == null) {
                    mDelegate.onScanQRCodeOpenCameraError();
                } else {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /** "Closes the camera": clears the picture and drops any result not yet delivered. */
    public void stopCamera() {
        mCameraOn = false;
        mHandler.removeCallbacksAndMessages(null);
        mPreview.setImageBitmap(null);
        mPicture = null;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** The image at the path, or null when it can't be read. */
    private static Bitmap readPicture(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // The picture is already read.
                }
            }
        }
    }

    /** The text of the code found in the picture, or null when there is none. */
    protected abstract String decode(Bitmap picture);
}
