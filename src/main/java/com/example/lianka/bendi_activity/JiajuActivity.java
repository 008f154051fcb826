/*
 * Shows one category's goods as a category strip, a filter bar and a two-column product grid, all
 * filled from server responses. onCreate reads the intent extras and the stored user id, then
 * requests the category list. That response picks the active category at iPosition and starts the
 * goods request. The goods request sends whatever filter fields are currently set, fills the grid
 * and caches the style and texture option lists that the filter bar's panel displays. Taps on
 * categories, sort buttons, options or products change the shared fields and send a new request.
 * All requests share one lazily built Volley queue and one loading-dialog field.
 */
package com.example.lianka.bendi_activity;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.example.lianka.CircleImageView;
import com.example.lianka.R;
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
 * Holds the filter state as plain fields that several click handlers and all three request methods
 * read and write, so the last writer before a request decides what it sends.
 */
public class JiajuActivity extends AppCompatActivity {

    private static final String TAG =JiajuActivity.class.getSimpleName() ;

    @BindView(R.id.iv_jiaju_back)
    ImageView ivJiajuBack;
    @BindView(R.id.ll_jiaju_jg)
    LinearLayout llJiajuJg;
    @BindView(R.id.ll_jiaju_xl)
    LinearLayout llJiajuXl;
    @BindView(R.id.ll_jiaju_cz)
    LinearLayout llJiajuCz;
    @BindView(R.id.ll_jiaju_fg)
    LinearLayout llJiajuFg;
    @BindView(R.id.tv_jiaju_hint)
    TextView tvJiajuHint;
    @BindView(R.id.rv_jiaju_fenlei)
    RecyclerView rvJiajuFenlei;
    @BindView(R.id.rv_jiaju_splb)
    RecyclerView rvJiajuSplb;
    @BindView(R.id.ll_jiaju_query)
    LinearLayout llJiajuQuery;
    @BindView(R.id.tv_jiaju_fg)
    TextView tvJiajuFg;
    @BindView(R.id.tv_jiaju_cz)
    TextView tvJiajuCz;
    @BindView(R.id.tv_jiaju_xl)
    TextView tvJiajuXl;
    @BindView(R.id.tv_jiaju_jg)
    TextView tvJiajuJg;
    /**
     * Overlay panel for style or texture options; it opens from the style or texture button and
     * closes when tapped or when an option is chosen.
     */
    @BindView(R.id.ll_jiaju_lbsx)
    LinearLayout llJiajuLbsx;
    /**
     * List inside the overlay panel; each time the style or texture button opens the panel, it
     * gets a new adapter over the matching cached list.
     */
    @BindView(R.id.rv_jiaju_lbsx)
    RecyclerView rvJiajuLbsx;

    private String sName = "";
    /**
     * Taken from the "id" extra and sent only with the category request.
     */
    private String sFalianka_id = "";
    /**
     * Not changed anywhere in this class, so every goods request asks for page "1".
     */
    private int iPage = 1;
    /**
     * Id of the active category, sent as "type_id"; set from the category list once it arrives and
     * again on each category tap.
     */
    private String sType_id = "";
    /**
     * Filter fields for the goods request: an empty string means the key is left out of the body,
     * and "0" in sPrice or sSales marks which sort button was tapped last.
     */
    private String sPrice = "";
    private String sSales = "";
    private String sSearch = "";
    private String sStyle_id = "";
    private String sTexture_id = "";
    /**
     * Index of the highlighted row in the category strip; it starts from the "is" extra (default
     * 0) and changes on each category tap.
     */
    private int iPosition = 0;
    private String sIs = "";
    /**
     * Tells the option adapter which filter a tapped option sets: "1" for style, "2" for texture;
     * written by the two buttons that open the panel.
     */
    private String sType = "1";

    private SharedPreferences pref;
    /**
     * Read once in onCreate, "" when no "user_id" is stored, and sent in every request body.
     */
    private String  sUser_Id = "";
    /**
     * Null until the first goods response with a success code; each later success replaces them
     * with fresh lists, so the panel shows the options from the latest response.
     */
    private ArrayList<HashMap<String,String>> mylist_style;
    private ArrayList<HashMap<String,String>> mylist_texture;

