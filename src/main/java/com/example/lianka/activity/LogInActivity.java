/*
 * Drives the sign-in screen, which switches among password login, SMS-code login and registration
 * by showing and hiding layout groups. Each form is posted to the server as JSON through one
 * lazily created Volley queue. The current mode lives only in the views: the main button's text is
 * "登录" or "注册", and a visible switch back to password login means code login is active, so
 * onViewClicked reads these to pick validation and endpoint. Every request shows a loading dialog
 * first and hides it in both callbacks, and a positive "code" in the reply counts as success.
 * Login replies go to main, which saves the user fields and opens MainActivity; registration
 * success chains into a password login.
 */
package com.example.lianka.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.lianka.Api;
import com.example.lianka.MainActivity;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static android.os.Build.VERSION_CODES.M;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

/**
 * 登录
 * 登录,注册
 */
public class LogInActivity extends AppCompatActivity {

    private static final String TAG = LogInActivity.class.getSimpleName();

    private String permissionInfo;
    private final int SDK_PERMISSION_REQUEST = 127;
    private static final int REQUEST_PERMISSION = 100;

    /**
     * The bracketed titles sit at character indices 9 to 16 and 18 to 23, which is why onCreate
     * spans 9..17 and 18..24 (end exclusive); editing this text means moving those bounds too.
     */
    private String agreementText = "我已阅读并同意奁卡《用户服务协议》与《隐私协议》";
    private static final int VIDEO_PERMISSIONS_CODE = 1;
    /**
     * Requested in one batch when the screen opens; onRequestPermissionsResult only reports a
     * result when it gets back exactly one grant result per entry here.
     */
    String[] VIDEO_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_login_forget_the_password)
    TextView tvLoginForgetThePassword;
    @BindView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    /**
     * Visible only in SMS-code login mode, so the submit handler uses its visibility to choose
     * code login over password login.
     */
    @BindView(R.id.tv_login_password_landing)
    TextView tvLoginPasswordLanding;
    /**
     * Its text, "登录" or "注册", is the screen's mode flag; onViewClicked compares it against these
     * exact strings to choose validation, endpoint and SMS state value.
     */
    @BindView(R.id.tv_login_login_register)
    TextView tvLoginLoginRegister;
    /**
     * Shows the mode a tap would switch to, so it reads "注册" while logging in and "登录" while
     * registering.
     */
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_alipay)
    ImageView ivLoginAlipay;
    @BindView(R.id.tv_login_register_centre)
    TextView tvLoginRegisterCentre;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    /**
     * Send-code button; TimeCount rewrites its label and clickability during and after the
     * countdown.
     */
    @BindView(R.id.tv_login_erification)
    TextView tvLoginErification;
    @BindView(R.id.ll_login_erification_code)
    LinearLayout llLoginErificationCode;
    @BindView(R.id.et_login_confirm_password)
    EditText etLoginConfirmPassword;
    @BindView(R.id.ll_login_confirm_password)
    LinearLayout llLoginConfirmPassword;

    @BindView(R.id.tv_login_verification_code_login)
    TextView tvLoginVerificationCodeLogin;
    @BindView(R.id.ll_login_login_password)
    LinearLayout llLoginLoginPassword;
    @BindView(R.id.et_login_erification_code)
    EditText etLoginErificationCode;

    @BindView(R.id.tv_login_error)
    TextView tvLoginError;
    @BindView(R.id.ll_login_error)
    LinearLayout llLoginError;
    /**
     * Must be checked before registration is sent; login paths ignore it.
     */
    @BindView(R.id.cb_login_user_agreement)
    CheckBox cbLoginUserAgreement;
    @BindView(R.id.tv_login_user_agreement)
    TextView tvLoginUserAgreement;




    @BindView(R.id.ll_login_user_agreement)
    LinearLayout llLoginUserAgreement;


    @BindView(R.id.tv_login_user_agreement_ysxy)
    TextView tvLoginUserAgreementYsxy;

    @BindView(R.id.et_login_invitation_code)
    EditText etLoginInvitationCode;
    @BindView(R.id.ll_login_invitation_code)
    LinearLayout llLoginInvitationCode;


    /**
     * Default shared preferences, written by main after a successful login; the editor is created
     * there for each save.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    /**
     * Holds the most recent loading dialog; each request replaces it, so hideDialogin is called
     * first to dismiss any earlier one.
     */
    LoadingDialog loadingDialog;

    /**
     * Countdown for the send-code button; replaced by resetVerificationCodeButton and cancelled in
     * onDestroy.
     */
    private TimeCount time;

    private RequestQueue sharedRequestQueue;

    /**
     * Creates the Volley queue on first use and returns the same one afterwards, so all four
     * requests share it and onDestroy can stop it.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(this);
        }
        return sharedRequestQueue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the layout extends under a light status bar with dark icons, and the
        // bar colour is set to white.
        if (Build.VERSION.SDK_INT >=M){
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(LogInActivity.this, R.color.white);
        }
        // ButterKnife.bind must come after setContentView because the bound views are looked up in
        // the inflated layout; initialization and the spans below rely on them.
        setContentView(R.layout.activity_log_in);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        ButterKnife.bind(this);

        tvLoginUserAgreement.setText(Html.fromHtml(agreementText));

        // 60 000 ms in total with 1 000 ms ticks, giving a countdown of about sixty one-second
        // steps.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象


        initialization();
        etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etLoginConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());




        // Builds the clickable agreement text. Indices 9..17 cover 《用户服务协议》 and open the user
        // agreement page in H5Activity. Indices 18..24 cover 《隐私协议》 and open the privacy page.
        SpannableString spanText = new SpannableString(agreementText);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LogInActivity.this, H5Activity.class);
                intent.putExtra("link","http://agreements.example/mianze/userAgreement.html");

                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours the link and turns off the underline that ClickableSpan draws by
                // default.
                ds.setColor(ContextCompat.getColor(LogInActivity.this,R.color.f5ad01));
                ds.setUnderlineText(false);
            }
        }, 9, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.f5ad01)), 9,17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LogInActivity.this, H5Activity.class);
                intent.putExtra("link","http://agreements.example/mianze/privacyAgreement.html");

                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LogInActivity.this,R.color.f5ad01));
                ds.setUnderlineText(false);
            }
        }, 18,24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.f5ad01)), 18,24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvLoginUserAgreement.setText(spanText);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvLoginUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());



        // Asks for location, storage and camera together as soon as the screen is created.
        requestPermission();


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from touching the send-code view after the activity is gone;
        // stopping the queue halts its dispatchers.
        time.cancel();
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
        }
        super.onDestroy();
    }
    // 授权后结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only handles the batch asked for in requestPermission. If any one permission is denied,
        // a settings prompt and a denial toast are shown and the loop stops. If the result count
        // differs from the request, for example an empty array from an interrupted request,
        // nothing is shown.
        if (requestCode == VIDEO_PERMISSIONS_CODE) {
            if (grantResults.length == VIDEO_PERMISSIONS.length) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showDialog();
                        Toast.makeText(this,"请求权限被拒绝",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(this,"已授权",Toast.LENGTH_LONG).show();
            }
        }
    }

    // 动态权限申请
    private void requestPermission() {

        // Below API 23 no runtime request is made, because permissions are granted at install time
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, VIDEO_PERMISSIONS_CODE);
        }
    }
    private void showDialog() {
        // The dialog cannot be dismissed with back or an outside touch, so the user must pick 是,
        // which opens this app's system settings page, or 否.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("录像需要相机、录音和读写权限，是否去设置？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        paramDialogInterface.dismiss();
                        goToAppSetting();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                paramDialogInterface.dismiss();
            }
        }).setCancelable(false).show();

    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI points the settings intent at this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * 界面初始化
     */
    private void initialization() {
        // Resets to password-login mode. It hides the invitation, code, confirm-password, error
        // and agreement rows and the switch back to password login, and shows the password row and
        // llLoginLoginPassword.
        llLoginInvitationCode.setVisibility(View.GONE);
        llLoginErificationCode.setVisibility(View.GONE);
        llLoginConfirmPassword.setVisibility(View.GONE);

        llLoginError.setVisibility(View.GONE);
        tvLoginPasswordLanding.setVisibility(View.GONE);
        llLoginUserAgreement.setVisibility(View.GONE);

        llLoginLoginPassword.setVisibility(View.VISIBLE);
        llLoginPassword.setVisibility(View.VISIBLE);
    }

    /**
     * 重置验证码
     */
    private void resetVerificationCodeButton(){
        // A fresh TimeCount replaces the old one so the next send counts from the full 60 s. The
        // label, clickability and background are restored here because cancel does not call
        // onFinish.
        time.cancel();
        time = new TimeCount(60000, 1000);
        tvLoginErification.setText("获取验证码");
        tvLoginErification.setClickable(true);
        tvLoginErification.setBackgroundResource(R.drawable.bj_theme_10);
    }


    @OnClick({R.id.tv_login_login_register, R.id.tv_login_verification_code_login, R.id.tv_login_password_landing, R.id.tv_login_register, R.id.tv_login_forget_the_password, R.id.tv_login_erification, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_alipay, R.id.tv_login_user_agreement, R.id.tv_login_user_agreement_ysxy})
    public void onViewClicked(View view) {
        // Every field is read on every click, even ones hidden in the current mode; values are
        // passed as typed, without trimming.
        String sInvitation = etLoginInvitationCode.getText().toString();
        String sMobile = etLoginPhone.getText().toString();
        String sCode = etLoginErificationCode.getText().toString();
        String sPassword = etLoginPassword.getText().toString();
        String sConfirmPassword = etLoginConfirmPassword.getText().toString();

        switch (view.getId()) {
            case R.id.tv_login_login_register:
                //登录注册
                if (tvLoginLoginRegister.getText().toString().equals("注册")) {
                    if (sMobile.equals("")) {
                        Hint("请输入手机号！", 1);
                    } else if (sCode.equals("")) {
                        Hint("请输入验证码！", 1);
                    } else if (sPassword.equals("")){
                        Hint("请输入密码！", 1);
                    } else if (!sPassword.equals(sConfirmPassword)){
                        Hint("输入密码不一致！", 1);
                    } else if (!cbLoginUserAgreement.isChecked()){
                        Hint("请同意用户协议！", 1);
                    } else {
                        //注册
                        sRegisters(sMobile, sCode, sPassword,sInvitation);
                    }
                } else if (tvLoginLoginRegister.getText().toString().equals("登录")) {
                    // Code login when the switch back to password login is visible, password login
                    // otherwise; each path checks the phone first.
                    if (tvLoginPasswordLanding.getVisibility() == View.VISIBLE) {
                        if (sMobile.equals("")) {
                            Hint("请输入手机号！", 1);
                        } else if (sCode.equals("")) {
                            Hint("请输入验证码！", 1);
                        } else {
                            //验证码登录
                            sCodeLogin(sMobile, sCode);
                        }
                    } else {
                        if (sMobile.equals("")) {
                            Hint("请输入手机号！", 1);
                        } else if (sPassword.equals("")) {
                            Hint("请输入密码！", 1);
                        } else {
                            //登录
                            sLogin(sMobile, sPassword);
                        }
                    }
                }
                break;
            case R.id.tv_login_password_landing:
                //使用密码登录
                llLoginErificationCode.setVisibility(View.GONE);
                llLoginPassword.setVisibility(View.VISIBLE);
                tvLoginPasswordLanding.setVisibility(View.GONE);
                llLoginLoginPassword.setVisibility(View.VISIBLE);
                break;
            // Switching to code login first resets the send-code button, then shows the code row
            // and the switch back while hiding the password rows and the agreement row.
            case R.id.tv_login_verification_code_login:
                //使用验证码登录
                resetVerificationCodeButton();
                llLoginErificationCode.setVisibility(View.VISIBLE);

                llLoginLoginPassword.setVisibility(View.GONE);
                tvLoginPasswordLanding.setVisibility(View.VISIBLE);
                llLoginUserAgreement.setVisibility(View.GONE);
                llLoginPassword.setVisibility(View.GONE);

                break;
            // Toggles between registration and password login based on this view's own label,
            // resetting the countdown first. Going to registration shows the invitation, code,
            // confirm-password, password and agreement rows; going back calls initialization and
            // restores all three labels.
            case R.id.tv_login_register:
                //去注册
                resetVerificationCodeButton();
                if (tvLoginRegister.getText().toString().equals("注册")) {
                    tvLoginLoginRegister.setText("注册");

                    llLoginInvitationCode.setVisibility(View.VISIBLE);
                    llLoginErificationCode.setVisibility(View.VISIBLE);
                    llLoginConfirmPassword.setVisibility(View.VISIBLE);

                    llLoginLoginPassword.setVisibility(View.GONE);
                    tvLoginPasswordLanding.setVisibility(View.GONE);
                    llLoginUserAgreement.setVisibility(View.VISIBLE);
                    llLoginPassword.setVisibility(View.VISIBLE);

                    tvLoginRegister.setText("登录");
                    tvLoginRegisterCentre.setText("注册");
                } else {
                    initialization();
                    tvLoginLoginRegister.setText("登录");
                    tvLoginRegister.setText("注册");
                    tvLoginRegisterCentre.setText("登录");
                }
                break;
            case R.id.tv_login_forget_the_password:
                //跳转忘记密码页
                startActivity(new Intent(LogInActivity.this, ResetPasswordsActivity.class));
                break;
            case R.id.tv_login_erification:
                //验证码
                String eText;
                // The SMS state value depends on mode: 5 while registering, 2 while logging in,
                // empty otherwise.
                if (tvLoginLoginRegister.getText().toString().equals("注册")) {
                    eText = "5";
                } else if (tvLoginLoginRegister.getText().toString().equals("登录")) {
                    eText = "2";
                } else {
                    eText = "";
                }
                if (sMobile.equals("")) {
                    Hint("请输入手机号！", 1);
                } else {
                    sSendsms(sMobile,eText);
                    // The countdown starts once the request is queued, without waiting for the
                    // server's reply.
                    time.start();//开始计时
                }
                break;
            case R.id.iv_login_wechat:
                break;
            case R.id.iv_login_qq:
                break;
            case R.id.iv_login_alipay:
                break;
            default:
                break;

        }
    }

    /**
     * 获取短信接口
     */
    private void sSendsms(String sMobile,String eText){
        //隐藏加载框
        hideDialogin();
        // The body is mobile plus state. A positive code shows msg with type 3, otherwise type 2;
        // a reply lacking msg or code only prints a stack trace.
        dialogin("");
        String urlPath = Api.sUrl + Api.sSendsms;
        RequestQueue requestQueue = getRequestQueue();
        Map m = new HashMap();


        m.put("mobile",sMobile);
        m.put("state",eText);


        JSONObject jsonObject = new JSONObject(m);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏加载框
                hideDialogin();

                String jsonData = response.toString();
                System.out.println(jsonData);
                try {
                    JSONObject getAwo = new JSONObject(jsonData);
                    String msg = getAwo.getString("msg");
                    int code = getAwo.getInt("code");
                    if (code > 0) {
                        // The success path needs a data key: getString throws when it is absent,
                        // so the hint is then skipped.
                        getAwo.getString("data");
                        Hint(msg, 3);

                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //隐藏加载框
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 注册接口
     */
    private void sRegisters(String sMobile, String sCode, String sPassword,String sInvitation){
        //隐藏加载框
        hideDialogin();
        dialogin("");

        String urlPath = Api.sUrl + Api.sRegisters;
        RequestQueue requestQueue = getRequestQueue();
        Map m = new HashMap();
        m.put("mobile",sMobile);
        m.put("code",sCode);
        m.put("password",sPassword);
        // The invitation code is optional and left out of the body when the field is empty.
        if (!sInvitation.equals("")){
            m.put("invitation",sInvitation);
        }
        JSONObject jsonObject = new JSONObject(m);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏加载框
                hideDialogin();

                String jsonData = response.toString();
                System.out.println(jsonData);
                try {
                    JSONObject getAwo = new JSONObject(jsonData);
                    String msg = getAwo.getString("msg");

                    int code = getAwo.getInt("code");
                    if (code > 0) {
                        getAwo.getString("data");
                        Hint(msg, 3);
                        // A successful registration logs straight in with the same phone and
                        // password, so the user reaches MainActivity without a second tap.
                        sLogin(sMobile,sPassword);

                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //隐藏加载框
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 密码登陆接口
     */
    private void sLogin(String sMobile, String sPassword){
        //隐藏加载框
        hideDialogin();
        dialogin("");

        String urlPath = Api.sUrl + Api.sLogin;
        RequestQueue requestQueue = getRequestQueue();
        Map m = new HashMap();
        m.put("mobile",sMobile);
        m.put("password",sPassword);
        JSONObject jsonObject = new JSONObject(m);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏加载框
                hideDialogin();

                String jsonData = response.toString();
                try {
                    JSONObject getAwo = new JSONObject(jsonData);
                    String msg = getAwo.getString("msg");

                    int code = getAwo.getInt("code");
                    if (code > 0) {
                        Hint(msg, 3);
                        // main parses the same reply again and saves the session before leaving
                        // this screen.
                        main(jsonData);

                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //隐藏加载框
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 验证码登陆接口
     */
    private void sCodeLogin(String sMobile, String sCode){
        //隐藏加载框
        hideDialogin();
        dialogin("");

        // Same flow as sLogin, but it posts the phone and the SMS code instead of a password.
        String urlPath = Api.sUrl + Api.sCodeLogin;
        RequestQueue requestQueue = getRequestQueue();
        Map m = new HashMap();
        m.put("mobile",sMobile);
        m.put("code",sCode);
        JSONObject jsonObject = new JSONObject(m);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏加载框
                hideDialogin();

                String jsonData = response.toString();
                try {
                    JSONObject getAwo = new JSONObject(jsonData);
                    String msg = getAwo.getString("msg");

                    int code = getAwo.getInt("code");
                    if (code > 0) {
                        Hint(msg, 3);
                        main(jsonData);

                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //隐藏加载框
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 存储数据到缓存
     * @param jsonData          json数据
     */
    private void main(String jsonData){

        String msg;//返回消息
        String id; //用户ID
        String mobile;//电话
        String nickname;//昵称
        String headimgurl;//头像地址
        String token; //token
        String sex; //性别

        try {
            JSONObject getAwo = new JSONObject(jsonData);
            msg = getAwo.getString("msg");

            int code = getAwo.getInt("code");
            // Re-checks code so it can also be handed a raw reply. Any missing field under data
            // throws before the editor is opened, so nothing is saved and the user stays on this
            // screen.
            if (code > 0) {

                JSONObject jsonObject = getAwo.getJSONObject("data");
                id = jsonObject.getString("id");
                mobile = jsonObject.getString("mobile");
                nickname = jsonObject.getString("nickname");
                headimgurl = jsonObject.getString("headimgurl");
                token = jsonObject.getString("token");
                sex = jsonObject.getString("sex");

                //存储数据
                editor = pref.edit();
                editor.putBoolean("user", true);
                editor.putString("password", id);

                editor.putString("user_id", id);//用户id
                editor.putString("mobile", mobile);//用户电话
                editor.putString("nickname", nickname);//用户昵称
                editor.putString("headimgurl", headimgurl);//用户头像地址
                editor.putString("token", token);//token
                editor.putString("sex", sex);//性别
                editor.apply();


                //跳转到首页
                startActivity(new Intent(LogInActivity.this, MainActivity.class));
                // finish removes the login screen, so going back from MainActivity does not return
                // here.
                LogInActivity.this.finish();

                //隐藏加载框
                hideDialogin();

            } else {
                Hint(msg, 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Each start runs one countdown. onTick keeps the send button disabled and shows the whole
         * seconds left; onFinish re-enables it with a resend label.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            tvLoginErification.setText("重新获取验证码");
            tvLoginErification.setClickable(true);
            tvLoginErification.setBackgroundResource(R.drawable.bj_theme_10);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            tvLoginErification.setBackgroundResource(R.drawable.bj_theme_10);
            tvLoginErification.setClickable(false);
            // Integer division truncates, so 45 300 ms left shows "45秒后重新发送".
            tvLoginErification.setText(millisUntilFinished /1000+"秒后重新发送");
        }
    }

    /**
     * 加载框
     *
     * @param message
     */
    private void dialogin(String message) {
        // A new dialog is built on each call and only the latest is kept in loadingDialog, which
        // is why callers dismiss the previous one first.
        loadingDialog = new LoadingDialog(this,
                R.style.dialog, message, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    private void hideDialogin() {
        // Does nothing when no dialog has been created yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 提示语句
     *
     * @param content 加载的内容
     * @param type    提示的类型
     */
    protected void Hint(String content, int type) {
        // Any exception from creating or showing the dialog is printed instead of thrown, so a
        // failed hint does not break the calling callback.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, content, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Api请求你错误
     *
     * @param e 打印信息
     */
    private void error(VolleyError e) {
        // Maps Volley failure types to hints. Timeout, server, network and parse errors each get a
        // message with type 2; any other type is only logged.
        Log.e(TAG, e.getMessage(), e);
        //请求超时检查网络
        if (e != null) {
            if (e instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (e instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (e instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (e instanceof ParseError) {
                Hint("数据格式错误", 2);
            } else {
                //未知错误
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

}
