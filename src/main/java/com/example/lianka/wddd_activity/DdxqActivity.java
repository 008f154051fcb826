/*
 * Shows one order's details and lets the user act on it according to its state. On every resume it
 * posts the order id and user id to the detail endpoint, caches the raw reply and redraws the
 * screen. The action button's label is then set from the order state, and the click handler picks
 * its action by reading that label back. The cancel, confirm-receipt, reminder and product-detail
 * requests share one lazily built Volley queue. While the order is in state "1", a per-second
 * countdown (runnable) and a Timer that later finishes the activity both read totalSec.
 */
package com.example.lianka.wddd_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.activity.ZffsActivity;
import com.example.lianka.data.PinglunData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.shezhi_activity.ShouhuodizhiActivity;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DdxqActivity extends AppCompatActivity {
    private static final String TAG = DdxqActivity.class.getSimpleName();
    @BindView(R.id.iv_ddxq_back)
    ImageView ivDdxqBack;
    @BindView(R.id.tv_ddxq_time_s)
    TextView tvDdxqTimeS;
    @BindView(R.id.tv_ddxq_time_f)
    TextView tvDdxqTimeF;
    @BindView(R.id.tv_ddxq_time_m)
    TextView tvDdxqTimeM;
    @BindView(R.id.ll_ddxq_time)
    LinearLayout llDdxqTime;
    @BindView(R.id.tv_ddxq_state)
    TextView tvDdxqState;
    @BindView(R.id.iv_ddxq_shangjia_logo)
    ImageView ivDdxqShangjiaLogo;
    @BindView(R.id.tv_ddxq_shangjia_name)
    TextView tvDdxqShangjiaName;
    @BindView(R.id.ll_ddxq_shangjia)
    LinearLayout llDdxqShangjia;
    @BindView(R.id.rv_ddxq)
    RecyclerView rvDdxq;
    @BindView(R.id.tv_ddxq_totle_price)
    TextView tvDdxqTotlePrice;
    @BindView(R.id.tv_ddxq_order_no)
    TextView tvDdxqOrderNo;
    @BindView(R.id.tv_ddxq_start_time)
    TextView tvDdxqStartTime;
    @BindView(R.id.tv_ddxq_pay_time)
    TextView tvDdxqPayTime;
    @BindView(R.id.tv_ddxq_sh)
    TextView tvDdxqSh;
    @BindView(R.id.ll_ddxq_qhdz)
    LinearLayout llDdxqQhdz;
    @BindView(R.id.tv_ddxq_lianxiphone)
    TextView tvDdxqLianxiphone;
    @BindView(R.id.tv_ddxq_user_name)
    TextView tvDdxqUserName;
    @BindView(R.id.tv_ddxq_mobile)
    TextView tvDdxqMobile;
    @BindView(R.id.tv_ddxq_address)
    TextView tvDdxqAddress;
    @BindView(R.id.tv_ddxq_goods_price)
    TextView tvDdxqGoodsPrice;
    @BindView(R.id.tv_ddxq_special_offer)
    TextView tvDdxqSpecialOffer;
    @BindView(R.id.tv_ddxq_dp_item_qxdd)
    TextView tvDdxqDpItemQxdd;
    @BindView(R.id.tv_ddxq_dp_item_tk)
    TextView tvDdxqDpItemTk;
    @BindView(R.id.tv_ddxq_dp_item_xgdz)
    TextView tvDdxqDpItemXgdz;
    @BindView(R.id.tv_ddxq_dp_item_type)
    TextView tvDdxqDpItemType;
    @BindView(R.id.tv_ddxq_user_name_qu)
    TextView tvDdxqUserNameQu;
    @BindView(R.id.tv_ddxq_mobile_qu)
    TextView tvDdxqMobileQu;
    @BindView(R.id.tv_ddxq_address_qu)
    TextView tvDdxqAddressQu;

    private SharedPreferences pref;
    /**
     * Read once in onCreate and sent as "user_id" in every request body this screen builds.
     */
    private String sUser_Id;
    private String sOrder_id = "";
    private String sShangjia_id = "";
    private String sLianxiphone = "";
    /**
     * Rebuilt from the "list" array on each successful detail load. The "评价" click branch reads it
     * to build the comment screen's items.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * Remaining payment time as "h:m:s", copied from detail "stime". tiem() parses it into
     * totalSec.
     */
    private String sStime = "";
    /**
     * Set to 1 once a countdown has been started, so later loads in state "1" stop the running
     * countdown before starting a new one.
     */
    int itime = 0;
    /**
     * Seconds left on the countdown. tiem() sets it, and runnable takes one off per tick.
     */
    private long totalSec = 0;
    private String sShangjia_name = "";
    private String sShangjia_logo = "";
    /**
     * Raw JSON text of the last detail reply. dialog() parses it again to prefill its address
     * rows, so it must come from a load that has already finished.
     */
    private String sDate_Orderdetail = "";
    /**
     * Order "type" from the last detail reply. "3" shows the quhuo block and routes the address
     * button to the two-choice dialog. "4" adds type "jfsc" to the payment intent.
     */
    private String sType = "";
    /**
     * Created on first use by getQueue() and stopped in onDestroy, so requests still queued then
     * are dropped.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later the layout runs under a transparent status bar. On API 19–20 the
        // status bar is only made translucent, since setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //防止系统栏隐藏时内容区域大小发生变化
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //将状态栏颜色改为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_ddxq);
        ButterKnife.bind(this);
        // The user id comes from default shared preferences and the order id from the "id" extra.
        // Both are needed before onResume fires the first request.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        sOrder_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means the state is fresh after returning from the payment,
        // address or comment screens.
        sOrderdetail();
    }

    @Override
    protected void onDestroy() {
        // Removes both the pending countdown tick and any queued message 1, so neither a screen
        // update nor finish() runs after destruction. Cancelling the current Timer stops a close
        // that has not yet fired.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getQueue() {
        // Each request method calls this, so all of them share one queue instead of building a new
        // one per call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @OnClick({R.id.iv_ddxq_back,R.id.tv_ddxq_lianxiphone,R.id.tv_ddxq_dp_item_type,R.id.tv_ddxq_dp_item_xgdz,R.id.tv_ddxq_dp_item_qxdd,R.id.tv_ddxq_dp_item_tk,R.id.ll_ddxq_shangjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ddxq_back:
                finish();
                break;
            case R.id.tv_ddxq_dp_item_type:
                // The branch is chosen by the button's current text, which sOrderdetail set from
                // the state: "1"→"立即付款", "2"→"提醒发货", "3"→"确认收货", "4"→"评价". A label change in one
                // place must be matched in the other.
                if (tvDdxqDpItemType.getText().toString().equals("立即付款")) {
                    Intent icheck = new Intent(DdxqActivity.this, ZffsActivity.class);
                    icheck.putExtra("data", sOrder_id);
                    // The payment screen gets the order id as "data". When the order type is "4"
                    // it also gets type "jfsc".
                    if (sType.equals("4")) {
                        icheck.putExtra("type", "jfsc");
                    }
                    startActivity(icheck);
                }
                else if (tvDdxqDpItemType.getText().toString().equals("确认收货")) {
                    sShouhuo(sOrder_id);
                }
                else if (tvDdxqDpItemType.getText().toString().equals("评价")) {


                    // Copies each product row's spec name, id, picture and name into a
                    // PinglunData, so this branch depends on list having been filled by a finished
                    // detail load.
                    ArrayList<PinglunData> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {

                        PinglunData pd = new PinglunData();

                        pd.good_guige = list.get(i).get("spec_key_name");
                        pd.good_id = list.get(i).get("goods_id");
                        pd.good_img = list.get(i).get("good_pic");
                        pd.good_name = list.get(i).get("goods_name");
                        // Each item starts with one empty string in its Image list.
                        pd.Image.add("");
                        list1.add(pd);
                    }
                    Intent iback = new Intent(DdxqActivity.this, PinglunActivity.class);
                    iback.putExtra("order_id", sOrder_id);
                    iback.putExtra("shangjia_id", sShangjia_id);
                    iback.putExtra("shangjia_name", sShangjia_name);
                    iback.putExtra("shangjia_logo", sShangjia_logo);
                    // The items reach PinglunActivity through its static list field, not through
                    // the intent. The field is assigned just before startActivity.
                    PinglunActivity.list = list1;
                    startActivity(iback);
                }
                else if (tvDdxqDpItemType.getText().toString().equals("提醒发货")) {
                    sTixingfahuo(sOrder_id);
                }
                break;
            case R.id.tv_ddxq_dp_item_xgdz:
                // For type "3" orders a bottom dialog offers two addresses. Other types go
                // straight to the address screen in "dd_sh" mode.
                if (sType.equals("3")) {
                    dialog(sDate_Orderdetail,sOrder_id);
                }
                else {
                    Intent iback = new Intent(DdxqActivity.this, ShouhuodizhiActivity.class);
                    iback.putExtra("order_id", sOrder_id);
                    iback.putExtra("type", "dd_sh");
                    startActivity(iback);
                }
                break;
            case R.id.tv_ddxq_dp_item_qxdd:
                // The cancel request reloads the details on success, so the state and buttons then
                // reflect the cancelled order.
                sQuxiaoorder(sOrder_id);
                break;
        }
    }
    /**
     * Builds a bottom sheet with two rows, prefilled from the cached detail JSON. The quhuo row
     * opens the address screen with type "dd_qh" and the other row with "dd_sh". Both rows pass
     * order_id and then dismiss the sheet.
     */
    public void dialog(String json,String order_id) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_xgdz, null);

        LinearLayout ll_dialog_xgdz_qhdz = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_xgdz_qhdz);
        TextView tv_dialog_xgdz_user_name_qu = (TextView) dialogView.findViewById(R.id.tv_dialog_xgdz_user_name_qu);
        TextView tv_dialog_xgdz_mobile_qu = (TextView) dialogView.findViewById(R.id.tv_dialog_xgdz_mobile_qu);
        TextView tv_dialog_xgdz_address_qu = (TextView) dialogView.findViewById(R.id.tv_dialog_xgdz_address_qu);

        LinearLayout ll_dialog_xgdz_shdz = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_xgdz_shdz);
        TextView tv_dialog_xgdz_user_name = (TextView) dialogView.findViewById(R.id.tv_dialog_xgdz_user_name);
        TextView tv_dialog_xgdz_mobile = (TextView) dialogView.findViewById(R.id.tv_dialog_xgdz_mobile);
        TextView tv_dialog_xgdz_address = (TextView) dialogView.findViewById(R.id.tv_dialog_xgdz_address);

        ll_dialog_xgdz_qhdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iback = new Intent(DdxqActivity.this, ShouhuodizhiActivity.class);
                iback.putExtra("order_id", order_id);
                iback.putExtra("type", "dd_qh");
                startActivity(iback);

                dialog.dismiss();
            }
        });
        ll_dialog_xgdz_shdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iback = new Intent(DdxqActivity.this, ShouhuodizhiActivity.class);
                iback.putExtra("order_id", order_id);
                iback.putExtra("type", "dd_sh");
                startActivity(iback);

                dialog.dismiss();
            }
        });

        // Fields are set in order. If a key is missing, getString throws, the rows after it stay
        // blank, and the sheet is still shown below.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject detail = data.getJSONObject("detail");
            JSONObject quhuo = detail.getJSONObject("quhuo");

            String id = quhuo.getString("id");
            String username = quhuo.getString("username");
            String phone = quhuo.getString("phone");
            String sheng = quhuo.getString("sheng");
            String shi = quhuo.getString("shi");
            String qu = quhuo.getString("qu");
            String detail1 = quhuo.getString("detail");
            String user_id = quhuo.getString("user_id");
            String is_del = quhuo.getString("is_del");
            String is_default = quhuo.getString("is_default");
            String sex = quhuo.getString("sex");

            tv_dialog_xgdz_user_name_qu.setText(username);
            tv_dialog_xgdz_mobile_qu.setText(phone);
            tv_dialog_xgdz_address_qu.setText(sheng + shi + qu + detail1);


            String address_id = detail.getString("address_id");
            String user_name = detail.getString("user_name");
            tv_dialog_xgdz_user_name.setText(user_name);
            String mobile = detail.getString("mobile");
            tv_dialog_xgdz_mobile.setText(mobile);
            String address = detail.getString("address");
            tv_dialog_xgdz_address.setText(address);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The window is pinned to the bottom, full width and content height, which makes the
        // dialog behave as a bottom sheet.
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Posts user_id and order_id to the cancel endpoint. The reply shows msg, and on success the
     * details are reloaded.
     */
    private void sQuxiaoorder(String order_id) {
        // Dismissing first keeps an earlier loading dialog from staying on screen once the field
        // points at the new one.
        hideDialogin();
        dialogin("");
        String url0 = Api.sUrl + Api.sQuxiaoorder;
        // All requests share one RequestQueue.
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", order_id);
        // The map becomes the JSON request body, e.g. {"user_id":"…","order_id":"…"}.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url0, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // A positive "code" counts as success. Success paths pass 3 to Hint
                            // and failure paths pass 2, each with the server's msg.
                            if (code > 0) {
                                Hint(msg, 3);
                                // Reloading redraws the state, buttons and countdown for the
                                // changed order.
                                sOrderdetail();
                            } else {
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        error(error);
                    }
                }
        );
        queue.add(jsonObjectRequest);
    }


    /**
     * Posts the reminder for this order. Only a hint is shown, and the details are not reloaded
     * because nothing on screen changes.
     */
    private void sTixingfahuo(String order_id) {
        hideDialogin();
        dialogin("");
        String url0 = Api.sUrl + Api.sTixingfahuo;
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", order_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url0, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (code > 0) {
                                Hint(msg, 3);
                            } else {
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        error(error);
                    }
                }
        );
        queue.add(jsonObjectRequest);
    }


    /**
     * Posts the confirm-receipt call. On success the details are reloaded, so the state moves on
     * and the button becomes "评价".
     */
    private void sShouhuo(String order_id) {
        hideDialogin();
        dialogin("");
        String url0 = Api.sUrl + Api.sShouhuo;
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", order_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url0, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (code > 0) {
                                Hint(msg, 3);
                                sOrderdetail();
                            } else {
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        error(error);
                    }
                }
        );
        queue.add(jsonObjectRequest);
    }


    //订单详情
    private void sOrderdetail() {
        // Fetches the order detail and redraws the screen. The state decides the status text,
        // which of the four action views are visible and the action label. It also decides whether
        // the countdown runs.
        hideDialogin();
        dialogin("");
        String url0 = Api.sUrl + Api.sOrderdetail;
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", sOrder_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url0, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        // Stored before parsing so the address dialog can parse the same reply
                        // later.
                        sDate_Orderdetail = response.toString();
                        System.out.println(sDate_Orderdetail);
                        try {
                            JSONObject jsonObject0 = new JSONObject(sDate_Orderdetail);
                            String msg = jsonObject0.getString("msg");
                            int code = jsonObject0.getInt("code");
                            // The whole update runs inside one try. Because getString throws
                            // JSONException on a missing key, a missing field stops the update at
                            // that point, leaves later views and list as they were, and only
                            // prints the error.
                            if (code > 0) {
                                JSONObject jsonObject = new JSONObject(sDate_Orderdetail);
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject detail = data.getJSONObject("detail");

                                sStime = detail.getString("stime");

                                String id = detail.getString("id");
                                String state = detail.getString("state");
                                // Any state other than "1" stops a running countdown, e.g. after
                                // the order is paid on another screen.
                                if(!state.equals("1")){
                                    handler.removeCallbacks(runnable);
                                    timer.cancel();
                                }
                                if(state.equals("1")){
                                    tvDdxqState.setText("待付款");
                                    llDdxqTime.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemQxdd.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemTk.setVisibility(View.GONE);
                                    tvDdxqDpItemXgdz.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemType.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemType.setText("立即付款");
                                    // On first entry to state "1" the countdown is started. On
                                    // later loads the running tick and Timer are stopped first, so
                                    // two runnables never each subtract a second per tick.
                                    if(itime==0) {
                                        itime = 1;
                                        tiem();
                                    }else {
                                        handler.removeCallbacks(runnable);    //去掉定时器
                                        timer.cancel();
                                        tiem();
                                    }
                                }
                                else if(state.equals("2")){
                                    tvDdxqState.setText("待发货");
                                    llDdxqTime.setVisibility(View.GONE);
                                    tvDdxqDpItemQxdd.setVisibility(View.GONE);
                                    tvDdxqDpItemTk.setVisibility(View.GONE);
                                    tvDdxqDpItemXgdz.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemType.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemType.setText("提醒发货");
                                }
                                else if(state.equals("3")){
                                    tvDdxqState.setText("待收货");
                                    llDdxqTime.setVisibility(View.GONE);
                                    tvDdxqDpItemQxdd.setVisibility(View.GONE);
                                    tvDdxqDpItemTk.setVisibility(View.GONE);
                                    tvDdxqDpItemXgdz.setVisibility(View.GONE);
                                    tvDdxqDpItemType.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemType.setText("确认收货");
                                }
                                else if(state.equals("4")){
                                    tvDdxqState.setText("待评价");
                                    llDdxqTime.setVisibility(View.GONE);
                                    tvDdxqDpItemQxdd.setVisibility(View.GONE);
                                    tvDdxqDpItemTk.setVisibility(View.GONE);
                                    tvDdxqDpItemXgdz.setVisibility(View.GONE);
                                    tvDdxqDpItemType.setVisibility(View.VISIBLE);
                                    tvDdxqDpItemType.setText("评价");
                                }
                                else if(state.equals("5")){
                                    // Finished ("5") and cancelled ("9") orders hide every action
                                    // view.
                                    tvDdxqState.setText("交易成功");
                                    llDdxqTime.setVisibility(View.GONE);
                                    tvDdxqDpItemQxdd.setVisibility(View.GONE);
                                    tvDdxqDpItemTk.setVisibility(View.GONE);
                                    tvDdxqDpItemXgdz.setVisibility(View.GONE);
                                    tvDdxqDpItemType.setVisibility(View.GONE);
                                    tvDdxqDpItemType.setText("评价");
                                }
                                else if(state.equals("9")){
                                    tvDdxqState.setText("交易取消");
                                    llDdxqTime.setVisibility(View.GONE);
                                    tvDdxqDpItemQxdd.setVisibility(View.GONE);
                                    tvDdxqDpItemTk.setVisibility(View.GONE);
                                    tvDdxqDpItemXgdz.setVisibility(View.GONE);
                                    tvDdxqDpItemType.setVisibility(View.GONE);
                                    tvDdxqDpItemType.setText("评价");
                                }


                                // Shop name and logo are kept in fields because the comment screen
                                // receives them as extras.
                                sShangjia_name = detail.getString("shangjia_name");
                                tvDdxqShangjiaName.setText(sShangjia_name);
                                sShangjia_logo = detail.getString("shangjia_logo");
                                // Loads the logo as a bitmap and shows the same colour as
                                // placeholder and on error.
                                Glide.with(DdxqActivity.this).load(sShangjia_logo).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(ivDdxqShangjiaLogo);

                                String new_price = detail.getString("new_price");

                                sShangjia_id = detail.getString("shangjia_id");
                                String totle_price = detail.getString("totle_price");
                                tvDdxqTotlePrice.setText("￥"+totle_price);
                                String order_no = detail.getString("order_no");
                                tvDdxqOrderNo.setText(order_no);
                                String start_time = detail.getString("start_time");
                                tvDdxqStartTime.setText(start_time);
                                String pay_time = detail.getString("pay_time");
                                tvDdxqPayTime.setText(pay_time);
                                String remark = detail.getString("remark");
                                String user_id = detail.getString("user_id");

                                // Only type "3" orders show the quhuo block and its name, phone
                                // and address. The address is built by joining sheng, shi, qu and
                                // detail with no separator.
                                sType = detail.getString("type");
                                if(sType.equals("3")) {
                                    tvDdxqSh.setVisibility(View.VISIBLE);
                                    llDdxqQhdz.setVisibility(View.VISIBLE);

                                    JSONObject quhuo = detail.getJSONObject("quhuo");
                                    String id1 = quhuo.getString("id");
                                    String username = quhuo.getString("username");
                                    String phone = quhuo.getString("phone");
                                    String sheng = quhuo.getString("sheng");
                                    String shi = quhuo.getString("shi");
                                    String qu = quhuo.getString("qu");
                                    String detail10 = quhuo.getString("detail");
                                    String user_id1 = quhuo.getString("user_id");
                                    String is_del = quhuo.getString("is_del");
                                    String is_default = quhuo.getString("is_default");
                                    String sex = quhuo.getString("sex");

                                    tvDdxqUserNameQu.setText(username);
                                    tvDdxqMobileQu.setText(phone);
                                    tvDdxqAddressQu.setText(sheng+shi+qu+detail10);

                                }
                                else {
                                    tvDdxqSh.setVisibility(View.GONE);
                                    llDdxqQhdz.setVisibility(View.GONE);
                                }
                                String address_id = detail.getString("address_id");

                                String user_name = detail.getString("user_name");
                                tvDdxqUserName.setText(user_name);
                                String mobile = detail.getString("mobile");
                                tvDdxqMobile.setText(mobile);
                                String address = detail.getString("address");
                                tvDdxqAddress.setText(address);
                                sLianxiphone = detail.getString("lianxiphone");
                                String kuaidi = detail.getString("kuaidi");
                                String goods_price = detail.getString("goods_price");
                                tvDdxqGoodsPrice.setText("￥"+goods_price);
                                String special_offer = detail.getString("special_offer");
                                tvDdxqSpecialOffer.setText("-￥"+special_offer);


                                // A fresh list and a fresh adapter are built on every load, so
                                // repeated resumes replace the rows instead of appending to them.
                                list = new ArrayList<HashMap<String, String>>();
                                JSONArray listdetail = detail.getJSONArray("list");
                                for (int i = 0; i < listdetail.length(); i++) {
                                    JSONObject listdetailjson = listdetail.getJSONObject(i);

                                    String goods_id = listdetailjson.getString("goods_id");
                                    String goods_name = listdetailjson.getString("goods_name");
                                    String goods_num = listdetailjson.getString("goods_num");
                                    String final_price = listdetailjson.getString("final_price");
                                    String goods_price1 = listdetailjson.getString("goods_price");
                                    String spec_key = listdetailjson.getString("spec_key");
                                    String spec_key_name = listdetailjson.getString("spec_key_name");
                                    String status = listdetailjson.getString("status");
                                    String good_pic = listdetailjson.getString("good_pic");
                                    String guishu_id = listdetailjson.getString("guishu_id");


                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("goods_id", goods_id);
                                    map.put("goods_name", goods_name);
                                    map.put("goods_num", goods_num);
                                    map.put("final_price", final_price);
                                    map.put("goods_price", goods_price1);
                                    map.put("spec_key", spec_key);
                                    map.put("spec_key_name", spec_key_name);
                                    map.put("status", status);
                                    map.put("good_pic", good_pic);
                                    map.put("guishu_id", guishu_id);
                                    list.add(map);
                                }
                                // The adapter holds the same list instance that the "评价" branch
                                // reads.
                                RecycleAdapterDome_sp recycleAdapterDome = new RecycleAdapterDome_sp(DdxqActivity.this, list);
                                recycleAdapterDome.setHasStableIds(true);
                                rvDdxq.setAdapter(recycleAdapterDome);
                                // One span in a vertical StaggeredGridLayoutManager lays the
                                // products out as a single column.
                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                rvDdxq.setLayoutManager(staggeredGridLayoutManager);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        error(error);
                    }
                }
        );
        queue.add(jsonObjectRequest);
    }

    /**
     * Created on the main thread, so its messages and posted runnables run there. Message 1, sent
     * by the Timer thread, finishes the activity when the countdown time has passed. Other codes
     * are ignored.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    update();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        void update() {
            finish();
        }
    };

    /**
     * One countdown tick: takes a second off totalSec, formats it as "h:m:s" and writes hours,
     * minutes and seconds into the three views with 时/分/秒 suffixes. It posts itself again one
     * second later until totalSec reaches 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            totalSec = totalSec - 1;
            // E.g. totalSec 1799 becomes 1798 and is formatted as "0:29:58", which displays as 00时
            // 29分 58秒.
            String ftime = formatLongToTimeStr(totalSec);
            String[] test2 = ftime.split(":");
            for (int i = 0; i < test2.length; i++) {
                if (i == 0) {
                    // Values below 10 get a leading zero, so "0" shows as "00" and "5" as "05",
                    // while "29" is left alone.
                    if (Integer.valueOf(test2[0]) < 10) {
                        test2[0] = "0" + test2[0];
                    }
                    tvDdxqTimeS.setText(test2[0] + "时");
                }
                if (i == 1) {
                    if (Integer.valueOf(test2[1]) < 10) {
                        test2[1] = "0" + test2[1];
                    }
                    tvDdxqTimeF.setText(test2[1] + "分");
                }
                if (i == 2) {
                    if (Integer.valueOf(test2[2]) < 10) {
                        test2[2] = "0" + test2[2];
                    }
                    tvDdxqTimeM.setText(test2[2] + "秒");
                }
            }
            // At 0 the display rests at 00时00分00秒 and no further tick is posted.
            if (totalSec > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * tiem() replaces these before any scheduling, and onDestroy cancels whichever Timer is
     * current at that point.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The task runs on the Timer's own thread, so it only sends message 1 to the
            // main-thread handler instead of calling finish() directly.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Starts the payment countdown from sStime. A cancelled java.util.Timer cannot schedule again
     * and a TimerTask can be scheduled only once, so both are cancelled and replaced each time.
     */
    private void tiem() {
        timer.cancel();
        task.cancel();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        String sTime = sStime;
        // 将时分秒转为秒数
        String[] test2 = sTime.split(":");
        // sStime must have three numeric parts separated by colons, e.g. "0:29:59" → 0·3600 +
        // 29·60 + 59 = 1799 seconds. Otherwise parseInt or the array index throws, and neither is
        // the JSONException the caller catches.
        long hours = Integer.parseInt(test2[0]) * 3600;
        long minute = Integer.parseInt(test2[1]) * 60;
        long second = Integer.parseInt(test2[2]);
        totalSec = hours + minute + second;
        // The task first fires once the whole countdown has elapsed, e.g. after 1799 * 1000 ms. It
        // sends message 1, which closes this screen.
        timer.schedule(task, totalSec * 1000);
        // The first tick comes one second after start, so the display first shows totalSec − 1.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Splits a second count into unpadded "h:m:s" using integer division and remainder. E.g. 3725
     * → 62 minutes and 5 seconds → 1 hour and 2 minutes → "1:2:5". Zero gives "0:0:0".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = hour + ":" + minute + ":" + second;
        return strtime;
    }

    /**
     * Binds the product rows of list into the single-column list. Each row shows picture, name,
     * spec name, "￥" price and "x" quantity. A tap loads that product's detail.
     */
    public class RecycleAdapterDome_sp extends RecyclerView.Adapter<RecycleAdapterDome_sp.MyViewHolder> {
        private ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        private View inflater;

        public RecycleAdapterDome_sp(Context context, ArrayList<HashMap<String, String>> list) {
            this.context = context;
            this.arrlist = list;
        }

        /**
         * The last inflated view is kept in the inflater field, and a holder is returned for it.
         */
        @Override
        public RecycleAdapterDome_sp.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //为RecyclerView的item指定布局文件
            inflater = LayoutInflater.from(context).inflate(R.layout.wddd_sp_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDome_sp.MyViewHolder holder, final int position) {
            // Picture loading uses the same colour placeholder and error drawable as the shop
            // logo.
            Glide.with(DdxqActivity.this).load(arrlist.get(position).get("good_pic")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_wddd_sp_item);
            holder.tv_wddd_sp_item_good_name.setText(arrlist.get(position).get("goods_name"));
            holder.tv_wddd_sp_item_guige.setText(arrlist.get(position).get("spec_key_name"));
            holder.tv_wddd_sp_item_goods_price.setText("￥"+arrlist.get(position).get("goods_price"));
            holder.tv_wddd_sp_item_goods_num.setText("x"+arrlist.get(position).get("goods_num"));

            // The listener captures the bound position and sends that row's goods_id and guishu_id
            // to sGooddetail.
            holder.ll_wddd_sp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sGooddetail(arrlist.get(position).get("goods_id"),arrlist.get(position).get("guishu_id"));
                }
            });

        }

        @Override
        public int getItemCount() {
            //返回Item总条数
            return arrlist.size();
        }

        //以位置作为item类型返回
        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type, so a holder is
            // only reused for the position it was created for.
            return position;
        }

        /**
         * Looks up the row's views once when the holder is created, so binding does not search the
         * layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_wddd_sp_item;
            ImageView iv_wddd_sp_item;
            TextView tv_wddd_sp_item_good_name;
            TextView tv_wddd_sp_item_guige;
            TextView tv_wddd_sp_item_goods_price;
            TextView tv_wddd_sp_item_goods_num;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_wddd_sp_item = (LinearLayout) itemView.findViewById(R.id.ll_wddd_sp_item);
                iv_wddd_sp_item = (ImageView) itemView.findViewById(R.id.iv_wddd_sp_item);
                tv_wddd_sp_item_good_name = (TextView) itemView.findViewById(R.id.tv_wddd_sp_item_good_name);
                tv_wddd_sp_item_guige = (TextView) itemView.findViewById(R.id.tv_wddd_sp_item_guige);
                tv_wddd_sp_item_goods_price = (TextView) itemView.findViewById(R.id.tv_wddd_sp_item_goods_price);
                tv_wddd_sp_item_goods_num = (TextView) itemView.findViewById(R.id.tv_wddd_sp_item_goods_num);

            }
        }
    }


    /**
     * Fetches one product's detail. On success the raw reply text is passed to SpxqActivity as
     * "data". Otherwise the server's msg is shown.
     */
    private void sGooddetail(String good_id,String guishu_id) {
        hideDialogin();
        dialogin("");
        String url0 = Api.sUrl + Api.sGooddetail;
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<>();
        // This request names the product id "good_id", while the rows store it under "goods_id".
        map.put("good_id", good_id);
        map.put("user_id", sUser_Id);
        map.put("guishu_id", guishu_id);

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url0, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (code > 0) {
                                Intent icheck = new Intent(DdxqActivity.this, SpxqActivity.class);
                                icheck.putExtra("data", s);
                                startActivity(icheck);
                            } else {
                                Hint(msg, 2);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        error(error);
                    }
                }
        );
        queue.add(jsonObjectRequest);
    }



    // 加载中提示框
    LoadingDialog loadingDialog;
    /**
     * Creates and shows a new loading dialog, replacing the field's reference. Callers dismiss the
     * previous dialog first with hideDialogin().
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * Every response and error callback calls this, so the loading dialog closes whether the
     * request succeeds or fails.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog))
            loadingDialog.dismiss();
    }

    /**
     * Shows a HintDialog with the given message and int. Any exception while building or showing
     * it is printed instead of thrown.
     */
    protected void Hint(String msg, int i) {
        try {
            //初始化提示框
            HintDialog m = new HintDialog(this, R.style.dialog, msg, i, true);
            //显示提示框
            m.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Translates Volley failures into a user hint: timeout, server, network and parse errors each
     * get their own message with Hint type 2.
     */
    private void error(VolleyError volleyError){
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            // Only the four checked types get a hint. Any other VolleyError subclass is only
            // logged.
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常",2);

            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络",2);

            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误",2);

            }
        }
    }
}
