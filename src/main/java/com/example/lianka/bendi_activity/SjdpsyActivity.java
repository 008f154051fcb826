/*
 * Loads and shows one store's page. On creation it reads the store id from the launching intent
 * and the user id from default shared preferences, then posts both to the store-details endpoint.
 * A successful JSON reply fills in the store name, the follow label and icon, an auto-playing
 * banner whose images go through MyLoader, and a two-column staggered grid of goods drawn by
 * RecycleAdapterDome. A loading dialog covers the request, and Volley failures become hint dialogs
 * through error. The request queue is kept in a field so that onDestroy can stop it.
 */
package com.example.lianka.bendi_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so the banner can hand its item clicks to OnBannerClick.
 */
public class SjdpsyActivity extends AppCompatActivity implements OnBannerListener {

    @BindView(R.id.iv_sjdpsy_back)
    ImageView ivSjdpsyBack;
    @BindView(R.id.tv_sjdpsy_shangjianame)
    TextView tvSjdpsyShangjianame;
    @BindView(R.id.iv_sjdpsy_guanzhu)
    ImageView ivSjdpsyGuanzhu;
    @BindView(R.id.tv_sjdpsy_guanzhu)
    TextView tvSjdpsyGuanzhu;
    @BindView(R.id.ll_sjdpsy_guanzhu)
    LinearLayout llSjdpsyGuanzhu;
    @BindView(R.id.ll_sjdpsy_query)
    LinearLayout llSjdpsyQuery;
    @BindView(R.id.iv_sjdpsy_tc)
    ImageView ivSjdpsyTc;
    @BindView(R.id.bn_sjdpsy)
    Banner bnSjdpsy;
    @BindView(R.id.rv_sjdpsy)
    RecyclerView rvSjdpsy;

    private static final String TAG = SjdpsyActivity.class.getSimpleName();
    private SharedPreferences pref;
    /**
     * Becomes an empty string when no "user_id" is stored, and is sent as it is.
     */
    private String sUser_Id;
    /**
     * Replaced in onCreate by the "id" extra, which is null when the intent carries no such extra.
     */
    private String sShangjia_id="";
    /**
     * Holds only the most recent dialog from dialogin, and hideDialogin dismisses only that one.
     */
    LoadingDialog loadingDialog;
    /**
     * Created afresh by each sIndigenstoredetails call and stopped in onDestroy.
     */
    private RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop on, the content is laid out under a transparent status bar. On KitKat only
        // the translucent-status flag is available, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_sjdpsy);
        // Must come after setContentView, because the generated binding looks the ids up in the
        // inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);

