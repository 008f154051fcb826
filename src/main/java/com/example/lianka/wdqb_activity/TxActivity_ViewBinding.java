/*
 * Connects TxActivity's ButterKnife fields to views in its layout and routes clicks on the back,
 * withdraw-all and withdraw views to onViewClicked. The constructor must run after setContentView
 * because it looks up each view by id under the given root. unbind reverses this by nulling the
 * fields and removing the three listeners.
 */
package com.example.lianka.wdqb_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lianka.R;

public class TxActivity_ViewBinding implements Unbinder {
  private TxActivity target;

  private View ivTxBackView;

  private View tvTxQbView;

  private View tvTxTxView;

  public TxActivity_ViewBinding(TxActivity target) {
    // Uses the activity's decor view as the search root, which contains the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TxActivity_ViewBinding(final TxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The view is kept in a field so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_tx_back, "field 'ivTxBack' and method 'onViewClicked'");
    target.ivTxBack = Utils.castView(view, R.id.iv_tx_back, "field 'ivTxBack'", ImageView.class);
    ivTxBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTxPhone = Utils.findRequiredViewAsType(source, R.id.et_tx_phone, "field 'etTxPhone'", EditText.class);
    target.etTxMoney = Utils.findRequiredViewAsType(source, R.id.et_tx_money, "field 'etTxMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_qb, "field 'tvTxQb' and method 'onViewClicked'");
    target.tvTxQb = Utils.castView(view, R.id.tv_tx_qb, "field 'tvTxQb'", TextView.class);
    tvTxQbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTxYe = Utils.findRequiredViewAsType(source, R.id.tv_tx_ye, "field 'tvTxYe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_tx, "field 'tvTxTx' and method 'onViewClicked'");
    target.tvTxTx = Utils.castView(view, R.id.tv_tx_tx, "field 'tvTxTx'", TextView.class);
    tvTxTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTxBack = null;
    target.etTxPhone = null;
    target.etTxMoney = null;
    target.tvTxQb = null;
    target.tvTxYe = null;
    target.tvTxTx = null;

    ivTxBackView.setOnClickListener(null);
    ivTxBackView = null;
    tvTxQbView.setOnClickListener(null);
    tvTxQbView = null;
    tvTxTxView.setOnClickListener(null);
    tvTxTxView = null;
  }
}
