/*
 * Shows the signed-in user's orders, filtered by a store type and an order-state tab, and lets the
 * user act on each order. The two selectors and the refresh and load-more gestures change the
 * shared fields iType, iPosition and iPage, then call sOrderlist. sOrderlist posts those fields to
 * the server and either rebuilds mList (page 1) or appends to it. Each order row nests its goods
 * list and has buttons whose action follows from the label chosen for the order's state: cancel,
 * pay, confirm receipt, remind shipping, review or change address. Every request goes through one
 * lazily created Volley queue, shows a loading dialog first, and reports transport failures
 * through error and Hint.
 */
package com.example.lianka.wddd_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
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
import com.example.lianka.activity.ZffsActivity;
import com.example.lianka.data.PinglunData;
import com.example.lianka.data.WdddData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.shezhi_activity.ShouhuodizhiActivity;
import com.example.lianka.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four inner adapters are non-static classes, so they read and write this activity's paging
 * fields and call its request methods directly.
 */
public class WdddActivity extends AppCompatActivity {

    private static final String TAG = WdddActivity.class.getSimpleName();

    @BindView(R.id.iv_wddd_back)
    ImageView ivWdddBack;
    @BindView(R.id.iv_wddd_query)
    ImageView ivWdddQuery;
    @BindView(R.id.rv_wddd_hint)
    RecyclerView rvWdddHint;
    @BindView(R.id.rv_wddd)
    RecyclerView rvWddd;
    @BindView(R.id.tv_wddd_hint)
    TextView tvWdddHint;
    @BindView(R.id.rv_wddd_type)
    RecyclerView rvWdddType;
    @BindView(R.id.ll_wddd_type)
    LinearLayout llWdddType;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    /**
     * Read once in onCreate from the default shared preferences. An absent key yields an empty
     * string, which is still sent as user_id in every request.
     */
    private String sUser_Id;
    private SharedPreferences pref;

    /**
     * Index of the selected state tab, sent by sOrderlist as "state". Because the field is static,
     * it keeps its value across instances of this activity in the same process, so a reopened
     * screen starts on the tab chosen last.
     */
    public static int iPosition = 0;
    /**
     * A label's index is the value sent as "state": "待发货" at index 2 is requested as state "2",
     * and "全部" at index 0 as state "0". Reordering the array changes what each tab requests.
     */
    private String[] tab_name = {"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * The tapped index plus one becomes iType, so index 2, "物流商城", gives type 3.
     */
    private String[] tab_name_type = {"奁卡商城", "本地商城", "物流商城", "礼品商城"};
    private int iType = 1; // 1 奁卡商城 2 本地商城 3 物流商城 4 礼品商城
    /**
     * Page for the next sOrderlist call. A value of 1 replaces the list and higher values append
     * to it. It is reset to 1 by every filter change, refresh, resume and successful cancel or
     * confirm.
     */
    private int iPage = 1;

    /**
     * Created on first use by getRequestQueue and stopped in onDestroy. Every request on this
     * screen shares it.
     */
    private RequestQueue requestQueue;

    private RecycleAdapterDome recycleAdapterDome;
    private RecycleAdapterDomeDp recycleAdapterDomeDp;

    /**
     * The order adapter holds this same list object. sOrderlist appends to it in place for later
     * pages, and on page 1 it swaps the list and a new adapter together, so both always refer to
     * one list.
     */
    private List<WdddData> mList;

    // 加载框
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above, the status bar gets dark icons on a white color and the layout
        // extends under it. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏的颜色，和你的app主题或者标题栏颜色设置一致就ok了
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_wddd);
        // Binding must run after setContentView and before any bound view, such as rvWdddType or
        // srlControl below, is touched.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        tab_data();

        // Store-type panel: a one-column vertical list of the four labels in tab_name_type.
        RecycleAdapterDome_Lbsx recycleAdapterDome_lbsx = new RecycleAdapterDome_Lbsx(this, tab_name_type);
        recycleAdapterDome_lbsx.setHasStableIds(true);
        rvWdddType.setAdapter(recycleAdapterDome_lbsx);
        StaggeredGridLayoutManager layoutManager_qb = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvWdddType.setLayoutManager(layoutManager_qb);

        // This request is sent before mList and the order adapter exist. That works because the
        // response arrives later on the main thread, and a page-1 response creates its own list
        // and adapter anyway. onResume then sends a second page-1 request with the same filters.
        // Both pass the staleness check, and each page-1 response replaces the list, so rows are
        // not doubled.
        sOrderlist();

