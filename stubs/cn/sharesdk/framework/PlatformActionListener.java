// Stand-in for cn.sharesdk's framework.PlatformActionListener (not served): the outcome of a
// share on a platform.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a share on a platform ended. The stand-in share sheet reaches no platform, so nothing
 * calls these.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
