package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the WheelPicker library (not served here): shows the item at its current position,
 * the first one of the data.
 */
public class WheelPicker extends TextView {
    private int currentItemPosition;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        // Always returns to item 0 here, because nothing scrolls; in the library the user turns
        // the wheel to change the position.
        currentItemPosition = 0;
        setText(data.isEmpty() ? "" : String.valueOf(data.get(currentItemPosition)));
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }
}