        // An empty list and adapter give the RecyclerView an adapter before the first response
        // arrives.
        mList = new ArrayList<>();
        recycleAdapterDomeDp = new RecycleAdapterDomeDp(this, mList);
        recycleAdapterDomeDp.setHasStableIds(true);
        rvWddd.setAdapter(recycleAdapterDomeDp);
        StaggeredGridLayoutManager layoutManager_dome = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvWddd.setLayoutManager(layoutManager_dome);

        smartRefresh();
    }

    /**
     * Tapping the hint label opens the store-type panel, and tapping the panel's own layout closes
     * it again. The query icon is bound but its case does nothing.
     */
    @OnClick({R.id.tv_wddd_hint, R.id.iv_wddd_back, R.id.ll_wddd_type, R.id.iv_wddd_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wddd_hint:
                llWdddType.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_wddd_back:
                finish();
                break;
            case R.id.ll_wddd_type:
                llWdddType.setVisibility(View.GONE);
                break;
            case R.id.iv_wddd_query:

                break;
        }
    }

    // 下拉刷新、上拉加载
    public void smartRefresh(){
        // 刷新
        srlControl.setOnRefreshListener(refreshLayout -> {
            // The gesture stays enabled, and the reload restarts from page 1, so the response both
            // closes the refresh indicator and rebuilds the list.
            srlControl.setEnableRefresh(true);
            iPage = 1;
            sOrderlist();
        });

        // 加载
        srlControl.setOnLoadMoreListener(refreshLayout -> {
            srlControl.setEnableLoadMore(true);
            // Load-more asks for the following page. If that request fails, the error listener
            // steps iPage back. For example, at page 2 a load-more sends page 3; on failure iPage
            // returns to 2, and the next load-more sends page 3 again.
            iPage++;
            sOrderlist();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example from the payment, address or review screens,
        // reloads from page 1 with the current filters.
        iPage = 1;
        sOrderlist();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers, so requests still queued are not processed
            // after the activity is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is built from the application context, so it holds no reference to this
            // activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    private void tab_data(){
        recycleAdapterDome = new RecycleAdapterDome(this, tab_name);
        recycleAdapterDome.setHasStableIds(true);
        rvWdddHint.setAdapter(recycleAdapterDome);
        // The span count equals the number of labels. With vertical orientation, the five tabs sit
        // side by side as five columns of a single row.
        StaggeredGridLayoutManager layoutManager_qb = new StaggeredGridLayoutManager(tab_name.length, StaggeredGridLayoutManager.VERTICAL);
        rvWdddHint.setLayoutManager(layoutManager_qb);
    }

    /**
     * Adapter for the row of state tabs. It highlights the tab at iPosition and reloads the orders
     * when another tab is tapped.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private String[] name;

        /**
         * Holds the tab's label, its underline and the separator drawn before it.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_tab_wddd_hint_item;
            TextView tv_tab_wddd_hint_item;
            TextView tv_tab_wddd_hint_item_xhx;
            TextView tv_tab_wddd_hint_item_jg;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_tab_wddd_hint_item_jg = itemView.findViewById(R.id.tv_tab_wddd_hint_item_jg);
                ll_tab_wddd_hint_item = itemView.findViewById(R.id.ll_tab_wddd_hint_item);
                tv_tab_wddd_hint_item = itemView.findViewById(R.id.tv_tab_wddd_hint_item);
                tv_tab_wddd_hint_item_xhx = itemView.findViewById(R.id.tv_tab_wddd_hint_item_xhx);
            }
        }

        public RecycleAdapterDome(Context context, String[] name) {
            this.context = context;
            this.name = name;
        }

        @NonNull
        @Override
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout is inflated with attachToRoot false because RecyclerView attaches item
            // views itself.
            inflater = LayoutInflater.from(context).inflate(R.layout.tab_wddd_hint_item, parent, false);
            RecycleAdapterDome.MyViewHolder holder = new RecycleAdapterDome.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecycleAdapterDome.MyViewHolder holder, int position) {
            // The first tab has no separator before it; every later tab shows one.
            if(position == 0){
                holder.tv_tab_wddd_hint_item_jg.setVisibility(View.GONE);
            }else{
                holder.tv_tab_wddd_hint_item_jg.setVisibility(View.VISIBLE);
            }
            holder.tv_tab_wddd_hint_item.setText(name[position]);
            // The selected tab gets the theme color and a visible underline. The others are gray,
            // and their underline is INVISIBLE rather than GONE, so it still takes its space and
            // the tabs do not shift.
            if(position == iPosition){
                holder.tv_tab_wddd_hint_item.setTextColor(holder.tv_tab_wddd_hint_item.getResources().getColor(R.color.theme));
                holder.tv_tab_wddd_hint_item_xhx.setVisibility(View.VISIBLE);
            }else {
                holder.tv_tab_wddd_hint_item.setTextColor(holder.tv_tab_wddd_hint_item.getResources().getColor(R.color.hui999999));
                holder.tv_tab_wddd_hint_item_xhx.setVisibility(View.INVISIBLE);
            }

            holder.ll_tab_wddd_hint_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click writes the shared static selection and redraws every tab so only one
                    // stays highlighted. It then restarts the list from page 1 for the new state.
                    iPosition = position;
                    notifyDataSetChanged();
                    iPage = 1;
                    sOrderlist();
                }
            });
        }

        @Override
        public int getItemCount() {
            return name.length;
        }

        /**
         * Each position reports its own view type, so RecyclerView never reuses one position's
         * holder for another position. The other three adapters do the same.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Adapter for the orders. Each row shows the merchant, a nested goods list, the total, a state
     * label, and action buttons whose visibility depends on the order state.
     */
    public class RecycleAdapterDomeDp extends RecyclerView.Adapter<RecycleAdapterDomeDp.MyViewHolder> {
        private Context context;
        private View inflater;
        private List<WdddData> mList;

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_wddd_dp_item;
            ImageView iv_wddd_dp_item_shangjia_logo;
            TextView tv_wddd_dp_item_shangjia_name;
            RecyclerView rv_wddd_dp_item;
            TextView tv_wddd_dp_item_num;
            TextView tv_wddd_dp_item_new_price;
            TextView tv_wddd_dp_item_coins;
            TextView tv_wddd_dp_item_qxdd;
            TextView tv_wddd_dp_item_tk;
            TextView tv_wddd_dp_item_xgdz;
            TextView tv_wddd_dp_item_type;
            TextView tv_wddd_dp_item_state;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_wddd_dp_item = itemView.findViewById(R.id.ll_wddd_dp_item);
                iv_wddd_dp_item_shangjia_logo = itemView.findViewById(R.id.iv_wddd_dp_item_shangjia_logo);
                tv_wddd_dp_item_shangjia_name = itemView.findViewById(R.id.tv_wddd_dp_item_shangjia_name);
                rv_wddd_dp_item = itemView.findViewById(R.id.rv_wddd_dp_item);
                tv_wddd_dp_item_num = itemView.findViewById(R.id.tv_wddd_dp_item_num);
                tv_wddd_dp_item_new_price = itemView.findViewById(R.id.tv_wddd_dp_item_new_price);
                tv_wddd_dp_item_coins = itemView.findViewById(R.id.tv_wddd_dp_item_coins);
                tv_wddd_dp_item_qxdd = itemView.findViewById(R.id.tv_wddd_dp_item_qxdd);
                tv_wddd_dp_item_tk = itemView.findViewById(R.id.tv_wddd_dp_item_tk);
                tv_wddd_dp_item_xgdz = itemView.findViewById(R.id.tv_wddd_dp_item_xgdz);
                tv_wddd_dp_item_type = itemView.findViewById(R.id.tv_wddd_dp_item_type);
                tv_wddd_dp_item_state = itemView.findViewById(R.id.tv_wddd_dp_item_state);
            }
        }

        /**
         * Keeps the caller's list by reference, so rows appended by sOrderlist appear after
         * notifyDataSetChanged.
         */
        public RecycleAdapterDomeDp(Context context, List<WdddData> mList) {
            this.context = context;
            this.mList = mList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.wddd_dp_item, parent, false);
            RecycleAdapterDomeDp.MyViewHolder holder = new RecycleAdapterDomeDp.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecycleAdapterDomeDp.MyViewHolder holder, int position) {
            holder.tv_wddd_dp_item_shangjia_name.setText(mList.get(position).shangjia_name);

            // A new nested adapter and layout manager are created on every bind, so a rebound row
            // shows the goods of the order now at that position.
            RecycleAdapterDome_sp recycleAdapterDome_sp = new RecycleAdapterDome_sp(WdddActivity.this, mList.get(position).list);
            recycleAdapterDome_sp.setHasStableIds(true);
            holder.rv_wddd_dp_item.setAdapter(recycleAdapterDome_sp);
            StaggeredGridLayoutManager layoutManager_dome = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            holder.rv_wddd_dp_item.setLayoutManager(layoutManager_dome);

            // The count is the number of goods rows, not the sum of goods_num. Two rows with
            // quantities 3 and 1 read 共2件.
            holder.tv_wddd_dp_item_num.setText("共" + mList.get(position).list.size() + "件 合计：");
            holder.tv_wddd_dp_item_new_price.setText("￥" + mList.get(position).new_price);

            // Gift-store orders (type 4) show points instead of a price, plus any cash part.
            // new_price must parse as a number here, since Double.parseDouble throws otherwise.
            // Example: coins 200 with new_price 0.00 shows 200积分 with the cash text hidden;
            // new_price 5 shows 200积分 and +￥5.
            if(iType == 4){
                holder.tv_wddd_dp_item_new_price.setText(mList.get(position).coins + "积分");
                if(Double.parseDouble(mList.get(position).new_price) > 0) {
                    holder.tv_wddd_dp_item_coins.setText("+￥" + mList.get(position).new_price);
                    holder.tv_wddd_dp_item_coins.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_wddd_dp_item_coins.setVisibility(View.INVISIBLE);
                }
            }

            // The merchant logo loads as a bitmap, with the gray color as both placeholder and
            // error image and no fade-in.
            Glide.with(WdddActivity.this).load(mList.get(position).logo).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_wddd_dp_item_shangjia_logo);

            // The state string picks the state label, the visible buttons and the main button's
            // text. State 1 shows cancel, change address and 立即付款. State 2 shows change address
            // and 提醒发货. States 3 and 4 show only the main button, as 确认收货 or 评价. States 5 and 9
            // hide every action button. tv_wddd_dp_item_tk is hidden in each listed state, and a
            // state outside the list leaves these views unchanged.
            if(mList.get(position).state.equals("1")){
                holder.tv_wddd_dp_item_state.setText("待付款");
                holder.tv_wddd_dp_item_qxdd.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_tk.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_xgdz.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_type.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_type.setText("立即付款");
            }else if(mList.get(position).state.equals("2")){
                holder.tv_wddd_dp_item_state.setText("待发货");
                holder.tv_wddd_dp_item_qxdd.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_tk.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_xgdz.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_type.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_type.setText("提醒发货");
            }else if(mList.get(position).state.equals("3")){
                holder.tv_wddd_dp_item_state.setText("待收货");
                holder.tv_wddd_dp_item_qxdd.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_tk.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_xgdz.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_type.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_type.setText("确认收货");
            }else if(mList.get(position).state.equals("4")){
                holder.tv_wddd_dp_item_state.setText("待评价");
                holder.tv_wddd_dp_item_qxdd.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_tk.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_xgdz.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_type.setVisibility(View.VISIBLE);
                holder.tv_wddd_dp_item_type.setText("评价");
            }else if(mList.get(position).state.equals("5")){
                holder.tv_wddd_dp_item_state.setText("交易成功");
                holder.tv_wddd_dp_item_qxdd.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_tk.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_xgdz.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_type.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_type.setText("评价");
            }else if(mList.get(position).state.equals("9")){
                holder.tv_wddd_dp_item_state.setText("交易取消");
                holder.tv_wddd_dp_item_qxdd.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_tk.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_xgdz.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_type.setVisibility(View.GONE);
                holder.tv_wddd_dp_item_type.setText("评价");
            }

            holder.tv_wddd_dp_item_qxdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel posts this order's id. On success the list reloads from page 1.
                    sQuxiaoorder(mList.get(position).id);
                }
            });

            holder.ll_wddd_dp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the order detail screen, passing the order id under
                    // the key "id".
                    Intent intent = new Intent(WdddActivity.this, DdxqActivity.class);
                    intent.putExtra("id", mList.get(position).id);
                    startActivity(intent);
                }
            });

            holder.tv_wddd_dp_item_xgdz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logistics-store orders (type 3) first fetch the order detail so dialog can
                    // offer its two address choices. Other types go straight to the address screen
                    // in mode dd_sh.
                    if(iType == 3) {
                        sOrderdetail(mList.get(position).id);
                    }else {
                        Intent intent = new Intent(WdddActivity.this, ShouhuodizhiActivity.class);
                        intent.putExtra("order_id", mList.get(position).id);
                        intent.putExtra("type", "dd_sh");
                        startActivity(intent);
                    }
                }
            });

            holder.tv_wddd_dp_item_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 立即付款
                    if(holder.tv_wddd_dp_item_type.getText().toString().equals("立即付款")){
                        // The action is taken from the button's current text, not from the state
                        // again, so the labels set in the state branches above decide which call
                        // runs. Changing a label there without changing its check here disables
                        // that action. Example: state 2 sets 提醒发货, which leads to sTixingfahuo.
                        Intent intent = new Intent(WdddActivity.this, ZffsActivity.class);
                        intent.putExtra("data", mList.get(position).id);
                        // Only gift-store orders (type 4) add the extra type jfsc. Other types
                        // send just the order id under "data".
                        if(iType == 4) {
                            intent.putExtra("type", "jfsc");
                        }
                        startActivity(intent);
                    }else if(holder.tv_wddd_dp_item_type.getText().toString().equals("确认收货")){
                        // 确认收货
                        sShouhuo(mList.get(position).id);
                    }else if(holder.tv_wddd_dp_item_type.getText().toString().equals("评价")){
                        // 评价
                        ArrayList<PinglunData> list_data = new ArrayList<>();
                        // Each goods row becomes one review entry with its spec, goods id, picture
                        // and name, plus one empty string added to its Image list.
                        for(int i = 0; i < mList.get(position).list.size(); i++){
                            PinglunData pinglunData = new PinglunData();
                            pinglunData.good_guige = mList.get(position).list.get(i).get("spec_key_name");
                            pinglunData.good_id = mList.get(position).list.get(i).get("goods_id");
                            pinglunData.good_img = mList.get(position).list.get(i).get("good_pic");
                            pinglunData.good_name = mList.get(position).list.get(i).get("goods_name");
                            pinglunData.Image.add("");
                            list_data.add(pinglunData);
                        }

                        Intent intent = new Intent(WdddActivity.this, PinglunActivity.class);
                        intent.putExtra("order_id", mList.get(position).id);
                        intent.putExtra("shangjia_id", mList.get(position).shangjia_id);
                        intent.putExtra("shangjia_name", mList.get(position).shangjia_name);
                        intent.putExtra("shangjia_logo", mList.get(position).logo);
                        // The review entries reach the next screen through PinglunActivity's
                        // static field rather than the intent, so the field is set before
                        // startActivity.
                        PinglunActivity.list = list_data;
                        startActivity(intent);
                    }else if(holder.tv_wddd_dp_item_type.getText().toString().equals("提醒发货")){
                        // 提醒发货
                        sTixingfahuo(mList.get(position).id);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Adapter for one order's goods rows. Each row is a map built by sOrderlist with the keys
     * goods_id, good_pic, goods_name, goods_num, spec_key_name, goods_price and coins.
     */
    public class RecycleAdapterDome_sp extends RecyclerView.Adapter<RecycleAdapterDome_sp.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_wddd_sp_item;
            ImageView iv_wddd_sp_item;
            TextView tv_wddd_sp_item_good_name;
            TextView tv_wddd_sp_item_guige;
            TextView tv_wddd_sp_item_goods_price;
            TextView tv_wddd_sp_item_coins;
            TextView tv_wddd_sp_item_goods_num;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_wddd_sp_item = itemView.findViewById(R.id.ll_wddd_sp_item);
                iv_wddd_sp_item = itemView.findViewById(R.id.iv_wddd_sp_item);
                tv_wddd_sp_item_good_name = itemView.findViewById(R.id.tv_wddd_sp_item_good_name);
                tv_wddd_sp_item_guige = itemView.findViewById(R.id.tv_wddd_sp_item_guige);
                tv_wddd_sp_item_goods_price = itemView.findViewById(R.id.tv_wddd_sp_item_goods_price);
                tv_wddd_sp_item_coins = itemView.findViewById(R.id.tv_wddd_sp_item_coins);
                tv_wddd_sp_item_goods_num = itemView.findViewById(R.id.tv_wddd_sp_item_goods_num);
            }
        }

        public RecycleAdapterDome_sp(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @NonNull
        @Override
        public RecycleAdapterDome_sp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.wddd_sp_item, parent, false);
            RecycleAdapterDome_sp.MyViewHolder holder = new RecycleAdapterDome_sp.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecycleAdapterDome_sp.MyViewHolder holder, int position) {
            // A missing picture, or one that fails to load, shows the gray color instead.
            Glide.with(WdddActivity.this).load(arrlist.get(position).get("good_pic")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_wddd_sp_item);
            holder.tv_wddd_sp_item_good_name.setText(arrlist.get(position).get("goods_name"));
            holder.tv_wddd_sp_item_guige.setText(arrlist.get(position).get("spec_key_name"));
            holder.tv_wddd_sp_item_goods_price.setText("￥" + arrlist.get(position).get("goods_price"));
            holder.tv_wddd_sp_item_goods_num.setText("x" + arrlist.get(position).get("goods_num"));
            // For gift-store orders, the price line shows the row's coins with 积分. The cash part
            // goes to a separate text only when goods_price is above zero, so goods_price must be
            // numeric for parseDouble.
            if(iType == 4){
                holder.tv_wddd_sp_item_goods_price.setText(arrlist.get(position).get("coins") + "积分");
                if(Double.parseDouble(arrlist.get(position).get("goods_price")) > 0) {
                    holder.tv_wddd_sp_item_coins.setText("+￥" + arrlist.get(position).get("goods_price"));
                    holder.tv_wddd_sp_item_coins.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_wddd_sp_item_coins.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Adapter for the store-type panel. A tap sets iType, closes the panel, shows the chosen label
     * in the hint text and reloads from page 1.
     */
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder> {
        private Context context;
        private View inflater;
        private String[] arrlist;

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_lv_dialog_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lv_dialog_name = itemView.findViewById(R.id.tv_lv_dialog_name);
            }
        }

        public RecycleAdapterDome_Lbsx(Context context, String[] arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @NonNull
        @Override
        public RecycleAdapterDome_Lbsx.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            RecycleAdapterDome_Lbsx.MyViewHolder holder = new RecycleAdapterDome_Lbsx.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecycleAdapterDome_Lbsx.MyViewHolder holder, int position) {
            holder.tv_lv_dialog_name.setText(arrlist[position]);
            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes 0 to 3 map to types 1 to 4, matching the meanings listed beside
                    // iType.
                    iType = position + 1;
                    llWdddType.setVisibility(View.GONE);
                    tvWdddHint.setText(arrlist[position]);
                    iPage = 1;
                    sOrderlist();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.length;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    // 我的订单
    private void sOrderlist(){
        // The earlier loading dialog is dismissed before a new one is created, because dialogin
        // overwrites loadingDialog and the old dialog could no longer be reached.
        hideDialogin();
        dialogin("");
        final String sUrls = Api.sUrl + Api.sOrderlist;
        // The page and filters are captured at send time so the callbacks can tell which request
        // they answer after the user has moved on.
        final int iReqPage = iPage;
        final int iReqType = iType;
        final int iReqPosition = iPosition;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        // Every value is sent as a string. For example, the second page of 本地商城 orders on the 待收货
        // tab posts type 2, page 2, state 3.
        map.put("user_id", sUser_Id);
        map.put("type", String.valueOf(iType));
        map.put("page", String.valueOf(iPage));
        map.put("state", String.valueOf(iPosition));
        JSONObject jsonObject = new JSONObject(map);
        // Volley delivers both listeners on the main thread, so they touch views and the shared
        // fields directly.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, sUrls, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The indicator to close is chosen from the requested page, because iPage may have
                // changed since the request was sent.
                if(iReqPage == 1) {
                    srlControl.finishRefresh();
                }else{
                    srlControl.finishLoadMore();
                }
                // A response for a page or filter that is no longer current is dropped.
                if(iReqPage != iPage || iReqType != iType || iReqPosition != iPosition) {
                    // Returning here also skips hideDialogin, which leaves the newer request's
                    // loading dialog showing until that request answers.
                    return;
                }
                // Page 1 replaces both the list and the adapter before parsing. So a refresh drops
                // the old rows even when the answer has a non-positive code or no data, which
                // leaves the list empty.
                if(iPage == 1) {
                    mList = new ArrayList<>();
                    recycleAdapterDomeDp = new RecycleAdapterDomeDp(WdddActivity.this, mList);
                    recycleAdapterDomeDp.setHasStableIds(true);
                    rvWddd.setAdapter(recycleAdapterDomeDp);
                    StaggeredGridLayoutManager layoutManager_dome = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    rvWddd.setLayoutManager(layoutManager_dome);
                }
                hideDialogin();
                String sString = response.toString();
                System.out.println(sString);
                try {
                    JSONObject jsonObject1 = new JSONObject(sString);
                    String sMsg = jsonObject1.getString("msg");
                    int iCode = jsonObject1.getInt("code");
                    // Only a positive code counts as success. Otherwise no rows are added and msg
                    // is not shown.
                    if (iCode > 0) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject_i = jsonArray.getJSONObject(i);
                            // Every field is read with getString, so an order or goods entry
                            // missing any of these keys throws JSONException and ends the parsing.
                            String id = jsonObject_i.getString("id");
                            String state = jsonObject_i.getString("state");
                            String shangjia_name = jsonObject_i.getString("shangjia_name");
                            String new_price = jsonObject_i.getString("new_price");
                            String coins = jsonObject_i.getString("coins");
                            String shangjia_id = jsonObject_i.getString("shangjia_id");
                            String user_name = jsonObject_i.getString("user_name");
                            String lianxiphone = jsonObject_i.getString("lianxiphone");
                            String logo = jsonObject_i.getString("logo");

                            WdddData wdddData = new WdddData();
                            wdddData.id = id;
                            wdddData.state = state;
                            wdddData.shangjia_name = shangjia_name;
                            wdddData.new_price = new_price;
                            wdddData.coins = coins;
                            wdddData.shangjia_id = shangjia_id;
                            wdddData.user_name = user_name;
                            wdddData.lianxiphone = lianxiphone;
                            wdddData.logo = logo;

                            JSONArray jsonArrayList = jsonObject_i.getJSONArray("list");
                            for(int ii = 0; ii < jsonArrayList.length(); ii++){
                                JSONObject object_list = jsonArrayList.getJSONObject(ii);
                                String goods_id = object_list.getString("goods_id");
                                String good_pic = object_list.getString("good_pic");
                                String goods_name = object_list.getString("goods_name");
                                String goods_num = object_list.getString("goods_num");
                                String spec_key_name = object_list.getString("spec_key_name");
                                String goods_price = object_list.getString("goods_price");
                                String coins_list = object_list.getString("coins");

                                HashMap<String, String> map1 = new HashMap<>();
                                map1.put("goods_id", goods_id);
                                map1.put("good_pic", good_pic);
                                map1.put("goods_name", goods_name);
                                map1.put("goods_num", goods_num);
                                map1.put("spec_key_name", spec_key_name);
                                map1.put("goods_price", goods_price);
                                map1.put("coins", coins_list);
                                wdddData.list.add(map1);
                            }

                            // Later pages append to the current mList, which the adapter shares.
                            mList.add(wdddData);
                        }
                    }
                    // If parsing threw, this notify is skipped, although orders appended before
                    // the failing one are already in mList.
                    recycleAdapterDomeDp.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The indicator is closed on failure as well, chosen by the requested page the
                // same way as on success, so a failed refresh or load-more does not keep spinning.
                if(iReqPage == 1) {
                    srlControl.finishRefresh();
                }else{
                    srlControl.finishLoadMore();
                    // The page is stepped back only if no newer action has changed iPage in the
                    // meantime. A failed page-1 request needs no rollback.
                    if(iPage == iReqPage) {
                        iPage--;
                    }
                }
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    // 订单信息
    private void sOrderdetail(String sOrder_id){
        // Fetches one order's detail. On a positive code it passes the whole response text to
        // dialog, which parses it again; a non-positive code shows msg through Hint with 2.
        hideDialogin();
        dialogin("");
        final String sUrls = Api.sUrl + Api.sOrderdetail;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", sOrder_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, sUrls, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sString = response.toString();
                System.out.println(sString);
                try {
                    JSONObject jsonObject1 = new JSONObject(sString);
                    String sMsg = jsonObject1.getString("msg");
                    int iCode = jsonObject1.getInt("code");
                    if (iCode > 0) {
                        dialog(sString, sOrder_id);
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    // 修改地址
    public void dialog(String data, String order_id){
        // Bottom sheet with two address entries for an order. The first opens the address screen
        // in mode dd_qh and the second in mode dd_sh, each with the order id, and either one then
        // closes the sheet.
        final Dialog dialog = new Dialog(WdddActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_xgdz, null);

        LinearLayout ll_dialog_xgdz_qhdz = inflate.findViewById(R.id.ll_dialog_xgdz_qhdz);
        TextView tv_dialog_xgdz_user_name_qu = inflate.findViewById(R.id.tv_dialog_xgdz_user_name_qu);
        TextView tv_dialog_xgdz_mobile_qu = inflate.findViewById(R.id.tv_dialog_xgdz_mobile_qu);
        TextView tv_dialog_xgdz_address_qu = inflate.findViewById(R.id.tv_dialog_xgdz_address_qu);
        LinearLayout ll_dialog_xgdz_shdz = inflate.findViewById(R.id.ll_dialog_xgdz_shdz);
        TextView tv_dialog_xgdz_user_name = inflate.findViewById(R.id.tv_dialog_xgdz_user_name);
        TextView tv_dialog_xgdz_mobile = inflate.findViewById(R.id.tv_dialog_xgdz_mobile);
        TextView tv_dialog_xgdz_address = inflate.findViewById(R.id.tv_dialog_xgdz_address);

        ll_dialog_xgdz_qhdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WdddActivity.this, ShouhuodizhiActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("type","dd_qh");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        ll_dialog_xgdz_shdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WdddActivity.this, ShouhuodizhiActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("type","dd_sh");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Expects data.detail.quhuo in the response text. If any read fails, the exception is
        // printed and the sheet still opens, showing only the fields set before the failure.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            JSONObject jsonDetail = jsonData.getJSONObject("detail");
            JSONObject quhuo = jsonDetail.getJSONObject("quhuo");
            String quhuo_id = quhuo.getString("id");
            String quhuo_username = quhuo.getString("username");
            String quhuo_phone = quhuo.getString("phone");
            String quhuo_sheng = quhuo.getString("sheng");
            String quhuo_shi = quhuo.getString("shi");
            String quhuo_qu = quhuo.getString("qu");
            String quhuo_detail = quhuo.getString("detail");
            String quhuo_user_id = quhuo.getString("user_id");
            String quhuo_is_del = quhuo.getString("is_del");
            String quhuo_is_default = quhuo.getString("is_default");
            String quhuo_sex = quhuo.getString("sex");

            tv_dialog_xgdz_user_name_qu.setText(quhuo_username);
            tv_dialog_xgdz_mobile_qu.setText(quhuo_phone);
            // The address line joins sheng, shi, qu and detail in that order, with no separator.
            tv_dialog_xgdz_address_qu.setText(quhuo_sheng + quhuo_shi + quhuo_qu + quhuo_detail);

            // 收货地址直接取自 detail
            String shouhuo_address_id = jsonDetail.getString("address_id");
            String shouhuo_user_name = jsonDetail.getString("user_name");
            String shouhuo_mobile = jsonDetail.getString("mobile");
            String shouhuo_address = jsonDetail.getString("address");

            tv_dialog_xgdz_user_name.setText(shouhuo_user_name);
            tv_dialog_xgdz_mobile.setText(shouhuo_mobile);
            tv_dialog_xgdz_address.setText(shouhuo_address);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();

        // The window is anchored at the bottom, set to full width and sized to its content, so it
        // appears as a sheet along the lower edge.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    // 取消订单
    private void sQuxiaoorder(String sOrderId){
        // Cancels an order. Success shows msg through Hint with 3 and reloads page 1 so the row's
        // new state appears; failure shows msg through Hint with 2.
        hideDialogin();
        dialogin("");
        final String sUrls = Api.sUrl + Api.sQuxiaoorder;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", sOrderId);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, sUrls, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sString = response.toString();
                System.out.println(sString);
                try {
                    JSONObject jsonObject1 = new JSONObject(sString);
                    String sMsg = jsonObject1.getString("msg");
                    int iCode = jsonObject1.getInt("code");
                    if (iCode > 0) {
                        Hint(sMsg, 3);
                        iPage = 1;
                        sOrderlist();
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    // 确认收货
    private void sShouhuo(String sOrderId){
        // Confirms receipt with the same request shape and result handling as cancelling: msg is
        // shown, and on success the list reloads from page 1.
        hideDialogin();
        dialogin("");
        final String sUrls = Api.sUrl + Api.sShouhuo;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", sOrderId);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, sUrls, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sString = response.toString();
                System.out.println(sString);
                try {
                    JSONObject jsonObject1 = new JSONObject(sString);
                    String sMsg = jsonObject1.getString("msg");
                    int iCode = jsonObject1.getInt("code");
                    if (iCode > 0) {
                        Hint(sMsg, 3);
                        iPage = 1;
                        sOrderlist();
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    // 提醒发货
    private void sTixingfahuo(String sOrderId){
        // Sends a shipping reminder and only shows msg. Unlike cancel and confirm, it does not
        // reload the list.
        hideDialogin();
        dialogin("");
        final String sUrls = Api.sUrl + Api.sTixingfahuo;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("order_id", sOrderId);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, sUrls, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sString = response.toString();
                System.out.println(sString);
                try {
                    JSONObject jsonObject1 = new JSONObject(sString);
                    String sMsg = jsonObject1.getString("msg");
                    int iCode = jsonObject1.getInt("code");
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    private void dialogin(String msg) {
        // Each call creates and shows a new dialog and overwrites loadingDialog, which is why
        // every caller runs hideDialogin first.
        loadingDialog = new LoadingDialog(WdddActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses the most recent loading dialog unless NullTranslator.isNullEmpty reports it
        // empty.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String string, int i) {
        // Creating or showing the hint is wrapped so an exception there is printed instead of
        // escaping the Volley callback that called it.
        try {
            HintDialog dialog = new HintDialog(this, R.style.dialog, string, i, true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps Volley error classes to hints: timeout, server error, network error (including
     * subclasses such as NoConnectionError) and parse error. Any other class, such as
     * AuthFailureError, is only logged and shows no hint.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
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

}
