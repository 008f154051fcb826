/*
 * onCreate binds views, builds the spec dialog and hands the intent's detail reply to data, which
 * fills the banner, price, seller, specs, reviews and detail images. The chosen spec and quantity
 * live in fields that selectGuige sets and the dialog's plus and minus buttons change. The cart,
 * favourite and buy actions read those fields, so each action uses whatever the page last showed.
 * The cart and favourite requests share one queue from queue(), which onDestroy stops. Buying
 * passes its order to QrddActivity through a static list that is set before the activity starts.
 */
package com.example.lianka.lpsc_activity;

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
import com.example.lianka.ObservableScrollView;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.FenxiangActivity;
import com.example.lianka.activity.QrddActivity;
import com.example.lianka.activity.SppjActivity;
import com.example.lianka.data.GwcData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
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

/**
 * 礼品详情 (points mall). The whole Api.sFenxiaoGooddetail answer comes in as the extra "data".
 * Gifts are priced in points plus an optional cash part; the order goes through QrddActivity
 * marked "jfsc", and the cart is the points-mall cart (type 4).
 */
public class LpscXqActivity extends AppCompatActivity implements ObservableScrollView.ScrollViewListener {

    private static final String TAG = LpscXqActivity.class.getSimpleName();
    /**
     * ButterKnife fills these fields in onCreate's bind call, so they can be used only after it.
     */
    @BindView(R.id.bn_lpscxq)
    Banner bnLpscxq;
    @BindView(R.id.tv_lpscxq_coins)
    TextView tvLpscxqCoins;
    @BindView(R.id.tv_lpscxq_price)
    TextView tvLpscxqPrice;
    @BindView(R.id.tv_lpscxq_name)
    TextView tvLpscxqName;
    @BindView(R.id.tv_lpscxq_dizhi)
    TextView tvLpscxqDizhi;
    @BindView(R.id.tv_lpscxq_chengnuo)
    TextView tvLpscxqChengnuo;
    @BindView(R.id.tv_lpscxq_gg)
    TextView tvLpscxqGg;
    @BindView(R.id.ll_lpscxq_xzgg)
    LinearLayout llLpscxqXzgg;
    @BindView(R.id.tv_lpscxq_pl_num)
    TextView tvLpscxqPlNum;
    @BindView(R.id.tv_lpscxq_pl_ckgd)
    TextView tvLpscxqPlCkgd;
    @BindView(R.id.rv_lpscxq_pl)
    RecyclerView rvLpscxqPl;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.obsv_lpscxq)
    ObservableScrollView obsvLpscxq;
    @BindView(R.id.ll_lpscxq_sc)
    LinearLayout llLpscxqSc;
    @BindView(R.id.ll_lpscxq_kf)
    LinearLayout llLpscxqKf;
    @BindView(R.id.tv_lpscxq_jrgwc)
    TextView tvLpscxqJrgwc;
    @BindView(R.id.tv_lpscxq_llgm)
    TextView tvLpscxqLlgm;
    @BindView(R.id.iv_lpscxq_back)
    ImageView ivLpscxqBack;
    @BindView(R.id.ll_lpscxq_hint_tv)
    LinearLayout llLpscxqHintTv;
    @BindView(R.id.iv_lpscxq_fx)
    ImageView ivLpscxqFx;
    @BindView(R.id.ll_lpscxq_hint)
    LinearLayout llLpscxqHint;

    /** The points-mall type, as the cart (GouwucheFragment.iType) and the favourites list number it. */
    private static final String TYPE_JFSC = "4";

    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    private String sUser_Id;
    private String sId = "";                //礼品id
    private String sShangjia_id = "";
    private String sShangjianame = "";
    private String sShangjia_Logo = "";
    private String sLianxiphone = "";
    /**
     * One map per spec with id, guige, coins, jiage, kucun and guige_img. The index matches the
     * tag position in the spec flow layout.
     */
    private ArrayList<HashMap<String, String>> mylist_goodguige = new ArrayList<>();
    private String sGuige_id = "";          //选择的规格id
    private String sGuige = "";             //选择的规格
    private String sCoins = "";             //选择的积分
    private String sGoods_price = "";       //选择的现金部分
    private String sGood_logo = "";         //选择的规格图片
    /**
     * Stock of the chosen spec. It stays 0 when there are no specs, so the plus button can never
     * raise the quantity above 1.
     */
    private int iKucun = 0;
    /**
     * The quantity: at least 1, at most iKucun, and reset to 1 by selectGuige.
     */
    private int num = 1;
    private RequestQueue requestQueue;

    // 选择规格弹框
    private Dialog dialog;
    private ImageView iv_spxq_xzgg_dialog_image;
    private TextView tv_spxq_xzgg_dialog_shop_price;
    private TextView tv_spxq_xzgg_dialog_name;
    private TextView tv_spxq_xzgg_dialog_storecount;
    private TextView tv_spxq_xzgg_dialog_xgg_number;
    private TagFlowLayout tfl_spxq_xgg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied only on API 23 and up, where the light status bar flag exists. The content is
        // laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_lpsc_xq);
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        // Scroll events drive the header fade in onScrollChanged.
        obsvLpscxq.setScrollViewListener(this);
        // The spec dialog is built before data(), which fills its header with the first spec.
        initialize();
        data(getIntent().getStringExtra("data"));
    }

    /**
     * The header over the banner turns from transparent to white while the banner scrolls away,
     * and its title shows once the banner is gone.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int height = bnLpscxq.getHeight();
        // Example: banner height 500 and y 250 give alpha 127. y 600 gives 306, capped at 255. A
        // negative overscroll counts as 0. Before layout the height is 0, so the header is drawn
        // opaque.
        int alpha = height > 0 ? Math.min(255, 255 * Math.max(y, 0) / height) : 255;
        llLpscxqHint.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // The title appears only once the scroll has passed the whole banner height.
        llLpscxqHintTv.setVisibility(y >= height ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.ll_lpscxq_xzgg, R.id.tv_lpscxq_pl_ckgd, R.id.ll_lpscxq_sc, R.id.ll_lpscxq_kf, R.id.tv_lpscxq_jrgwc,
            R.id.tv_lpscxq_llgm, R.id.iv_lpscxq_back, R.id.iv_lpscxq_fx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lpscxq_back:
                finish();
                break;
            case R.id.iv_lpscxq_fx:
                startActivity(new Intent(this, FenxiangActivity.class));
                break;
            case R.id.tv_lpscxq_pl_ckgd:
                Intent intent = new Intent(this, SppjActivity.class);
                // Reviews open with the gift id, which stays "" if parsing stopped before detail.
                intent.putExtra("id", sId);
                startActivity(intent);
                break;
            case R.id.ll_lpscxq_xzgg:
                // Only sizes and opens the dialog built in initialize; no request is made.
                show();
                break;
            case R.id.ll_lpscxq_sc:
                sShoucangedit();
                break;
            case R.id.ll_lpscxq_kf:
                // The seller's phone, or "" if parsing stopped before shangjia.
                dialog(sLianxiphone);
                break;
            case R.id.tv_lpscxq_jrgwc:
                // The bottom buttons act on the current spec and quantity without opening the
                // dialog. With no specs, guige_id is sent as "".
                sCartadd();
                break;
            case R.id.tv_lpscxq_llgm:
                ljgm();
                break;
        }
    }

    /**
     * Fills the page from the Api.sFenxiaoGooddetail answer: msg, code, data{lunimg[{url}],
     * detail{shangjia_id, id, name, coins, price, logo, comments_count, dizhi}, chengnuo,
     * shangjia{shangjianame, lianxiphone, logo}, goodguige[{id, guige, coins, jiage, kucun,
     * guige_img}], pinglun[{text, user_name, user_logo}], gooddetail[{url}]}. A missing key stops
     * the parsing there.
     */
    private void data(String sData) {
        try {
            JSONObject jsonObject = new JSONObject(sData);
            String sMsg = jsonObject.getString("msg");
            int iCode = jsonObject.getInt("code");
            // Any code above zero counts as success; otherwise only the server's msg is shown and
            // the page stays unfilled.
            if (iCode > 0) {
                JSONObject jsonObject_data = jsonObject.getJSONObject("data");

                // 轮播图
                JSONArray jsonArray_lunimg = jsonObject_data.getJSONArray("lunimg");
                ArrayList<String> list_lunimg = new ArrayList<>();
                for (int i = 0; i < jsonArray_lunimg.length(); i++) {
                    list_lunimg.add(jsonArray_lunimg.getJSONObject(i).getString("url"));
                }
                // Images rotate every 5000 ms with a centred circle indicator. start() comes last,
                // after the images and loader are set.
                bnLpscxq.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                bnLpscxq.setImageLoader(new MyLoader());
                bnLpscxq.setBannerAnimation(Transformer.Default);
                bnLpscxq.setDelayTime(5000);
                bnLpscxq.isAutoPlay(true);
                bnLpscxq.setIndicatorGravity(BannerConfig.CENTER);
                bnLpscxq.setImages(list_lunimg).start();

                // 礼品
                JSONObject jsonObject_detail = jsonObject_data.getJSONObject("detail");
                sShangjia_id = jsonObject_detail.getString("shangjia_id");
                sId = jsonObject_detail.getString("id");
                tvLpscxqName.setText(jsonObject_detail.getString("name"));
                // Shown until a spec is chosen; the first spec replaces them below.
                sCoins = jsonObject_detail.getString("coins");
                sGoods_price = jsonObject_detail.getString("price");
                price();
                sGood_logo = jsonObject_detail.getString("logo");
                tvLpscxqPlNum.setText("宝贝评价（" + jsonObject_detail.getString("comments_count") + "）");
                tvLpscxqDizhi.setText(jsonObject_detail.getString("dizhi"));
                // chengnuo sits beside detail in data, not inside it.
                tvLpscxqChengnuo.setText(jsonObject_data.getString("chengnuo"));

                // 商家
                JSONObject jsonObject_shangjia = jsonObject_data.getJSONObject("shangjia");
                sShangjianame = jsonObject_shangjia.getString("shangjianame");
                sLianxiphone = jsonObject_shangjia.getString("lianxiphone");
                sShangjia_Logo = jsonObject_shangjia.getString("logo");

                // 规格
                mylist_goodguige = new ArrayList<>();
                JSONArray jsonArray_goodguige = jsonObject_data.getJSONArray("goodguige");
                for (int i = 0; i < jsonArray_goodguige.length(); i++) {
                    JSONObject object = jsonArray_goodguige.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", object.getString("id"));
                    map.put("guige", object.getString("guige"));
                    map.put("coins", object.getString("coins"));
                    map.put("jiage", object.getString("jiage"));
                    map.put("kucun", object.getString("kucun"));
                    map.put("guige_img", object.getString("guige_img"));
                    mylist_goodguige.add(map);
                }
                TagAdapter<HashMap<String, String>> tagAdapter = new TagAdapter<HashMap<String, String>>(mylist_goodguige) {
                    @Override
                    public View getView(FlowLayout parent, int position, HashMap<String, String> o) {
                        // The item layout's root must be a TextView, because it is cast directly.
                        TextView tv = (TextView) View.inflate(LpscXqActivity.this, R.layout.query_lsjl_item, null);
                        tv.setText(o.get("guige"));
                        return tv;
                    }
                };
                // The preselection is set on the adapter before it is attached, so the first tag
                // draws as chosen. selectGuige(0) then replaces the detail's points, cash part and
                // logo with spec 0's. With no specs, the detail's values stay.
                if (mylist_goodguige.size() > 0) {
                    tagAdapter.setSelectedList(0);
                    selectGuige(0);
                }
                tfl_spxq_xgg.setAdapter(tagAdapter);
                // Only one spec can be selected at a time. Tag taps reach selectGuige through the
                // listener set in initialize.
                tfl_spxq_xgg.setMaxSelectCount(1);

                // 评论
                ArrayList<HashMap<String, String>> mylist_pinglun = new ArrayList<>();
                JSONArray jsonArray_pinglun = jsonObject_data.getJSONArray("pinglun");
                for (int i = 0; i < jsonArray_pinglun.length(); i++) {
                    JSONObject object = jsonArray_pinglun.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("text", object.getString("text"));
                    map.put("user_name", object.getString("user_name"));
                    map.put("user_logo", object.getString("user_logo"));
                    mylist_pinglun.add(map);
                }
                rvLpscxqPl.setAdapter(new RecycleAdapterDome(this, mylist_pinglun));
                rvLpscxqPl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                // The review list scrolls with the outer scroll view instead of on its own.
                rvLpscxqPl.setNestedScrollingEnabled(false);

                // 图片详情
                llGroup.removeAllViews();
                JSONArray jsonArray_gooddetail = jsonObject_data.getJSONArray("gooddetail");
                for (int i = 0; i < jsonArray_gooddetail.length(); i++) {
                    // Image views are added in array order right away, while the bitmaps arrive
                    // later, so the images keep the server's order whatever order they load in.
                    final ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    // The SimpleTarget puts the bitmap straight into the view, bypassing the
                    // memory cache. FIT_XY with adjustViewBounds lets each full-width image take
                    // the height that matches its aspect ratio.
                    Glide.with(this).load(jsonArray_gooddetail.getJSONObject(i).getString("url")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
                    llGroup.addView(imageView);
                }
            } else {
                Hint(sMsg, 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Points first, then the cash part as "+￥" only when there is one, as the gift list shows it.
     */
    private void price() {
        // Example: points "100" with price "5.00" show "100积分" and "+￥5.00". A price of "0" or ""
        // leaves the cash text empty, so only "100积分" shows.
        tvLpscxqCoins.setText(sCoins + "积分");
        if (!sGoods_price.equals("") && Double.parseDouble(sGoods_price) > 0) {
            tvLpscxqPrice.setText("+￥" + sGoods_price);
        } else {
            tvLpscxqPrice.setText("");
        }
    }

    /**
     * Makes spec i the chosen one for the page, the dialog header, the cart and the order. The
     * quantity starts again at 1.
     */
    private void selectGuige(int i) {
        // i must be a valid index into mylist_goodguige. The tag position and the preselected 0
        // both are.
        HashMap<String, String> map = mylist_goodguige.get(i);
        sGuige_id = map.get("id");
        sGuige = map.get("guige");
        sCoins = map.get("coins");
        sGoods_price = map.get("jiage");
        sGood_logo = map.get("guige_img");
        // Example: kucun "3" lets the plus button raise the quantity to 3 at most.
        iKucun = Integer.parseInt(map.get("kucun"));
        num = 1;

        price();
        tvLpscxqGg.setText(sGuige);

        // The dialog's price is the two page texts joined, for example "100积分+￥5.00". It depends
        // on price() having just run.
        tv_spxq_xzgg_dialog_shop_price.setText(tvLpscxqCoins.getText().toString() + tvLpscxqPrice.getText().toString());
        tv_spxq_xzgg_dialog_name.setText(sGuige);
        tv_spxq_xzgg_dialog_storecount.setText("库存" + iKucun + "件");
        tv_spxq_xzgg_dialog_xgg_number.setText(String.valueOf(num));
        Glide.with(this).load(sGood_logo).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_spxq_xzgg_dialog_image);
    }

    /**
     * Builds the spec dialog once (the goods detail's spec layout). show() only sizes and opens it.
     */
    private void initialize() {
        // The dialog and the views kept in fields are built once and reused. selectGuige writes
        // into those fields, so this must run before data.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.spxq_xzgg_dialog, null);

        ImageView iv_spxq_xzgg_dialog_gb = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_gb);
        iv_spxq_xzgg_dialog_image = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_image);
        tv_spxq_xzgg_dialog_shop_price = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_shop_price);
        tv_spxq_xzgg_dialog_name = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_name);
        tv_spxq_xzgg_dialog_storecount = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_storecount);
        tfl_spxq_xgg = inflate.findViewById(R.id.tfl_spxq_xgg);
        ImageView iv_spxq_xzgg_dialog_xgg_jian = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_xgg_jian);
        tv_spxq_xzgg_dialog_xgg_number = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_number);
        ImageView iv_spxq_xzgg_dialog_xgg_jia = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_xgg_jia);
        TextView tv_spxq_xzgg_dialog_xgg_jrgwc = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_jrgwc);
        TextView tv_spxq_xzgg_dialog_xgg_llgm = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_llgm);
        // The confirm button belongs to the cart's change-spec use of this layout.
        inflate.findViewById(R.id.bt_spxq_xzgg_dialog_xgg_qr).setVisibility(View.GONE);
        dialog.setContentView(inflate);

        iv_spxq_xzgg_dialog_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tfl_spxq_xgg.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position is the tag's index, the same as its row in mylist_goodguige.
                selectGuige(position);
                return true;
            }
        });
        // The quantity stays between 1 and the chosen spec's stock.
        iv_spxq_xzgg_dialog_xgg_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1.
                if (num > 1) {
                    num--;
                    tv_spxq_xzgg_dialog_xgg_number.setText(String.valueOf(num));
                }
            }
        });
        iv_spxq_xzgg_dialog_xgg_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With stock 0 or 1, the quantity cannot rise above 1.
                if (num < iKucun) {
                    num++;
                    tv_spxq_xzgg_dialog_xgg_number.setText(String.valueOf(num));
                }
            }
        });
        tv_spxq_xzgg_dialog_xgg_jrgwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before acting, so the loading and hint dialogs show over
                // the page.
                dialog.dismiss();
                sCartadd();
            }
        });
        tv_spxq_xzgg_dialog_xgg_llgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ljgm();
            }
        });
    }

    public void show() {
        // Gravity and size are set again on each opening, which makes it a full-width sheet at the
        // bottom.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 立即兑换: one gift as one cart-shaped shop, handed to QrddActivity as a points-mall ("jfsc")
     * direct purchase. QrddActivity sums "conins" as points and "goods_price" as the cash part.
     */
    private void ljgm() {
        List<GwcData> list_qrdd = new ArrayList<>();
        // The order has one shop holding one item; the seller name, id and logo come from the
        // shangjia part of the reply.
        GwcData gwcData = new GwcData();
        HashMap<String, String> map = new HashMap<>();
        map.put("good_logo", sGood_logo);
        map.put("good_name", tvLpscxqName.getText().toString());
        map.put("good_id", sId);
        map.put("goods_price", sGoods_price);
        map.put("conins", sCoins);
        // The quantity goes as a string, like every other value in the map.
        map.put("goods_num", String.valueOf(num));
        map.put("guige", sGuige);
        map.put("guige_id", sGuige_id);
        gwcData.list.add(map);
        gwcData.shangjianname = sShangjianame;
        gwcData.shangjia_id = sShangjia_id;
        gwcData.logo = sShangjia_Logo;
        list_qrdd.add(gwcData);

        Intent intent = new Intent(this, QrddActivity.class);
        // The "type" extra marks a direct purchase and the "activity" extra marks the points mall.
        intent.putExtra("type", "ljgm");
        intent.putExtra("activity", "jfsc");
        // The static list is set before startActivity, so QrddActivity finds it when it starts; it
        // is not put in the intent.
        QrddActivity.list_qrdd = list_qrdd;
        startActivity(intent);
    }

    // 加入购物车 (积分商城购物车)
    private void sCartadd() {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCartadd;
        RequestQueue mQueue = queue();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("good_id", sId);
        hashMap.put("user_id", sUser_Id);
        hashMap.put("guige_id", sGuige_id);
        // Sends the spec and quantity last chosen, or the defaults: "" and 1.
        hashMap.put("goods_num", String.valueOf(num));
        hashMap.put("type", TYPE_JFSC);
        JSONObject jsonObject = new JSONObject(hashMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        System.out.println(response.toString());
                        try {
                            String sMsg = response.getString("msg");
                            int iCode = response.getInt("code");
                            if (iCode > 0) {
                                // Style 3 is used for a success hint and 2 for a failure, both
                                // showing the server's msg.
                                Hint(sMsg, 3);
                            } else {
                                Hint(sMsg, 2);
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

    /**
     * 收藏/取消收藏. The server flips the favourite and says which way in msg.
     */
    private void sShoucangedit() {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sShoucangedit;
        RequestQueue mQueue = queue();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", sUser_Id);
        // Sent with the same points-mall type as the cart.
        hashMap.put("good_id", sId);
        hashMap.put("type", TYPE_JFSC);
        JSONObject jsonObject = new JSONObject(hashMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        System.out.println(response.toString());
                        try {
                            String sMsg = response.getString("msg");
                            int iCode = response.getInt("code");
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Shows the seller's phone number in a centred dialog. Tapping the number opens the dialer.
     */
    public void dialog(final String resultPhone) {
        // A new dialog is made on each tap and is not kept.
        final Dialog dlg = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.lxmj_dialog, null);
        TextView tv_lxmj_dialog = view.findViewById(R.id.tv_lxmj_dialog);
        tv_lxmj_dialog.setText(resultPhone);
        dlg.setContentView(view);
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Shifts the centred window 20 pixels vertically from its gravity position.
        lp.y = 20;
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
    public void diallPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    //自定义轮播图图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner entries are the URL strings from lunimg. The application context ties the
            // loads to the app rather than to this activity.
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    private RequestQueue queue() {
        // The queue is made on first use and then shared by the cart and favourite requests.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy; the reference is kept.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void dialogin(String sTxt) {
        // Each call makes a new dialog; the callers run hideDialogin first so the previous one is
        // closed.
        loadingDialog = new LoadingDialog(this, R.style.dialog, sTxt, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The index picks the hint's style: 2 for failures and 3 for success in this class. Exceptions
     * while showing are printed, not thrown.
     */
    protected void Hint(String str, int index) {
        try {
            new HintDialog(this, R.style.dialog, str, index, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError volleyError) {
        // Only timeout, server, network and parse errors get a hint; any other error is only
        // logged.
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
     * Review rows: the reviewer's picture and name and the review text.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.sppl_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each reviewer's picture loads with a grey placeholder, which stays if the load
            // fails.
            Glide.with(LpscXqActivity.this).load(arrlist.get(position).get("user_logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.civ_spxq_pl_user_logo_item);
            holder.tv_spxq_pl_user_name_item.setText(arrlist.get(position).get("user_name"));
            holder.tv_spxq_pl_text_item.setText(arrlist.get(position).get("text"));
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView civ_spxq_pl_user_logo_item;
            TextView tv_spxq_pl_user_name_item;
            TextView tv_spxq_pl_text_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                civ_spxq_pl_user_logo_item = itemView.findViewById(R.id.civ_spxq_pl_user_logo_item);
                tv_spxq_pl_user_name_item = itemView.findViewById(R.id.tv_spxq_pl_user_name_item);
                tv_spxq_pl_text_item = itemView.findViewById(R.id.tv_spxq_pl_text_item);
            }
        }
    }
}
