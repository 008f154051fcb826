/*
 * Shows the signed-in user's saved addresses fetched from a server, and lets the user pick one or
 * delete several. On create and on every resume it posts the stored user id to the address-list
 * endpoint, rebuilds the static list of row maps and installs a fresh adapter. A header toggle
 * switches between normal mode, where the rows show an edit icon, and edit mode, where the rows
 * show checkboxes and the bottom button deletes the checked ids. Tapping a row acts on the "type"
 * extra: it either writes the row position into static fields of QrddActivity and finishes, or
 * posts the address id for the order named by the "order_id" extra. All requests share one lazily
 * created Volley queue and one loading-dialog field.
 */
package com.example.lianka.shezhi_activity;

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
import android.widget.CheckBox;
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
import com.example.lianka.Api;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.QrddActivity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouhuodizhiActivity extends AppCompatActivity {

    private static final String TAG = ShouhuodizhiActivity.class.getSimpleName();
    @BindView(R.id.iv_shdz_back)
    ImageView ivShdzBack;
    @BindView(R.id.tv_shdz_gl)
    TextView tvShdzGl;
    @BindView(R.id.tv_shdz_xzshdz)
    TextView tvShdzXzshdz;
    @BindView(R.id.rv_shdz)
    RecyclerView rvShdz;

    /**
     * The adapter reads this flag in onBindViewHolder to choose between checkbox and edit icon, so
     * every change must be followed by a rebind (notifyDataSetChanged or a new adapter) before the
     * rows reflect it.
     */
    private int iGl = 0; //0 编辑  1 取消编辑
    RecycleAdapterDome recycleAdapterDome;
    /**
     * Static, and replaced by a new list on each successful list response. Besides the server
     * fields, each map carries a local "is_cb" key, "0" or "1", that records whether the row's
     * checkbox is checked.
     */
    public static ArrayList<HashMap<String, String>> mylist;
    private String sType = "";//类型
    private String sOrder_id = "";//订单id
    LoadingDialog loadingDialog; //等待框
    private SharedPreferences pref;
    private String sUser_Id;
    private RequestQueue requestQueue;

    /**
     * Creates the queue on first use. onDestroy stops it and sets it back to null, so a call after
     * that would build a new queue.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ShouhuodizhiActivity.this);
        }
        return requestQueue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the layout extends under a white status bar with dark icons. Older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(ShouhuodizhiActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_shouhuodizhi);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(ShouhuodizhiActivity.this);
        // Falls back to an empty string when no id was ever stored, and that value is sent as is.
        sUser_Id = pref.getString("user_id", "");
        // Either extra is null when the caller did not supply it. The row click handler checks
        // sType for null before comparing it.
        sType = getIntent().getStringExtra("type");
        sOrder_id = getIntent().getStringExtra("order_id");
        // onResume always follows onCreate and loads the list again, so a first showing sends two
        // list requests. Each call hides the previous dialog before showing its own.
        sAddresslist();
    }

    @OnClick({R.id.iv_shdz_back, R.id.tv_shdz_gl, R.id.tv_shdz_xzshdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shdz_back:
                finish();
                break;
            case R.id.tv_shdz_gl:
                // Toggle example: with iGl 0 the header reads "完成", the bottom button becomes "删除"
                // on a red background and iGl becomes 1. A second tap restores "编辑", "添加新地址" and
                // iGl 0.
                if (iGl == 0) {
                    tvShdzGl.setText("完成");
                    iGl = 1;
                    tvShdzXzshdz.setText("删除");
                    tvShdzXzshdz.setBackgroundResource(R.drawable.bj_d71e06_20);
                } else {
                    tvShdzGl.setText("编辑");
                    iGl = 0;
                    tvShdzXzshdz.setText("添加新地址");
                    tvShdzXzshdz.setBackgroundResource(R.drawable.bj_theme_20);
                }
                // The adapter is null until the first list response arrives.
                if (recycleAdapterDome != null) {
                    recycleAdapterDome.notifyDataSetChanged();
                }
                break;
            case R.id.tv_shdz_xzshdz:
                // In normal mode the button opens XjshdzActivity. In edit mode it collects the ids
                // of rows whose "is_cb" is "1", joined by "-": checked ids 5 and 9 give "5-9".
                // With nothing checked, the empty string is sent.
                if (iGl == 0) {
                    startActivity(new Intent(ShouhuodizhiActivity.this, XjshdzActivity.class));
                } else {
                    String id = "";
                    for (int i = 0; i < mylist.size(); i++) {
                        if (mylist.get(i).get("is_cb").equals("1"))
                            if (id.equals(""))
                                id = mylist.get(i).get("id");
                            else
                                id += "-" + mylist.get(i).get("id");
                    }
                    sAddressdel(id);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Coming back to this screen always leaves edit mode and reloads from the server, so
        // changes made on other screens show up.
        super.onResume();
        tvShdzGl.setText("编辑");
        iGl = 0;
        tvShdzXzshdz.setText("添加新地址");
        tvShdzXzshdz.setBackgroundResource(R.drawable.bj_theme_20);
        sAddresslist();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers and drops the reference before the activity is torn down.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /*删除地址*/
    private void sAddressdel(String id) {
        // loadingDialog holds only one reference, so any dialog still showing is dismissed before
        // a new one replaces it. Otherwise the old dialog would stay open and unreachable.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sAddressdel;
        RequestQueue queue_data = getQueue();
        Map<String, String> params = new HashMap<>();
        // The value is the dash-joined id string built in onViewClicked.
        params.put("address_id", id);
        JSONObject param = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                hideDialogin();
                String jj = arg0.toString();
                System.out.println(jj);
                JSONObject resultJsonAns = null;
                try {
                    resultJsonAns = new JSONObject(jj);
                    String msg = resultJsonAns.getString("msg");
                    int state = resultJsonAns.getInt("code");
                    // A code above zero counts as success: the list is reloaded and the screen is
                    // reset to normal mode. Any other code shows the server's msg as a type-2
                    // hint. A response missing "msg" or "code" throws JSONException, which is only
                    // printed, so no hint appears.
                    if (state > 0) {
                        sAddresslist();
                        tvShdzGl.setText("编辑");
                        iGl = 0;
                        tvShdzXzshdz.setText("添加新地址");
                        tvShdzXzshdz.setBackgroundResource(R.drawable.bj_theme_20);
                    } else {
                        //提示失败
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + arg0.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideDialogin();
                error(arg0);
            }
        });
        queue_data.add(request);
    }


    /*查询地址列表*/
    private void sAddresslist() {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sAddresslist;
        RequestQueue queue_data = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        JSONObject param = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                hideDialogin();
                String jj = arg0.toString();
                System.out.println(jj);
                JSONObject resultJsonAns = null;
                try {
                    resultJsonAns = new JSONObject(jj);
                    String msg = resultJsonAns.getString("msg");
                    int state = resultJsonAns.getInt("code");
                    if (state > 0) {
                        JSONArray jsonArray = null;
                        try {
                            //利用下标遍历json数组
                            jsonArray = resultJsonAns.getJSONArray("data");
                            // A new list and a new adapter replace the old ones on each load, so
                            // every "is_cb" starts again at "0" and previous checks are dropped.
                            mylist = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject body = jsonArray.getJSONObject(i);
                                // getString throws if a row lacks any of these keys. The loop then
                                // stops before the adapter is replaced, leaving the old adapter on
                                // screen while mylist holds only the rows read so far.
                                String id = body.getString("id");//id
                                String username = body.getString("username");
                                String phone = body.getString("phone");
                                String sheng = body.getString("sheng");
                                String shi = body.getString("shi");
                                String qu = body.getString("qu");
                                String detail = body.getString("detail");
                                String user_id = body.getString("user_id");//用户id
                                String is_del = body.getString("is_del");
                                String is_default = body.getString("is_default");

                                HashMap<String, String> map = new HashMap<>();//创建map
                                map.put("id", id);
                                map.put("username", username);
                                map.put("phone", phone);
                                map.put("sheng", sheng);
                                map.put("shi", shi);
                                map.put("qu", qu);
                                map.put("detail", detail);
                                map.put("user_id", user_id);
                                map.put("is_del", is_del);
                                map.put("is_default", is_default);
                                // Not sent by the server. It holds local checkbox state and is
                                // read when deleting.
                                map.put("is_cb", "0");

                                mylist.add(map);//添加到list里
                            }

                            recycleAdapterDome = new RecycleAdapterDome(ShouhuodizhiActivity.this, mylist);
                            recycleAdapterDome.setHasStableIds(true);
                            rvShdz.setAdapter(recycleAdapterDome);
                            // A staggered grid with one vertical span lays the rows out as a
                            // single column. It is set again on every load.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            rvShdz.setLayoutManager(layoutManager);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //提示失败
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + arg0.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideDialogin();
                error(arg0);
            }
        });
        queue_data.add(request);
    }


    /**
     * Binds each row map to a shdz_item view. It is an inner class because it reads the activity's
     * iGl and sType and calls its request methods.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

        private Context context;

        private ArrayList<HashMap<String, String>> arrlist;
        /**
         * Holds only the most recently inflated row view, and is used only inside
         * onCreateViewHolder.
         */
        private View inflater;//声明一个view对象用来显示布局

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        //创建view并包装起来--并且与myhilder关联
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填充布局
            inflater = LayoutInflater.from(context).inflate
                    (R.layout.shdz_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }


        //为创建的view设置数据
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.tv_shdz_item_username.setText(arrlist.get(position).get("username"));
            holder.tv_shdz_item_phone.setText(arrlist.get(position).get("phone"));
            String sheng = arrlist.get(position).get("sheng");
            String shi = arrlist.get(position).get("shi");
            String qu = arrlist.get(position).get("qu");
            String detail = arrlist.get(position).get("detail");
            // The four address parts sheng, shi, qu and detail are joined with no separator.
            holder.tv_shdz_item_dz.setText(sheng + shi + qu + detail);
            // The default badge shows only for the exact value "1". GONE also removes its space.
            if (arrlist.get(position).get("is_default").equals("1"))
                holder.tv_shdz_item_is_default.setVisibility(View.VISIBLE);
            else
                holder.tv_shdz_item_is_default.setVisibility(View.GONE);

            // Writes the checkbox state back into the row map, which is what the delete button
            // reads. It uses the position captured at bind time.
            holder.cb_shdz_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cb_shdz_item.isChecked()) {
                        arrlist.get(position).put("is_cb", "1");
                    } else {
                        arrlist.get(position).put("is_cb", "0");
                    }
                }
            });

            // Normal mode shows the edit icon, and edit mode shows the checkbox in its place.
            if (iGl == 0) {
                holder.cb_shdz_item.setVisibility(View.GONE);
                holder.iv_shdz_item_bj.setVisibility(View.VISIBLE);
            } else {
                holder.cb_shdz_item.setVisibility(View.VISIBLE);
                holder.iv_shdz_item_bj.setVisibility(View.GONE);
            }

            // This listener is set in both modes, so a row tap acts even while editing. For "sh"
            // and "qh" it stores the position with is_dz 1 or 2 and finishes. For "dd_sh" and
            // "dd_qh" it posts the row's id. Any other type, or null, does nothing.
            holder.ll_shdz_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断类型 sh 商城收货地址 qh 商城取货地址 dd_sh 订单收货地址 dd_qh 订单取货地址
                    if (sType != null) {
                        if (sType.equals("sh")) {
                            QrddActivity.iDz = position;
                            QrddActivity.is_dz = 1;
                            finish();
                        } else if (sType.equals("qh")) {
                            QrddActivity.iDz = position;
                            QrddActivity.is_dz = 2;
                            finish();
                        } else if (sType.equals("dd_sh")) {//订单收货地址
                            sOrderaddressedit(arrlist.get(position).get("id"));
                        } else if (sType.equals("dd_qh")) {//订单取货地址
                            sOrderaddressedit_wuliu(arrlist.get(position).get("id"));
                        }
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Giving each position its own view type means a recycled holder is only reused for
            // the same position. A checkbox's checked state therefore never carries over to
            // another row, at the cost of no cross-row recycling.
            return position;
        }


        /**
         * Looks up the row's child views once per holder, not on every bind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_shdz_item;
            TextView tv_shdz_item_username;
            TextView tv_shdz_item_phone;
            TextView tv_shdz_item_dz;
            TextView tv_shdz_item_is_default;
            ImageView iv_shdz_item_bj;
            CheckBox cb_shdz_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_shdz_item = (LinearLayout) itemView.findViewById(R.id.ll_shdz_item);
                tv_shdz_item_username = (TextView) itemView.findViewById(R.id.tv_shdz_item_username);
                tv_shdz_item_phone = (TextView) itemView.findViewById(R.id.tv_shdz_item_phone);
                tv_shdz_item_dz = (TextView) itemView.findViewById(R.id.tv_shdz_item_dz);
                tv_shdz_item_is_default = (TextView) itemView.findViewById(R.id.tv_shdz_item_is_default);
                iv_shdz_item_bj = (ImageView) itemView.findViewById(R.id.iv_shdz_item_bj);
                cb_shdz_item = (CheckBox) itemView.findViewById(R.id.cb_shdz_item);
            }
        }
    }


    /*设置订单收货地址*/
    private void sOrderaddressedit(String id) {
        hideDialogin();
        dialogin("");
        // Sends the order id, the chosen address id and the user id. On success it shows a type-3
        // hint and finishes at once.
        String sUrl = Api.sUrl + Api.sOrderaddressedit;
        RequestQueue queue_data = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("order_id", sOrder_id);
        params.put("address_id", id);
        params.put("user_id", sUser_Id);
        JSONObject param = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                hideDialogin();
                String jj = arg0.toString();
                System.out.println(jj);
                JSONObject resultJsonAns = null;
                try {
                    resultJsonAns = new JSONObject(jj);
                    String msg = resultJsonAns.getString("msg");
                    int state = resultJsonAns.getInt("code");
                    if (state > 0) {
                        //提示成功
                        Hint(msg, 3);
                        finish();
                    } else {
                        //提示失败
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + arg0.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideDialogin();
                error(arg0);
            }
        });
        queue_data.add(request);
    }


    /*设置订单取货地址*/
    private void sOrderaddressedit_wuliu(String id) {
        hideDialogin();
        dialogin("");
        // Same flow as sOrderaddressedit, but it calls a different endpoint and sends the address
        // under the key "fetch_address_id".
        String sUrl = Api.sUrl + Api.sOrderaddressedit_wuliu;
        RequestQueue queue_data = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("order_id", sOrder_id);
        params.put("fetch_address_id", id);
        params.put("user_id", sUser_Id);
        JSONObject param = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                hideDialogin();
                String jj = arg0.toString();
                System.out.println(jj);
                JSONObject resultJsonAns = null;
                try {
                    resultJsonAns = new JSONObject(jj);
                    String msg = resultJsonAns.getString("msg");
                    int state = resultJsonAns.getInt("code");
                    if (state > 0) {
                        //提示成功
                        Hint(msg, 3);
                        finish();
                    } else {
                        //提示失败
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + arg0.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                hideDialogin();
                error(arg0);
            }
        });
        queue_data.add(request);
    }


    /*加载等待框*/
    private void dialogin(String message) {
        // Each call builds a new dialog and overwrites the field, which is why callers hide the
        // old one first.
        loadingDialog = new LoadingDialog(ShouhuodizhiActivity.this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    /*取消等待框*/
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();

        }
    }

    /*提示框*/
    protected void Hint(String sSex, int iProject) {
        // Callers pass type 2 for failure messages and type 3 for success. Any exception while
        // building or showing the dialog is caught and printed, so the caller's flow continues.
        HintDialog dialog = null;
        try {
            dialog = new HintDialog(ShouhuodizhiActivity.this, R.style.dialog, sSex, iProject, true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError arg0) {
        Log.e(TAG, arg0.getMessage(), arg0);
        // The checks run in order. In Volley, ServerError is a subclass of NetworkError, so it
        // must be tested first to get its own message. Other error types, such as auth failures,
        // show no hint.
        if (arg0 != null) {
            if (arg0 instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (arg0 instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (arg0 instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (arg0 instanceof ParseError) {
                Hint("数据格式错误", 2);
            }
        }

    }
}
