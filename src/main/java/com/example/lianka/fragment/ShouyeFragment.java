/*
 * Builds the home screen as a fragment. Once a location fix supplies a city and district, it posts
 * them with the stored user id to the home endpoint and fills the promotion, coupon, flash-sale
 * and product sections from the reply. Pull-to-refresh and a repeating Timer call the same loader,
 * sShouye, again; the Timer's period and an on-screen hour, minute and second countdown both come
 * from the reply's miaoshatime field. Product taps in every list call sGooddetail, which opens the
 * detail screen with the raw reply, while coupon taps call sGetcoupons, which reloads the page on
 * success. The static ISQUERY and sQyyu fields carry the location gate and the area text across
 * instances.
 */
package com.example.lianka.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.lianka.Api;
import com.example.lianka.AppApplication;
import com.example.lianka.Jjcc;
import com.example.lianka.R;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.activity.MiaoshaActivity;
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.activity.SplbActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.activity.ToutiaoActivity;
import com.example.lianka.activity.YjfkActivity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.lpsc_activity.LipinshangchengActivity;
import com.example.lianka.ruzhu_activity.SjrzActivity;
import com.example.lianka.service.LocationService;
import com.example.lianka.utils.NullTranslator;
import com.example.lianka.wlsc_activity.WuliushangchengActivity;
import com.example.lianka.zb_activity.LuboActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so the fragment itself can be passed to the promotion Banner in
 * sShouye as its click listener. View and field updates all happen on the handler's thread; the
 * Timer task is the one piece that runs on the Timer's own thread, and it only posts a message.
 */
public class ShouyeFragment extends Fragment implements OnBannerListener{

    private static final String TAG = ShouyeFragment.class.getSimpleName();
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the most recently shown loading dialog. Each request calls hideDialogin before
     * dialogin replaces this reference, so the dialog being replaced is closed first.
     */
    LoadingDialog loadingDialog;
    /**
     * Read once from the default SharedPreferences in onViewCreated, with an empty string when
     * nothing is stored, and sent unchanged in every request body.
     */
    private String sUser_Id;
    private SharedPreferences pref;
    //百度地图定位功能
    public static String sLatitude="31.252884";
    public static String sLongitude="121.424210";
    /**
     * Gate shared by all instances. While it is true, the next location fix carrying a city
     * triggers a page load and clears it; pull-to-refresh sets it back to true.
     */
    public static Boolean ISQUERY=true;
    /**
     * Area text made of city followed by district from the last fix that passed the gate. sShouye
     * sends it as qyyu, and it stays empty until such a fix arrives.
     */
    public static String sQyyu="";
    /**
     * Obtained from AppApplication in onStart; onStop relies on onStart having set it.
     */
    private LocationService locationService;

    /**
     * Copied from the fragment arguments in onCreate when arguments exist, otherwise left null.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.iv_shouye_ban)
    ImageView ivShouyeBan;
    @BindView(R.id.iv_shouye_img)
    ImageView ivShouyeImg;
    @BindView(R.id.iv_shouye_query)
    ImageView ivShouyeQuery;
    @BindView(R.id.bn_shouye_cuxiao)
    Banner bnShouyeCuxiao;
    @BindView(R.id.rv_shouye_cuxiao)
    RecyclerView rvShouyeCuxiao;
    @BindView(R.id.fl_shouye_jiameng)
    FrameLayout flShouyeJiameng;
    @BindView(R.id.gv_shouye_yhj)
    GridView gvShouyeYhj;
    @BindView(R.id.rv_shouye_miaoshalb)
    RecyclerView rvShouyeMiaoshalb;
    @BindView(R.id.cv_shouye_gaoduan)
    CardView cvShouyeGaoduan;
    @BindView(R.id.rv_lkrj)
    RecyclerView rvLkrj;
    @BindView(R.id.rv_shouye_diduan)
    RecyclerView rvShouyeDiduan;
    @BindView(R.id.rv_shouye_zhiming)
    RecyclerView rvShouyeZhiming;
    @BindView(R.id.rv_shouye_gaoduan)
    RecyclerView rvShouyeGaoduan;
    @BindView(R.id.rv_shouye_gongchang)
    RecyclerView rvShouyeGongchang;
    @BindView(R.id.tv_shouye_yhj)
    TextView tvShouyeYhj;
    @BindView(R.id.tv_shouye_cxckgd)
    TextView tvShouyeCxckgd;
    @BindView(R.id.tv_shouye_miaosha)
    TextView tvShouyeMiaosha;
    @BindView(R.id.tv_shouye_mx_time_s)
    TextView tvShouyeMxTimeS;
    @BindView(R.id.tv_shouye_mx_time_f)
    TextView tvShouyeMxTimeF;
    @BindView(R.id.tv_shouye_mx_time_m)
    TextView tvShouyeMxTimeM;
    @BindView(R.id.tv_shouye_gaoduan_name)
    TextView tvShouyeGaoduanName;
    @BindView(R.id.tv_shouye_gaoduan_view_count)
    TextView tvShouyeGaoduanViewCount;
    @BindView(R.id.tv_shouye_gaoduan_price)
    TextView tvShouyeGaoduanPrice;
    @BindView(R.id.iv_shouye_gaoduan_img)
    ImageView ivShouyeGaoduanImg;
    @BindView(R.id.tv_shouye_zmckgd)
    TextView tvShouyeZmckgd;
    @BindView(R.id.tv_shouye_ddckgd)
    TextView tvShouyeDdckgd;
    @BindView(R.id.tv_shouye_gdckgd)
    TextView tvShouyeGdckgd;
    @BindView(R.id.tv_shouye_gcckgd)
    TextView tvShouyeGcckgd;
    @BindView(R.id.ll_shouye_cuxiao)
    LinearLayout llShouyeCuxiao;
    @BindView(R.id.ll_shouye_miaoshalb)
    LinearLayout llShouyeMiaoshalb;
    @BindView(R.id.ll_shouye_gaoduan)
    LinearLayout llShouyeGaoduan;
    @BindView(R.id.ll_shouye_zhiming)
    LinearLayout llShouyeZhiming;
    @BindView(R.id.ll_shouye_diduan)
    LinearLayout llShouyeDiduan;
    @BindView(R.id.ll_shouye_gongchang)
    LinearLayout llShouyeGongchang;
    @BindView(R.id.ll_shouye_zyyzx)
    LinearLayout llShouyeZyyzx;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    private RecyclerView rv_lkrj;
    /**
     * Labels for the feature row. Mgv_Rmtz builds one entry per label, and RecycleAdapterDome
     * pairs index i with imgres[i] and with the i-th branch of its click handler, so both arrays
     * and that handler must keep the same order and length.
     */
    private  String[] rj = {"物流商城", "礼品商城", "奁卡头条", "意见反馈", "关于我们"};
    private  int[] imgres = {R.mipmap.logistics, R.mipmap.lpsc, R.mipmap.lktt, R.mipmap.feedback, R.mipmap.us};
    /**
     * Stays 0 until the first home reply starts the countdown, then is 1. Later replies stop the
     * running countdown before restarting it.
     */
    int itime = 0;

