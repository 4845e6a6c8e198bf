// Stand-in for org.litepal's crud.callback.SaveCallback (not served): told when a saveAllAsync ends.
package org.litepal.crud.callback;

/**
 * Receives the outcome of DataSupport.saveAllAsync: true when every object was stored.
 */
public interface SaveCallback {

    void onFinish(boolean success);
}
