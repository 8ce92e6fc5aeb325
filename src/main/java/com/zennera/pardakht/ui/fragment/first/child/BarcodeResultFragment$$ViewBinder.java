/*
 * Fills the five view fields of a BarcodeResultFragment from its inflated layout, each by find,
 * cast and assign, and nulls them in unbind. No click listener is set here, because the fragment
 * attaches Next's listener itself.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;

import butterknife.ButterKnife;

import com.zennera.pardakht.R;

public class BarcodeResultFragment$$ViewBinder<T extends BarcodeResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's type, so changing a view's class in the
    // layout fails here with the quoted field name.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvBillId, "field 'tvBillId'");
    target.tvBillId = finder.castView(view, R.id.tvBillId, "field 'tvBillId'");
    view = finder.findRequiredView(source, R.id.tvPurchaseId, "field 'tvPurchaseId'");
    target.tvPurchaseId = finder.castView(view, R.id.tvPurchaseId, "field 'tvPurchaseId'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvBillId = null;
    target.tvPurchaseId = null;
    target.tvPrice = null;
    target.tvNext = null;
  }
}
