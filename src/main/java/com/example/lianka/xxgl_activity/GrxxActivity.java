/*
 * Fills the personal information screen once, in onCreate, from values in the default shared
 * preferences. The avatar is loaded through Glide, and the nickname, mobile and sex are shown as
 * text; the back arrow only finishes the screen.
 */
package com.example.lianka.xxgl_activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;

/**
 * 个人信息
 * Shows the profile stored at login (headimgurl, nickname, mobile, sex); read only.
 */
public class GrxxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge layout with dark status icons needs API 23, the first version with the
        // light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_grxx);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView civGrxxLogo = (ImageView) findViewById(R.id.civ_grxx_logo);
        // asBitmap decodes even an animated image as a still bitmap; the grey colour shows while
        // the image loads and stays if the load fails.
        Glide.with(this).load(pref.getString("headimgurl", "")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(civGrxxLogo);
        ((TextView) findViewById(R.id.tv_grxx_nickname)).setText(pref.getString("nickname", ""));
        ((TextView) findViewById(R.id.tv_grxx_mobile)).setText(pref.getString("mobile", ""));
        // The login answer gives sex as "1" (male) or "2" (female).
        String sSex = pref.getString("sex", "");
        ((TextView) findViewById(R.id.tv_grxx_sex)).setText(sSex.equals("1") ? "男" : sSex.equals("2") ? "女" : "未知");

        findViewById(R.id.iv_grxx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen opened this one; nothing is saved.
                finish();
            }
        });
    }
}
