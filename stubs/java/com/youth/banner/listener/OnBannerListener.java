// Stand-in for Banner 1.4.x's OnBannerListener (com.youth.banner): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
