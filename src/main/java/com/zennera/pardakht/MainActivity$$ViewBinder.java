package com.zennera.pardakht;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the drawer_layout and nav_view views into the drawer and navigationView fields; bind fails
 * if either view is missing from the layout.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the views so the destroyed layout is not kept alive.
    target.drawer = null;
    target.navigationView = null;
  }
}
