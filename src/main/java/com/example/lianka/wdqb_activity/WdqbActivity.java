/*
 * Shows the user's wallet. On creation it POSTs the stored user id to the wallet endpoint and
 * fills five text views with the keyong, weijiesuan, zong, baozhengjin and jifen strings from the
 * response. keyong is also kept and handed to TxActivity as its "amount" extra. The other rows
 * open ZdmxActivity, WjzfmmActivity and MmyzActivity. A loading dialog covers the request, and
 * failures are turned into hints.
 */
package com.example.lianka.wdqb_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WdqbActivity extends AppCompatActivity {
    private static final String TAG = WdqbActivity.class.getSimpleName();
    @BindView(R.id.iv_wdqb_back)
    ImageView ivWdqbBack;
    @BindView(R.id.tv_wdqb_keyong)
    TextView tvWdqbKeyong;
    @BindView(R.id.tv_wdqb_weijiesuan)
    TextView tvWdqbWeijiesuan;
    @BindView(R.id.tv_wdqb_zong)
    TextView tvWdqbZong;
    @BindView(R.id.tv_wdqb_baozhengjin)
    TextView tvWdqbBaozhengjin;
    @BindView(R.id.tv_wdqb_jifen)
    TextView tvWdqbJifen;
    private SharedPreferences pref;
    LoadingDialog loadingDialog;
    private String sUser_Id;
    @BindView(R.id.ll_wdqb_jymx)
    LinearLayout llWdqbJymx;
    @BindView(R.id.ll_wdqb_wjzfmm)
    LinearLayout llWdqbWjzfmm;
    @BindView(R.id.ll_wdqb_tx)
    LinearLayout llWdqbTx;
    @BindView(R.id.ll_wdqb_xgzfmm)
    LinearLayout llWdqbXgzfmm;
    /**
     * Starts empty and is set only by a successful wallet response, so opening withdrawal before
     * that passes an empty balance.
     */
    private String keyong = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the status bar is made transparent, with content laid out behind it. On
        // API 19 and 20 the translucent flag is used instead, and older versions leave the bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_wdqb);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // The wallet is fetched once per creation; nothing here reloads it when the user returns
        // from the screens opened below.
        sQianbao();
    }
    @OnClick({R.id.iv_wdqb_back, R.id.ll_wdqb_jymx, R.id.ll_wdqb_wjzfmm, R.id.ll_wdqb_tx, R.id.ll_wdqb_xgzfmm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wdqb_back:
                finish();
                break;
            case R.id.ll_wdqb_jymx:
                //交易明细
                Intent intent = new Intent(this, ZdmxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wdqb_wjzfmm:
                Intent intent1 = new Intent(this, WjzfmmActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_wdqb_tx:
                //提现
                Intent intent2 = new Intent(this, TxActivity.class);
                intent2.putExtra("amount",keyong);
                startActivity(intent2);
                break;
            case R.id.ll_wdqb_xgzfmm:
                //修改支付密码
                Intent intent3 = new Intent(this, MmyzActivity.class);
                startActivity(intent3);
                break;
        }
    }
    /**
     * Creates a new request queue on each call and stops it in both callbacks, so the queue ends
     * after its single response.
     */
    private void sQianbao() {
        // Clears any earlier loading dialog before showing a new one.
        hideDialogin();
        dialogin("") ;
        String sUrl= Api.sUrl+Api.sQianbao;
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        Map<String,String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                requestQueue.stop();
                String jsonData = response.toString();
                System.out.println(jsonData);
                try {
                    JSONObject jsonObject1= new JSONObject(jsonData);
                    String msg=jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    ArrayList<String> listDatas = new ArrayList<>();
                    // A code above zero means success, and each data field is shown as the string
                    // received; otherwise msg is shown with type 2.
                    if (code > 0) {
                        // getString throws JSONException when a key is missing, which stops the
                        // remaining fields from being set. The exception is only printed.
                        JSONObject data=jsonObject1.getJSONObject("data");
                        keyong=data.getString("keyong");
                        tvWdqbKeyong.setText(keyong);
                        String weijiesuan=data.getString("weijiesuan");
                        tvWdqbWeijiesuan.setText(weijiesuan);
                        String zong=data.getString("zong");
                        tvWdqbZong.setText(zong);
                        String baozhengjin=data.getString("baozhengjin");
                        tvWdqbBaozhengjin.setText(baozhengjin);
                        String jifen=data.getString("jifen");
                        tvWdqbJifen.setText(jifen);
                    } else{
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
                hideDialogin();
                requestQueue.stop();
                error(error);
            }
        });
        requestQueue.add(objectRequest);
    }
    //网络问题
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            if (error instanceof TimeoutError) {
                // 网络请求超时
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                // 服务器异常
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if(error instanceof ParseError){
                Hint("数据格式错误",2);
            }
        }
    }
    /**
     * Each call replaces loadingDialog, so hideDialogin dismisses only the newest one.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }
    private void hideDialogin() {
        // The guard lets sQianbao call this before any loading dialog exists.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Errors from creating or showing the hint are printed and ignored; unlike in TxActivity, the
     * dialog is not kept in a field.
     */
    protected void Hint(String msg,int type) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, msg,type,true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
