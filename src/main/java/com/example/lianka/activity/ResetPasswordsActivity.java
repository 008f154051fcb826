/*
 * Two buttons are wired through ButterKnife to one handler. One asks for an SMS code for the typed
 * mobile and starts a sixty-second countdown on its own label; the other checks the form and posts
 * the reset. Both calls go through post(), which shows a loading dialog, reports the server's msg
 * and, for the reset, closes the screen on success. The countdown and the request queue are both
 * shut down in onDestroy.
 */
package com.example.lianka.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * Sets a new login password after an SMS check of the mobile.
 */
public class ResetPasswordsActivity extends AppCompatActivity {

    private static final String TAG = ResetPasswordsActivity.class.getSimpleName();

    @BindView(R.id.et_czmm_phone)
    EditText etCzmmPhone;
    @BindView(R.id.et_czmm_verification_code)
    EditText etCzmmVerificationCode;
    @BindView(R.id.tv_czmm_verification)
    TextView tvCzmmVerification;
    @BindView(R.id.et_czmm_password)
    EditText etCzmmPassword;
    @BindView(R.id.et_czmm_confirm_password)
    EditText etCzmmConfirmPassword;
    @BindView(R.id.tv_czmm_save)
    TextView tvCzmmSave;
    @BindView(R.id.iv_czmm_back)
    ImageView ivCzmmBack;

    LoadingDialog loadingDialog;

    /**
     * One timer object is made in onCreate and restarted for each code request; the label text
     * shows its progress.
     */
    private TimeCount time;//计时器

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_reset_passwords);
        ButterKnife.bind(this);
        // Sixty seconds in one-second ticks.
        time = new TimeCount(60000, 1000);
        // Shows both password fields as dots.
        etCzmmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etCzmmConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The binding wires no click on the back arrow.
        ivCzmmBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the label after the activity is gone.
        time.cancel();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * All four fields are read for either button, even though the code button uses only the
     * mobile.
     */
    @OnClick({R.id.tv_czmm_verification, R.id.tv_czmm_save})
    public void onViewClicked(View view) {
        String sPhone = etCzmmPhone.getText().toString();
        String sCode = etCzmmVerificationCode.getText().toString();
        String sPassword = etCzmmPassword.getText().toString();
        String sConfirmPassword = etCzmmConfirmPassword.getText().toString();
        switch (view.getId()) {
            case R.id.tv_czmm_verification:
                //获取验证码
                if (sPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else {
                    // The countdown starts before the request is sent and runs whether or not the
                    // request succeeds.
                    time.start();
                    sSendsms(sPhone);
                }
                break;
            case R.id.tv_czmm_save:
                // Checks run in this order and stop at the first failure: mobile, code, password,
                // then a match with the confirmation. An empty confirmation under a typed password
                // therefore reports a mismatch.
                if (sPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else if (sCode.equals("")) {
                    Hint("请输入验证码！", 1);
                } else if (sPassword.equals("")) {
                    Hint("请输入密码！", 1);
                } else if (!sPassword.equals(sConfirmPassword)) {
                    Hint("输入密码不一致！", 1);
                } else {
                    sForgetpwd(sPhone, sCode, sPassword);
                }
                break;
        }
    }

    //短信发送
    private void sSendsms(String sPhone) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", sPhone);
        // The state value is passed through as a fixed string.
        map.put("state", "3");
        // false keeps the screen open after a successful send, so the code can be typed.
        post(Api.sSendsms, map, false);
    }

    //重置密码
    private void sForgetpwd(String sPhone, String sCode, String sPassword) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", sPhone);
        map.put("code", sCode);
        map.put("password", sPassword);
        // true closes the screen once the reset succeeds.
        post(Api.sForgetpwd, map, true);
    }

    /**
     * Sends one call and shows its message; a successful reset closes the screen.
     */
    private void post(String path, Map<String, String> map, boolean closeOnSuccess) {
        hideDialogin();
        dialogin("");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The map becomes the JSON body, e.g. {"mobile":"…","code":"…","password":"…"} for a
        // reset, posted to sUrl + path.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Api.sUrl + path, new JSONObject(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    String sMsg = response.getString("msg");
                    // A positive code shows msg with status 3 and anything else with status 2. An
                    // answer missing msg or code lands in the catch and shows nothing.
                    if (response.getInt("code") > 0) {
                        Hint(sMsg, 3);
                        if (closeOnSuccess) {
                            finish();
                        }
                    } else {
                        Hint(sMsg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(request);
    }

    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String msg, int status) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, msg, status, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these four error types produce a hint; other failures are only logged.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error instanceof TimeoutError) {
            Hint("网络请求超时，请重试！", 2);
        } else if (error instanceof ServerError) {
            Hint("服务器异常", 2);
        } else if (error instanceof NetworkError) {
            Hint("请检查网络", 2);
        } else if (error instanceof ParseError) {
            Hint("数据格式错误", 2);
        }
    }

    /**
     * An inner class, so it can reach the activity's label directly.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCzmmVerification.setText("重新获取验证码");
            // The label becomes clickable again only once the full minute has run out.
            tvCzmmVerification.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so the label cannot be tapped while counting. At
            // 42,300 ms left, the integer division shows 42秒后重新发送.
            tvCzmmVerification.setClickable(false);
            tvCzmmVerification.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }
}
