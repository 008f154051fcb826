/*
 * Checks a six-character payment password. Each typed character appears in its own masked box, and
 * when the sixth one is entered, the user id and password are posted as JSON to the verify
 * endpoint. A positive response code shows the message and opens XgmmActivity. Any other code
 * clears the input and shows the message. A loading dialog is shown while the request runs, Volley
 * errors are turned into short messages, and the forgot-password link opens WjzfmmActivity.
 */
package com.example.lianka.wdqb_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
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

public class MmyzActivity extends AppCompatActivity {
    private static final String TAG = MmyzActivity.class.getSimpleName();
    /**
     * Holds the only reference to the current loading dialog: dialogin replaces it and
     * hideDialogin dismisses it.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.iv_sfyz_back)
    ImageView ivSfyzBack;
    @BindView(R.id.et_sfyz_shuru)
    EditText etSfyzShuru;
    @BindView(R.id.tv_sfyz_paypwd)
    TextView tvSfyzPaypwd;
    @BindView(R.id.tv_sfyz_paypwd1)
    TextView tvSfyzPaypwd1;
    @BindView(R.id.tv_sfyz_paypwd2)
    TextView tvSfyzPaypwd2;
    @BindView(R.id.tv_sfyz_paypwd3)
    TextView tvSfyzPaypwd3;
    @BindView(R.id.tv_sfyz_paypwd4)
    TextView tvSfyzPaypwd4;
    @BindView(R.id.tv_sfyz_paypwd5)
    TextView tvSfyzPaypwd5;
    @BindView(R.id.tv_sfyz_wjmm)
    TextView tvSfyzWjmm;
    private SharedPreferences pref;
    /**
     * Read once in onCreate and sent as is; it is an empty string when no user id has been saved.
     */
    private String sUser_Id;
    /**
     * Stays null until the first verification, which is why onDestroy checks it before stopping
     * it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0及以上将状态栏改成字体黑色
            //Android6.0及以上设置状态栏背景色高亮,字体深色（默认白色）
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置全屏
            StatusBarUtil.setStatusBarColor(this, R.color.white);//设置状态栏高亮颜色
        }
        setContentView(R.layout.activity_mmyz);
        // Binding must come after setContentView, or the required views cannot be found.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // Only afterTextChanged does any work; it redraws all six boxes from the whole text every
        // time.
        etSfyzShuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The boxes are cleared first so that deleting a character leaves no stale text in
                // a box past the new length.
                tvSfyzPaypwd.setText("");
                tvSfyzPaypwd1.setText("");
                tvSfyzPaypwd2.setText("");
                tvSfyzPaypwd3.setText("");
                tvSfyzPaypwd4.setText("");
                tvSfyzPaypwd5.setText("");
                // Each case falls through on purpose: entering at case n fills boxes n-1 down to
                // 0, so "12" fills box 1 with '2' and then box 0 with '1'. A length of 0 or above
                // 6 matches no case and leaves every box blank.
                switch (length) {
                    case 6:
                        tvSfyzPaypwd5.setText(s.subSequence(5, 6));
                        // Masking each box keeps the typed character from being shown.
                        tvSfyzPaypwd5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        String pass = String.valueOf(s);
                        // Verification starts before the lower boxes are filled in this pass, but
                        // the request runs asynchronously, so all six boxes are drawn before any
                        // response arrives.
                        sYanzhen(pass);
                    case 5:
                        tvSfyzPaypwd4.setText(s.subSequence(4, 5));
                        tvSfyzPaypwd4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 4:
                        tvSfyzPaypwd3.setText(s.subSequence(3, 4));
                        tvSfyzPaypwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 3:
                        tvSfyzPaypwd2.setText(s.subSequence(2, 3));
                        tvSfyzPaypwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 2:
                        tvSfyzPaypwd1.setText(s.subSequence(1, 2));
                        tvSfyzPaypwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 1:
                        tvSfyzPaypwd.setText(s.subSequence(0, 1));
                        tvSfyzPaypwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The queue is null if no verification ever ran; stopping it keeps queued work from
        // running after the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_sfyz_back, R.id.tv_sfyz_wjmm})
    public void onViewClicked(View view) {
        // One handler serves both bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.iv_sfyz_back:
                finish();
                break;
            case R.id.tv_sfyz_wjmm:
                Intent it = new Intent(MmyzActivity.this,WjzfmmActivity.class);
                startActivity(it);
                break;
        }
    }

    /*
     *验证支付密码
     * */
    private void sYanzhen(String s) {
        // Any earlier loading dialog is dismissed before dialogin overwrites the field, so it is
        // not left on screen with no reference.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sYanzhen;
        // The request queue is created on the first verification and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The body is the JSON object {"user_id": ..., "paypwd": ...}, built from this map.
        Map<String,String> paramMap = new HashMap();
        paramMap.put("user_id",sUser_Id);
        paramMap.put("paypwd",s);
        JSONObject jsonObject = new JSONObject(paramMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String s1 = response.toString();
                System.out.println(s1);
                try {
                    JSONObject jsonObject1 = new JSONObject(s1);
                    // getString and getInt throw if a key is missing; the catch below only prints
                    // the trace, and the dialog has already been hidden.
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    // A code above zero counts as a match; zero or a negative code counts as a
                    // failure.
                    if (code > 0) {
                        Hint(msg,3);
                        Intent it = new Intent(MmyzActivity.this,XgmmActivity.class);
                        startActivity(it);
                    }else {
                        // Clearing the input fires afterTextChanged with length 0, which blanks
                        // all six boxes so the user can retype.
                        etSfyzShuru.setText("");
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading dialog is closed on failure too, before the error is reported.
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    //加载框
    private void dialogin(String messagge) {
        loadingDialog = new LoadingDialog(this, R.style.dialog,messagge,3);
        loadingDialog.show();
    }
    //关闭加载框
    private void hideDialogin() {
        if(!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }
    //提示框
    protected void Hint(String msg,int type) {
        try {
            // Any exception from building or showing the dialog is printed and not rethrown.
            new HintDialog(this, R.style.dialog, msg,type, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //网络报错
    private void error(VolleyError error)
    {
        Log.e(TAG, error.getMessage(), error);
        if (error != null)
        {
            // Each known Volley error type gets its own message; any other type is only logged.
            if (error instanceof TimeoutError)
            {
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError)
            {
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError)
            {
                Hint("请检查网络",2);
            } else if (error instanceof ParseError)
            {
                Hint("数据格式错误",2);
            } else
            {
                Log.e(TAG, error.getMessage(), error);
            }
        }
    }
}
