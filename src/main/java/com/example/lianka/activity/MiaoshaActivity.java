/*
 * Shows a flash-sale screen: a horizontal strip of time slots on top and a grid of the chosen
 * slot's products below, both filled from JSON POST requests sent with Volley. onCreate binds the
 * views, reads the stored user id, sizes one slot as a fifth of the screen width and asks for the
 * slot list, and pull-to-refresh asks for it again. The slot response highlights the first open
 * slot and requests its products. Tapping a slot re-highlights it and requests that slot's
 * products. One lazily created request queue and one loading-dialog field are shared by both
 * requests.
 */
package com.example.lianka.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.example.lianka.Utils;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀
 */

public class MiaoshaActivity extends AppCompatActivity {
    private static final String TAG = MiaoshaActivity.class.getSimpleName();


    @BindView(R.id.iv_miaosha_back)
    ImageView ivMiaoshaBack;//返回
    @BindView(R.id.hsv_xsms)
    HorizontalScrollView hsvXsms;
    @BindView(R.id.gv_xsmx_sj)
    GridView gvXsmxSj;
    @BindView(R.id.gv_xsmx_sp)
    GridView gvXsmxSp;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    /**
     * Points at the latest dialog made by dialogin; hideDialogin dismisses whichever dialog it
     * points at, and both requests call hideDialogin before dialogin so the previous one is closed
     * first.
     */
    LoadingDialog loadingDialog;


