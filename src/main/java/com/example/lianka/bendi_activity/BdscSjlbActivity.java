/*
 * Fetches a list of stores from the server and shows each one with its logo, name and a grid of
 * banner images. onCreate reads the type id from the launching Intent and the user id from default
 * SharedPreferences, then calls sSeriesstorelist. That method posts these values, a store id from
 * BendishangchengFragment and a page number through a Volley queue. The JSON reply becomes
 * BdSjlbData items handed to RecycleAdapterDome, and each of its rows builds a
 * RecycleAdapterDome_banner over its own banners. A loading dialog covers the request, and
 * failures end in a HintDialog message chosen by error().
 */
package com.example.lianka.bendi_activity;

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
import com.example.lianka.activity.DpxqActivity;
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.data.BdSjlbData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.fragment.BendishangchengFragment;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地商城商家列表
 */

public class BdscSjlbActivity extends AppCompatActivity {
    /**
     * Tag for the response and error log lines.
     */
    private static final String TAG = BdscSjlbActivity.class.getSimpleName();
    @BindView(R.id.iv_bdsc_sjlb_back)
    ImageView ivBdscSjlbBack;
    @BindView(R.id.tv_bdsc_sjlb_hint)
    TextView tvBdscSjlbHint;
    @BindView(R.id.iv_bdsc_sjlb_query)
    ImageView ivBdscSjlbQuery;
    @BindView(R.id.tv_bdsc_sjlb_sf)
    TextView tvBdscSjlbSf;
    @BindView(R.id.ll_bdsc_sjlb_sf)
    LinearLayout llBdscSjlbSf;
    @BindView(R.id.tv_bdsc_sjlb_dc)
    TextView tvBdscSjlbDc;
    @BindView(R.id.ll_bdsc_sjlb_dc)
    LinearLayout llBdscSjlbDc;
    @BindView(R.id.tv_bdsc_sjlb_fg)
    TextView tvBdscSjlbFg;
    @BindView(R.id.ll_bdsc_sjlb_fg)
    LinearLayout llBdscSjlbFg;
    @BindView(R.id.rv_bdsc_sjlb)
    RecyclerView rvBdscSjlb;
    /**
     * sName and sType_id come from the "name" and "id" Intent extras; of the two, only sType_id
     * goes into the request.
     */
    private String sName = "", sType_id = "";
    /**
     * Sent as the "page" field of the request; starts at 1.
     */
    private int iPage = 1;
    /**
     * Holds the latest dialog from dialogin so that hideDialogin can dismiss it from either Volley
     * callback.
     */
    LoadingDialog loadingDialog;
    /**
     * Created lazily by sSeriesstorelist and reused by later calls; onDestroy stops it and clears
     * it.
     */
    private RequestQueue queue;
    private SharedPreferences pref;
    private String sUser_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so the light-bar flag and
        // the white bar color are both set only on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_bdsc_sjlb);
        // Binding must come after setContentView because views are looked up in that layout, and
        // the request starts afterwards so its response can reach rvBdscSjlb.
        ButterKnife.bind(this);
        sName = getIntent().getStringExtra("name");
        sType_id = getIntent().getStringExtra("id");
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to an empty string when no user_id is stored, so the "user_id" field is still
        // sent.
        sUser_Id = pref.getString("user_id", "");
        sSeriesstorelist();
    }

    @OnClick({R.id.iv_bdsc_sjlb_back, R.id.iv_bdsc_sjlb_query, R.id.ll_bdsc_sjlb_sf, R.id.ll_bdsc_sjlb_dc, R.id.ll_bdsc_sjlb_fg})
    public void onViewClicked(View view) {
        // One handler serves all five clickable views, and the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_bdsc_sjlb_back:
                finish();
                break;
            case R.id.iv_bdsc_sjlb_query:
                Intent intent = new Intent(BdscSjlbActivity.this, QueryActivity.class);
                // Marks the search screen's Intent with "bdsc" as the "activity" extra.
                intent.putExtra("activity", "bdsc");
                startActivity(intent);
                break;
            case R.id.ll_bdsc_sjlb_sf:
                break;
            case R.id.ll_bdsc_sjlb_dc:
                break;
            case R.id.ll_bdsc_sjlb_fg:
                break;
        }
    }

    //获取商城商家列表
    private void sSeriesstorelist() {
        // A dialog left over from an earlier call is dismissed first, so each request has one
        // loading dialog, which both callbacks then hide.
        hideDialogin();
        dialogin("");
        final String sUrl = Api.sUrl + Api.sSeriesstorelist;
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        Map<String, String> jsonParams = new HashMap<>();
        // Read from a static field of BendishangchengFragment, so the request carries whatever
        // value that field holds when the request is built.
        jsonParams.put("shangjia_id", BendishangchengFragment.sShangjia_id);
        jsonParams.put("type_id", sType_id);
        // Sent as text; for example, iPage 1 becomes "1".
        jsonParams.put("page", String.valueOf(iPage));
        jsonParams.put("user_id", sUser_Id);
        // The map becomes the JSON body of the POST.
        JSONObject jsonObject = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley delivers this callback on the main thread, so the dialog and the
                // RecyclerView can be changed here directly.
                hideDialogin();
                String sUrl_response = response.toString();
                System.out.println(sUrl_response);
                try {
                    JSONObject jsonObject1 = new JSONObject(sUrl_response);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    List<BdSjlbData> list = new ArrayList<>();
                    // Only a positive code counts as success. For zero or below, no adapter is set
                    // and no hint appears, so the screen keeps what it already showed.
                    if (code > 0) {
                        // getJSONObject, getJSONArray and getString throw on a missing key. The
                        // catch sits outside both loops, so one malformed store or banner drops
                        // the whole list and only an error hint is shown.
                        JSONObject jsonObject_data = new JSONObject(sUrl_response).getJSONObject("data");
                        JSONArray array_storelist = jsonObject_data.getJSONArray("storelist");
                        for (int i = 0; i < array_storelist.length(); i++) {
                            JSONObject jsonObject2 = array_storelist.getJSONObject(i);
                            String id = jsonObject2.getString("id");
                            String shangjianame = jsonObject2.getString("shangjianame");
                            String logo = jsonObject2.getString("logo");
                            BdSjlbData bdSjlbData = new BdSjlbData();
                            bdSjlbData.id = id;
                            bdSjlbData.shangjianame = shangjianame;
                            bdSjlbData.logo = logo;
                            // Each banner becomes an id/info_img map appended to this store's
                            // banner list in server order; a store with two banners ends up with
                            // two maps.
                            JSONArray bannerArray = jsonObject2.getJSONArray("banner");
                            for (int j = 0; j < bannerArray.length(); j++) {
                                JSONObject bannerObject = bannerArray.getJSONObject(j);
                                String id_banner = bannerObject.getString("id");
                                String info_img = bannerObject.getString("info_img");
                                HashMap<String, String> map_banner = new HashMap<>();
                                map_banner.put("id", id_banner);
                                map_banner.put("info_img", info_img);
                                bdSjlbData.banner.add(map_banner);
                            }

                            list.add(bdSjlbData);
                        }
                        // A new adapter replaces any earlier one, so each successful response
                        // redraws the whole list.
                        RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(BdscSjlbActivity.this, list);
                        recycleAdapterDome.setHasStableIds(true);
                        rvBdscSjlb.setAdapter(recycleAdapterDome);
                        // One span in the vertical direction gives a single-column list.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        rvBdscSjlb.setLayoutManager(staggeredGridLayoutManager);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The same hint appears when the top-level "msg" or "code" key is missing,
                    // because those getters throw as well.
                    Hint("数据格式错误", 2);
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                // The dialog is hidden before error() shows its hint.
                error(volleyError);
            }
        });

        queue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // stop() halts the queue's dispatchers, so requests still waiting are not sent once
            // the activity is gone.
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    private void dialogin(String msg) {
        // Each call makes a new LoadingDialog and overwrites the reference, so hideDialogin can
        // only reach the newest one; that is why sSeriesstorelist hides before it shows.
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // loadingDialog is null until the first dialogin call, and dismiss runs only when the
        // NullTranslator check passes.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String msg, int iState) {
        // Any exception from building or showing the dialog is printed and not rethrown, so a
        // failed hint does not break the calling callback.
        try {
            new HintDialog(this, R.style.dialog, msg, iState, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        VolleyError error = volleyError;
        if (error != null) {
            // In Volley, NoConnectionError extends NetworkError and lands in that branch. Other
            // kinds, such as AuthFailureError, are only logged and show no hint.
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

    /**
     * Outer list adapter: one row per store, with logo, name, a view that opens DpxqActivity and a
     * nested banner grid.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private List<BdSjlbData> mList;

        public RecycleAdapterDome(Context context, List<BdSjlbData> mList) {
            this.context = context;
            this.mList = mList;
        }

        @NonNull
        @Override
        //创建MyViewHolder 并将将布局item.xml 加载到 viewHolder.view中
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // With attachToRoot false the parent supplies layout params, and RecyclerView attaches
            // the row itself.
            inflater = LayoutInflater.from(context).inflate(R.layout.bdsc_sjlb_item, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }

        @Override
        //给item.xml 控件 赋值
        public void onBindViewHolder(@NonNull RecycleAdapterDome.MyViewHolder holder, int position) {
            // One color resource serves as both placeholder and error image, so a missing or
            // failed logo shows a plain color; dontAnimate skips the fade when the bitmap arrives.
            Glide.with(BdscSjlbActivity.this)
                    .load(mList.get(position).logo)
                    .asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate()
                    .into(holder.iv_bdsc_sjlb_item_logo);
            holder.tv_bdsc_sjlb_item_shangjianname.setText(mList.get(position).shangjianame);
            holder.tv_bdsc_sjlb_item_jd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BdscSjlbActivity.this, DpxqActivity.class);
                    // DpxqActivity receives the store id under the "id" extra.
                    intent.putExtra("id", mList.get(position).id);
                    startActivity(intent);
                }
            });

            // Each bind builds a new banner adapter over this store's banner list, with three
            // vertical spans so the images sit three across.
            RecycleAdapterDome_banner recycleAdapterDome_banner = new RecycleAdapterDome_banner(BdscSjlbActivity.this, mList.get(position).banner);
            recycleAdapterDome_banner.setHasStableIds(true);
            holder.rv_bdsc_sjlb_item.setAdapter(recycleAdapterDome_banner);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            holder.rv_bdsc_sjlb_item.setLayoutManager(staggeredGridLayoutManager);
        }

        @Override
        //返回数据源有多少条数据
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is reused only
            // at the same position and is never rebound for another row.
            return position;
        }

        //自定义viewholder 类继承 RecyclerView.ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_bdsc_sjlb_item_logo;   //声明item布局控件
            TextView tv_bdsc_sjlb_item_shangjianname;   //声明item布局控件
            TextView tv_bdsc_sjlb_item_jd;   //声明item布局控件
            RecyclerView rv_bdsc_sjlb_item;   //声明item布局控件

            /**
             * Child views are looked up once per holder here, not on every bind.
             */
            public MyViewHolder(View view) {
                super(view);
                iv_bdsc_sjlb_item_logo = view.findViewById(R.id.iv_bdsc_sjlb_item_logo);
                tv_bdsc_sjlb_item_shangjianname = view.findViewById(R.id.tv_bdsc_sjlb_item_shangjianname);
                tv_bdsc_sjlb_item_jd = view.findViewById(R.id.tv_bdsc_sjlb_item_jd);
                rv_bdsc_sjlb_item = view.findViewById(R.id.rv_bdsc_sjlb_item);
            }
        }
    }

    /**
     * Inner adapter for one store's banner images; the "info_img" value of each map is the image
     * loaded.
     */
    public class RecycleAdapterDome_banner extends RecyclerView.Adapter<RecycleAdapterDome_banner.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_banner(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @NonNull
        @Override
        //创建MyViewHolder 并将将布局item.xml 加载到 viewHolder.view中
        public RecycleAdapterDome_banner.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            inflater = LayoutInflater.from(context).inflate(R.layout.bdsc_sjlb_img_item, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }

        @Override
        //给item.xml 控件 赋值
        public void onBindViewHolder(@NonNull RecycleAdapterDome_banner.MyViewHolder holder, int position) {
            Glide.with(BdscSjlbActivity.this)
                    .load(arrlist.get(position).get("info_img"))
                    .asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate()
                    .into(holder.iv_bdsc_sjlb_img_item);
        }

        @Override
        //返回数据源有多少条数据
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Gives each position its own view type, the same scheme as the outer adapter.
            return position;
        }

        //自定义viewholder 类继承 RecyclerView.ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_bdsc_sjlb_img_item;   //声明item布局控件

            public MyViewHolder(View view) {
                super(view);
                iv_bdsc_sjlb_img_item = view.findViewById(R.id.iv_bdsc_sjlb_img_item);
            }
        }
    }
}
