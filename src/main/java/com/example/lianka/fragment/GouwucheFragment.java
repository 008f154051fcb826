/*
 * Shows the signed-in user's shopping cart for one of four mall types and lets the user select,
 * re-quantify, re-spec, delete and check out items. Each cart-changing action posts a JSON request
 * on a shared Volley queue, and on success calls sCartlist, which rebuilds mList (shops in
 * GwcData, items as string maps) and a fresh shop adapter. Selection lives in "is_cb" strings ("1"
 * or "0") on shops and items; binding recomputes the shop flags, the select-all box and the total
 * from those strings. The static iType picks the mall type, and sGood_id, sCart_id and sGuige_id
 * carry the chosen item from the spec-list request to the spec-edit request. The views and the
 * spec dialog are built in onViewCreated, and the cart is loaded once the view exists and the page
 * is visible.
 */
package com.example.lianka.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.example.lianka.Jjcc;
import com.example.lianka.R;
import com.example.lianka.activity.QrddActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.data.GwcData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
 * Holds all cart state in fields shared by the listeners, the Volley callbacks and the three inner
 * adapters, so the adapters read and write the fragment's fields directly instead of getting
 * callbacks.
 */
public class GouwucheFragment extends Fragment {
    /**
     * Keys for the argument bundle; newInstance writes them and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Order matters: the grid shows these at positions 0 to 3, and a tap at position p sets iType
     * to p + 1, so the first entry is type 1 and the last is type 4.
     */
    private String[] type_list = {"奁卡商城","本地商城","物流商城","积分商城"};
    /**
     * Static, so the chosen mall type is shared by every instance and survives the fragment being
     * rebuilt while the process lives. It is sent as "type" by sCartlist; value 4 switches prices
     * to points in zongjia and the item adapter, and values 3 and 4 add an "activity" extra at
     * checkout.
     */
    public static int iType = 1;
    private static final String TAG = GouwucheFragment.class.getSimpleName(); //日志控制
    private SharedPreferences pref;                        //默认变量
    private GridView gv_gwc_type;                          //顶部商城类型
    private SmartRefreshLayout srl_control;                //下拉刷新和加载更多
    private RecyclerView rv_gwc;                           //店铺列表
    private CheckBox cb_gwc_qx;                            //全选
    private TextView tv_gwc_zongjia;                       //总价
    private TextView tv_gwc_zongcoins;                     //积分模式下的附加金额
    LoadingDialog loadingDialog;                           //加载动画
    /**
     * Replaced wholesale by each fully parsed sCartlist reply. Each GwcData holds a shop-level
     * is_cb and a list of item maps that also carry an "is_cb" key; every loop that reads
     * selection assumes that key is present on each item.
     */
    private List<GwcData> mList;                           //购物车店铺数组
    private RecycleAdapterDome recycleAdapterDome;         //店铺列表适配器
    private RequestQueue cartQueue;                        //请求队列
    private String sUser_Id;                               //用户id

    private TextView tv_gwc_bj;                            //编辑
    private LinearLayout ll_gwc_js;                        //结算
    private TextView tv_gwc_del;                           //删除
    private TextView tv_gwc_js;                            //结算
    private LinearLayout ll_gwc_empty;                     //空数据
    /**
     * Set once the views are bound. lazyLoad needs it and isUIVisible both true, because
     * setUserVisibleHint can fire before any view exists.
     */
    private boolean isViewCreated;                         //主要用来标记View是否加载完成
    private boolean isUIVisible;                           //标记fragment是否对用户可见

    private TagFlowLayout tfl_spxq_xgg;                    //弹出框详情规格
    private RecyclerView rv_spxq_xgg;                      //弹出框详情标签
    /**
     * Rebuilt on every sGuigelist reply. The tag adapter and the tag click listener index into it
     * by position, so it must match the tags currently shown.
     */
    private ArrayList<HashMap<String, String>> mylist_gg;  //规格数组
    private TextView tv_spxq_xzgg_dialog_name;             //规格名称
    private TextView tv_spxq_xzgg_dialog_storecount;       //库存
    private TextView tv_spxq_xzgg_dialog_shop_price;       //商品价格
    /**
     * Starts empty. sGuigelist sets it to the first spec's id, a tag click replaces it, and
     * sGuigeedit sends it, so the last spec touched is the one saved.
     */
    private String sGuige_id = "";                         //规格id
    private ImageView iv_spxq_xzgg_dialog_image;           //规格图片

    /**
     * Created once in initialize and reused by show(); show() before initialize would fail on a
     * null dialog.
     */
    private Dialog dialog;                                 //弹出框主布局
    private View inflate;                                  //弹出框主布局
    /**
     * Both are written by the spec text click on an item row just before sGuigelist runs.
     * sGuigelist reads sGood_id, and sGuigeedit later sends both.
     */
    private String sCart_id = "";                          //购物车id
    private String sGood_id = "";                          //商品id

    public GouwucheFragment() {
        // Required empty public constructor
    }