    /**
     * Countdown text from the reply's miaoshatime field, which tiem parses as hours, minutes and
     * seconds separated by colons.
     */
    private String resultMiaoshatime="";
    /**
     * Seconds left on the countdown. tiem sets it and runnable decrements it once a second.
     */
    private long totalSec=0;

    //提示控制
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                update();
            }
            super.handleMessage(msg);
        }

        void update(){
            sShouye();
        }
    };
    /**
     * One countdown tick. It decrements totalSec, shows the result as two-digit hour, minute and
     * second fields, and reposts itself after 1000 ms while time remains. Example: totalSec 3725
     * becomes 3724, formatted as 1:2:4 and shown as 01, 02 and 04. When the decrement reaches 0
     * the views show 00, 00 and 00, and no further tick is posted.
     */
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            totalSec=totalSec-1;
            String formartTime =formatLongToTimeStr(totalSec);
            // formatLongToTimeStr always yields three colon-separated fields, so indexes 0 to 2
            // are each set on every tick.
            String[] split = formartTime.split(":");
            String sformartTime = "";
            String fformartTime = "";
            String mformartTime = "";
            if(split.length>0){
                for(int i=0;i<split.length;i++){
                    if(i==0){
                        int a =Integer.valueOf(split[0]);
                        // Only single digits are padded; an hour count of 100 or more is shown
                        // with all its digits.
                        if(a<10){
                            sformartTime = "0"+split[0];
                        }else{
                            sformartTime = split[0];
                        }
                        tvShouyeMxTimeS.setText(sformartTime);
                    }
                    if(i==1){
                        int a =Integer.valueOf(split[1]);
                        if(a<10){
                            fformartTime = "0"+split[1];
                        }else{
                            fformartTime = split[1];
                        }
                        tvShouyeMxTimeF.setText(fformartTime);
                    }
                    if(i==2){
                        int a =Integer.valueOf(split[2]);
                        if(a<10){
                            mformartTime = "0"+split[2];
                        }else{
                            mformartTime = split[2];
                        }
                        tvShouyeMxTimeM.setText(mformartTime);
                    }
                }
            }
            if (totalSec > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    //执行提示控制
    Timer timer = new Timer();
    TimerTask task  =new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's thread, so it only sends message 1 to handler instead of
            // reloading directly.
            Message message = new Message();
            message.what =1;
            handler.sendMessage(message);
        }
    };

    /**
     * Stores both parameters in the arguments Bundle, which the framework restores when it
     * re-creates the fragment; plain constructor fields would be lost then.
     */
    public static ShouyeFragment newInstance(String param1, String param2) {
        ShouyeFragment fragment = new ShouyeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shouye, container, false);
        // Fills every @BindView field from the inflated layout and wires the @OnClick handler.
        // onViewCreated, which runs afterwards, depends on these views.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Same view id as rvLkrj; Mgv_Rmtz works through this reference.
        rv_lkrj = view.findViewById(R.id.rv_lkrj);
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sUser_Id=pref.getString("user_id","");
        // Only the feature row is built here. The server-driven sections are filled when a
        // location fix or pull-to-refresh calls sShouye.
        Mgv_Rmtz();
        smartRefresh();

    }

    @Override
    public void OnBannerClick(int position) {

    }

/*----------------------------------功能点击监听-----------------------------------*/
    @OnClick({R.id.iv_shouye_query, R.id.ll_shouye_zyyzx, R.id.tv_shouye_ddckgd, R.id.tv_shouye_gdckgd, R.id.tv_shouye_gcckgd, R.id.tv_shouye_zmckgd, R.id.tv_shouye_cxckgd, R.id.tv_shouye_miaosha, R.id.fl_shouye_jiameng})
    public void onViewClicked(View view) {
        // Every see-more text opens SplbActivity with its own neixing extra. The query icon tags
        // its intent with activity set to shouye, and the remaining targets take no extras.
        switch (view.getId()) {
            case R.id.iv_shouye_query:
                Intent query = new Intent(getActivity(), QueryActivity.class);
                query.putExtra("activity","shouye");
                startActivity(query);
                break;
            case R.id.ll_shouye_zyyzx:
                startActivity(new Intent(getActivity(), LuboActivity.class));
                break;
            case R.id.fl_shouye_jiameng:
                startActivity(new Intent(getActivity(), SjrzActivity.class));
                break;
            case R.id.tv_shouye_cxckgd:
                Intent cxckgd = new Intent(getActivity(), SplbActivity.class);
                cxckgd.putExtra("neixing","1");
                startActivity(cxckgd);
                break;
            case R.id.tv_shouye_miaosha:
                startActivity(new Intent(getActivity(), MiaoshaActivity.class));
                break;
            case R.id.tv_shouye_zmckgd:
                Intent zmckgd = new Intent(getActivity(), SplbActivity.class);
                zmckgd.putExtra("neixing","3");
                startActivity(zmckgd);
                break;
            case R.id.tv_shouye_ddckgd:
                Intent ddckgd = new Intent(getActivity(), SplbActivity.class);
                ddckgd.putExtra("neixing","4");
                startActivity(ddckgd);
                break;
            case R.id.tv_shouye_gdckgd:
                Intent gdckgd = new Intent(getActivity(), SplbActivity.class);
                gdckgd.putExtra("neixing","2");
                startActivity(gdckgd);
                break;
            case R.id.tv_shouye_gcckgd:
                Intent gcckgd = new Intent(getActivity(), SplbActivity.class);
                gcckgd.putExtra("neixing","5");
                startActivity(gcckgd);
                break;
        }
    }
