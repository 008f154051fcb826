/*
 * Shows an amount label and three checkboxes that act as a single-choice payment method picker,
 * plus back and save controls. ButterKnife fills the fields and sends every click listed in
 * @OnClick to onViewClicked, which closes the screen or keeps at most one checkbox checked.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;

public class Bzj_DgdkActivity extends AppCompatActivity {

    @BindView(R.id.iv_bzj_back)
    ImageView ivBzjBack;
    @BindView(R.id.tv_bzj_money)
    TextView tvBzjMoney;
    @BindView(R.id.cb_bzj_zfb)
    CheckBox cbBzjZfb;
    @BindView(R.id.cb_bzj_wx)
    CheckBox cbBzjWx;
    @BindView(R.id.cb_bzj_dg)
    CheckBox cbBzjDg;
    @BindView(R.id.tv_bzj_save)
    TextView tvBzjSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar. LAYOUT_FULLSCREEN lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏底色颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }

        setContentView(R.layout.activity_bzj_dgdk);
        // Must come after setContentView, because the binding looks up every annotated view by id
        // and fails if the layout is not yet inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_bzj_back, R.id.cb_bzj_zfb, R.id.cb_bzj_wx, R.id.cb_bzj_dg, R.id.tv_bzj_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bzj_back://返回
                finish();
                break;
            case R.id.tv_bzj_save://保存

                break;
            case R.id.cb_bzj_zfb:// 支付宝
                // The CheckBox has already toggled itself before this click handler runs, so
                // isChecked is the new state. Checking Zfb clears Wx and Dg, but unchecking Zfb
                // leaves all three unchecked, so "none selected" is a reachable state.
                if (cbBzjZfb.isChecked()) {
                    cbBzjWx.setChecked(false);
                    cbBzjDg.setChecked(false);
                }
                break;
            case R.id.cb_bzj_wx://微信
                if (cbBzjWx.isChecked()) {
                    cbBzjZfb.setChecked(false);
                    cbBzjDg.setChecked(false);
                }
                break;
            case R.id.cb_bzj_dg://对公转账
                if (cbBzjDg.isChecked()) {
                    cbBzjWx.setChecked(false);
                    cbBzjZfb.setChecked(false);
                }
                break;
        }
    }
}
