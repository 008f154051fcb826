/*
 * Shows the user's bill records as either the expense list (type "1") or the income list (type
 * "2"). onCreate reads the stored user id and loads expenses. Tapping a tab sets sType, reloads,
 * and swaps the tab colours. sPaylog cancels any earlier request tagged with TAG, posts the user
 * id, type and page, and on success puts a new RecycleAdapterDome built from the "data" array into
 * the list; each row shows a title, a time and a signed amount. onDestroy cancels pending requests
 * and dismisses the dialog.
 */
package com.example.lianka.wdqb_activity;

import android.content.Context;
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
 * 账单明细
 */
public class ZdmxActivity extends AppCompatActivity {
    /**
     * Used both as the log tag and as the request tag, so cancelAll(TAG) finds only requests made
     * by this screen.
     */
    private static final String TAG = ZdmxActivity.class.getSimpleName();
    @BindView(R.id.iv_zdmx_back)
    ImageView ivZdmxBack;
    @BindView(R.id.tv_zdmx_zc)
    TextView tvZdmxZc;
    @BindView(R.id.tv_zdmx_sr)
    TextView tvZdmxSr;
    @BindView(R.id.rv_zdmx)
    RecyclerView rvZdmx;

    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Sent to the server as "type"; each new adapter copies its current value to choose the sign
     * of amounts.
     */
    private String sType = "1";  // 1 支出 2 收入
    /**
     * Sent as "page"; nothing here changes it, so page 1 is always requested.
     */
    private int iPage = 1;
    /**
     * Created on the first load and reused for tab switches.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏浅色模式并让布局延伸到状态栏（注意此句代码需放在setContentView之前）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            //修改状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_zdmx);
        ButterKnife.bind(this);

        // 缓存设置
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // An empty string is sent when no user id is stored.
        sUser_Id = pref.getString("user_id", "");

        // 收支 1 支出 2 收入
        sType = "1";

        // 获取记录
        sPaylog();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Cancelling before stopping keeps Volley from delivering a pending response to a
            // destroyed activity.
            mQueue.cancelAll(TAG);
            mQueue.stop();
        }
        // A load may still be running, so its dialog is dismissed here.
        hideDialogin();
        super.onDestroy();
    }

    @OnClick({R.id.iv_zdmx_back, R.id.tv_zdmx_zc, R.id.tv_zdmx_sr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zdmx_back:
                //销毁当前活动
                finish();
                break;
            case R.id.tv_zdmx_sr:
                // sType must be set before sPaylog, because the request map reads it while the
                // request is built.
                sType = "2";
                sPaylog();
                // Colours and rounded backgrounds swap so the income tab looks selected; the
                // expense branch below does the reverse.
                tvZdmxZc.setTextColor(tvZdmxZc.getResources().getColor(R.color.black));
                tvZdmxSr.setTextColor(tvZdmxSr.getResources().getColor(R.color.white));

                tvZdmxZc.setBackgroundResource(R.drawable.bj_ffffff_topleft6_botleft6);
                tvZdmxSr.setBackgroundResource(R.drawable.bj_6f57ff_topright6_botright6);
                break;
            case R.id.tv_zdmx_zc:
                sType = "1";
                sPaylog();
                tvZdmxZc.setTextColor(tvZdmxZc.getResources().getColor(R.color.white));
                tvZdmxSr.setTextColor(tvZdmxSr.getResources().getColor(R.color.black));

                tvZdmxZc.setBackgroundResource(R.drawable.bj_6f57ff_topleft6_botleft6);
                tvZdmxSr.setBackgroundResource(R.drawable.bj_ffffff_topright6_botright6);
                break;
        }
    }

    /**
     * 获取账单 明细记录
     */
    private void sPaylog() {
        //隐藏LoadingDailog
        hideDialogin();

        //显示LoadingDailog
        dialogin("");

        String cmd = Api.sUrl + Api.sPaylog;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        map.put("type", sType);
        // page is sent as a decimal string, "1" here.
        map.put("page", String.valueOf(iPage));

        //map转为jsonObject
        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest req = new JsonObjectRequest(
                Request.Method.POST, cmd, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //隐藏LoadingDailog
                        hideDialogin();

                        String strRet = response.toString();
                        System.out.println(strRet);

                        try {
                            JSONObject jsonObj = new JSONObject(strRet);

                            // 错误原因
                            String sMsg = jsonObj.getString("msg");
                            int iRet = jsonObj.getInt("code");

                            // Built even when the code is not positive, so a failure code leaves
                            // an empty list and shows no hint.
                            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

                            // Only a positive code reads "data"; a missing array, or a row without
                            // "id", "title", "time" or "amount", throws JSONException and lands in
                            // the catch below.
                            if (iRet > 0) {

                                // 返回的数据
                                JSONArray data = jsonObj.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject dataJsonObj = data.getJSONObject(i);

                                    String sId = dataJsonObj.getString("id");
                                    String sTitle = dataJsonObj.getString("title");
                                    String sTime = dataJsonObj.getString("time");
                                    String sAmount = dataJsonObj.getString("amount");

                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("id", sId);
                                    hashMap.put("title", sTitle);
                                    hashMap.put("time", sTime);
                                    hashMap.put("amount", sAmount);

                                    arrayList.add(hashMap);
                                }
                            }

                            //创建适配器对象，并且把记录列表传递过去
                            RecycleAdapterDome adapterDome = new RecycleAdapterDome(ZdmxActivity.this, arrayList);
                            // Stable ids are the row positions returned by getItemId.
                            adapterDome.setHasStableIds(true);//设置稳定的id
                            // The layout manager set next uses one vertical column, so the rows
                            // form a plain list.
                            rvZdmx.setAdapter(adapterDome);

                            //初始化流式布局对象,第一个参数是列数,第二个是方向
                            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1,
                                    StaggeredGridLayoutManager.VERTICAL);
                            //设置布局管理器
                            rvZdmx.setLayoutManager(gridLayoutManager);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON empties the list and shows the format-error hint.
                            rvZdmx.setAdapter(null);
                            Hint("数据格式错误", 2);
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        //隐藏LoadingDailog
                        hideDialogin();


                        error(error);
                    }
                });
        // Cancelling first means only the newest request delivers a result. For example, tapping
        // income and then expense quickly cancels the income request, so the expense list is not
        // overwritten.
        mQueue.cancelAll(TAG);
        req.setTag(TAG);
        mQueue.add(req);

    }


    /**
     * 显示LoadingDailog
     */
    private void dialogin(String msg) {
        // Each call makes a new dialog and overwrites the field, so callers dismiss the previous
        // one first.
        loadingDialog = new LoadingDialog(ZdmxActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏LoadingDailog
     */
    private void hideDialogin() {
        // Safe to call before any dialog exists, as onDestroy may do.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 弹出框
     */
    protected void Hint(String sMsg, int iType) {

        try {


            // Exceptions from building or showing the dialog are caught and printed instead of
            // propagating.
            HintDialog dialog = new HintDialog(ZdmxActivity.this, R.style.dialog, sMsg, iType, true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Only these four subclasses produce a hint; a Volley error of any other subclass is
            // only logged.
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
     * 适配器对象
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<HashMap<String, String>> arrlist;
        /**
         * Copied when the adapter is constructed, so a later tab switch does not change the signs
         * in an adapter already on screen.
         */
        private String sItemType = sType;

        //构造方法，传入数据
        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> list) {
            this.context = context;
            this.arrlist = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The field keeps only the most recently inflated row view; each holder keeps its own
            // view.
            inflater = LayoutInflater.from(context).inflate(R.layout.jymx_item, parent, false);
            //同时find里面的控件
            RecycleAdapterDome.MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }


        //该方法的参数position表示该View的位置，这样我们就可以根据该参数来获取列表中的数据，并将数据展示在View中
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads the row's map by position; the keys match those filled from the response.
            holder.iv_jymx_item_title.setText(arrlist.get(position).get("title"));
            holder.iv_jymx_item_time.setText(arrlist.get(position).get("time"));
            // 支出显示负号，收入显示正号
            if (sItemType.equals("1")) {
                holder.iv_jymx_item_amount.setText("-" +arrlist.get(position).get("amount"));
            }else {
                holder.iv_jymx_item_amount.setText("+" +arrlist.get(position).get("amount"));
            }
        }

        //返回item的总条数，必须要重写
        @Override
        public int getItemCount() {
            // An empty list, as produced by a non-positive code, shows no rows.
            return arrlist.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        //返回item的类型，有利于创建不同的BaseRecycleHolder，如果不使用getItemTypeholder的方法里面的参数int
        //ViewType则可以不重写
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        //初始化View，将布局中的所有控件都初始化一遍,会比onBindViewHolder先走
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_jymx_item_logo;
            TextView iv_jymx_item_title;
            TextView iv_jymx_item_time;
            TextView iv_jymx_item_amount;


            public MyViewHolder(View view) {
                super(view);
                // The child views are looked up once per row view, so binding does not search the
                // layout again.
                iv_jymx_item_logo = (ImageView) view.findViewById(R.id.iv_jymx_item_logo);
                iv_jymx_item_title = (TextView) view.findViewById(R.id.iv_jymx_item_title);
                iv_jymx_item_time = (TextView) view.findViewById(R.id.iv_jymx_item_time);
                iv_jymx_item_amount = (TextView) view.findViewById(R.id.iv_jymx_item_amount);

            }
        }
    }
}
