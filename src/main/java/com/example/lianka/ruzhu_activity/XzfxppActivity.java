/*
 * Shows a four-column grid of items fetched from the server and lets the user mark any of them as
 * chosen. onCreate reads user_id from the default SharedPreferences, resets the static mylist and
 * calls sChangjialists. That method posts user_id and type "1" through Volley while a loading
 * dialog is shown. The response listener appends one map per returned item (id, name, logo, and cb
 * set to "") and then installs RecycleAdapterDome over mylist, while failures go to error or Hint.
 * The adapter reads and writes the "cb" key of those same maps, so the selection lives in mylist
 * itself.
 */
package com.example.lianka.ruzhu_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public class XzfxppActivity extends AppCompatActivity {
    private static final String TAG = XzfxppActivity.class.getSimpleName();
    @BindView(R.id.iv_xzfxpp_back)
    ImageView ivXzfxppBack;
    @BindView(R.id.rv_xzfxpp)
    RecyclerView rvXzfxpp;
    @BindView(R.id.tv_xzfxpp_save)
    TextView tvXzfxppSave;
    LoadingDialog loadingDialog;
    private RequestQueue requestQueue;
    private SharedPreferences pref;
    private String sUser_Id;
    private RecycleAdapterDome recycleAdapterDome;
    /**
     * Reassigned to a new empty list on every onCreate. Each map holds the keys id, name, logo and
     * cb, where cb is "1" for a chosen item and "" otherwise.
     */
    public static ArrayList<HashMap<String, String>> mylist; //所有列表的集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag only exists from API 23. It asks for dark status-bar icons,
        // which is why the bar colour is set to white alongside it. The layout-fullscreen flag
        // lets content draw under the bar.
        if (Build.VERSION.SDK_INT >= 23) {// 当前手机版本高于6.0
            //实现状态栏文字颜色为黑色  实现状态栏图标和文字颜色为暗色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_xzfxpp);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "" when no user_id was saved, and the request is still sent with that
        // empty value.
        sUser_Id = pref.getString("user_id", "");
        mylist = new ArrayList<>();
        sChangjialists();
    }

    @OnClick({R.id.iv_xzfxpp_back, R.id.tv_xzfxpp_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xzfxpp_back:
                finish();
                break;
            case R.id.tv_xzfxpp_save:
                finish();
                break;
        }
    }

    private void sChangjialists() {
        // Dismissing first keeps an earlier dialog from staying on screen, because dialogin
        // overwrites the loadingDialog field.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sChangjialists;
        // Post params to be sent to the server
        if (requestQueue == null) {
            // Created lazily and reused by later calls. onDestroy nulls it, so a call after that
            // builds a new queue.
            requestQueue = Volley.newRequestQueue(this);
        }
        Map<String, String> postParam = new HashMap<>();
        postParam.put("user_id", sUser_Id);
        postParam.put("type", "1");
        // The body sent is {"user_id": <saved id>, "type": "1"}.
        JSONObject jsonObject = new JSONObject(postParam);
        // This is the same list object the adapter receives below, so items appended here are what
        // the grid shows.
        final ArrayList<HashMap<String, String>> list = mylist;

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String resp = response.toString();
                        System.out.println(resp);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(resp);
                            String msg = json.getString("msg");
                            int code = json.getInt("code");

                            // A positive code means success. Otherwise msg is shown, nothing is
                            // appended, and the adapter is still installed, which gives an empty
                            // grid on a first load.
                            if (code > 0) {
                                JSONArray setmeal = json.getJSONArray("data");
                                // Example: a data array of 3 objects appends 3 maps, each with cb
                                // "". The grid then shows 3 unselected tiles in one row of the 4
                                // columns.
                                for (int i = 0; i < setmeal.length(); i++) {
                                    JSONObject json2 = setmeal.getJSONObject(i);
                                    // getString throws JSONException when a key is absent. The
                                    // catch then skips the adapter setup, so maps added before the
                                    // failing item stay in mylist but nothing is displayed.
                                    String id = json2.getString("id");
                                    String name = json2.getString("shangjianame");
                                    String logo = json2.getString("logo");
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    map.put("logo", logo);
                                    // Every item starts unselected. onBindViewHolder relies on cb
                                    // being present in each map.
                                    map.put("cb", "");
                                    list.add(map);
                                }
                            } else {
                                Hint(msg,2);
                            }
                            recycleAdapterDome = new RecycleAdapterDome(XzfxppActivity.this, mylist);
                            recycleAdapterDome.setHasStableIds(true);
                            rvXzfxpp.setAdapter(recycleAdapterDome);
                            // Four spans laid out vertically, so items fill rows of four.
                            StaggeredGridLayoutManager stagger = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                            rvXzfxpp.setLayoutManager(stagger);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading dialog is hidden on failure as well as on success.
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(req);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers. Clearing the field makes the lazy check in
            // sChangjialists build a fresh queue if the method runs again.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    //加载

    private void dialogin(String m) {
        // A new dialog is built on every call. The field keeps only the latest one, which is the
        // one hideDialogin dismisses.
        loadingDialog = new LoadingDialog(this, R.style.dialog, m, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏dialog
     */
    private void hideDialogin() {
        // Dismisses only when NullTranslator reports that a dialog has been created.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }

    }
    protected void Hint(String m,int set) {
        // Any exception from building or showing the dialog is printed and swallowed, so it does
        // not propagate into the Volley callback that called Hint.
        try {
            HintDialog loadingDialog = new HintDialog(XzfxppActivity.this, R.style.dialog, m,set, true);
            loadingDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps Volley error subclasses to user messages. Any other type, for example AuthFailureError,
     * is only logged.
     */
    private void error(VolleyError error) {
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
            } else {
                Log.e(TAG, error.getMessage(), error);
            }
        }
    }

    /**
     * An inner class, so it can use the activity for Glide and getResources and can write to
     * mylist directly.
     */
    public  class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        /**
         * Holds only the row most recently inflated by onCreateViewHolder.
         */
        private View inflater;
        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }
        //创建视图，并且返回持有视图的ViewHolder
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            inflater = LayoutInflater.from(context).inflate(R.layout.fxpp_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Loads the logo URL as a bitmap. A grey colour fills the image while loading and on
            // failure, and dontAnimate skips the fade-in.
            Glide.with(XzfxppActivity.this).load(arrlist.get(position).get("logo")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_fxpp_item);

            holder.tv_fxpp_name_item.setText(arrlist.get(position).get("name"));
            // Tapping the tile only ever sets cb to "1". Unlike the checkbox, it never clears a
            // selection.
            holder.fl_fxpp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrlist.get(position).put("cb","1");
                    // When the adapter was built by sChangjialists, arrlist and mylist are the
                    // same list, so both puts write the same map.
                    mylist.get(position).put("cb","1");
                    // Rebinds every row, so each tile's colour and checkbox are redrawn from its
                    // cb value.
                    notifyDataSetChanged();
                }
            });

            holder.cb_fxpp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the CheckBox has already toggled itself, so
                    // isChecked gives the new state to store.
                    if (holder.cb_fxpp.isChecked()) {
                        arrlist.get(position).put("cb","1");
                        mylist.get(position).put("cb","1");
                    }else {
                        arrlist.get(position).put("cb","");
                        mylist.get(position).put("cb","");
                    }
                    notifyDataSetChanged();
                }
            });

            // Holders are reused, so background and checkbox are set on both branches each bind. A
            // map without a cb key would make equals throw.
            if (arrlist.get(position).get("cb").equals("1")){
                holder.fl_fxpp_item.setBackgroundColor(getResources().getColor(R.color.theme20));
                holder.cb_fxpp.setChecked(true);
            }else {
                holder.fl_fxpp_item.setBackgroundColor(getResources().getColor(R.color.white));
                holder.cb_fxpp.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            FrameLayout fl_fxpp_item;
            TextView tv_fxpp_name_item;
            CheckBox cb_fxpp;
            ImageView iv_fxpp_item;
            public MyViewHolder(View itemView) {
                super(itemView);
                fl_fxpp_item = itemView.findViewById(R.id.fl_fxpp_item);
                iv_fxpp_item = itemView.findViewById(R.id.iv_fxpp_item);
                tv_fxpp_name_item = itemView.findViewById(R.id.tv_fxpp_name_item);
                cb_fxpp = itemView.findViewById(R.id.cb_fxpp);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView keeps holders per position
            // instead of sharing them between rows.
            return position;
        }
    }
}
