/*
 * Shows the one-tap login screen, whose agreement line is built as HTML with coloured font tags
 * around each agreement title and rendered by Html.fromHtml in onCreate. The agreement TextView is
 * bound by ButterKnife, and its click handler runs but does nothing.
 */
package com.example.lianka.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;

public class YijiandengluActivity extends AppCompatActivity {

    /**
     * The font color attributes give each bracketed agreement title its own colour once the string
     * goes through Html.fromHtml.
     */
    private String sXy = "我已阅读并同意" + "<font color='#F5AD01'>" + "《中国移动认证服务条款》" + "</font>" + "、" + "<font color='#F5AD01'>" + "《奁卡用户协议》" + "</font>" + "、" + "<font color='#F5AD01'>" + "《奁卡 隐私政策》" + "</font>" + "并授意奁卡获取本机号码";
    @BindView(R.id.tv_yjdl_xy)
    TextView tvYjdlXy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断版本号
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_yijiandenglu);
        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, since tvYjdlXy is null until binding fills it.
        tvYjdlXy.setText(Html.fromHtml(sXy));

    }

    /**
     * The body is empty, so tapping the agreement text has no effect.
     */
    @OnClick({R.id.tv_yjdl_xy})
    public void onViewClicked() {
    }

}
