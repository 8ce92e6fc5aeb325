/*
 * Connects a ChargeFragment's annotated fields to the views under a given layout root, then clears
 * them again. bind looks up each required id through the Finder, casts the view to the field's
 * type and stores it. It also gives the next button a debounced click that calls onViewClicked.
 * unbind nulls the same nine fields, so the fragment holds no views once its view is torn down.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennera.pardakht.R;

public class ChargeFragment$$ViewBinder<T extends ChargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, rather than returning null, when the id is missing under
   * source; the description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ivSimNum, "field 'ivSimNum'");
    target.ivSimNum = finder.castView(view, R.id.ivSimNum, "field 'ivSimNum'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.ivHamrah, "field 'ivHamrah'");
    target.ivHamrah = finder.castView(view, R.id.ivHamrah, "field 'ivHamrah'");
    view = finder.findRequiredView(source, R.id.ivIrancell, "field 'ivIrancell'");
    target.ivIrancell = finder.castView(view, R.id.ivIrancell, "field 'ivIrancell'");
    view = finder.findRequiredView(source, R.id.ivRightel, "field 'ivRightel'");
    target.ivRightel = finder.castView(view, R.id.ivRightel, "field 'ivRightel'");
    view = finder.findRequiredView(source, R.id.ivTalia, "field 'ivTalia'");
    target.ivTalia = finder.castView(view, R.id.ivTalia, "field 'ivTalia'");
    // This view is both stored in tvNext and given a click listener, so its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one is handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ivGetContact, "field 'ivGetContact'");
    target.ivGetContact = finder.castView(view, R.id.ivGetContact, "field 'ivGetContact'");
  }

  /**
   * Reached from onDestroyView through ButterKnife.unbind; afterwards every bound field is null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivSimNum = null;
    target.etNumber = null;
    target.ivHamrah = null;
    target.ivIrancell = null;
    target.ivRightel = null;
    target.ivTalia = null;
    target.tvNext = null;
    target.ivGetContact = null;
  }
}
