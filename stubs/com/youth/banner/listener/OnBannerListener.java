// Stand-in for com.youth.banner's OnBannerListener (not served): told which picture of a Banner
// was tapped.
package com.youth.banner.listener;

/**
 * Told the 0-based position of the banner picture the user tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
