// Stand-in for org.litepal's save executor (not served): what DataSupport.saveAllAsync returns.
package org.litepal.crud;

import org.litepal.crud.callback.SaveCallback;

/**
 * The outcome of a saveAllAsync. The save has already run when this exists, so listen tells the
 * callback at once, on the caller's thread.
 */
public class SaveExecutor {

    private final boolean mSuccess;

    SaveExecutor(boolean success) {
        mSuccess = success;
    }

    public void listen(SaveCallback callback) {
        if (callback != null) {
            callback.onFinish(mSuccess);
        }
    }
}
