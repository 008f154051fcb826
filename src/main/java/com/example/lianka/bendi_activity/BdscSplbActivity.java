/*
 * Shows a local-mall product list as a two-column grid, loaded by a JSON POST to
 * Api.sUrl+Api.sIndigenlist, and takes the style and texture filter lists from that same response.
 * onCreate reads the user id and an optional search extra, then calls sIndigenlist. Each sort tap
 * or filter pick changes the filter fields and calls sIndigenlist again, which replaces the whole
 * grid. Tapping a product calls sGooddetail, which hands the raw detail JSON to SpxqActivity. Both
 * requests share one lazily created requestQueue and one loadingDialog field, and onDestroy stops
 * the queue.
 */
package com.example.lianka.bendi_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.fragment.BendishangchengFragment;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter state lives in plain String fields, and an empty string means the key is left out of the
 * list request, so resetting a filter is done by assigning "".
 */
public class BdscSplbActivity extends AppCompatActivity {

    /**
     * Log tag shared by the response logging in both requests and by error().
     */
    private static final String TAG = BdscSplbActivity.class.getSimpleName();
    @BindView(R.id.iv_bdsc_splb_back)
    ImageView ivBdscSplbBack;
    @BindView(R.id.rv_bdsc_splb)
    RecyclerView rvBdscSplb;
    @BindView(R.id.ll_bdsc_splb_fg)
    LinearLayout llBdscSplbFg;
    @BindView(R.id.tv_bdsc_splb_fg)
    TextView tvBdscSplbFg;
    @BindView(R.id.ll_bdsc_splb_cz)
    LinearLayout llBdscSplbCz;
    @BindView(R.id.tv_bdsc_splb_cz)
    TextView tvBdscSplbCz;
    @BindView(R.id.ll_bdsc_splb_xl)
    LinearLayout llBdscSplbXl;
    @BindView(R.id.tv_bdsc_splb_xl)
    TextView tvBdscSplbXl;
    @BindView(R.id.ll_bdsc_splb_jg)
    LinearLayout llBdscSplbJg;
    @BindView(R.id.tv_bdsc_splb_jg)
    TextView tvBdscSplbJg;
    @BindView(R.id.ll_bdsc_splb_query)
    LinearLayout llBdscSplbQuery;
    @BindView(R.id.ll_bdsc_splb_lbsx)
    LinearLayout llBdscSplbLbsx;
    @BindView(R.id.rv_bdsc_splb_lbsx)
    RecyclerView rvBdscSplbLbsx;
    /**
     * Read once in onCreate; if no "user_id" is stored it is "" and is still sent as user_id in
     * both requests.
     */
    private String sUser_Id;
    private SharedPreferences pref;
    /**
     * Nothing in this class changes it, so every list request asks for page "1", and each response
     * replaces the grid rather than appending to it.
     */
    private int iPage = 1;
    /**
     * No code in this class assigns it, so type_id is sent only if it is set to a non-empty value
     * elsewhere.
     */
    private String sType_id = "";
    /**
     * Set to "0" by the price tap and to "" by the sales tap, so price and sales are never both
     * sent after either tap.
     */
    private String sPrice = "";
    private String sSales = "";
    /**
     * Comes from the "search" intent extra and is null when the extra is absent, which is why
     * sIndigenlist checks it for null and the other filters only for "".
     */
    private String sSearch = "";
    private String sStyle_id = "";
    private String sTexture_id = "";
    /**
     * Tells the filter panel's item clicks which field to fill: "1" means the style list is
     * showing, "2" the texture list.
     */
    private String sType = "1";
    LoadingDialog loadingDialog;
    /**
     * Null until the first successful list response; until then the style and texture taps change
     * sType but open no panel.
     */
    private ArrayList<HashMap<String, String>> mylist_style;
    private ArrayList<HashMap<String, String>> mylist_texture;
    /**
     * Created on the first request and reused by both sIndigenlist and sGooddetail.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 将状态栏字体颜色改为暗色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏底色白色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_bdsc_splb);
        //绑定黄油刀
        ButterKnife.bind(this);
        //获取存储
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The default SharedPreferences must hold "user_id"; an empty value here is passed on
        // unchanged.
        sUser_Id = pref.getString("user_id","");
        //获取搜索内容
        sSearch=getIntent().getStringExtra("search");
        // First load, with sales, price, style and texture all empty, so only the search term, if
        // any, narrows the list.
        sIndigenlist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so no more queued requests are processed after
        // the screen is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * 本地商城商品列表
     */
    private void sIndigenlist(){
        // Dismisses any dialog still showing before dialogin overwrites the loadingDialog
        // reference, so a fast second request does not leave the first dialog on screen.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+Api.sIndigenlist;
        if (requestQueue==null) requestQueue=Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<String, String>();//创建Map对象
        //商家id
        params.put("shangjia_id", BendishangchengFragment.sShangjia_id);
        //地址
        params.put("address", BendishangchengFragment.sDw);
        // Example: after the sales tap and then picking the style with id "3", the body holds
        // shangjia_id, address, sales "0", style_id "3", page "1" and user_id, plus search if one
        // was passed in.
        if (!sType_id.equals("")){
            //分类id
            params.put("type_id", sType_id);
        }
        if (!sPrice.equals("")){
            //价格
            params.put("price", sPrice);
        }
        if (!sSales.equals("")){
            //销量
            params.put("sales", sSales);
        }
        // A null search term would otherwise throw on equals, so both checks are needed.
        if (sSearch!=null&&!sSearch.equals("")){
            //搜索
            params.put("search", sSearch);
        }
        if (!sStyle_id.equals("")){
            //风格id
            params.put("style_id", sStyle_id);
        }
        if (!sTexture_id.equals("")){
            //材质id
            params.put("texture_id", sTexture_id);
        }
        //页码
        params.put("page", String.valueOf(iPage));
        //用户id
        params.put("user_id", sUser_Id);
        // The map becomes a JSON body, so the server receives a JSON object rather than form
        // fields.
        JSONObject jsonObject = new JSONObject(params);//创建JSON对象

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed first in both the success and the error
                        // callback, so it never stays up after a reply.
                        hideDialogin();
                        String sSendup = response.toString();

                        System.out.println(sSendup);
                        try {
                            // "msg" is read before "code" is checked, so a reply without "msg"
                            // throws JSONException and neither the list nor a hint is shown.
                            JSONObject object = new JSONObject(sSendup);
                            String sMsg = object.getString("msg");
                            // Any code above 0 counts as success; 0 or a negative code shows the
                            // server's msg instead.
                            if(object.getInt("code")>0){
                                JSONObject jsonObject = new JSONObject(sSendup);
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                // Every entry must carry all eight keys read below; a missing key
                                // throws inside the loop before the adapter is set, so the
                                // previously shown grid stays unchanged.
                                JSONArray good_list = jsonObjectData.getJSONArray("good_list");
                                ArrayList<HashMap<String, String>> mylist=new ArrayList<HashMap<String, String>>();
                                for (int i = 0; i <good_list.length();i++) {
                                    JSONObject order_obj = good_list.getJSONObject(i);
                                    String id = order_obj.getString("id");
                                    String name = order_obj.getString("name");
                                    String logo  = order_obj.getString("logo");// 商品图片
                                    String view_count  = order_obj.getString("view_count");// 浏览量
                                    String price  = order_obj.getString("price");// 价格
                                    String guishu_id  = order_obj.getString("guishu_id");
                                    String good_fid  = order_obj.getString("good_fid");
                                    String cshangjia_id  = order_obj.getString("cshangjia_id");


                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    map.put("logo", logo);
                                    map.put("view_count", view_count);
                                    map.put("price", price);
                                    map.put("guishu_id", guishu_id);
                                    map.put("good_fid", good_fid);
                                    map.put("cshangjia_id", cshangjia_id);
                                    mylist.add(map);
                                }
                                // A new adapter and layout manager are built on every successful
                                // response, which is how a new filter result replaces the old grid
                                // entirely.
                                RecycleAdapterDome_splb adapter = new RecycleAdapterDome_splb(BdscSplbActivity.this, mylist);
                                //适配器
                                adapter.setHasStableIds(true);
                                // An empty good_list still installs an adapter, leaving an empty
                                // grid.
                                rvBdscSplb.setAdapter(adapter);
                                //设置布局管理
                                StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                //把布局管理设置到recyclerview上
                                rvBdscSplb.setLayoutManager(layout);


                                // Style and texture lists are rebuilt after the grid is set; if
                                // "style" or "texture" is missing, the grid still updates but the
                                // filter lists keep their old contents.
                                JSONArray style = jsonObjectData.getJSONArray("style");
                                mylist_style=new ArrayList<HashMap<String, String>>();
                                for (int i = 0; i <style.length();i++) {
                                    JSONObject order_obj = style.getJSONObject(i);
                                    String id = order_obj.getString("id");
                                    String name = order_obj.getString("name");

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    mylist_style.add(map);
                                }

                                JSONArray texture = jsonObjectData.getJSONArray("texture");
                                mylist_texture=new ArrayList<HashMap<String, String>>();
                                for (int i = 0; i <texture.length();i++) {
                                    JSONObject order_obj = texture.getJSONObject(i);
                                    String id = order_obj.getString("id");
                                    String name = order_obj.getString("name");

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    mylist_texture.add(map);
                                }

                            }else{
                                // Type 2 is the same hint type error() uses for request failures.
                                Hint(sMsg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Only the Volley error types handled in error() show a hint; any other failure is
                // logged only.
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * One handler serves the back button, the search bar, the four sort and filter headers and the
     * panel container.
     */
    @OnClick({R.id.iv_bdsc_splb_back, R.id.ll_bdsc_splb_fg, R.id.ll_bdsc_splb_cz, R.id.ll_bdsc_splb_xl, R.id.ll_bdsc_splb_jg,R.id.ll_bdsc_splb_lbsx, R.id.ll_bdsc_splb_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bdsc_splb_back:
                finish();
                break;
            case R.id.ll_bdsc_splb_query:
                Intent qur=new Intent(this, QueryActivity.class);
                // The "activity" extra tells QueryActivity which screen opened it; its value is
                // "bdsc" here.
                qur.putExtra("activity", "bdsc");
                startActivity(qur);
                break;
            case R.id.ll_bdsc_splb_fg:
                //风格
                sType="1";
                // The panel opens only when style data exists; the adapter is rebuilt on each tap,
                // so it always shows the latest response's list.
                if (mylist_style!=null&&mylist_style.size()>0){
                    RecycleAdapterDome_Lbsx adapter = new RecycleAdapterDome_Lbsx(BdscSplbActivity.this, mylist_style);
                    //适配器
                    adapter.setHasStableIds(true);
                    rvBdscSplbLbsx.setAdapter(adapter);
                    //设置布局管理
                    StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    //把布局管理设置到recyclerview上
                    rvBdscSplbLbsx.setLayoutManager(layout);
                    // The panel stays open until an item is picked or its container is tapped.
                    llBdscSplbLbsx.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_bdsc_splb_cz:
                //材质
                sType="2";
                // Same as the style case, but it fills the panel from the texture list, and sType
                // "2" makes item clicks write sTexture_id.
                if (mylist_texture!=null&&mylist_texture.size()>0){
                    RecycleAdapterDome_Lbsx adapter = new RecycleAdapterDome_Lbsx(BdscSplbActivity.this, mylist_texture);
                    //适配器
                    adapter.setHasStableIds(true);
                    rvBdscSplbLbsx.setAdapter(adapter);

                    //设置布局管理
                    StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    //把布局管理设置到recyclerview上
                    rvBdscSplbLbsx.setLayoutManager(layout);
                    llBdscSplbLbsx.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_bdsc_splb_xl:
                //销量
                sSales="0";
                sPrice="";
                sStyle_id="";
                sTexture_id="";
                // The request is asynchronous, so the header labels and colours below are reset
                // before any reply arrives.
                sIndigenlist();

                // Restores the default header text, because a picked style or texture name may
                // have replaced it.
                tvBdscSplbFg.setText("风格");
                tvBdscSplbCz.setText("材质");

                tvBdscSplbFg.setTextColor(tvBdscSplbFg.getResources().getColor(R.color.hui656565));
                tvBdscSplbCz.setTextColor(tvBdscSplbCz.getResources().getColor(R.color.hui656565));
                // Only the active sort header is drawn black; the others go grey.
                tvBdscSplbXl.setTextColor(tvBdscSplbXl.getResources().getColor(R.color.black));
                tvBdscSplbJg.setTextColor(tvBdscSplbJg.getResources().getColor(R.color.hui656565));
                break;
            case R.id.ll_bdsc_splb_jg:
                //价格
                sSales="";
                // Mirror of the sales case: price "0", sales cleared, both filter ids cleared,
                // then reload.
                sPrice="0";
                sStyle_id="";
                sTexture_id="";
                sIndigenlist();
                tvBdscSplbFg.setText("风格");
                tvBdscSplbCz.setText("材质");


                tvBdscSplbFg.setTextColor(tvBdscSplbFg.getResources().getColor(R.color.hui656565));
                tvBdscSplbCz.setTextColor(tvBdscSplbCz.getResources().getColor(R.color.hui656565));
                tvBdscSplbXl.setTextColor(tvBdscSplbXl.getResources().getColor(R.color.hui656565));
                tvBdscSplbJg.setTextColor(tvBdscSplbJg.getResources().getColor(R.color.black));
                break;
            case R.id.ll_bdsc_splb_lbsx:
                //隐藏筛选
                llBdscSplbLbsx.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 商品详情
     */
    private void sGooddetail(String id,String guishu_id){
        // Uses the same dismiss-then-show sequence as sIndigenlist, so only one loading dialog is
        // ever referenced.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+Api.sGooddetail;
        if (requestQueue==null) requestQueue=Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<String, String>();//创建Map对象
        // The detail request needs the product id and its guishu_id, both taken from the tapped
        // grid row's map.
        params.put("good_id",id);
        params.put("user_id",sUser_Id);
        params.put("guishu_id",guishu_id);
        JSONObject jsonObject = new JSONObject(params);//创建JSON对象

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sSendup = response.toString();

                        System.out.println(sSendup);
                        try {
                            JSONObject object = new JSONObject(sSendup);
                            String sMsg = object.getString("msg");
                            // On success the screen does not parse the detail itself; it passes
                            // the whole reply on.
                            if(object.getInt("code")>0){
                                Intent intent = new Intent(BdscSplbActivity.this, SpxqActivity.class);
                                // SpxqActivity receives the full response text, including code and
                                // msg, under the "data" extra.
                                intent.putExtra("data", sSendup);
                                startActivity(intent);
                            }else{
                                // A failed detail lookup leaves the user on the list with the
                                // server's message.
                                Hint(sMsg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Binds each product map (keys id, name, logo, view_count, price, guishu_id) to a grid cell
     * from splb_x_item and routes cell taps to sGooddetail.
     */
    public class RecycleAdapterDome_splb extends RecyclerView.Adapter<RecycleAdapterDome_splb.MyViewHolder>{
        /**
         * Holds only the most recently inflated cell; each holder keeps its own reference, so this
         * field is not needed for binding.
         */
        private View inflater;
        private Context context;
        private  ArrayList<HashMap<String,String>> arrlist;

        public RecycleAdapterDome_splb(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist=arrlist;
        }

        @Override
        public RecycleAdapterDome_splb.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //把我的那个view用LayoutInflater转成View类型供下面holder的构造器方法来填充并调用new MyViewHolder(view)的时候返回
            inflater =LayoutInflater.from(context).inflate(R.layout.splb_x_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDome_splb.MyViewHolder holder, final int position) {

            holder.tv_splb_price_item.setText(arrlist.get(position).get("price"));
            // The view count is shown with the "浏览" prefix in the view whose id says yuanjia; no
            // original price is displayed.
            holder.tv_splb_yuanjia_item.setText("浏览"+arrlist.get(position).get("view_count"));
            holder.tv_splb_name_item.setText(arrlist.get(position).get("name"));
            // The logo string is loaded as a bitmap without fade, with a grey colour shown while
            // loading and on failure.
            Glide.with(BdscSplbActivity.this)
                    .load(arrlist.get(position).get("logo"))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.color.hui999999)//占位图
                    .error(R.color.hui999999)//出错的图
                    .into(holder.iv_splb_img_item);
            //商品点击
            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured when the row is bound, so the click reads the map for
                    // that row in arrlist.
                    sGooddetail(arrlist.get(position).get("id"),arrlist.get(position).get("guishu_id"));
                }
            });

        }
        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is never
            // reused for a different row.
            return position;
        }

        /**
         * Looks up the five views once per inflated cell so binding does no findViewById calls.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{

            LinearLayout ll_splb_item;
            ImageView iv_splb_img_item;
            TextView tv_splb_name_item;
            TextView tv_splb_price_item;
            TextView tv_splb_yuanjia_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_splb_item = (LinearLayout) itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item=(ImageView)itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item=(TextView)itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item=(TextView)itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item=(TextView)itemView.findViewById(R.id.tv_splb_yuanjia_item);
            }
        }

    }
    /**
     * Fills the filter panel with name-only rows from listview_item; picking a row stores its id
     * in the style or texture field chosen by sType and reloads the list.
     */
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder>{
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_Lbsx(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist= arrlist;
        }

        @Override
        public RecycleAdapterDome_Lbsx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //把我的那个view用LayoutInflater转成View类型供下面holder的构造器方法来填充并调用new MyViewHolder(view)的时候返回
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDome_Lbsx.MyViewHolder holder, final int position) {
            // Only "name" is shown; "id" is read only when the row is tapped.
            holder.tv_lv_dialog_name.setText(arrlist.get(position).get("name"));
            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a style keeps any texture id and sort already chosen, and vice
                    // versa, so the two filters combine, e.g. style "3" and texture "7" are both
                    // sent.
                    if (sType.equals("1")){
                        sStyle_id=arrlist.get(position).get("id");
                        // The header shows the picked name in place of the default "风格" until a
                        // sort tap resets it.
                        tvBdscSplbFg.setText(arrlist.get(position).get("name"));

                        tvBdscSplbFg.setTextColor(tvBdscSplbFg.getResources().getColor(R.color.black));
                        tvBdscSplbCz.setTextColor(tvBdscSplbCz.getResources().getColor(R.color.hui656565));
                        tvBdscSplbXl.setTextColor(tvBdscSplbXl.getResources().getColor(R.color.hui656565));
                        tvBdscSplbJg.setTextColor(tvBdscSplbJg.getResources().getColor(R.color.hui656565));

                    }else if (sType.equals("2")){
                        // The texture branch sets only the texture header text; the style header
                        // keeps whatever text it had.
                        sTexture_id=arrlist.get(position).get("id");

                        tvBdscSplbCz.setText(arrlist.get(position).get("name"));

                        tvBdscSplbFg.setTextColor(tvBdscSplbFg.getResources().getColor(R.color.hui656565));
                        tvBdscSplbCz.setTextColor(tvBdscSplbCz.getResources().getColor(R.color.black));
                        tvBdscSplbXl.setTextColor(tvBdscSplbXl.getResources().getColor(R.color.hui656565));
                        tvBdscSplbJg.setTextColor(tvBdscSplbJg.getResources().getColor(R.color.hui656565));
                    }
                    // The panel closes before the reload so the dialog and the new grid are not
                    // covered by it.
                    llBdscSplbLbsx.setVisibility(View.GONE);
                    sIndigenlist();


                }
            });


        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_lv_dialog_name;
            public MyViewHolder(View itemView) {
                super(itemView);
                // The single name view is both the label and the click target for the row.
                tv_lv_dialog_name=(TextView)itemView.findViewById(R.id.tv_lv_dialog_name);

            }
        }

    }

    /**
     * Builds a fresh LoadingDialog on each call; callers dismiss the old one first through
     * hideDialogin.
     */
    private void dialogin(String sMsg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, sMsg, 3);
        loadingDialog.show();
    }
    private void hideDialogin() {
        // The check skips the dismiss when no dialog has been created yet, as on the first
        // request.
        if(!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }
    /**
     * Exceptions thrown while building or showing the hint, for example after the screen is
     * closed, are printed rather than thrown.
     */
    protected void Hint(final String sContent,int iType){

        try {
            HintDialog dlg = new HintDialog(this, R.style.dialog, sContent, iType,true);
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求异常
     */
    private void error(VolleyError error){

        // Logs the failure with its stack trace before choosing a message.
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Checks the error's Volley subclass in turn to pick one message; TimeoutError,
            // ServerError, NetworkError and ParseError each map to their own text, and any other
            // type gets no hint.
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
