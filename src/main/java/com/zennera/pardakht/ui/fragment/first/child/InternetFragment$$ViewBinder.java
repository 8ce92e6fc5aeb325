/*
 * Binds each layout view that InternetFragment holds as a field, and releases them again. bind
 * finds every view by id in the source, casts it into the matching field of the target, and routes
 * clicks on tvNext to onViewClicked. unbind nulls the same nine fields, so it belongs after bind,
 * once the fragment's view is gone.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;

public class InternetFragment$$ViewBinder<T extends InternetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id below. The
    // quoted text names the field in that failure message.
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
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    // The listener goes on the same view that was just cast into tvNext. DebouncingOnClickListener
    // suppresses rapid repeat clicks, so one tap starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ivGetContact, "field 'ivGetContact'");
    target.ivGetContact = finder.castView(view, R.id.ivGetContact, "field 'ivGetContact'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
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
