/*
 * Shows a product detail screen built from a JSON string passed in through the Intent extra
 * "data", so this page makes no request to load it. onCreate binds the views, reads user_id from
 * the default SharedPreferences and hands the JSON to data(). data() fills the banner, the text
 * fields, the seller block, the spec tags, the comment list and the detail images, and stores ids
 * and prices in fields. The selection fields are written when the first spec tag is rendered and
 * again on each tag tap. Add-to-cart POSTs them with Volley, and buy-now passes them to
 * QrddActivity through a static list. The "type" extra only changes the spec label and whether the
 * carriage-type row shows.
 */
package com.example.lianka.wlsc_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import cn.alien95.resthttp.request.RestHttp;
import cn.lemon.multi.MultiView;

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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.lianka.Api;
import com.example.lianka.CircleImageView;
import com.example.lianka.R;
import com.example.lianka.activity.QrddActivity;
import com.example.lianka.data.GwcData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//物流
public class WlscXqActivityW extends AppCompatActivity implements OnBannerListener {


    /**
     * Log tag used by the cart response and by the network error logging.
     */
    private static final String TAG = WlscXqActivityW.class.getSimpleName();
    @BindView(R.id.iv_wlscxq_back)
    ImageView ivWlscxqBack;
    @BindView(R.id.iv_wlscxq_fx)
    ImageView ivWlscxqFx;
    @BindView(R.id.bn_wlscxq)
    Banner bnWlscxq;
    @BindView(R.id.tv_wlscxq_name)
    TextView tvWlscxqName;
    @BindView(R.id.tv_wlscxq_mktprice)
    TextView tvWlscxqMktprice;
    @BindView(R.id.tv_wlscxq_view_num)
    TextView tvWlscxqViewNum;
    @BindView(R.id.tv_wlscxq_chengnuo)
    TextView tvWlscxqChengnuo;
    @BindView(R.id.tv_wlscxq_pl_num)
    TextView tvWlscxqPlNum;
    @BindView(R.id.tv_wlscxq_pl_ckgd)
    TextView tvWlscxqPlCkgd;
    @BindView(R.id.rv_wlscxq_pl)
    RecyclerView rvWlscxqPl;
    @BindView(R.id.iv_wlscxq_logo)
    ImageView ivWlscxqLogo;
    @BindView(R.id.tv_wlscxq_shangjianame)
    TextView tvWlscxqShangjianame;
    @BindView(R.id.ll_wlscxq_kf)
    LinearLayout llWlscxqKf;
    @BindView(R.id.ll_wlscxq_dp)
    LinearLayout llWlscxqDp;
    @BindView(R.id.ll_wlscxq_sc)
    LinearLayout llWlscxqSc;
    @BindView(R.id.tv_wlscxq_jrgwc)
    TextView tvWlscxqJrgwc;
    @BindView(R.id.tv_wlscxq_llgm)
    TextView tvWlscxqLlgm;
    @BindView(R.id.tv_wlscxq_jd)
    TextView tvWlscxqJd;
    @BindView(R.id.tv_spxq_dizhi)
    TextView tvSpxqDizhi;
    @BindView(R.id.tv_spxq_xgg)
    TextView tvSpxqXgg;
    @BindView(R.id.tfl_spxq_xgg)
    TagFlowLayout tflSpxqXgg;
    @BindView(R.id.ll_wlscxq_carriage_type)
    LinearLayout llWlscxqCarriageType;
    @BindView(R.id.tv_wlscxq_carriage_type)
    TextView tvWlscxqCarriageType;
    @BindView(R.id.ll_spxq_xzgg)
    LinearLayout llSpxqXzgg;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    /**
     * Default preferences, read once in onCreate for the current user id.
     */
    private SharedPreferences pref;

    /**
     * Image of the selected spec, taken from guige_img; buy-now sends it as good_logo.
     */
    private String sGood_logo = "";
    /**
     * Seller phone from the "shangjia" object; it stays empty if parsing stops before that
     * section, and the contact dialog then shows an empty number.
     */
    private String sLianxiphone = "";
    /**
     * Seller logo URL, passed to the order screen as GwcData.logo.
     */
    private String sShangjia_Logo = "";

