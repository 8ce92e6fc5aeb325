/*
 * Binds the payment fragment's web view and toolbar fields to views looked up in the inflated
 * layout. The fragment binds after inflating and unbinds when its view is destroyed.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;

public class PaymentWebViewFragment$$ViewBinder<T extends com.zennera.pardakht.ui.fragment.first.child.PaymentWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvPayment, "field 'wvPayment'");
    target.wvPayment = finder.castView(view, R.id.wvPayment, "field 'wvPayment'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling the references lets a destroyed view hierarchy be collected while the fragment
   * instance lives on.
   */
  @Override
  public void unbind(T target) {
    target.wvPayment = null;
    target.toolbar = null;
  }
}
