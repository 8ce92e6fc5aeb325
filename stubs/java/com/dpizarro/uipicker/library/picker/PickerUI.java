package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the UIPicker library (not served here): a panel that lists items, shown and hidden
 * by slide(). A click on an item reports it when items are clickable, and closes the panel when
 * auto-dismiss is on.
 */
public class PickerUI extends LinearLayout {
    private List<String> items;
    private boolean itemsClickables = true;
    private boolean autoDismiss = true;
    private PickerUIItemClickListener listener;

    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setItems(Context context, List<String> items) {
        this.items = items;
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!itemsClickables) return;
                    if (listener != null) listener.onItemClickPickerUI(getId(), position, PickerUI.this.items.get(position));
                    if (autoDismiss) slide();
                }
            });
            addView(item);
        }
    }

    public void setItemsClickables(boolean itemsClickables) {
        this.itemsClickables = itemsClickables;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    public void setSettings(PickerUISettings settings) {
        setItems(getContext(), settings.items);
        setBackgroundColor(settings.backgroundColor);
        setAutoDismiss(settings.autoDismiss);
        setItemsClickables(settings.itemsClickables);
    }

    public boolean isPanelShown() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows or hides the panel at once; the library slides it in and out with an animation.
     */
    public void slide() {
        setVisibility(isPanelShown() ? GONE : VISIBLE);
    }

    /** Toggles the panel; opening it marks the item at position as the selected one. */
    public void slide(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        slide();
    }
}
