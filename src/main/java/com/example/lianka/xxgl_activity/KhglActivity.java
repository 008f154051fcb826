/*
 * Shows the signed-in user's clients as a one-column list and reloads it each time the screen
 * comes to the front. onCreate reads the stored user_id and sets up the list. onResume then calls
 * sClientlist, which posts a JSON body through a Volley queue that is made once and reused. On
 * reply, the data array becomes nickname/mobile maps for a fresh RecycleAdapterDome. A loading
 * dialog covers each request and closes on reply or failure, error turns failures into a hint
 * dialog, and onDestroy stops the shared queue.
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
 * 客户管理
 * Lists the user's clients; tv_khgl_xzkh opens XzkhActivity to add one.
 */
public class KhglActivity extends AppCompatActivity {
    private static final String TAG = KhglActivity.class.getSimpleName();

    @BindView(R.id.iv_khgl_back)
    ImageView ivKhglBack;
    @BindView(R.id.tv_khgl_xzkh)
    TextView tvKhglXzkh;
    @BindView(R.id.rv_khgl)
    RecyclerView rvKhgl;
    /**
     * Holds only the most recent dialog from dialogin, and hideDialogin dismisses through this
     * field. A dialog that is replaced without being dismissed first can no longer be closed from
     * here.
     */
    LoadingDialog loadingDialog;

    private SharedPreferences pref;
    /**
     * Read once in onCreate. It is an empty string when no user_id is stored, and that empty value
     * is still sent as the user_id parameter.
     */
    private String sUser_Id;
    /**
     * Made on the first sClientlist call and reused by every later one until onDestroy stops it.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag, available from API 23, draws dark icons over the white bar
        // color. LAYOUT_FULLSCREEN lets the layout extend beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_khgl);
        // Must follow setContentView so the annotated views exist to be bound. It also wires
        // onViewClicked to both ids.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // One span in vertical orientation, so clients appear as a single column.
        rvKhgl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on opening and on every return, so a client added in XzkhActivity shows at once.
        sClientlist();//查询客户列表
    }

    @Override
    protected void onDestroy() {
        // Null only if sClientlist never ran.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_khgl_back, R.id.tv_khgl_xzkh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_khgl_back:
                finish();
                break;
            case R.id.tv_khgl_xzkh://新增客户
                // Only opens the add screen; the list is reloaded by onResume when this activity
                // comes back.
                startActivity(new Intent(this, XzkhActivity.class));
                break;
        }
    }

    //查询客户列表
    private void sClientlist() {
        // Closes any dialog still open from an earlier call before making a new one. onResume can
        // fire again while a request is pending, and loadingDialog keeps only the latest
        // reference.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sClientlist;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        // Sent as a JSON body, not as form fields, with every value a string, e.g.
        // {"user_id":"…","limit":"30","page":"1"}. Only page 1 with a limit of 30 is ever
        // requested.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", sUser_Id);
        paramsMap.put("limit", "30");
        paramsMap.put("page", "1");
        JSONObject jsonObject = new JSONObject(paramsMap);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sRest = response.toString();
                        System.out.println(sRest);
                        try {
                            // Re-parses the string form of response into a new object with the
                            // same content.
                            JSONObject jsonObject = new JSONObject(sRest);
                            int code = jsonObject.getInt("code");
                            // Built even for failure codes, so after a successful parse the
                            // adapter below always replaces the previous one.
                            ArrayList<HashMap<String, String>> arr = new ArrayList<>();
                            // A code of zero or below shows an empty list.
                            if (code > 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    HashMap<String, String> hashMapone = new HashMap<>();
                                    // getString throws JSONException when an item lacks nickname
                                    // or mobile. The catch then skips setting the adapter, so the
                                    // list from the last good load stays on screen.
                                    hashMapone.put("nickname", item.getString("nickname"));
                                    hashMapone.put("mobile", item.getString("mobile"));
                                    arr.add(hashMapone);
                                }
                            }
                            // Each reply gets a new adapter, which replaces the old one instead of
                            // updating it in place.
                            RecycleAdapterDome adapter = new RecycleAdapterDome(KhglActivity.this, arr);
                            rvKhgl.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try whether parsing succeeded or not.
                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the loading dialog so it does not stay open once the request has failed.
                hideDialogin();
                error(error);
            }
        });

        mQueue.add(request);
    }

    private void dialogin(String message) {
        // Overwrites the field on every call, so the previous dialog must already be dismissed, as
        // sClientlist does first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // The first sClientlist call reaches this before any dialog exists, while the field is
        // still null.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception from building or showing the hint is printed and swallowed, so it does not
     * propagate out of the request callbacks.
     */
    protected void Hint(String desc, int type) {
        try {
            HintDialog hintDialog = new HintDialog(KhglActivity.this, R.style.dialog, desc, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError error) {
        // Always logs first. Only the four listed failure types show a hint, with type 2; any
        // other VolleyError subclass is only logged.
        Log.e(TAG, error.getMessage(), error);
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

    //客户列表的adapter
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        /**
         * Kept by reference, not copied; the rows reflect whatever this list holds.
         */
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.khgl_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each row shows the nickname and mobile strings exactly as sClientlist stored them.
            holder.tv_khgl_item_nickname.setText(arrlist.get(position).get("nickname"));
            holder.tv_khgl_item_mobile.setText(arrlist.get(position).get("mobile"));
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_khgl_item_nickname, tv_khgl_item_mobile;

            public MyViewHolder(View view) {
                super(view);
                // Views are looked up once per holder and reused whenever RecyclerView recycles
                // the row.
                tv_khgl_item_nickname = (TextView) view.findViewById(R.id.tv_khgl_item_nickname);
                tv_khgl_item_mobile = (TextView) view.findViewById(R.id.tv_khgl_item_mobile);
            }
        }
    }
}
