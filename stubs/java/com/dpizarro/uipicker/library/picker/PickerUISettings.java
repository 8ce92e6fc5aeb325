/*
 * The builder fills one settings object in place, and build() returns that same object.
 */
package com.dpizarro.uipicker.library.picker;

import java.util.List;

/**
 * Stand-in for the UIPicker library (not served here): the settings that PickerUI.setSettings
 * applies. Blur is not drawn.
 */
public class PickerUISettings {
    List<String> items;
    int backgroundColor;
    boolean autoDismiss;
    boolean itemsClickables;

    public static class Builder {
        private final PickerUISettings settings = new PickerUISettings();

        public Builder withItems(List<String> items) {
            settings.items = items;
            return this;
        }

        public Builder withBackgroundColor(int color) {
            settings.backgroundColor = color;
            return this;
        }

        public Builder withAutoDismiss(boolean autoDismiss) {
            settings.autoDismiss = autoDismiss;
            return this;
        }

        public Builder withItemsClickables(boolean itemsClickables) {
            settings.itemsClickables = itemsClickables;
            return this;
        }

        public Builder withUseBlur(boolean useBlur) {
            return this;
        }

        public PickerUISettings build() {
            return settings;
        }
    }
}
