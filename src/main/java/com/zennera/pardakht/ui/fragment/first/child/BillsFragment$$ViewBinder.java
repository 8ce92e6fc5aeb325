/*
 * Looks up each of ten views by resource id in a source and assigns it, cast to the field's type,
 * to the matching field of a BillsFragment target; unbind sets those same fields back to null. The
 * fragment calls ButterKnife.bind with its inflated view, which routes here, and calls
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those calls.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;

import butterknife.ButterKnife;

import com.zennera.pardakht.R;

public class BillsFragment$$ViewBinder<T extends BillsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the source lacks an id, the finder fails and the quoted text
   * names the field in its error, so the layout and the fields must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ivBarcode, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, R.id.ivBarcode, "field 'ivBarcode'");
    view = finder.findRequiredView(source, R.id.etBillId, "field 'etBillId'");
    target.etBillId = finder.castView(view, R.id.etBillId, "field 'etBillId'");
    view = finder.findRequiredView(source, R.id.etPurchaseId, "field 'etPurchaseId'");
    target.etPurchaseId = finder.castView(view, R.id.etPurchaseId, "field 'etPurchaseId'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.pbFeatured, "field 'pbFeatured'");
    target.pbFeatured = finder.castView(view, R.id.pbFeatured, "field 'pbFeatured'");
    view = finder.findRequiredView(source, R.id.ivBillType, "field 'ivBillType'");
    target.ivBillType = finder.castView(view, R.id.ivBillType, "field 'ivBillType'");
    view = finder.findRequiredView(source, R.id.tvBillPrice, "field 'tvBillPrice'");
    target.tvBillPrice = finder.castView(view, R.id.tvBillPrice, "field 'tvBillPrice'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
  }

  /**
   * Clears the same ten fields that bind sets, so the fragment stops holding views once its view
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivBarcode = null;
    target.etBillId = null;
    target.etPurchaseId = null;
    target.tvNext = null;
    target.llResult = null;
    target.pbFeatured = null;
    target.ivBillType = null;
    target.tvBillPrice = null;
    target.tvPrice = null;
  }
}
