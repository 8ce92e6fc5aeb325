/*
 * Wires the register screen's three views into a RegisterActivity: bind looks each id up in the
 * source, casts the view to the field's type and stores it, and unbind nulls the same fields so
 * the activity drops its view references.
 */
package com.zennera.pardakht.ui.activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.zennera.pardakht.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.pbFeatured, "field 'pbFeatured'");
    target.pbFeatured = finder.castView(view, R.id.pbFeatured, "field 'pbFeatured'");
  }

  @Override public void unbind(T target) {
    target.tvNext = null;
    target.etPhoneNumber = null;
    target.pbFeatured = null;
  }
}
