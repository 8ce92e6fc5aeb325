/*
 * Connects the eight view fields of an InquiryFragment to the views in its inflated layout, and
 * later clears them. bind looks up each id in the source with findRequiredView, which fails with
 * the given description when the id is absent. castView then converts the view to the field's
 * declared type before assigning it. unbind sets every field back to null so the fragment no
 * longer holds its views. bind has to run before any of these fields is read.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;

import butterknife.ButterKnife;

import com.zennera.pardakht.R;

public class InquiryFragment$$ViewBinder<T extends com.zennera.pardakht.ui.fragment.first.child.InquiryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error when the lookup or cast fails.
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
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
  }

  /**
   * Covers the same eight fields that bind sets, so after this call any access to them throws a
   * NullPointerException.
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
  }
}
