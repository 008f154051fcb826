/*
 * Shows a user's goods grouped under headings supplied by the server, for one of four categories
 * picked in a grid, and opens a goods detail page when an item is tapped. onCreate reads the hint
 * extra and the stored user id, fills the category grid and calls sLiulan. sLiulan posts user_id
 * and the static iType to an endpoint chosen by the hint, then builds RecycleAdapterDome, whose
 * rows each nest a RecycleAdapterDome_Sp list. Tapping an item calls sFenxiaoGooddetail when iType
 * is 4 and sGooddetail otherwise, and either one forwards the whole response JSON to a detail
 * activity. Tapping a category changes iType and repeats the list request, and all three requests
 * share one lazily created Volley queue and one loading dialog field.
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
import android.widget.BaseAdapter;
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
import com.example.lianka.data.LljlData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.lpsc_activity.LpscXqActivity;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LljlActivity extends AppCompatActivity {
    private static final String TAG = LljlActivity.class.getSimpleName();
    @BindView(R.id.iv_lljl_back)
    ImageView ivLljlBack;
    @BindView(R.id.gv_lljl_type)
    GridView gvLljlType;
    @BindView(R.id.rv_lljl)
    RecyclerView rvLljl;
    @BindView(R.id.tv_lljl_hint)
    TextView tvLljlHint;
    /**
     * Category labels shown in the grid; the label at index i selects iType i + 1, so the four
     * labels cover iType 1 to 4.
     */
    private String[] type_list = new String[]{"奁卡商城","本地商城","物流商城","积分商城"};
    private int iPage = 1;
    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Selected category, 1-based, sent as the type parameter. It is static, so a value chosen in
     * one instance carries over to later instances of this activity in the same process. MyAdapter
     * highlights cell iType - 1 from it, and item clicks use it to pick the detail endpoint.
     */
    public static int iType = 1;
    /**
     * Label passed by the launching intent; it selects the list endpoint in sLiulan and is shown
     * as the page title.
     */
    private String sHint = "";
    private RecycleAdapterDome recycleAdapterDome;
    /**
     * Created on first use by getQueue and stopped in onDestroy, so its dispatcher threads end
     * with the activity.
     */
    private RequestQueue mQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23, so on newer devices the layout draws under a
        // white status bar with dark icons, and older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(LljlActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_lljl);
        // Binding must happen before any use of the @BindView fields, such as gvLljlType in
        // Mgv_Rmtz and tvLljlHint below.
        ButterKnife.bind(this);
        sHint = getIntent().getStringExtra("hint");
        Mgv_Rmtz();
        // The user id is read before sLiulan because the request body includes it; a missing key
        // gives an empty string.
        pref = PreferenceManager.getDefaultSharedPreferences(LljlActivity.this);
        sUser_Id = pref.getString("user_id","");
        sLiulan();
        tvLljlHint.setText(sHint);
    }

    @OnClick(R.id.iv_lljl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) mQueue.stop();
        super.onDestroy();
    }

    private RequestQueue getQueue() {
        if (mQueue == null) mQueue = Volley.newRequestQueue(LljlActivity.this);
        return mQueue;
    }

    /**
     * Copies the labels into a list for MyAdapter; which cell is highlighted is decided at draw
     * time from iType, not here.
     */
    private void Mgv_Rmtz() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < type_list.length; i++) {
            list.add(type_list[i]);
        }
        MyAdapter adapter = new MyAdapter(LljlActivity.this);
        adapter.arrmylist = list;
        gvLljlType.setAdapter(adapter);
    }

    /**
     * Loads the grouped list for the current iType. Any earlier loading dialog is dismissed first,
     * because dialogin overwrites the single loadingDialog field and a dialog still showing would
     * then no longer be reachable.
     */
    private void sLiulan(){
        hideDialogin();
        dialogin("");
        String url = "";
        // The endpoint depends on which of the two labels arrived in the hint extra.
        if (sHint.equals("浏览记录")){
            url = Api.sUrl + Api.sLiulan;
        }else if (sHint.equals("商品收藏")){
            url = Api.sUrl + Api.sShoucang;
        }
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUser_Id);
        // The category goes as a string, e.g. iType 3 is sent as "3".
        params.put("type", String.valueOf(iType));
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                hideDialogin();
                String data = response.toString();
                System.out.println(data);

                ArrayList<LljlData> listshop = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // Only a positive code fills the list. Otherwise, or if parsing throws,
                    // listshop stays empty or keeps the groups completed before the failure, and
                    // the adapter below is still replaced, so rows from the previous category
                    // disappear.
                    if (code > 0){
                        JSONObject obj = jsonObject.getJSONObject("data");
                        // Each key of data becomes one group heading, in the order the JSONObject
                        // yields its keys, and its array holds that group's items. For example
                        // {"a":[x,y],"b":[z]} gives two groups with two items and one item.
                        Iterator<String> it = obj.keys();  // 获得keys的迭代器
                        while (it.hasNext()) {
                            LljlData lljlData = new LljlData();
                            lljlData.key = it.next();
                            JSONArray jssp =obj.getJSONArray(lljlData.key);
                            for (int j = 0;j < jssp.length();j++){
                                JSONObject jsonObjectValue = jssp.getJSONObject(j);
                                // getString throws if any of the five fields is missing, which
                                // ends parsing through the catch below.
                                String id = jsonObjectValue.getString("id");
                                String name = jsonObjectValue.getString("name");
                                String logo = jsonObjectValue.getString("logo");
                                String price = jsonObjectValue.getString("price");
                                String guishu_id = jsonObjectValue.getString("guishu_id");
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("id",id);
                                map.put("name",name);
                                map.put("logo",logo);
                                map.put("price",price);
                                map.put("guishu_id",guishu_id);
                                lljlData.list.add(map);
                            }
                            listshop.add(lljlData);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter is built for every response rather than updating the old one.
                recycleAdapterDome = new RecycleAdapterDome(LljlActivity.this, listshop);
                recycleAdapterDome.setHasStableIds(true);
                rvLljl.setAdapter(recycleAdapterDome);

                // Span count 1 with orientation 1, which is VERTICAL, gives a single vertical
                // column.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,1);
                rvLljl.setLayoutManager(layoutManager);

                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Detail request used for category 4: posts good_id and user_id, and on a positive code hands
     * the full response string to LpscXqActivity under "data"; otherwise the server message is
     * shown.
     */
    private void sFenxiaoGooddetail(String id){
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sFenxiaoGooddetail;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("good_id", id);
        params.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                hideDialogin();
                String data = response.toString();
                System.out.println(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0){
                        Intent intent = new Intent(LljlActivity.this,LpscXqActivity.class);
                        intent.putExtra("data",data);
                        startActivity(intent);
                    }else {
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Detail request for categories 1 to 3: like sFenxiaoGooddetail but also sends guishu_id and
     * opens SpxqActivity with the full response string.
     */
    private void sGooddetail(String id,String guishu_id){
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGooddetail;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("good_id", id);
        params.put("user_id", sUser_Id);
        params.put("guishu_id", guishu_id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                hideDialogin();
                String data = response.toString();
                System.out.println(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0){
                        Intent intent = new Intent(LljlActivity.this,SpxqActivity.class);
                        intent.putExtra("data",data);
                        startActivity(intent);
                    }else {
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Lists the items of one group inside a row of RecycleAdapterDome; each entry is one of the
     * maps built in sLiulan.
     */
    public class RecycleAdapterDome_Sp extends RecyclerView.Adapter<RecycleAdapterDome_Sp.MyViewHolder> {


        private Context context;
        private ArrayList<HashMap<String, String>> arrayList;
        private View inflater;

        public RecycleAdapterDome_Sp(Context context, ArrayList<HashMap<String, String>> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(
                    R.layout.lljl_sp_item, parent, false);

            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The logo loads as a bitmap without animation, with the grey color shown both while
            // loading and when loading fails.
            Glide.with(LljlActivity.this).load(arrayList.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_lljl_sp_item_logo);
            holder.tv_lljl_sp_item_name.setText(arrayList.get(position).get("name"));
            // The price string is shown after a yuan sign without any number formatting.
            holder.tv_lljl_sp_item_price.setText("￥"+arrayList.get(position).get("price"));
            holder.ll_lljl_sp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category selected when the item is tapped, not when the list was loaded,
                    // decides which detail endpoint is called.
                    if (iType == 4){
                        sFenxiaoGooddetail(arrayList.get(position).get("id"));
                    }else {
                        sGooddetail(arrayList.get(position).get("id"),arrayList.get(position).get("guishu_id"));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Each position is its own view type, so a holder is only ever reused for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_lljl_sp_item;
            ImageView iv_lljl_sp_item_logo;
            TextView tv_lljl_sp_item_name;
            TextView tv_lljl_sp_item_price;
            public MyViewHolder(View view) {
                super(view);
                ll_lljl_sp_item = view.findViewById(R.id.ll_lljl_sp_item);
                iv_lljl_sp_item_logo = view.findViewById(R.id.iv_lljl_sp_item_logo);
                tv_lljl_sp_item_name = view.findViewById(R.id.tv_lljl_sp_item_name);
                tv_lljl_sp_item_price = view.findViewById(R.id.tv_lljl_sp_item_price);
            }
        }

    }

    /**
     * One row per group: the heading from the JSON key plus a nested list of that group's items.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

        private Context context;
        private ArrayList<LljlData> arrayList;
        private View inflater;

        public RecycleAdapterDome(Context context,ArrayList<LljlData> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(
                    R.layout.lljl_time_item, parent, false);

            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_lljl_tiem_item.setText(arrayList.get(position).key);

            ArrayList<HashMap<String, String>> arrycontent = arrayList.get(position).list;
            // A new nested adapter and layout manager are set on every bind, so a reused row shows
            // only the group at its new position.
            RecycleAdapterDome_Sp recycleAdapterDome = new RecycleAdapterDome_Sp(LljlActivity.this,arrycontent);
            recycleAdapterDome.setHasStableIds(true);

            holder.rv_lljl_item.setAdapter(recycleAdapterDome);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,1);
            holder.rv_lljl_item.setLayoutManager(layoutManager);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_lljl_tiem_item;
            RecyclerView rv_lljl_item;

            public MyViewHolder(View view) {
                super(view);
                tv_lljl_tiem_item = (TextView) view.findViewById(R.id.tv_lljl_tiem_item);
                rv_lljl_item= (RecyclerView) view.findViewById(R.id.rv_lljl_item);
            }
        }

    }

    /**
     * Grid adapter for the category labels; it reads and writes the shared iType to show and
     * change the selection.
     */
    private class MyAdapter extends BaseAdapter {
        public ArrayList<String> arrmylist;
        private Context context;
        private LayoutInflater inflater;

        public MyAdapter(Context context){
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
            // Returns the position itself, not the label string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            if (v == null) {
                // Inflated without a parent, so the cell's layout params come from the GridView
                // rather than from the item layout root.
                v = inflater.inflate(R.layout.type_gwc_item, null);
            }

            TextView textView = (TextView)v.findViewById(R.id.tv_type_gwc_item);
            textView.setText(arrmylist.get(position));

            // Highlights the cell whose 1-based number matches iType, e.g. iType 2 highlights
            // position 1; all other cells get the grey style.
            if (iType - 1 == position){
                textView.setTextColor(textView.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bj_theme_6);
            }else {
                textView.setTextColor(textView.getResources().getColor(R.color.hui999999));
                textView.setBackgroundResource(R.drawable.bj_f4f4f4_6);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the 1-based category, redraws the grid so the highlight moves, and
                    // reloads the list. For example, tapping the third cell (position 2) sets
                    // iType 3.
                    iType = position + 1;
                    notifyDataSetChanged();
                    sLiulan();
                }
            });
            return v;
        }
    }

    /**
     * Shared by all three requests; only the most recently created dialog is tracked.
     */
    LoadingDialog loadingDialog;

    private void dialogin(String show) {
        loadingDialog = new LoadingDialog(this,R.style.dialog, show,3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses the current loading dialog unless NullTranslator.isNullEmpty reports it
        // absent.
        if (!NullTranslator.isNullEmpty(loadingDialog)) loadingDialog.dismiss();
    }

    /**
     * Any exception from creating or showing the dialog is printed rather than propagated.
     */
    protected void Hint(String msg,int iTishi) {
        try {
            HintDialog hintDialog = new HintDialog(LljlActivity.this,R.style.dialog,msg,iTishi,true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps Volley error types to user messages. NoConnectionError is a NetworkError subclass, so
     * it gets the network message; errors matching none of the four types are only logged.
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
