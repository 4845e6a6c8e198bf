// Stand-in for cn.sharesdk's onekeyshare.OnekeyShare (not served): a share sheet that reaches no
// sharing service. show() hands nothing on; it logs what it would share and keeps it.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/**
 * The share sheet. show() shares nothing: it writes the image path it would share to the log and
 * keeps this share in sLastShown, where tests can read it. It may be called from any thread.
 */
public class OnekeyShare {

    private static final String TAG = "OnekeyShare";

    /** The last share show() was called on, or null before any. */
    public static volatile OnekeyShare sLastShown;

    private String mImagePath;
    private String mImageUrl;

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void show(Context context) {
        String image = mImagePath != null ? mImagePath : mImageUrl;
        Log.i(TAG, "would share image " + image);
        System.out.println("OnekeyShare: would share image " + image);
        sLastShown = this;
    }
}
