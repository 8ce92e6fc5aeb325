/*
 * Looks up the nine views of a HomeFragment in the given source and stores them in its fields,
 * then clears those fields again on unbind. ButterKnife calls bind with a Finder that knows how to
 * search the source, and it calls unbind when the target releases its views. Both methods cover
 * the same nine fields, so a field added to one must be added to the other.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;

import butterknife.ButterKnife;

import com.zennera.pardakht.R;

public class HomeFragment$$ViewBinder<T extends com.zennera.pardakht.ui.fragment.first.child.HomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, which fails with the quoted description if the id
   * is not in the source. castView then converts the view to the field's declared type. The single
   * view variable is reused for every lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llCharge, "field 'llCharge'");
    target.llCharge = finder.castView(view, R.id.llCharge, "field 'llCharge'");
    view = finder.findRequiredView(source, R.id.llBill, "field 'llBill'");
    target.llBill = finder.castView(view, R.id.llBill, "field 'llBill'");
    view = finder.findRequiredView(source, R.id.llBills, "field 'llBills'");
    target.llBills = finder.castView(view, R.id.llBills, "field 'llBills'");
    view = finder.findRequiredView(source, R.id.ivBarcode, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, R.id.ivBarcode, "field 'ivBarcode'");
    view = finder.findRequiredView(source, R.id.llInternet, "field 'llInternet'");
    target.llInternet = finder.castView(view, R.id.llInternet, "field 'llInternet'");
    view = finder.findRequiredView(source, R.id.llSponsor, "field 'llSponsor'");
    target.llSponsor = finder.castView(view, R.id.llSponsor, "field 'llSponsor'");
    view = finder.findRequiredView(source, R.id.llPhysical, "field 'llPhysical'");
    target.llPhysical = finder.castView(view, R.id.llPhysical, "field 'llPhysical'");
    view = finder.findRequiredView(source, R.id.llBarcode, "field 'llBarcode'");
    target.llBarcode = finder.castView(view, R.id.llBarcode, "field 'llBarcode'");
  }

  /**
   * Setting every field to null drops the fragment's references to the views, so they can be
   * released once the view hierarchy is destroyed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.llCharge = null;
    target.llBill = null;
    target.llBills = null;
    target.ivBarcode = null;
    target.llInternet = null;
    target.llSponsor = null;
    target.llPhysical = null;
    target.llBarcode = null;
  }
}
