/*
 * Shows the user's certification status for five merchant kinds and sends each card tap to the
 * next screen that fits that status. onCreate makes the status bar transparent, binds the views,
 * reads the stored user_id and calls sShenhe. sShenhe posts the id as JSON. On a response with a
 * positive code it copies five status strings and three text fields into instance fields, then
 * updates the card labels and hides some cards. onViewClicked reads those same fields later, so
 * where a tap leads depends on the last successful response. A loading dialog covers the request,
 * and error turns Volley failures into hint dialogs.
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
import androidx.cardview.widget.CardView;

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
import com.example.lianka.dialog.ActionSheetDialog;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SjrzActivity extends AppCompatActivity {
    private static final String TAG = SjrzActivity.class.getSimpleName();

    @BindView(R.id.iv_sjrz_back)
    ImageView ivSjrzBack;
    @BindView(R.id.tv_sjrz_cjrz)
    TextView tvSjrzCjrz;
    @BindView(R.id.tv_sjrz_yyzxrz)
    TextView tvSjrzYyzxrz;
    @BindView(R.id.tv_sjrz_bdjxsrz)
    TextView tvSjrzBdjxsrz;
    @BindView(R.id.tv_sjrz_fxrz)
    TextView tvSjrzFxrz;
    @BindView(R.id.tv_sjrz_wldprz)
    TextView tvSjrzWldprz;
    @BindView(R.id.cv_sjrz_cjrz)
    CardView cvSjrzCjrz;
    @BindView(R.id.cv_sjrz_yyzxrz)
    CardView cvSjrzYyzxrz;
    @BindView(R.id.cv_sjrz_bdjxsrz)
    CardView cvSjrzBdjxsrz;
    @BindView(R.id.cv_sjrz_fxrz)
    CardView cvSjrzFxrz;
    @BindView(R.id.cv_sjrz_wldprz)
    CardView cvSjrzWldprz;
    /**
     * Read once in onCreate from the default shared preferences under "user_id". It is "" when
     * nothing was stored, and it is sent to the server unchanged.
     */
    private String sUser_Id;
    private SharedPreferences pref;
    /**
     * Created lazily by sShenhe and stopped in onDestroy, so each activity instance uses at most
     * one queue.
     */
    private RequestQueue queue;

    /**
     * The five status fields start as "", which onViewClicked treats as "not yet applied". Only a
     * response with a positive code overwrites them. Besides "", the click handler acts on "0",
     * "1", "2", "4" and "5".
     */
    private String changjia = "";
    private String yunying = "";
    private String jinxiao = "";
    private String fenxiao = "";
    private String wuliu = "";
    //选择的经营门店状态
    public static String sDianType = "";
    //本地进销商认证选择的类型
    public static String sBendiType = "";

    /**
     * Filled from the same response as the statuses and handed to ShztActivity as extras. The
     * logistics card passes wuliu_beizhu, and every other card passes beizhu.
     */
    String beizhu = "";
    String wuliu_beizhu = "";
    String kefu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later the content is laid out behind the status bar and the bar is painted
        // transparent. On API 19–20 only the translucent-status flag is available. Below 19 the
        // status bar is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_sjrz);
        // Must run after setContentView because it looks up the bound ids in the inflated layout.
        // The response handler in sShenhe writes to these views, so the request has to start after
        // binding.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(SjrzActivity.this);
        sUser_Id = pref.getString("user_id", "");
        // The status request is started once for each creation of the activity, and it runs
        // asynchronously. The fields keep their "" defaults until the response arrives.
        sShenhe();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts dispatch of requests still pending, so their listeners do not
        // run against a destroyed activity. The null check covers destruction before sShenhe has
        // created the queue.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Dismisses any loading dialog still held in loadingDialog before showing a new one, so
     * repeated calls replace the dialog rather than stacking another on top. The body is a JSON
     * object with the single key user_id, for example {"user_id":"42"}.
     */
    private void sShenhe() {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sShenhe;
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Dismissed before parsing, so the loading dialog closes even when the
                        // JSON below throws.
                        hideDialogin();
                        String json = jsonObject.toString();
                        System.out.println(json);

                        try {
                            // getString and getInt throw JSONException when a key is missing. The
                            // catch block only prints the trace, so every field and label set
                            // before the missing key keeps its new value and everything after it
                            // keeps its old one. For example, if "yunying" is absent, changjia and
                            // its card are updated but the other four are not.
                            JSONObject jsonObject1 = new JSONObject(json);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            List<String> list = new ArrayList<>();
                            // A code of zero or below leaves every field and label as it was. On a
                            // first load this means the cards keep their layout text and every tap
                            // opens an application form.
                            if (code > 0) {
                                JSONObject data = jsonObject1.getJSONObject("data");
                                ///产家
                                changjia = data.getString("changjia");
                                // A passed status ("1") hides the cards after it. changjia hides
                                // the yunying, jinxiao and fenxiao cards, yunying hides jinxiao
                                // and fenxiao, and jinxiao hides fenxiao. The logistics card is
                                // never hidden, and this method never makes a card visible again.
                                if (!changjia.equals("")) {
                                    // Only "0", "1" and "2" change the label. A status such as "4"
                                    // or "5" leaves the layout's text in place, even though
                                    // onViewClicked still routes it.
                                    if (changjia.equals("0")) {
                                        tvSjrzCjrz.setText("审核中");
                                    } else if (changjia.equals("1")) {
                                        tvSjrzCjrz.setText("通过审核");
                                        // GONE removes the card from layout entirely, so the cards
                                        // below it move up.
                                        cvSjrzYyzxrz.setVisibility(View.GONE);
                                        cvSjrzBdjxsrz.setVisibility(View.GONE);
                                        cvSjrzFxrz.setVisibility(View.GONE);
                                    } else if (changjia.equals("2")) {
                                        tvSjrzCjrz.setText("未通过审核");
                                    }
                                }
                                ///运营
                                yunying = data.getString("yunying");
                                if (!yunying.equals("")) {
                                    if (yunying.equals("0")) {
                                        tvSjrzYyzxrz.setText("审核中");
                                    } else if (yunying.equals("1")) {
                                        tvSjrzYyzxrz.setText("通过审核");
                                        cvSjrzBdjxsrz.setVisibility(View.GONE);
                                        cvSjrzFxrz.setVisibility(View.GONE);
                                    } else if (yunying.equals("2")) {
                                        tvSjrzYyzxrz.setText("未通过审核");
                                    }
                                }
                                ///进销
                                jinxiao = data.getString("jinxiao");
                                if (!jinxiao.equals("")) {
                                    if (jinxiao.equals("0")) {
                                        tvSjrzBdjxsrz.setText("审核中");
                                    } else if (jinxiao.equals("1")) {
                                        tvSjrzBdjxsrz.setText("通过审核");
                                        cvSjrzFxrz.setVisibility(View.GONE);
                                    } else if (jinxiao.equals("2")) {
                                        tvSjrzBdjxsrz.setText("未通过审核");
                                    }
                                }
                                ///分销
                                fenxiao = data.getString("fenxiao");
                                // fenxiao and wuliu skip the "" check, but "" matches none of the
                                // three branches, so the result is the same as for the guarded
                                // fields.
                                if (fenxiao.equals("0")) {
                                    tvSjrzFxrz.setText("审核中");
                                } else if (fenxiao.equals("1")) {
                                    tvSjrzFxrz.setText("通过审核");
                                } else if (fenxiao.equals("2")) {
                                    tvSjrzFxrz.setText("未通过审核");
                                }
                                ///物流
                                wuliu = data.getString("wuliu");
                                if (wuliu.equals("0")) {
                                    tvSjrzWldprz.setText("审核中");
                                } else if (wuliu.equals("1")) {
                                    tvSjrzWldprz.setText("通过审核");
                                } else if (wuliu.equals("2")) {
                                    tvSjrzWldprz.setText("未通过审核");
                                }
                                // These are read after all five statuses. If one of these keys is
                                // missing, the statuses are already updated but the remarks and
                                // kefu keep their previous values.
                                beizhu = data.getString("beizhu");
                                wuliu_beizhu = data.getString("wuliu_beizhu");
                                kefu = data.getString("kefu");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so the raw response is logged whether or not
                        // parsing succeeded.
                        Log.d(TAG, "response -> " + jsonObject.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Dismissed before error so the hint dialog is not shown underneath the loading
                // dialog.
                hideDialogin();
                error(volleyError);
            }
        });
        // The request runs off the main thread, and Volley delivers both listeners on the main
        // thread, so they can touch the views directly.
        queue.add(jsonObjectRequest);
    }

    /**
     * Holds only the most recently shown dialog. dialogin overwrites the reference, so
     * hideDialogin can dismiss only the last one created.
     */
    LoadingDialog loadingDialog;

    private void dialogin(String message) {
        // A new dialog is built on every call rather than reused. The message and the number 3 are
        // passed to LoadingDialog as they are.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only when NullTranslator.isNullEmpty reports the field as not null or empty.
        // The field is still null when sShenhe runs for the first time.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Construction and show are wrapped so that any exception is printed instead of propagating
     * into the Volley error callback that calls this. The int is passed to HintDialog unchanged;
     * error always passes 2.
     */
    protected void Hint(String title, int i) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, title, i, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误输出
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (null != volleyError) {
            // Only these four subclasses produce a hint. Volley's NoConnectionError extends
            // NetworkError, so it shows the network hint. Any other VolleyError, such as
            // AuthFailureError, is only logged.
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

    /**
     * ButterKnife attaches this single handler to all five cards and the back icon, and the view
     * id picks the branch.
     */
    @OnClick({R.id.cv_sjrz_cjrz, R.id.iv_sjrz_back, R.id.cv_sjrz_yyzxrz, R.id.cv_sjrz_bdjxsrz
            , R.id.cv_sjrz_fxrz, R.id.cv_sjrz_wldprz})
    public void onViewClicked(View view) {
        // Every card routes the same way by its status. "" opens the application form. "0" opens
        // Cjrz_ShztActivity. "1" and "4" open Jmf_DgdkActivity with type "2" and "1". "2" and "5"
        // open ShztActivity with the remark (the logistics card its own) and kefu. Any other
        // value does nothing. The status fields stay "" until a successful response fills them,
        // so a click before then, or after a failed request, opens the form.
        switch (view.getId()) {
            case R.id.cv_sjrz_cjrz:
                // A manufacturer with no status first picks one of three sub-types in an action
                // sheet. Each sub-type has its own form activity. Cancelling the sheet, by back or
                // by touching outside, starts nothing.
                if (changjia.equals("")) {
                    new ActionSheetDialog(this).builder()
                            .setTitle("选择类型")
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("生产厂家", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The static is set before startActivity so the form
                                            // can read it while it is being created. Because it is
                                            // static, it survives this activity and keeps the last
                                            // choice until another pick overwrites it.
                                            SjrzActivity.sDianType = "直营店";
                                            startActivity(new Intent(SjrzActivity.this,Tjrzzl_Cjrz_SccjActivity.class));
                                        }
                                    })
                            .addSheetItem("代加工厂", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            SjrzActivity.sDianType = "旗舰店";
                                            startActivity(new Intent(SjrzActivity.this,Tjrzzl_Cjrz_DjgcActivity.class));
                                        }
                                    })
                            .addSheetItem("产销分离的代理商", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            SjrzActivity.sDianType = "专营店";
                                            startActivity(new Intent(SjrzActivity.this,Tjrzzl_Cjrz_CxfldlsActivity.class));
                                        }
                                    })
                            .show();
                } else {
                    if (changjia.equals("0")) {
                        startActivity(new Intent(SjrzActivity.this, Cjrz_ShztActivity.class));
                    } else if (changjia.equals("1")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else if (changjia.equals("2")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    } else if (changjia.equals("4")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (changjia.equals("5")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_sjrz_back:
                // Closes this screen and returns to whatever started it. No result is set.
                finish();
                break;
            case R.id.cv_sjrz_yyzxrz:
                if (yunying.equals("")) {
                    // Unlike the manufacturer and local-dealer cards, the operations card opens
                    // its form directly, with no sub-type choice.
                    startActivity(new Intent(SjrzActivity.this, Tjrzzl_YyzxrzActivity.class));
                } else {
                    if (yunying.equals("0")) {
                        startActivity(new Intent(SjrzActivity.this, Cjrz_ShztActivity.class));
                    } else if (yunying.equals("1")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else if (yunying.equals("2")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    } else if (yunying.equals("4")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (yunying.equals("5")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.cv_sjrz_bdjxsrz:
                // Both sheet items open the same form activity. Only sBendiType, "1" or "2", tells
                // the form which variant was chosen, so it must be assigned before the start.
                if (jinxiao.equals("")) {
                    new ActionSheetDialog(this).builder()
                            .setTitle("选择类型")
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("企业、个体工商户", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            Intent intent = new Intent(SjrzActivity.this, Tjrzzl_BdjxsrzActivity.class);
                                            // Assigned after the Intent is built but before
                                            // startActivity. The order that matters is that it
                                            // comes before the start, because the static is read
                                            // once the new activity runs.
                                            sBendiType = "1";
                                            startActivity(intent);
                                        }
                                    })
                            .addSheetItem("商城店铺", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            Intent intent = new Intent(SjrzActivity.this, Tjrzzl_BdjxsrzActivity.class);
                                            sBendiType = "2";
                                            startActivity(intent);
                                        }
                                    })
                            .show();
                } else {
                    if (jinxiao.equals("0")) {
                        startActivity(new Intent(SjrzActivity.this, Cjrz_ShztActivity.class));
                    } else if (jinxiao.equals("1")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else if (jinxiao.equals("2")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    } else if (jinxiao.equals("4")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (jinxiao.equals("5")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.cv_sjrz_fxrz:
                if (fenxiao.equals("")) {
                    // The distribution card has no sub-type sheet. An empty status leads straight
                    // to its form.
                    startActivity(new Intent(SjrzActivity.this, Tjrzzl_FxrzActivity.class));
                } else {
                    if (fenxiao.equals("0")) {
                        startActivity(new Intent(SjrzActivity.this, Cjrz_ShztActivity.class));
                    } else if (fenxiao.equals("1")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else if (fenxiao.equals("2")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    } else if (fenxiao.equals("4")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (fenxiao.equals("5")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.cv_sjrz_wldprz:
                if (wuliu.equals("")) {
                    // The logistics card also opens its form directly. Its card is never hidden by
                    // the response handler, so it can be tapped whatever the other statuses are.
                    startActivity(new Intent(SjrzActivity.this, Tjrzzl_WldprzActivity.class));
                } else {
                    if (wuliu.equals("0")) {
                        startActivity(new Intent(SjrzActivity.this, Cjrz_ShztActivity.class));
                    } else if (wuliu.equals("1")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else if (wuliu.equals("2")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        // The rejection screen for logistics receives wuliu_beizhu under the same
                        // "beizhu" key, so ShztActivity reads it the same way it reads the shared
                        // remark.
                        intent.putExtra("beizhu", wuliu_beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    } else if (wuliu.equals("4")) {
                        Intent intent = new Intent(this, Jmf_DgdkActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (wuliu.equals("5")) {
                        Intent intent = new Intent(this, ShztActivity.class);
                        intent.putExtra("beizhu", wuliu_beizhu);
                        intent.putExtra("kefu", kefu);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
