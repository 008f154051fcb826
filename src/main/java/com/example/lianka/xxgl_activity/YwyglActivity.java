/*
 * Shows the signed-in user's salesmen in a one-column list fetched from the server. onCreate reads
 * user_id from default shared preferences, and both onCreate and onResume call sSalesmanlist. That
 * method shows a loading dialog and posts user_id, a limit of 30 and iPage as JSON through a
 * lazily built Volley queue. On success, the data array becomes one map per salesman behind a
 * fresh RecycleAdapterDome. On failure, the Volley error type picks a hint dialog.
 */
package com.example.lianka.xxgl_activity;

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

/**
 * 业务员管理
 * */
public class YwyglActivity extends AppCompatActivity {
    private  static final String TAG = YwyglActivity.class.getSimpleName();

    @BindView(R.id.iv_ywygl_back)
    ImageView ivYwyglBack;
    @BindView(R.id.tv_ywygl_xzywy)
    TextView tvYwyglXzywy;
    @BindView(R.id.rv_ywygl)
    RecyclerView rvYwygl;
    LoadingDialog loadingDialog;

    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int iPage = 1;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so both it and the white status bar
        // color are skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_ywygl);
        // Must follow setContentView so the ids resolve under the decor view; it fills the three
        // bound fields and hooks onViewClicked to both clickable views.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no user_id is stored, and that empty value is still
        // sent.
        sUser_Id = pref.getString("user_id", "");
        sSalesmanlist();//查询业务员列表
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen returns, such as after XzywyActivity closes; on first
        // start this runs right after the call in onCreate, so two requests go out.
        sSalesmanlist();//查询业务员列表
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_ywygl_back, R.id.tv_ywygl_xzywy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ywygl_back:
                this.finish();
                break;
            case R.id.tv_ywygl_xzywy:
                startActivity(new Intent(this, XzywyActivity.class));
                break;
        }
    }

    //查询业务员列表
    private void sSalesmanlist() {
        // Dismissing first keeps a single loading dialog visible when calls overlap, as with
        // onCreate followed by onResume.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sSalesmanlist;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        // Every value goes in as a string; for example a user_id of 12 gives a body with user_id
        // "12", limit "30" and page "1".
        Map paramsMap = new HashMap<>();
        paramsMap.put("user_id", sUser_Id);
        paramsMap.put("limit", "30");
        paramsMap.put("page", String.valueOf(iPage));
        JSONObject jsonObject = new JSONObject(paramsMap);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the dialog closes even when the JSON below
                        // is malformed.
                        hideDialogin();
                        String sRest = response.toString();
                        System.out.println(sRest);
                        try {
                            // getString and getInt throw JSONException when msg or code is
                            // missing, which skips the adapter update.
                            JSONObject jsonObject = new JSONObject(sRest);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
                            // Only a positive code reads data; zero or negative leaves arr empty,
                            // and the empty adapter set below clears any rows shown before.
                            if (code > 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each element needs all five keys; one missing key throws and
                                // keeps the old adapter. For example, a data array with one object
                                // having id "3", nickname "A", user_money "0", order_sum "2" and
                                // client_sum "1" yields one map and one row.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    String id = item.getString("id");
                                    String nickname = item.getString("nickname");
                                    String user_money = item.getString("user_money");
                                    String order_sum = item.getString("order_sum");
                                    String client_sum = item.getString("client_sum");
                                    HashMap<String, String> hashMapone = new HashMap<String, String>();
                                    hashMapone.put("id", id);
                                    hashMapone.put("nickname", nickname);
                                    hashMapone.put("user_money", user_money);
                                    hashMapone.put("order_sum", order_sum);
                                    hashMapone.put("client_sum", client_sum);
                                    arr.add(hashMapone);
                                }
                            }
                            // 创建adapter并设置
                            RecycleAdapterDome adapter = new RecycleAdapterDome(YwyglActivity.this, arr);
                            adapter.setHasStableIds(true);
                            rvYwygl.setAdapter(adapter);
                            // 设置 布局管理器
                            // 垂直布局
                            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            rvYwygl.setLayoutManager(mLayoutManager);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });

        mQueue.add(request);
    }

    private void dialogin(String message) {
        // Each call builds a new dialog and overwrites the field, which is why callers dismiss the
        // previous one first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Skips dismissal when NullTranslator reports the dialog as null or empty, as before the
        // first dialogin call.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String desc, int type) {
        // Any exception from building or showing the dialog is only printed, so a failed hint does
        // not propagate to the caller.
        try {
            HintDialog hintDialog = new HintDialog(YwyglActivity.this, R.style.dialog, desc, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Checked in this order on the error's class; NoConnectionError, a Volley NetworkError
            // subclass, reaches the network branch, while other VolleyError types such as
            // AuthFailureError show no hint.
            if (error instanceof TimeoutError) {
                this.Hint("网络请求超时，请重试！", 2);
            } else if (error instanceof ServerError) {
                this.Hint("服务器异常", 2);
            } else if (error instanceof NetworkError) {
                this.Hint("请检查网络", 2);
            } else if (error instanceof ParseError) {
                this.Hint("数据格式错误", 2);
            }
        }
    }

    //recyclerview的adapter的自定义
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        private View inflater;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.ywygl_item, parent, false);
            return new MyViewHolder(inflater);
        }

        //关联视图上的控件
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Shows four of the five stored values; id is kept in each map but not displayed.
            holder.tv_ywygl_item_nickname.setText(arrlist.get(position).get("nickname"));
            holder.tv_ywygl_item_client_sum.setText(arrlist.get(position).get("client_sum"));
            holder.tv_ywygl_item_user_money.setText(arrlist.get(position).get("user_money"));
            holder.tv_ywygl_item_order_sum.setText(arrlist.get(position).get("order_sum"));
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_ywygl_item_nickname,tv_ywygl_item_client_sum,
                     tv_ywygl_item_order_sum,tv_ywygl_item_user_money;
            public MyViewHolder(View view) {
                super(view);
                tv_ywygl_item_nickname = (TextView) view.findViewById(R.id.tv_ywygl_item_nickname);
                tv_ywygl_item_client_sum = (TextView) view.findViewById(R.id.tv_ywygl_item_client_sum);
                tv_ywygl_item_order_sum = (TextView) view.findViewById(R.id.tv_ywygl_item_order_sum);
                tv_ywygl_item_user_money = (TextView) view.findViewById(R.id.tv_ywygl_item_user_money);
            }
        }
    }
}
