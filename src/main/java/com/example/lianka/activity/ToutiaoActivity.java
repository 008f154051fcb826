/*
 * Shows a paged list of headline items loaded by POST from the server; tapping an item opens
 * H5Activity with the user id appended to the item's url. onCreate reads user_id from the default
 * shared preferences, sends the first page request and installs an adapter over mylist.
 * Pull-to-refresh resets iPage to 1, and load-more increments it before calling sHeadlinelist
 * again. A page-1 reply replaces the list and the adapter, while a later page is appended to the
 * current list. iPage is shared by the listeners and the response callbacks, which step it back
 * when a later page returns nothing, a non-positive code or an error.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToutiaoActivity extends AppCompatActivity {
    private static final String TAG = ToutiaoActivity.class.getSimpleName();
    @BindView(R.id.im_lktt_back)
    ImageView imLkttBack;
    @BindView(R.id.rv_lktt)
    RecyclerView rvLktt;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    private SharedPreferences pref;
    /**
     * Empty when no user_id is stored. It is still sent with each request and appended to item
     * urls unchanged.
     */
    private String sUser_Id;
    /**
     * One-based page number sent with each request. A reply while it is 1 rebuilds the list
     * instead of appending to it.
     */
    private int iPage = 1;
    /**
     * Rows shown by the adapter, one map per headline with the keys id, title, img, zan, time and
     * url.
     */
    private ArrayList<HashMap<String,String>> mylist;
    private RecycleAdapterDome recycleAdapterDome;
    //加载
    LoadingDialog loadingDialog;
    /**
     * Created on the first request and reused by every later one. onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so older versions keep their default
        // status bar look.
        if (Build.VERSION.SDK_INT>=23) {
            /*全屏布局，浅色状态栏*/
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, R.color.f5ad01);
        }
        setContentView(R.layout.activity_toutiao);
        // Binding must come after setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);

        pref= PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id=pref.getString("user_id","");

        // Volley delivers the reply on the main thread after onCreate returns, so mylist and the
        // adapter created below already exist when it is handled.
        sHeadlinelist();

        mylist = new ArrayList<>();
        //创建适配器
        recycleAdapterDome = new RecycleAdapterDome(this, mylist);
        recycleAdapterDome.setHasStableIds(true);
        rvLktt.setAdapter(recycleAdapterDome);
        // A one-column vertical staggered grid, which lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        rvLktt.setLayoutManager(staggeredGridLayoutManager);
        smartRefresh();
    }

    @OnClick(R.id.im_lktt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen is destroyed. The queue exists only if a
        // request was ever sent.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }


    //refresh刷新
    public void smartRefresh(){
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                srlControl.setEnableRefresh(true);
                // A refresh always restarts from the first page, which makes the response handler
                // rebuild the list from scratch.
                iPage = 1;
                sHeadlinelist();
            }
        });
        srlControl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                srlControl.setEnableLoadMore(true);
                // The page number is advanced before the request; an empty page, a failed code
                // or an error steps it back again.
                iPage++;
                sHeadlinelist();
            }

        });
    }

    //头条列表
    private void sHeadlinelist(){
        //隐藏加载
        hideDialogin();
        //显示加载
        dialogin("");

        // By this point any earlier loading dialog has been dismissed and a new one shown, so
        // overlapping requests each replace loadingDialog.
        String sUrl = Api.sUrl+Api.sHeadlinelist;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        //集合中存放的数据用来供POST请求使用
        Map<String, String> map = new HashMap<>();
        map.put("user_id",sUser_Id);
        // Pages hold 20 items. For example, after a refresh the third load-more sends page 4.
        map.put("limit","20");
        map.put("page",String.valueOf(iPage));
        // The map becomes the JSON body, so user_id, limit and page are all sent as strings.
        JSONObject jsonObject = new JSONObject(map);
        // Method 1 is Volley's POST, and the reply must be a JSON object. Success and error
        // callbacks both run on the main thread.
        final JsonObjectRequest request = new JsonObjectRequest(1,sUrl ,jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A page-1 reply replaces mylist and the adapter, so rows from earlier pages
                // disappear. The new adapter is attached before parsing, so the rows added below
                // go into the list it shows.
                if(iPage==1) {
                    srlControl.finishRefresh();
                    mylist = new ArrayList<>();
                    //创建适配器
                    recycleAdapterDome = new RecycleAdapterDome(ToutiaoActivity.this, mylist);
                    recycleAdapterDome.setHasStableIds(true);
                    rvLktt.setAdapter(recycleAdapterDome);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    rvLktt.setLayoutManager(staggeredGridLayoutManager);
                }else {
                    // A later page only ends the load-more animation and then appends to the
                    // existing list.
                    srlControl.finishLoadMore();
                }
                //隐藏加载
                hideDialogin();

                // The reply is parsed again from its string form. A missing key or a wrong type
                // throws JSONException, which skips the rest of the parsing.
                String result = jsonObject.toString();
                System.out.println(result);
                String result2;
                int code;
                JSONArray jSONArray;
                JSONObject jsobj,jsobj2;
                try {
                    jsobj = new JSONObject(result);
                    result2 = jsobj.getString("msg");
                    code = jsobj.getInt("code");
                    // Only a positive code counts as success. Zero or a negative code leaves the
                    // list as it is.
                    if (code>0){
                        //头条数据
                        jSONArray = jsobj.getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            jsobj2 = jSONArray.getJSONObject(i);
                            // Each entry needs all six keys. getString throws on a missing one,
                            // which ends the loop in the catch below.
                            String id  = jsobj2.getString("id");
                            String title  = jsobj2.getString("title");
                            String img  = jsobj2.getString("img");
                            String zan  = jsobj2.getString("zan");
                            String time  = jsobj2.getString("time");
                            String url  = jsobj2.getString("url");

                            HashMap<String,String> hashMap=new HashMap<>();
                            hashMap.put("id",id);
                            hashMap.put("title",title);
                            hashMap.put("img",img);
                            hashMap.put("zan",zan);
                            hashMap.put("time",time);
                            hashMap.put("url",url);

                            mylist.add(hashMap);
                        }
                        //没有更多数据时回退页码
                        if (jSONArray.length() == 0 && iPage > 1) {
                            // For example, a load-more from page 3 that returns an empty array
                            // sets iPage back to 3, so the next load-more asks for page 4 again.
                            iPage = iPage - 1;
                        }

                        // Redraws the whole list, both after a rebuild and after an append.
                        recycleAdapterDome.notifyDataSetChanged();
                    } else if (iPage > 1) {
                        // A non-positive code on a later page undoes the load-more increment. On
                        // page 1 there is nothing to step back.
                        iPage = iPage - 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + jsonObject.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error, page 1 only ends the refresh animation. A later page ends load-more
                // and undoes its increment, so the same page is asked for next time.
                if(iPage==1) {
                    srlControl.finishRefresh();
                }else {
                    srlControl.finishLoadMore();
                    iPage = iPage - 1;
                }
                //隐藏加载
                hideDialogin();

                // Shows a hint whose message depends on the kind of Volley error.
                error(volleyError);
            }
        });
        requestQueue.add(request);
    }

    //加载
    private void dialogin(String s) {
        // Each call creates a new dialog and overwrites loadingDialog, so hideDialogin can dismiss
        // only the most recent one.
        loadingDialog=new LoadingDialog(ToutiaoActivity.this, R.style.dialog,s,3);
        loadingDialog.show();
    }

    /**
     * Called before each request and from both callbacks. Before the first dialog is created,
     * loadingDialog is still null.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a HintDialog with the given message and type. Any exception thrown while creating or
     * showing it is only printed.
     */
    protected void Hint(String message, int type) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, message, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null){
            // Each of the four Volley error classes has its own message, all shown with type 2.
            // Any other error type shows no hint.
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            }else if (volleyError instanceof ServerError) {
                Hint("服务器异常",2);
            }else if (volleyError instanceof NetworkError) {
                Hint("请检查网络",2);
            }else if (volleyError instanceof ParseError) {
                Hint("数据格式错误",2);
            }
        }
    }

    private void rvdData(ArrayList<HashMap<String, String>> mylist2) {

    }

    /**
     * Binds each map in arrlist to one toutiao_item row. The list is held by reference, so entries
     * added to mylist appear after notifyDataSetChanged.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String,String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves it to RecyclerView to add the row to the
            // parent.
            inflater = LayoutInflater.from(context).inflate(R.layout.toutiao_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Glide loads the img url as a bitmap without animation, showing the hui999999 colour
            // while loading and when loading fails.
            Glide.with(ToutiaoActivity.this).load(arrlist.get(position).get("img")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_toutiao_item);
            holder.tv_toutiao_title_item.setText(arrlist.get(position).get("title"));
            holder.tv_toutiao_time_item.setText(arrlist.get(position).get("time"));
            holder.tv_toutiao_zan_item.setText(arrlist.get(position).get("zan"));

            //跳转
            holder.ll_toutiao_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound, so a tap reads whatever entry is at
                    // that index in arrlist at the time of the tap.
                    Intent intent = new Intent(ToutiaoActivity.this, H5Activity.class);
                    // The user id is appended directly, with no separator. For example, url "a"
                    // with user id "7" gives the link "a7".
                    intent.putExtra("link", arrlist.get(position).get("url") + sUser_Id);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Follows arrlist's current size, so changes to the list show only after the adapter
            // is notified.
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so a holder made for one position is reused
            // only for that position.
            return position;
        }

        /**
         * Looks up the row's five views once per holder, so that onBindViewHolder only sets their
         * content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_toutiao_item;
            ImageView iv_toutiao_item;
            TextView  tv_toutiao_title_item,tv_toutiao_time_item,tv_toutiao_zan_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_toutiao_item = (LinearLayout) itemView.findViewById(R.id.ll_toutiao_item);
                iv_toutiao_item = (ImageView) itemView.findViewById(R.id.iv_toutiao_item);
                tv_toutiao_title_item = (TextView) itemView.findViewById(R.id.tv_toutiao_title_item);
                tv_toutiao_time_item = (TextView) itemView.findViewById(R.id.tv_toutiao_time_item);
                tv_toutiao_zan_item = (TextView) itemView.findViewById(R.id.tv_toutiao_zan_item);
            }

        }
    }
}
