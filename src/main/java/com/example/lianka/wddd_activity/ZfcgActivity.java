/*
 * Shows the result of a paid order. On creation it posts the user id stored in preferences and the
 * prepay_id extra to the payment-result API. A successful answer fills the amount, order time,
 * payment time and order number from its data object. A loading dialog covers the request; a code
 * of 0 or below, or a network failure, shows a hint dialog instead. The back arrow and the system
 * back key both restart the main screen in a cleared task, and the orders link stacks the orders
 * screen above it.
 */
package com.example.lianka.wddd_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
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

/**
 * 支付成功
 * Opened by WXPayEntryActivity when WeChat reports an order paid (extra prepay_id). Shows the
 * payment as the backend recorded it, then leads back to the main screen or to the orders.
 */
public class ZfcgActivity extends AppCompatActivity {

    /**
     * Tag for the logcat lines written for each answer and each error.
     */
    private static final String TAG = ZfcgActivity.class.getSimpleName();

    @BindView(R.id.iv_zfcg_back)
    ImageView ivZfcgBack;
    @BindView(R.id.tv_zfcg_money)
    TextView tvZfcgMoney;
    @BindView(R.id.tv_zfcg_start_time)
    TextView tvZfcgStartTime;
    @BindView(R.id.tv_zfcg_payment_time)
    TextView tvZfcgPaymentTime;
    @BindView(R.id.tv_zfcg_order_number)
    TextView tvZfcgOrderNumber;
    @BindView(R.id.tv_zfcg_back)
    TextView tvZfcgBack;

    /**
     * Replaced on each dialogin call; hideDialogin dismisses whichever instance the field holds at
     * that moment.
     */
    LoadingDialog loadingDialog;

    private SharedPreferences pref;
    /**
     * Read once in onCreate and sent unchanged in the request; it is empty when no user_id was
     * saved.
     */
    private String sUser_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so only there does the layout extend
        // under a white status bar with dark icons; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_zfcg);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // The query starts only after ButterKnife has bound the views, so the views the answer
        // fills already exist.
        sPayresult(getIntent().getStringExtra("prepay_id"));
    }

    @OnClick({R.id.iv_zfcg_back, R.id.tv_zfcg_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zfcg_back://返回首页
                toMain();
                break;
            case R.id.tv_zfcg_back://查看订单
                // The paid order now waits for shipping: open the orders on that tab, above the
                // main screen.
                WdddActivity.iPosition = 2;
                // The first intent clears the task and starts MainActivity; the second carries no
                // flags and starts in that new task, so the orders screen sits above the main
                // screen.
                startActivities(new Intent[]{mainIntent(), new Intent(this, WdddActivity.class)});
                break;
        }
    }

    /**
     * Back leads to the main screen too, so the paid order's payment screens can't be reopened.
     */
    @Override
    public void onBackPressed() {
        toMain();
    }

    private void toMain() {
        startActivity(mainIntent());
    }

    // 跳转到主页面，并清空任务栈
    private Intent mainIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; together they finish every activity
        // in the task, this one included, and MainActivity becomes its only entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    //查询支付结果
    private void sPayresult(String sPrepay_id) {
        // Dismisses any earlier dialog before dialogin replaces the field, so a dialog that is
        // still showing is not left without a reference.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sPayresult;
        // Each call builds its own queue, and both callbacks stop it because it serves only this
        // one request.
        RequestQueue queue = Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("prepay_id", sPrepay_id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        queue.stop();
                        String sResult = response.toString();
                        System.out.println(sResult);
                        try {
                            JSONObject json = new JSONObject(sResult);
                            String msg = json.getString("msg");
                            int code = json.getInt("code");
                            // A code above 0 means the payment was found. For example, a money
                            // value of "12.50" shows as "￥12.50", and the three other fields show
                            // as sent. Otherwise msg, which is read before this branch, is shown
                            // in a hint.
                            if (code > 0) {
                                JSONObject data = json.getJSONObject("data");
                                tvZfcgMoney.setText("￥" + data.getString("money"));
                                tvZfcgStartTime.setText(data.getString("start_time"));
                                tvZfcgPaymentTime.setText(data.getString("pay_time"));
                                tvZfcgOrderNumber.setText(data.getString("order_no"));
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
                hideDialogin();
                queue.stop();
                error(error);
            }
        });
        queue.add(request);
    }

    private void dialogin(String message) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so a hint that
     * cannot be shown does not end the screen.
     */
    protected void Hint(String desc, int type) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, desc, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps four Volley error classes and their subclasses to a hint each; any other VolleyError is
     * only logged.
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
}
