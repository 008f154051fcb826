/*
 * Shows a two-column staggered grid of goods, together with the user's coins and avatar, loaded by
 * a POST to Api.sUrl + Api.sLpscShouye. onCreate reads user_id from the default SharedPreferences
 * and starts the first load, and two header taps reload the list with exactly one of the xiaoliang
 * or jiage keys set. Tapping a grid item posts a second request for that good and, on success,
 * hands the raw response JSON to LpscXqActivity as the "data" extra. Both requests share one
 * lazily created Volley queue, which onDestroy stops. Each request opens a loading dialog that
 * both its success and error listeners dismiss, and failures appear as a HintDialog.
 */
package com.example.lianka.lpsc_activity;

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
import androidx.recyclerview.widget.OrientationHelper;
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
import com.example.lianka.CircleImageView;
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

public class LipinshangchengActivity extends AppCompatActivity {

    private static final String TAG = LipinshangchengActivity.class.getSimpleName();
    private SharedPreferences pref;
    /**
     * Read once in onCreate, defaulting to "" when nothing is stored, and sent unchanged in both
     * requests.
     */
    private String sUser_Id;
    /**
     * Holds "1" or "". An empty value leaves its key out of the request, and each sort click
     * clears the other flag, so at most one of sXiaoliang and sJiage is set.
     */
    private String sXiaoliang = "";
    private String sJiage = "";
    /**
     * Created on first use by getRequestQueue and stopped and nulled in onDestroy.
     */
    private RequestQueue mRequestQueue;

