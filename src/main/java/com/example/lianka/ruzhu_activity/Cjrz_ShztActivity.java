/*
 * Fetches the current user's application record from the server and shows its name, code, category
 * and review status. It also lets the user go back, open Bzj_DgdkActivity, or reopen the edit form
 * that matches the record's type. onCreate reads user_id from the default shared preferences and
 * posts it with Volley. The response handler fills the labels, picks a status image and stores
 * sType and sNeixing, which the edit button later reads to choose its target activity. For type 6
 * both paths also write the static SjrzActivity.sBendiType. A non-positive code or a request error
 * shows a HintDialog, and a loading dialog stays up while the request is in flight.
 */
package com.example.lianka.ruzhu_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.example.lianka.Api;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Cjrz_ShztActivity extends AppCompatActivity {
    private static final String TAG = Cjrz_ShztActivity.class.getSimpleName();
    @BindView(R.id.iv_cjrz_shzt_back)
    ImageView ivCjrzShztBack;
    @BindView(R.id.iv_cjrz_shzt)
    ImageView ivCjrzShzt;
    @BindView(R.id.tv_cjrz_shzt_xyb)
    TextView tvCjrzShztXyb;
    @BindView(R.id.tv_cjrz_shzt_xgrzzl)
    TextView tvCjrzShztXgrzzl;
    @BindView(R.id.tv_cjrz_shzt_shxydm)
    TextView tvCjrzShztShxydm;
    @BindView(R.id.tv_cjrz_shzt_name)
    TextView tvCjrzShztName;
    @BindView(R.id.tv_cjrz_shzt_type)
    TextView tvCjrzShztType;
    @BindView(R.id.ll_cjrz_shzt_type)
    LinearLayout llCjrzShztType;
    @BindView(R.id.tv_cjrz_shzt_name_type)
    TextView tvCjrzShztNameType;
    @BindView(R.id.tv_cjrz_shzt_shxydm_tyep)
    TextView tvCjrzShztShxydmTyep;
    @BindView(R.id.tv_cjrz_shzt_hint)
    TextView tvCjrzShztHint;

    /**
     * Read once in onCreate. It is "" when no user_id is stored, and that empty value is still
     * sent to the server.
     */
    private String sUser_Id;
    private SharedPreferences pref;
    /**
     * Both start as "", so until a successful response sets them, the label block and the edit
     * button match no type branch and change nothing.
     */
    private String sType = "", sNeixing = "";

    /**
     * Replaced by a new dialog on every dialogin call; hideDialogin dismisses only the current
     * one.
     */
    LoadingDialog loadingDialog;
    /**
     * Created lazily on the first request. onDestroy stops it and nulls it.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏底色颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_cjrz_shzt);
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        sRuzhu();
    }

    /**
     * Posts {"user_id": sUser_Id} to Api.sUrl + Api.sRuzhu. The success listener fills the screen,
     * and the error listener maps the failure to a hint.
     */
    private void sRuzhu() {
        // Dismisses any dialog still showing before creating a new one; otherwise the old
        // reference would be overwritten while its dialog stays open.
        hideDialogin();
        dialogin("");
        String sRequesUrl = Api.sUrl + Api.sRuzhu;
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        Map<String, Object> postParams1 = new HashMap<>();
        postParams1.put("user_id", sUser_Id);//用户
        JSONObject jsonObject = new JSONObject(postParams1);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sRequesUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog closes even when the JSON handling below
                // throws.
                hideDialogin();
                String s = response.toString();
                System.out.println(s);
                try {
                    // getString and getInt throw JSONException for a missing key. The catch then
                    // skips everything after the failing read, so a partial record can leave some
                    // labels set and others untouched.
                    JSONObject jsonObject1 = new JSONObject(s);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    new ArrayList<>();
                    // A positive code is treated as success. Zero or a negative value shows the
                    // server's msg in a hint instead.
                    if (code > 0) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        data.getString("id");
                        String mingcheng = data.getString("mingcheng");
                        tvCjrzShztName.setText(mingcheng);
                        String shxydm = data.getString("shxydm");
                        tvCjrzShztShxydm.setText(shxydm);
                        sType = data.getString("type");
                        String status = data.getString("status");

                        sNeixing = data.getString("neixing");
                        tvCjrzShztType.setText(sNeixing);

                        // Status "0" and "2" each load their own image and hide the 交保证金 button.
                        // Any other value, for example "1", loads shtg and shows that button. The
                        // placeholder and error color fill the image while it loads or if it
                        // fails.
                        if (status.equals("0")) {
                            Glide.with(Cjrz_ShztActivity.this).load(R.mipmap.shz).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivCjrzShzt);
                            tvCjrzShztXyb.setVisibility(View.GONE);
                        } else if (status.equals("2")) {
                            Glide.with(Cjrz_ShztActivity.this).load(R.mipmap.shsb_2).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivCjrzShzt);
                            tvCjrzShztXyb.setVisibility(View.GONE);
                        } else {
                            Glide.with(Cjrz_ShztActivity.this).load(R.mipmap.shtg).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivCjrzShzt);
                            tvCjrzShztXyb.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Hint(msg, 2);
                    }

                    // Runs after both the success and the failure branch. After a failure sType
                    // keeps its previous value, which is "" on first load, so no branch applies.
                    // Types 1 to 3 set identical labels and show the category row, while 4, 5, 6
                    // and 7 hide it.
                    if (sType.equals("1")) {
                        tvCjrzShztShxydmTyep.setText("统一社会信用代码:");
                        tvCjrzShztNameType.setText("厂家名称：");
                        tvCjrzShztHint.setText("厂家入驻");
                        llCjrzShztType.setVisibility(View.VISIBLE);
                    } else if (sType.equals("2")) {
                        tvCjrzShztNameType.setText("厂家名称：");
                        tvCjrzShztShxydmTyep.setText("统一社会信用代码:");
                        tvCjrzShztHint.setText("厂家入驻");
                        llCjrzShztType.setVisibility(View.VISIBLE);
                    } else if (sType.equals("3")) {
                        tvCjrzShztNameType.setText("厂家名称：");
                        tvCjrzShztShxydmTyep.setText("统一社会信用代码:");
                        tvCjrzShztHint.setText("厂家入驻");
                        llCjrzShztType.setVisibility(View.VISIBLE);
                    } else if (sType.equals("4")) {
                        // Type 4 relabels the two fields for a person's name and ID number instead
                        // of a company name and credit code.
                        tvCjrzShztNameType.setText("真实姓名：");
                        tvCjrzShztShxydmTyep.setText("身份证号:");
                        llCjrzShztType.setVisibility(View.GONE);
                        tvCjrzShztHint.setText("分销入驻");
                    } else if (sType.equals("5")) {
                        tvCjrzShztShxydmTyep.setText("统一社会信用代码:");
                        tvCjrzShztNameType.setText("企业名称：");
                        llCjrzShztType.setVisibility(View.GONE);
                        tvCjrzShztHint.setText("运营中心入驻");
                    } else if (sType.equals("6")) {
                        llCjrzShztType.setVisibility(View.GONE);
                        tvCjrzShztShxydmTyep.setText("统一社会信用代码:");
                        // Only the exact string "企业" takes the company branch. Any other value,
                        // including "", sets sBendiType to "2" with the individual-business
                        // labels. sBendiType is static, so the value outlives this activity.
                        if (sNeixing.equals("企业")) {
                            tvCjrzShztNameType.setText("企业名称：");
                            SjrzActivity.sBendiType = "1";
                            tvCjrzShztHint.setText("本地经销商入驻（企业）");
                        } else {
                            tvCjrzShztNameType.setText("个体工商户名称：");
                            SjrzActivity.sBendiType = "2";
                            tvCjrzShztHint.setText("本地经销商入驻（个体工商户）");
                        }
                    } else if (sType.equals("7")) {
                        tvCjrzShztShxydmTyep.setText("统一社会信用代码:");
                        tvCjrzShztNameType.setText("个体工商户名称：");
                        llCjrzShztType.setVisibility(View.GONE);
                        tvCjrzShztHint.setText("物流店铺入驻");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logged after the UI update, and also when parsing failed, because the catch does
                // not return.
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Every Volley failure comes here after the dialog is dismissed.
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatch threads. Nulling it lets a later sRuzhu call build a
        // fresh queue.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Skips the dismiss when no dialog has been created yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception from building or showing the dialog is printed rather than rethrown, so it
     * cannot escape a network callback. Every caller in this class passes 2 for setLayout.
     */
    protected void Hint(String msg, int setLayout) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, msg, setLayout, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_cjrz_shzt_back, R.id.tv_cjrz_shzt_xyb, R.id.tv_cjrz_shzt_xgrzzl})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_cjrz_shzt_back://  返回
                finish();
                break;
            case R.id.tv_cjrz_shzt_xyb:// 交保证金
                intent = new Intent(this, Bzj_DgdkActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cjrz_shzt_xgrzzl:// 修改入驻资料
                // Chooses the edit form from the sType of the last successful response, with types
                // 1 to 7 each opening their own activity. An empty or unknown type opens nothing.
                if (sType.equals("1")) {
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_Cjrz_SccjActivity.class);
                    startActivity(intent);
                } else if (sType.equals("2")) {
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_Cjrz_DjgcActivity.class);
                    startActivity(intent);
                } else if (sType.equals("3")) {
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_Cjrz_CxfldlsActivity.class);
                    startActivity(intent);
                } else if (sType.equals("4")) {
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_FxrzActivity.class);
                    startActivity(intent);
                } else if (sType.equals("5")) {
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_YyzxrzActivity.class);
                    startActivity(intent);
                } else if (sType.equals("6")) {
                    // Applies the same "企业" rule as the response handler just before launching, so
                    // sBendiType matches the loaded record even if another screen changed the
                    // static field meanwhile.
                    if (sNeixing.equals("企业")) {
                        SjrzActivity.sBendiType = "1";
                    } else {
                        SjrzActivity.sBendiType = "2";
                    }
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_BdjxsrzActivity.class);
                    startActivity(intent);
                } else if (sType.equals("7")) {
                    intent = new Intent(Cjrz_ShztActivity.this, Tjrzzl_WldprzActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 错误信息提示
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Checked by subclass. NoConnectionError extends NetworkError, so it shows "请检查网络". A
            // VolleyError of any other class shows no hint at all.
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
}
