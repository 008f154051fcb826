/*
 * Shows the signed-in user's coupon list. onCreate reads "user_id" from the default shared
 * preferences and calls sDiscountcouponlist, which shows a loading dialog and POSTs the id as JSON
 * with Volley. The response listener turns each coupon in the "data" array into a string map and
 * hands the list to RecycleAdapterDome, shown as a single-column list. Request and parse failures
 * end in HintDialog messages through error and Hint. The loading dialog is kept in one field, so
 * hideDialogin must run before dialogin to dismiss any dialog still showing.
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
import com.example.lianka.Api;
import com.example.lianka.MainActivity;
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

public class YhjActivity extends AppCompatActivity {

    private static final String TAG = YhjActivity.class.getSimpleName();
    private SharedPreferences pref;
    /**
     * Holds "" when no user id is stored, and that empty value is still sent as "user_id".
     */
    private String sUser_Id;
    private int iPage = 1;
    @BindView(R.id.iv_yhj_back)
    ImageView ivYhjBack;
    @BindView(R.id.rv_yhj)
    RecyclerView rvYhj;
    /**
     * Only the most recent LoadingDialog is referenced here, and hideDialogin dismisses that one.
     */
    LoadingDialog loadingDialog;
    /**
     * Built lazily on the first request and stopped in onDestroy, which cancels pending requests
     * so no callback touches a destroyed activity.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above, content is laid out behind the status bar with dark status bar
        // icons over a white status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断版本号
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }

        setContentView(R.layout.activity_yhj);
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        sDiscountcouponlist();

    }

    @OnClick({R.id.iv_yhj_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    //获取优惠券列表API
    private void sDiscountcouponlist() {
        // Dismisses an earlier dialog first, because dialogin overwrites the loadingDialog field
        // and an older dialog would otherwise stay on screen with no reference left to dismiss it.
        hideDialogin();
        dialogin("");
        String sApi = Api.sUrl + Api.sDiscountcouponlist;
        // One request queue per activity, stopped in onDestroy; the body is POSTed as JSON, {"user_id": sUser_Id}.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUser_Id);

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sApi, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sm = response.toString();
                        System.out.println(sm);
                        try {
                            JSONObject jsonObjectsm = new JSONObject(sm);

                            // A missing "msg" or "code" key throws JSONException, so the catch
                            // shows the data-format hint and no adapter is set.
                            String smMsg = jsonObjectsm.getString("msg");
                            int iCode = jsonObjectsm.getInt("code");

                            ArrayList<HashMap<String, String>> arrlist = new ArrayList<HashMap<String, String>>();

                            // Only a positive code reads "data". For example, code 0 leaves
                            // arrlist empty, so the adapter is still installed and the list shows
                            // no rows.
                            if (iCode > 0) {
                                JSONArray jsonArray = jsonObjectsm.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                                    // Every coupon must have all seven keys. One missing key in
                                    // any element aborts the whole loop, and the RecyclerView
                                    // keeps whatever it showed before.
                                    String id = jsonObjectData.getString("id");
                                    String name = jsonObjectData.getString("name");
                                    String youhui = jsonObjectData.getString("youhui");
                                    String star = jsonObjectData.getString("star");
                                    String end = jsonObjectData.getString("end");
                                    String zuidi = jsonObjectData.getString("zuidi");
                                    String desc = jsonObjectData.getString("desc");

                                    HashMap map = new HashMap();//map放往单个数据,alist放多个map
                                    map.put("id", id);
                                    map.put("name", name);
                                    map.put("youhui", youhui);
                                    map.put("star", star);
                                    map.put("end", end);
                                    map.put("zuidi", zuidi);
                                    map.put("desc", desc);

                                    arrlist.add(map);
                                }
                            }
                            //设置adapter
                            RecycleAdapterDome recycleAdapterDome = new RecycleAdapterDome(YhjActivity.this, arrlist);
                            recycleAdapterDome.setHasStableIds(true);
                            rvYhj.setAdapter(recycleAdapterDome);
                            //设置layoutManager
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            rvYhj.setLayoutManager(layoutManager);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Hint("数据格式错误", 2);
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading dialog is closed before the error hint appears, so the two dialogs
                // never stack.
                hideDialogin();
                error(error);
            }
        });
        queue.add(jsonObjectRequest);

    }

    //弹出加载动画
    private void dialogin(String sMsg) {
        // Each call builds a new dialog and replaces the field, which is why callers dismiss the
        // old one first.
        loadingDialog = new LoadingDialog(YhjActivity.this, R.style.dialog, sMsg, 3);
        loadingDialog.show();
    }

    //关闭加载对话框
    private void hideDialogin() {
        // Skips the dismiss before any dialog exists, as on the very first request.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    //Dialog弹窗提示
    protected void Hint(String hit,int state) {
        // Any exception from building or showing the hint is only printed, so it cannot escape
        // into the Volley callback that called Hint.
        try {
            HintDialog hintDialog = new HintDialog(YhjActivity.this, R.style.dialog, hit, state, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //网络请求错误返回
    private void error(final VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        //按错误类型提示
        if (error != null) {
            // Errors that match none of the four checked types show no hint and are only logged
            // above.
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
     * An inner class, so row click handlers can call the activity's startActivity and finish
     * directly. Each row reads its texts from one map of arrlist, keyed by the JSON field names.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        /**
         * Only keeps the row inflated most recently and is overwritten on each onCreateViewHolder
         * call.
         */
        private View inflatedView;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.yhj_item, parent, false);
            return new MyViewHolder(inflatedView);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_yhj_item_youhui;
            TextView tv_yhj_item_zuidi;
            TextView tv_yhj_item_name;
            TextView tv_yhj_item_star_end;
            LinearLayout ll_yhj_item_ljlq;
            TextView tv_yhj_item_ljlq;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_yhj_item_youhui = itemView.findViewById(R.id.tv_yhj_item_youhui);
                tv_yhj_item_zuidi = itemView.findViewById(R.id.tv_yhj_item_zuidi);
                tv_yhj_item_name = itemView.findViewById(R.id.tv_yhj_item_name);
                tv_yhj_item_star_end = itemView.findViewById(R.id.tv_yhj_item_star_end);
                ll_yhj_item_ljlq = itemView.findViewById(R.id.ll_yhj_item_ljlq);
                tv_yhj_item_ljlq = itemView.findViewById(R.id.tv_yhj_item_ljlq);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Rows format the values from the map. For example, youhui "10" and zuidi "100" show
            // as "￥ 10" and "满100可用", and star and end are joined with " ~ ".
            holder.tv_yhj_item_youhui.setText("￥ " + arrlist.get(position).get("youhui"));
            holder.tv_yhj_item_zuidi.setText("满" + arrlist.get(position).get("zuidi") + "可用");
            holder.tv_yhj_item_name.setText(arrlist.get(position).get("name"));
            holder.tv_yhj_item_star_end.setText(arrlist.get(position).get("star") + " ~ " + arrlist.get(position).get("end"));
            // A new listener is set on every bind. The tap starts MainActivity with NEW_TASK plus
            // CLEAR_TASK, which removes the existing task's activities so MainActivity becomes the
            // root, then this screen finishes.
            holder.ll_yhj_item_ljlq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YhjActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            // The button label is the same for every coupon, whatever its data.
            holder.tv_yhj_item_ljlq.setText("立即使用");

        }

        @Override
        public int getItemCount() {
            // An empty list, from a non-positive code or an empty "data" array, gives zero rows.
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position counts as its own view type, so RecyclerView reuses a holder only for
            // the same position.
            return position;
        }
    }

}
