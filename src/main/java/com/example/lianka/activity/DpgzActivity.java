/*
 * Shows a screen with a grid of four category tabs above a vertical list that is filled from a
 * POST request. On create it reads the stored user id, fills the grid and loads the list for the
 * current category. Tapping a tab stores its one-based index in the static iType, redraws the grid
 * so that tab is highlighted, and reloads the list. Each load shows a loading dialog, cancels any
 * pending request tagged with this class name and posts user_id and type as JSON. The response
 * replaces the list adapter, failures are mapped to a hint dialog by error type, and the queue is
 * cancelled and stopped on destroy.
 */
package com.example.lianka.activity;

import android.content.Context;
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

public class DpgzActivity extends AppCompatActivity {
    /**
     * Serves as both the log tag and the request tag, so cancelAll(TAG) reaches the requests that
     * loadFollowList added.
     */
    private static final String TAG = DpgzActivity.class.getSimpleName();

    @BindView(R.id.iv_dpsc_back)
    ImageView ivDpscBack;
    @BindView(R.id.gv_dpsc_type)
    GridView gvDpscType;
    @BindView(R.id.rv_dpsc)
    RecyclerView rvDpsc;

    private SharedPreferences pref;
    /**
     * Empty when no user_id has been saved; it is still sent as is.
     */
    private String sUser_Id;
    /**
     * Holds only the latest dialog, and dialogin overwrites it, so hideDialogin has to run before
     * dialogin or an older dialog stays on screen.
     */
    LoadingDialog loadingDialog;
    /**
     * Created on the first load and reused by later loads.
     */
    private RequestQueue mQueue;

