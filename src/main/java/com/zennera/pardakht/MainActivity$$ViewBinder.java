package com.zennera.pardakht;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the drawer_layout view into the drawer field; bind fails if that view is missing from the
 * layout.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
  }

  @Override public void unbind(T target) {
    // Clearing the field releases the view so the destroyed layout is not kept alive.
    target.drawer = null;
  }
}
