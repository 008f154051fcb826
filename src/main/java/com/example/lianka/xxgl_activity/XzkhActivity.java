/*
 * Lets the user whose id is stored under user_id add a customer by phone number and name. onCreate
 * reads the stored id, a tap on save checks both fields, and sClientadd posts them as JSON while a
 * loading dialog is shown. A success code closes the screen after a hint and a failure code shows
 * the server's message. error maps a network failure to a fixed message. The Volley queue is
 * created on the first save, reused for later saves and stopped in onDestroy.
 */
package com.example.lianka.xxgl_activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XzkhActivity extends AppCompatActivity {

    private static final String TAG = XzkhActivity.class.getSimpleName();
    @BindView(R.id.iv_xzkh_back)
    ImageView ivXzkhBack;
    @BindView(R.id.et_xzkh_phone)
    EditText etXzkhPhone;
    @BindView(R.id.et_xzkh_name)
    EditText etXzkhName;
    @BindView(R.id.tv_xzkh_save)
    TextView tvXzkhSave;

    LoadingDialog loadingDialog;

    private SharedPreferences pref;
    private String sUser_Id;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_xzkh);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no id is stored, and that empty value is still sent
        // with the request.
        sUser_Id = pref.getString("user_id", "");
    }

    @Override
    protected void onDestroy() {
        // queue is still null if the user never pressed save, so there is nothing to stop;
        // otherwise stopping halts the queue's dispatcher threads.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_xzkh_back, R.id.tv_xzkh_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xzkh_back://返回键
                finish();
                break;
            case R.id.tv_xzkh_save://保存按钮
                String sPhone = etXzkhPhone.getText().toString();
                String sName = etXzkhName.getText().toString();
                // Checks run in order and stop at the first empty field, so with both fields empty
                // only the phone hint appears. The input is not trimmed, so a single space counts
                // as filled.
                if (sPhone.equals("")){
                    Hint("请输入客户手机号！", 1);
                }else if (sName.equals("")){
                    Hint("请输入客户用户名！", 1);
                }else {
                    sClientadd(sPhone,sName);
                }
                break;
            default:
                break;
        }
    }

    private void sClientadd(String sPhone, String sName) {
        // Dismisses any dialog still tracked before creating a new one, because the field holds
        // only one dialog and an overwritten one could no longer be dismissed.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sClientadd;
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("user_id", sUser_Id);
        mapParams.put("mobile", sPhone);
        mapParams.put("nickname", sName);

        // The body is a flat object of three strings; for example, phone "123" and name "Li" give
        // mobile "123" and nickname "Li" next to user_id.
        JSONObject json = new JSONObject(mapParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sResults = response.toString();
                        System.out.println(sResults);
                        try {
                            // The response is serialized and parsed again into a new object.
                            // getString and getInt throw JSONException when msg or code is
                            // missing; that exception is only printed, and the screen stays open
                            // with no hint.
                            JSONObject jsonObject = new JSONObject(sResults);
                            String sMsg = jsonObject.getString("msg");
                            int iCode = jsonObject.getInt("code");

                            List<String> strList = new ArrayList<>();
                            // Any positive code counts as success: code 1 shows msg in mode 3 and
                            // closes the screen. A zero or negative code shows msg in mode 2 and
                            // keeps the form for another try.
                            if (iCode > 0) {
                                Hint(sMsg, 3);
                                finish();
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
                // Hides the dialog first, so the loading dialog is closed before any error hint
                // appears.
                hideDialogin();
                error(error);
            }
        });

        queue.add(jsonObjectRequest);

    }

    /**
     * 请稍后
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏请稍后
     */
    private void hideDialogin() {
        boolean bRet = NullTranslator.isNullEmpty(loadingDialog);
        if (!bRet) {
            loadingDialog.dismiss();
        }
    }

    //提示框
    protected void Hint(String p, int mode) {//定义一个hint方法，接受一个String类型的数据
        // Any exception from building or showing the dialog is printed and swallowed, so a hint
        // never breaks the caller's flow.
        try {
            HintDialog hd = new HintDialog(this, R.style.dialog, p, mode, true);
            hd.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        // Only four error types get a message; any other VolleyError subclass is logged above and
        // shows nothing.
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误", 2);
            }
        }
    }
}
