/*
 * Payment-method screen that reads the user id from default SharedPreferences and the order list
 * and type from the launching Intent. Two check boxes switch sPaytype between "wxpay" and
 * "alipay". The next button posts user_id, order_list and paytype as JSON through a lazily created
 * Volley queue to one of two endpoints. Which endpoint is used depends on whether a "type" extra
 * was supplied. A loading dialog is shown before each request and dismissed in both callbacks. A
 * positive response code with wxpay builds a WXPayUtils payment request from the returned data,
 * and every outcome is reported through HintDialog.
 */
package com.example.lianka.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.example.lianka.WXPayUtils;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.example.lianka.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZffsActivity extends AppCompatActivity {

    @BindView(R.id.iv_zffs_back)
    ImageView ivZffsBack;
    @BindView(R.id.cb_zffs_wx)
    CheckBox cbZffsWx;
    @BindView(R.id.cb_zffs_zfb)
    CheckBox cbZffsZfb;
    @BindView(R.id.tv_zffs_xyb)
    TextView tvZffsXyb;
    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Defaults to "wxpay", so a user who never taps the other box pays by that method.
     */
    private String sPaytype= "wxpay";
    private String sOrder_list = "";
    /**
     * The "" initializers are overwritten in onCreate by getStringExtra, which returns null when
     * the extra is missing.
     */
    private String sType = "";

    // 打开全屏的方式 ！！！
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar. LAYOUT_FULLSCREEN lets the content draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this,R.color.white);
        }

        setContentView(R.layout.activity_zffs);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty user id when none has been saved.
        sUser_Id = pref.getString("user_id","");
        Intent intent = getIntent();
        // The "data" extra is forwarded unchanged as order_list. Whether a "type" extra is present
        // later decides which pay endpoint is called.
        sOrder_list = intent.getStringExtra("data");
        sType = intent.getStringExtra("type");

    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a pay request was made. Stopping it halts its dispatchers when
        // the screen is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * One queue per activity, created on first use and shared by both pay methods.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    @OnClick({R.id.iv_zffs_back, R.id.cb_zffs_wx, R.id.cb_zffs_zfb, R.id.tv_zffs_xyb})
    public void onViewClicked(View view) {
        // A tap has already toggled the CheckBox before this runs. Setting both states explicitly
        // keeps exactly one box checked, even when the user taps the box that was already checked.
        switch (view.getId()) {
            case R.id.iv_zffs_back:
                finish();
                break;
            case R.id.cb_zffs_wx:
                sPaytype = "wxpay";
                cbZffsWx.setChecked(true);
                cbZffsZfb.setChecked(false);
                break;
            case R.id.cb_zffs_zfb:
                sPaytype = "alipay";
                cbZffsWx.setChecked(false);
                cbZffsZfb.setChecked(true);
                break;
            case R.id.tv_zffs_xyb:
                // Only a missing "type" extra (null) takes the plain order path. Any value, even
                // an empty string, uses the distribution endpoint.
                if (sType == null) {
                    sOrderpay();
                }else{
                    sFenxiaoOrderpay();
                }
                break;
        }
    }

    LoadingDialog loadingDialog;
    private RequestQueue mRequestQueue;
    private static final String TAG = ZffsActivity.class.getSimpleName();

    // 订单支付
    private void sOrderpay(){
        // Dismisses any dialog from an earlier attempt before dialogin replaces the field, so
        // repeated taps do not leave an orphaned dialog.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sOrderpay;

        RequestQueue sRequestQueue = getRequestQueue();
        // Raw map turned into the JSON request body; the three keys must match what the endpoint
        // expects.
        Map params = new HashMap();
        params.put("user_id",sUser_Id);
        params.put("order_list",sOrder_list);
        params.put("paytype",sPaytype);
        JSONObject jsonObject = new JSONObject(params);

        // 2. 发送请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            // 重写 Response 类的 onResponse() 方法 响应接口
            public void onResponse(JSONObject response) {
                hideDialogin();

                String content = response.toString();
                System.out.println(content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // Code above zero is success. Zero or negative shows the server's msg with
                    // hint type 2, and success shows it with type 3.
                    if (code > 0){
                        // Only wxpay starts an in-app payment. For alipay the success branch shows
                        // just the msg hint.
                        if (sPaytype.equals("wxpay")){
                            // data is read as text and reparsed, so a nested JSON object works
                            // here because getString returns its JSON text.
                            String data = jsonObject.getString("data");
                            JSONObject json = new JSONObject(data);
                            String appid = json.getString("appid");
                            String partnerid = json.getString("partnerid");
                            String prepayid = json.getString("prepayid");
                            String sPackage = json.getString("package");
                            String noncestr = json.getString("noncestr");
                            String timestamp = json.getString("timestamp");
                            String sign = json.getString("sign");

                            WXPayUtils.WXPayBuilder WXPayBuilder = new WXPayUtils.WXPayBuilder();
                            // The package value is the fixed "Sign=WXPay", not taken from the
                            // response.
                            WXPayBuilder.setAppId(appid)
                                    .setPartnerId(partnerid)
                                    .setPrepayId(prepayid)
                                    .setPackageValue("Sign=WXPay")
                                    .setNonceStr(noncestr)
                                    .setTimeStamp(timestamp)
                                    .setSign(sign)
                                    .build()
                                    .toWXPayNotSign(ZffsActivity.this);
                            // Static field on WXPayEntryActivity, shared state that identifies
                            // this screen as the one that launched the payment.
                            WXPayEntryActivity.sActivity = "zffs";
                        }
                        Hint(msg,3);
                    }else{
                        Hint(msg,2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            // 重写 Response 的 onErrorResponse() 方法  出错响应接口
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Dismiss first, then map the Volley error type to a user hint.
                error(error);
            }
        }
        );

        sRequestQueue.add(jsonObjectRequest);
    }

    // 分销订单支付
    private void sFenxiaoOrderpay(){
        hideDialogin();
        dialogin("");

        String sUrl = Api.sUrl + Api.sFenxiaoOrderpay;

        RequestQueue sRequestQueue = getRequestQueue();
        Map params = new HashMap();
        params.put("user_id",sUser_Id);
        params.put("order_list",sOrder_list);
        params.put("paytype",sPaytype);
        JSONObject jsonObject = new JSONObject(params);

        // 2. 发送请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            // 重写 Response 类的 onResponse() 方法 响应接口
            public void onResponse(JSONObject response) {
                hideDialogin();

                String content = response.toString();
                System.out.println(content);
                try {
                    final JSONObject jsonObject = new JSONObject(content);
                    final String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // Same rule as the plain order path: positive code is success, and only wxpay
                    // launches the payment builder.
                    if (code > 0){
                        if (sPaytype.equals("wxpay")){
                            String data = jsonObject.getString("data");
                            JSONObject json = new JSONObject(data);
                            String appid = json.getString("appid");
                            String partnerid = json.getString("partnerid");
                            String prepayid = json.getString("prepayid");
                            String sPackage = json.getString("package");
                            String noncestr = json.getString("noncestr");
                            String timestamp = json.getString("timestamp");
                            String sign = json.getString("sign");

                            WXPayUtils.WXPayBuilder WXPayBuilder = new WXPayUtils.WXPayBuilder();
                            WXPayBuilder.setAppId(appid)
                                    .setPartnerId(partnerid)
                                    .setPrepayId(prepayid)
                                    .setPackageValue("Sign=WXPay")
                                    .setNonceStr(noncestr)
                                    .setTimeStamp(timestamp)
                                    .setSign(sign)
                                    .build()
                                    .toWXPayNotSign(ZffsActivity.this);
                            WXPayEntryActivity.sActivity = "zffs";
                        }
                        Hint(msg,3);
                    }else{
                        Hint(msg,2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            // 重写 Response 的 onErrorResponse() 方法  出错响应接口
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        }
        );

        sRequestQueue.add(jsonObjectRequest);
    }

    /*
     *  dialog显示请求中框
     */
    private void dialogin(String startup){
        // A new dialog is built on every call, and the field keeps only the latest one, which
        // hideDialogin dismisses.
        loadingDialog = new LoadingDialog(this,R.style.dialog,startup,3);
        loadingDialog.show();
    }

    private void hideDialogin(){
        // Dismisses only when the helper reports a dialog is present; before the first request the
        // field is still null.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }



    /*
     * TIP提示
     */
    protected void Hint(String data,int type){
        // Any exception from building or showing the hint is only printed, so a failed hint never
        // breaks the response callback.
        try {
            HintDialog Dialog = new HintDialog(this,R.style.dialog,data,type,true);
            Dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 错误控制
     */
    private void error(VolleyError error){
        // Maps each Volley error class to a fixed hint of type 2. NoConnectionError subclasses
        // NetworkError and so takes that branch, and unmatched types are only logged.
        Log.e(TAG, error.getMessage(), error);
        if (error == null) {

        } else if (error instanceof TimeoutError) {
            Hint("网络请求超时，请重试！",2);
        } else if (error instanceof ServerError) {
            Hint("服务器异常",2);
        } else if (error instanceof NetworkError) {
            Hint("请检查网络",2);
        } else if (error instanceof ParseError) {
            Hint("数据格式错误",2);
        } else {
            Log.e(TAG, error.getMessage(), error);
        }
    }

}
