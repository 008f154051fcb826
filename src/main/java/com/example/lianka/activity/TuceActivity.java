/*
 * Shows a merchant's picture list in a two-column grid and lets the user narrow it with two filter
 * tabs. onCreate reads the merchant id from the Intent, builds the tab row in tab_data and loads
 * the list with sTuce. Tapping a tab sets sType and calls sFengge, which fetches that tab's
 * options into a dropdown panel. Tapping an option stores its id in sFengge or sCaizhi, marks the
 * tab and reloads through sTuce, which adds each non-empty filter to the POST body. Both requests
 * share one lazily created Volley queue and one tracked loading dialog.
 */
package com.example.lianka.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuceActivity extends AppCompatActivity {

    /**
     * Tab labels: the array length sets the tab count and the tab grid's span count, and indexes 0
     * and 1 are tied to sType "1" and "2".
     */
    private String[] sx_name = {"风格","材质"};
    /**
     * "1" while the first tab's options are requested or shown, otherwise the second tab's; it is
     * sent as "type" and read by option clicks. It is empty until a tab is tapped.
     */
    private String sType = "";
    /**
     * Selected option ids for the two tabs; an empty string means no filter, and sTuce then leaves
     * the key out of the body.
     */
    private String sFengge = "";
    private String sCaizhi = "";
    private String sShangjia_id = "";
    /**
     * One map per tab holding "name" and "cb"; "cb" "1" draws the tab black and "0" grey.
     * RecycleAdapterDome_Sx gets this same list, so puts made by option clicks appear after
     * notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> mylist_sx;
    @BindView(R.id.iv_tc_back)
    ImageView ivTcBack;
    /**
     * 筛选
     */
    @BindView(R.id.rv_tc_sx)
    RecyclerView rvTcSx;
    /**
     * 列表
     */
    @BindView(R.id.rv_tclb)
    RecyclerView rvTclb;
    @BindView(R.id.rv_tc_lbsx)
    RecyclerView rvTcLbsx;
    @BindView(R.id.ll_tc_lbsx)
    LinearLayout llTcLbsx;
    private static final String TAG = TuceActivity.class.getSimpleName(); //获取类名
    /**
     * Only the latest dialog is tracked; dialogin overwrites it, so each request calls
     * hideDialogin first to dismiss the previous one.
     */
    LoadingDialog loadingDialog;
    /**
     * Created by the first request and reused by every later one.
     */
    private RequestQueue requestQueue;

    /**
     * Held as a field so option clicks in the dropdown can repaint the tab colours.
     */
    private RecycleAdapterDome_Sx recycleAdapterDome_sx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the layout draw under the status bar and switches to dark status-bar icons;
            // both flags need API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_tuce);
        // Binding must precede tab_data and sTuce, which use the bound views.
        ButterKnife.bind(this);
        // Read before sTuce, which sends it as shangjia_id.
        sShangjia_id = getIntent().getStringExtra("id");
        tab_data();
        sTuce();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatching of pending requests.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Back finishes the screen; tapping the dropdown container hides it and leaves the filters
     * unchanged.
     */
    @OnClick({R.id.iv_tc_back, R.id.ll_tc_lbsx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tc_back:
                finish();
                break;
            case R.id.ll_tc_lbsx:
                llTcLbsx.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Builds the tab row: each tab starts with "cb" "0". The span count equals the label count, so
     * the two tabs sit side by side in one row.
     */
    private void tab_data() {
        mylist_sx = new ArrayList<>();
        for (int i = 0; i < sx_name.length; i++) {
            HashMap<String, String> item_data = new HashMap<>();
            item_data.put("name", sx_name[i]);
            item_data.put("cb","0");
            mylist_sx.add(item_data);
        }
        recycleAdapterDome_sx = new RecycleAdapterDome_Sx(this, mylist_sx);
        recycleAdapterDome_sx.setHasStableIds(true);
        rvTcSx.setAdapter(recycleAdapterDome_sx);
        StaggeredGridLayoutManager staggeredGridLayoutManagerTwo = new StaggeredGridLayoutManager(sx_name.length, StaggeredGridLayoutManager.VERTICAL);
        rvTcSx.setLayoutManager(staggeredGridLayoutManagerTwo);

    }

    /**
     * Posts {"type": sType} and, when code > 0, turns each data entry into an id/name map. These
     * options go into a one-column list inside the dropdown panel, which becomes visible. For code
     * 0 or below nothing is shown.
     */
    private void sFengge(){
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+ Api.sFengge;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> params = new HashMap<>();
        params.put("type",sType);
        JSONObject jsonObject = new JSONObject(params);
        // 创建一个新的简单的JsonObjectRequest（这里只是为了方便获取http的返回数据），请求成功时的回调是Response.Listener接口
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                // 通过json.get(name)得到的对象类型是Object，可以强转为String/Int...，也可以直接json.getString(name)/json.getInt(name)
                String json = jsonObject.toString();
                System.out.println(json);
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    jsonObject2.getString("msg");
                    int code = jsonObject2.getInt("code");
                    // A positive code means success here and in sTuce.
                    if (code > 0) {
                        JSONArray data = jsonObject2.getJSONArray("data");
                        ArrayList<HashMap<String, String>> sxklist = new ArrayList<>();
                        for(int i=0; i<data.length(); i++){//遍历JSONArray
                            JSONObject jsonObj = data.getJSONObject(i);
                            String id = jsonObj.getString("id");
                            String name = jsonObj.getString("name");
                            HashMap<String, String> item_data = new HashMap<>();
                            item_data.put("id", id);
                            item_data.put("name", name);
                            sxklist.add(item_data);
                        }
                        //获取到的数据
                        llTcLbsx.setVisibility(View.VISIBLE);
                        // A fresh adapter per response replaces the previous tab's options
                        // wholesale.
                        RecycleAdapterDome_Lbsx recycleAdapterDome_lbsx = new RecycleAdapterDome_Lbsx(TuceActivity.this, sxklist);
                        recycleAdapterDome_lbsx.setHasStableIds(true);
                        rvTcLbsx.setAdapter(recycleAdapterDome_lbsx);
                        StaggeredGridLayoutManager staggeredGridLayoutManagerThree = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        rvTcLbsx.setLayoutManager(staggeredGridLayoutManagerThree);
                    }
                } catch (JSONException e) {
                    // A missing key or wrong type ends parsing here; the dialog was already
                    // dismissed at the top of onResponse.
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + jsonObject.toString());
            }
        }, new Response.ErrorListener() {
            // 请求失败时的回调是Response.ErrorListener接口
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure also dismisses the dialog first, then error picks a message from the
                // failure type.
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Posts shangjia_id plus any chosen filters. For example, after picking option id "7" under
     * the first tab the body is {"shangjia_id": id, "fengge": "7"}, and picking one under the
     * second tab as well adds "caizhi". On code > 0 the results fill a two-column grid; otherwise
     * msg is shown as a hint.
     */
    private void sTuce(){
        hideDialogin();
        dialogin("");
        String url = Api.sUrl+ Api.sTuce;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> params = new HashMap<>();
        params.put("shangjia_id",sShangjia_id);
        // The two filters are kept in separate fields, so they can be combined in one request.
        if (!sFengge.equals(""))params.put("fengge",sFengge);
        if (!sCaizhi.equals(""))params.put("caizhi",sCaizhi);
        JSONObject jsonObject = new JSONObject(params);
        // 创建一个新的简单的JsonObjectRequest（这里只是为了方便获取http的返回数据），请求成功时的回调是Response.Listener接口
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                // 通过json.get(name)得到的对象类型是Object，可以强转为String/Int...，也可以直接json.getString(name)/json.getInt(name)
                String json = jsonObject.toString();
                System.out.println(json);
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    // msg is read before code so the else branch can show it. If msg is absent,
                    // getString throws and the whole response is skipped.
                    String error = jsonObject2.getString("msg");
                    int code = jsonObject2.getInt("code");
                    if (code > 0) {
                        JSONArray data = jsonObject2.getJSONArray("data");
                        ArrayList<HashMap<String, String>> sxklist = new ArrayList<>();
                        for(int i=0; i<data.length(); i++){//遍历JSONArray
                            JSONObject jsonObj = data.getJSONObject(i);
                            String id = jsonObj.getString("id");
                            String title = jsonObj.getString("title");
                            String detail = jsonObj.getString("detail");
                            String img = jsonObj.getString("img");
                            // This local url shadows the request url above and holds the item's
                            // link.
                            String url = jsonObj.getString("url");
                            HashMap<String, String> item_data = new HashMap<>();
                            item_data.put("id", id);
                            item_data.put("title", title);
                            item_data.put("detail", detail);
                            item_data.put("img", img);
                            item_data.put("url", url);
                            sxklist.add(item_data);
                        }
                        //获取到的数据
                        RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(TuceActivity.this, sxklist);
                        recycleAdapterDome.setHasStableIds(true);
                        rvTclb.setAdapter(recycleAdapterDome);
                        StaggeredGridLayoutManager staggeredGridLayoutManagerOne = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvTclb.setLayoutManager(staggeredGridLayoutManagerOne);
                    } else {
                        Hint(error, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + jsonObject.toString());
            }
        }, new Response.ErrorListener() {
            // 请求失败时的回调是Response.ErrorListener接口
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Always creates and shows a new dialog; callers dismiss the previous one first through
     * hideDialogin.
     */
    private void dialogin(String str) {
        loadingDialog = new LoadingDialog(TuceActivity.this, R.style.dialog, str, 3);//loading
        loadingDialog.show();//加载对话框
    }

    private void hideDialogin() {
        // The first request calls hideDialogin before any dialog exists, so this guard skips
        // dismiss in that case.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();//隐藏对话框
        }
    }
    /**
     * Every caller in this class passes 2 for shijian. Exceptions while building or showing the
     * dialog are printed and swallowed.
     */
    protected void Hint(String message, int shijian) {
        try {
            HintDialog hintDialog = new HintDialog(TuceActivity.this, R.style.dialog, message, shijian, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            // The instanceof chain decides the message. NoConnectionError extends NetworkError, so
            // it lands in the network branch. VolleyError types matched by none of these get only
            // the log line.
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误", 2);
            }
        }
    }
    /**
     * One card per result: the title, plus the image loaded by Glide with a grey placeholder and
     * error colour. Tapping the card opens H5Activity with the item's url as "link".
     */
    @SuppressWarnings("All")
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The field holds only the most recently inflated row.
            inflater = LayoutInflater.from(context).inflate(R.layout.tuce_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        //内部类
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_tc_item;
            ImageView iv_tc_item_img;
            TextView tv_tc_item_name;
            public MyViewHolder(View itemView) {
                super(itemView);
                ll_tc_item = (LinearLayout) itemView.findViewById(R.id.ll_tc_item);
                iv_tc_item_img = (ImageView) itemView.findViewById(R.id.iv_tc_item_img);
                tv_tc_item_name = (TextView) itemView.findViewById(R.id.tv_tc_item_name);


            }
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDome.MyViewHolder holder, final int position) {
            // Only title and img are shown; detail and id are stored but not bound.
            holder.tv_tc_item_name.setText(arrlist.get(position).get("title"));

            Glide.with(TuceActivity.this).load(arrlist.get(position).get("img")).asBitmap().dontAnimate()
                    .placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_tc_item_img);

            holder.ll_tc_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind-time position is used, which works because the list is never
                    // modified after this adapter is created.
                    Intent itent = new Intent(TuceActivity.this, H5Activity.class);
                    itent.putExtra("link", arrlist.get(position).get("url"));
                    startActivity(itent);
                }
            });
        }

        @Override
        public int getItemCount() {

            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }
    }

    /**
     * Dropdown options for the tab named by sType; tapping one applies it as a filter.
     */
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder> {

        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_Lbsx(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public RecycleAdapterDome_Lbsx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        //内部类
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_lv_dialog_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lv_dialog_name = (TextView) itemView.findViewById(R.id.tv_lv_dialog_name);
            }
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDome_Lbsx.MyViewHolder holder, final int position) {
            holder.tv_lv_dialog_name.setText(arrlist.get(position).get("name"));
            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sType "1" sets the first tab's filter; any other value sets the second. For
                    // example, sType "2" with option id "5" gives sCaizhi = "5" and marks
                    // mylist_sx[1] with cb "1".
                    if (sType.equals("1")) {
                        mylist_sx.get(0).put("cb","1");
                        sFengge = arrlist.get(position).get("id");
                    }else {
                        mylist_sx.get(1).put("cb","1");
                        sCaizhi = arrlist.get(position).get("id");
                    }
                    // Reloads with the new filter, hides the panel, then repaints the tabs so the
                    // marked one turns black.
                    sTuce();
                    llTcLbsx.setVisibility(View.GONE);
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
            return position;
        }
    }

    /**
     * The tab row; each tab's colour follows its "cb" flag, and tapping it asks for that tab's
     * options.
     */
    public class RecycleAdapterDome_Sx extends RecyclerView.Adapter<RecycleAdapterDome_Sx.MyViewHolder>{
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> mylist_sx;
        public RecycleAdapterDome_Sx(Context context, ArrayList<HashMap<String, String>> mylist_sx) {
            this.context = context;
            this.mylist_sx = mylist_sx;
        }

        @Override
        public RecycleAdapterDome_Sx.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.dpxq_sx_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        //内部类
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_dpxq_sx_item;
            ImageView iv_dpxq_sx_item;
            TextView tv_dpxq_sx_item_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_dpxq_sx_item = (LinearLayout) itemView.findViewById(R.id.ll_dpxq_sx_item);
                iv_dpxq_sx_item = (ImageView) itemView.findViewById(R.id.iv_dpxq_sx_item);
                tv_dpxq_sx_item_name = (TextView) itemView.findViewById(R.id.tv_dpxq_sx_item_name);
            }
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterDome_Sx.MyViewHolder holder, final int position) {
            holder.tv_dpxq_sx_item_name.setText(mylist_sx.get(position).get("name"));
            // tab_data puts "cb" in every entry, so this equals call has a non-null value.
            if (mylist_sx.get(position).get("cb").equals("1")){
                holder.tv_dpxq_sx_item_name.setTextColor(holder.tv_dpxq_sx_item_name.getResources().getColor(R.color.black));
            }else {
                holder.tv_dpxq_sx_item_name.setTextColor(holder.tv_dpxq_sx_item_name.getResources().getColor(R.color.hui666666));
            }
            holder.tv_dpxq_sx_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 maps to type "1" and 1 to "2"; any other position would only
                    // repaint and reload.
                    if (position == 0){
                        sType = "1";
                        sFengge();
                    }else if (position == 1){
                        sType = "2";
                        sFengge();
                    }
                    // After the options request, the list is reloaded with the current filters
                    // too, so one tap starts two requests. sTuce's hideDialogin dismisses
                    // sFengge's dialog before showing its own, and whichever response arrives
                    // first dismisses that one.
                    notifyDataSetChanged();
                    sTuce();
                }
            });


        }

        @Override
        public int getItemCount() {

            return mylist_sx.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
