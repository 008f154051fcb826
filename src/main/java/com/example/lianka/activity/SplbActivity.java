/*
 * Shows a product list fetched from the server with a row of four filter tabs that narrow or
 * reorder it, and opens a detail screen when a product is tapped. onCreate reads the intent extras
 * into fields, then sGoodslist posts them with the page and user id and rebuilds rvSplb as a
 * two-column grid, while tab_data fills the tab row. Tapping tab 0 or 1 sets sType and calls
 * sFengge, which loads an option list into the rvSplbLbsx overlay; picking an option stores its id
 * in sFengge or sCaizhi, marks that tab, clears the sort and reloads. Tabs 2 and 3 clear both
 * option ids, set sOrdertype and reload. Every request goes through one lazily created Volley
 * queue, shows a loading dialog until it answers, and sends failures to error, which shows a
 * HintDialog.
 */
package com.example.lianka.activity;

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
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.fragment.ShouyeFragment;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter state lives in fields and sGoodslist reads them when it builds each request, so changing
 * a field and calling sGoodslist is how the list is refreshed.
 */
public class SplbActivity extends AppCompatActivity {
    private static final String TAG = SplbActivity.class.getSimpleName();
    @BindView(R.id.iv_splb_back)
    ImageView ivSplbBack;
    @BindView(R.id.ll_splb_query)
    LinearLayout llSplbQuery;
    @BindView(R.id.rv_splb)
    RecyclerView rvSplb;
    @BindView(R.id.rv_splb_sx)
    RecyclerView rvSplbSx;
    @BindView(R.id.rv_splb_lbsx)
    RecyclerView rvSplbLbsx;
    @BindView(R.id.ll_splb_lbsx)
    LinearLayout llSplbLbsx;
    /**
     * Reference to the latest loading dialog; every request calls hideDialogin before dialogin, so
     * the earlier dialog is dismissed before this reference is overwritten.
     */
    LoadingDialog loadingDialog;

    private String sUser_Id;
    private SharedPreferences pref;
    /**
     * Only read in sGoodslist and never assigned elsewhere, so every list request asks for page 1.
     */
    private int iPage=1;
    /**
     * These "" starting values are replaced in onCreate by getStringExtra, which returns null for
     * a missing extra, so sGoodslist checks them for null before sending them.
     */
    private String sNeixing="";//内型 列表
    private String sKeyword="";//搜索
    private String sGoods_two_type_id="";//商品子分类
    private String sHint="";

    @BindView(R.id.tv_splb_query)
    TextView tvSplbQuery;

