/*
 * Order-confirmation screen. It reads the merchant groups from the static list_qrdd and shows them
 * as a nested list of merchants, each with its items. It loads a default address, lets the user
 * pick delivery and pickup addresses and a coupon per merchant, then posts the order to one of
 * three order endpoints. zongjia builds the totals from price times count per item minus each
 * merchant's coupon, while the merchant adapter writes per-merchant num, price and conins back
 * into the same GwcData objects that the coupon filter later reads. The sActivity and sType extras
 * choose the display mode and the endpoint. Created orders go to ZffsActivity as a dash-joined id
 * list, except a jfsc buy-now order with no cash part, which is paid here through a six-character
 * password dialog.
 */
package com.example.lianka.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.example.lianka.Jjcc;
import com.example.lianka.MainActivity;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.data.GwcData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.fragment.GouwucheFragment;
import com.example.lianka.fragment.ShouyeFragment;
import com.example.lianka.shezhi_activity.ShouhuodizhiActivity;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in instance fields plus the public statics list_qrdd, iDz and is_dz. list_qrdd must
 * already hold the merchant groups when onCreate runs, because onCreate binds and totals it
 * without a null check.
 */
public class QrddActivity extends AppCompatActivity {

    private static final String TAG = QrddActivity.class.getSimpleName();