        sShangjia_id =getIntent().getStringExtra("id");
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id=pref.getString("user_id","");
        // Runs last because the request body needs both ids read above.
        sIndigenstoredetails();
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not run after the
        // activity is gone.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
    @OnClick({R.id.iv_sjdpsy_back, R.id.ll_sjdpsy_guanzhu, R.id.ll_sjdpsy_query, R.id.iv_sjdpsy_tc})
    public void onViewClicked(View view) {
        // Only the back arrow has a case, so taps on the follow, query and tc views reach this
        // switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_sjdpsy_back:
                finish();
                break;

        }
    }

    /**
     * 获取商家详情
     */
    private void sIndigenstoredetails(){
        // Dismisses any earlier dialog first, because dialogin overwrites the field and would
        // otherwise lose the handle to it.
        hideDialogin();
        dialogin("");
        String requestURL=Api.sUrl+Api.sIndigenstoredetails;
        queue = Volley.newRequestQueue(this);
        Map<String, String> Map = new HashMap<>();
        Map.put("store_id",sShangjia_id);
        Map.put("user_id",sUser_Id);
        // The body carries two string fields, for example {"store_id":"12","user_id":"7"}.
        JSONObject object = new JSONObject(Map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestURL, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject rs) {
                // The dialog is dismissed before parsing, so it closes even when the reply cannot
                // be parsed.
                hideDialogin();
                String msg = "";
                try {
                    JSONObject jsonObject=null;
                    String  result = rs.toString();
                    System.out.println(result);
                    jsonObject = new JSONObject(result);
                    msg = jsonObject.getString("msg");
                    int count = jsonObject.getInt("code");
                    // Only a positive code is treated as success. A code of 0 or below leaves
                    // every view as it was.
                    if (count > 0) {

                        try {
                            // Each getString or getJSONArray throws when its key is missing, which
                            // jumps to the catch below. If "guanzhu" is absent, for example, the
                            // name is already shown but the banner and grid are never set up.
                            JSONObject jsonData=new JSONObject(result).getJSONObject("data");
                            String id=jsonData.getString("id");
                            String shangjianame=jsonData.getString("shangjianame");
                            tvSjdpsyShangjianame.setText(shangjianame);
                            String guanzhu=jsonData.getString("guanzhu");
                            // Only the exact string "0" shows the unfollowed state with the icon
                            // hidden. Any other value, such as "1", shows the icon and the
                            // followed label.
                            if (guanzhu.equals("0")){
                                ivSjdpsyGuanzhu.setVisibility(View.GONE);
                                tvSjdpsyGuanzhu.setText("关注");
                            }else {
                                ivSjdpsyGuanzhu.setVisibility(View.VISIBLE);
                                tvSjdpsyGuanzhu.setText("已关注");
                            }
                            // Collects the key names of the shangjia_img object, in its iteration
                            // order. If that object is missing or not an object, the list stays
                            // empty and the banner is still configured.
                            ArrayList<String> images = new ArrayList<String>();
                            try{
                                JSONObject jo=jsonData.getJSONObject("shangjia_img");
                                Iterator<String> it = jo.keys();
                                while (it.hasNext()) {
                                    images.add(it.next());
                                }
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }
                            bnSjdpsy.setBannerStyle(1);
                            //设置Banner加载图片
                            bnSjdpsy.setImageLoader(new MyLoader());
                            //设置动画
                            bnSjdpsy.setBannerAnimation(Transformer.Default);
                            //设置轮播时间默认3秒
                            bnSjdpsy.setDelayTime(3000);
                            //设置是否启用自动轮播
                            bnSjdpsy.isAutoPlay(true);
                            //设置指示器位置
                            bnSjdpsy.setIndicatorGravity(6);
                            //设置图片路径
                            bnSjdpsy.setImages(images).setOnBannerListener(SjdpsyActivity.this).start();
                            JSONArray goodlist =jsonData.getJSONArray("goodlist");
                            ArrayList<HashMap<String, String>> arrlist = new ArrayList<HashMap<String, String>>();
                            // Each goods entry is copied into a map of six string fields. One
                            // missing field aborts the whole list, so the grid is not set at all.
                            for (int i = 0; i < goodlist.length(); i++) {
                                JSONObject goodlistObject=goodlist.getJSONObject(i);
                                String id1=goodlistObject.getString("id");
                                String view_count=goodlistObject.getString("view_count");
                                String price=goodlistObject.getString("price");
                                String name=goodlistObject.getString("name");
                                String logo=goodlistObject.getString("logo");
                                String guishu_id=goodlistObject.getString("guishu_id");

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("id", id1);
                                map.put("view_count", view_count);
                                map.put("price", price);
                                map.put("name", name);
                                map.put("logo", logo);
                                map.put("guishu_id", guishu_id);
                                arrlist.add(map);
                            }
                            RecycleAdapterDome recycleAdapter = new RecycleAdapterDome(SjdpsyActivity.this, arrlist);
                            recycleAdapter.setHasStableIds(true);
                            rvSjdpsy.setAdapter(recycleAdapter);
                            // Two columns, filled vertically.
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            rvSjdpsy.setLayoutManager(staggeredGridLayoutManager);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the full reply whatever the parse outcome.
                Log.d(TAG, "response -> " + rs.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //处理异常
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }
    /**
     * Casts each banner path to String and loads it with Glide under the application context, so
     * the load is not tied to this activity's lifecycle.
     */
    private class MyLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load((String) path)
                    .into(imageView);
        }
    }
    /**
     * Banner clicks are received here and do nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Binds the list of maps built from "goodlist" to splb_x_item rows, reading the keys price,
     * view_count, name and logo by position.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        private View inflatedView;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Overwritten on every call, so the field only ever holds the last row inflated.
            inflatedView = LayoutInflater.from(context).inflate(R.layout.splb_x_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflatedView);
            return viewHolder;

        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_splb_price_item.setText(arrlist.get(position).get("price"));
            // The view count goes into the yuanjia text view after a fixed label, so view_count
            // "12" shows as "浏览12".
            holder.tv_splb_yuanjia_item.setText("浏览"+arrlist.get(position).get("view_count"));
            holder.tv_splb_name_item.setText(arrlist.get(position).get("name"));
            // Loads the logo as a bitmap with no fade-in. The same color fills the image while it
            // loads and when the load fails.
            Glide.with(SjdpsyActivity.this).load(arrlist.get(position).get("logo"))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .into(holder.iv_splb_img_item);
            // The row click listener has an empty body, so tapping a goods row has no effect.
            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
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
                ll_splb_item=itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item=itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item=itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item=itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item=itemView.findViewById(R.id.tv_splb_yuanjia_item);
            }
        }
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
    /**
     * loading加载
     */
    private void dialogin(String message) {
        // A new dialog is made on each call, which is why callers dismiss the old one first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }
    private void hideDialogin() {
        // Guards the dismiss for the case where no dialog has been created yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    protected void Hint(String message,int type) {
        // Any exception while building or showing the hint is caught and printed, so a failed hint
        // does not end the callback.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, message, type,true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //异常信息弹窗
    private void error(VolleyError error) {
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
}
