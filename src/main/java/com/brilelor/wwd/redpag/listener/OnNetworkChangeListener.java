/*
 * Callback contract with one method for each network connect or disconnect transition.
 */
package com.brilelor.wwd.redpag.listener;

/**
 * @desc: 网络变化监听
 */
public interface OnNetworkChangeListener {
    void onNetworkConnected();

    void onNetworkDisConnected();
}
