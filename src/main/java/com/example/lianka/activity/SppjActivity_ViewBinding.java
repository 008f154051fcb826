/*
 * Binds SppjActivity's back button, text field and RecyclerView under a root view and sends
 * back-button taps to the activity's no-argument onViewClicked. The constructor keeps its own
 * reference to the clickable view so unbind can detach its listener after nulling the activity's
 * fields. unbind works once and throws on a second call.
 */
package com.example.lianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class SppjActivity_ViewBinding implements Unbinder {
  private SppjActivity target;

  private View ivSppjBackView;

  public SppjActivity_ViewBinding(SppjActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SppjActivity_ViewBinding(final SppjActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_sppj_back, "field 'ivSppjBack' and method 'onViewClicked'");
    target.ivSppjBack = Utils.castView(view, R.id.iv_sppj_back, "field 'ivSppjBack'", ImageView.class);
    ivSppjBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    // Only the back button has a click handler, so these two fields are plain typed lookups with
    // no saved view.
    target.tvSplbQuery = Utils.findRequiredViewAsType(source, R.id.tv_splb_query, "field 'tvSplbQuery'", EditText.class);
    target.rvSppl = Utils.findRequiredViewAsType(source, R.id.rv_sppl, "field 'rvSppl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SppjActivity target = this.target;
    // After the first unbind target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSppjBack = null;
    target.tvSplbQuery = null;
    target.rvSppl = null;

    // The listener is removed through the saved reference, because ivSppjBack on the activity was
    // nulled above.
    ivSppjBackView.setOnClickListener(null);
    ivSppjBackView = null;
  }
}