/*-----------------------------------------------------------------------------*/

/*----------------------------------控件刷新-----------------------------------------*/
    //下拉刷新
    public void smartRefresh(){
        // Setting ISQUERY makes the next location fix with a city reload once more with fresh area
        // text, while sShouye also reloads right away with the current sQyyu. The spinner is
        // stopped by finishRefresh in sShouye's response or error listener.
        srlControl.setOnRefreshListener(refreshlayout -> {
            srlControl.setEnableRefresh(true);
            ISQUERY=true;
            sShouye();
        });
    }

    //倒计时
    private void tiem(){
        // Stops any previous Timer chain before building a new one. Cancelling an
        // already-cancelled Timer or TimerTask has no effect, so the first call passes through
        // here unchanged.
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
        // Example: 01:30:00 gives 3600 + 1800 + 0 = 5400 seconds. Fewer than three fields throw
        // ArrayIndexOutOfBoundsException and a non-numeric field throws NumberFormatException;
        // neither is a JSONException, so the catch in sShouye does not take them.
        String[] split1 = resultMiaoshatime.split(":");
        long msh = Integer.parseInt(split1[0]) * 60 * 60 + Integer.parseInt(split1[1]) * 60 + Integer.parseInt(split1[2]);
        // runnable's display starts from the full total, and its first tick, one second later,
        // shows the total minus one.
        totalSec=msh;
        // msh is a long, so msh*1000 is computed in long arithmetic. The Timer reloads the page
        // after msh seconds and again every msh seconds. Both start only for a positive total,
        // because Timer.schedule rejects a zero period.
        if (msh > 0) {
            timer.schedule(task,msh*1000,msh*1000);
            handler.postDelayed(runnable, 1000);
        }
    }
    /**
     * Splits a second count into unpadded hour:minute:second text. Example: 3724 first gives
     * minute 62 and second 4, then hour 1 and minute 2, so the result is 1:2:4; 59 gives 0:0:59
     * and 3600 gives 1:0:0. runnable pads the fields for display.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour + ":" + minute + ":" + second);
    }
/*-----------------------------------------------------------------------------*/

