/*
 * Looks up the back icon, five card views and five text views in the given root by resource id and
 * stores each in the matching field of the activity. The back icon and the five cards also get a
 * click listener that forwards every click to the activity's single onViewClicked method, so that
 * method must tell the views apart by the View it receives. The constructor fills the fields and
 * unbind empties them. Each instance allows only one unbind.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class SjrzActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind reads it, rejects the call if it is already null,
   * and then nulls it.
   */
  private SjrzActivity target;

  /**
   * Clickable views are also held here, not only in the activity, so unbind can still reach them
   * to remove their listeners after it has nulled the activity's fields.
   */
  private View viewIvSjrzBack;

  private View viewCvSjrzCjrz;

  private View viewCvSjrzBdjxsrz;

  private View viewCvSjrzFxrz;

  private View viewCvSjrzYyzxrz;

  private View viewCvSjrzWldprz;

  /**
   * Uses the window's decor view as the search root, so every id is found anywhere in the window;
   * the activity's content view must already be set, or the required lookups fail.
   */
  public SjrzActivity_ViewBinding(SjrzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SjrzActivity_ViewBinding(final SjrzActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that ButterKnife raises when the id is
    // missing, so a renamed layout id fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_sjrz_back, "field 'ivSjrzBack' and method 'onViewClicked'");
    target.ivSjrzBack = Utils.castView(view, R.id.iv_sjrz_back, "field 'ivSjrzBack'", ImageView.class);
    viewIvSjrzBack = view;
    // The debouncing listener is meant to drop a click that arrives before the previous one has
    // been handled, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sjrz_cjrz, "field 'cvSjrzCjrz' and method 'onViewClicked'");
    target.cvSjrzCjrz = Utils.castView(view, R.id.cv_sjrz_cjrz, "field 'cvSjrzCjrz'", CardView.class);
    viewCvSjrzCjrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views are bound in a different order from the field declarations. Any lookup that fails
    // stops the constructor, and the views bound before it keep their values and listeners.
    view = Utils.findRequiredView(source, R.id.cv_sjrz_wldprz, "field 'cvSjrzWldprz' and method 'onViewClicked'");
    target.cvSjrzWldprz = Utils.castView(view, R.id.cv_sjrz_wldprz, "field 'cvSjrzWldprz'", CardView.class);
    viewCvSjrzWldprz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sjrz_yyzxrz, "field 'cvSjrzYyzxrz' and method 'onViewClicked'");
    target.cvSjrzYyzxrz = Utils.castView(view, R.id.cv_sjrz_yyzxrz, "field 'cvSjrzYyzxrz'", CardView.class);
    viewCvSjrzYyzxrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sjrz_bdjxsrz, "field 'cvSjrzBdjxsrz' and method 'onViewClicked'");
    target.cvSjrzBdjxsrz = Utils.castView(view, R.id.cv_sjrz_bdjxsrz, "field 'cvSjrzBdjxsrz'", CardView.class);
    viewCvSjrzBdjxsrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sjrz_fxrz, "field 'cvSjrzFxrz' and method 'onViewClicked'");
    target.cvSjrzFxrz = Utils.castView(view, R.id.cv_sjrz_fxrz, "field 'cvSjrzFxrz'", CardView.class);
    viewCvSjrzFxrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text views get no listener, so no extra reference is stored for them; unbind clears only
    // the activity's fields.
    target.tvSjrzCjrz = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_cjrz, "field 'tvSjrzCjrz'", TextView.class);
    target.tvSjrzYyzxrz = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_yyzxrz, "field 'tvSjrzYyzxrz'", TextView.class);
    target.tvSjrzBdjxsrz = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_bdjxsrz, "field 'tvSjrzBdjxsrz'", TextView.class);
    target.tvSjrzFxrz = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_fxrz, "field 'tvSjrzFxrz'", TextView.class);
    target.tvSjrzWldprz = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_wldprz, "field 'tvSjrzWldprz'", TextView.class);
  }

  @Override
  public void unbind() {
    SjrzActivity target = this.target;
    // A second unbind on the same instance throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSjrzBack = null;
    target.cvSjrzCjrz = null;
    target.cvSjrzWldprz = null;
    target.cvSjrzYyzxrz = null;
    target.cvSjrzBdjxsrz = null;
    target.cvSjrzFxrz = null;
    target.tvSjrzCjrz = null;
    target.tvSjrzYyzxrz = null;
    target.tvSjrzBdjxsrz = null;
    target.tvSjrzFxrz = null;
    target.tvSjrzWldprz = null;

    // Removing the listener drops the anonymous listener, which holds the activity, from each
    // view.
    viewIvSjrzBack.setOnClickListener(null);
    viewIvSjrzBack = null;
    viewCvSjrzCjrz.setOnClickListener(null);
    viewCvSjrzCjrz = null;
    viewCvSjrzWldprz.setOnClickListener(null);
    viewCvSjrzWldprz = null;
    viewCvSjrzYyzxrz.setOnClickListener(null);
    viewCvSjrzYyzxrz = null;
    viewCvSjrzBdjxsrz.setOnClickListener(null);
    viewCvSjrzBdjxsrz = null;
    viewCvSjrzFxrz.setOnClickListener(null);
    viewCvSjrzFxrz = null;
  }
}