    @BindView(R.id.iv_lpsc_back)
    ImageView ivLpscBack;
    @BindView(R.id.ll_lpsc_gz)
    LinearLayout llLpscGz;
    @BindView(R.id.tv_lpsc_jf)
    TextView tvLpscJf;
    @BindView(R.id.tv_lpsc_xl)
    TextView tvLpscXl;
    @BindView(R.id.tv_lpsc_jg)
    TextView tvLpscJg;
    @BindView(R.id.rv_lpsc)
    RecyclerView rvLpsc;
    @BindView(R.id.civ_lpsc_logo)
    CircleImageView civLpscLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag and the status bar colour are applied only on API 23 and
        // later. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.black);
        }
        setContentView(R.layout.activity_lipinshangcheng);
        // Binding must come after setContentView so the ids resolve, and before sLpscShouye, whose
        // callback writes into the bound views.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(LipinshangchengActivity.this);
        sUser_Id = pref.getString("user_id", "");
        // The first load runs with both flags empty, so the body holds only user_id.
        sLpscShouye();
    }

    /**
     * If onDestroy has already nulled the field, a later call builds a fresh queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(LipinshangchengActivity.this);
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads so that requests still waiting in it are not
        // started after the Activity is gone.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_lpsc_back, R.id.ll_lpsc_gz, R.id.tv_lpsc_jf, R.id.tv_lpsc_xl, R.id.tv_lpsc_jg})
    public void onViewClicked(View view) {
        // Only the back button and the two sort views act here. ll_lpsc_gz and tv_lpsc_jf are
        // wired to this handler but match no case.
        switch (view.getId()) {
            case R.id.iv_lpsc_back:
                finish();
                break;
            case R.id.tv_lpsc_xl:
                // For example, tapping tv_lpsc_xl sends {"user_id":…, "xiaoliang":"1"}. Tapping
                // tv_lpsc_jg afterwards sends user_id and jiage only.
                sXiaoliang = "1";
                sJiage = "";
                sLpscShouye();
                break;
            case R.id.tv_lpsc_jg:
                sXiaoliang = "";
                sJiage = "1";
                sLpscShouye();
                break;
        }
    }

    private void sLpscShouye() {
        // loadingDialog holds only the latest dialog, so any dialog left from an earlier request
        // is dismissed before a new one replaces the reference.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sLpscShouye;
        RequestQueue mQueue = getRequestQueue();
        Map<String, String> params = new HashMap<>();

        params.put("user_id", sUser_Id);
        if (!sXiaoliang.equals("")) {
            params.put("xiaoliang", sXiaoliang);
        }
        if (!sJiage.equals("")) {
            params.put("jiage", sJiage);
        }
        // The map becomes the JSON request body, with string values only.
        JSONObject jsonObject = new JSONObject(params);
        mQueue.add(new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String responseStr = response.toString();
                System.out.println(responseStr);
                try {
                    JSONObject jb = new JSONObject(responseStr);

                    String msg = jb.getString("msg");
                    int is = jb.getInt("code");

                    // A positive code means success. Any other code shows the server's msg in a
                    // hint dialog. A missing msg or code throws JSONException, which is only
                    // printed, so the screen stays as it was.
                    if (is > 0) {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        JSONObject datajson = jsonObject.getJSONObject("data");
                        JSONObject userjson = datajson.getJSONObject("user");

                        // getString throws for any absent user key, which also skips the list
                        // update below.
                        String user_id = userjson.getString("id");
                        String mobile = userjson.getString("mobile");
                        String nickname = userjson.getString("nickname");
                        String headimgurl = userjson.getString("headimgurl");
                        String coins = userjson.getString("coins");
                        String integral = userjson.getString("integral");

                        // Of the user fields, only coins and headimgurl reach the screen.
                        tvLpscJf.setText(coins);
                        Glide.with(LipinshangchengActivity.this).load(headimgurl).asBitmap()
                                .dontAnimate().into(civLpscLogo);

                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                        JSONArray goodlistjson = datajson.getJSONArray("goodlist");
                        // Each good becomes a map with the six string keys that the adapter's
                        // onBindViewHolder reads.
                        for (int i = 0; i < goodlistjson.length(); i++) {//遍历JSONArray
                            JSONObject user_list = goodlistjson.getJSONObject(i);//根据下标从json数组中取json对象
                            String id = user_list.getString("id");
                            String logo = user_list.getString("logo");
                            String name = user_list.getString("name");
                            String imcoins = user_list.getString("coins");
                            String level = user_list.getString("level");
                            String price = user_list.getString("price");

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("logo", logo);
                            map.put("name", name);
                            map.put("coins", imcoins);
                            map.put("level", level);
                            map.put("price", price);

                            list.add(map);
                        }
                        // Every successful load builds a new adapter and layout manager, which
                        // replace the previous grid entirely rather than updating it.
                        RecycleAdapterDome recyclerAdapter = new RecycleAdapterDome(LipinshangchengActivity.this, list);
                        recyclerAdapter.setHasStableIds(true);
                        rvLpsc.setAdapter(recyclerAdapter);
                        // Two columns, scrolling vertically.
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
                        rvLpsc.setLayoutManager(layoutManager);
                    } else {
                        Hint(msg, 2);
                    }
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
        }));
    }

    //礼品详情
    private void sFenxiaoGooddetail(String good_id) {
        // The request, dialog and code > 0 handling follow the same steps as sLpscShouye, with
        // good_id added to the body.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sFenxiaoGooddetail;
        RequestQueue mQueue = getRequestQueue();
        Map<String, String> params = new HashMap<>();

        params.put("good_id", good_id);
        params.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(params);
        mQueue.add(new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String responseStr = response.toString();
                System.out.println(responseStr);
                try {
                    JSONObject jb = new JSONObject(responseStr);

                    String msg = jb.getString("msg");
                    int is = jb.getInt("code");

                    if (is > 0) {
                        Intent intent = new Intent(LipinshangchengActivity.this, LpscXqActivity.class);
                        // The whole response string is forwarded, so LpscXqActivity parses the
                        // detail fields itself.
                        intent.putExtra("data", responseStr);
                        startActivity(intent);
                    } else {
                        Hint(msg, 2);
                    }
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
        }));
    }

    //加载框
    LoadingDialog loadingDialog;

    private void dialogin(String hinttext) {
        int Theme = R.style.dialog;
        int signin_load_Theme = 3;
        loadingDialog = new LoadingDialog(LipinshangchengActivity.this, Theme, hinttext, signin_load_Theme);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only when NullTranslator.isNullEmpty returns false for the current dialog
        // reference.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示框
     */
    protected void Hint(String hintText, int type) {
        // An exception thrown while building or showing the dialog is printed rather than
        // propagated into the Volley callback.
        try {
            new HintDialog(LipinshangchengActivity.this, R.style.dialog, hintText, type, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络异常
     */
    private void error(VolleyError error) {
        // Each Volley error subclass gets its own hint. TimeoutError is checked first, and other
        // subclasses, such as AuthFailureError, are only logged.
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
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
     * RecyclerView适配器
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The field keeps only the most recently inflated item view.
            inflater = LayoutInflater.from(context).inflate(R.layout.lpsc_splb_x_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_lpsc_splb_coins_item.setText(arrlist.get(position).get("coins"));
            // The price line is filled only when price is non-empty. For example, "5" becomes
            // "+￥5".
            if (!arrlist.get(position).get("price").equals("")) {
                holder.tv_lpsc_splb_price_item.setText("+￥" + arrlist.get(position).get("price"));
            }
            holder.tv_lpsc_splb_name_item.setText(arrlist.get(position).get("name"));
            // A grey colour shows while the logo loads and also when it fails to load.
            Glide.with(LipinshangchengActivity.this).load(arrlist.get(position).get("logo")).asBitmap()
                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_lpsc_splb_img_item);

            holder.ll_lpsc_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, and the id at that position is sent as
                    // good_id.
                    sFenxiaoGooddetail(arrlist.get(position).get("id"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only ever
            // reused for the same position.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_lpsc_splb_item;
            ImageView iv_lpsc_splb_img_item;
            TextView tv_lpsc_splb_name_item;
            TextView tv_lpsc_splb_coins_item;
            TextView tv_lpsc_splb_price_item;

            /**
             * Looks up the five item views once, so binding does not repeat findViewById.
             */
            public MyViewHolder(View inflater) {
                super(inflater);
                ll_lpsc_splb_item = (LinearLayout) inflater.findViewById(R.id.ll_lpsc_splb_item);
                iv_lpsc_splb_img_item = (ImageView) inflater.findViewById(R.id.iv_lpsc_splb_img_item);
                tv_lpsc_splb_name_item = (TextView) inflater.findViewById(R.id.tv_lpsc_splb_name_item);
                tv_lpsc_splb_coins_item = (TextView) inflater.findViewById(R.id.tv_lpsc_splb_coins_item);
                tv_lpsc_splb_price_item = (TextView) inflater.findViewById(R.id.tv_lpsc_splb_price_item);
            }
        }
    }
}
