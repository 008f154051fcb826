/*
 * Builds a goods detail page from a JSON answer passed in the launching Intent, then lets the user
 * pick a spec and a quantity and act on them. onCreate binds the views, builds the spec dialog in
 * initialize() and then calls data(), which fills the page and calls selectGuige(0) so the first
 * spec is already chosen. Later taps in the dialog call selectGuige again. The chosen spec's id,
 * name, price, picture and stock, and the quantity, sit in fields that the page, the dialog,
 * sCartadd() and ljgm() all read. The cart and favourite requests share one Volley queue that is
 * created lazily and stopped in onDestroy; each request is wrapped in a loading dialog and ends in
 * a hint dialog.
 */
package com.example.lianka.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import androidx.core.content.ContextCompat;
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
import com.example.lianka.data.GwcData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.ruzhu_activity.SjrzActivity;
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
 * 商品详情. The whole Api.sGooddetail answer comes in as the extra "data", so the page makes no
 * request to load itself. It shows the banner, price, name, specs, reviews, the shop and the
 * detail images, and lets the user pick a spec and a quantity, add to the cart, buy at once,
 * favourite the goods, call the shop, open the shop and share.
 */
public class SpxqActivity extends AppCompatActivity implements ObservableScrollView.ScrollViewListener {

    /**
     * Tag for the Log calls in the request callbacks and in error().
     */
    private static final String TAG = SpxqActivity.class.getSimpleName();
    @BindView(R.id.bn_spxq)
    Banner bnSpxq;
    @BindView(R.id.tv_spxq_price)
    TextView tvSpxqPrice;
    @BindView(R.id.tv_spxq_mktprice)
    TextView tvSpxqMktprice;
    @BindView(R.id.tv_spxq_vip)
    TextView tvSpxqVip;
    @BindView(R.id.tv_spxq_name)
    TextView tvSpxqName;
    @BindView(R.id.tv_spxq_dizhi)
    TextView tvSpxqDizhi;
    @BindView(R.id.tv_spxq_gg)
    TextView tvSpxqGg;
    @BindView(R.id.tv_spxq_pl_num)
    TextView tvSpxqPlNum;
    @BindView(R.id.tv_spxq_pl_ckgd)
    TextView tvSpxqPlCkgd;
    @BindView(R.id.iv_spxq_logo)
    ImageView ivSpxqLogo;
    @BindView(R.id.tv_spxq_shangjianame)
    TextView tvSpxqShangjianame;
    @BindView(R.id.tv_spxq_ckcj)
    TextView tvSpxqCkcj;
    @BindView(R.id.tv_spxq_jd)
    TextView tvSpxqJd;
    @BindView(R.id.ll_spxq_dp)
    LinearLayout llSpxqDp;
    @BindView(R.id.ll_spxq_sc)
    LinearLayout llSpxqSc;
    @BindView(R.id.ll_spxq_kf)
    LinearLayout llSpxqKf;
    @BindView(R.id.tv_spxq_jrgwc)
    TextView tvSpxqJrgwc;
    @BindView(R.id.tv_spxq_llgm)
    TextView tvSpxqLlgm;
    @BindView(R.id.iv_spxq_back)
    ImageView ivSpxqBack;
    @BindView(R.id.iv_spxq_fx)
    ImageView ivSpxqFx;
    @BindView(R.id.rv_spxq_pl)
    RecyclerView rvSpxqPl;
    @BindView(R.id.ll_spxq_xzgg)
    LinearLayout llSpxqXzgg;
    @BindView(R.id.tv_spxq_chengnuo)
    TextView tvSpxqChengnuo;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_spxq_hint)
    LinearLayout llSpxqHint;
    @BindView(R.id.obsv_spxq)
    ObservableScrollView obsvSpxq;
    @BindView(R.id.ll_spxq_hint_tv)
    LinearLayout llSpxqHintTv;
    @BindView(R.id.iv_spxq_sc)
    ImageView ivSpxqSc;

    /**
     * Replaced on every request by dialogin(); both request methods dismiss the previous one
     * first, so an old loading dialog is not left on screen.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    /**
     * Read once in onCreate from the default preferences key "user_id", falling back to an empty
     * string; sent with both the cart request and the favourite request.
     */
    private String sUser_Id;
    /**
     * Filled from detail.id; the reviews page, the cart request, the favourite request and buy-now
     * all send it.
     */
    private String sId = "";                //商品id
    private String sGuishu_id = "";         //归属id
    private String sType = "";              //商品所属商城
    /**
     * Filled from detail.shangjia_id; it opens the shop page and the album, and it goes into the
     * buy-now order data.
     */
    private String sShangjia_id = "";       //商家id
    private String sShangjia_Logo = "";
    /**
     * Shown in the contact dialog and passed on to the dialer.
     */
    private String sLianxiphone = "";
    /**
     * Flipped locally between "0" and "1" after each successful favourite request; shoucang()
     * treats any value other than "0" as favourited.
     */
    private String sShoucang = "0";         //"0" 未收藏
    /**
     * Holds one map per spec, with the keys id, guige, jiage, kucun, vip and guige_img. A tag's
     * position in the flow layout is its index here, which is how selectGuige finds it.
     */
    private ArrayList<HashMap<String, String>> mylist_goodguige = new ArrayList<>();
    private String sGuige_id = "";          //选择的规格id
    private String sGuige = "";             //选择的规格
    /**
     * Starts as detail.price and is overwritten by selectGuige; the cart request and the buy-now
     * order send whatever value it holds.
     */
    private String sGoods_price = "";       //选择的价格
    private String sGood_logo = "";         //选择的规格图片
    /**
     * Upper bound for the plus button. With a stock of 0, num stays at 1, because the check 1 < 0
     * fails.
     */
    private int iKucun = 0;                 //选择的规格库存
    /**
     * Reset to 1 on every spec choice and kept within 1..iKucun by the dialog's minus and plus
     * buttons.
     */
    private int num = 1;                    //购买数量
    /**
     * Null until the first cart or favourite request, which is why both request methods and
     * onDestroy check it.
     */
    private RequestQueue mQueue;

    // 选择规格弹框
    private Dialog dialog;
    /**
     * The dialog's views are kept as fields because selectGuige writes the chosen spec into them,
     * both from data() and from tag taps.
     */
    private ImageView iv_spxq_xzgg_dialog_image;
    private TextView tv_spxq_xzgg_dialog_shop_price;
    private TextView tv_spxq_xzgg_dialog_name;
    private TextView tv_spxq_xzgg_dialog_storecount;
    private TextView tv_spxq_xzgg_dialog_xgg_number;
    private TagFlowLayout tfl_spxq_xgg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on Android 6.0 (API 23) and above: the layout extends under the status bar and the
        // light-status-bar flag gives dark icons on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_spxq);
        // Bound before data(), which writes straight into the bound views.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        // ORs the strike-through flag into the existing paint flags, so the market price shows
        // crossed out without losing the other flags.
        tvSpxqMktprice.setPaintFlags(tvSpxqMktprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Registers this activity so onScrollChanged gets each scroll position and can fade the
        // header.
        obsvSpxq.setScrollViewListener(this);
        // The spec dialog is built before data(), which fills its header with the first spec.
        initialize();
        data(getIntent().getStringExtra("data"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only if a request was made; stopping it keeps pending callbacks from
        // running after the page is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    /**
     * The header over the banner turns from transparent to white while the banner scrolls away,
     * and its title shows once the banner is gone.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int height = bnSpxq.getHeight();
        // Opacity is the share of the banner height scrolled past. For example, with height 600
        // and y 150, alpha is 255*150/600 = 63 in integer math; y of 600 or more caps at 255. A
        // negative overscroll counts as 0, and a height of 0 before layout gives a fully opaque
        // header.
        int alpha = height > 0 ? Math.min(255, 255 * Math.max(y, 0) / height) : 255;
        llSpxqHint.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // Uses INVISIBLE rather than GONE, so the header keeps its size while the title is hidden.
        llSpxqHintTv.setVisibility(y >= height ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.tv_spxq_vip, R.id.tv_spxq_pl_ckgd, R.id.tv_spxq_ckcj, R.id.tv_spxq_jd, R.id.ll_spxq_dp, R.id.ll_spxq_sc, R.id.ll_spxq_kf,
            R.id.tv_spxq_jrgwc, R.id.tv_spxq_llgm, R.id.iv_spxq_back, R.id.iv_spxq_fx, R.id.ll_spxq_xzgg})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_spxq_back:
                finish();
                break;
            case R.id.iv_spxq_fx:
                //分享
                startActivity(new Intent(this, FenxiangActivity.class));
                break;
            case R.id.tv_spxq_vip:
                // The member price is for merchants, so this leads to the merchant entry page.
                startActivity(new Intent(this, SjrzActivity.class));
                break;
            case R.id.tv_spxq_pl_ckgd:
                //全部评价
                intent = new Intent(this, SppjActivity.class);
                // The reviews page gets only the goods id.
                intent.putExtra("id", sId);
                startActivity(intent);
                break;
            case R.id.tv_spxq_ckcj:
                //查看厂家：商家图册
                intent = new Intent(this, TuceActivity.class);
                intent.putExtra("id", sShangjia_id);
                startActivity(intent);
                break;
            // The text link and the shop row both open the shop page with the shop id.
            case R.id.tv_spxq_jd:
            case R.id.ll_spxq_dp:
                //进店
                intent = new Intent(this, DpxqActivity.class);
                intent.putExtra("id", sShangjia_id);
                startActivity(intent);
                break;
            case R.id.ll_spxq_sc:
                // Sends the favourite request; the icon changes only after the server answers with
                // success.
                sShoucangedit();
                break;
            case R.id.ll_spxq_kf:
                dialog(sLianxiphone);
                break;
            case R.id.ll_spxq_xzgg:
                // The dialog already shows the current choice, because selectGuige fills its
                // header each time a spec is chosen.
                show();
                break;
            case R.id.tv_spxq_jrgwc:
                // The cart request and buy-now both use the current spec and quantity. That is
                // spec 0 and quantity 1 unless the user changed them in the dialog.
                sCartadd();
                break;
            case R.id.tv_spxq_llgm:
                ljgm();
                break;
        }
    }

    /**
     * Fills the page from the Api.sGooddetail answer: msg, code, data{lunimg[{url}],
     * detail{shangjia_id, id, name, price, mktprice, logo, comments_count, dizhi, type, guishu_id},
     * chengnuo, shangjia{shangjianame, lianxiphone, logo}, goodguige[{id, guige, jiage, kucun, vip,
     * guige_img}], pinglun[{text, user_name, user_logo}], gooddetail[{url}]}, then
     * detail.shoucang. A missing key stops the parsing there.
     */
    private void data(String sData) {
        try {
            // Any getX call below throws JSONException on a missing key or wrong type, and the
            // catch at the end stops the parsing there.
            JSONObject jsonObject = new JSONObject(sData);
            String sMsg = jsonObject.getString("msg");
            int iCode = jsonObject.getInt("code");
            // A code above 0 means success; otherwise the server's msg is shown as a hint of type
            // 2.
            if (iCode > 0) {
                JSONObject jsonObject_data = jsonObject.getJSONObject("data");

                // 轮播图
                JSONArray jsonArray_lunimg = jsonObject_data.getJSONArray("lunimg");
                ArrayList<String> list_lunimg = new ArrayList<>();
                // Each lunimg entry gives one banner image URL, which MyLoader loads with Glide.
                for (int i = 0; i < jsonArray_lunimg.length(); i++) {
                    list_lunimg.add(jsonArray_lunimg.getJSONObject(i).getString("url"));
                }
                bnSpxq.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                bnSpxq.setImageLoader(new MyLoader());
                bnSpxq.setBannerAnimation(Transformer.Default);
                // Auto-play turns the banner every 5000 ms.
                bnSpxq.setDelayTime(5000);
                bnSpxq.isAutoPlay(true);
                bnSpxq.setIndicatorGravity(BannerConfig.CENTER);
                bnSpxq.setImages(list_lunimg).start();

                // 商品
                JSONObject jsonObject_detail = jsonObject_data.getJSONObject("detail");
                sShangjia_id = jsonObject_detail.getString("shangjia_id");
                sId = jsonObject_detail.getString("id");
                tvSpxqName.setText(jsonObject_detail.getString("name"));
                // Shown until a spec is chosen; the first spec replaces it below.
                sGoods_price = jsonObject_detail.getString("price");
                tvSpxqPrice.setText("￥" + sGoods_price);
                tvSpxqMktprice.setText("￥" + jsonObject_detail.getString("mktprice"));
                sGood_logo = jsonObject_detail.getString("logo");
                // Wraps the review count in full-width brackets, for example 宝贝评价（12）.
                tvSpxqPlNum.setText("宝贝评价（" + jsonObject_detail.getString("comments_count") + "）");
                tvSpxqDizhi.setText(jsonObject_detail.getString("dizhi"));
                sType = jsonObject_detail.getString("type");
                sGuishu_id = jsonObject_detail.getString("guishu_id");
                tvSpxqChengnuo.setText(jsonObject_data.getString("chengnuo"));

                // 商家
                JSONObject jsonObject_shangjia = jsonObject_data.getJSONObject("shangjia");
                tvSpxqShangjianame.setText(jsonObject_shangjia.getString("shangjianame"));
                sLianxiphone = jsonObject_shangjia.getString("lianxiphone");
                sShangjia_Logo = jsonObject_shangjia.getString("logo");
                Glide.with(this).load(sShangjia_Logo).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivSpxqLogo);

                // 规格
                mylist_goodguige = new ArrayList<>();
                JSONArray jsonArray_goodguige = jsonObject_data.getJSONArray("goodguige");
                for (int i = 0; i < jsonArray_goodguige.length(); i++) {
                    JSONObject object = jsonArray_goodguige.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", object.getString("id"));
                    map.put("guige", object.getString("guige"));
                    map.put("jiage", object.getString("jiage"));
                    map.put("kucun", object.getString("kucun"));
                    map.put("vip", object.getString("vip"));
                    map.put("guige_img", object.getString("guige_img"));
                    mylist_goodguige.add(map);
                }
                TagAdapter<HashMap<String, String>> tagAdapter = new TagAdapter<HashMap<String, String>>(mylist_goodguige) {
                    @Override
                    public View getView(FlowLayout parent, int position, HashMap<String, String> o) {
                        // The cast needs the root view of query_lsjl_item to be a TextView.
                        TextView tv = (TextView) View.inflate(SpxqActivity.this, R.layout.query_lsjl_item, null);
                        tv.setText(o.get("guige"));
                        return tv;
                    }
                };
                // The first spec is the default choice, so buying without opening the dialog
                // takes spec 0.
                if (mylist_goodguige.size() > 0) {
                    // setSelectedList marks tag 0 in the adapter, and selectGuige(0) fills the
                    // fields. With an empty goodguige, sGuige_id and sGuige stay empty, the price
                    // stays detail.price and the picture stays detail.logo.
                    tagAdapter.setSelectedList(0);
                    selectGuige(0);
                }
                tfl_spxq_xgg.setAdapter(tagAdapter);
                // A maximum of one selected tag makes the flow layout behave as a single choice.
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
                RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(this, mylist_pinglun);
                rvSpxqPl.setAdapter(recycleAdapterDome);
                // A staggered grid with one span lays the reviews out as a plain vertical list.
                rvSpxqPl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                // Nested scrolling is turned off so the list scrolls with the outer
                // ObservableScrollView rather than on its own.
                rvSpxqPl.setNestedScrollingEnabled(false);

                // 图片详情：full width, each image's height following its bitmap
                llGroup.removeAllViews();
                JSONArray jsonArray_gooddetail = jsonObject_data.getJSONArray("gooddetail");
                for (int i = 0; i < jsonArray_gooddetail.length(); i++) {
                    final ImageView imageView = new ImageView(this);
                    // A full-width view with wrap_content height and adjustViewBounds gets its
                    // height from the bitmap's aspect ratio once the bitmap is set.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    // The bitmap is set by hand in the SimpleTarget callback; skipMemoryCache
                    // keeps these detail images out of Glide's memory cache.
                    Glide.with(this).load(jsonArray_gooddetail.getJSONObject(i).getString("url")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
                    // Each view is added at once in URL order, so the images keep their order even
                    // if they finish loading in a different order.
                    llGroup.addView(imageView);
                }

                // 收藏状态, read last so an answer without it still shows the page
                sShoucang = jsonObject_detail.getString("shoucang");
                // Colours the favourite icon to match the state read just above.
                shoucang();
            } else {
                Hint(sMsg, 2);
            }
        } catch (JSONException e) {
            // Views filled before the failing key keep their values; the rest of the page stays as
            // laid out.
            e.printStackTrace();
        }
    }

    /**
     * Makes spec i the chosen one: its id, name, price, picture and stock go to the page, to the
     * dialog header and to the fields the cart and the order read. The quantity starts again at 1.
     */
    private void selectGuige(int i) {
        // i must be a valid index into mylist_goodguige; the tag positions match it because the
        // adapter was built from that list.
        HashMap<String, String> map = mylist_goodguige.get(i);
        sGuige_id = map.get("id");
        sGuige = map.get("guige");
        sGoods_price = map.get("jiage");
        sGood_logo = map.get("guige_img");
        // The kucun value must be a decimal integer string for Integer.parseInt to accept it.
        iKucun = Integer.parseInt(map.get("kucun"));
        // Starting the quantity again at 1 keeps a count chosen for another spec from going over
        // this spec's stock.
        num = 1;

        tvSpxqPrice.setText("￥" + sGoods_price);
        // The member price comes from the spec's vip value and has no field of its own; it is only
        // shown.
        tvSpxqVip.setText("会员价￥" + map.get("vip"));
        tvSpxqGg.setText(sGuige);

        // The dialog header mirrors the choice: price, spec name, stock as 库存N件, and the quantity
        // reset to 1.
        tv_spxq_xzgg_dialog_shop_price.setText("￥" + sGoods_price);
        tv_spxq_xzgg_dialog_name.setText(sGuige);
        tv_spxq_xzgg_dialog_storecount.setText("库存" + iKucun + "件");
        tv_spxq_xzgg_dialog_xgg_number.setText(String.valueOf(num));
        // The header picture is the spec's guige_img, which is also the picture sent with buy-now.
        Glide.with(this).load(sGood_logo).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_spxq_xzgg_dialog_image);
    }

    /**
     * The favourite icon is grey when not favourited and in the theme colour when favourited.
     */
    private void shoucang() {
        // For example, a stored "0" gives the grey hui999999 tint, while "1" or any other value
        // gives the theme colour.
        if (sShoucang.equals("0")) {
            ivSpxqSc.setColorFilter(ContextCompat.getColor(this, R.color.hui999999));
        } else {
            ivSpxqSc.setColorFilter(ContextCompat.getColor(this, R.color.theme));
        }
    }

    /**
     * Builds the spec dialog once. show() only sizes and opens it.
     */
    private void initialize() {
        // The same ActionSheetDialogStyle is used for the contact dialog; show() sets the bottom
        // gravity.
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

        // The close button only hides the dialog; the choice and the quantity stay as they were.
        iv_spxq_xzgg_dialog_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tfl_spxq_xgg.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap makes that spec the chosen one at once, which also resets the quantity to
                // 1.
                selectGuige(position);
                return true;
            }
        });
        // The quantity stays between 1 and the chosen spec's stock.
        iv_spxq_xzgg_dialog_xgg_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1, so the quantity never drops below one item.
                if (num > 1) {
                    num--;
                    tv_spxq_xzgg_dialog_xgg_number.setText(String.valueOf(num));
                }
            }
        });
        iv_spxq_xzgg_dialog_xgg_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with a stock of 3 the plus button takes the quantity from 1 to 2 to
                // 3 and then does nothing.
                if (num < iKucun) {
                    num++;
                    tv_spxq_xzgg_dialog_xgg_number.setText(String.valueOf(num));
                }
            }
        });
        // The dialog closes first, so the loading dialog and the hint are not covered.
        tv_spxq_xzgg_dialog_xgg_jrgwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Opens the spec dialog at the bottom, as wide as the screen.
     */
    public void show() {
        // The window gravity and size are set on every call before show(), so the sheet sits at
        // the bottom and spans the screen width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 立即购买: a one-shop, one-item list shaped like cart data, handed to QrddActivity through
     * its static list_qrdd before it starts.
     */
    private void ljgm() {
        // The list holds one GwcData for the shop, and that shop holds one goods map.
        List<GwcData> list_qrdd = new ArrayList<>();
        GwcData gwcData = new GwcData();
        // The map keys and the shop fields follow the cart's data shape, so the order page can
        // read this item like a cart item.
        HashMap<String, String> map = new HashMap<>();
        map.put("good_logo", sGood_logo);
        // The goods name and, below, the shop name are taken from the text shown on screen rather
        // than from fields.
        map.put("good_name", tvSpxqName.getText().toString());
        map.put("good_id", sId);
        map.put("goods_price", sGoods_price);
        map.put("goods_num", String.valueOf(num));
        map.put("guige", sGuige);
        map.put("guige_id", sGuige_id);
        map.put("guishu_id", sGuishu_id);
        gwcData.list.add(map);
        gwcData.shangjianname = tvSpxqShangjianame.getText().toString();
        gwcData.shangjia_id = sShangjia_id;
        gwcData.logo = sShangjia_Logo;
        list_qrdd.add(gwcData);

        Intent intent = new Intent(this, QrddActivity.class);
        // The extra "type" marks this order as coming from ljgm.
        intent.putExtra("type", "ljgm");
        // The static list is set before startActivity, so it is already in place when QrddActivity
        // reads it.
        QrddActivity.list_qrdd = list_qrdd;
        startActivity(intent);
    }

    // 加入购物车
    private void sCartadd() {
        // Any earlier loading dialog is dismissed before a new one is shown.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCartadd;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        // The body is a JSON object of string values; guige_id is an empty string when the goods
        // have no specs.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("good_id", sId);
        hashMap.put("user_id", sUser_Id);
        hashMap.put("guige_id", sGuige_id);
        hashMap.put("goods_num", String.valueOf(num));
        hashMap.put("guishu_id", sGuishu_id);
        JSONObject jsonObject = new JSONObject(hashMap);
        // A POST with a JSON body. Both callbacks first dismiss the loading dialog.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        System.out.println(response.toString());
                        try {
                            String sMsg = response.getString("msg");
                            int iCode = response.getInt("code");
                            // A code above 0 shows the server's msg as a type-3 hint and anything
                            // else as type 2; a missing msg or code shows no hint.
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
                // Network and server failures are turned into a hint by error().
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 收藏/取消收藏. The server flips the favourite; on success the icon flips too, like the
     * follow button of DpxqActivity.
     */
    private void sShoucangedit() {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sShoucangedit;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", sUser_Id);
        hashMap.put("good_id", sId);
        // The type comes from detail.type, so the favourite is sent with the goods' own mall.
        hashMap.put("type", sType);
        hashMap.put("guishu_id", sGuishu_id);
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
                                // The state is flipped locally rather than read back from the
                                // answer. For example, "0" becomes "1", and the icon turns to the
                                // theme colour.
                                sShoucang = sShoucang.equals("0") ? "1" : "0";
                                shoucang();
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
     * Shows the shop's phone number in a centred dialog. Tapping the number opens the dialer.
     */
    public void dialog(final String resultPhone) {
        // A new dialog is built on every call; nothing keeps a reference to it once it is shown.
        final Dialog dlg = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.lxmj_dialog, null);
        TextView tv_lxmj_dialog = view.findViewById(R.id.tv_lxmj_dialog);
        tv_lxmj_dialog.setText(resultPhone);
        dlg.setContentView(view);
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, y moves the window 20 px off the vertical centre.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dlg.show();

        tv_lxmj_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number hands it to the dialer; the dialog stays open behind it.
                diallPhone(resultPhone);
            }
        });
    }

    // 唤醒拨号
    public void diallPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    //自定义轮播图图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner passes the URL strings from lunimg as Objects, hence the cast; the load
            // uses the application context.
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    private void dialogin(String sTxt) {
        // Each call builds a new dialog with the given text; both request methods pass an empty
        // string.
        loadingDialog = new LoadingDialog(this, R.style.dialog, sTxt, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // The dialog is dismissed only when NullTranslator does not report it as null or empty,
        // which covers the first call, before any dialog exists.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows str in a HintDialog; this file passes 2 for failures and 3 for success. An exception
     * while showing is printed and dropped.
     */
    protected void Hint(String str, int index) {
        try {
            HintDialog mHintDialog = new HintDialog(this, R.style.dialog, str, index, true);
            mHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取网络请求出错信息
    private void error(VolleyError volleyError) {
        // Logs first, then maps four Volley error types to a message; any other VolleyError type
        // gets no hint.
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
        /**
         * Holds the review rows built in data(); each map has the keys text, user_name and
         * user_logo.
         */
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
            // Loads the reviewer's picture through Glide tied to the activity, with a grey
            // placeholder and a grey error image.
            Glide.with(SpxqActivity.this).load(arrlist.get(position).get("user_logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.civ_spxq_pl_user_logo_item);
            holder.tv_spxq_pl_user_name_item.setText(arrlist.get(position).get("user_name"));
            holder.tv_spxq_pl_text_item.setText(arrlist.get(position).get("text"));
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed in, so an empty pinglun array shows no
            // rows.
            return arrlist.size();
        }

        /**
         * Looks up the three row views once per holder, so binding does not search the row each
         * time.
         */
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