    /**
     * Tab order matters: RecycleAdapterDome_Sx treats index 0 and 1 as option lists (sType "1" and
     * "2") and index 2 and 3 as sort orders (sOrdertype "2" and "3"). The length also sets the
     * span count of the tab grid.
     */
    private String[] sx_name = new String[]{"风格", "材质", "销量", "价格"};
    private RecycleAdapterDome_Sx recycleAdapterDome_sx;
    /**
     * The same list object is held by RecycleAdapterDome_Sx and rewritten by
     * RecycleAdapterDome_Lbsx; each map has "name" and "cb". After tab_data, rows are only
     * replaced with set, never added or removed, so indexes 0 to 3 stay fixed.
     */
    ArrayList<HashMap<String, String>> mylist_sx;
    /**
     * Set just before sFengge is called; it is sent as the request type and later read by
     * RecycleAdapterDome_Lbsx to choose whether a picked option fills sFengge ("1") or sCaizhi
     * (any other value).
     */
    private String sType="";//类型 1风格 2材质
    /**
     * These three start as "" and are only assigned non-null strings, so sGoodslist can call
     * equals on them without a null check; "" means the parameter is left out of the request.
     */
    private String sFengge="";//风格id
    private String sCaizhi="";//材质id
    private String sOrdertype="";//排序方式
    private String sShangjia_id = "";//商家id
    /**
     * Created on first use by getQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag needs API 23, so older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.white);//顶部沉浸式变色
        }
        setContentView(R.layout.activity_splb);//加载布局
        // Must run after setContentView so the @BindView fields are found in the inflated layout;
        // they are null before this call.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty string when no user is stored; sent as user_id on the list and detail requests.
        sUser_Id = pref.getString("user_id", "");//登陆id

        sNeixing = getIntent().getStringExtra("neixing");//内型
        sKeyword = getIntent().getStringExtra("keyword");//搜索框内容
        sGoods_two_type_id = getIntent().getStringExtra("goods_two_type_id");//商品子分类
        sHint = getIntent().getStringExtra("hint");//提示文本
        sShangjia_id = getIntent().getStringExtra("shangjia_id");//商家id（店铺内搜索、店铺分类）

        // When both extras are present the keyword wins because it is set last; with neither, the
        // layout's own text stays.
        if(sHint!=null){
            tvSplbQuery.setText(sHint);
        }
        if(sKeyword!=null){
            tvSplbQuery.setText(sKeyword);
        }

        // The list request only gets queued here and answers later, while tab_data builds the tab
        // row at once, so the tabs appear before the products.
        sGoodslist();//商品列表
        tab_data();
    }

    /**
     * Lazy creation lets all requests on this screen share one queue; after onDestroy clears it, a
     * later call would build a new one.
     */
    private RequestQueue getQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        return mQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers and drops the reference before the activity is torn down.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_splb_back, R.id.ll_splb_query, R.id.ll_splb_lbsx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_splb_back:
                finish();
                break;
            case R.id.ll_splb_query:
                Intent intent = new Intent(SplbActivity.this, QueryActivity.class);
                // Passes the merchant id on to the search screen, so a search from a shop's list
                // stays in that shop.
                intent.putExtra("id",sShangjia_id);//商家id
                startActivity(intent);
                break;
            case R.id.ll_splb_lbsx:
                // Tapping the overlay container only hides the option list; no filter changes and
                // nothing reloads.
                llSplbLbsx.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds one row per sx_name entry, all with cb "0", and lays them out in a vertical staggered
     * grid whose span count equals the number of tabs, so all four sit on a single line.
     */
    private void tab_data() {
        mylist_sx = new ArrayList<>();
        for (int i = 0; i < sx_name.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", sx_name[i]);
            map.put("cb", "0");
            mylist_sx.add(map);

        }
        recycleAdapterDome_sx = new RecycleAdapterDome_Sx(this, mylist_sx);
        recycleAdapterDome_sx.setHasStableIds(true);
        rvSplbSx.setAdapter(recycleAdapterDome_sx);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(sx_name.length, StaggeredGridLayoutManager.VERTICAL);
        rvSplbSx.setLayoutManager(staggeredGridLayoutManager);

    }

    //风格列表（全部属性）