    /**
     * Only the most recent loading dialog is referenced; each request method dismisses it before
     * creating the next, so a previous dialog is not left open without a reference.
     */
    LoadingDialog loadingDialog;
    private RequestQueue requestQueue;

    /**
     * Stopping the shared queue halts its dispatchers, so requests still waiting in it are not
     * sent after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lollipop and later get a transparent status bar with content laid out beneath it; KitKat
        // gets the translucent flag; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置透明状态栏,这样才能让 ContentView 向上
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_jiaju);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // content; any use of a bound field before this line would hit null.
        ButterKnife.bind(this);

        // The "name" extra becomes the header text; if it is absent, setText receives null and the
        // view shows no text.
        tvJiajuHint.setText(getIntent().getStringExtra("name"));
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id","");
        sFalianka_id = getIntent().getStringExtra("id");

        sIs = getIntent().getStringExtra("is");
        if (sIs != null){
            // The "is" extra must be a decimal integer string, or Integer.valueOf throws. It picks
            // the category row that is highlighted and whose goods load once the list arrives.
            iPosition = Integer.valueOf(sIs);
        }


        // Only the category list is requested here; the first goods request is started from its
        // response, so goods never load before the categories arrive.
        sTwoclassifylist();
    }

    /**
     * One handler for the back, filter-bar, panel and search views, chosen by view id.
     */
    @OnClick({R.id.iv_jiaju_back, R.id.ll_jiaju_jg,R.id.ll_jiaju_lbsx,R.id.ll_jiaju_fg, R.id.ll_jiaju_xl, R.id.ll_jiaju_cz,  R.id.ll_jiaju_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jiaju_back:
                finish();
                break;
            // sType is set before the panel opens so that a later option tap writes sStyle_id;
            // with no cached styles (no goods response yet, or an empty list) the panel stays
            // hidden.
            case R.id.ll_jiaju_fg:
                sType = "1";
                if (mylist_style != null && mylist_style.size() > 0){
                    RecycleAdapterDome_Lbsx recycleAdapterDome_lbsx = new RecycleAdapterDome_Lbsx(JiajuActivity.this, mylist_style);
                    recycleAdapterDome_lbsx.setHasStableIds(true);
                    rvJiajuLbsx.setAdapter(recycleAdapterDome_lbsx);
                    // A one-column vertical staggered grid, which lays the options out as a plain
                    // vertical list.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    rvJiajuLbsx.setLayoutManager(staggeredGridLayoutManager);
                    llJiajuLbsx.setVisibility(View.VISIBLE);
                }
                break;
            // Same as the style case, but with the texture list and sType "2", so an option tap
            // writes sTexture_id.
            case R.id.ll_jiaju_cz:
                sType = "2";
                if (mylist_texture != null && mylist_texture.size() > 0){
                    RecycleAdapterDome_Lbsx recycleAdapterDome_lbsx = new RecycleAdapterDome_Lbsx(JiajuActivity.this, mylist_texture);
                    recycleAdapterDome_lbsx.setHasStableIds(true);
                    rvJiajuLbsx.setAdapter(recycleAdapterDome_lbsx);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    rvJiajuLbsx.setLayoutManager(staggeredGridLayoutManager);
                    llJiajuLbsx.setVisibility(View.VISIBLE);
                }
                break;
            // Sales sort clears the price sort and both option filters, so the next body has
            // "sales":"0" plus only category, page, address and user; the style and texture labels
            // go back to their defaults and only the sales label is black.
            case R.id.ll_jiaju_xl:
                sSales = "0";
                sPrice = "";
                sStyle_id = "";
                sTexture_id = "";
                sIndigenlist();
                tvJiajuFg.setText("风格");
                tvJiajuCz.setText("材质");
                tvJiajuFg.setTextColor(tvJiajuFg.getResources().getColor(R.color.hui656565));
                tvJiajuCz.setTextColor(tvJiajuCz.getResources().getColor(R.color.hui656565));
                tvJiajuXl.setTextColor(tvJiajuXl.getResources().getColor(R.color.black));
                tvJiajuJg.setTextColor(tvJiajuJg.getResources().getColor(R.color.hui656565));
                break;
            // Price sort is the mirror of sales sort: "price":"0" is sent, sales and both option
            // filters are dropped, and only the price label is black.
            case R.id.ll_jiaju_jg:
                sSales = "";
                sPrice = "0";
                sStyle_id = "";
                sTexture_id = "";
                sIndigenlist();
                tvJiajuFg.setText("风格");
                tvJiajuCz.setText("材质");
                tvJiajuFg.setTextColor(tvJiajuFg.getResources().getColor(R.color.hui656565));
                tvJiajuCz.setTextColor(tvJiajuCz.getResources().getColor(R.color.hui656565));
                tvJiajuXl.setTextColor(tvJiajuXl.getResources().getColor(R.color.hui656565));
                tvJiajuJg.setTextColor(tvJiajuJg.getResources().getColor(R.color.black));
                break;
            case R.id.ll_jiaju_query:
                // Opens the search screen, telling it through the "activity" extra which screen it
                // was started from.
                Intent intent = new Intent(JiajuActivity.this, QueryActivity.class);
                intent.putExtra("activity","bdsc");
                startActivity(intent);
                break;
            case R.id.ll_jiaju_lbsx:
                // Closing the panel this way leaves every filter as it was and sends no request.
                llJiajuLbsx.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 厂家家居 分类
     */
    private void sTwoclassifylist() {
        // Posts the shop id (a static field of BendishangchengFragment, read at send time), the
        // user id and the "id" extra. A success code fills the category strip and starts the goods
        // request for the row at iPosition; a failure code shows the server's msg.
        hideDialogin();
        this.dialogin("");
        String url = Api.sUrl + Api.sTwoclassifylist;
        //创建一个RequestQueue对象；
        if (requestQueue == null) {
            // The first request to run creates the queue; the other two request methods reuse the
            // same instance.
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue mQueue = requestQueue;
        Map<String,String> map = new HashMap<>();
        map.put("shangjia_id",BendishangchengFragment.sShangjia_id);
        map.put("user_id",sUser_Id);
        map.put("falianka_id",sFalianka_id);

        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s=response.toString();
                        System.out.println(s);
                        try {
                            // Parses a copy of the response from its text; if "msg" or "code" is
                            // missing, getString or getInt throws, control jumps to the catch, and
                            // the strip is left as it was.
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
                            // Any positive code counts as success; zero or a negative code shows
                            // msg and leaves the list empty.
                            if (code > 0){

                                JSONArray jSONArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jSONArray.length(); i++) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i);

                                    // Each item needs "id", "name" and "logo"; if one is missing,
                                    // getString throws, no adapter is set, and no goods request is
                                    // sent.
                                    String id = jSONObject.getString("id");
                                    String name = jSONObject.getString("name");
                                    String logo = jSONObject.getString("logo");

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    map.put("logo", logo);
                                    mylist.add(map);
                                }

                            }else {
                                Hint(msg,2);
                            }
                            // Example: with "is" = "2" and five categories, iPosition is 2, so the
                            // third category's id becomes sType_id before the goods request is
                            // posted.
                            if (mylist.size() > 0){
                                // The category named by "is" becomes the active one and its products
                                // load right away. With an empty or failed list no product request
                                // is sent and the strip stays empty.
                                sType_id = mylist.get(iPosition).get("id");
                                sIndigenlist();
                            }
                            // Set even when the list is empty, for example after a failure code,
                            // so the strip is replaced by an empty one.
                            RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(JiajuActivity.this, mylist);
                            recycleAdapterDome.setHasStableIds(true);
                            rvJiajuFenlei.setAdapter(recycleAdapterDome);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(JiajuActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvJiajuFenlei.setLayoutManager(linearLayoutManager);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Closes the loading dialog before showing the error hint so the two
                        // dialogs do not overlap.
                        hideDialogin();
                        error(volleyError);
                    }
                });
        //最后将这个JsonObjectRequest添加到RequestQueue里面；
        mQueue.add(mJsonObjectRequest);
    }

    /**
     * 向服务器发送信息 厂家家居商品列表
     */
    private void sIndigenlist() {
        // Posts the current filters and fills the product grid from "data.good_list", then caches
        // "data.style" and "data.texture" for the option panel. Called from the category response,
        // category taps, both sort buttons and option taps, so all these paths share the same body
        // rules.
        hideDialogin();
        this.dialogin("");
        String url = Api.sUrl + Api.sIndigenlist;
        //创建一个RequestQueue对象；
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue mQueue = requestQueue;
        Map<String,String> map = new HashMap<>();
        map.put("shangjia_id", BendishangchengFragment.sShangjia_id);
        // Location string held in a static field of BendishangchengFragment, read each time a
        // request is built.
        map.put("address", BendishangchengFragment.sDw);
        map.put("type_id", sType_id);
        // Optional keys go in only when non-empty. Example: after price sort and then a style tap,
        // the body has price "0" and style_id but no sales or texture_id keys.
        if (!sPrice.equals("")){
            map.put("price", sPrice);
        }
        if (!sSales.equals("")){
            map.put("sales", sSales);
        }
        if (!sSearch.equals("")){
            map.put("search", sSearch);
        }
        if (!sStyle_id.equals("")){
            map.put("style_id", sStyle_id);
        }
        if (!sTexture_id.equals("")){
            map.put("texture_id", sTexture_id);
        }
        // Always "1", since iPage never changes in this class.
        map.put("page", String.valueOf(iPage));
        map.put("user_id", sUser_Id);

        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s=response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (code > 0){
                                // Every success body needs "data" holding "good_list", "style" and
                                // "texture"; the three are parsed in that order.
                                JSONObject jsonObject_data = new JSONObject(s).getJSONObject("data");
                                // 商品列表
                                JSONArray jSONArray_good_list = jsonObject_data.getJSONArray("good_list");
                                // A fresh list each time, so the grid shows only the latest
                                // response's goods and never appends to earlier results.
                                ArrayList<HashMap<String, String>> mylist_good_list = new ArrayList<HashMap<String, String>>();
                                for (int i = 0; i < jSONArray_good_list.length(); i++) {
                                    JSONObject jSONObject = jSONArray_good_list.getJSONObject(i);

                                    // Each good needs all eight keys; one missing key throws, and
                                    // the whole grid update plus both option caches are skipped.
                                    String id = jSONObject.getString("id");
                                    String name = jSONObject.getString("name");
                                    String logo = jSONObject.getString("logo");
                                    String view_count = jSONObject.getString("view_count");
                                    String price = jSONObject.getString("price");
                                    String guishu_id = jSONObject.getString("guishu_id");
                                    String good_fid = jSONObject.getString("good_fid");
                                    String cshangjia_id = jSONObject.getString("cshangjia_id");

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    map.put("logo", logo);
                                    map.put("view_count", view_count);
                                    map.put("price", price);
                                    map.put("guishu_id", guishu_id);
                                    map.put("good_fid", good_fid);
                                    map.put("cshangjia_id", cshangjia_id);
                                    mylist_good_list.add(map);
                                }
                                RecycleAdapterDome_splb r = new RecycleAdapterDome_splb(JiajuActivity.this, mylist_good_list);
                                r.setHasStableIds(true);
                                rvJiajuSplb.setAdapter(r);
                                // Two columns; a staggered grid lets cells of different heights
                                // pack without gaps.
                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                rvJiajuSplb.setLayoutManager(staggeredGridLayoutManager);
                                // 风格
                                JSONArray jSONArray_style = jsonObject_data.getJSONArray("style");
                                // Replaced only after "good_list" has been parsed and shown, so a
                                // missing "style" array leaves the grid updated while the old
                                // style cache stays.
                                mylist_style = new ArrayList<HashMap<String, String>>();
                                for (int i = 0; i < jSONArray_style.length(); i++) {
                                    JSONObject jSONObject = jSONArray_style.getJSONObject(i);

                                    String id = jSONObject.getString("id");
                                    String name = jSONObject.getString("name");

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    mylist_style.add(map);
                                }
                                // 材质
                                JSONArray jSONArray_texture = jsonObject_data.getJSONArray("texture");
                                // Parsed last, so a missing "texture" array leaves the new style
                                // cache in place next to the old texture cache.
                                mylist_texture = new ArrayList<HashMap<String, String>>();
                                for (int i = 0; i < jSONArray_texture.length(); i++) {
                                    JSONObject jSONObject = jSONArray_texture.getJSONObject(i);

                                    String id = jSONObject.getString("id");
                                    String name = jSONObject.getString("name");

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    mylist_texture.add(map);
                                }
                            }else {
                                // On a failure code the grid and both caches keep the previous
                                // response's contents.
                                Hint(msg,2);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideDialogin();
                        error(volleyError);
                    }
                });
        //最后将这个JsonObjectRequest添加到RequestQueue里面；
        mQueue.add(mJsonObjectRequest);
    }

    /**
     * 向服务器发送 商品详情
     */
    private void sGooddetail(String good_id, String guishu_id) {
        // Posts good_id, user_id and guishu_id. On success it hands the whole response text as the
        // "data" extra to SpxqActivity, which parses it itself; a failure code shows msg and stays
        // on this screen.
        hideDialogin();
        this.dialogin("");
        String url = Api.sUrl + Api.sGooddetail;
        //创建一个RequestQueue对象；
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue mQueue = requestQueue;
        Map<String,String> map = new HashMap<>();

        map.put("good_id", good_id);
        map.put("user_id", sUser_Id);
        map.put("guishu_id", guishu_id);

        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String s=response.toString();
                        System.out.println(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (code > 0){
                                Intent intent = new Intent(JiajuActivity.this,SpxqActivity.class);
                                intent.putExtra("data",s);
                                startActivity(intent);
                            }else {
                                Hint(msg,2);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideDialogin();
                        error(volleyError);
                    }
                });
        //最后将这个JsonObjectRequest添加到RequestQueue里面；
        mQueue.add(mJsonObjectRequest);
    }


    /**
     * 厂家家居 分类 适配器
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        /**
         * Adapter for the horizontal category strip; it reads iPosition and sType_id from the
         * activity and writes them back, so taps here drive the goods request.
         */
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing false for attach lets RecyclerView add the row itself, while the parent
            // still supplies layout params.
            inflater = LayoutInflater.from(context).inflate(R.layout.jiaju_item, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Loads the category logo into the round image view as a bitmap, with no fade
            // animation.
            Glide.with(JiajuActivity.this).load(arrlist.get(position).get("logo")).asBitmap()
                    .dontAnimate().into(holder.civ_jiaju_item);

            holder.tv_jiaju_name_item.setText(arrlist.get(position).get("name"));

            // A tap moves the highlight and loads that category's goods. Sort and option filters
            // stay as they were, so a price sort chosen earlier still applies to the new category.
            holder.ll_jiaju_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iPosition = position;
                    sType_id = arrlist.get(position).get("id");
                    sIndigenlist();
                    // Rebinding every row re-runs the colour check below, so the old highlight
                    // turns white and the new one turns orange.
                    notifyDataSetChanged();
                }
            });

            // Only the row whose position equals iPosition is coloured; every other row is set
            // back to white, because a reused row may still carry the old colour.
            if (iPosition == position){
                holder.tv_jiaju_name_item.setTextColor(holder.tv_jiaju_name_item.getResources().getColor(R.color.f4ac00));
            }else {
                holder.tv_jiaju_name_item.setTextColor(holder.tv_jiaju_name_item.getResources().getColor(R.color.white));
            }

        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // reuses one row's holder for another position.
            return position;
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_jiaju_item;
            CircleImageView civ_jiaju_item;
            TextView tv_jiaju_name_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_jiaju_item = (LinearLayout) itemView.findViewById(R.id.ll_jiaju_item);
                civ_jiaju_item = (CircleImageView) itemView.findViewById(R.id.civ_jiaju_item);
                tv_jiaju_name_item = (TextView) itemView.findViewById(R.id.tv_jiaju_name_item);
            }
        }
    }


    /**
     * 厂家家居 适配器
     */
    public class RecycleAdapterDome_splb extends RecyclerView.Adapter<RecycleAdapterDome_splb.MyViewHolder> {
        /**
         * Adapter for the two-column product grid; a tap on a product asks for its details and
         * opens the detail screen from the reply.
         */
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_splb(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            inflater = LayoutInflater.from(context).inflate(R.layout.splb_x_item, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Price and view count are shown exactly as the server sent them; the view count gets
            // a fixed text prefix.
            holder.tv_splb_price_item.setText(arrlist.get(position).get("price"));
            holder.tv_splb_yuanjia_item.setText("浏览" + arrlist.get(position).get("view_count"));
            holder.tv_splb_name_item.setText(arrlist.get(position).get("name"));

            // Shows the grey colour while the image loads and again if loading fails, so no cell
            // is left blank.
            Glide.with(JiajuActivity.this).load(arrlist.get(position).get("logo")).asBitmap()
                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_splb_img_item);

            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound; sGooddetail needs both
                    // the good id and its guishu_id.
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
            return position;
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

    /**
     * 风格、材质 适配器
     */
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder> {
        /**
         * Adapter for the style or texture option panel; sType decides which filter a tapped
         * option sets.
         */
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_Lbsx(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, viewGroup, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.tv_lv_dialog_name.setText(arrlist.get(position).get("name"));

            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A style tap sets only sStyle_id and keeps any texture or sort value already
                    // set. Example: price sort, then style A, then texture B sends price "0",
                    // style_id A and texture_id B together.
                    if (sType.equals("1")){
                        sStyle_id = arrlist.get(position).get("id");
                        tvJiajuFg.setText(arrlist.get(position).get("name"));
                        tvJiajuFg.setTextColor(tvJiajuFg.getResources().getColor(R.color.black));
                        tvJiajuCz.setTextColor(tvJiajuCz.getResources().getColor(R.color.hui656565));
                        tvJiajuXl.setTextColor(tvJiajuXl.getResources().getColor(R.color.hui656565));
                        tvJiajuJg.setTextColor(tvJiajuJg.getResources().getColor(R.color.hui656565));
                    }else if (sType.equals("2")){
                        sTexture_id = arrlist.get(position).get("id");
                        tvJiajuCz.setText(arrlist.get(position).get("name"));
                        tvJiajuFg.setTextColor(tvJiajuFg.getResources().getColor(R.color.hui656565));
                        tvJiajuCz.setTextColor(tvJiajuCz.getResources().getColor(R.color.black));
                        tvJiajuXl.setTextColor(tvJiajuXl.getResources().getColor(R.color.hui656565));
                        tvJiajuJg.setTextColor(tvJiajuJg.getResources().getColor(R.color.hui656565));
                    }
                    // The panel is hidden before the request is posted, so the grid and loading
                    // dialog are visible when the new goods arrive.
                    llJiajuLbsx.setVisibility(View.GONE);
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
                tv_lv_dialog_name = (TextView) itemView.findViewById(R.id.tv_lv_dialog_name);
            }
        }
    }


    /**
     * Builds and shows a new LoadingDialog with the given text, overwriting the field; callers
     * dismiss the old one first through hideDialogin.
     */
    private void dialogin(String s){
        int layout = 3;
        loadingDialog = new LoadingDialog(this,R.style.dialog,s,layout);
        loadingDialog.show();

    }

    private void hideDialogin() {

        // Before the first request the field is null; NullTranslator.isNullEmpty is expected to
        // catch that so dismiss is not called on null.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds and shows a hint dialog; any exception from either step is printed and swallowed, so
     * a failed hint does not end the response callback that called it.
     */
    protected void Hint(String s,int colour) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, s,colour,true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a Volley failure into a user message by its type. NoConnectionError counts as a
     * NetworkError, so it gets the network message. Other kinds, such as AuthFailureError, are
     * only logged and show no hint.
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误",2);
            }
        }
    }

}
