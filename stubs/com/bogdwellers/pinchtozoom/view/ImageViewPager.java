// Stand-in for pinchtozoom's ImageViewPager (the library is not served): a plain ViewPager for the
// PDF viewer's pages; each page's pinch zoom is the app's own touch listener (touch.PageTouchListener).
package com.bogdwellers.pinchtozoom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
