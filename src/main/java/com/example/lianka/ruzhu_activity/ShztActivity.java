/*
 * Shows the review state of the user's submitted materials. onCreate reads the stored user_id and
 * the beizhu and kefu intent extras. sRuzhu then posts user_id to Api.sUrl + Api.sRuzhu through a
 * lazily created Volley queue. The response fills the status image and texts from data.status and
 * saves data.type and data.neixing, which onViewClicked later uses to choose the form activity to
 * open. A loading dialog covers the request and is dismissed on both success and error; error
 * turns Volley failures into hint dialogs, and onDestroy stops the queue.
 */
package com.example.lianka.ruzhu_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.bumptech.glide.Glide;
import com.example.lianka.Api;
import com.example.lianka.R;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShztActivity extends AppCompatActivity {
    /**
     * Read once in onCreate from the default SharedPreferences; an empty string is sent when no
     * user_id has been stored.
     */
    private String sUser_Id;
    private static final String TAG = ShztActivity.class.getSimpleName();
    LoadingDialog loadingDialog;
    private RequestQueue requestQueue;
    private SharedPreferences pref;

    /**
     * sType and sNeixing start empty and are set only by a successful response. Until then the
     * equals checks in onViewClicked run on a non-null value, and tapping tv_shzt_xgrzzl starts
     * nothing.
     */
    private String sType="";
    private String sNeixing="";
    /**
     * Replaced in onCreate by intent extras. getStringExtra yields null when an extra is absent,
     * and string concatenation then shows a failed status remark as 备注：null.
     */
    private String sBeihzu="";
    private String sKefu="";

    @BindView(R.id.iv_shzt)
    ImageView ivShzt;
    @BindView(R.id.iv_shzt_back)
    ImageView ivShztBack;
    @BindView(R.id.tv_shzt_status)
    TextView tvShztStatus;
    @BindView(R.id.tv_shzt_ts)
    TextView tvShztTs;
    @BindView(R.id.tv_shzt_beizhu)
    TextView tvShztBeizhu;
    @BindView(R.id.tv_shzt_phone)
    TextView tvShztPhone;
    @BindView(R.id.tv_shzt_xgrzzl)
    TextView tvShztXgrzzl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the layout extends under a transparent status bar. On 19 and 20 only
        // the translucent-status flag is set, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout loaded is activity_shsb. ButterKnife.bind must follow setContentView because
        // the binding searches the decor view for required ids.
        setContentView(R.layout.activity_shsb);
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        sBeihzu=getIntent().getStringExtra("beizhu");
        sKefu=getIntent().getStringExtra("kefu");
        // sRuzhu returns before the response arrives, so the kefu text is shown at once and the
        // status views keep their layout contents until the callback fills them.
        sRuzhu();

        tvShztPhone.setText(sKefu);
    }

    private void sRuzhu() {
        // Dismissing first means a repeated call does not leave the previous dialog on screen once
        // loadingDialog is replaced.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRuzhu;
        // Created on first use and reused afterwards; onDestroy nulls it, so any later call would
        // build a new queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The JSON body becomes {"user_id": sUser_Id}, for example {"user_id":"42"}.
        Map map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(map);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden before parsing, so the dialog closes even when a missing key makes
                // getString or getInt throw into the catch below, where only a stack trace is
                // printed.
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    JSONObject jsonObject1 = new JSONObject(sResponse);
                    String msg = jsonObject1.getString("msg");
                    int iCode = jsonObject1.getInt("code");
                    List<HashMap<String, String>> maplist = new ArrayList<HashMap<String, String>>();
                    // A code above zero is the success branch and reads the data object. Code 0 or
                    // a negative code shows msg in a hint instead.
                    if (iCode > 0) {
                        JSONObject jsonObject2=jsonObject1.getJSONObject("data");
                        sType=jsonObject2.getString("type");
                        String sStatus=jsonObject2.getString("status");
                        sNeixing=jsonObject2.getString("neixing");
                        // Status "0" shows the pending image and texts, and "2" shows the
                        // rejection with the beizhu remark. Any other value, including an
                        // unexpected one such as "5", falls to the approved display. For example,
                        // code 1 with status "2" loads shsb.
                        if (sStatus.equals("0")){
                            Glide.with(ShztActivity.this).load(R.mipmap.ddsh).asBitmap().dontAnimate().placeholder(R.color.hui999999)
                                    .error(R.color.hui999999).into(ivShzt);
                            tvShztStatus.setText("您的资料正在审核中");
                            tvShztTs.setText("我们将在1-3个工作日内反馈审核结果\n如有疑问请拨打客服电话咨询");
                            tvShztBeizhu.setText("");
                        }else if(sStatus.equals("2")){
                            Glide.with(ShztActivity.this).load(R.mipmap.shsb).asBitmap().dontAnimate().placeholder(R.color.hui999999)
                                    .error(R.color.hui999999).into(ivShzt);
                            tvShztStatus.setText("抱歉，您的资料审核失败");
                            tvShztTs.setText("资料审核不通过，请修改后提交");
                            tvShztBeizhu.setText("备注："+sBeihzu);
                        }else {
                            Glide.with(ShztActivity.this).load(R.mipmap.shcg).asBitmap().dontAnimate().placeholder(R.color.hui999999)
                                    .error(R.color.hui999999).into(ivShzt);
                            tvShztStatus.setText("恭喜，您的资料审核成功");
                            tvShztTs.setText("您的资料审核已通过");
                            tvShztBeizhu.setText("");
                        }
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block, so the raw response is logged whether or not parsing
                // succeeded.
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors also close the loading dialog before a hint is chosen.
                hideDialogin();
                error(error);
            }
        }));


    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the activity goes away; nulling the field lets
        // sRuzhu build a fresh queue if it runs again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * 正在加载
     */
    private void dialogin(String msg) {
        // The field keeps only the latest dialog, which is the one hideDialogin dismisses.
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();

    }

    /**
     * 关闭正在加载
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示
     */
    protected void Hint(String hint, int iType) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // callback that asked for the hint carries on.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, hint, iType, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误判断
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Only these four VolleyError kinds produce a hint. NoConnectionError is a
            // NetworkError subclass and gets the network message; other kinds, such as
            // AuthFailureError, are only logged.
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


    @OnClick({R.id.iv_shzt_back, R.id.tv_shzt_phone, R.id.tv_shzt_xgrzzl})
    public void onViewClicked(View view) {
        // The xgrzzl branch relies on sType from the last successful response. For example,
        // data.type "3" opens Tjrzzl_Cjrz_CxfldlsActivity, and a value outside "1" to "7" opens
        // nothing.
        switch (view.getId()) {
            case R.id.iv_shzt_back:
                finish();
                break;
            case R.id.tv_shzt_xgrzzl:
                if (sType.equals("1")){
                    startActivity(new Intent(this,Tjrzzl_Cjrz_SccjActivity.class));
                }  else if (sType.equals("2")){
                    startActivity(new Intent(this,Tjrzzl_Cjrz_DjgcActivity.class));
                } else if (sType.equals("3")){
                    startActivity(new Intent(this,Tjrzzl_Cjrz_CxfldlsActivity.class));
                }   else if (sType.equals("4")) {
                    startActivity(new Intent(this,Tjrzzl_FxrzActivity.class));
                } else if (sType.equals("5")){
                    startActivity(new Intent(this,Tjrzzl_YyzxrzActivity.class));
                } else if (sType.equals("6")){
                    // The form's kind, as Cjrz_ShztActivity sets it: the hub's sheet may not have run.
                    SjrzActivity.sBendiType = sNeixing.equals("企业") ? "1" : "2";
                    // sNeixing "企业" maps to "1" and any other value maps to "2"; the static field
                    // is assigned before this activity is started.
                    startActivity(new Intent(this,Tjrzzl_BdjxsrzActivity.class));
                } else if (sType.equals("7")) {
                    startActivity(new Intent(this,Tjrzzl_WldprzActivity.class));
                }
                break;


        }
    }
}