    /**
     * Width in pixels of one time slot, set in onCreate to a fifth of the screen width; used both
     * as the slot grid's column width and to scroll the highlighted slot into view.
     */
    private int mItemWidth = 0;
    private int mScreenWidth = 0;
    private SharedPreferences pref;
    /**
     * User id read from default preferences, an empty string when none is stored; sent as user_id
     * in both requests.
     */
    private String sUser_Id;
    /**
     * Page number sent with the product request; starts at 1.
     */
    private int iPage = 1;
    /**
     * Created on first use by getQueue and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Builds the Volley queue only once, so the slot and product requests share it.
     */
    private RequestQueue getQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so requests still waiting are not processed after the
        // activity is destroyed; skipped when no request was ever sent.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the status bar is made transparent and the content is drawn
            // beneath it; on KitKat only the translucent flag is available; older versions keep
            // the default bar.
            Window window = getWindow();
            //取消设置 透明状态栏,使得布局内容 全屏显示，规避状态栏区域
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏背景色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // ButterKnife.bind must follow setContentView, since it looks the views up in the layout
        // just set.
        setContentView(R.layout.activity_miaosha);
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        mScreenWidth = Utils.getWindowsWidth(MiaoshaActivity.this);
        // Example: a 1080 px wide screen gives 216 px per slot, so five slots fill the width.
        mItemWidth = mScreenWidth / 5;
        smartRefresh();
        // First load of the slot list; its response in turn starts the product request for the
        // highlighted slot.
        sMiaoshatime();
    }

    @OnClick(R.id.iv_miaosha_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pull-to-refresh reloads only the slot list; the products are reloaded through the slot
     * response, which again highlights the first open slot, so a slot the user tapped earlier is
     * not kept.
     */
    public void smartRefresh() {
        //下拉刷新监听
        srlControl.setOnRefreshListener(layout ->
        {
            srlControl.setEnableRefresh(true);
            sMiaoshatime();
        });
    }


    /**
     * Posts user_id to the slot endpoint and turns the data array into one map per slot with keys
     * id, time, is_ok and is.
     */
    private void sMiaoshatime() {
        // Closes any dialog still showing before opening a new one, since the field holds only
        // one.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sMiaoshatime;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        JSONObject jsonBody = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Ends the refresh spinner on the success path here and on the error path
                        // below.
                        srlControl.finishRefresh();
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObj = new JSONObject(s);
                            // msg is read before code, so a reply without msg throws JSONException
                            // and leaves both grids untouched.
                            String msg = jsonObj.getString("msg");
                            // Any positive code counts as success; zero or a negative code shows
                            // msg in a hint.
                            if (jsonObj.getInt("code") > 0) {
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
                                // Example: is_ok values 0, 1, 1 give is "1" only to the second
                                // slot and send one product request; if no slot has is_ok "1",
                                // none is highlighted, no product request goes out and the product
                                // grid keeps what it showed.
                                boolean bPicked = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    String id = json.getString("id");
                                    String time = json.getString("time");
                                    String is_ok = json.getString("is_ok");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", id);
                                    map.put("time", time);
                                    map.put("is_ok", is_ok);
                                    // "is" marks the highlighted slot. At first only the first
                                    // open slot is highlighted and fires its product request.
                                    if (is_ok.equals("1") && !bPicked) {
                                        bPicked = true;
                                        map.put("is", is_ok);
                                        sMiaoshalist(id);
                                    } else {
                                        map.put("is", "0");
                                    }
                                    newsList.add(map);
                                }
                                // A new adapter is built on each response, replacing the previous
                                // slot list rather than merging with it.
                                setGridView(newsList);
                            } else {
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        srlControl.finishRefresh();
                        hideDialogin();
                        error(error);
                    }
                });
        queue.add(jsonObjectRequest);
    }

    /**
     * Makes the slot GridView exactly one row: one column per slot, each mItemWidth pixels wide
     * with 10 px spacing, inside the horizontal scroll view so the row can scroll sideways.
     */
    private void setGridView(ArrayList<HashMap<String, String>> arraylist) {
        MyAdapter adapter = new MyAdapter(this);
        adapter.arrmylist = arraylist;
        int size = arraylist.size();

        //获取当前窗口属性
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;  //当前屏幕密度比

        int itemWidth = mItemWidth;     //每项宽度，自己算出来
        // Example: 6 slots at 216 px give 216 * 7 = 1512 px; the extra slot width leaves room for
        // the five 10 px gaps.
        int allWidth = itemWidth * (size + 1);      //总体宽度
        //宽度参数设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        // This width together with setNumColumns(size) below keeps all slots on a single row; with
        // fewer columns the grid would wrap them onto further rows.
        gvXsmxSj.setLayoutParams(params);
        //设置列宽
        gvXsmxSj.setColumnWidth(itemWidth);
        //设置项见的间隔
        gvXsmxSj.setHorizontalSpacing(10);
        //设置伸展方式
        gvXsmxSj.setStretchMode(GridView.NO_STRETCH);
        //条目总数，只有确定了条目数才能确定总体长度
        gvXsmxSj.setNumColumns(size);
        //配置适配器
        gvXsmxSj.setAdapter(adapter);
    }


    /**
     * Posts user_id, the slot id and the page number, then shows the returned products in a new
     * adapter. Called from the slot response for the first open slot and from a tap on a slot.
     */
    private void sMiaoshalist(String id) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sMiaoshalist;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("id", id);
        params.put("page", String.valueOf(iPage));
        JSONObject jsonBody = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike the slot request this does not call finishRefresh; when it
                        // follows a refresh, the slot response has already done so.
                        hideDialogin();
                        String s = response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObj = new JSONObject(s);
                            String msg = jsonObj.getString("msg");
                            if (jsonObj.getInt("code") > 0) {
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    String pro_id = json.getString("id");
                                    String name = json.getString("name");
                                    String logo = json.getString("logo");
                                    String price = json.getString("price");
                                    String mktprice = json.getString("mktprice");
                                    String stock = json.getString("stock");
                                    String buy_count = json.getString("buy_count");
                                    String percentage = json.getString("percentage");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", pro_id);
                                    map.put("name", name);
                                    map.put("logo", logo);
                                    map.put("price", price);
                                    map.put("mktprice", mktprice);
                                    map.put("stock", stock);
                                    map.put("buy_count", buy_count);
                                    map.put("percentage", percentage);
                                    newsList.add(map);
                                }
                                MyAdapterSp adapterSp = new MyAdapterSp(MiaoshaActivity.this);
                                adapterSp.arrmylist = newsList;
                                // Each response installs a fresh adapter, so the grid shows only
                                // the items of this reply.
                                gvXsmxSp.setAdapter(adapterSp);
                            }else{
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            // Any malformed product entry drops the whole response and leaves the
                            // grid as it was.
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        error(error);
                    }
                });
        queue.add(jsonObjectRequest);
    }

    /**
     * Creates and shows a new loading dialog and keeps it in loadingDialog for hideDialogin.
     */
    private void dialogin(String smsg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, smsg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Does nothing before any dialog has been created.
        if (!NullTranslator.isNullEmpty(loadingDialog))
            loadingDialog.dismiss();
    }

    /**
     * Shows the message in a HintDialog; any exception while building or showing it is only
     * printed.
     */
    protected void Hint(String smsg, int iWhere) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, smsg, iWhere, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the Volley error subclass to a hint: TimeoutError is tested first, NetworkError also
     * covers its subclasses, and any other error type shows no hint.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error == null) {
            return;
        }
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

    //自定义Adapter
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Slots shown in the strip; replaced with a fresh copy when a slot is tapped.
         */
        public ArrayList<HashMap<String, String>> arrmylist;
        private Context context;

        //构造方法
        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrmylist = new ArrayList<HashMap<String, String>>();
        }

        //返回数据项数量
        @Override
        public int getCount() {
            return arrmylist.size();
        }

        //返回某个数据项
        @Override
        public Object getItem(int i) {
            return i;
        }

        //返回某个数据项id
        @Override
        public long getItemId(int i) {
            return i;
        }

        //对列表项视图进行配置
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // Reuses convertView when the grid hands one back, otherwise inflates the slot layout.
            View view = null;
            //与单元项资源文件建立关系
            if (convertView == null) {
                view = inflater.inflate(R.layout.miaosha_sj_item, null);
            } else {
                view = convertView;
            }

            LinearLayout llMiaoAll = view.findViewById(R.id.ll_miaosha_sj_item);
            TextView tvMiaoshaTime = view.findViewById(R.id.tv_miaosha_sj_item_time);
            TextView tvMiaoshaIsOk = view.findViewById(R.id.tv_miaosha_sj_item_is_ok);

            // Current hour in 24-hour form in GMT+8: AM uses HOUR (0 to 11) and PM adds 12, so 3
            // PM gives 15.
            Calendar now = Calendar.getInstance();
            now.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            String sAmOrPm = "";
            if (now.get(Calendar.AM_PM) == 0) {
                sAmOrPm = String.valueOf(now.get(Calendar.HOUR));
            } else {
                sAmOrPm = String.valueOf((now.get(Calendar.HOUR) + 12));
            }

            int sNowTime = Integer.valueOf(sAmOrPm);
            // time must begin with whole hours before a colon, such as 10:00 giving 10, otherwise
            // Integer.valueOf throws NumberFormatException.
            int sTime = Integer.valueOf(arrmylist.get(i).get("time").split(":")[0]);
            tvMiaoshaTime.setText(arrmylist.get(i).get("time"));
            // The highlighted slot gets the accent text color and a white background; its label
            // text still follows is_ok, just as for the other slots.
            if (arrmylist.get(i).get("is").equals("1")) {
                if (arrmylist.get(i).get("is_ok").equals("1")) {
                    tvMiaoshaIsOk.setText("抢购中");
                } else {
                    tvMiaoshaIsOk.setText("即将开始");
                }
                tvMiaoshaIsOk.setTextColor(tvMiaoshaIsOk.getResources().getColor(R.color.ff4e42));
                tvMiaoshaIsOk.setBackgroundResource(R.drawable.bj_bai_10);
                // Scrolls the strip so the highlighted slot sits near the left edge: with 216 px
                // slots, index 3 scrolls to 2 * 216 - 108 = 324 px. This runs each time the
                // highlighted item's view is bound.
                hsvXsms.smoothScrollTo((i - 1) * mItemWidth - mItemWidth / 2, 0);
            } else {
                if (arrmylist.get(i).get("is_ok").equals("1")) {
                    tvMiaoshaIsOk.setText("抢购中");
                } else {
                    tvMiaoshaIsOk.setText("即将开始");
                }
                tvMiaoshaIsOk.setTextColor(tvMiaoshaIsOk.getResources().getColor(R.color.white50));
                tvMiaoshaIsOk.setBackgroundResource(R.color.tougming);
            }

            // A tap rebuilds the list with is set to 1 only at the tapped index, swaps it in and
            // redraws the strip, then loads that slot's products; i is final so the listener keeps
            // its position.
            llMiaoAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<HashMap<String, String>> newsList = new ArrayList<>();

                    for (int b = 0; b < arrmylist.size(); b++) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", arrmylist.get(b).get("id"));
                        map.put("time", arrmylist.get(b).get("time"));
                        map.put("is_ok", arrmylist.get(b).get("is_ok"));
                        if (b == i) {
                            map.put("is", "1");
                        } else {
                            map.put("is", "0");
                        }
                        newsList.add(map);
                    }
                    // The new list is assigned before notifyDataSetChanged so getCount and getView
                    // read the updated maps.
                    arrmylist = new ArrayList<>();
                    arrmylist.addAll(newsList);
                    notifyDataSetChanged();

                    // The id at index i is unchanged by the swap, because only the is key was
                    // rewritten.
                    sMiaoshalist(arrmylist.get(i).get("id"));
                }
            });
            return view;
        }
    }


    //自定义Adapter
    private class MyAdapterSp extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Products shown; filled by sMiaoshalist before the adapter is attached to the grid.
         */
        public ArrayList<HashMap<String, String>> arrmylist;
        private Context context;

        //构造方法
        public MyAdapterSp(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrmylist = new ArrayList<HashMap<String, String>>();
        }

        //返回数据项数量
        @Override
        public int getCount() {
            return arrmylist.size();
        }

        //返回某个数据项
        @Override
        public Object getItem(int i) {
            return i;
        }

        //返回某个数据项id
        @Override
        public long getItemId(int i) {
            return i;
        }

        //对列表项视图进行配置
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            View view = null;
            //与单元项资源文件建立关系
            if (convertView == null) {
                view = inflater.inflate(R.layout.miaosha_sp_item, null);
            } else {
                view = convertView;
            }

            LinearLayout llMiaoshaSpItem = view.findViewById(R.id.ll_miaosha_sp_item);
            ImageView ivMiaoshaSpItemLogo = view.findViewById(R.id.iv_miaosha_sp_item_logo);
            TextView tvMiaoshaSpItemName = view.findViewById(R.id.tv_miaosha_sp_item_name);
            ProgressBar pb_progressBar1 = view.findViewById(R.id.pb_progressBar1);
            TextView tvMiaoshaSpItemPercentage = view.findViewById(R.id.tv_miaosha_sp_item_percentage);
            TextView tvMiaoshaSpItemBuyCount = view.findViewById(R.id.tv_miaosha_sp_item_buy_count);
            TextView tvMiaoshaSpItemPrice = view.findViewById(R.id.tv_miaosha_sp_item_price);
            TextView tvMiaoshaSpItemMktprice = view.findViewById(R.id.tv_miaosha_sp_item_mktprice);

            // Loads the logo as a bitmap without animation, showing a grey color while loading and
            // on failure.
            Glide.with(MiaoshaActivity.this).load(arrmylist.get(i).get("logo")).asBitmap()
                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivMiaoshaSpItemLogo);
            tvMiaoshaSpItemName.setText(arrmylist.get(i).get("name"));
            // percentage must be an integer once colons are removed, for example 45 giving
            // progress 45 and secondary progress 55; other text throws NumberFormatException.
            int sNowPerc = Integer.valueOf(arrmylist.get(i).get("percentage").replace(":", ""));
            pb_progressBar1.setProgress(sNowPerc);
            pb_progressBar1.setSecondaryProgress(sNowPerc + 10);
            tvMiaoshaSpItemPercentage.setText(arrmylist.get(i).get("percentage"));
            tvMiaoshaSpItemBuyCount.setText("已抢" + arrmylist.get(i).get("buy_count")+"件");
            tvMiaoshaSpItemPrice.setText("￥" + arrmylist.get(i).get("price"));
            tvMiaoshaSpItemMktprice.setText("￥" + arrmylist.get(i).get("mktprice"));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, and it is
            // set on every bind because views are reused.
            tvMiaoshaSpItemMktprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间加横线

            llMiaoshaSpItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }
    }

}