    /**
     * Factory that stores the two strings in the argument bundle, so they come back through
     * getArguments() in onCreate even after the system recreates the fragment.
     */
    public static GouwucheFragment newInstance(String param1, String param2) {
        GouwucheFragment fragment = new GouwucheFragment();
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

    /**
     * Stopping the queue halts its dispatchers so queued requests are no longer sent. Clearing the
     * field lets a later queue() call build a new queue instead of reusing the stopped one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cartQueue != null) {
            cartQueue.stop();
            cartQueue = null;
        }
    }

    /**
     * Builds the queue lazily on first use with the application context, so the queue does not
     * keep the activity alive. It calls getActivity(), so the fragment must be attached the first
     * time it runs.
     */
    private RequestQueue queue() {
        if (cartQueue == null) {
            cartQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return cartQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gouwuche, container, false);
    }

    /**
     * Order here: mList and the user id are set before any listener can run. lazyLoad may start a
     * request before setupTypeGrid, smartRefresh and initialize run. Volley delivers replies on
     * the main thread after this method returns, so those views and the dialog exist by the time a
     * reply is handled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mList = new ArrayList<>();                        //购物车数组
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to an empty string when no id was saved, and that empty value is sent
        // unchanged in every request body that includes user_id.
        sUser_Id = pref.getString("user_id", "");         //本地变量user_id

        gv_gwc_type = (GridView) view.findViewById(R.id.gv_gwc_type);                     //顶部商城类型
        srl_control = (SmartRefreshLayout) view.findViewById(R.id.srl_control);       //下拉刷新和加载更多
        rv_gwc = (RecyclerView) view.findViewById(R.id.rv_gwc);                        //店铺列表
        cb_gwc_qx= (CheckBox) view.findViewById(R.id.cb_gwc_qx);                                  //全选
        tv_gwc_zongjia = (TextView) view.findViewById(R.id.tv_gwc_zongjia);               //总价
        tv_gwc_bj = (TextView) view.findViewById(R.id.tv_gwc_bj);                         //编辑
        ll_gwc_js = view.findViewById(R.id.ll_gwc_js);                           //结算
        tv_gwc_del = (TextView) view.findViewById(R.id.tv_gwc_del);                           //删除
        tv_gwc_js = (TextView) view.findViewById(R.id.tv_gwc_js);                           //结算
        tv_gwc_zongcoins = (TextView) view.findViewById(R.id.tv_gwc_zongcoins);           //附加金额
        ll_gwc_empty = view.findViewById(R.id.ll_gwc_empty);                           //空数据

        cb_gwc_qx.setChecked(false);
        mylist_gg = new ArrayList<>();

        // Pushes the box's new state down to every shop and item. The rebind then runs
        // onBindViewHolder for each shop, which recomputes the total and derives the select-all
        // box again from those flags. With an empty cart nothing is bound, so the total shown is
        // left as it was.
        cb_gwc_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_gwc_qx.isChecked()){
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).is_cb = "1";
                        for (int j = 0; j < mList.get(i).list.size(); j++) {
                            mList.get(i).list.get(j).put("is_cb","1");
                        }
                    }
                }else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).is_cb = "0";
                        for (int j = 0; j < mList.get(i).list.size(); j++) {
                            mList.get(i).list.get(j).put("is_cb","0");
                        }
                    }
                }
                if (recycleAdapterDome != null) {
                    recycleAdapterDome.notifyDataSetChanged();
                }
            }
        });

        // The button's own text is the edit-mode state: "编辑" means normal mode, so a tap switches
        // to delete mode by hiding the checkout bar and showing the delete button, and a second
        // tap switches back.
        tv_gwc_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_gwc_bj.getText().toString().equals("编辑")){
                    tv_gwc_bj.setText("完成");
                    ll_gwc_js.setVisibility(View.GONE);
                    tv_gwc_del.setVisibility(View.VISIBLE);
                }else {
                    tv_gwc_bj.setText("编辑");
                    ll_gwc_js.setVisibility(View.VISIBLE);
                    tv_gwc_del.setVisibility(View.GONE);
                }
            }
        });

        // Collects the ids of all selected items across all shops, joined with "-". For example,
        // selected items with ids 5 and 9 give "5-9". With nothing selected, the request is still
        // sent with an empty cart_id.
        tv_gwc_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sGwc_id = "";                               //选中的购物车id用"-"拼接
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).list.size(); j++) {
                        if (mList.get(i).list.get(j).get("is_cb").equals("1")){
                            if (sGwc_id.equals("")){
                                sGwc_id = mList.get(i).list.get(j).get("id");
                            }else {
                                sGwc_id += "-"+mList.get(i).list.get(j).get("id");
                            }
                        }
                    }
                }

                sCartdel(sGwc_id);
            }
        });

        // Builds a new list holding only selected items, with one GwcData per shop that has at
        // least one selected item. The same item map objects are added, not copies. For example, a
        // shop with three items of which two are selected becomes one entry with two maps, and
        // shops with none are dropped. Nothing happens if nothing is selected.
        tv_gwc_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GwcData> ProLists = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    GwcData shangjia_indate = new GwcData();
                    for (int j = 0; j < mList.get(i).list.size(); j++) {
                        if (mList.get(i).list.get(j).get("is_cb").equals("1")){
                            shangjia_indate.shangjianname = mList.get(i).shangjianname;
                            shangjia_indate.shangjia_id = mList.get(i).shangjia_id;
                            shangjia_indate.logo = mList.get(i).logo;
                            shangjia_indate.list.add(mList.get(i).list.get(j));
                        }
                    }
                    if (shangjia_indate.list.size()>0){
                        ProLists.add(shangjia_indate);
                    }
                }

                if (ProLists.size()>0){
                    Intent intent = new Intent(getActivity(), QrddActivity.class);
                    // The order list is handed over through a static field on the target activity,
                    // set before startActivity, instead of going through the intent.
                    QrddActivity.list_qrdd = ProLists;
                    // Types 1 and 2 start the order screen with no "activity" extra; only types 3
                    // and 4 add one.
                    if (iType == 3){
                        intent.putExtra("activity","wlsc");
                    }else if (iType == 4){
                        intent.putExtra("activity","jfsc");
                    }
                    startActivity(intent);
                }
            }
        });

        // Setting the flag before lazyLoad lets a fragment that is already visible load its cart
        // now, instead of waiting for the next visibility change.
        isViewCreated = true;                              //主要用来标记View是否创建完成
        lazyLoad();

        setupTypeGrid();
        smartRefresh();                                    //刷新
        initialize();                                      //弹出框
    }

    /**
     * Visibility can change many times in a pager. Each time the page becomes visible it reloads
     * the cart, but only if the view is already built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Besides reloading, it resets the select-all box and leaves edit mode, so a page that becomes
     * visible again always starts with nothing selected and the checkout bar showing.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            //View已创建且对用户可见时重新加载购物车
            cb_gwc_qx.setChecked(false);
            sCartlist();
            tv_gwc_bj.setText("编辑");
            ll_gwc_js.setVisibility(View.VISIBLE);
            tv_gwc_del.setVisibility(View.GONE);
        }
    }

    /**
     * Each network method first hides any loading dialog and then opens a new one, because
     * dialogin always makes a new dialog and only the latest is kept in the field. On success,
     * cart_id (the "-"-joined ids) is deleted and the cart is reloaded in normal mode. A reply
     * with code ≤ 0 only closes the spinner.
     */
    private void sCartdel(String cart_id) {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sCartdel;             //请求url地址
        RequestQueue requestQueue = queue();
        Map<String, String> requestbody = new HashMap<String, String>();
        requestbody.put("cart_id",cart_id);                //购物车id
        JSONObject requestBodyJsonObject = new JSONObject(requestbody);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, requestBodyJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                srl_control.finishRefresh();
                hideDialogin();
                String sResponse = response.toString();              //接口返回数据
                System.out.println(sResponse);
                try {
                    JSONObject objects = new JSONObject(sResponse);    //接口返回数据到jsonobject中
                    // The value is discarded, but getString still throws when "msg" is missing,
                    // which skips the reload and jumps to the catch.
                    objects.getString("msg");                          //接口返回数据msg
                    int iCode = objects.getInt("code");                //抓取接口返回当前状态，接收到iCode

                    if (iCode > 0) {                  //根据接口返回状态判断
                        sCartlist();
                        tv_gwc_bj.setText("编辑");
                        ll_gwc_js.setVisibility(View.VISIBLE);
                        tv_gwc_del.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());       //控制台打印日志
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srl_control.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Sends the item's new count as a string. On code > 0 it shows the server's msg with hint kind
     * 3 and reloads, so the new count (and the reset selection) comes from the server. Otherwise
     * it shows the msg with kind 2 and nothing is reloaded.
     */
    private void sCartedit(String cart_id,String goods_num) {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sCartedit;             //请求url地址
        RequestQueue requestQueue = queue();
        Map<String, String> requestbody = new HashMap<String, String>();
        requestbody.put("cart_id",cart_id);                //购物车id
        requestbody.put("goods_num",goods_num);            //商品数量
        JSONObject requestBodyJsonObject = new JSONObject(requestbody);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, requestBodyJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String strFail_list1 = null;                         //接口返回信息key
                // finishRefresh is called on every reply, so a pull-to-refresh spinner stops
                // however the request was started.
                srl_control.finishRefresh();
                hideDialogin();
                String sResponse = response.toString();              //接口返回数据
                System.out.println(sResponse);
                try {
                    JSONObject objects = new JSONObject(sResponse);    //接口返回数据到jsonobject中
                    strFail_list1 = objects.getString("msg");          //获取接口返回数据msg,接收到strFail_list1
                    int iCode = objects.getInt("code");                //抓取接口返回当前状态，接收到iCode

                    if (iCode > 0) {                  //根据接口返回状态判断
                        Hint(strFail_list1,3);
                        sCartlist();
                    }else {
                        Hint(strFail_list1,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());       //控制台打印日志
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srl_control.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    //    SmartRefresh下拉刷新
    public void smartRefresh() {
        // Pull to refresh resets select-all and edit mode just as lazyLoad does. The refresh
        // animation stops in sCartlist's reply or error handler, which call finishRefresh.
        srl_control.setOnRefreshListener(refreshLayout -> {                                         //刷新
            srl_control.setEnableRefresh(true);
            cb_gwc_qx.setChecked(false);
            sCartlist();
            tv_gwc_bj.setText("编辑");
            ll_gwc_js.setVisibility(View.VISIBLE);
            tv_gwc_del.setVisibility(View.GONE);
        });
    }

    /**
     * Walks every selected item and adds goods_price × goods_num to the cash total through
     * Jjcc.add and Jjcc.mul. In mall type 4 it also adds conins × goods_num to a points total. It
     * is called after each reload and on each shop bind, so the total always comes from the
     * current is_cb flags.
     */
    private void zongjia(){
        double zongjia = 0;
        double zongcoins = 0;
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).list.size(); j++) {
                if (mList.get(i).list.get(j).get("is_cb").equals("1")){
                    // Prices and counts are parsed from the server strings; a non-numeric value
                    // throws NumberFormatException, which is not caught here.
                    zongjia = Jjcc.add(zongjia, Jjcc.mul(Double.parseDouble(mList.get(i).list.get(j).get("goods_price")),Integer.valueOf(mList.get(i).list.get(j).get("goods_num"))));
                    if (iType == 4){
                        zongcoins = Jjcc.add(zongcoins, Jjcc.mul(Double.valueOf(mList.get(i).list.get(j).get("conins")),Integer.valueOf(mList.get(i).list.get(j).get("goods_num"))));
                    }
                }
            }
        }

        //根据double获得int类型的数据
        int r = new Double(zongcoins).intValue();
//        根据int类型获得string
        String string = Integer.toString(r);
        // In points mode the main label shows points and the cash part appears as "+￥…" only when
        // it is above zero. Other modes show cash alone and hide the second label.
        if (iType == 4){
            tv_gwc_zongjia.setText(string+"积分");
            if (zongjia > 0){
                tv_gwc_zongcoins.setText("+￥"+zongjia);
                tv_gwc_zongcoins.setVisibility(View.VISIBLE);
            }else {
                tv_gwc_zongcoins.setVisibility(View.GONE);
            }
        }else {
            // String concatenation formats the double with Java's default text form, so a total of
            // 25 shows as "￥25.0".
            tv_gwc_zongjia.setText("￥"+zongjia);
            tv_gwc_zongcoins.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cart for the current user and iType. Every other cart-changing request calls this
     * on success, so it is the single place where mList, the adapter, the total and the select-all
     * box are rebuilt.
     */
    private void sCartlist() {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sCartlist;             //请求url地址
        RequestQueue requestQueue = queue();
        Map<String, String> requestbody = new HashMap<String, String>();
        requestbody.put("user_id", sUser_Id);             //本地变量user_id
        requestbody.put("type", String.valueOf(iType));   //品类 1奁卡商城 2本地商城 3物流商城 4积分商城
        JSONObject requestBodyJsonObject = new JSONObject(requestbody);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, requestBodyJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                srl_control.finishRefresh();
                hideDialogin();
                String sResponse = response.toString();              //接口返回数据
                System.out.println(sResponse);
                try {
                    JSONObject objects = new JSONObject(sResponse);    //接口返回数据到jsonobject中
                    objects.getString("msg");                          //接口返回数据msg
                    int iCode = objects.getInt("code");                //抓取接口返回当前状态，接收到iCode

                    // Every fully parsed reply replaces mList with a new list. The adapter is then
                    // rebuilt around it below, because the old adapter still holds the previous list.
                    List<GwcData> newList = new ArrayList<>();
                    // With code ≤ 0 the empty-state view is shown and newList stays empty, so
                    // mList is cleared and the rebuilt adapter has no rows.
                    if (iCode > 0) {                  //根据接口返回状态判断
                        rv_gwc.setVisibility(View.VISIBLE);
                        ll_gwc_empty.setVisibility(View.GONE);
                        // Each getString and getJSONArray throws when its key is missing. The
                        // catch then skips the assignment below, so the old list and adapter stay
                        // on screen and the total is not recomputed.
                        JSONArray jsonArray = objects.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {//JSONArray转String数组
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String sShangjianname = jsonObject.getString("shangjianname");
                            String sShangjia_id = jsonObject.getString("shangjia_id");
                            String sShangjia_logo = jsonObject.getString("logo");
                            GwcData gwcData = new GwcData();
                            gwcData.shangjianname = sShangjianname;
                            gwcData.shangjia_id = sShangjia_id;
                            gwcData.logo = sShangjia_logo;
                            // Every shop and item starts unselected after a reload, so a selection
                            // made before a quantity or spec change is lost once the cart reloads.
                            gwcData.is_cb = "0";
                            JSONArray array = jsonObject.getJSONArray("list");
                            for (int j = 0; j < array.length(); j++) {//JSONArray转String数组
                                JSONObject object = array.getJSONObject(j);
                                String id = object.getString("id");
                                String user_id = object.getString("user_id");
                                String good_id = object.getString("good_id");
                                String good_name = object.getString("good_name");
                                String market_price = object.getString("market_price");
                                String goods_price = object.getString("goods_price");
                                String goods_num = object.getString("goods_num");
                                String good_logo = object.getString("good_logo");
                                String shangjia_name = object.getString("shangjia_name");
                                String shangjia_id = object.getString("shangjia_id");
                                String item_id = object.getString("item_id");
                                String guige = object.getString("guige");
                                String guishu_id = object.getString("guishu_id");
                                String conins = object.getString("conins");
                                // Each item becomes a string map. Later code reads "id",
                                // "good_id", "guishu_id", "goods_price", "goods_num", "conins" and
                                // "is_cb" from it by key, so renaming a key here requires changing
                                // every reader.
                                HashMap<String, String> welList_item = new HashMap<>();
                                welList_item.put("id", id);
                                welList_item.put("user_id", user_id);
                                welList_item.put("good_id", good_id);
                                welList_item.put("good_name", good_name);
                                welList_item.put("market_price", market_price);
                                welList_item.put("goods_price", goods_price);
                                welList_item.put("goods_num", goods_num);
                                welList_item.put("good_logo", good_logo);
                                welList_item.put("shangjia_name", shangjia_name);
                                welList_item.put("shangjia_id", shangjia_id);
                                welList_item.put("item_id", item_id);
                                welList_item.put("guige", guige);
                                welList_item.put("guishu_id", guishu_id);
                                welList_item.put("conins", conins);
                                welList_item.put("is_cb", "0");
                                gwcData.list.add(welList_item);
                            }
                            newList.add(gwcData);
                        }
                    }else {
                        ll_gwc_empty.setVisibility(View.VISIBLE);
                        rv_gwc.setVisibility(View.GONE);
                    }

                    mList = newList;
                    recycleAdapterDome = new RecycleAdapterDome(getActivity(), mList);
                    // Stable ids are requested while getItemId is left at its default, and the
                    // adapter and layout manager are replaced on every reload rather than updated
                    // in place.
                    recycleAdapterDome.setHasStableIds(true);
                    rv_gwc.setAdapter(recycleAdapterDome); //给RecycleView加载Adapter，
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    //店铺列表1竖着单独排
                    rv_gwc.setLayoutManager(staggeredGridLayoutManager);
                    recycleAdapterDome.notifyDataSetChanged();

                    // With every item just reset to "0", this sets the total to zero before any
                    // row is bound.
                    zongjia();
                    // Binding happens later, on the next layout pass, and recomputes this box. A
                    // shop with an empty item list counts as fully selected there, so a cart made
                    // only of such shops would end up with the box checked.
                    cb_gwc_qx.setChecked(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());       //控制台打印日志
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srl_control.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one product's details and, on code > 0, hands the whole raw reply string to the
     * detail screen under "data". That screen does its own parsing; otherwise the server's msg is
     * shown with hint kind 2.
     */
    private void sGooddetail(String good_id,String guishu_id) {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sGooddetail;             //请求url地址
        RequestQueue requestQueue = queue();
        Map<String, String> requestbody = new HashMap<String, String>();
        requestbody.put("good_id", good_id);                  //商品id
        requestbody.put("user_id", sUser_Id);                 //用户id
        requestbody.put("guishu_id",guishu_id);               //归属id
        JSONObject requestBodyJsonObject = new JSONObject(requestbody);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, requestBodyJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String strFail_list1 = null;                         //接口返回信息key
                hideDialogin();
                String sResponse = response.toString();              //接口返回数据
                System.out.println(sResponse);
                try {
                    JSONObject objects = new JSONObject(sResponse);    //接口返回数据到jsonobject中
                    strFail_list1 = objects.getString("msg");          //获取接口返回数据msg,接收到strFail_list1
                    int iCode = objects.getInt("code");                //抓取接口返回当前状态，接收到iCode

                    if (iCode > 0) {                  //根据接口返回状态判断
                        Intent intent = new Intent(getActivity(), SpxqActivity.class);
                        intent.putExtra("data",sResponse);
                        startActivity(intent);
                    }else {
                        Hint(strFail_list1,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());       //控制台打印日志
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
     * The good id comes from the sGood_id field, not from a parameter, so the caller must set
     * sGood_id first, as the spec text click does. mylist_gg is emptied before parsing, so a
     * failed or empty reply leaves no tags.
     */
    private void sGuigelist(String guishu_id) {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sGuigelist;             //请求url地址
        RequestQueue requestQueue = queue();
        Map<String, String> requestbody = new HashMap<String, String>();
        requestbody.put("good_id", sGood_id);                 //商品id
        requestbody.put("guishu_id",guishu_id);               //归属id
        requestbody.put("user_id", sUser_Id);                 //用户id
        JSONObject requestBodyJsonObject = new JSONObject(requestbody);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, requestBodyJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();              //接口返回数据
                System.out.println(sResponse);
                // Replacing the list before the try means the tag adapter built below never shows
                // specs from an earlier product, even when this reply fails to parse.
                mylist_gg = new ArrayList<>();
                try {
                    JSONObject objects = new JSONObject(sResponse);    //接口返回数据到jsonobject中
                    objects.getString("msg");                          //接口返回数据msg
                    int iCode = objects.getInt("code");                //抓取接口返回当前状态，接收到iCode

                    if (iCode > 0) {                  //根据接口返回状态判断
                        JSONArray jsonArray = objects.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String guige = jsonObject.getString("guige");
                            String jiage = jsonObject.getString("jiage");
                            String kucun = jsonObject.getString("kucun");
                            String guige_img = jsonObject.getString("guige_img");
                            HashMap<String, String> guigelist = new HashMap<>();
                            guigelist.put("id", id);
                            guigelist.put("guige", guige);
                            guigelist.put("jiage", jiage);
                            guigelist.put("kucun", kucun);
                            guigelist.put("guige_img", guige_img);
                            mylist_gg.add(guigelist);
                            // The first spec is preselected, so confirming without tapping a tag
                            // saves spec 0. If data is an empty array, the dialog still opens and
                            // sGuige_id keeps whatever value it had before.
                            if (i == 0) {
                                sGuige_id = id;
                            }
                        }

                        // The dialog opens only on code > 0; the tag adapter is still built below
                        // either way.
                        show();
                    }
                    // getView for position 0 also fills the dialog header (price, name, stock and
                    // image) and sets sGuige_id, which matches the tag preselected by
                    // setSelectedList(0) below.
                    TagAdapter<HashMap<String, String>> tagAdapter = new TagAdapter<HashMap<String, String>>(mylist_gg) {

                        @Override
                        //返回的是TextView，用LayoutInflater加载一个写好的标签布局
                        public View getView(FlowLayout parent, int position, HashMap<String, String> s) {
                            TextView tv = (TextView) View.inflate(getActivity(), R.layout.query_lsjl_item, null);
                            tv.setText(mylist_gg.get(position).get("guige"));
                            if (position == 0) {
                                sGuige_id = mylist_gg.get(position).get("id");
                                tv_spxq_xzgg_dialog_shop_price.setText(mylist_gg.get(position).get("jiage"));
                                tv_spxq_xzgg_dialog_name.setText(mylist_gg.get(position).get("guige"));
                                tv_spxq_xzgg_dialog_storecount.setText("库存" + mylist_gg.get(position).get("kucun") + "件");

                                Glide.with(getActivity()).load(mylist_gg.get(position).get("guige_img")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_spxq_xzgg_dialog_image);
                            }
                            return tv;
                        }
                    };
                    tagAdapter.setSelectedList(0);
                    tfl_spxq_xgg.setAdapter(tagAdapter);
                    // With a limit of one selection, the highlighted tag always matches the single
                    // id kept in sGuige_id.
                    tfl_spxq_xgg.setMaxSelectCount(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());       //控制台打印日志
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srl_control.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Saves the chosen spec for the cart row picked earlier, using the four ids held in fields. On
     * success the cart reloads so the row shows its new spec and price; otherwise the server's msg
     * is shown with hint kind 2.
     */
    private void sGuigeedit() {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sGuigeedit;             //请求url地址
        RequestQueue requestQueue = queue();
        Map<String, String> requestbody = new HashMap<String, String>();
        requestbody.put("cart_id", sCart_id);                 //当前购物车id
        requestbody.put("good_id", sGood_id);                 //当前商品id
        requestbody.put("user_id", sUser_Id);                 //用户id
        requestbody.put("guige_id",sGuige_id);                //规格id
        JSONObject requestBodyJsonObject = new JSONObject(requestbody);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, requestBodyJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String strFail_list1 = null;                         //接口返回信息key
                hideDialogin();
                String sResponse = response.toString();              //接口返回数据
                System.out.println(sResponse);
                List<HashMap<String, String>> list = new ArrayList<>();            //集合
                try {
                    JSONObject objects = new JSONObject(sResponse);    //接口返回数据到jsonobject中
                    strFail_list1 = objects.getString("msg");          //获取接口返回数据msg,接收到strFail_list1
                    int iCode = objects.getInt("code");                //抓取接口返回当前状态，接收到iCode

                    if (iCode > 0) {                  //根据接口返回状态判断
                        sCartlist();
                    }else {
                        Hint(strFail_list1,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());       //控制台打印日志
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srl_control.finishRefresh();
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reuses the single dialog built in initialize and places it at the bottom at full screen
     * width. Its height is the screen height minus 800 pixels; on a 1920-pixel-high screen that is
     * 1120 pixels.
     */
    public void show() {
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();   // 获得window
        dialogWindow.setGravity(Gravity.BOTTOM);    // 设置Dialog从窗体底部弹出
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth();
        p.height = d.getHeight() - 800;
        dialog.getWindow().setAttributes(p);
        dialog.show();                            // 显示弹出框
    }


    /**
     * Builds the spec dialog once and keeps the header views in fields so sGuigelist and the tag
     * listener can update them later. The quantity row and the add-to-cart and buy row are hidden
     * and only the confirm button is shown, so this dialog can only pick a spec.
     */
    private void initialize(){

        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle); // 定义Dialog布局和样式
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.spxq_xzgg_dialog, null);

        ImageView iv_spxq_xzgg_dialog_gb = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_gb);
        iv_spxq_xzgg_dialog_image = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_image);
        tv_spxq_xzgg_dialog_shop_price = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_shop_price);
        rv_spxq_xgg = inflate.findViewById(R.id.rv_spxq_xgg);
        tfl_spxq_xgg = inflate.findViewById(R.id.tfl_spxq_xgg);

        ImageView iv_spxq_xzgg_dialog_xgg_jian = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_xgg_jian);
        TextView tv_spxq_xzgg_dialog_xgg_number = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_number);
        ImageView iv_spxq_xzgg_dialog_xgg_jia = inflate.findViewById(R.id.iv_spxq_xzgg_dialog_xgg_jia);
        LinearLayout ll_spxq_xzgg_dialog_xgg = inflate.findViewById(R.id.ll_spxq_xzgg_dialog_xgg);
        TextView tv_spxq_xzgg_dialog_xgg_jrgwc = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_jrgwc);
        TextView tv_spxq_xzgg_dialog_xgg_llgm = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_xgg_llgm);
        ll_spxq_xzgg_dialog_xgg.setVisibility(View.GONE);

        Button bt_spxq_xzgg_dialog_xgg_qr = inflate.findViewById(R.id.bt_spxq_xzgg_dialog_xgg_qr);
        bt_spxq_xzgg_dialog_xgg_qr.setVisibility(View.VISIBLE);

        tv_spxq_xzgg_dialog_storecount = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_storecount);
        tv_spxq_xzgg_dialog_name = inflate.findViewById(R.id.tv_spxq_xzgg_dialog_name);
        LinearLayout ll_spxq_xgg_num = inflate.findViewById(R.id.ll_spxq_xgg_num);
        ll_spxq_xgg_num.setVisibility(View.GONE);

        iv_spxq_xzgg_dialog_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();  // 关闭Dialog
            }
        });

        // Closes the dialog first, then saves whatever spec id is current, either the first spec
        // or the last tag tapped.
        bt_spxq_xzgg_dialog_xgg_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();  // 关闭Dialog
                sGuigeedit();
            }
        });

        // The tag index i points into mylist_gg, which sGuigelist replaces before it sets a new
        // adapter, so the index always matches the tags shown. Returning true marks the tap as
        // handled.
        tfl_spxq_xgg.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {

                sGuige_id = mylist_gg.get(i).get("id");
                tv_spxq_xzgg_dialog_shop_price.setText(mylist_gg.get(i).get("jiage"));
                tv_spxq_xzgg_dialog_name.setText(mylist_gg.get(i).get("guige"));
                tv_spxq_xzgg_dialog_storecount.setText("库存"+mylist_gg.get(i).get("kucun")+"件");

                Glide.with(getActivity()).load(mylist_gg.get(i).get("guige_img")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_spxq_xzgg_dialog_image);
                return true;
            }
        });
    }

    //    加载动画
    private void dialogin(String msg){
        // Each call makes a new loading dialog and overwrites the field, so an earlier dialog that
        // was not hidden first could no longer be dismissed through it.
        loadingDialog = new LoadingDialog(getActivity(),R.style.dialog,msg,3);
        loadingDialog.show();
    }

    //    关闭加载
    private void hideDialogin(){
        if (!(NullTranslator.isNullEmpty(loadingDialog))){
            loadingDialog.dismiss();
        }
    }

    /**
     * The second argument is passed straight to HintDialog. Any exception while building or
     * showing the dialog is caught and printed, so a reply that arrives at a bad moment does not
     * crash the callback.
     */
    protected void Hint(String txt, int i) {
        try {
            HintDialog hintDialog = new HintDialog(getActivity(),R.style.dialog,txt,i,true);
            hintDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Maps Volley's error subclasses to user messages, with timeouts checked first.
     * NoConnectionError is a subclass of NetworkError, so it shows the network message. Other
     * error types, such as AuthFailureError, show no dialog and are only logged.
     */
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

    //    配置GridView
    private void setupTypeGrid() {
        ArrayList<String> chinas = new ArrayList<String>();            //集合
        for (int j = 0; j < type_list.length; j++) {
            chinas.add(type_list[j]);
        }

        MyAdapter adapter = new MyAdapter(getActivity());
        adapter.arrmylist = chinas;
        gv_gwc_type.setAdapter(adapter);
    }


    /**
     * Grid adapter for the mall tabs; it uses the item position as both the item and its id.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        public ArrayList<String> arrmylist;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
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
            // Reused views are bound again on every call, so text, colours and the click listener
            // are always reset for the current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.type_gwc_item, null);
            }
            TextView tv_type_gwc_item = (TextView) convertView.findViewById(R.id.tv_type_gwc_item);
            tv_type_gwc_item.setText(arrmylist.get(position));
            //根据选中的view显示不同的样式
            if (iType-1 == position) {
                tv_type_gwc_item.setTextColor(tv_type_gwc_item.getResources().getColor(R.color.white));
                tv_type_gwc_item.setBackgroundResource(R.drawable.bj_theme_6);
            } else {
                tv_type_gwc_item.setTextColor(tv_type_gwc_item.getResources().getColor(R.color.hui999999));
                tv_type_gwc_item.setBackgroundResource(R.drawable.bj_f4f4f4_6);
            }
            tv_type_gwc_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Switches the mall type, redraws the tabs so the highlight moves, and reloads
                    // the cart for the new type. Select-all and edit mode are not reset here.
                    iType = position+1;
                    notifyDataSetChanged();
                    sCartlist();
                }
            });
            return convertView;
        }
    }

    //  店铺列表
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

        private View inflater;
        private Context context;
        private List<GwcData> mList;

        public RecycleAdapterDome(Context context, List<GwcData> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.gwc_dp_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_gwc_dp_item_shangjianname.setText(mList.get(position).shangjianname);
            //  店铺内的商品列表
            RecycleAdapterDome_sanji recycleAdapterDomeSanji = new  RecycleAdapterDome_sanji(getActivity(),mList.get(position).list);
            recycleAdapterDomeSanji.setHasStableIds(true);
            holder.rv_gwc_dp_item.setAdapter(recycleAdapterDomeSanji); //给RecycleView加载Adapter，
            StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
            //商品列表1竖着单独排
            holder.rv_gwc_dp_item.setLayoutManager(staggeredGridLayoutManager2);

            // The total is recomputed for the whole cart on every shop bind, so any rebind of the
            // shop list refreshes it.
            zongjia();

            //店铺内商品全部选中时店铺也选中
            int b = 1;
            for (int i = 0; i < mList.get(position).list.size(); i++) {
                if (mList.get(position).list.get(i).get("is_cb").equals("0")){
                    b = 0;
                }
            }
            if (b == 1){
                mList.get(position).is_cb = "1";
            }else {
                mList.get(position).is_cb = "0";
            }

            //所有店铺都选中时全选也选中
            b = 1;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).is_cb.equals("0")){
                    b = 0;
                }
            }
            if (b == 1){
                cb_gwc_qx.setChecked(true);
            }else {
                cb_gwc_qx.setChecked(false);
            }

            if (mList.get(position).is_cb.equals("0")){
                holder.cb_gwc_dp_item.setChecked(false);
            }else {
                holder.cb_gwc_dp_item.setChecked(true);
            }

            // A shop tap writes the shop's state to all its items, then rebinds every shop so shop
            // flags, select-all and the total are all derived again.
            holder.cb_gwc_dp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cb_gwc_dp_item.isChecked()){
                        mList.get(position).is_cb = "1";
                        for (int i = 0; i < mList.get(position).list.size(); i++) {
                            mList.get(position).list.get(i).put("is_cb","1");
                        }
                    }else {
                        mList.get(position).is_cb = "0";
                        for (int i = 0; i < mList.get(position).list.size(); i++) {
                            mList.get(position).list.get(i).put("is_cb","0");
                        }
                    }
                    RecycleAdapterDome.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            //动态的定义条目数，这里基于数据的条数定义，不能小于数据的条数
            return mList.size();
        }

        //返回每个条目布局的条目
        class MyViewHolder extends RecyclerView.ViewHolder {

            private CheckBox cb_gwc_dp_item;//店铺选择框
            private TextView tv_gwc_dp_item_shangjianname;//商家名称
            private RecyclerView rv_gwc_dp_item;//商品列表
            public MyViewHolder(View inflater) {
                super(inflater);
                // 在这里拿到XML界面里的各个组件
                cb_gwc_dp_item = (CheckBox) inflater.findViewById(R.id.cb_gwc_dp_item);              //店铺选择框
                tv_gwc_dp_item_shangjianname = (TextView) inflater.findViewById(R.id.tv_gwc_dp_item_shangjianname);       //商家名称
                rv_gwc_dp_item = (RecyclerView) inflater.findViewById(R.id.rv_gwc_dp_item);            //商品列表
            }
        }
    }


    // 商品列表
    public class RecycleAdapterDome_sanji extends RecyclerView.Adapter<RecycleAdapterDome_sanji.MyViewHolder> {
        private View inflater;                                              //引入安卓xml文件
        private Context context;
        private ArrayList<HashMap<String, String>> mList;         //商品数据

        public RecycleAdapterDome_sanji(Context context, ArrayList<HashMap<String, String>> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.gwc_sp_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            Glide.with(getActivity()).load(mList.get(position).get("good_logo")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_gwc_sp_item);
            holder.tv_gwc_sp_item_good_name.setText(mList.get(position).get("good_name"));
            holder.tv_gwc_sp_item_guige.setText(mList.get(position).get("guige"));
            // In points mode the main price label shows conins as points, and goods_price appears
            // as an extra "+￥" amount only when it parses above zero. A non-numeric price throws
            // here.
            if (iType == 4){
                holder.tv_gwc_sp_item_goods_price.setText(mList.get(position).get("conins")+"积分");

                if (Double.parseDouble(mList.get(position).get("goods_price"))>0){
                    holder.tv_gwc_sp_item_conins.setText("+￥"+mList.get(position).get("goods_price"));
                    holder.tv_gwc_sp_item_conins.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_gwc_sp_item_conins.setVisibility(View.GONE);
                }
            }else {
                holder.tv_gwc_sp_item_goods_price.setText("￥"+mList.get(position).get("goods_price"));
                holder.tv_gwc_sp_item_conins.setVisibility(View.GONE);
            }
            holder.tv_gwc_sp_item_goods_num.setText(mList.get(position).get("goods_num"));

            holder.ll_gwc_sp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product details through sGooddetail, which needs both the good id
                    // and the guishu id from this row.
                    sGooddetail(mList.get(position).get("good_id"),mList.get(position).get("guishu_id"));
                }
            });

            holder.iv_gwc_sp_item_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrease is refused at a count of 1. For example, "3" sends a request with
                    // "2", while "1" only shows a hint. The row shows the new count only after the
                    // reload in sCartedit's reply.
                    if (Integer.valueOf(mList.get(position).get("goods_num"))>1){
                        sCartedit(mList.get(position).get("id"),String.valueOf(Integer.valueOf(mList.get(position).get("goods_num"))-1));
                    }else {
                        Hint("商品不能减少了呦~",1);
                    }
                }
            });

            holder.iv_gwc_sp_item_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increase sends count + 1 with no upper limit checked here; whether it is
                    // accepted depends on the server's code and msg.
                    sCartedit(mList.get(position).get("id"),String.valueOf(Integer.valueOf(mList.get(position).get("goods_num"))+1));
                }
            });

            if (mList.get(position).get("is_cb").equals("0")){
                holder.cb_gwc_sp_item.setChecked(false);
            }else {
                holder.cb_gwc_sp_item.setChecked(true);
            }

            // Writes this item's flag and then notifies the outer shop adapter through the
            // fragment's field, not this adapter. Every shop is rebound, so the shop box,
            // select-all and the total follow the change.
            holder.cb_gwc_sp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cb_gwc_sp_item.isChecked()){
                        mList.get(position).put("is_cb","1");
                    }else {
                        mList.get(position).put("is_cb","0");
                    }
                    recycleAdapterDome.notifyDataSetChanged();
                }
            });

            // Stores the row's good id and cart id before the request, because sGuigelist reads
            // sGood_id from the field and sGuigeedit later sends both fields.
            holder.tv_gwc_sp_item_guige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sGood_id = mList.get(position).get("good_id");
                    sCart_id = mList.get(position).get("id");
                    sGuigelist(mList.get(position).get("guishu_id"));
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            //动态的定义条目数，这里基于数据的条数定义，不能小于数据的条数
            return mList.size();
        }

        //返回每个条目布局的条目
        class MyViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_gwc_sp_item;     //商品条目
            private CheckBox cb_gwc_sp_item;     //选中
            private ImageView iv_gwc_sp_item;//图片
            private TextView tv_gwc_sp_item_good_name;    //商品名称
            private TextView tv_gwc_sp_item_guige;   //规格
            private TextView tv_gwc_sp_item_goods_price;    //商品价格
            private TextView tv_gwc_sp_item_conins;    //积分模式下的附加金额
            private  ImageView iv_gwc_sp_item_jian;   //减号
            private TextView tv_gwc_sp_item_goods_num;         //商品数量
            private  ImageView iv_gwc_sp_item_jia;    //加号

            public MyViewHolder(View inflater) {
                super(inflater);
                // 在这里拿到XML界面里的各个组件
                ll_gwc_sp_item = (LinearLayout) inflater.findViewById(R.id.ll_gwc_sp_item);              //商品条目
                cb_gwc_sp_item = (CheckBox) inflater.findViewById(R.id.cb_gwc_sp_item);              //选中
                iv_gwc_sp_item = (ImageView) inflater.findViewById(R.id.iv_gwc_sp_item);          //封面
                tv_gwc_sp_item_good_name = (TextView) inflater.findViewById(R.id.tv_gwc_sp_item_good_name);  //商品名称
                tv_gwc_sp_item_guige = (TextView) inflater.findViewById(R.id.tv_gwc_sp_item_guige);             //规格
                tv_gwc_sp_item_goods_price = (TextView) inflater.findViewById(R.id.tv_gwc_sp_item_goods_price);                  //商品价格
                tv_gwc_sp_item_conins = (TextView) inflater.findViewById(R.id.tv_gwc_sp_item_conins);                  //附加金额
                iv_gwc_sp_item_jian = (ImageView) inflater.findViewById(R.id.iv_gwc_sp_item_jian);          //减号
                tv_gwc_sp_item_goods_num = (TextView) inflater.findViewById(R.id.tv_gwc_sp_item_goods_num);                //商品数量
                iv_gwc_sp_item_jia = (ImageView) inflater.findViewById(R.id.iv_gwc_sp_item_jia);          //加号
            }
        }
    }


    /**
     * List-style spec picker that highlights the row whose id equals sGuige_id and, for that row,
     * fills the dialog header. A tap sets sGuige_id and rebinds all rows so only one stays
     * highlighted.
     */
    public class RecycleAdapterDome_GG extends RecyclerView.Adapter<RecycleAdapterDome_GG.MyViewHolder> {

        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_GG(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.spxq_gg_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.tv_spxq_gg_item.setText(arrlist.get(position).get("guige"));

            holder.tv_spxq_gg_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sGuige_id = arrlist.get(position).get("id");
                    RecycleAdapterDome_GG.this.notifyDataSetChanged();
                }
            });

            // sGuige_id starts empty, so no row matches and no header is filled until an id has
            // been set by sGuigelist, a tag tap or a row tap here.
            if (sGuige_id.equals(arrlist.get(position).get("id"))){
                holder.tv_spxq_gg_item.setBackgroundResource(R.drawable.bj_theme_15);
                holder.tv_spxq_gg_item.setTextColor(holder.tv_spxq_gg_item.getResources().getColor(R.color.white));

                tv_spxq_xzgg_dialog_shop_price.setText(arrlist.get(position).get("jiage"));
                tv_spxq_xzgg_dialog_name.setText(arrlist.get(position).get("guige"));
                tv_spxq_xzgg_dialog_storecount.setText("库存"+arrlist.get(position).get("kucun")+"件");

                Glide.with(getActivity()).load(arrlist.get(position).get("guige_img")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_spxq_xzgg_dialog_image);
            }else {
                holder.tv_spxq_gg_item.setBackgroundResource(R.drawable.bk_hei_15);
                holder.tv_spxq_gg_item.setTextColor(holder.tv_spxq_gg_item.getResources().getColor(R.color.hui333333));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            //动态的定义条目数，这里基于数据的条数定义，不能小于数据的条数
            return arrlist.size();
        }

        //返回每个条目布局的条目
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_spxq_gg_item;     //规格
            public MyViewHolder(View inflater) {
                super(inflater);
                // 在这里拿到XML界面里的各个组件
                tv_spxq_gg_item = (TextView) inflater.findViewById(R.id.tv_spxq_gg_item);              //规格
            }
        }
    }
}
