// Stand-in for cn.sharesdk's onekeyshare.OnekeyShare (not served): a share sheet that reaches no
// sharing service. show() hands nothing on; it logs what it would share.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/**
 * The share sheet. show() shares nothing: it writes the image it would share to the log. It may be
 * called from any thread.
 */
public class OnekeyShare {

    private static final String TAG = "OnekeyShare";

    private String mImagePath;
    private String mImageUrl;

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void show(Context context) {
        String image = mImagePath != null ? mImagePath : mImageUrl;
        Log.i(TAG, "would share image " + image);
        System.out.println("OnekeyShare: would share image " + image);
    }
}
