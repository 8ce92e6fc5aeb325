/*
 * Connects the views of the internet plan layout to the matching fields of InternetPlanFragment
 * through ButterKnife. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target. The tvNext view also gets a click listener that forwards to
 * onViewClicked. unbind clears every field that bind set, so it belongs after bind, once the view
 * is gone.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.support.v7.widget.RecyclerView;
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

public class InternetPlanFragment$$ViewBinder<T extends InternetPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the layout has no
    // view with this id, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.wpPrice, "field 'wpPrice'");
    target.wpPrice = finder.castView(view, R.id.wpPrice, "field 'wpPrice'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    // DebouncingOnClickListener ignores repeated taps until the current click has been handled, so
    // onViewClicked runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pbFeatured, "field 'pbFeatured'");
    target.pbFeatured = finder.castView(view, R.id.pbFeatured, "field 'pbFeatured'");
    view = finder.findRequiredView(source, R.id.tvPlan, "field 'tvPlan'");
    target.tvPlan = finder.castView(view, R.id.tvPlan, "field 'tvPlan'");
    view = finder.findRequiredView(source, R.id.rvPlan, "field 'rvPlan'");
    target.rvPlan = finder.castView(view, R.id.rvPlan, "field 'rvPlan'");
    view = finder.findRequiredView(source, R.id.pbList, "field 'pbList'");
    target.pbList = finder.castView(view, R.id.pbList, "field 'pbList'");
    view = finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'");
    target.mPickerUI = finder.castView(view, R.id.picker_ui_view, "field 'mPickerUI'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed views be collected; callers that can run afterwards,
    // such as network callbacks, must check for null before touching them.
    target.toolbar = null;
    target.llContainer = null;
    target.wpPrice = null;
    target.tvNext = null;
    target.pbFeatured = null;
    target.tvPlan = null;
    target.rvPlan = null;
    target.pbList = null;
    target.mPickerUI = null;
  }
}
