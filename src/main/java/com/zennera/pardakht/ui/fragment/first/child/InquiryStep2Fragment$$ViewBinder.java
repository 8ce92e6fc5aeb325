/*
 * Connects the six view fields of an InquiryStep2Fragment (the toolbar, two checkboxes and three
 * text views) to the views in its layout, and later clears them. For each id, bind calls
 * findRequiredView, which fails with the quoted description when the id is absent, and then
 * castView to assign the view to the typed field. unbind sets the same six fields back to null.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;

import butterknife.ButterKnife;

import com.zennera.pardakht.R;

public class InquiryStep2Fragment$$ViewBinder<T extends com.zennera.pardakht.ui.fragment.first.child.InquiryStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cbFullTerm, "field 'cbFullTerm'");
    target.cbFullTerm = finder.castView(view, R.id.cbFullTerm, "field 'cbFullTerm'");
    view = finder.findRequiredView(source, R.id.cbMidTerm, "field 'cbMidTerm'");
    target.cbMidTerm = finder.castView(view, R.id.cbMidTerm, "field 'cbMidTerm'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.tvFullTerm, "field 'tvFullTerm'");
    target.tvFullTerm = finder.castView(view, R.id.tvFullTerm, "field 'tvFullTerm'");
    view = finder.findRequiredView(source, R.id.tvMidTerm, "field 'tvMidTerm'");
    target.tvMidTerm = finder.castView(view, R.id.tvMidTerm, "field 'tvMidTerm'");
  }

  /**
   * After this call any access to these six fields throws a NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.cbFullTerm = null;
    target.cbMidTerm = null;
    target.tvNext = null;
    target.tvFullTerm = null;
    target.tvMidTerm = null;
  }
}