    /**
     * Replaced by every dialogin() call; hideDialogin() only dismisses the dialog this field
     * refers to at that moment.
     */
    LoadingDialog loadingDialog;
    /**
     * Empty string when no user_id is stored, and it is sent to the cart API as it is.
     */
    private String sUser_Id;
    /**
     * Id of the chosen spec, set by the first tag render or by a tag tap; it stays empty when the
     * spec list is empty.
     */
    private String sGuige_id = "";
    private String sData = "";  //json数据
    /**
     * Quantity; the shown code only reads it, so every cart add and buy-now sends "1".
     */
    private int num = 1;
    /**
     * Product id from detail.id, used as good_id in both the cart and the order payloads.
     */
    private String sId = "";
    private String sShangjia_id = "";
    /**
     * Spec rows, each a map with the keys id, guige, jiage, kucun, vip and guige_img; a tag
     * position indexes straight into this list.
     */
    private ArrayList<HashMap<String, String>> mylist_goodguige;
    private String sGuige = "";  //选择的规格
    private String sGoods_price = "";  //选择的价格
    /**
     * Value from detail.guishu_id, sent unchanged with both the cart and the buy-now data.
     */
    private String sGuishu_id = "";
    /**
     * Raw "type" extra; onCreate compares it against "1", "2" and "3" to pick the layout.
     */
    private String sType = "";
    /**
     * Created lazily by the first add-to-cart and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    /**
     * Views must be bound before data() runs, because data() writes into them straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, content is laid out under a fully transparent status bar; on KitKat
        // only the translucent-status flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Transparent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE
            // keeps the insets steady while system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Status bar colour change
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_wlsc_xq_w);
        // Binding must follow setContentView, since ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");


        // Starts as an empty list, so a tag tap has a list to read even if data() fails before
        // replacing it.
        mylist_goodguige = new ArrayList<>();


        // The JSON is parsed synchronously here, before the tag listener and the type-based layout
        // are set up.
        sData = getIntent().getStringExtra("data");
        sType = getIntent().getStringExtra("type");
        data(sData);

        RestHttp.initialize(this);    //restHttp初始化

        // 选择规格
        tflSpxqXgg.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // The position is an index into mylist_goodguige; the tap updates the price shown and
            // all four selection fields, so cart and buy-now use the tapped spec.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                sGuige_id = mylist_goodguige.get(position).get("id"); //选择的规格id

                // Replaces the price shown with the spec's jiage; for example, a jiage of "12.50"
                // displays as "￥12.50".
                tvWlscxqMktprice.setText("￥" + mylist_goodguige.get(position).get("jiage"));

                sGuige = mylist_goodguige.get(position).get("guige");
                sGoods_price = mylist_goodguige.get(position).get("jiage");
                sGood_logo = mylist_goodguige.get(position).get("guige_img");


                return true;
            }
        });


        // Type "1" shows the carriage-type row and one spec label; "2" and "3" hide the row and
        // use other labels; any other value keeps the layout's defaults.
        if (sType.equals("1")) {
            llWlscxqCarriageType.setVisibility(View.VISIBLE);
            tvSpxqXgg.setText("到达途经点");
        } else if (sType.equals("2")) {
            llWlscxqCarriageType.setVisibility(View.GONE);
            tvSpxqXgg.setText("配送距离重量");
        } else if (sType.equals("3")) {
            llWlscxqCarriageType.setVisibility(View.GONE);
            tvSpxqXgg.setText("安装物品");
        }
    }

    /**
     * Back and tv_wlscxq_jd both close the screen; ids in the list without a case do nothing when
     * tapped.
     */
    @OnClick({R.id.iv_wlscxq_back, R.id.iv_wlscxq_fx, R.id.tv_wlscxq_jrgwc, R.id.ll_wlscxq_kf, R.id.tv_wlscxq_llgm, R.id.tv_wlscxq_jd, R.id.ll_wlscxq_dp, R.id.ll_wlscxq_sc, R.id.tv_wlscxq_pl_ckgd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wlscxq_kf:
                // Uses the phone number stored by data(), so it only has a value after the seller
                // section was parsed.
                dialog(sLianxiphone);
                break;
            case R.id.iv_wlscxq_back:
                finish();
                break;
            case R.id.tv_wlscxq_jrgwc:
                sCartadd();
                break;
            case R.id.tv_wlscxq_jd:
                finish();
                break;

            // Buy-now builds an order of one seller holding one item. For example, spec id "7"
            // with price "12.50" gives guige_id "7", goods_price "12.50" and goods_num "1".
            case R.id.tv_wlscxq_llgm:
                List<GwcData> list_qrdd = new ArrayList<>();

                GwcData gwcData = new GwcData();
                HashMap<String, String> map = new HashMap<>();
                map.put("good_logo", sGood_logo);
                map.put("good_name", tvWlscxqName.getText().toString());
                map.put("good_id", sId);
                map.put("goods_price", sGoods_price);
                map.put("goods_num", String.valueOf(num));
                map.put("guige", sGuige);
                map.put("guige_id", sGuige_id);
                map.put("guishu_id", sGuishu_id);
                gwcData.list.add(map);
                // Seller name is read back from the TextView that data() filled, not from a field.
                gwcData.shangjianname = tvWlscxqShangjianame.getText().toString();
                gwcData.shangjia_id = sShangjia_id;
                gwcData.logo = sShangjia_Logo;
                list_qrdd.add(gwcData);


                Intent intent = new Intent(WlscXqActivityW.this, QrddActivity.class);
                intent.putExtra("type", "ljgm");
                intent.putExtra("activity", "wlsc");
                // The order list goes through a static field set before startActivity, so
                // QrddActivity must read QrddActivity.list_qrdd rather than an Intent extra.
                QrddActivity.list_qrdd = list_qrdd;
                startActivity(intent);
                break;


        }
    }

