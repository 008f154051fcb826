/*
 * Shows the settings screen: on creation it sets a white status bar with dark text, binds the
 * views, and fills the avatar and name from the default shared preferences. Clicks on four bound
 * views go through one handler, which can go back, open the about page in H5Activity, open the
 * shipping address screen, or ask to log out. Confirming logout deletes only the stored password
 * and starts the login screen in a fresh task, so the rest of the saved profile stays in
 * preferences.
 */
package com.example.lianka.shezhi_activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lianka.CircleImageView;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.activity.LogInActivity;
import com.example.lianka.dialog.PromptDialog;

public class ShezhiActivity extends AppCompatActivity {

    @BindView(R.id.cv_shezhi_logo)
    CircleImageView cvShezhiLogo;
    @BindView(R.id.tv_shezhi_name)
    TextView tvShezhiName;
    @BindView(R.id.tv_shezhi_bj)
    ImageView tvShezhiBj;
    @BindView(R.id.iv_shezhi_back)
    ImageView ivShezhiBack;
    @BindView(R.id.tv_shezhi_logout)
    TextView tvShezhiLogout;
    @BindView(R.id.ll_shezhi_wdshdz)
    LinearLayout llShezhiWdshdz;
    @BindView(R.id.ll_shezhi_gylkpt)
    LinearLayout llShezhiGylkpt;
    /**
     * These are created in onCreate. The editor is kept as a field so the logout dialog callback
     * can remove the password later.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String sUser_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏白色，黑色字体的状态
            StatusBarUtil.setStatusBarColor(ShezhiActivity.this, R.color.white);
        }

        setContentView(R.layout.activity_shezhi);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout. A missing required view fails here.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();

        // Any key that was never saved falls back to the empty-string default given in each call.
        pref = PreferenceManager.getDefaultSharedPreferences(this);//查nickname，就getString(“nickname”, “”);如果没有这个值，则使用默认值为“”，即空字符串。
        sUser_Id = pref.getString("user_id", "");
        String nickname = pref.getString("nickname", "");
        String logoUrl = pref.getString("logo", "");

        // asBitmap loads the logo as a still bitmap, and dontAnimate skips the crossfade
        // transition.
        Glide.with(this).load(logoUrl).asBitmap().dontAnimate().into(cvShezhiLogo);
        tvShezhiName.setText(nickname);
    }

    /**
     * One handler serves all four clickable views. The switch picks the action from the view id,
     * and any other id does nothing.
     */
    @OnClick({R.id.iv_shezhi_back, R.id.tv_shezhi_logout,R.id.ll_shezhi_wdshdz ,R.id.ll_shezhi_gylkpt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shezhi_back:  // 返回
                ShezhiActivity.this.finish();
                break;

            case R.id.ll_shezhi_gylkpt:  // 关于我们
                // The about page address is passed to H5Activity in the "link" extra.
                Intent intent_h5gywm=new Intent(ShezhiActivity.this, H5Activity.class);
                intent_h5gywm.putExtra("link","http://app.example/guanyuwomen/about.html");
                startActivity(intent_h5gywm);
                break;

            case R.id.tv_shezhi_logout:   // 退出
                showDialog();
                break;

            case R.id.ll_shezhi_wdshdz:
                //我的收货地址
                startActivity(new Intent(ShezhiActivity.this, ShouhuodizhiActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Builds a yes/no prompt. Nothing changes until the user confirms through the callback below.
     */
    protected void showDialog() {
        PromptDialog dialog = new PromptDialog(ShezhiActivity.this, R.style.dialog, "确定要退出吗?", new PromptDialog.OnClickListener() {
            @Override
            public void onCancelClick(Dialog dialog, boolean confirm) {
                // The dialog closes only when the listener reports confirm as true; otherwise it
                // stays open.
                if (confirm) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfimClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Only the password key is removed, so the user id, nickname and logo remain
                    // saved. apply writes in the background without blocking the click.
                    editor.remove("password");
                    editor.apply();
                    dialog.dismiss();

                    Intent intent = new Intent(ShezhiActivity.this, LogInActivity.class);
                    // CLEAR_TASK combined with NEW_TASK empties the current task, so pressing Back
                    // on the login screen cannot return to this screen or any earlier one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ShezhiActivity.this.finish();
                }
            }
        });
        dialog.setPositiveName("是");
        dialog.setNegativeName("否");
        dialog.show();
    }
}
