/*
 * Shows a logistics-merchant search screen that posts the current filters to one endpoint and
 * lists the returned merchants in a two-column grid. The filters live in string fields: the
 * keyword, the start and end points taken from the launching intent, the service type, and a sort
 * key with its value. onCreate reads the intent, runs a first search and builds the two-row
 * service-type panel. Later clicks on the search button, the sales or price tab or a panel row
 * rewrite some of those fields and call sLogisticscentrelist again. Each response rebuilds the
 * merchant adapter; each merchant row nests a three-column tag list and opens WldpActivity with
 * the merchant id and name.
 */
package com.example.lianka.wlsc_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.data.WlscData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields below are the whole search state; each action changes some of them and then
 * calls sLogisticscentrelist, which reads all of them as they are at that moment.
 */
public class SousuowuliuActivity extends AppCompatActivity {
    private static final String TAG = SousuowuliuActivity.class.getSimpleName();
    @BindView(R.id.iv_sswl_back)
    ImageView ivSswlBack;
    @BindView(R.id.ll_sswl_query)
    LinearLayout llSswlQuery;
    @BindView(R.id.et_sswl_query)
    EditText etSswlQuery;
    @BindView(R.id.tv_sswl_query)
    TextView tvSswlQuery;
    @BindView(R.id.ll_sswl_wlsx)
    LinearLayout llSswlWlsx;
    @BindView(R.id.tv_sswl_wlsx)
    TextView tvSswlWlsx;
    @BindView(R.id.iv_sswl_bj)
    ImageView ivSswlBj;
    @BindView(R.id.ll_sswl_xl)
    LinearLayout llSswlXl;
    @BindView(R.id.tv_sswl_xl)
    TextView tvSswlXl;
    @BindView(R.id.ll_sswl_jj)
    LinearLayout llSswlJj;
    @BindView(R.id.tv_sswl_jj)
    TextView tvSswlJj;
    @BindView(R.id.rv_sswl_lbsx)
    RecyclerView rvSswlLbsx;
    @BindView(R.id.ll_sswl_lbsx)
    LinearLayout llSswlLbsx;
    @BindView(R.id.rv_sswl)
    RecyclerView rvSswl;
    @BindView(R.id.ll_sswl_zs)
    LinearLayout llSswlZs;
    @BindView(R.id.tv_sswl_qd)
    TextView tvSswlQd;
    @BindView(R.id.tv_sswl_zd)
    TextView tvSswlZd;
    /**
     * Stays empty until a panel row is clicked; the search, sales and price actions reset it to
     * "", so it is only sent right after a type pick.
     */
    private String sService_type = "";       //服务类型(物流1/三包物流2)
    /**
     * Updated on every edit by the TextWatcher but sent only when a search runs; the type, sales
     * and price actions keep it, so a typed keyword also filters those requests.
     */
    private String sSearch = "";             //搜索关键字
    /**
     * Null when the intent has no "emit" extra; onCreate uses that null to choose between the
     * route banner and the search bar.
     */
    private String sEmit = "";               //起点关键词
    private String sGoal = "";               //终点关键词
    /**
     * Either "" or "1"; a type pick or a search clears it, so the sort key is dropped from the
     * next request.
     */
    private String sSales_volume = "";       //销量1降序
    /**
     * Only sent when sSales_volume is non-empty, so its value matters only after the sales or
     * price tab.
     */
    private String sSort = "sales_volume";   //排序键: 销量 sales_volume / 价格 price
    LoadingDialog loadingDialog;
    private RequestQueue requestQueue;
    private SharedPreferences pref;
    /**
     * Read once with "" as the default and added to every request body.
     */
    private String sUser_Id;
    /**
     * Panel row i shows wllx[i] and sends service type i+1, so the first label maps to "1" and the
     * second to "2".
     */
    private String[] wllx = {"物流", "三包物流"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status-bar flag exists only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            StatusBarUtil.setStatusBarColor(SousuowuliuActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_sousuowuliu);
        // Must run before any @BindView field is touched, including those used by the first
        // search's callback.
        ButterKnife.bind(this);
        //SharedPreferences
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Read before the first search, which puts this value into its request body.
        sUser_Id = pref.getString("user_id", "");
        //接收起点搜索关键词
        sEmit = getIntent().getStringExtra("emit");
        //接收终点搜索关键词
        sGoal = getIntent().getStringExtra("goal");
        //物流商城搜索
        sLogisticscentrelist();
        // The first search has already been queued with the intent's points; a null emit means no
        // route was passed, so the keyword bar is shown instead of the start and end banner.
        if (sEmit == null) {
            //隐藏路线资讯
            llSswlZs.setVisibility(View.GONE);
            //显示搜索栏
            llSswlQuery.setVisibility(View.VISIBLE);
        } else {
            //显示起点
            tvSswlQd.setText(sEmit);
            //显示终点
            tvSswlZd.setText(sGoal);
            //显示路线资讯
            llSswlZs.setVisibility(View.VISIBLE);
            //隐藏搜索栏
            llSswlQuery.setVisibility(View.GONE);
        }
        //物流类型
        ArrayList<HashMap<String, String>> arrlist = new ArrayList<>();
        // Each map stores the index as "id" and the label as "name"; the panel adapter reads only
        // "name" and uses the row position for the service type.
        for (int i = 0; i < wllx.length; i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", String.valueOf(i));
            hashMap.put("name", wllx[i]);
            arrlist.add(hashMap);
        }
        RecycleAdapterDome_Lbsx recycleAdapterDome_Lbsx = new RecycleAdapterDome_Lbsx(SousuowuliuActivity.this, arrlist);
        //设置Item增加、移除动画
        recycleAdapterDome_Lbsx.setHasStableIds(true);
        rvSswlLbsx.setAdapter(recycleAdapterDome_Lbsx);
        //设置布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // A single-column staggered grid lays the panel out as a plain vertical list.
        rvSswlLbsx.setLayoutManager(layoutManager);
        //搜索监听事件
        etSswlQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //关键词
                sSearch = s.toString();
                // The search button shows only while the box has text; clearing the box sets
                // sSearch to "", so later requests drop the keyword.
                if (s.length() > 0) {
                    tvSswlQuery.setVisibility(View.VISIBLE);
                } else {
                    tvSswlQuery.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The queue is created lazily by the first search, hence the null check; stop halts its
        // dispatchers so queued requests are no longer processed once the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    //物流商城搜索
    private void sLogisticscentrelist() {
        // Any dialog still shown is dismissed before a new one is made, because loadingDialog
        // keeps only the latest instance.
        hideDialogin();
        dialogin("");
        String sSearchUrl = Api.sUrl + Api.sLogisticscentrelist;
        // One request queue is created on the first search and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue sNewRequestQueue = requestQueue;
        // Each filter is added only when non-empty, so the server sees the key absent rather than
        // an empty value.
        Map<String, String> stringMap = new HashMap<>();
        //起点关键词
        if (sEmit != null && !sEmit.equals("")) {
            stringMap.put("emit", sEmit);
        }
        //终点关键词
        if (sGoal != null && !sGoal.equals("")) {
            stringMap.put("goal", sGoal);
        }
        //服务类型(物流1/三包物流2)
        if (!sService_type.equals("")) {
            stringMap.put("service_type", sService_type);
        }
        //搜索关键字
        if (!sSearch.equals("")) {
            stringMap.put("search", sSearch);
        }
        //销量1降序 或 价格
        if (!sSales_volume.equals("")) {
            // A type pick clears sSales_volume and the sales and price tabs clear sService_type,
            // so a sort key and service_type never travel in the same request.
            stringMap.put(sSort, sSales_volume);
        }
        //用户Id
        stringMap.put("user_id", sUser_Id);
        // The body holds only the non-empty filters plus user_id. For example, a sales sort with
        // no keyword sends {"sales_volume":"1","user_id":...}, a price sort {"price":"1",...}.
        JSONObject object = new JSONObject(stringMap);
        // POST with the map as the JSON body; Volley delivers both callbacks on the main thread,
        // and each one first dismisses the loading dialog.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sSearchUrl, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        final String sReserve = response.toString();
                        System.out.println(sReserve);
                        try {
                            // The response is turned back into a string and parsed again; a
                            // JSONException from any missing field is caught below, leaving the
                            // previous results on screen.
                            JSONObject jsonObject = new JSONObject(sReserve);
                            String sMsg = jsonObject.getString("msg");
                            int iCode = jsonObject.getInt("code");
                            // A positive code marks success; zero or a negative code shows the
                            // server's msg in a hint dialog instead.
                            if (iCode > 0) {
                                JSONObject object1 = new JSONObject(sReserve).getJSONObject("data");
                                // Each entry must hold id, shangjianame, service_type, logo,
                                // service_type_name and a type array; if one is absent the getter
                                // throws and the whole list is skipped.
                                JSONArray recommendstore = object1.getJSONArray("recommendstore");
                                List<WlscData> wlscList = new ArrayList<>();
                                for (int i = 0; i < recommendstore.length(); i++) {
                                    JSONObject store = recommendstore.getJSONObject(i);
                                    String sId = store.getString("id");
                                    String sShangjianame = store.getString("shangjianame");
                                    // This local shadows the field of the same name, so parsing
                                    // never changes the service-type filter.
                                    String sService_type = store.getString("service_type");
                                    String sLogo = store.getString("logo");
                                    String sService_type_name = store.getString("service_type_name");
                                    JSONArray array = store.getJSONArray("type");
                                    WlscData wlscData = new WlscData();
                                    // Each element's toString form is appended to this merchant's
                                    // tag list, in server order.
                                    for (int j = 0; j < array.length(); j++) {
                                        String s = array.get(j).toString();
                                        wlscData.type.add(s);
                                    }
                                    wlscData.id = sId;
                                    wlscData.shangjianame = sShangjianame;
                                    wlscData.service_type = sService_type;
                                    wlscData.logo = sLogo;
                                    wlscData.service_type_name = sService_type_name;
                                    wlscList.add(wlscData);
                                }
                                // Every successful search installs a new adapter and a two-column
                                // layout manager, so results replace the old grid rather than
                                // merging; an empty recommendstore leaves it empty.
                                RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(SousuowuliuActivity.this, wlscList);
                                //设置Item增加、移除动画
                                recycleAdapterDome.setHasStableIds(true);
                                rvSswl.setAdapter(recycleAdapterDome);
                                //设置布局管理器
                                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                rvSswl.setLayoutManager(layoutManager);
                            } else {
                                Hint(sMsg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logged after the try block, so it appears whether parsing succeeded or
                        // failed.
                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Volley errors go to error(), which maps some of them to a hint.
                error(error);
            }
        });
        sNewRequestQueue.add(request);
    }

    /**
     * The back, panel-open and panel-close cases change only the UI; the search button, sales tab
     * and price tab reset filters and search again.
     */
    @OnClick({R.id.iv_sswl_bj, R.id.ll_sswl_query, R.id.iv_sswl_back, R.id.ll_sswl_wlsx, R.id.ll_sswl_lbsx, R.id.ll_sswl_xl, R.id.ll_sswl_jj, R.id.tv_sswl_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sswl_back:
                finish();
                break;
            // Searches with the keyword only; sSort keeps its last value but is not sent while
            // sSales_volume is "".
            case R.id.tv_sswl_query:
                //物流类型
                tvSswlWlsx.setText("物流类型");
                //服务类型(物流1/三包物流2)
                sService_type = "";
                //销量1降序
                sSales_volume ="";
                sLogisticscentrelist();
                break;
            case R.id.ll_sswl_wlsx:
                // The type tab only opens the panel; the request runs when a row inside it is
                // clicked.
                llSswlLbsx.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sswl_lbsx:
                // Tapping the panel's own container closes it without searching.
                llSswlLbsx.setVisibility(View.GONE);
                break;
            // Sales tab: clears the type, sorts by sales_volume "1" and turns this tab black and
            // the others grey; unlike the price tab it leaves the panel's visibility as it is.
            case R.id.ll_sswl_xl:
                //物流类型
                tvSswlWlsx.setText("物流类型");
                //服务类型(物流1/三包物流2)
                sService_type = "";
                //销量1降序
                sSales_volume ="1";
                sSort = "sales_volume";
                tvSswlWlsx.setTextColor(tvSswlWlsx.getResources().getColor(R.color.hui656565));
                tvSswlXl.setTextColor(tvSswlXl.getResources().getColor(R.color.black));
                tvSswlJj.setTextColor(tvSswlJj.getResources().getColor(R.color.hui656565));
                sLogisticscentrelist();
                break;
            // Closes the type panel as well. The request sends price="1", as WldpActivity's price
            // tab does.
            case R.id.ll_sswl_jj:
                //物流类型
                tvSswlWlsx.setText("物流类型");
                //服务类型(物流1/三包物流2)
                sService_type = "";
                //价格
                sSales_volume ="1";
                // Switching the key means the next body carries "price" instead of "sales_volume"
                // with the same value "1".
                sSort = "price";
                llSswlLbsx.setVisibility(View.GONE);
                tvSswlWlsx.setTextColor(tvSswlWlsx.getResources().getColor(R.color.hui656565));
                tvSswlXl.setTextColor(tvSswlXl.getResources().getColor(R.color.hui656565));
                tvSswlJj.setTextColor(tvSswlJj.getResources().getColor(R.color.black));
                sLogisticscentrelist();
                break;
        }
    }

    //加载对话框
    private void dialogin(String sInformat) {
        // Creates a fresh dialog on each call; every search pairs it with hideDialogin at its
        // start and in both callbacks.
        loadingDialog = new LoadingDialog(SousuowuliuActivity.this, R.style.dialog, sInformat, 3);
        loadingDialog.show();
    }

    //取消加载框
    private void hideDialogin() {
        // loadingDialog is null until the first dialogin call.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    //自定义提示框
    protected void Hint(String sInfFormat, int iState) {
        try {
            // Any exception while building or showing the hint is printed and swallowed, so the
            // response callback still finishes.
            HintDialog builder = new HintDialog(SousuowuliuActivity.this, R.style.dialog, sInfFormat, iState, true);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求错误提示
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        // Only timeout, server, network and parse errors show a hint; any other VolleyError type
        // is just logged.
        if (error != null) {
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

    //物流类型
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder> {
        private Context context;
        private View inflater;
        /**
         * One map per panel row, built in onCreate from wllx.
         */
        private ArrayList<HashMap<String, String>> arrlist;

        //构造函数
        public RecycleAdapterDome_Lbsx(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public RecycleAdapterDome_Lbsx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //为item绑定布局
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDome_Lbsx.MyViewHolder holder, final int position) {
            holder.tv_lv_dialog_name.setText(arrlist.get(position).get("name"));
            // A click picks service type position+1, clears the sort, searches, closes the panel,
            // and shows the chosen label in black on the type tab with the sales and price tabs
            // grey.
            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //销量1降序
                    sSales_volume = "";
                    //服务类型(物流1/三包物流2)
                    sService_type = String.valueOf(position+1);
                    sLogisticscentrelist();
                    //隐藏物流类型
                    llSswlLbsx.setVisibility(View.GONE);
                    //显示物流类型
                    tvSswlWlsx.setText(arrlist.get(position).get("name"));
                    tvSswlWlsx.setTextColor(tvSswlWlsx.getResources().getColor(R.color.black));
                    tvSswlXl.setTextColor(tvSswlXl.getResources().getColor(R.color.hui656565));
                    tvSswlJj.setTextColor(tvSswlJj.getResources().getColor(R.color.hui656565));
                }
            });
        }

        /**
         * Returning the position gives each row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        //自定义ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_lv_dialog_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lv_dialog_name = (TextView) itemView.findViewById(R.id.tv_lv_dialog_name);
            }
        }
    }

    //物流商家列表
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        /**
         * The merchants parsed from one response; this adapter is replaced on the next search.
         */
        private List<WlscData> list;

        //构造函数
        public RecycleAdapterDome(Context context, List<WlscData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //为item绑定布局
            inflater = LayoutInflater.from(context).inflate(R.layout.wlsc_x_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(final RecycleAdapterDome.MyViewHolder holder, final int position) {
            // Glide loads the logo as a bitmap; a grey color fills the view while loading and on
            // failure, and dontAnimate skips the fade on rebinds.
            Glide.with(SousuowuliuActivity.this).load(list.get(position).logo).asBitmap().
                    placeholder(R.color.hui999999).error(R.color.hui999999).
                    dontAnimate().into(holder.iv_wlsc_logo_item);
            holder.tv_wlsc_name_item.setText(list.get(position).shangjianame);
            holder.tv_wlsc_service_type_item.setText(list.get(position).service_type_name);
            // Opens the merchant page with its id and shangjianame as extras; position is captured
            // when the row is bound.
            holder.ll_wlsc_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SousuowuliuActivity.this, WldpActivity.class);
                    intent.putExtra("id", list.get(position).id);
                    intent.putExtra("shangjianame", list.get(position).shangjianame);
                    startActivity(intent);
                }
            });
            // Every bind builds a new tag adapter and a three-column grid from this merchant's
            // type list.
            ArrayList<String> dataList = list.get(position).type;
            RecycleAdapterDome_Type wlsc_type = new RecycleAdapterDome_Type(SousuowuliuActivity.this, dataList);
            //设置Item增加、移除动画
            wlsc_type.setHasStableIds(true);
            holder.rv_wlsc_type_item.setAdapter(wlsc_type);
            //设置布局管理器
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            holder.rv_wlsc_type_item.setLayoutManager(layoutManager);
        }

        @Override
        public int getItemViewType(int position) {
            // As in the panel adapter, each position is its own view type.
            return position;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        //自定义ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_wlsc_logo_item;
            TextView tv_wlsc_name_item, tv_wlsc_service_type_item;
            RecyclerView rv_wlsc_type_item;
            LinearLayout ll_wlsc_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_wlsc_item = (LinearLayout) itemView.findViewById(R.id.ll_wlsc_item);
                iv_wlsc_logo_item = (ImageView) itemView.findViewById(R.id.iv_wlsc_logo_item);
                tv_wlsc_name_item = (TextView) itemView.findViewById(R.id.tv_wlsc_name_item);
                tv_wlsc_service_type_item = (TextView) itemView.findViewById(R.id.tv_wlsc_service_type_item);
                rv_wlsc_type_item = (RecyclerView) itemView.findViewById(R.id.rv_wlsc_type_item);
            }
        }
    }

    //物流类型标签列表
    public class RecycleAdapterDome_Type extends RecyclerView.Adapter<RecycleAdapterDome_Type.MyViewHolder> {
        private Context context;
        private View inflater;
        /**
         * The merchant's tag strings, shared with its WlscData rather than copied here.
         */
        private ArrayList<String> arrayList;

        //构造函数
        public RecycleAdapterDome_Type(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public RecycleAdapterDome_Type.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //为item绑定布局
            inflater = LayoutInflater.from(context).inflate(R.layout.wlsc_type_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(final RecycleAdapterDome_Type.MyViewHolder holder, final int position) {
            // Each tag string is shown as received in the type array.
            holder.tv_wlsc_type_item.setText(arrayList.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A merchant with an empty type array shows an empty tag grid.
            return arrayList.size();
        }

        //自定义ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_wlsc_type_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_wlsc_type_item = (TextView) itemView.findViewById(R.id.tv_wlsc_type_item);
            }
        }
    }
}