    private void sFengge() {
        // Loads the selectable options for the current sType and shows them in the overlay; any
        // earlier loading dialog is dismissed before the new one is shown.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sFengge;
        // One request queue is shared by the screen's calls.
        RequestQueue queue = getQueue();

        Map<String, String> paramsa = new HashMap<>();
        // sType must already be set; RecycleAdapterDome_Sx assigns "1" or "2" right before calling
        // this method.
        paramsa.put("type", sType);//（类型 1风格 2材质 ）

        // The map becomes the JSON request body, so each entry is sent as a string field.
        JSONObject paramss = new JSONObject(paramsa);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String responses = response.toString();
                System.out.println(responses);
                try {
                    JSONObject responseobj = new JSONObject(responses);//服务器
                    String msg = responseobj.getString("msg");////信息
                    int code = responseobj.getInt("code");
                    // A code of 0 or below shows nothing here: unlike sGoodslist, this branch has
                    // no else hint.
                    if (code > 0) {

                        // Each item needs both id and name; a missing key throws JSONException,
                        // which skips the rest, so the overlay stays hidden and keeps its earlier
                        // options.
                        JSONArray array = responseobj.getJSONArray("data");
                        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");


                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);//风格id
                            map.put("name",name);//风格名字
                            mylist.add(map);
                        }
                        // The overlay becomes visible only after every item parsed, and a new
                        // adapter replaces any earlier option list each time.
                        llSplbLbsx.setVisibility(View.VISIBLE);//显示风格列表（全部属性）
                        RecycleAdapterDome_Lbsx recycleAdapterDome = new RecycleAdapterDome_Lbsx(SplbActivity.this, mylist);
                        recycleAdapterDome.setHasStableIds(true);
                        rvSplbLbsx.setAdapter(recycleAdapterDome);

                        // One column, so the options are listed one per row.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        rvSplbLbsx.setLayoutManager(staggeredGridLayoutManager);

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
                // The dialog is hidden first, then the error type is mapped to a hint.
                error(error);//返回错误
            }
        });
        queue.add(jsonObjectRequest);
    }


    //商品列表

    private void sGoodslist() {
        // Sends every active filter from the fields and replaces the product grid with the result.
        // Example: after tapping the price tab with only a keyword extra, the body holds quyu,
        // keyword, ordertype "3", page "1" and user_id.
        hideDialogin();
         dialogin("");
        String url = Api.sUrl + Api.sGoodslist;
        RequestQueue queue = getQueue();

        Map<String, String> paramsa = new HashMap<>();
        // The area is read from a static field of ShouyeFragment at request time, so the value it
        // holds when the list loads is what gets sent.
        paramsa.put("quyu",ShouyeFragment.sQyyu);//区域
        // The merchant id is sent only when non-null and non-empty, so an empty extra leaves the
        // parameter out.
        if(sShangjia_id!=null && !(sShangjia_id.equals(""))){
            paramsa.put("shangjia_id",sShangjia_id);//商家id
        }
        // Missing extras (null) are left out, but an extra that is an empty string is still sent.
        if(sNeixing!=null){
            paramsa.put("neixing",sNeixing);
        }//内型
        if(sKeyword!=null){
            paramsa.put("keyword",sKeyword);
        }//商品名字（商铺搜索）
        if(sGoods_two_type_id!=null){
            paramsa.put("goods_two_type_id",sGoods_two_type_id);
        }//商品子分类
        // Picking an option clears sOrdertype and the sales and price tabs clear both ids, so an
        // option id and a sort order are never sent together.
        if(!(sFengge.equals(""))){
            paramsa.put("fengge",sFengge);
        }//风格id
        if(!(sCaizhi.equals(""))){
            paramsa.put("caizhi",sCaizhi);
        }//材质id
        if(!(sOrdertype.equals(""))){
            paramsa.put("ordertype",sOrdertype);//排序方式（2销量 3价格）
        }
        paramsa.put("page",String.valueOf(iPage));//页码
        paramsa.put("user_id",sUser_Id);//登陆id
        JSONObject paramss = new JSONObject(paramsa);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String responses = response.toString();
                System.out.println(responses);
                try {
                    JSONObject responseobj = new JSONObject(responses);//服务器
                    String msg = responseobj.getString("msg");////信息
                    int code = responseobj.getInt("code");
                    if (code > 0) {

                        // A parse failure on any item skips the whole update and leaves the
                        // previous grid in place.
                        JSONArray array = responseobj.getJSONArray("data");
                        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String view_count = jsonObject.getString("view_count");
                            String price = jsonObject.getString("price");
                            String name = jsonObject.getString("name");
                            String logo = jsonObject.getString("logo");
                            String guishu_id = jsonObject.getString("guishu_id");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("view_count",view_count);
                            map.put("price",price);
                            map.put("name",name);
                            map.put("logo",logo);
                            map.put("guishu_id",guishu_id);//所属商家id
                            mylist.add(map);
                        }

                        // Each successful load installs a new adapter, so results replace the grid
                        // instead of being appended; an empty data array gives an empty grid.
                        RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(SplbActivity.this, mylist);
                        recycleAdapterDome.setHasStableIds(true);
                        rvSplb.setAdapter(recycleAdapterDome);

                        // Two columns of product cards.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvSplb.setLayoutManager(staggeredGridLayoutManager);

                    } else {//系统弹框
                        // The server's msg is shown in a HintDialog with type 2, the same type the
                        // error hints use.
                        Hint(msg,2);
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
                error(error);//返回错误
            }
        });
        queue.add(jsonObjectRequest);
    }


    /*
    商品详情
    id 商品id
     */
    private void sGooddetail(String id,String guishu_id) {
        // Requests one product's detail and, on success, passes the whole raw response string to
        // SpxqActivity as the "data" extra, so that screen parses it itself; on failure a hint is
        // shown instead.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGooddetail;
        RequestQueue queue = getQueue();

        Map<String, String> paramsa = new HashMap<>();
        paramsa.put("good_id",id);
        paramsa.put("user_id",sUser_Id);//登陆id
        paramsa.put("guishu_id",guishu_id);//所属商家id
        JSONObject paramss = new JSONObject(paramsa);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String responses = response.toString();
                System.out.println(responses);
                try {
                    JSONObject responseobj = new JSONObject(responses);//服务器
                    String msg = responseobj.getString("msg");////信息
                    int code = responseobj.getInt("code");
                    if (code > 0) {
                            //商品详情页
                            Intent intent = new Intent(SplbActivity.this,SpxqActivity.class);
                            intent.putExtra("data",responses);
                            startActivity(intent);


                    } else {//系统弹框
                        Hint(msg,2);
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
                error(error);//返回错误
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Always builds a new LoadingDialog, so callers run hideDialogin first to dismiss the previous
     * one.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception while building or showing the dialog is caught and printed, so a hint that
     * cannot be shown does not propagate out of the Volley callback.
     */
    protected void Hint(String msg, int type) {

        try {
            HintDialog alertDialog;

            alertDialog = new HintDialog(this, R.style.dialog, msg, type, true);
            alertDialog.show();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {

            // Only these four Volley error types produce a hint; any other subtype is logged and
            // shows nothing. In Volley NoConnectionError extends NetworkError, so it gets the
            // network message.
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

    //商品行适配器
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        /**
         * Product rows built by sGoodslist with the keys id, view_count, price, name, logo and
         * guishu_id.
         */
        private ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        private View inflater;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.splb_x_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDome.MyViewHolder holder, int position) {
            // Values are shown as the strings received; the price is not formatted here.
            holder.tv_splb_price_item.setText(arrlist.get(position).get("price"));//价格
            holder.tv_splb_yuanjia_item.setText("浏览"+arrlist.get(position).get("view_count"));//浏览数量
            holder.tv_splb_name_item.setText(arrlist.get(position).get("name"));//商品名
            // The grey color fills the image while the logo loads and when it fails to load.
            Glide.with(SplbActivity.this)
                    .load(arrlist.get(position).get("logo"))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.color.hui999999)//占位的图片
                    .error(R.color.hui999999)
                    .into(holder.iv_splb_img_item);//商品图片

            // The listener is set on every bind so it uses this position's id and guishu_id; a tap
            // requests the detail first and opens the detail screen only if that request succeeds.
            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sGooddetail(arrlist.get(position).get("id"),arrlist.get(position).get("guishu_id"));//商品详情 id 商品id
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every row its own type, so
            // RecyclerView never reuses a holder across positions and creates one holder per
            // position.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_splb_item;
            ImageView iv_splb_img_item;//商品图片
            TextView tv_splb_name_item;//商品名
            TextView tv_splb_price_item;//价格
            TextView tv_splb_yuanjia_item;//浏览数量

            public MyViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder from splb_x_item.
                ll_splb_item = (LinearLayout) itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item = (ImageView) itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item = (TextView) itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item = (TextView) itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item = (TextView) itemView.findViewById(R.id.tv_splb_yuanjia_item);

            }

        }

    }

    //筛选属性
    public class RecycleAdapterDome_Sx extends RecyclerView.Adapter<RecycleAdapterDome_Sx.MyViewHolder> {
        /**
         * The same list object as the activity's mylist_sx, so set calls made anywhere are seen
         * here.
         */
        private ArrayList<HashMap<String, String>> mylist_sx;
        private Context context;
        private View inflater;

        public RecycleAdapterDome_Sx(Context context, ArrayList<HashMap<String, String>> mylist_sx) {
            this.context = context;
            this.mylist_sx = mylist_sx;
        }

        @Override
        public RecycleAdapterDome_Sx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.dpxq_sx_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDome_Sx.MyViewHolder holder, final int position) {
            //属性名字
            holder.tv_dpxq_sx_item_name.setText(mylist_sx.get(position).get("name"));
            // Every row must carry "cb", since equals is called on it; tab_data and each
            // replacement map set it. A "1" draws the tab black, anything else grey.
            if(mylist_sx.get(position).get("cb").equals("1")){//cb: 1选中 0未选中
                holder.tv_dpxq_sx_item_name.setTextColor(holder.tv_dpxq_sx_item_name.getResources().getColor(R.color.black));
            }else {
                holder.tv_dpxq_sx_item_name.setTextColor(holder.tv_dpxq_sx_item_name.getResources().getColor(R.color.hui666666));
            }
            holder.tv_dpxq_sx_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tabs 0 and 1 only fetch options here; their cb changes later, when an option
                    // is picked. The list is still reloaded below with the unchanged filters.
                    if(position==0){//风格
                        sType="1";
                        sFengge();//风格列表（全部属性）Type 类型 1风格 2材质
                    }else if(position==1){//材质
                        sType="2";
                        sFengge();//风格列表（全部属性）Type 类型 1风格 2材质
                    }else if(position==2){//销量
                        sFengge="";
                        sCaizhi="";
                        HashMap<String, String> mapfg = new HashMap<>();
                        mapfg.put("name","风格");
                        mapfg.put("cb","0");
                        mylist_sx.set(0,mapfg);

                        HashMap<String, String> mapcz = new HashMap<>();
                        mapcz.put("name","材质");
                        mapcz.put("cb","0");
                        mylist_sx.set(1,mapcz);

                        HashMap<String, String> mapx = new HashMap<>();
                        mapx.put("name","销量");
                        mapx.put("cb","1");
                        mylist_sx.set(2,mapx);

                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("name","价格");
                        maps.put("cb","0");
                        mylist_sx.set(3,maps);//cb: 1选中 0未选中
                        // Matches the ordertype note in sGoodslist, where 2 orders by this tab.
                        sOrdertype = "2";
                        llSplbLbsx.setVisibility(View.GONE);//影藏风格弹框（全部属性）
                    }else if(position==3){//价格
                        sFengge="";
                        sCaizhi="";
                        HashMap<String, String> mapf = new HashMap<>();
                        mapf.put("name","风格");
                        mapf.put("cb","0");
                        mylist_sx.set(0,mapf);

                        HashMap<String, String> mapz = new HashMap<>();
                        mapz.put("name","材质");
                        mapz.put("cb","0");
                        mylist_sx.set(1,mapz);

                        HashMap<String, String> mapd = new HashMap<>();
                        mapd.put("name","销量");
                        mapd.put("cb","0");
                        mylist_sx.set(2,mapd);

                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("name","价格");
                        maps.put("cb","1");
                        mylist_sx.set(3,maps);//cb: 1选中 0未选中
                        sOrdertype = "3";
                        llSplbLbsx.setVisibility(View.GONE);//影藏风格弹框（全部属性）
                    }
                    // Redraws every tab from mylist_sx, then reloads the products using the
                    // updated fields.
                    recycleAdapterDome_sx.notifyDataSetChanged();
                    sGoodslist();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mylist_sx.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so tab holders are never shared between
            // positions.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_dpxq_sx_item;//属性图片
            TextView tv_dpxq_sx_item_name;//属性名字
            LinearLayout ll_dpxq_sx_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_dpxq_sx_item = (LinearLayout)itemView.findViewById(R.id.ll_dpxq_sx_item) ;
                iv_dpxq_sx_item = (ImageView) itemView.findViewById(R.id.iv_dpxq_sx_item);
                tv_dpxq_sx_item_name = (TextView) itemView.findViewById(R.id.tv_dpxq_sx_item_name);

            }

        }

    }

    //风格列表（全部属性）
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        private View inflater;

        public RecycleAdapterDome_Lbsx(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Rows hold the id and name returned by sFengge.
            holder.tv_lv_dialog_name.setText(arrlist.get(position).get("name"));//风格名称
            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses sType from the last tab tapped: with "1" the picked name replaces tab
                    // 0's label and its id goes to sFengge, otherwise tab 1 and sCaizhi. The other
                    // option id keeps its value, so both can be sent together.
                    if(sType.equals("1")){//1风格 2材质
                        HashMap<String, String> mapf = new HashMap<>();
                        mapf.put("name",arrlist.get(position).get("name"));//风格名字或者材质名字
                        mapf.put("cb","1");
                        mylist_sx.set(0,mapf);
                        sFengge = arrlist.get(position).get("id");//风格id
                    }else {
                        HashMap<String, String> mapz = new HashMap<>();
                        mapz.put("name",arrlist.get(position).get("name"));
                        mapz.put("cb","1");
                        sCaizhi = arrlist.get(position).get("id");//材质id
                        mylist_sx.set(1,mapz);
                    }
                    // Both sort tabs are unmarked and sOrdertype cleared, because an option filter
                    // and a sort order are not combined.
                    HashMap<String, String> mapd = new HashMap<>();
                    mapd.put("name","销量");
                    mapd.put("cb","0");
                    mylist_sx.set(2,mapd);

                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("name","价格");
                    maps.put("cb","0");
                    mylist_sx.set(3,maps);

                    sOrdertype="";//默认

                    // The reload is only queued here, so hiding the overlay and redrawing the tabs
                    // afterwards happen without waiting for the response.
                    sGoodslist();//搜索
                    llSplbLbsx.setVisibility(View.GONE);//影藏风格弹框（全部属性）
                    recycleAdapterDome_sx.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Same per-position view type as the other adapters, so option holders are not reused
            // across positions.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_lv_dialog_name;//风格名称

            public MyViewHolder(View v) {
                super(v);
                // The single text view is both the label and the click target for picking an
                // option.
                tv_lv_dialog_name = (TextView) v.findViewById(R.id.tv_lv_dialog_name);

            }
        }

    }

}