/*---------------------------------网络加载-----------------------------------*/
    private RequestQueue requestQueue;

    /**
     * Creates the Volley queue on first use with the application context, so the queue holds no
     * reference to the activity. onDestroy stops it and clears the field, so a later call builds a
     * fresh queue.
     */
    private RequestQueue getQueue(){
        if(requestQueue==null){
            requestQueue= Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    //使用Volley 商品信息
    private void sGooddetail(String id,String guishu_id){
        // Closes any loading dialog still open from an earlier request before showing a new one,
        // because dialogin overwrites the only reference to it.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+Api.sGooddetail;
        // All calls share one RequestQueue, created on first use.
        RequestQueue queue= getQueue();  //创建请求队列
        // The map becomes the JSON object that Volley sends as the POST body.
        Map<String,String> map=new HashMap<>();
        map.put("good_id",id);
        map.put("user_id",sUser_Id);
        map.put("guishu_id",guishu_id);
        JSONObject jsonObject= new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before parsing, so it goes away even when the reply cannot
                // be parsed.
                hideDialogin();
                String jsonString =response.toString();
                System.out.println(jsonString);
                //解析Json，提取数据
                try {
                    JSONObject object = new JSONObject(jsonString);
                    // msg is read before code, so a reply without msg throws JSONException and
                    // ends in a stack trace, with no hint and no navigation.
                    String msg = object.getString("msg");
                    int code =object.getInt("code");
                    if(code>0) {
                        Intent intent=new Intent(getActivity(), SpxqActivity.class);
                        intent.putExtra("data",jsonString);
                        startActivity(intent);
                    }else{
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }
    //使用Volley 首页加载
    private void sShouye(){
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+Api.sShouye;
        RequestQueue queue= getQueue();  //创建请求队列
        Map<String,String> map=new HashMap<>();
        // sQyyu is still empty when pull-to-refresh runs this before any fix has passed the gate.
        map.put("qyyu",sQyyu);
        map.put("user_id",sUser_Id);
        JSONObject jsonObject= new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs on every successful reply, before any parsing, so the spinner stops
                // whatever the reply contains.
                srlControl.finishRefresh();
                hideDialogin();
                String jsonString =response.toString();
                System.out.println(jsonString);
                //解析Json，提取数据
                try {
                    JSONObject object = new JSONObject(jsonString);
                    String msg = object.getString("msg");
                    int code =object.getInt("code");
                    if(code>0) {
                        object = new JSONObject(jsonString);
                        JSONObject data=object.getJSONObject("data");
                        String top_url = data.getString("top_url");
                        //获取屏幕信息
                        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;         // 屏幕宽度（像素）
                        int height = dm.heightPixels;       // 屏幕高度（像素）
                        float density = dm.density;         // 屏幕密度
                        int densityDpi = dm.densityDpi;     // 屏幕密度dpi
                        //图片自适应页面
                        final ViewGroup.LayoutParams layoutParams = ivShouyeImg.getLayoutParams();
                        // Loads the top image as a Bitmap into a SimpleTarget so its pixel size is
                        // known. The view height then comes from the bitmap's height and width and
                        // the screen width through Jjcc.div and Jjcc.mul, truncated to an int.
                        // skipMemoryCache makes every reload decode the image again.
                        Glide.with(getActivity()).load(top_url).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bm, GlideAnimation<? super Bitmap> glideAnimation) {
                                // 在这里添加一些图片加载完成的操作
                                ivShouyeImg.setImageBitmap(bm);
                                double div = Jjcc.div(Double.valueOf(bm.getHeight()), Double.valueOf(bm.getWidth()));
                                Double aDouble = Jjcc.mul(Double.valueOf(width), div);
                                Double bDouble = new Double(aDouble);
                                int intbanner = bDouble.intValue();
                                layoutParams.height = intbanner;
                                ivShouyeImg.setLayoutParams(layoutParams);
                            }
                        });
                        //图片自适应页面
                        final ViewGroup.LayoutParams layoutParamsban = ivShouyeBan.getLayoutParams();
                        // Same height scaling for the bundled banner2 resource, which is reloaded
                        // on every home reply even though it does not depend on the reply.
                        Glide.with(getActivity()).load(R.mipmap.banner2).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bm, GlideAnimation<? super Bitmap> glideAnimation) {
                                // 在这里添加一些图片加载完成的操作
                                ivShouyeBan.setImageBitmap(bm);
                                double div = Jjcc.div(Double.valueOf(bm.getHeight()), Double.valueOf(bm.getWidth()));
                                Double aDouble = Jjcc.mul(Double.valueOf(width), div);
                                Double bDouble = new Double(aDouble);
                                int intbanner = bDouble.intValue();
                                layoutParamsban.height = intbanner;
                                ivShouyeBan.setLayoutParams(layoutParamsban);
                            }
                        });
                        //促销
                        JSONObject cuxiao=data.getJSONObject("cuxiao");
                        //banner
                        JSONArray banner = cuxiao.getJSONArray("banner");
                        // bann feeds setImages. Each slide loads its "pic_url" string through
                        // MyLoader, and urlitem keeps the full entries alongside.
                        ArrayList<String> bann = new ArrayList<String>();
                        ArrayList<Map<String,String>> urlitem = new ArrayList<Map<String,String>>();
                        for(int i=0;i<banner.length();i++){
                            JSONObject o =banner.getJSONObject(i);
                            String id = o.getString("id");
                            String title = o.getString("title");
                            String url1 = o.getString("url");
                            String pic_url = o.getString("pic_url");
                            Map<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("title",title);
                            map1.put("url",url1);
                            map1.put("pic_url",pic_url);
                            urlitem.add(map1);
                            bann.add(pic_url);
                        }
                        // Each list entry must carry all six keys read below; getString throws on
                        // any missing one, which abandons the rest of the page.
                        JSONArray list = cuxiao.getJSONArray("list");
                        //促销的list布局
                        ArrayList<HashMap<String,String>> listitem = new ArrayList<HashMap<String,String>>();
                        for(int i=0;i<list.length();i++){
                            JSONObject o =list.getJSONObject(i);
                            String id = o.getString("id");
                            String view_count = o.getString("view_count");
                            String price = o.getString("price");
                            String name =  o.getString("name");
                            String logo = o.getString("logo");
                            String guishu_id = o.getString("guishu_id");
                            HashMap<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("view_count",view_count);
                            map1.put("price",price);
                            map1.put("name",name);
                            map1.put("logo",logo);
                            map1.put("guishu_id",guishu_id);
                            listitem.add(map1);
                        }
                        // Promotions share RecycleAdapterDomeCx with the zhiming section, and both
                        // use three columns.
                        RecycleAdapterDomeCx recycleAdapterDome = new RecycleAdapterDomeCx(getActivity(), listitem);
                        recycleAdapterDome.setHasStableIds(true);

                        rvShouyeCuxiao.setAdapter(recycleAdapterDome);
                        StaggeredGridLayoutManager staggeredGridLayoutManager =new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        rvShouyeCuxiao.setLayoutManager(staggeredGridLayoutManager);
                        // The header and the list are hidden together when the list is empty, and
                        // a later load with entries shows them again.
                        if(list.length()==0){
                            rvShouyeCuxiao.setVisibility(View.GONE);
                            llShouyeCuxiao.setVisibility(View.GONE);
                        }else{
                            rvShouyeCuxiao.setVisibility(View.VISIBLE);
                            llShouyeCuxiao.setVisibility(View.VISIBLE);
                        }
                        //促销的banner布局
                        bnShouyeCuxiao.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        bnShouyeCuxiao.setImageLoader(new MyLoader());
                        bnShouyeCuxiao.setBannerAnimation(Transformer.Default);
                        bnShouyeCuxiao.setDelayTime(3000);
                        bnShouyeCuxiao.isAutoPlay(true);
                        bnShouyeCuxiao.setIndicatorGravity(BannerConfig.CENTER);
                        bnShouyeCuxiao.setImages(bann).setOnBannerListener(ShouyeFragment.this).start();

                        //优惠券的布局
                        MyAdapterYhj yhjadapter = new MyAdapterYhj(getActivity());
                        JSONArray coupon = data.getJSONArray("coupon");
                        ArrayList<HashMap<String, String>> couponitem = new ArrayList<HashMap<String, String>>();
                        for(int i=0;i<coupon.length();i++){
                            JSONObject o =coupon.getJSONObject(i);
                            String id = o.getString("id");
                            String zuidi = o.getString("zuidi");
                            String youhui = o.getString("youhui");
                            Map<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("zuidi",zuidi);
                            map1.put("youhui",youhui);
                            // The cast holds because map1 was created as a HashMap.
                            couponitem.add((HashMap<String, String>) map1);
                        }
                        gvShouyeYhj.setNumColumns(2);
                        yhjadapter.arrmylist=couponitem;
                        gvShouyeYhj.setAdapter(yhjadapter);
                        if(coupon.length()==0){
                            gvShouyeYhj.setVisibility(View.GONE);
                            tvShouyeYhj.setVisibility(View.GONE);
                        }else{
                            gvShouyeYhj.setVisibility(View.VISIBLE);
                            tvShouyeYhj.setVisibility(View.VISIBLE);
                        }

                        //秒杀的list布局
                        int size=0;
                        JSONArray miaosha = data.getJSONArray("miaosha");
                        if(miaosha.length()>3){
                            size=3;
                        }else{
                            size = miaosha.length();
                        }
                        ArrayList<HashMap<String,String>> miaoshaitem = new ArrayList<HashMap<String,String>>();
                        for(int i=0;i<size;i++){
                            JSONObject o =miaosha.getJSONObject(i);
                            String id = o.getString("id");
                            String name = o.getString("name");
                            String logo = o.getString("logo");
                            String price =  o.getString("price");
                            String yuanjia = o.getString("yuanjia");
                            String guishu_id = o.getString("guishu_id");
                            HashMap<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("name",name);
                            map1.put("logo",logo);
                            map1.put("price",price);
                            map1.put("yuanjia",yuanjia);
                            map1.put("guishu_id",guishu_id);
                            miaoshaitem.add(map1);
                        }
                        RecycleAdapterDomeMx recycleAdapterDomemx = new RecycleAdapterDomeMx(getActivity(), miaoshaitem);
                        recycleAdapterDomemx.setHasStableIds(true);
                        rvShouyeMiaoshalb.setAdapter(recycleAdapterDomemx);
                        StaggeredGridLayoutManager staggeredGridLayoutManagermx =new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        rvShouyeMiaoshalb.setLayoutManager(staggeredGridLayoutManagermx);
                        if(size==0){
                            rvShouyeMiaoshalb.setVisibility(View.GONE);
                            llShouyeMiaoshalb.setVisibility(View.GONE);
                        }else{
                            rvShouyeMiaoshalb.setVisibility(View.VISIBLE);
                            llShouyeMiaoshalb.setVisibility(View.VISIBLE);
                        }
                        // On the first reply itime is 0 and tiem starts the countdown. Later
                        // replies first remove any pending runnable post and cancel the Timer,
                        // because tiem cancels the Timer but not runnable, and two posting chains
                        // would each decrement totalSec every second. The Timer's own reload also
                        // ends up here, so each reload restarts both from the new miaoshatime.
                        resultMiaoshatime = data.getString("miaoshatime");
                        if(itime==0){
                            itime=1;
                            tiem();
                        }else{
                            handler.removeCallbacks(runnable);
                            timer.cancel();
                            tiem();
                        }

                        //高端布局
                        JSONObject gaoduans = data.getJSONObject("gaoduans");
                        JSONArray gaoduanslist = gaoduans.getJSONArray("list");
                        //高端的list布局
                        ArrayList<HashMap<String,String>> gaoduanslistitem = new ArrayList<HashMap<String,String>>();
                        for(int i=0;i<gaoduanslist.length();i++){
                            JSONObject o =gaoduanslist.getJSONObject(i);
                            String id = o.getString("id");
                            String view_count = o.getString("view_count");
                            String price = o.getString("price");
                            String name =  o.getString("name");
                            String logo = o.getString("logo");
                            String guishu_id = o.getString("guishu_id");
                            HashMap<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("view_count",view_count);
                            map1.put("price",price);
                            map1.put("name",name);
                            map1.put("logo",logo);
                            map1.put("guishu_id",guishu_id);
                            gaoduanslistitem.add(map1);
                        }
                        RecycleAdapterDomeGaoduan recycleAdapterDomeGaoduan = new RecycleAdapterDomeGaoduan(getActivity(), gaoduanslistitem);
                        recycleAdapterDomeGaoduan.setHasStableIds(true);

                        rvShouyeGaoduan.setAdapter(recycleAdapterDomeGaoduan);
                        // Two columns, using RecycleAdapterDomeGaoduan, which puts the view count
                        // in the secondary text.
                        StaggeredGridLayoutManager gaoduangridLayoutManager =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvShouyeGaoduan.setLayoutManager(gaoduangridLayoutManager);
                        // Only the outer container is toggled; the RecyclerView inside it keeps
                        // its own visibility.
                        if(gaoduanslistitem.size()==0){
                            llShouyeGaoduan.setVisibility(View.GONE);
                        }else{
                            llShouyeGaoduan.setVisibility(View.VISIBLE);
                        }
                        //高端的banner广告布局
                        try {
                            JSONObject gaoduanbanner = gaoduans.getJSONObject("banner");
                            String resultBanner_Id = gaoduanbanner.getString("id");
                            String  banner_view_count= gaoduanbanner.getString("view_count");
                            String  banner_price= gaoduanbanner.getString("price");
                            String  banner_name= gaoduanbanner.getString("name");
                            String  banner_logo= gaoduanbanner.getString("logo");
                            String resultBanner_Guishu_id = gaoduanbanner.getString("guishu_id");
                            Glide.with(getActivity()).load(banner_logo).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivShouyeGaoduanImg);
                            // The card shows the price with a currency sign and the view count
                            // with the browse label. List rows instead pass the price through
                            // changTVsize.
                            tvShouyeGaoduanName.setText(banner_name);
                            tvShouyeGaoduanPrice.setText("￥"+banner_price);
                            tvShouyeGaoduanViewCount.setText("浏览"+banner_view_count);
                            //设置点击跳转
                            cvShouyeGaoduan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sGooddetail(resultBanner_Id,resultBanner_Guishu_id);
                                }
                            });
                            cvShouyeGaoduan.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cvShouyeGaoduan.setVisibility(View.GONE);
                        }

                        //知名布局
                        JSONArray zhiming = data.getJSONArray("zhiming");

                        ArrayList<HashMap<String,String>> zhimingitem = new ArrayList<HashMap<String,String>>();
                        for(int i=0;i<zhiming.length();i++){
                            JSONObject o =zhiming.getJSONObject(i);
                            String id = o.getString("id");
                            String view_count = o.getString("view_count");
                            String price = o.getString("price");
                            String name =  o.getString("name");
                            String logo = o.getString("logo");
                            String guishu_id = o.getString("guishu_id");
                            HashMap<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("view_count",view_count);
                            map1.put("price",price);
                            map1.put("name",name);
                            map1.put("logo",logo);
                            map1.put("guishu_id",guishu_id);
                            zhimingitem.add(map1);
                        }
                        RecycleAdapterDomeCx recycleAdapterDomeCx = new RecycleAdapterDomeCx(getActivity(), zhimingitem);
                        recycleAdapterDomeCx.setHasStableIds(true);

                        rvShouyeZhiming.setAdapter(recycleAdapterDomeCx);
                        StaggeredGridLayoutManager zhimingLayoutManager =new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        rvShouyeZhiming.setLayoutManager(zhimingLayoutManager);
                        if(zhimingitem.size()==0){
                            llShouyeZhiming.setVisibility(View.GONE);
                        }else{
                            llShouyeZhiming.setVisibility(View.VISIBLE);
                        }

                        //低端布局区
                        JSONArray pinjia = data.getJSONArray("pinjia");
                        ArrayList<HashMap<String,String>> pinjiaitem = new ArrayList<HashMap<String,String>>();
                        for(int i=0;i<pinjia.length();i++){
                            JSONObject o =pinjia.getJSONObject(i);
                            String id = o.getString("id");
                            String view_count = o.getString("view_count");
                            String price = o.getString("price");
                            String name =  o.getString("name");
                            String logo = o.getString("logo");
                            String guishu_id = o.getString("guishu_id");
                            HashMap<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("view_count",view_count);
                            map1.put("price",price);
                            map1.put("name",name);
                            map1.put("logo",logo);
                            map1.put("guishu_id",guishu_id);
                            pinjiaitem.add(map1);
                        }
                        RecycleAdapterDomeGaoduan recycleAdapterDomeDiduan = new RecycleAdapterDomeGaoduan(getActivity(), pinjiaitem);
                        recycleAdapterDomeDiduan.setHasStableIds(true);

                        rvShouyeDiduan.setAdapter(recycleAdapterDomeDiduan);
                        StaggeredGridLayoutManager diduanLayoutManager =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvShouyeDiduan.setLayoutManager(diduanLayoutManager);
                        if(pinjiaitem.size()==0){
                            llShouyeDiduan.setVisibility(View.GONE);
                        }else{
                            llShouyeDiduan.setVisibility(View.VISIBLE);
                        }
                        //工厂布局区
                        JSONArray gongcheng = data.getJSONArray("gongcheng");
                        ArrayList<HashMap<String,String>> gongchengitem = new ArrayList<HashMap<String,String>>();
                        for(int i=0;i<gongcheng.length();i++){
                            JSONObject o =gongcheng.getJSONObject(i);
                            String id = o.getString("id");
                            String view_count = o.getString("view_count");
                            String price = o.getString("price");
                            String name =  o.getString("name");
                            String logo = o.getString("logo");
                            String guishu_id = o.getString("guishu_id");
                            HashMap<String,String> map1 =new HashMap<String,String>();
                            map1.put("id",id);
                            map1.put("view_count",view_count);
                            map1.put("price",price);
                            map1.put("name",name);
                            map1.put("logo",logo);
                            map1.put("guishu_id",guishu_id);
                            gongchengitem.add(map1);
                        }
                        RecycleAdapterDomeGaoduan recycleAdapterDomeGongcheng = new RecycleAdapterDomeGaoduan(getActivity(), gongchengitem);
                        recycleAdapterDomeGongcheng.setHasStableIds(true);

                        rvShouyeGongchang.setAdapter(recycleAdapterDomeGongcheng);
                        StaggeredGridLayoutManager gongchengLayoutManager =new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        rvShouyeGongchang.setLayoutManager(gongchengLayoutManager);
                        if(gongchengitem.size()==0){
                            llShouyeGongchang.setVisibility(View.GONE);
                        }else{
                            llShouyeGongchang.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "response -> " + response.toString());
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request also stops the spinner and loading dialog, then error maps the
                // failure to a hint.
                srlControl.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }
    //领取优惠券的方法
    private void sGetcoupons(String id){
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+Api.sGetcoupons;
        RequestQueue queue= getQueue();  //创建请求队列
        Map<String,String> map=new HashMap<>();
        map.put("hong_id",id);
        map.put("user_id",sUser_Id);
        JSONObject jsonObject= new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString =response.toString();
                System.out.println(jsonString);
                //解析Json，提取数据
                try {
                    JSONObject object = new JSONObject(jsonString);
                    String msg = object.getString("msg");
                    int code =object.getInt("code");
                    if(code>0) {
                        Hint(msg,3);
                        sShouye();
                    }else{
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srlControl.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }
/*-----------------------------------------------------------------------------*/

/*---------------------------------自定义控件和方法-----------------------------*/
    //修改TextView的特定字符大小
    public static SpannableString changTVsize(String txt){
        SpannableString spannableString =new SpannableString(txt);
        int start=0;
        if(txt.contains(".") ) {
            start =txt.indexOf(".");
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            spannableString.setSpan(sizeSpan, start, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    //自适应TextView
    private void zsy(TextView tv){
        int dip=60;
        int dip2px=dip2px(getActivity(),dip);
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        float measureText = paint.measureText(text);
        while(measureText >dip2px){
            int textSize = (int) tv.getTextSize();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize-2);
            measureText = paint.measureText(text);
        }
    }
    /**
     *dip转换px
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
    //首页功能入口
    private void Mgv_Rmtz(){
        ArrayList<HashMap<String,String>>data = new ArrayList<>();
        for(int i=0;i<rj.length;i++){
            HashMap<String,String> map = new HashMap<>();
            map.put("img","");
            map.put("name",rj[i]);
            data.add(map);
        }
        RecycleAdapterDome recycleAdapterDome =new RecycleAdapterDome(getActivity(),data);
        recycleAdapterDome.setHasStableIds(true);

        rv_lkrj.setAdapter(recycleAdapterDome);
        StaggeredGridLayoutManager staggeredGridLayoutManager =new StaggeredGridLayoutManager(rj.length,StaggeredGridLayoutManager.VERTICAL);
        rv_lkrj.setLayoutManager(staggeredGridLayoutManager);
    }
    /**
     * Creates and shows a new LoadingDialog with result as its text and stores it in
     * loadingDialog. Callers run hideDialogin first so the dialog being replaced is closed.
     */
    private void dialogin(String result) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, result, 3);
        loadingDialog.show();
    }
    //关闭弹窗
    private void hideDialogin(){
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    //弹出提示
    protected void Hint(String hintext,int iv_type) {
        try {
            HintDialog Dialog = new HintDialog(getActivity(), R.style.dialog, hintext, iv_type, true);
            Dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //异常信息
    private void error(VolleyError error){
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误",2);
            }
        }
    }
/*-----------------------------------------------------------------------------*/

/*----------------------------------百度地图代码块--------------------------------*/
    @Override
    public void onDestroy() {
        timer.cancel();
        task.cancel();
        handler.removeCallbacks(runnable);
        handler.removeMessages(1);
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
    //stop
    @Override
    public void onStop() {
        // Undoes onStart by unregistering mListener and stopping the shared location service, so
        // no fixes arrive while the fragment is stopped.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();
        //获取locationservice实例
        locationService = ((AppApplication) getActivity().getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        //通过intent获取,然后配置不同的model。
        int type = getActivity().getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.start();
        }
        locationService.start();
    }
    //定位结果的回调接口
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null results and server-error results are skipped. Every other location type reaches
            // the city check, which passes only when a city name was resolved.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(bdLocation.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(bdLocation.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(bdLocation.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(bdLocation.getLatitude());
                sb.append("\nlongtitude : ");// 经度
                sb.append(bdLocation.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(bdLocation.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(bdLocation.getCountryCode());
                sb.append("\nProvince : ");// 获取省份
                sb.append(bdLocation.getProvince());
                sb.append("\nCountry : ");// 国家名称
                sb.append(bdLocation.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(bdLocation.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(bdLocation.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(bdLocation.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(bdLocation.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(bdLocation.getAddrStr());
                sb.append("\nStreetNumber : ");// 获取街道号码
                sb.append(bdLocation.getStreetNumber());
                sb.append("\nUserIndoorState: ");// 获取用户室内外判断结果
                sb.append(bdLocation.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(bdLocation.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(bdLocation.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                String city = bdLocation.getCity();
                // ISQUERY is cleared before loading, which limits this to one load per gate; later
                // fixes leave sQyyu unchanged until pull-to-refresh sets the gate again. The
                // district is joined by string concatenation, so a null district becomes the text
                // null.
                if(city!=null && ISQUERY){
                    ISQUERY=false;
                    sQyyu=  bdLocation.getCity()+bdLocation.getDistrict();
                    //加载首页信息
                    sShouye();
                }
                if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                    for (int i = 0; i < bdLocation.getPoiList().size(); i++) {
                        Poi poi =  bdLocation.getPoiList().get(i);
                        sb.append("poiName:");
                        sb.append(poi.getName() + ", ");
                        sb.append("poiTag:");
                    }
                }
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(bdLocation.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(bdLocation.getSatelliteNumber());// 卫星数量
                    sb.append("\nheight : ");
                    sb.append(bdLocation.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(bdLocation.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (bdLocation.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(bdLocation.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(bdLocation.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
            }
        }
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (i == BDLocation.TypeNetWorkLocation) {
                if (i1 == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + s);
                } else if (i1 == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + s);
                }
            } else if (i == BDLocation.TypeOffLineLocationFail) {
                if (i1 == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + s);
                }
            } else if (i == BDLocation.TypeCriteriaException) {
                if (i1 == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + s);
                } else if (i1 == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(s);
                } else if (i1 == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + s);
                } else if (i1 == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + s);
                } else if (i1 == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + s);
                }
            }else if (i == BDLocation.TypeServerError) {
                if (i1 == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + s);
                }
            }
        }
    };
/*-------------------------------------------------------------------------------*/

/*---------------------------------单独抽出的适配器-------------------------------*/
    //瀑布流标签区域
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String,String>> arrlist;
        public RecycleAdapterDome(Context context, ArrayList<HashMap<String,String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.lk_rj_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Icons are looked up by position in imgres, so arrlist must be no longer than imgres.
            Glide.with(getActivity()).load(imgres[position]).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_lk_rj_item);
            holder.tv_lk_rj_item.setText(arrlist.get(position).get("name"));
            holder.ll_lk_rj_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = position;
                    // Branch order follows rj: index i opens the screen paired with rj's label at
                    // index i, and a position above 4 does nothing.
                    if (index==0) {
                        startActivity(new Intent(getActivity(), WuliushangchengActivity.class));
                    }
                    else if (index==1){
                        startActivity(new Intent(getActivity(), LipinshangchengActivity.class));
                    }
                    else if(index==2){
                        startActivity(new Intent(getActivity(), ToutiaoActivity.class));
                    }
                    else if(index==3){
                        startActivity(new Intent(getActivity(), YjfkActivity.class));
                    }
                    else if(index==4){
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        String sUrl ="http://shop.example/guanyuwomen/about.html";
                        intent.putExtra("link",sUrl);
                        startActivity(intent);
                    }

                }
            });
        }

        //返回单个itrm的布局类型
        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // position it was bound to. This keeps the position captured by the click listener in
            // step with the row while the list is unchanged.
            return position;
        }


        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_lk_rj_item;
            TextView tv_lk_rj_item;
            LinearLayout ll_lk_rj_item;
            public MyViewHolder(View itemView) {
                super(itemView);
                ll_lk_rj_item=(LinearLayout) itemView.findViewById(R.id.ll_lk_rj_item);
                iv_lk_rj_item = (ImageView) itemView.findViewById(R.id.iv_lk_rj_item);
                tv_lk_rj_item= (TextView)itemView.findViewById(R.id.tv_lk_rj_item);
            }
        }

    }
    //高端标签通用适配器
    public class RecycleAdapterDomeGaoduan extends RecyclerView.Adapter<RecycleAdapterDomeGaoduan.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String,String>> arrlist;
        public RecycleAdapterDomeGaoduan(Context context, ArrayList<HashMap<String,String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }
        @Override
        public RecycleAdapterDomeGaoduan.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses splb_x_item, a different layout from the splb_item used by the flash-sale and
            // promotion adapters.
            inflater = LayoutInflater.from(context).inflate(R.layout.splb_x_item, parent, false);
            return new RecycleAdapterDomeGaoduan.MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDomeGaoduan.MyViewHolder holder, final int position) {

            SpannableString string = changTVsize(arrlist.get(position).get("price"));
            holder.tv_splb_price_item.setText(string);
            // In this adapter the yuanjia view holds the view count, not an original price.
            holder.tv_splb_yuanjia_item.setText("浏览"+arrlist.get(position).get("view_count"));
            holder.tv_splb_name_item.setText(arrlist.get(position).get("name"));

            Glide.with(getActivity()).load(arrlist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_splb_img_item);
            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id=arrlist.get(position).get("id");
                    String guishu_id=arrlist.get(position).get("guishu_id");
                    sGooddetail(id,guishu_id);
                }
            });
        }

        //返回单个itrm的布局类型
        @Override
        public int getItemViewType(int position) {
            // Same per-position view types as the feature-row adapter.
            return position;
        }


        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_splb_item;
            ImageView iv_splb_img_item;
            TextView tv_splb_name_item;
            TextView tv_splb_price_item;
            TextView tv_splb_yuanjia_item;
            public MyViewHolder(View itemView) {
                super(itemView);
                ll_splb_item=(LinearLayout) itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item = (ImageView) itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item= (TextView)itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item= (TextView)itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item= (TextView)itemView.findViewById(R.id.tv_splb_yuanjia_item);
            }
        }

    }
    //瀑布流秒杀标签通用适配器
    public class RecycleAdapterDomeMx extends RecyclerView.Adapter<RecycleAdapterDomeMx.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrmylist;

        public RecycleAdapterDomeMx(Context context, ArrayList<HashMap<String, String>> arrmylist) {
            this.context = context;
            this.arrmylist = arrmylist;
        }

        @Override
        public RecycleAdapterDomeMx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.splb_item, parent, false);
            return new RecycleAdapterDomeMx.MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDomeMx.MyViewHolder holder, final int position) {

            SpannableString string = changTVsize(arrmylist.get(position).get("price"));
            holder.tv_splb_price_item.setText(string);
            holder.tv_splb_yuanjia_item.setText("￥" + arrmylist.get(position).get("yuanjia"));
            // setFlags replaces the Paint's whole flag set with strike-through plus anti-alias, so
            // any flag set on it earlier is dropped.
            holder.tv_splb_yuanjia_item.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tv_splb_name_item.setText(arrmylist.get(position).get("name"));

            Glide.with(getActivity()).load(arrmylist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_splb_img_item);
            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = arrmylist.get(position).get("id");
                    String guishu_id = arrmylist.get(position).get("guishu_id");
                    sGooddetail(id, guishu_id);
                }
            });
        }

        //返回单个itrm的布局类型
        @Override
        public int getItemViewType(int position) {
            // Per-position view types again, so each row keeps its own holder.
            return position;
        }


        @Override
        public int getItemCount() {
            return arrmylist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_splb_item;
            ImageView iv_splb_img_item;
            TextView tv_splb_name_item;
            TextView tv_splb_price_item;
            TextView tv_splb_yuanjia_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_splb_item = (LinearLayout) itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item = (ImageView) itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item = (TextView) itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item = (TextView) itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item = (TextView) itemView.findViewById(R.id.tv_splb_yuanjia_item);
            }
        }
    }
    //瀑布流促销标签通用适配器
    public class RecycleAdapterDomeCx extends RecyclerView.Adapter<RecycleAdapterDomeCx.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrmylist;

        public RecycleAdapterDomeCx(Context context, ArrayList<HashMap<String, String>> arrmylist) {
            this.context = context;
            this.arrmylist = arrmylist;
        }

        @Override
        public RecycleAdapterDomeCx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.splb_item, parent, false);
            return new RecycleAdapterDomeCx.MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDomeCx.MyViewHolder holder, final int position) {

            SpannableString string = changTVsize(arrmylist.get(position).get("price"));
            holder.tv_splb_price_item.setText(string);
            holder.tv_splb_yuanjia_item.setText("浏览" + arrmylist.get(position).get("view_count"));
            holder.tv_splb_name_item.setText(arrmylist.get(position).get("name"));

            Glide.with(getActivity()).load(arrmylist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_splb_img_item);
            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = arrmylist.get(position).get("id");
                    String guishu_id = arrmylist.get(position).get("guishu_id");
                    sGooddetail(id, guishu_id);
                }
            });
        }

        //返回单个itrm的布局类型
        @Override
        public int getItemViewType(int position) {
            // Per-position view types, as in the other adapters.
            return position;
        }


        @Override
        public int getItemCount() {
            return arrmylist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_splb_item;
            ImageView iv_splb_img_item;
            TextView tv_splb_name_item;
            TextView tv_splb_price_item;
            TextView tv_splb_yuanjia_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_splb_item = (LinearLayout) itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item = (ImageView) itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item = (TextView) itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item = (TextView) itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item = (TextView) itemView.findViewById(R.id.tv_splb_yuanjia_item);
            }
        }
    }
    //优惠券适配器
    private class MyAdapterYhj extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        public ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapterYhj(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrmylist.size(); //返回数组的长度
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //复用convertView，为空时才重新加载布局
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shouye_yhj_item, null);
            }
            // The views are looked up on every call, including for reused views, since no holder
            // is kept in the tag.
            LinearLayout ll_yhj_item=(LinearLayout)convertView.findViewById(R.id.ll_yhj_item);
            TextView tv_yhj_itme =(TextView)convertView.findViewById(R.id.ll_yhj_price_item);
            TextView tv_yhj_zuidi_itme =(TextView)convertView.findViewById(R.id.tv_yhj_zuidi_item);


                tv_yhj_itme.setText(arrmylist.get(position).get("youhui"));
                tv_yhj_zuidi_itme.setText("订单满"+arrmylist.get(position).get("zuidi")+"元使用");
            ll_yhj_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = arrmylist.get(position).get("id");
                    sGetcoupons(id);
                }
            });

            return convertView;
        }
    }
/*--------------------------------------------------------------------------*/

/*-----------------------------------Banner框架使用-----------------------------*/
    //手写图片加载
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }
/*-----------------------------------------------------------------------------*/
}
