/*
 * Binds the price screen's seven view fields by id, wires the next button's click to
 * onViewClicked, and nulls the fields again on unbind. findRequiredView fails with the given
 * description when an id is absent from the layout. castView fails when the found view does not
 * match the field's type, so the layout and the fields must stay in step.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.dpizarro.uipicker.library.picker.PickerUI;

public class PricesFragment$$ViewBinder<T extends com.zennera.pardakht.ui.fragment.first.child.PricesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.wpPrice, "field 'wpPrice'");
    target.wpPrice = finder.castView(view, R.id.wpPrice, "field 'wpPrice'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. This keeps one quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pbFeatured, "field 'pbFeatured'");
    target.pbFeatured = finder.castView(view, R.id.pbFeatured, "field 'pbFeatured'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'");
    target.mPickerUI = finder.castView(view, R.id.picker_ui_view, "field 'mPickerUI'");
  }

  /**
   * The click listener stays attached to the view; only the fragment's references are cleared
   * here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.llContainer = null;
    target.wpPrice = null;
    target.tvNext = null;
    target.pbFeatured = null;
    target.tvPrice = null;
    target.mPickerUI = null;
  }
}
