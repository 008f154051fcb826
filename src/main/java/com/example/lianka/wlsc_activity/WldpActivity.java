/*
 * Shows one merchant's goods for one of three service categories, with a follow/unfollow toggle,
 * search and two sort options. onCreate reads the user id from default preferences and the
 * merchant id and name from the launching intent, then builds the category list and runs the first
 * goods fetch. Category taps, the sort headers and the search button all write shared fields
 * (iPosition, sLogistics_type, sSeach, sBuy_count, sPrice) and then call sLogisticsshops again,
 * which rebuilds the goods adapter from the response. Tapping a goods card posts a detail request
 * and, on success, opens WlscXqActivityW with the raw response. All three POST requests share one
 * lazily created Volley queue, stopped in onDestroy, and each closes any earlier loading dialog,
 * shows a new one and dismisses it in both success and error callbacks.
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WldpActivity extends AppCompatActivity {
    private static final String TAG = WldpActivity.class.getSimpleName();
    @BindView(R.id.gv_wldp)
    GridView gvWldp;
    @BindView(R.id.rv_wldp)
    RecyclerView rvWldp;
    @BindView(R.id.iv_wldp_back)
    ImageView ivWldpBack;
    @BindView(R.id.tv_wldp_gz)
    TextView tvWldpGz;
    @BindView(R.id.iv_wldp_gz)
    ImageView ivWldpGz;
    @BindView(R.id.ll_wldp_gz)
    LinearLayout llWldpGz;
    @BindView(R.id.tv_wldp_xl)
    TextView tvWldpXl;
    @BindView(R.id.iv_wldp_xl)
    ImageView ivWldpXl;
    @BindView(R.id.ll_wldp_xl)
    LinearLayout llWldpXl;
    @BindView(R.id.tv_wldp_jj)
    TextView tvWldpJj;
    @BindView(R.id.iv_wldp_jj)
    ImageView ivWldpJj;
    @BindView(R.id.ll_wldp_jj)
    LinearLayout llWldpJj;
    @BindView(R.id.tv_wldp_shangjianame)
    TextView tvWldpShangjianame;
    @BindView(R.id.et_wldp_query)
    EditText etWldpQuery;
    @BindView(R.id.tv_wldp_query)
    TextView tvWldpQuery;
    @BindView(R.id.ll_wldp_query)
    LinearLayout llWldpQuery;
    // 网络请求参数
    private String sId = "";
    private String sShangjianame = "";
    /**
     * Order matters: the tapped index plus one becomes logistics_type, so "物流" sends "1", "配送" "2"
     * and "安装" "3".
     */
    private String[] type = {"物流", "配送", "安装"};
    /**
     * Index of the highlighted category row; starts at 0 to match the initial sLogistics_type of
     * "1".
     */
    private int iPosition = 0;
    private String sLogistics_type = "1";
    /**
     * Follows the search box on every edit but is only sent when non-empty and only when a fetch
     * runs.
     */
    private String sSeach = "";
    /**
     * Sort flags: the sales and price handlers set one to "1" and clear the other, and an empty
     * value leaves its key out of the request, so the first fetch sends no sort key.
     */
    private String sBuy_count = "";
    private String sPrice = "";
    private SharedPreferences pref;
    /**
     * Empty string when no "user_id" has been stored; it is still sent in every request.
     */
    private String sUser_Id;

    /**
     * Replaced by each dialogin call, so hideDialogin can only dismiss the latest dialog.
     */
    LoadingDialog loadingDialog;
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//api>=23
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//白底黑字
            StatusBarUtil.setStatusBarColor(WldpActivity.this, R.color.qian102d3358);

        }
        setContentView(R.layout.activity_wldp);
        // Binding must run before any bound view is used, such as the merchant name label two
        // lines below.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(WldpActivity.this);
        sUser_Id = pref.getString("user_id", "");
        // 接受上一个页面传递了数据
        sId = getIntent().getStringExtra("id");
        // Both extras are read as-is; sId is then sent as shangjia_id by the follow and goods
        // requests.
        sShangjianame = getIntent().getStringExtra("shangjianame");
        tvWldpShangjianame.setText(sShangjianame);

        //物流类型
        type();
        // 网络请求商品列表
        sLogisticsshops();
        // 监听输入框
        etWldpQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing never fetches by itself; the query button shown below does.
                sSeach = s.toString();
                // The query button is hidden while the box is empty, so a search can only start
                // with text present.
                if (s.length() == 0) {
                    tvWldpQuery.setVisibility(View.GONE);
                } else {
                    tvWldpQuery.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Back closes the screen; the follow row toggles following; the sales and price rows switch
     * the sort and refetch; the query button refetches with the current text.
     */
    @OnClick({R.id.iv_wldp_back, R.id.ll_wldp_gz, R.id.ll_wldp_xl, R.id.ll_wldp_jj, R.id.tv_wldp_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wldp_back:
                finish();
                break;
            case R.id.ll_wldp_gz:
                sGuanzhushangjia();
                break;
            case R.id.ll_wldp_xl:
                // Sales sort: buy_count="1" and price cleared, so only one sort key goes out, and
                // the black text marks the active header.
                sBuy_count = "1";
                sPrice = "";
                tvWldpXl.setTextColor(tvWldpXl.getResources().getColor(R.color.black));
                tvWldpJj.setTextColor(tvWldpJj.getResources().getColor(R.color.hui666666));
                //商家的商品列表
                sLogisticsshops();
                break;
            case R.id.ll_wldp_jj:
                sBuy_count = "";
                sPrice = "1";
                tvWldpXl.setTextColor(tvWldpXl.getResources().getColor(R.color.hui666666));
                tvWldpJj.setTextColor(tvWldpJj.getResources().getColor(R.color.black));
                //商家的商品列表
                sLogisticsshops();
                break;
            case R.id.tv_wldp_query:
                // Clearing the box does not reload; the next fetch from any other control simply
                // leaves seach out.
                if (!sSeach.equals("")) {
                    // 网络请求商品列表
                    sLogisticsshops();
                }
                break;
        }
    }

    // 关注
    private void sGuanzhushangjia() {
        //隐藏等待框
        hideDialogin();
        // 加载等待框
        dialogin("");
        // 创建RequestQueue对象：相当于是浏览器
        RequestQueue requestQueue = getRequestQueue();
        // 请求地址
        String url = Api.sUrl + Api.sGuanzhushangjia;
        // 请求方式:post方式
        int method = Request.Method.POST;

        // 请求参数
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("shangjia_id", sId);
        // 这里解析json格式
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏等待框
                hideDialogin();

                String s = response.toString();
                System.out.println(s);
                try {
                    JSONObject json = new JSONObject(s);
                    String sMsg = json.getString("msg");
                    int sCode = json.getInt("code");
                    // A positive code means success; the label is flipped from its current text
                    // rather than read from the server, which relies on sLogisticsshops having set
                    // it from "attention" first.
                    if (sCode > 0) {
                        if (tvWldpGz.getText().toString().equals("关注")) {
                            tvWldpGz.setText("已关注");
                            ivWldpGz.setVisibility(View.GONE);
                        } else {
                            tvWldpGz.setText("关注");
                            ivWldpGz.setVisibility(View.VISIBLE);
                        }
                        // Kind 3 is passed for success here and kind 2 for failures across the
                        // activity.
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
                //隐藏等待框
                hideDialogin();

                error(error);
            }
        });
        requestQueue.add(request);
    }

    // 物流分类
    private void type() {
        // Single-column list of the three category labels; clicks are handled inside MyAdapter.
        MyAdapter myAdapter = new MyAdapter(WldpActivity.this);
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < type.length; i++) {
            arrayList.add(type[i]);
        }
        //设置列数
        gvWldp.setNumColumns(1);
        //将数据装进适配器
        myAdapter.arrayList = arrayList;
        //给gridview设置适配器
        gvWldp.setAdapter(myAdapter);
    }

    //物流商品
    private void sLogisticsshops() {
        //隐藏等待框
        hideDialogin();
        // 加载等待框
        dialogin("");
        // 创建RequestQueue对象：相当于是浏览器
        RequestQueue requestQueue = getRequestQueue();
        // 请求地址
        String url = Api.sUrl + Api.sLogisticsshops;
        // 请求方式:post方式
        int method = Request.Method.POST;

        // 请求参数
        Map<String, String> map = new HashMap<>();
        map.put("logistics_type", sLogistics_type);
        map.put("shangjia_id", sId);
        if (!sSeach.equals("")) {
            map.put("seach", sSeach);
        }
        if (!sBuy_count.equals("")) {
            map.put("buy_count", sBuy_count);
        }
        if (!sPrice.equals("")) {
            map.put("price", sPrice);
        }
        map.put("user_id", sUser_Id);
        // 这里解析json格式
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏等待框
                hideDialogin();

                String s = response.toString();
                System.out.println(s);
                try {
                    JSONObject json = new JSONObject(s);
                    String sMsg = json.getString("msg");
                    int sCode = json.getInt("code");
                    // On success the follow label is reset from the server's "attention" value and
                    // the goods grid is rebuilt; a non-positive code only shows msg.
                    if (sCode > 0) {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");

                        String sAttention = data.getString("attention");
                        // Only "1" counts as followed; any other value shows the follow label and
                        // its icon.
                        if (sAttention.equals("1")) {
                            tvWldpGz.setText("已关注");
                            ivWldpGz.setVisibility(View.GONE);
                        } else {
                            tvWldpGz.setText("关注");
                            ivWldpGz.setVisibility(View.VISIBLE);
                        }

                        // Any missing field in any item makes getString throw, jumping to the
                        // catch, so the previous grid stays on screen.
                        JSONArray goodlist = data.getJSONArray("good_list");
                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                        for (int i = 0; i < goodlist.length(); i++) {
                            JSONObject dataone = goodlist.getJSONObject(i);
                            // These locals shadow the activity fields of the same names, so the
                            // merchant id and sort flags are left untouched.
                            String sId = dataone.getString("id");
                            String sPrice = dataone.getString("price");
                            String sLogo = dataone.getString("logo");
                            String sView_count = dataone.getString("view_count");
                            String sBuy_count = dataone.getString("buy_count");
                            String sGuishu_id = dataone.getString("guishu_id");

                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", sId);
                            map.put("price", sPrice);
                            map.put("logo", sLogo);
                            map.put("view_count", sView_count);
                            map.put("buy_count", sBuy_count);
                            map.put("guishu_id", sGuishu_id);
                            list.add(map);
                        }
                        // A new adapter is built on every fetch, so the grid always shows just the
                        // latest list.
                        RecycleAdapterDome adapter = new RecycleAdapterDome(WldpActivity.this, list);
                        adapter.setHasStableIds(true);
                        rvWldp.setAdapter(adapter);
                        //设置布局管理器
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvWldp.setLayoutManager(layoutManager);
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
                //隐藏等待框
                hideDialogin();

                error(error);
            }
        });
        requestQueue.add(request);
    }

    //商品详情
    private void sGooddetail(String string, String sGuishuId) {
        //隐藏等待框
        hideDialogin();
        // 加载等待框
        dialogin("");
        // 创建RequestQueue对象：相当于是浏览器
        RequestQueue requestQueue = getRequestQueue();
        // 请求地址
        String url = Api.sUrl + Api.sGooddetail;
        // 请求方式:post方式
        int method = Request.Method.POST;

        // 请求参数
        Map<String, String> map = new HashMap<>();
        map.put("good_id", string);
        map.put("user_id", sUser_Id);
        map.put("guishu_id", sGuishuId);
        // 这里解析json格式
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //隐藏等待框
                hideDialogin();

                String s = response.toString();
                System.out.println(s);
                try {
                    JSONObject json = new JSONObject(s);
                    String sMsg = json.getString("msg");
                    int sCode = json.getInt("code");
                    if (sCode > 0) {
                        // 1.创建Intent对象
                        Intent intent = new Intent(WldpActivity.this, WlscXqActivityW.class);
                        // 2.执行Intent对象
                        intent.putExtra("data", s);
                        // The category is read when the reply arrives, so a category tap made in
                        // between would be the one passed on.
                        intent.putExtra("type", sLogistics_type);
                        startActivity(intent);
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
                //隐藏等待框
                hideDialogin();

                error(error);
            }
        });
        requestQueue.add(request);
    }

    /**
     * 物流自定义适配器
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Public so type() can assign the labels directly after construction.
         */
        public ArrayList<String> arrayList;
        private LayoutInflater inflater;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrayList = new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position as an Integer, not the label; nothing here reads it.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are inflated only when there is no view to recycle; colors are then reapplied
            // on every call so a recycled row never keeps a stale highlight.
            if (view == null) {
                view = inflater.inflate(R.layout.fenlei_yiji_item, null);
            }
            final TextView textView = (TextView) view.findViewById(R.id.tv_lk_rj_item);
            textView.setText(arrayList.get(position));

            // Selected row gets the theme color on white; the others get grey text on a light grey
            // background.
            if (iPosition == position) {
                textView.setTextColor(textView.getResources().getColor(R.color.theme));
                textView.setBackgroundResource(R.color.white);
            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.hui666666));
                textView.setBackgroundResource(R.color.f4f4f4);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping index 2 sets iPosition 2 and logistics_type "3", starts a fetch,
                    // then repaints so the highlight moves at once rather than waiting for the
                    // reply.
                    iPosition = position;
                    sLogistics_type = String.valueOf(position + 1);
                    // 网络请求商品列表
                    sLogisticsshops();
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * 商品列表自定义适配器
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        /**
         * Holds only the most recently inflated item view.
         */
        private View inflatedView;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        //创建视图
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.wldp_x_item, parent, false);
            return new MyViewHolder(inflatedView);
        }

        //综合viewholder的style和data数据（数据和视图绑定）
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Shows a grey fill while the logo loads and if it fails, without a fade-in.
            Glide.with(WldpActivity.this).load(arrlist.get(position).get("logo")).asBitmap()
                    .placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_wldp_logo_item);
            // The name field is always blanked; the list reply carries no name.
            holder.tv_wldp_name_item.setText("");
            // Price is prefixed with the yuan sign, and the counts with "销量" (sales) and "浏览"
            // (views).
            holder.tv_wldp_price_item.setText("￥" + arrlist.get(position).get("price"));
            holder.tv_wldp_buy_count_item.setText("销量" + arrlist.get(position).get("buy_count"));
            holder.tv_wldp_view_count_item.setText("浏览" + arrlist.get(position).get("view_count"));
            // The listener captures the position given at bind time and reads that item's id and
            // guishu_id on tap.
            holder.ll_wldp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 商品详情
                    sGooddetail(arrlist.get(position).get("id"), arrlist.get(position).get("guishu_id"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so holders are never
            // reused across positions.
            return position;
        }

        //重写viewholder
        class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_wldp_item;
            ImageView iv_wldp_logo_item;
            TextView tv_wldp_name_item;
            TextView tv_wldp_price_item;
            TextView tv_wldp_buy_count_item;
            TextView tv_wldp_view_count_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_wldp_item = (LinearLayout) itemView.findViewById(R.id.ll_wldp_item);
                iv_wldp_logo_item = (ImageView) itemView.findViewById(R.id.iv_wldp_logo_item);
                tv_wldp_name_item = (TextView) itemView.findViewById(R.id.tv_wldp_name_item);
                tv_wldp_price_item = (TextView) itemView.findViewById(R.id.tv_wldp_price_item);
                tv_wldp_buy_count_item = (TextView) itemView.findViewById(R.id.tv_wldp_buy_count_item);
                tv_wldp_view_count_item = (TextView) itemView.findViewById(R.id.tv_wldp_view_count_item);
            }
        }
    }

    /**
     * One queue serves all three requests; it is made on the application context the first time
     * any request needs it.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a request was made; stopping it halts its dispatchers before
        // the activity goes away.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    //等待框
    private void dialogin(String message) {
        // Kind 3 is passed to LoadingDialog; each call makes a new dialog and overwrites the
        // field, which is why every caller runs hideDialogin first.
        loadingDialog = new LoadingDialog(WldpActivity.this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    /**
     * Runs before each new request and in each callback, so at most the latest dialog is left
     * open.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so a callback
     * never crashes on it.
     */
    protected void Hint(String title, int kind) {
        try {
            new HintDialog(WldpActivity.this, R.style.dialog, title, kind, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 错误
    private void error(VolleyError error) {
        // 打印异常信息
        Log.e(TAG, error.getMessage(), error);
        // 判断异常是否存在
        if (error != null) {
            // 请求超时
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            }
            // 服务器异常
            else if (error instanceof ServerError) {
                Hint("服务器异常", 2);
            }
            // 网络请求异常
            else if (error instanceof NetworkError) {
                Hint("请检查网络", 2);
            }
            // 数据解析异常
            else if (error instanceof ParseError) {
                Hint("数据格式错误", 2);
            }
        }
    }
}
