/*
 * Stands in for com.youth.banner.listener.OnBannerListener of the youth Banner library.
 */
package com.youth.banner.listener;

/**
 * Told the position (in the image list) of the banner page that was clicked.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