    /**
     * ButterKnife fills these in onCreate. Views without the _qh suffix show the delivery address;
     * the _qh views show the pickup address.
     */
    @BindView(R.id.iv_qrdd_back)
    ImageView ivQrddBack;
    /**
     * Shown once an address is known. tvQrddTjshdz is the add-address prompt that takes its place,
     * and every place that changes one of the two sets the other to the opposite visibility.
     */
    @BindView(R.id.ll_qrdd_shdz)
    LinearLayout llQrddShdz;
    @BindView(R.id.tv_qrdd_username)
    TextView tvQrddUsername;
    @BindView(R.id.tv_qrdd_phone)
    TextView tvQrddPhone;
    @BindView(R.id.tv_qrdd_dz)
    TextView tvQrddDz;
    @BindView(R.id.tv_qrdd_tjshdz)
    TextView tvQrddTjshdz;
    @BindView(R.id.rv_qrdd)
    RecyclerView rvQrdd;
    @BindView(R.id.tv_qrdd_num)
    TextView tvQrddNum;
    @BindView(R.id.tv_qrdd_heji)
    TextView tvQrddHeji;
    @BindView(R.id.tv_qrdd_tjdd)
    TextView tvQrddTjdd;
    /**
     * The whole pickup section. onCreate hides it when no activity extra was given and shows it
     * for wlsc; for any other value the layout's own visibility stands.
     */
    @BindView(R.id.ll_qrdd_qhdz)
    LinearLayout llQrddQhdz;
    @BindView(R.id.tv_qrdd_shdz)
    TextView tvQrddShdz;
    @BindView(R.id.tv_qrdd_phone_qh)
    TextView tvQrddPhoneQh;
    @BindView(R.id.tv_qrdd_dz_qh)
    TextView tvQrddDzQh;
    @BindView(R.id.tv_qrdd_tjshdz_qh)
    TextView tvQrddTjshdzQh;
    /**
     * Pickup counterpart of llQrddShdz. It is paired the same way with tvQrddTjshdzQh, but only
     * onResume with is_dz 2 changes either of them.
     */
    @BindView(R.id.ll_qrdd_shdz_qh)
    LinearLayout llQrddShdzQh;
    @BindView(R.id.tv_qrdd_username_qh)
    TextView tvQrddUsernameQh;
    private SharedPreferences pref;
    /**
     * Read once in onCreate and sent as user_id with every request; it is an empty string when no
     * user_id is stored.
     */
    private String sUser_Id;
    /**
     * Empty until the default-address response or a picked address fills it. The submit button
     * refuses to send any order while it is still empty.
     */
    private String sAddress_id = "";
    // 提货地址id
    private String sFetch_address_id = "";
    /**
     * Row index into ShouhuodizhiActivity.mylist that onResume reads when is_dz is 1 or 2. It is
     * public static, so it can be set from outside this class.
     */
    public static int iDz = 0;
    // 地址选择的来源：0 默认地址，1 收货地址，2 提货地址
    public static int is_dz = 0;
    // 下单类型，如立即购买 ljgm
    private String sType = "";
    // 来源商城，如 wlsc、jfsc
    private String sActivity = "";
    /**
     * In jfsc mode zongjia writes the cash part here as "+￥" plus the amount. sOrderaddbuy parses
     * that text back to choose the payment path, so the text format and the parsing must change
     * together.
     */
    @BindView(R.id.tv_qrdd_jifen)
    TextView tvQrddJifen;
    // 用于选中的要使用优惠券的一项
    private int iItem_yhj = 0;
    /**
     * Holds only the latest dialog created by dialogin, so hideDialogin can dismiss only that one.
     * This is why every request hides before it shows.
     */
    LoadingDialog loadingDialog;
    /**
     * Created on first use by getQueue and shared by every request of this screen.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Draws under the status bar and switches to dark status icons. The light-status-bar
            // flag exists only from API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_qrdd);
        // Must come after setContentView so that the @BindView and @OnClick targets exist in the
        // inflated layout.
        ButterKnife.bind(this);

        // is_dz is static and would keep a value from an earlier instance. Resetting it makes a
        // new screen show the default address until the user picks another.
        is_dz = 0;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // Either extra may be absent and stay null. Every later test checks for null before
        // calling equals, and null means an ordinary order.
        sType = getIntent().getStringExtra("type");
        sActivity = getIntent().getStringExtra("activity");

        // The adapter keeps the same list object as the static list_qrdd. Field changes made
        // elsewhere, such as a picked coupon, appear after notifyDataSetChanged without building a
        // new list.
        recycleAdapterDome = new RecycleAdapterDome(this, list_qrdd);
        recycleAdapterDome.setHasStableIds(true);
        rvQrdd.setAdapter(recycleAdapterDome);
        // Span count 1 with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so the
        // merchants form a single vertical column.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, 1);
        rvQrdd.setLayoutManager(linearLayoutManager);

        // Runs after the extras are read because it tests sActivity for jfsc. Coupon amounts
        // already stored in list_qrdd are subtracted here too.
        zongjia();
        // onResume sends the same request again while is_dz is 0, so the first start makes two
        // calls. Both responses write the same fields and views.
        sAddressdefault();
        // 普通商品不显示取货地址，物流商城显示取货地址
        if (sActivity == null) {
            llQrddQhdz.setVisibility(View.GONE);
            tvQrddShdz.setVisibility(View.GONE);
        } else if (sActivity.equals("wlsc")) {
            llQrddQhdz.setVisibility(View.VISIBLE);
            tvQrddShdz.setVisibility(View.VISIBLE);
        }
    }

    private RequestQueue getQueue() {
        // Built lazily so every request shares one queue. onDestroy sets it back to null.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        return mQueue;
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Stopping the queue halts its dispatchers, so requests still waiting are not
            // processed once the screen is destroyed.
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // is_dz picks the source: 0 reloads the default address, 1 applies a delivery address and
        // 2 a pickup address. Both the 1 and 2 cases read row iDz of ShouhuodizhiActivity.mylist.
        if (is_dz == 0) {// 如果未进入地址列表选择过地址或提货地址，那么显示默认地址
            sAddressdefault();
        } else if (is_dz == 1) {// 从收货地址列表选择地址的情况
            // The row must provide id, username, phone, sheng, shi, qu and detail. The four
            // address parts are joined with no separator; for example "Guangdong", "Shenzhen",
            // "Nanshan" and "Road 1" become "GuangdongShenzhenNanshanRoad 1".
            sAddress_id = ShouhuodizhiActivity.mylist.get(iDz).get("id");
            tvQrddUsername.setText(ShouhuodizhiActivity.mylist.get(iDz).get("username"));
            tvQrddPhone.setText(ShouhuodizhiActivity.mylist.get(iDz).get("phone"));
            tvQrddDz.setText(ShouhuodizhiActivity.mylist.get(iDz).get("sheng") + ShouhuodizhiActivity.mylist.get(iDz).get("shi") + ShouhuodizhiActivity.mylist.get(iDz).get("qu") + ShouhuodizhiActivity.mylist.get(iDz).get("detail"));

            llQrddShdz.setVisibility(View.VISIBLE);
            tvQrddTjshdz.setVisibility(View.GONE);
        } else if (is_dz == 2) {// 从提货地址列表选择地址的情况
            // Only the pickup fields change here. sAddress_id and the delivery views keep whatever
            // they already held.
            sFetch_address_id = ShouhuodizhiActivity.mylist.get(iDz).get("id");
            tvQrddUsernameQh.setText(ShouhuodizhiActivity.mylist.get(iDz).get("username"));
            tvQrddPhoneQh.setText(ShouhuodizhiActivity.mylist.get(iDz).get("phone"));
            tvQrddDzQh.setText(ShouhuodizhiActivity.mylist.get(iDz).get("sheng") + ShouhuodizhiActivity.mylist.get(iDz).get("shi") + ShouhuodizhiActivity.mylist.get(iDz).get("qu") + ShouhuodizhiActivity.mylist.get(iDz).get("detail"));
            llQrddShdzQh.setVisibility(View.VISIBLE);
            tvQrddTjshdzQh.setVisibility(View.GONE);
        }
    }

    //住址：根据用户获取默认的一个地址信息
    private void sAddressdefault() {
        // Dismisses any earlier loading dialog before dialogin replaces the field; otherwise that
        // dialog could no longer be reached.
        hideDialogin();
        dialogin("");
        // 1. 创建RequestQueue
        String url = Api.sUrl + Api.sAddressdefault;
        RequestQueue requestQueue = getQueue();

        Map<String, String> params = new HashMap();
        params.put("user_id", sUser_Id);

        JSONObject jsonObject = new JSONObject(params);
        // 2. request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            // A code above zero means an address came back. Zero or below switches
                            // to the add-address prompt and leaves sAddress_id unchanged, so it
                            // stays empty on a fresh screen.
                            if (code > 0) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");

                                // Each getString below throws JSONException when its key is
                                // missing, which skips to the catch. sAddress_id is assigned
                                // first, so it can change even when the views are not updated.
                                sAddress_id = jsonObject2.getString("id");
                                String username = jsonObject2.getString("username");
                                String phone = jsonObject2.getString("phone");
                                String sheng = jsonObject2.getString("sheng");
                                String shi = jsonObject2.getString("shi");
                                String qu = jsonObject2.getString("qu");
                                String detail = jsonObject2.getString("detail");
                                String user_id = jsonObject2.getString("user_id");
                                String is_del = jsonObject2.getString("is_del");
                                String is_default = jsonObject2.getString("is_default");

                                tvQrddUsername.setText(username);
                                tvQrddPhone.setText(phone);
                                tvQrddDz.setText(sheng + shi + qu + detail);

                                llQrddShdz.setVisibility(View.VISIBLE);
                                tvQrddTjshdz.setVisibility(View.GONE);
                            } else {
                                llQrddShdz.setVisibility(View.GONE);
                                tvQrddTjshdz.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed. The loading dialog was already
                            // hidden at the top of onResponse, so the screen does not stay
                            // blocked.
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
        // 3. add requests to the queue
        requestQueue.add(jsonObjectRequest);
    }

    // 求订单总价
    private void zongjia() {
        // Order total across all merchants. dZongjia is money, dConins is points (jfsc only) and
        // iNum is the item count.
        double dZongjia = 0;
        double dConins = 0;
        int iNum = 0;
        for (int j = 0; j < list_qrdd.size(); j++) {
            for (int i = 0; i < list_qrdd.get(j).list.size(); i++) {
                // Adds goods_price times goods_num for each item through Jjcc.add and Jjcc.mul.
                // For example, items at 10.5 x2 and 3 x1 give 24.
                dZongjia = Jjcc.add(dZongjia, Jjcc.mul(Double.parseDouble(list_qrdd.get(j).list.get(i).get("goods_price")), Integer.valueOf(list_qrdd.get(j).list.get(i).get("goods_num"))));
                // goods_num must be an integer string and goods_price a decimal string; otherwise
                // the parse throws, because nothing here catches it.
                iNum = iNum + Integer.valueOf(list_qrdd.get(j).list.get(i).get("goods_num"));
                if (sActivity != null && sActivity.equals("jfsc")) {
                    // conins times goods_num is summed only in jfsc mode. For example, 50 conins
                    // x2 adds 100 points.
                    dConins = Jjcc.add(dConins, Jjcc.mul(Double.parseDouble(list_qrdd.get(j).list.get(i).get("conins")), Integer.valueOf(list_qrdd.get(j).list.get(i).get("goods_num"))));
                }
            }
            // Each merchant's coupon is taken off after that merchant's items are summed. With 24
            // and a yhj_price of 5, this merchant adds 19; merchants without a coupon subtract
            // their default yhj_price.
            dZongjia = Jjcc.sub(dZongjia, list_qrdd.get(j).yhj_price);
        }

        tvQrddNum.setText("共" + iNum + "件");
        // The double is printed as it is, so 19 shows as "￥19.0".
        tvQrddHeji.setText("￥" + dZongjia);

        // 积分商城的积分与现金反转
        if (sActivity != null && sActivity.equals("jfsc")) {
            tvQrddHeji.setText(dConins + "积分");
            if (dZongjia > 0) {
                tvQrddJifen.setText("+￥" + dZongjia);
                tvQrddJifen.setVisibility(View.VISIBLE);
            } else {
                tvQrddJifen.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_qrdd_back, R.id.ll_qrdd_shdz, R.id.tv_qrdd_tjshdz, R.id.tv_qrdd_tjdd, R.id.ll_qrdd_shdz_qh, R.id.tv_qrdd_tjshdz_qh})
    public void onViewClicked(View view) {
        Intent intent;
        // Both address-editing controls open the same list screen, with type sh for delivery and
        // qh for pickup. tjdd builds the order strings and chooses an endpoint.
        switch (view.getId()) {
            case R.id.iv_qrdd_back:
                finish();
                break;
            case R.id.ll_qrdd_shdz:
            case R.id.tv_qrdd_tjshdz:
                intent = new Intent(this, ShouhuodizhiActivity.class);
                intent.putExtra("type", "sh");
                startActivity(intent);
                break;
            case R.id.ll_qrdd_shdz_qh:
            case R.id.tv_qrdd_tjshdz_qh:
                intent = new Intent(this, ShouhuodizhiActivity.class);
                intent.putExtra("type", "qh");
                startActivity(intent);
                break;
            case R.id.tv_qrdd_tjdd:

                String sYhj_list = "";// 优惠券的集合
                String sBeizhu_list = "";// 备注集合
                String sCart_ids = "";// 购物车id
                String sGood_id = "";// 针对立即购买从商品详情过来的数据
                String sGuige_id = "";// 从商品详情过来的规格id
                String sGoods_num = "";// 从商品详情中过来的规格数量
                String sGuishu_id = "";// 从从商品详情中过来的归属地id

                // One pass over merchants (i) and their items (j) builds every value the three
                // order endpoints need.
                for (int i = 0; i < list_qrdd.size(); i++) {
                    for (int j = 0; j < list_qrdd.get(i).list.size(); j++) {
                        // 购物车id集合(区别于numid)
                        // 针对普通商品的cart集合
                        if (sCart_ids.equals("")) {
                            // Every item's id is joined with "-", so ids 12, 15 and 20 become
                            // "12-15-20".
                            sCart_ids = list_qrdd.get(i).list.get(j).get("id");
                        } else {
                            sCart_ids = sCart_ids + "-" + list_qrdd.get(i).list.get(j).get("id");
                        }
                        // 针对立即购买的商品，拥有的数据
                        if (sType != null && sType.equals("ljgm")) {
                            sGood_id = list_qrdd.get(i).list.get(j).get("good_id");
                            sGuige_id = list_qrdd.get(i).list.get(j).get("guige_id");
                            sGoods_num = list_qrdd.get(i).list.get(j).get("goods_num");
                            sGuishu_id = list_qrdd.get(i).list.get(j).get("guishu_id");
                        }
                    }
                    // 使用的优惠券的商家的id和优惠券id集合
                    if (!list_qrdd.get(i).yhj_id.equals("")) {
                        if (sYhj_list.equals("")) {
                            sYhj_list = "{\"" + list_qrdd.get(i).shangjia_id + "\":\"" + list_qrdd.get(i).yhj_id + "\"";
                        } else {
                            sYhj_list = sYhj_list + ",\"" + list_qrdd.get(i).shangjia_id + "\":\"" + list_qrdd.get(i).yhj_id + "\"";
                        }
                    }
                    // 备注的商家的id和备注内容集合
                    if (!list_qrdd.get(i).beizhu.equals("")) {
                        if (sBeizhu_list.equals("")) {
                            sBeizhu_list = "{\"" + list_qrdd.get(i).shangjia_id + "\":\"" + list_qrdd.get(i).beizhu + "\"";
                        } else {
                            sBeizhu_list = sBeizhu_list + ",\"" + list_qrdd.get(i).shangjia_id + "\":\"" + list_qrdd.get(i).beizhu + "\"";
                        }
                    }
                }

                // The closing brace is added only when at least one entry exists; an empty result
                // stays "", so the optional parameter is not sent.
                if (!sYhj_list.equals("")) {
                    sYhj_list = sYhj_list + "}";
                }

                if (!sBeizhu_list.equals("")) {
                    sBeizhu_list = sBeizhu_list + "}";
                }

                // Checked before any routing, so every mode needs a delivery address.
                if (sAddress_id.equals("")) {
                    Hint("请先添加收货地址！", 1);
                    return;
                }

                // Routing: a null sType goes to sOrderadd in every mode. "ljgm" goes to sOrderbuy,
                // except in jfsc, which uses sOrderaddbuy. Any other sType value sends nothing.
                if (sActivity == null) {
                    if (sType == null) {
                        sOrderadd(sCart_ids, sYhj_list, sBeizhu_list);
                    } else if (sType.equals("ljgm")) {
                        sOrderbuy(sGood_id, sGuige_id, sGoods_num, sYhj_list, sBeizhu_list, sGuishu_id);
                    }
                } else if (sActivity.equals("jfsc")) {
                    if (sType == null) {
                        sOrderadd(sCart_ids, sYhj_list, sBeizhu_list);
                    } else if (sType.equals("ljgm")) {
                        sOrderaddbuy(sGood_id, sBeizhu_list, sGuige_id, sGoods_num);
                    }
                } else {
                    // Every sActivity other than null and jfsc, including wlsc, also needs a
                    // pickup address.
                    if (sFetch_address_id.equals("")) {
                        Hint("选择取货地址！", 1);
                        return;
                    }
                    if (sType == null) {
                        sOrderadd(sCart_ids, sYhj_list, sBeizhu_list);
                    } else if (sType.equals("ljgm")) {
                        sOrderbuy(sGood_id, sGuige_id, sGoods_num, sYhj_list, sBeizhu_list, sGuishu_id);
                    }
                }

                break;
        }
    }

    //立即购买下单(无需购物车直接下单)：
    private void sOrderbuy(String sGood_id, String sGuige_id, String sGoods_num, String sYhj_list, String sBeizhu_list, String sGuishu_id) {
        hideDialogin();
        dialogin("");
        // 1. 创建RequestQueue
        String url = Api.sUrl + Api.sOrderbuy;
        RequestQueue requestQueue = getQueue();

        Map<String, String> params = new HashMap();
        params.put("user_id", sUser_Id);
        params.put("address_id", sAddress_id);
        if (!sFetch_address_id.equals("")) {
            params.put("fetch_address_id", sFetch_address_id);
        }
        params.put("good_id", sGood_id);
        params.put("guige_id", sGuige_id);
        params.put("goods_num", sGoods_num);
        if (!sYhj_list.equals("")) {
            params.put("youhuijuan", sYhj_list);
        }
        if (!sBeizhu_list.equals("")) {
            params.put("remark", sBeizhu_list);
        }
        params.put("quyu", ShouyeFragment.sQyyu);
        params.put("guishu_id", sGuishu_id);

        JSONObject jsonObject = new JSONObject(params);
        // 2. request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            // On success, data is an array of order ids joined with "-"; for
                            // example [101, 102] becomes "101-102", which ZffsActivity receives as
                            // the data extra. On failure the server's msg is shown.
                            if (code > 0) {
                                String sOrder_list = "";
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object o = jsonArray.get(i);
                                    String s1 = o.toString();
                                    if (sOrder_list.equals("")) {
                                        sOrder_list = s1;
                                    } else {
                                        sOrder_list = sOrder_list + "-" + s1;
                                    }
                                }

                                Intent intent = new Intent(QrddActivity.this, ZffsActivity.class);
                                intent.putExtra("data", sOrder_list);
                                startActivity(intent);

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
        // 3. add requests to the queue
        requestQueue.add(jsonObjectRequest);
    }

    //积分商城订单生成 （从立即购买页面确认）
    private void sOrderaddbuy(String sGood_id, String sBeizhu_list, String sGuige_id, String sGoods_num) {
        hideDialogin();
        dialogin("");
        // 1. 创建RequestQueue
        String url = Api.sUrl + Api.sOrderaddbuy;
        RequestQueue requestQueue = getQueue();

        Map<String, String> params = new HashMap();
        params.put("user_id", sUser_Id);
        params.put("address_id", sAddress_id);
        params.put("good_id", sGood_id);
        if (!sBeizhu_list.equals("")) {
            params.put("remark", sBeizhu_list);
        }
        params.put("guige_id", sGuige_id);
        params.put("goods_num", sGoods_num);

        JSONObject jsonObject = new JSONObject(params);
        // 2. request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            if (code > 0) {
                                // Order ids are joined with "-", the same way as in sOrderbuy.
                                String sOrder_list = "";
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object o = jsonArray.get(i);
                                    String s1 = o.toString();
                                    if (sOrder_list.equals("")) {
                                        sOrder_list = s1;
                                    } else {
                                        sOrder_list = sOrder_list + "-" + s1;
                                    }
                                }

                                // 1.判断是否有现金支付（现金部分显示为 "+￥金额"，无现金时隐藏）
                                double dCurrencyPrice = 0;
                                // The cash amount is recovered from the text that zongjia wrote.
                                // "+￥19.0" parses to 19.0 and leads to ZffsActivity with type
                                // jfsc; a hidden view or zero leads to the points password dialog
                                // instead.
                                if (tvQrddJifen.getVisibility() == View.VISIBLE) {
                                    dCurrencyPrice = Double.parseDouble(tvQrddJifen.getText().toString().replace("+￥", ""));
                                }
                                if (dCurrencyPrice > 0) {
                                    Intent intent = new Intent(QrddActivity.this, ZffsActivity.class);
                                    intent.putExtra("data", sOrder_list);
                                    intent.putExtra("type", "jfsc");
                                    startActivity(intent);
                                } else {
                                    // 2.没有现金部分时，直接输入支付密码用积分支付
                                    dialog(sOrder_list);
                                }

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
        // 3. add requests to the queue
        requestQueue.add(jsonObjectRequest);
    }

    // 积分支付的弹框
    private Dialog dialog;
    private EditText et_zhifu_shuru;

    /**
     * Builds the points-payment dialog for the given dash-joined order ids. Typing the sixth
     * character of the password triggers sFenxiaoOrderpay.
     */
    public void dialog(String sOrder_list) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.zhifu_item, null);
        final TextView tv_zhifu_hint = inflate.findViewById(R.id.tv_zhifu_hint);
        ImageView iv_zhifu_close = inflate.findViewById(R.id.iv_zhifu_close);
        ImageView iv_zhifu_pic = inflate.findViewById(R.id.iv_zhifu_pic);
        TextView tv_zhifu_deposit1 = inflate.findViewById(R.id.tv_zhifu_deposit1);
        TextView tv_zhifu_deposit = inflate.findViewById(R.id.tv_zhifu_deposit);
        et_zhifu_shuru = inflate.findViewById(R.id.et_zhifu_shuru);
        final TextView tv_zhifu_paypwd = inflate.findViewById(R.id.tv_zhifu_paypwd);
        final TextView tv_zhifu_paypwd1 = inflate.findViewById(R.id.tv_zhifu_paypwd1);
        final TextView tv_zhifu_paypwd2 = inflate.findViewById(R.id.tv_zhifu_paypwd2);
        final TextView tv_zhifu_paypwd3 = inflate.findViewById(R.id.tv_zhifu_paypwd3);
        final TextView tv_zhifu_paypwd4 = inflate.findViewById(R.id.tv_zhifu_paypwd4);
        final TextView tv_zhifu_paypwd5 = inflate.findViewById(R.id.tv_zhifu_paypwd5);

        // 积分商城支付特有的属性
        tv_zhifu_hint.setText("积分");
        ImageView iv_zhifu_type = inflate.findViewById(R.id.iv_zhifu_type);
        TextView tv_zhifu_type = inflate.findViewById(R.id.tv_zhifu_type);
        tv_zhifu_type.setText("积分支付");
        tv_zhifu_deposit1.setVisibility(View.GONE);
        iv_zhifu_pic.setVisibility(View.GONE);
        iv_zhifu_type.setVisibility(View.GONE);
        tv_zhifu_deposit.setText(tvQrddHeji.getText().toString());
        // -------------积分商城支付特有的属性-----------------

        iv_zhifu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        et_zhifu_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All six boxes are cleared first, then refilled from the current text, so
                // deleting a character also empties its box.
                int length = s.length();
                tv_zhifu_paypwd.setText("");
                tv_zhifu_paypwd1.setText("");
                tv_zhifu_paypwd2.setText("");
                tv_zhifu_paypwd3.setText("");
                tv_zhifu_paypwd4.setText("");
                tv_zhifu_paypwd5.setText("");
                // The cases fall through on purpose: length n fills boxes n down to 1, each
                // masked. A length above six matches no case, so all boxes stay blank and no
                // request is sent.
                switch (length) {
                    case 6:
                        tv_zhifu_paypwd5.setText(s.subSequence(5, 6));
                        tv_zhifu_paypwd5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        //----请求接口------------------
                        dialogin("");
                        // Runs as soon as the sixth character arrives, before the earlier boxes
                        // are filled by the fall-through. The full text is the password.
                        sFenxiaoOrderpay(sOrder_list, String.valueOf(s));
                    case 5:
                        tv_zhifu_paypwd4.setText(s.subSequence(4, 5));
                        tv_zhifu_paypwd4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 4:
                        tv_zhifu_paypwd3.setText(s.subSequence(3, 4));
                        tv_zhifu_paypwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 3:
                        tv_zhifu_paypwd2.setText(s.subSequence(2, 3));
                        tv_zhifu_paypwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 2:
                        tv_zhifu_paypwd1.setText(s.subSequence(1, 2));
                        tv_zhifu_paypwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 1:
                        tv_zhifu_paypwd.setText(s.subSequence(0, 1));
                        tv_zhifu_paypwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    default:
                        break;
                }
            }
        });
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        // 居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20; // 设置Dialog的纵向偏移
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    //购买订单支付接口
    private void sFenxiaoOrderpay(String sOrder_list, String paypwd) {
        hideDialogin();
        dialogin("");
        // 1. 创建RequestQueue
        String url = Api.sUrl + Api.sFenxiaoOrderpay;
        RequestQueue requestQueue = getQueue();

        Map<String, String> params = new HashMap();
        params.put("user_id", sUser_Id);
        params.put("order_list", sOrder_list);
        params.put("paypwd", paypwd);

        JSONObject jsonObject = new JSONObject(params);
        // 2. request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            if (code > 0) {
                                Hint(msg, 3);
                                // 跳转到主页面，并清空任务栈
                                Intent intent = new Intent(QrddActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                et_zhifu_shuru.setText("");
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
        // 3. add requests to the queue
        requestQueue.add(jsonObjectRequest);
    }

    //生成订单接口 （确认支付）
    private void sOrderadd(String sCart_ids, String sYhj_list, String sBeizhu_list) {
        hideDialogin();
        dialogin("");
        // 1. 创建RequestQueue
        String url = Api.sUrl + Api.sOrderadd;
        RequestQueue requestQueue = getQueue();

        Map<String, String> params = new HashMap();
        params.put("user_id", sUser_Id);
        params.put("type", "" + GouwucheFragment.iType);
        params.put("address_id", sAddress_id);
        if (!sFetch_address_id.equals("")) {
            params.put("fetch_address_id", sFetch_address_id);
        }
        params.put("cart", sCart_ids);
        if (!sYhj_list.equals("")) {
            params.put("youhuijuan", sYhj_list);
        }
        if (!sBeizhu_list.equals("")) {
            params.put("remark", sBeizhu_list);
        }
        params.put("quyu", ShouyeFragment.sQyyu);

        JSONObject jsonObject = new JSONObject(params);
        // 2. request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            if (code > 0) {
                                // Order ids are joined with "-", as in the other order responses,
                                // and sent to ZffsActivity with no type extra.
                                String sOrder_list = "";
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object o = jsonArray.get(i);
                                    String s1 = o.toString();
                                    if (sOrder_list.equals("")) {
                                        sOrder_list = s1;
                                    } else {
                                        sOrder_list = sOrder_list + "-" + s1;
                                    }
                                }
                                // 进入支付方式的页面页面
                                Intent intent = new Intent(QrddActivity.this, ZffsActivity.class);
                                intent.putExtra("data", sOrder_list);
                                startActivity(intent);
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
        // 3. add requests to the queue
        requestQueue.add(jsonObjectRequest);
    }

    // 确认订单的商家列表数据
    public static List<GwcData> list_qrdd;

    //个人信息：平台优惠券可使用列表
    private void sDiscountcouponlist() {
        hideDialogin();
        dialogin("");
        // 1. 创建RequestQueue
        String url = Api.sUrl + Api.sDiscountcouponlist;
        RequestQueue requestQueue = getQueue();

        Map<String, String> params = new HashMap();
        params.put("user_id", sUser_Id);

        JSONObject jsonObject = new JSONObject(params);
        // 2. request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            // Built even on failure, so a code of zero or below also ends in the
                            // no-coupon hint.
                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                            if (code > 0) {
                                HashMap<String, String> hashMap;
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    String id = jsonObject2.getString("id");
                                    String name = jsonObject2.getString("name");
                                    String youhui = jsonObject2.getString("youhui");
                                    String star = jsonObject2.getString("star");
                                    String end = jsonObject2.getString("end");
                                    String zuidi = jsonObject2.getString("zuidi");
                                    String desc = jsonObject2.getString("desc");

                                    // A coupon already held by any merchant, including the one now
                                    // being edited, is left out, so one coupon id is never given
                                    // to two merchants.
                                    boolean bOK = true;
                                    for (int k = 0; k < list_qrdd.size(); k++) {
                                        if (list_qrdd.get(k).yhj_id.equals(id)) {
                                            bOK = false;
                                        }
                                    }

                                    // 未被其他商家使用，且商家合计大于优惠金额
                                    if (bOK) {
                                        // Only coupons smaller than the merchant's item total are
                                        // kept. With a price of 100, a youhui of 20 is shown and a
                                        // youhui of 100 is not.
                                        if (list_qrdd.get(iItem_yhj).price > Double.parseDouble(youhui)) {
                                            hashMap = new HashMap<>();
                                            hashMap.put("id", id);
                                            hashMap.put("name", name);
                                            hashMap.put("youhui", youhui);
                                            hashMap.put("star", star);
                                            hashMap.put("end", end);
                                            hashMap.put("zuidi", zuidi);
                                            hashMap.put("desc", desc);
                                            list.add(hashMap);
                                        }
                                    }
                                }
                            }
                            if (list.size() > 0) {
                                dialogYhj(list);
                            } else {
                                Hint("暂无可用优惠券！", 1);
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
        // 3. add requests to the queue
        requestQueue.add(jsonObjectRequest);
    }

    // 优惠券的弹窗
    private Dialog dialog_yhj;

    public void dialogYhj(ArrayList<HashMap<String, String>> arrlist) {
        // Bottom sheet listing the coupons passed in. Picking one stores it on merchant iItem_yhj.
        dialog_yhj = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_yhj, null);
        RecyclerView rv_dialog_yhj = inflate.findViewById(R.id.rv_dialog_yhj);
        ImageView iv_dialog_gb = inflate.findViewById(R.id.iv_dialog_gb);

        dialog_yhj.setContentView(inflate);
        Window dialogWindow = dialog_yhj.getWindow();
        // 设置显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Full screen width. The height is the screen height minus 400 px, so a 1920 px screen
        // gives 1520 px.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog_yhj.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        p.height = d.getHeight() - 400; //高度为屏幕高度减去400
        dialog_yhj.getWindow().setAttributes(p);

        dialog_yhj.show();

        // The adapter is attached after show; the RecyclerView still fills once it is laid out.
        RecycleAdapterDomeYhj recycleAdapterDomeYhj = new RecycleAdapterDomeYhj(this, arrlist);
        recycleAdapterDomeYhj.setHasStableIds(true);
        rv_dialog_yhj.setAdapter(recycleAdapterDomeYhj);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, 1);
        rv_dialog_yhj.setLayoutManager(linearLayoutManager);

        iv_dialog_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_yhj.dismiss();
            }
        });
    }

    /**
     * Coupon rows. Each row's button writes its coupon into list_qrdd and refreshes the totals.
     */
    public class RecycleAdapterDomeYhj extends RecyclerView.Adapter<RecycleAdapterDomeYhj.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDomeYhj(Context ctx, ArrayList<HashMap<String, String>> arrlist) {
            this.context = ctx;
            this.arrlist = arrlist;
        }

        // 列表项的 ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_yhj_item_youhui;
            TextView tv_yhj_item_zuidi;
            TextView tv_yhj_item_name;
            TextView tv_yhj_item_star_end;
            LinearLayout ll_yhj_item_ljlq;
            TextView tv_yhj_item_ljlq;

            public MyViewHolder(View view) {
                super(view);
                tv_yhj_item_youhui = view.findViewById(R.id.tv_yhj_item_youhui);
                tv_yhj_item_zuidi = view.findViewById(R.id.tv_yhj_item_zuidi);
                tv_yhj_item_name = view.findViewById(R.id.tv_yhj_item_name);
                tv_yhj_item_star_end = view.findViewById(R.id.tv_yhj_item_star_end);
                ll_yhj_item_ljlq = view.findViewById(R.id.ll_yhj_item_ljlq);
                tv_yhj_item_ljlq = view.findViewById(R.id.tv_yhj_item_ljlq);
            }
        }

        //自己写一个getItemCount()方法，长度是你要展示的数组的长度
        @Override
        public int getItemCount() {
            // One row per coupon that passed the filter in sDiscountcouponlist.
            return arrlist.size();
        }

        // 创建新视图（由布局管理器调用）
        @Override
        public RecycleAdapterDomeYhj.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化展示的view
            inflater = LayoutInflater.from(context).inflate(R.layout.yhj_item, parent, false);
            //实例化viewholder
            RecycleAdapterDomeYhj.MyViewHolder vh = new RecycleAdapterDomeYhj.MyViewHolder(inflater);
            return vh;
        }

        //重写onBindViewHolder方法，更新展示内容。
        @Override
        public void onBindViewHolder(final RecycleAdapterDomeYhj.MyViewHolder holder, final int position) {
            // youhui is the amount off, zuidi the minimum shown as "spend at least", and star and
            // end are joined as a date range.
            holder.tv_yhj_item_youhui.setText("￥ " + arrlist.get(position).get("youhui"));
            holder.tv_yhj_item_zuidi.setText("满" + arrlist.get(position).get("zuidi") + "可用");
            holder.tv_yhj_item_name.setText(arrlist.get(position).get("name"));
            holder.tv_yhj_item_star_end.setText(arrlist.get(position).get("star") + " ~ " + arrlist.get(position).get("end"));

            holder.ll_yhj_item_ljlq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the coupon id and amount onto the merchant chosen before the dialog
                    // opened. zongjia then recomputes the order total, and notifyDataSetChanged
                    // makes each merchant row recompute its subtotal from yhj_price.
                    list_qrdd.get(iItem_yhj).yhj_id = arrlist.get(position).get("id");
                    list_qrdd.get(iItem_yhj).yhj_price = Double.parseDouble(arrlist.get(position).get("youhui"));
                    zongjia();
                    recycleAdapterDome.notifyDataSetChanged();
                    dialog_yhj.dismiss();
                }
            });
            holder.tv_yhj_item_ljlq.setText("立即使用");
        }

        //重写getItemViewType方法，实现多个item样式。
        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only ever
            // bound to the position it was created for.
            return position;
        }
    }

    /**
     * Created in onCreate. The coupon adapter refreshes it after a pick so the merchant rows
     * rebind.
     */
    RecycleAdapterDome recycleAdapterDome;

    // 商家列表
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private View inflater;
        private Context context;
        /**
         * The same object as the static list_qrdd passed in onCreate; inside this adapter the name
         * shadows the static field.
         */
        private List<GwcData> list_qrdd;

        public RecycleAdapterDome(Context ctx, List<GwcData> list_qrdd) {
            this.context = ctx;
            this.list_qrdd = list_qrdd;
        }

        // 列表项的 ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_qrdd_item_logo;
            TextView tv_qrdd_item_shangjianname;
            RecyclerView rv_qrdd_item;
            EditText et_qrdd_item_beizhu;
            TextView tv_qrdd_item_good_price;
            TextView tv_qrdd_item_kd;
            LinearLayout ll_qrdd_item_yhj;
            TextView tv_qrdd_item_yhj;
            TextView tv_qrdd_item_hejinum;
            TextView tv_qrdd_item_hejiprice;
            LinearLayout ll_qrdd_item_spje;
            TextView tv_qrdd_item_conins;
            TextView tv_qrdd_item_hejiconins;
            LinearLayout ll_qrdd_item_psfs;

            public MyViewHolder(View view) {
                super(view);
                iv_qrdd_item_logo = view.findViewById(R.id.iv_qrdd_item_logo);
                tv_qrdd_item_shangjianname = view.findViewById(R.id.tv_qrdd_item_shangjianname);
                rv_qrdd_item = view.findViewById(R.id.rv_qrdd_item);
                et_qrdd_item_beizhu = view.findViewById(R.id.et_qrdd_item_beizhu);
                tv_qrdd_item_good_price = view.findViewById(R.id.tv_qrdd_item_good_price);
                tv_qrdd_item_kd = view.findViewById(R.id.tv_qrdd_item_kd);
                ll_qrdd_item_yhj = view.findViewById(R.id.ll_qrdd_item_yhj);
                tv_qrdd_item_yhj = view.findViewById(R.id.tv_qrdd_item_yhj);
                tv_qrdd_item_hejinum = view.findViewById(R.id.tv_qrdd_item_hejinum);
                tv_qrdd_item_hejiprice = view.findViewById(R.id.tv_qrdd_item_hejiprice);
                ll_qrdd_item_spje = view.findViewById(R.id.ll_qrdd_item_spje);
                tv_qrdd_item_conins = view.findViewById(R.id.tv_qrdd_item_conins);
                tv_qrdd_item_hejiconins = view.findViewById(R.id.tv_qrdd_item_hejiconins);
                ll_qrdd_item_psfs = view.findViewById(R.id.ll_qrdd_item_psfs);
            }
        }

        //自己写一个getItemCount()方法，长度是你要展示的数组的长度
        @Override
        public int getItemCount() {
            return list_qrdd.size();
        }

        // 创建新视图（由布局管理器调用）
        @Override
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化展示的view
            inflater = LayoutInflater.from(context).inflate(R.layout.qrdd_item, parent, false);
            //实例化viewholder
            RecycleAdapterDome.MyViewHolder vh = new RecycleAdapterDome.MyViewHolder(inflater);
            return vh;
        }

        //重写onBindViewHolder方法，更新展示内容。
        @Override
        public void onBindViewHolder(final RecycleAdapterDome.MyViewHolder holder, final int position) {
            holder.tv_qrdd_item_shangjianname.setText(list_qrdd.get(position).shangjianname);
            //加载网络图片
            if (list_qrdd.get(position).logo.equals("")) {
                holder.iv_qrdd_item_logo.setVisibility(View.GONE);
            } else {
                holder.iv_qrdd_item_logo.setVisibility(View.VISIBLE);
                Glide.with(QrddActivity.this)
                        .load(list_qrdd.get(position).logo)
                        .asBitmap()
                        .placeholder(R.color.hui999999)
                        .error(R.color.hui999999)
                        .dontAnimate()//避免闪烁 bitmap不支持动画
                        .into(holder.iv_qrdd_item_logo);
            }

            // Recomputes this merchant's count, money and points with the same formula as zongjia,
            // but without the coupon.
            int iNum = 0;
            double dPrice = 0;
            double dConins = 0;
            for (int i = 0; i < list_qrdd.get(position).list.size(); i++) {
                dPrice = Jjcc.add(dPrice, Jjcc.mul(Double.parseDouble(list_qrdd.get(position).list.get(i).get("goods_price")), Integer.valueOf(list_qrdd.get(position).list.get(i).get("goods_num"))));
                iNum = iNum + Integer.valueOf(list_qrdd.get(position).list.get(i).get("goods_num"));
                if (sActivity != null && sActivity.equals("jfsc")) {
                    dConins = Jjcc.add(dConins, Jjcc.mul(Double.parseDouble(list_qrdd.get(position).list.get(i).get("conins")), Integer.valueOf(list_qrdd.get(position).list.get(i).get("goods_num"))));
                }
            }

            // These values are stored back into the GwcData object. sDiscountcouponlist reads
            // price when filtering coupons, so the filter depends on this row having been bound.
            list_qrdd.get(position).num = iNum;
            list_qrdd.get(position).price = dPrice;
            list_qrdd.get(position).conins = dConins;

            holder.tv_qrdd_item_good_price.setText("￥" + list_qrdd.get(position).price);
            holder.tv_qrdd_item_hejinum.setText("共" + list_qrdd.get(position).num + "件");
            // Subtotal after the coupon: a price of 24 with a yhj_price of 5 shows "￥19.0", and
            // the coupon line shows "-￥5.0".
            holder.tv_qrdd_item_hejiprice.setText("￥" + Jjcc.sub(list_qrdd.get(position).price, list_qrdd.get(position).yhj_price));
            holder.tv_qrdd_item_yhj.setText("-￥" + list_qrdd.get(position).yhj_price);

            // 加载该商家的商品列表
            RecycleAdapterDome_Sp recycleAdapterDome_sp = new RecycleAdapterDome_Sp(QrddActivity.this, list_qrdd.get(position).list);
            recycleAdapterDome_sp.setHasStableIds(true);
            holder.rv_qrdd_item.setAdapter(recycleAdapterDome_sp);
            StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, 1);
            holder.rv_qrdd_item.setLayoutManager(linearLayoutManager);

            // A null sActivity shows the amount, delivery and coupon sections; wlsc hides all
            // three. jfsc hides only the coupon section and shows points, with any money as an
            // extra "+￥" line.
            if (sActivity == null) {
                holder.ll_qrdd_item_spje.setVisibility(View.VISIBLE);
                holder.ll_qrdd_item_psfs.setVisibility(View.VISIBLE);
                holder.ll_qrdd_item_yhj.setVisibility(View.VISIBLE);
            } else if (sActivity.equals("wlsc")) {
                holder.ll_qrdd_item_spje.setVisibility(View.GONE);
                holder.ll_qrdd_item_psfs.setVisibility(View.GONE);
                holder.ll_qrdd_item_yhj.setVisibility(View.GONE);
            } else if (sActivity.equals("jfsc")) {
                holder.ll_qrdd_item_yhj.setVisibility(View.GONE);
                holder.tv_qrdd_item_good_price.setText(list_qrdd.get(position).conins + "积分");
                holder.tv_qrdd_item_hejiprice.setText(list_qrdd.get(position).conins + "积分");

                // Cash lines appear only when the merchant's money total is above zero.
                if (list_qrdd.get(position).price > 0) {
                    holder.tv_qrdd_item_conins.setText("+￥" + list_qrdd.get(position).price);
                    holder.tv_qrdd_item_conins.setVisibility(View.VISIBLE);
                    holder.tv_qrdd_item_hejiconins.setText("+￥" + list_qrdd.get(position).price);
                    holder.tv_qrdd_item_hejiconins.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_qrdd_item_conins.setVisibility(View.GONE);
                    holder.tv_qrdd_item_hejiconins.setVisibility(View.GONE);
                }
            }

            // Stores which merchant is choosing before loading coupons; the coupon dialog applies
            // its choice to that index.
            holder.ll_qrdd_item_yhj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iItem_yhj = position;
                    sDiscountcouponlist();
                }
            });

            // Each keystroke stores the note on the merchant. tjdd reads beizhu from there, so a
            // note only needs to be typed, not submitted.
            holder.et_qrdd_item_beizhu.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // position comes from this bind. Because each position has its own view type,
                    // the holder never moves to another merchant.
                    list_qrdd.get(position).beizhu = s.toString();
                }
            });
        }

        //重写getItemViewType方法，实现多个item样式。
        @Override
        public int getItemViewType(int position) {
            // One view type per position, as in the coupon adapter.
            return position;
        }
    }

    // 商品列表
    public class RecycleAdapterDome_Sp extends RecyclerView.Adapter<RecycleAdapterDome_Sp.MyViewHolder> {
        private View inflater;
        private Context context;
        /**
         * The item maps of one merchant. Keys read here are good_logo, good_name, guige,
         * goods_price, goods_num and conins.
         */
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_Sp(Context ctx, ArrayList<HashMap<String, String>> arrlist) {
            this.context = ctx;
            this.arrlist = arrlist;
        }

        // 列表项的 ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_qrdd_sp_item;
            ImageView iv_qrdd_sp_item;
            TextView tv_qrdd_sp_item_good_name;
            TextView tv_qrdd_sp_item_guige;
            TextView tv_qrdd_sp_item_goods_price;
            TextView tv_qrdd_sp_item_goods_num;
            TextView tv_qrdd_sp_item_conins;

            public MyViewHolder(View view) {
                super(view);
                ll_qrdd_sp_item = view.findViewById(R.id.ll_qrdd_sp_item);
                iv_qrdd_sp_item = view.findViewById(R.id.iv_qrdd_sp_item);
                tv_qrdd_sp_item_good_name = view.findViewById(R.id.tv_qrdd_sp_item_good_name);
                tv_qrdd_sp_item_guige = view.findViewById(R.id.tv_qrdd_sp_item_guige);
                tv_qrdd_sp_item_goods_price = view.findViewById(R.id.tv_qrdd_sp_item_goods_price);
                tv_qrdd_sp_item_goods_num = view.findViewById(R.id.tv_qrdd_sp_item_goods_num);
                tv_qrdd_sp_item_conins = view.findViewById(R.id.tv_qrdd_sp_item_conins);
            }
        }

        //自己写一个getItemCount()方法，长度是你要展示的数组的长度
        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        // 创建新视图（由布局管理器调用）
        @Override
        public RecycleAdapterDome_Sp.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化展示的view
            inflater = LayoutInflater.from(context).inflate(R.layout.qrdd_sp_item, parent, false);
            //实例化viewholder
            RecycleAdapterDome_Sp.MyViewHolder vh = new RecycleAdapterDome_Sp.MyViewHolder(inflater);
            return vh;
        }

        //重写onBindViewHolder方法，更新展示内容。
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            //加载网络图片
            Glide.with(QrddActivity.this)
                    .load(arrlist.get(position).get("good_logo"))
                    .asBitmap()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .dontAnimate()//避免闪烁 bitmap不支持动画
                    .into(holder.iv_qrdd_sp_item);

            holder.tv_qrdd_sp_item_good_name.setText(arrlist.get(position).get("good_name"));
            holder.tv_qrdd_sp_item_guige.setText(arrlist.get(position).get("guige"));
            holder.tv_qrdd_sp_item_goods_price.setText("￥" + arrlist.get(position).get("goods_price"));
            // In jfsc mode the price text is replaced by points, and a price above zero adds a
            // "+￥" cash line. INVISIBLE keeps the line's space when there is no cash. Outside jfsc
            // the code leaves that view's visibility alone.
            if (sActivity != null && sActivity.equals("jfsc")) {
                holder.tv_qrdd_sp_item_goods_price.setText(arrlist.get(position).get("conins") + "积分");
                if (Double.parseDouble(arrlist.get(position).get("goods_price")) > 0) {
                    holder.tv_qrdd_sp_item_conins.setText("+￥" + arrlist.get(position).get("goods_price"));
                    holder.tv_qrdd_sp_item_conins.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_qrdd_sp_item_conins.setVisibility(View.INVISIBLE);
                }
            }
            // The count is shown as "x" plus goods_num, such as "x2".
            holder.tv_qrdd_sp_item_goods_num.setText("x" + arrlist.get(position).get("goods_num"));

            holder.ll_qrdd_sp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        //重写getItemViewType方法，实现多个item样式。
        @Override
        public int getItemViewType(int position) {
            // One view type per position, as in the other adapters.
            return position;
        }
    }

    private void dialogin(String s) {
        // Each call builds a new dialog and replaces the field, so callers hide the previous one
        // first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, s, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only the dialog in the field, and only when the NullTranslator.isNullEmpty
        // check passes.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /* 弹出提示 */
    protected void Hint(String hint, int i) {
        // Any exception while building or showing the hint is printed and swallowed, so response
        // handlers can call this freely.
        try {
            HintDialog ld = new HintDialog(this, R.style.dialog, hint, i, true);
            ld.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            // Timeout, server, network and parse errors each get their own hint; any other
            // VolleyError type is logged with no hint.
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