    // 加入购物车
    private void sCartadd() {
        // Dismisses any loader still showing before a new one is created, so repeated taps don't
        // leave earlier dialogs on screen.
        hideDialogin();
        dialogin("");   //弹出等待框

        String url = Api.sUrl + Api.sCartadd;
        // One request queue is created on the first add-to-cart tap and reused afterwards.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(WlscXqActivityW.this);
        }

        // Five string fields become the JSON body; guige_id is empty if no spec was ever selected.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("good_id", sId);
        hashMap.put("user_id", sUser_Id);
        hashMap.put("guige_id", sGuige_id);
        hashMap.put("goods_num", String.valueOf(num));
        hashMap.put("guishu_id", sGuishu_id);
        JSONObject jsonObject = new JSONObject(hashMap);

        // Volley delivers both listeners on the main thread, so they can update dialogs directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The loader is dismissed first, so it closes even if the body can't be
                        // parsed.
                        hideDialogin();
                        String JsonData = response.toString();

                        System.out.println(JsonData);
                        try {
                            JSONObject jsonObject2 = new JSONObject(JsonData);
                            String sMsg = jsonObject2.getString("msg");
                            int iCode = jsonObject2.getInt("code");
                            // A positive code means success and shows hint type 3; zero or
                            // negative shows the server msg as type 2. A missing msg or code
                            // throws, which is only printed.
                            if (iCode > 0) {
                                Hint(sMsg, 3);
                            } else {
                                Hint(sMsg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Dismisses the loader, then maps the error type to a message in error().
                        hideDialogin();
                        error(volleyError);
                    }
                });

