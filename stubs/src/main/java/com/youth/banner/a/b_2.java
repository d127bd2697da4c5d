package com.youth.banner.a;

/** Stand-in for youth banner's OnBannerListener (not served by any registry): {@code a(position)} on a click on a page. */
public interface b_2 {
    void a(int position);
}
