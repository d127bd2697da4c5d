package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for youth banner's ImageLoader (not served by any registry): {@code a(context, path, view)} puts one image into a page. */
public abstract class a_2 {
    public abstract void a(Context context, Object path, ImageView imageView);
}
