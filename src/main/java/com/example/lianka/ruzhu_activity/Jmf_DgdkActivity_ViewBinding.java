/*
 * Connects a Jmf_DgdkActivity to its layout. The constructor looks up eighteen views by id and
 * stores each one in a field of the activity. Taps on six of those views go to the activity's
 * onViewClicked through debouncing listeners. Those six views are also kept here so that unbind
 * can detach their listeners later. Construct once and unbind once: a second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.example.lianka.ruzhu_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class Jmf_DgdkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private Jmf_DgdkActivity target;

    /**
     * view1 to view6 hold only the views that get click listeners, in binding order: the back
     * image, the three check boxes, the save text, then iv_jmf_dzhd. unbind needs them to remove
     * those listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    /**
     * Uses the window's decor view as the search root, so every id in the activity's content view
     * can be found. The activity must already have set its content view, or the required lookups
     * below fail.
     */
    public Jmf_DgdkActivity_ViewBinding(Jmf_DgdkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is absent from source, or the view found is not of the
     * expected class, Utils throws, and the description string (such as "field 'ivJmfBack'") names
     * the binding that failed.
     */
    public Jmf_DgdkActivity_ViewBinding(final Jmf_DgdkActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_jmf_back, "field 'ivJmfBack' and method 'onViewClicked'");
        target.ivJmfBack = Utils.castView(view, R.id.iv_jmf_back, "field 'ivJmfBack'", ImageView.class);
        view1 = view;
        // The anonymous listener captures target, which is why unbind must detach it.
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession before
        // passing a click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJmfMoney = Utils.findRequiredViewAsType(source, R.id.tv_jmf_money, "field 'tvJmfMoney'", TextView.class);
        // A CheckBox still flips its own checked state when tapped, and then the click listener
        // runs, so onViewClicked reads the new checked state.
        view = Utils.findRequiredView(source, R.id.cb_jmf_zfb, "field 'cbJmfZfb' and method 'onViewClicked'");
        target.cbJmfZfb = Utils.castView(view, R.id.cb_jmf_zfb, "field 'cbJmfZfb'", CheckBox.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_jmf_wx, "field 'cbJmfWx' and method 'onViewClicked'");
        target.cbJmfWx = Utils.castView(view, R.id.cb_jmf_wx, "field 'cbJmfWx'", CheckBox.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_jmf_dg, "field 'cbJmfDg' and method 'onViewClicked'");
        target.cbJmfDg = Utils.castView(view, R.id.cb_jmf_dg, "field 'cbJmfDg'", CheckBox.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jmf_save, "field 'tvJmfSave' and method 'onViewClicked'");
        target.tvJmfSave = Utils.castView(view, R.id.tv_jmf_save, "field 'tvJmfSave'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views, down to cvJmfPz, get no listener; unbind only nulls their fields.
        target.tvJmfZhname = Utils.findRequiredViewAsType(source, R.id.tv_jmf_zhname, "field 'tvJmfZhname'", TextView.class);
        target.tvJmfYh = Utils.findRequiredViewAsType(source, R.id.tv_jmf_yh, "field 'tvJmfYh'", TextView.class);
        target.tvJmfZh = Utils.findRequiredViewAsType(source, R.id.tv_jmf_zh, "field 'tvJmfZh'", TextView.class);
        target.tvJmfPrice = Utils.findRequiredViewAsType(source, R.id.tv_jmf_price, "field 'tvJmfPrice'", TextView.class);
        target.tvJmfBz = Utils.findRequiredViewAsType(source, R.id.tv_jmf_bz, "field 'tvJmfBz'", TextView.class);
        target.llJmfZh = Utils.findRequiredViewAsType(source, R.id.ll_jmf_zh, "field 'llJmfZh'", LinearLayout.class);
        target.cvJmfPz = Utils.findRequiredViewAsType(source, R.id.cv_jmf_pz, "field 'cvJmfPz'", CardView.class);
        // iv_jmf_dzhd is the sixth and last clickable view, kept in view6.
        view = Utils.findRequiredView(source, R.id.iv_jmf_dzhd, "field 'ivJmfDzhd' and method 'onViewClicked'");
        target.ivJmfDzhd = Utils.castView(view, R.id.iv_jmf_dzhd, "field 'ivJmfDzhd'", ImageView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are assigned without listeners.
        target.cvJmfHd = Utils.findRequiredViewAsType(source, R.id.cv_jmf_hd, "field 'cvJmfHd'", CardView.class);
        target.tvJmfHint = Utils.findRequiredViewAsType(source, R.id.tv_jmf_hint, "field 'tvJmfHint'", TextView.class);
        target.etJmfName = Utils.findRequiredViewAsType(source, R.id.et_jmf_name, "field 'etJmfName'", EditText.class);
        target.etJmfBankAccount = Utils.findRequiredViewAsType(source, R.id.et_jmf_bank_account, "field 'etJmfBankAccount'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the activity's fields below can
        // still be reached.
        Jmf_DgdkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, so the fields no longer point into
        // this view tree.
        target.ivJmfBack = null;
        target.tvJmfMoney = null;
        target.cbJmfZfb = null;
        target.cbJmfWx = null;
        target.cbJmfDg = null;
        target.tvJmfSave = null;
        target.tvJmfZhname = null;
        target.tvJmfYh = null;
        target.tvJmfZh = null;
        target.tvJmfPrice = null;
        target.tvJmfBz = null;
        target.llJmfZh = null;
        target.cvJmfPz = null;
        target.ivJmfDzhd = null;
        target.cvJmfHd = null;
        target.tvJmfHint = null;
        target.etJmfName = null;
        target.etJmfBankAccount = null;

        // Removing each listener breaks the chain from view to listener to activity that the
        // constructor created; the views are then released from this binding too.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