    /**
     * The label at position p stands for category value p + 1, so the first label is type 1.
     */
    private String[] type_list = {"奁卡商城", "本地商城", "物流商城", "积分商城"};
    /**
     * Selected category, one-based; it is sent as the type parameter and compared with position +
     * 1 in the grid adapter. Because it is static, it keeps its value across instances of this
     * screen.
     */
    public static int iType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //6.0以上实现状态栏颜色的更改
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//更改状态栏字体颜色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_dpgz);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // The grid is filled first, and the list load then uses whatever value iType holds.
        loadTypeList();
        loadFollowList();
    }

    @OnClick(R.id.iv_dpsc_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // mQueue is null if no load ever ran; cancelling by tag stops pending callbacks from
        // reaching views and dialogs after destroy.
        if (mQueue != null) {
            mQueue.cancelAll(TAG);
            mQueue.stop();
        }
        // Dismisses a loading dialog left open by a request that never answered.
        hideDialogin();
        super.onDestroy();
    }

    private void loadTypeList() {
        ArrayList<String> list= new ArrayList<>();
        for (int i = 0; i < type_list.length; i++) {
            list.add(type_list[i]);
        }
        // The adapter starts with an empty list, which is replaced here by the copied labels.
        DpgzActivity.MyAdapter myda = new DpgzActivity.MyAdapter(this);
        myda.arrmylist = list;
        gvDpscType.setAdapter(myda);
    }

    private void loadFollowList() {
        // Each tab tap calls this again, so any earlier dialog is dismissed before dialogin
        // replaces the reference.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGuanzhu;
        // One queue is kept for this screen, and a load still pending is cancelled.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        mQueue.cancelAll(TAG);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUser_Id);
        params.put("type", String.valueOf(iType));
        // The body is the two string fields as JSON, for example {"user_id":"12","type":"2"} for
        // the second tab.
        JSONObject j1 = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, j1,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String json = response.toString();//服务返回的数据
                        System.out.println(json);
                        try {
                            ArrayList<HashMap<String, String>> arr = new ArrayList<>();
                            // A missing msg or code field throws JSONException, which skips the
                            // adapter update and leaves the previous list in place.
                            JSONObject jsonObject = new JSONObject(json);
                            jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // Only a positive code reads data; with zero or a negative code, arr
                            // stays empty and the list is cleared instead of keeping the previous
                            // category.
                            if (code > 0) {
                                JSONArray objlist = jsonObject.getJSONArray("data");
                                for (int i = 0; i < objlist.length(); i++) {
                                    JSONObject oo = objlist.getJSONObject(i);
                                    // Every item needs all five keys; a single missing key aborts
                                    // the whole parse.
                                    String id = oo.getString("id");
                                    String shangjianame = oo.getString("shangjianame");
                                    String logo = oo.getString("logo");
                                    String dian = oo.getString("dian");
                                    String guanzhu = oo.getString("guanzhu");
                                    HashMap<String, String> hash = new HashMap<String, String>();
                                    hash.put("id", id);
                                    hash.put("shangjianame", shangjianame);
                                    hash.put("logo", logo);
                                    hash.put("dian", dian);
                                    hash.put("guanzhu", guanzhu);
                                    arr.add(hash);
                                }
                            }
                            // A new adapter and layout manager are set on every successful parse,
                            // replacing the previous list.
                            RecycleAdapterDome mrecycleAdapterDome = new RecycleAdapterDome(DpgzActivity.this, arr);
                            mrecycleAdapterDome.setHasStableIds(true);
                            rvDpsc.setAdapter(mrecycleAdapterDome);
                            // One span, so items stack in a single vertical column.
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            rvDpsc.setLayoutManager(staggeredGridLayoutManager);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is dismissed on both the success path and the failure path.
                        hideDialogin();
                        error(error);
                    }
                }
        );
        jsonObjectRequest.setTag(TAG);
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Adapter for the category grid; it highlights the cell whose position equals iType - 1.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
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
            // Returns the position, not the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Colour and background are set on every bind because a recycled cell may still carry
            // the old highlight.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.type_gwc_item, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_type_gwc_item);
            tv.setText(arrmylist.get(position));
            // For example, iType 3 highlights position 2, the third label.
            if (iType -1 == position) {
                tv.setTextColor(tv.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.bj_theme_6);
            } else {
                tv.setTextColor(tv.getResources().getColor(R.color.hui999999));
                tv.setBackgroundResource(R.drawable.bj_f4f4f4_6);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 becomes type 1; notifyDataSetChanged repaints the grid so the
                    // highlight moves before the reload starts.
                    iType = position + 1;
                    notifyDataSetChanged();
                    loadFollowList();
                }
            });
            return convertView;
        }
    }

    /**
     * Adapter for the list; each item is a map with the keys id, shangjianame, logo, dian and
     * guanzhu, as filled in the response handler.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.dpgz_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A missing or failing logo shows the grey placeholder colour instead.
            Glide.with(DpgzActivity.this).load(arrlist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_dpgz_item_logo);
            holder.tv_dpgz_item_name.setText(arrlist.get(position).get("shangjianame"));
            // An empty dian hides the text view; otherwise it is made visible again, because
            // holders are reused.
            if (arrlist.get(position).get("dian").equals("")) {
                holder.tv_dpgz_item_type.setVisibility(View.GONE);
            } else {
                holder.tv_dpgz_item_type.setText(arrlist.get(position).get("dian"));
                holder.tv_dpgz_item_type.setVisibility(View.VISIBLE);
            }
            // The text is the guanzhu string with a suffix appended, so "5" gives "5人关注".
            holder.tv_dpgz_item_gz_num.setText(arrlist.get(position).get("guanzhu") + "人关注");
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
            ImageView iv_dpgz_item_logo, iv_dpgz_item;
            TextView tv_dpgz_item_name, tv_dpgz_item_type, tv_dpgz_item_gz_num;
            public MyViewHolder(View itemView) {
                super(itemView);
                iv_dpgz_item_logo = (ImageView) itemView.findViewById(R.id.iv_dpgz_item_logo);
                tv_dpgz_item_name = (TextView) itemView.findViewById(R.id.tv_dpgz_item_name);
                tv_dpgz_item_type = (TextView) itemView.findViewById(R.id.tv_dpgz_item_type);
                tv_dpgz_item_gz_num = (TextView) itemView.findViewById(R.id.tv_dpgz_item_gz_num);
                iv_dpgz_item = (ImageView) itemView.findViewById(R.id.iv_dpgz_item);
            }
        }
    }

    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this,R.style.dialog,msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Checks for null through NullTranslator, so a hide before any dialog exists does nothing.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any failure building or showing the hint dialog is only printed and swallowed.
     */
    protected void Hint(String hint, int type) {
        try {
            HintDialog mHintDialog = new HintDialog(this,R.style.dialog,hint,type,true);
            mHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks the Volley error subclasses in order and stops at the first match; an error of any
     * other type shows no hint.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
                return;
            }
            if (error instanceof ServerError) {
                Hint("服务器异常", 2);
                return;
            }
            if (error instanceof NetworkError) {
                Hint("请检查网络", 2);
                return;
            }
            if (error instanceof ParseError) {
                Hint("数据格式错误", 2);
            }
        }
    }
}
