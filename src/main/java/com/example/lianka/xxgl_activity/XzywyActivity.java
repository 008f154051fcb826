/*
 * Lets the user whose id is stored under user_id add a salesperson with a login phone number, a
 * name and a coefficient. onCreate reads the stored id and limits what can be typed into the
 * coefficient field. A tap on save checks the three fields in order, and sSalesmanadd posts them
 * as JSON while a loading dialog is shown. A positive response code closes the screen after a
 * hint, other codes show the server's message, and error turns a network failure into a fixed
 * message. The Volley queue is created lazily, reused and stopped in onDestroy.
 */
package com.example.lianka.xxgl_activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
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
import com.example.lianka.activity.InputFilterMinMax;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XzywyActivity extends AppCompatActivity {

    private static final String TAG = XzywyActivity.class.getSimpleName();
    @BindView(R.id.iv_xzywy_back)
    ImageView ivXzywyBack;
    @BindView(R.id.et_xzywy_phone)
    EditText etXzywyPhone;
    @BindView(R.id.et_xzywy_name)
    EditText etXzywyName;
    @BindView(R.id.et_xzywy_price)
    EditText etXzywyPrice;
    @BindView(R.id.tv_xzywy_save)
    TextView tvXzywySave;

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
        setContentView(R.layout.activity_xzywy);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored id, the empty string is used and sent as user_id.
        sUser_Id = pref.getString("user_id", "");

        //限制系数输入范围为0到1
        etXzywyPrice.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 1f)});
    }

    @Override
    protected void onDestroy() {
        // Only a queue created by an earlier save needs stopping.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_xzywy_back, R.id.tv_xzywy_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xzywy_back:
                finish();
                break;
            case R.id.tv_xzywy_save://保存按钮
                String sPhone = etXzywyPhone.getText().toString();
                String sName = etXzywyName.getText().toString();
                String sMoney = etXzywyPrice.getText().toString();
                // The first empty field wins: with the phone filled but the name and coefficient
                // empty, only the name hint appears. Values are not trimmed.
                if (sPhone.equals("")) {
                    Hint("登录手机号不能为空！", 1);
                } else if (sName.equals("")) {
                    Hint("用户名不能为空！", 1);
                } else if (sMoney.equals("")) {
                    Hint("请输入系数！", 1);
                } else {
                    sSalesmanadd(sPhone, sName, sMoney);
                }
                break;
            default:
                break;
        }
    }

    private void sSalesmanadd(String sPhone, String sName, String sMoney) {
        // Dismisses any earlier dialog before a new one replaces it in loadingDialog, which keeps
        // a single reference.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sSalesmanadd;
        if (queue == null) {
            // Builds the queue on the application context rather than on the activity.
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("user_id", sUser_Id);
        mapParams.put("mobile", sPhone);
        mapParams.put("nickname", sName);
        // Sends the coefficient as the typed text, not as a number: typing 0.5 yields
        // "coefficient":"0.5" next to user_id, mobile and nickname.
        mapParams.put("coefficient", sMoney);

        JSONObject json = new JSONObject(mapParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sResults = response.toString();
                        System.out.println(sResults);
                        try {
                            JSONObject jsonObject = new JSONObject(sResults);
                            String sMsg = jsonObject.getString("msg");
                            // A missing msg or code throws JSONException, which is only printed;
                            // the loading dialog is already dismissed, so the form stays as it
                            // was.
                            int iCode = jsonObject.getInt("code");

                            List<String> strList = new ArrayList<>();
                            // Code 1, for example, shows msg in mode 3 and closes the screen,
                            // while code 0 shows msg in mode 2 and leaves the entered values for
                            // correction.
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
                // Hiding first closes the loading dialog before any error hint is shown.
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
        try {
            // Exceptions from creating or showing the dialog are printed and dropped, so the
            // caller continues.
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
        // Timeout, server, network and parse errors each get their own hint in mode 2; other
        // VolleyError types reach only the log line above.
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
