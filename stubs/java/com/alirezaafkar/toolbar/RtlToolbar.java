package com.alirezaafkar.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.zennera.pardakht.R;

/**
 * Stand-in for the RtlToolbar library (not served here): a support Toolbar laid out right to left
 * that shows the menu named by its optionsMenu layout attribute.
 */
public class RtlToolbar extends Toolbar {

    public RtlToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_RTL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtlToolbar);
        int menu = a.getResourceId(R.styleable.RtlToolbar_optionsMenu, 0);
        a.recycle();
        if (menu != 0) inflateMenu(menu);
    }
}