        mQueue.add(jsonObjectRequest);
    }


    /**
     * Shows the seller phone in a centered dialog; tapping the number opens the dialer with it.
     */
    public void dialog(String result) {
        // Copied into a final local so the anonymous click listener can capture it.
        final String resultPhone = result;
        final Dialog dlg = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 获取Dialog布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.lxmj_dialog, null);
        TextView tv_lxmj_dialog = view.findViewById(R.id.tv_lxmj_dialog);
        tv_lxmj_dialog.setText(result);
        // 将布局设置给Dialog
        dlg.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = dlg.getWindow();
        // 获取窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        // 将属性设置给窗体
        lp.y = 20;
        // With CENTER gravity, lp.y = 20 moves the dialog 20 pixels off the vertical center.
        dialogWindow.setAttributes(lp);

        dlg.show();

        tv_lxmj_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diallPhone(resultPhone);
            }
        });

    }

    // 唤醒拨号
    public void diallPhone(String result) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + result);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * A positive code means success; otherwise msg is shown as hint type 2. Each getString needs
     * its key even when the value is never displayed, so a missing key throws and stops all the
     * filling after that point, leaving the later views and fields unchanged.
     */
    private void data(String sData) {
        try {
            JSONObject jsonObject5 = new JSONObject(sData);
            String sMsg = jsonObject5.getString("msg");
            int iCode = jsonObject5.getInt("code");
            if (iCode > 0) {
                // The same string is parsed again and its "data" object re-read; the result is the
                // same object held by jsonObject5.
                String sData2 = new JSONObject(sData).getJSONObject("data").toString();
                JSONObject jsonObject2 = new JSONObject(sData2);
                // Each lunimg entry contributes its url, in order, to the banner images.
                JSONArray jsonArray_lunimg = jsonObject2.getJSONArray("lunimg");
                ArrayList<String> list_lunimg = new ArrayList<>();
                for (int i = 0; i < jsonArray_lunimg.length(); i++) {
                    JSONObject jsonObject = jsonArray_lunimg.getJSONObject(i);
                    String url_lunimg = jsonObject.getString("url");
                    list_lunimg.add(url_lunimg);
                }
                //设置样式
                bnWlscxq.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                bnWlscxq.setImageLoader(new MyLoader());
                //设置轮播动画
                bnWlscxq.setBannerAnimation(Transformer.Default);
                //设置轮播间隔时间
                bnWlscxq.setDelayTime(5000);
                //设置是否为自动轮播
                bnWlscxq.isAutoPlay(true);
                //设置指示器位置
                bnWlscxq.setIndicatorGravity(BannerConfig.CENTER);
                //设置图片集合
                bnWlscxq.setImages(list_lunimg)
                        .setOnBannerListener(this)     //设置点击事件
                        .start();
                // Product fields come from the "detail" object; some are read only to require
                // their keys.
                JSONObject jsonObject_detail = jsonObject2.getJSONObject("detail");
                String shangjia_id = jsonObject_detail.getString("shangjia_id");
                sShangjia_id = shangjia_id;
                String id = jsonObject_detail.getString("id");
                sId = id;
                String name = jsonObject_detail.getString("name");
                tvWlscxqName.setText(name);
                String brief = jsonObject_detail.getString("brief");
                String price = jsonObject_detail.getString("price");
                String mktprice = jsonObject_detail.getString("mktprice");
                // This initial price is overwritten by the first spec's jiage once the tag adapter
                // renders position 0.
                tvWlscxqMktprice.setText("￥" + price);
                String logo = jsonObject_detail.getString("logo");
                String minjiage = jsonObject_detail.getString("minjiage");
                String maxjiage = jsonObject_detail.getString("maxjiage");
                String stock = jsonObject_detail.getString("stock");
                String weight = jsonObject_detail.getString("weight");
                String unit = jsonObject_detail.getString("unit");
                String view_count = jsonObject_detail.getString("view_count");
                tvWlscxqViewNum.setText("浏览量" + view_count);
                // chengnuo is read from the data object itself, not from detail.
                String chengnuo = jsonObject2.getString("chengnuo");
                tvWlscxqChengnuo.setText(chengnuo);
                String comments_count = jsonObject_detail.getString("comments_count");
                tvWlscxqPlNum.setText("宝贝评价（" + comments_count + "）");
                String buy_count = jsonObject_detail.getString("buy_count");
                String dizhi = jsonObject_detail.getString("dizhi");
                tvSpxqDizhi.setText(dizhi);
                String baozhi = jsonObject_detail.getString("baozhi");
                String fuwu = jsonObject_detail.getString("fuwu");
                String type = jsonObject_detail.getString("type");
                String guishu_id = jsonObject_detail.getString("guishu_id");
                sGuishu_id = guishu_id;
                String carriage_type = jsonObject_detail.getString("carriage_type");
                tvWlscxqCarriageType.setText(carriage_type);

                JSONObject jsonObject_shangjia = jsonObject2.getJSONObject("shangjia");

                String shangjianame = jsonObject_shangjia.getString("shangjianame");
                tvWlscxqShangjianame.setText(shangjianame);
                String lianxiphone = jsonObject_shangjia.getString("lianxiphone");
                sLianxiphone = lianxiphone;
                String logo2 = jsonObject_shangjia.getString("logo");
                sShangjia_Logo = logo2;
                // Seller logo loads as a bitmap without animation, with grey shown while loading
                // and on failure.
                Glide.with(this).load(logo2).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivWlscxqLogo);
                //商家


                // 列表
                mylist_goodguige = new ArrayList<>();

                JSONArray jsonArray_goodguige = jsonObject2.getJSONArray("goodguige");

                for (int i = 0; i < jsonArray_goodguige.length(); i++) {
                    JSONObject jsonObject = jsonArray_goodguige.getJSONObject(i);
                    String id_goodguige = jsonObject.getString("id");
                    String guige = jsonObject.getString("guige");
                    String jiage = jsonObject.getString("jiage");
                    String kucun = jsonObject.getString("kucun");
                    String vip = jsonObject.getString("vip");
                    String guige_img = jsonObject.getString("guige_img");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", id_goodguige);
                    map.put("guige", guige);
                    map.put("jiage", jiage);
                    map.put("kucun", kucun);
                    map.put("vip", vip);
                    map.put("guige_img", guige_img);
                    mylist_goodguige.add(map);
                }


                //初始化进来时选中第一个item  
                TagAdapter tagAdapter = new TagAdapter<HashMap<String, String>>(mylist_goodguige) {
                    @Override
                    public View getView(FlowLayout parent, int position, HashMap<String, String> o) {
                        TextView tv = null;
                        tv = (TextView) View.inflate(WlscXqActivityW.this, R.layout.query_lsjl_item, null);
                        tv.setText(mylist_goodguige.get(position).get("guige"));
                        if (position == 0) {
                            sGuige = mylist_goodguige.get(position).get("guige");
                            tvWlscxqMktprice.setText("￥" + mylist_goodguige.get(position).get("jiage"));
                            sGuige_id = mylist_goodguige.get(position).get("id");
                            sGood_logo = mylist_goodguige.get(position).get("guige_img");
                            sGoods_price = mylist_goodguige.get(position).get("jiage");
                        }

                        return tv;
                    }
                };
                // 默认选中第1项
               tagAdapter.setSelectedList(0);
                tflSpxqXgg.setAdapter(tagAdapter);
                // Only one spec can be chosen at a time, which matches the single set of selection
                // fields.
                tflSpxqXgg.setMaxSelectCount(1);

                // 评论

                ArrayList<HashMap<String, String>> mylist_pinglun = new ArrayList<>();

                JSONArray jsonArray_pinglun = jsonObject2.getJSONArray("pinglun");

                for (int i = 0; i < jsonArray_pinglun.length(); i++) {
                    JSONObject jsonObject = jsonArray_pinglun.getJSONObject(i);
                    String id_pinglun = jsonObject.getString("id");
                    String text = jsonObject.getString("text");
                    String url_pinglun = jsonObject.getString("url");
                    String fen = jsonObject.getString("fen");
                    String user_name = jsonObject.getString("user_name");
                    String user_logo = jsonObject.getString("user_logo");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", id_pinglun);
                    map.put("text", text);
                    map.put("url", url_pinglun);
                    map.put("fen", fen);
                    map.put("user_name", user_name);
                    map.put("user_logo", user_logo);
                    mylist_pinglun.add(map);
                }

                RecycleAdapterDome topAdapterDome = new RecycleAdapterDome(WlscXqActivityW.this, mylist_pinglun);
                topAdapterDome.setHasStableIds(true);
                rvWlscxqPl.setAdapter(topAdapterDome);
                //设置管理器
                StaggeredGridLayoutManager layoutManager_lv = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                rvWlscxqPl.setLayoutManager(layoutManager_lv);



                // 图片详情
                ArrayList<HashMap<String, String>> mylist_gooddetail = new ArrayList<>();
                JSONArray jsonArray_gooddetail = jsonObject2.getJSONArray("gooddetail");
                for (int i = 0; i < jsonArray_gooddetail.length(); i++) {
                    JSONObject jsonObject = jsonArray_gooddetail.getJSONObject(i);
                    String url_gooddetail = jsonObject.getString("url");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Item", url_gooddetail);
                    mylist_gooddetail.add(map);
                }

                LinearLayout llGroup = findViewById(R.id.ll_group);
                // Clearing first keeps images from piling up if the group already holds views.
                llGroup.removeAllViews();
                for (int a = 0; a < mylist_gooddetail.size(); a++) {
                    final ImageView imageView = new ImageView(this);
                    // Full width with wrapped height; with adjustViewBounds the height follows the
                    // bitmap's aspect ratio.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);

                    // A SimpleTarget sets the bitmap by hand once it is ready; skipMemoryCache
                    // keeps these detail bitmaps out of Glide's memory cache.
                    Glide.with(this).load(mylist_gooddetail.get(a).get("Item")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
                    // Images are added in the same order as the gooddetail array.
                    llGroup.addView(imageView);
                }


            } else {
                Hint(sMsg, 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The queue only exists if add-to-cart was used; stopping it halts its dispatch threads
        // when the screen is destroyed.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    //自定义轮播图图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the application context, so these loads are not tied to this Activity's
            // lifecycle.
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }


    /**
     * Creates a new loading dialog on each call and overwrites the previous reference, which is
     * why callers hide the old one first.
     */
    private void dialogin(String sTxt) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, sTxt, 3);
        loadingDialog.show();
    }

       /*
    隐藏等待框
     */

    private void hideDialogin() {
        // The null check covers the first call, made before any loading dialog exists.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }


    /*
    提示框
     */
    protected void Hint(String str, int index) {
        // Index 3 marks cart success and 2 marks failures in this screen; any exception while
        // creating or showing the dialog is printed and dropped.
        try {
            HintDialog mHintDialog = new HintDialog(this, R.style.dialog, str, index, true);
            mHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取网络请求出错信息
    private void error(VolleyError volleyError) {

        // Logs before the type checks. NoConnectionError is a NetworkError subclass in Volley, so
        // it shows the network message; other error types show no hint.
        Log.e(TAG, volleyError.getMessage(), volleyError);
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

    /**
     * Binds each comment's avatar, name and text into rows inflated from sppl_item.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;

        //Construction method
        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        //获取view的方法
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Keeps only the most recently inflated row view in this field.
            inflater = LayoutInflater.from(context).inflate(R.layout.sppl_item, parent, false);
            return new MyViewHolder(inflater);
        }

        //设置数据的方法
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The avatar loads as a bitmap without animation into the circular image view.
            Glide.with(WlscXqActivityW.this).load(arrlist.get(position).get("user_logo")).asBitmap().dontAnimate().into(holder.civ_spxq_pl_user_logo_item);
            holder.tv_spxq_pl_user_name_item.setText(arrlist.get(position).get("user_name"));
            holder.tv_spxq_pl_text_item.setText(arrlist.get(position).get("text"));
            holder.ll_spxq_pl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The MultiView gets a fixed width of 900 pixels, whatever the screen size or density.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(900, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mv_spxq_pl_item.setLayoutParams(lp2);


        }

        //定义viewholder
        class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView civ_spxq_pl_user_logo_item;
            TextView tv_spxq_pl_user_name_item;
            TextView tv_spxq_pl_text_item;
            MultiView mv_spxq_pl_item;
            LinearLayout ll_spxq_pl_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_spxq_pl_item = itemView.findViewById(R.id.ll_spxq_pl_item);
                civ_spxq_pl_user_logo_item = itemView.findViewById(R.id.civ_spxq_pl_user_logo_item);
                tv_spxq_pl_user_name_item = itemView.findViewById(R.id.tv_spxq_pl_user_name_item);
                tv_spxq_pl_text_item = itemView.findViewById(R.id.tv_spxq_pl_text_item);
                mv_spxq_pl_item = itemView.findViewById(R.id.mv_spxq_pl_item);

            }
        }

        //getItemCount
        @Override
        public int getItemCount() {
            // Row count equals the number of comments parsed in data().
            return arrlist.size();
        }

        //设置type
        @Override
        public int getItemViewType(int postion) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // reuses a holder from one position for another.
            return postion;
        }
    }
}
