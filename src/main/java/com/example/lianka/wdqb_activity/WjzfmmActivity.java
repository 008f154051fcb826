/*
 * Collects a phone number and an SMS verification code, asks the server to send the code, and
 * posts the pair with the stored user id for verification. When the server reports success it
 * opens XgmmActivity and closes itself. onCreate must run first: it binds the views, creates the
 * 60-second resend timer and reads the user id from default shared preferences. Both network calls
 * share one lazily created Volley queue, show a loading dialog while pending, dismiss it in either
 * callback, and report results through Hint or, on transport failure, through error.
 */
package com.example.lianka.wdqb_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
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

public class WjzfmmActivity extends AppCompatActivity {

    private static final String TAG = WjzfmmActivity.class.getSimpleName();
    @BindView(R.id.iv_wjzfmm_back)
    ImageView ivWjzfmmBack;
    @BindView(R.id.et_wjzfmm_phone)
    EditText etWjzfmmPhone;
    @BindView(R.id.et_wjzfmm_yzm)
    EditText etWjzfmmYzm;
    @BindView(R.id.tv_wjzfmm_hqyzm)
    TextView tvWjzfmmHqyzm;
    @BindView(R.id.tv_wjzfmm_xyb)
    TextView tvWjzfmmXyb;

    private SharedPreferences pref;
    LoadingDialog loadingDialog;
    private TimeCount time;//计时器
    /**
     * Read once in onCreate from the "user_id" preference, falling back to an empty string when
     * nothing is stored.
     */
    private String sUser_Id;//用户id
    /**
     * Null until the first request; onDestroy stops and nulls it.
     */
    private RequestQueue requestQueue;//请求队列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status-bar flag exists only from API 23, so older versions keep the default
        // bar; LAYOUT_FULLSCREEN lets the content draw behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取window的decorView
            View decorView = getWindow().getDecorView();
            //设置浅色状态栏并全屏布局
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_wjzfmm);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        // 60000 ms total with 1000 ms ticks gives about sixty onTick calls before onFinish
        // re-enables the button.
        time = new TimeCount(60000, 1000);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from writing to the button after the screen is
        // gone.
        time.cancel();
        if (requestQueue != null) {
            // Stopping halts the queue's dispatchers; nulling it means a later request would build
            // a fresh queue.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_wjzfmm_back, R.id.tv_wjzfmm_hqyzm, R.id.tv_wjzfmm_xyb})
    public void onViewClicked(View view) {
        String sPhone = etWjzfmmPhone.getText().toString();
        String sYzm = etWjzfmmYzm.getText().toString();
        // Dispatches on the clicked view's id; all three views bound with @OnClick route here.
        switch (view.getId()) {
            case R.id.iv_wjzfmm_back:
                finish();
                break;
            case R.id.tv_wjzfmm_hqyzm:
                //获取验证码
                if (sPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else {
                    // The countdown starts here, before any server reply, and its ticks keep the
                    // button unclickable until onFinish.
                    time.start();
                    // The second argument is sent unchanged as the "state" field of the request
                    // body.
                    sSendsms(sPhone,"6");
                }
                break;
            case R.id.tv_wjzfmm_xyb:
                // Checks run in order, so with both fields empty only the phone prompt appears.
                if (sPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else if (sYzm.equals("")) {
                    Hint("请输入验证码！", 1);
                } else {
                    sDuanxin(sPhone,sYzm);
                }
                break;
        }
    }

    //短信验证
    private void sDuanxin(String sPhone,String sYzm) {
        //弹出加载
        hideDialogin();
        // The hideDialogin call above closes any dialog still open, because this call replaces the
        // loadingDialog reference and the old dialog could no longer be dismissed.
        dialogin("");
        final String url = Api.sUrl + Api.sDuanxin;
        // The request queue is created once and shared by all calls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", sPhone);
        map.put("code", sYzm);
        map.put("user_id",sUser_Id);
        // The map becomes the JSON request body with keys mobile, code and user_id; Volley
        // delivers both callbacks on the main thread.
        JSONObject parameter = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, parameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏加载
                hideDialogin();
                String jsonreg = response.toString();
                System.out.println(jsonreg);
                try {
                    //获取json数据
                    JSONObject object = new JSONObject(jsonreg);
                    String sMsg = object.getString("msg");
                    // Any positive code, such as 1, counts as success: hint status 3 is shown,
                    // then XgmmActivity opens and this screen finishes; zero or negative shows the
                    // server message with status 2.
                    if (object.getInt("code") > 0) {
                        Hint(sMsg, 3);
                        startActivity(new Intent(WjzfmmActivity.this,XgmmActivity.class));
                        finish();
                    }  else {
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
                //隐藏加载
                hideDialogin();
                // The dialog is hidden first here too, so a failed request never leaves it
                // showing.
                error(error);
            }
        });
        requestQueue.add(request);
    }

    //短信发送
    private void sSendsms(String sPhone,String state) {
        //弹出加载
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sSendsms;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", sPhone);
        map.put("state", state);
        // Body keys are mobile and state.
        JSONObject parameter = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, parameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏加载
                hideDialogin();
                String jsonreg = response.toString();
                System.out.println(jsonreg);
                try {
                    //获取json数据
                    JSONObject object = new JSONObject(jsonreg);
                    String sMsg = object.getString("msg");
                    if (object.getInt("code") > 0) {
                        // The "data" value is read only for its check: if the key is missing,
                        // JSONException skips the success hint.
                        object.getString("data");
                        Hint(sMsg, 3);
                    }  else {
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
                //隐藏加载
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(request);
    }

    //定义 加载器 方法
    private void dialogin(String msg) {
        //弹出加载
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        // Each call builds a new dialog and overwrites the field, which is why callers dismiss the
        // previous one first.
        loadingDialog.show();
    }

    //定义 隐藏加载器 方法
    private void hideDialogin() {
        //判断loadingDialog是否为空
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    //定义 提示对话框 方法
    protected void Hint(String msg, int status) {
        HintDialog hintDialog;
        // Any exception from building or showing the dialog is printed and swallowed, so a hint
        // never propagates an error to its caller.
        try {
            hintDialog = new HintDialog(this, R.style.dialog, msg, status, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定义 报错提示 方法
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Only these four Volley error kinds produce a user-visible message; any other
            // subclass is only logged.
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误", 2);
            } else {
                Log.e(TAG, error.getMessage(), error);
            }
        }
    }

    //定义 计时器
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // Both values are in milliseconds.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and re-enables the button once the full duration has run out.
            tvWjzfmmHqyzm.setText("重新获取验证码");

            tvWjzfmmHqyzm.setClickable(true);
            tvWjzfmmHqyzm.setBackgroundResource(R.drawable.bj_theme_10);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvWjzfmmHqyzm.setBackgroundResource(R.drawable.bj_theme_10);
            // Clickable is cleared on every tick, so the button stays disabled for the whole
            // countdown.
            tvWjzfmmHqyzm.setClickable(false);
            // Seconds are truncated by integer division: with 59400 ms left the label begins with
            // 59.
            tvWjzfmmHqyzm.setText(millisUntilFinished / 1000 + "秒后重新发送");

        }
    }
}
