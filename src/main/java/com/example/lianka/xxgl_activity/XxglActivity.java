/*
 * Acts as a hub screen that lays out five tappable items. A tap either closes the screen or starts
 * one of four other activities. onCreate sets the window styling, inflates the layout and then
 * binds the views, after which ButterKnife routes each listed click to onViewClicked.
 */
package com.example.lianka.xxgl_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.FenxiangActivity;

public class XxglActivity extends AppCompatActivity {

    @BindView(R.id.ll_xxgl_xsry)
    LinearLayout llXxglXsry;
    @BindView(R.id.ll_xxgl_grxx)
    LinearLayout llXxglGrxx;
    @BindView(R.id.ll_xxgl_ewm)
    LinearLayout llXxglEwm;
    @BindView(R.id.ll_xxgl_khgl)
    LinearLayout llXxglKhgl;
    @BindView(R.id.iv_xxgl_back)
    ImageView ivXxglBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up, content is drawn behind the status bar with dark status-bar icons and
        // the bar is given the white color; older versions keep the default look.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_xxgl);
        // Binding must follow setContentView, because the lookup fails for any id not yet in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_xxgl_back, R.id.ll_xxgl_xsry, R.id.ll_xxgl_grxx, R.id.ll_xxgl_ewm, R.id.ll_xxgl_khgl})
    public void onViewClicked(View view) {
        // Picks the action by the clicked view's id; an id outside the five bound ones falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.iv_xxgl_back://返回键
                finish();
                break;
            case R.id.ll_xxgl_xsry://业务员管理
                startActivity(new Intent(this, YwyglActivity.class));
                break;
            case R.id.ll_xxgl_grxx://个人信息
                startActivity(new Intent(this, GrxxActivity.class));
                break;
            case R.id.ll_xxgl_ewm://二维码
                startActivity(new Intent(this, FenxiangActivity.class));
                break;
            case R.id.ll_xxgl_khgl://客户管理
                startActivity(new Intent(this, KhglActivity.class));
                break;
            default:
                break;
        }
    }
}
