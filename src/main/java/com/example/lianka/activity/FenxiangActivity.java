/*
 * Loads the invitation code and share link once on create, with a POST of the stored user_id. It
 * fills two text views with them and keeps the combined text in sShare. The share button checks
 * sShare: empty means the answer has not arrived or has failed, so it asks again; otherwise it
 * opens the system chooser with that text. Every request hides any earlier loading dialog and
 * shows a new one, and both the answer path and the error path hide it again.
 */
package com.example.lianka.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
 * 分享: shows the user's invitation code and share link from Api.sFenxiang and hands them to the
 * system share sheet. Opened with no extras from the account page, the information page and the
 * goods details.
 */
public class FenxiangActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = FenxiangActivity.class.getSimpleName();
    private TextView tvFenxiangCode;
    private TextView tvFenxiangUrl;
    LoadingDialog loadingDialog;
    private String sUser_Id;
    /**
     * Stays empty until a successful answer arrives, and onClick reads that as nothing to share
     * yet.
     */
    private String sShare = "";    //分享的文字，邀请码和链接
    /**
     * Made on the first request and reused for later ones, then stopped in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older systems keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_fenxiang);
        tvFenxiangCode = findViewById(R.id.tv_fenxiang_code);
        tvFenxiangUrl = findViewById(R.id.tv_fenxiang_url);
        findViewById(R.id.iv_fenxiang_back).setOnClickListener(this);
        findViewById(R.id.tv_fenxiang_share).setOnClickListener(this);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An id that was never stored is sent as the empty string.
        sUser_Id = pref.getString("user_id", "");
        sFenxiang();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fenxiang_back:
                finish();
                break;
            case R.id.tv_fenxiang_share:
                // Before the code has arrived there is nothing to share, so it is asked for again.
                if (sShare.equals("")) {
                    sFenxiang();
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, sShare);
                    // The chooser lets the user pick any app that takes plain text.
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    // 邀请码和分享链接
    private void sFenxiang() {
        // Hiding first keeps repeated taps from leaving older loading dialogs on screen behind the
        // new one.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sFenxiang;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        // The body is a JSON object with one key, e.g. {"user_id":"42"}.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                System.out.println(response.toString());
                try {
                    // msg is read before code, so an answer without msg throws into the catch and
                    // shows nothing, even on success.
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    // Only a positive code counts as success. Zero or a negative code shows the
                    // server's msg instead.
                    if (code > 0) {
                        JSONObject data = response.getJSONObject("data");
                        String yaoqing_code = data.getString("yaoqing_code");
                        String share_url = data.getString("url");
                        tvFenxiangCode.setText(yaoqing_code);
                        tvFenxiangUrl.setText(share_url);
                        // For code AB12 and link L, the shared text is 我的邀请码：AB12, a line break,
                        // then L.
                        sShare = "我的邀请码：" + yaoqing_code + "\n" + share_url;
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
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    private void dialogin(String sTxt) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, sTxt, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String str, int index) {
        try {
            // Any exception from creating or showing the hint is only printed, so a failed hint
            // never ends the response handling.
            new HintDialog(this, R.style.dialog, str, index, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            // Only these four error types produce a hint; any other VolleyError is just logged.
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
