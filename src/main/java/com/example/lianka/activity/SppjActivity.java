/*
 * Loads and lists the entries for the id passed in the launching intent, showing each entry's user
 * logo, user name, guige, text and images. onCreate reads the "id" extra and sPinglunlist posts it
 * as good_id to Api.sUrl + Api.sPinglunlist through a Volley queue, with a loading dialog shown
 * while it waits. A response is parsed with Gson into SppjData. A positive code fills the
 * RecyclerView through the inner adapter, and any other code shows the returned msg in a
 * HintDialog. Request failures are turned into a short hint by error type, and the queue is
 * stopped in onDestroy.
 */
package com.example.lianka.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alien95.resthttp.request.RestHttp;
import cn.lemon.multi.MultiView;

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
import com.example.lianka.data.SppjData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SppjActivity  extends AppCompatActivity {

    private final static String TAG = SppjActivity.class.getSimpleName();
    @BindView(R.id.iv_sppj_back)
    ImageView ivSppjBack;
    @BindView(R.id.tv_splb_query)
    EditText tvSplbQuery;
    @BindView(R.id.rv_sppl)
    RecyclerView rvSppl;

    /**
     * Overwritten in onCreate by the intent's "id" extra, which is then sent to the server
     * unchanged.
     */
    private String sId="";

    /**
     * Only the most recently created dialog is held, so hideDialogin can dismiss only that one.
     */
    LoadingDialog loadingDialog;

    /**
     * Created on the first request and reused by later ones; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag needs API 23, so on older devices the default status bar is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.f5ad01);
        }
        setContentView(R.layout.activity_sppj);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        RestHttp.initialize(this);
        sId = getIntent().getStringExtra("id");
        // The request starts at once; the list stays empty until a successful response sets its
        // adapter.
        sPinglunlist(sId);
    }

    @OnClick(R.id.iv_sppj_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue ends its dispatchers, so requests still waiting are not processed
            // after the activity is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }


    private void sPinglunlist(String sgood_id) {
        // Any earlier dialog is dismissed before dialogin replaces the field, so repeated calls
        // don't leave an orphaned dialog showing.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sPinglunlist;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        Map<String,String> map = new HashMap<>();
        map.put("good_id",sgood_id);
        // The body holds a single key, for example {"good_id":"12"} when the extra was "12".
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before the code is checked, so it goes away on both the
                // success and the msg path.
                hideDialogin();
                Gson gson = new Gson();
                SppjData sppjData = gson.fromJson(response.toString(), SppjData.class);
                // Only a code above zero counts as success. Zero or a negative code shows the
                // server's msg instead of touching the list.
                if (sppjData.getCode()>0){
                    List<SppjData.DataBean> dataBean = sppjData.getData();
                    // Each response builds a new adapter over the parsed list, replacing whatever
                    // the RecyclerView showed before.
                    RecycleAdapterDome dome = new RecycleAdapterDome(SppjActivity.this, dataBean);
                    dome.setHasStableIds(true);
                    rvSppl.setAdapter(dome);
                    // A single span in the vertical direction stacks the items in one column, like
                    // a plain list.
                    StaggeredGridLayoutManager rvSplbLbsxLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    rvSppl.setLayoutManager(rvSplbLbsxLayoutManager);
                }else {
                    Hint(sppjData.getMsg(),2);
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Hides the dialog first, then maps the failure to a user hint.
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    //自定义dialog的消息体
    private void dialogin(String content) {
        // dialogin always creates a new dialog and overwrites the field, so callers must dismiss
        // the previous one first, as sPinglunlist does.
        loadingDialog = new LoadingDialog(this, R.style.dialog,content, 3);
        loadingDialog.show();
    }

    //关闭自定义dialog
    private void hideDialogin() {
        // Skips dismiss while no dialog has been created yet, for example before the first
        // request.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Adapter over the list parsed from the response. The list reference is used as given, and
     * getItemCount reads its size, so the list must not be null.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

        private Context context;
        private List<SppjData.DataBean> arrlist;
        /**
         * Overwritten by every onCreateViewHolder call, so it only ever refers to the last row
         * inflated.
         */
        private View inflater;

        public RecycleAdapterDome(Context context, List<SppjData.DataBean> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row gets proper layout params.
            inflater = LayoutInflater.from(context).inflate(R.layout.sppl_qb_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Loads the entry's user_logo into the round image view as a bitmap with no transition
            // animation, tied to this activity's lifecycle.
            Glide.with(SppjActivity.this).
                    load(arrlist.get(position). getUser_logo()).
                    asBitmap().
                    dontAnimate().
                    into(holder.civ_pl_user_logo_item);
            holder.tv_pl_user_name_item.setText(arrlist.get(position).getUser_name());
            holder.tv_pl_guige_item.setText(arrlist.get(position).getGuige());
            holder.tv_pl_text_item.setText(arrlist.get(position).getText());
            // Every bind gives the image view a fixed width of 900 pixels and a height that wraps
            // its content.
            holder.mv_pl_item.setLayoutParams(new LinearLayout.LayoutParams(900, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Images are set on every bind, so the holder always shows this position's list.
            holder.mv_pl_item.setImages(arrlist.get(position).getListurl());
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Caches the row's child views once at creation, so binding doesn't repeat findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView civ_pl_user_logo_item;
            TextView tv_pl_user_name_item,tv_pl_guige_item,tv_pl_text_item;
            MultiView mv_pl_item;

            public MyViewHolder(View view) {
                super(view);
                this.civ_pl_user_logo_item=(CircleImageView)view.findViewById(R.id.civ_pl_user_logo_item);
                this.tv_pl_user_name_item=(TextView)view.findViewById(R.id.tv_pl_user_name_item);
                this.tv_pl_guige_item=(TextView)view.findViewById(R.id.tv_pl_guige_item);
                this.tv_pl_text_item=(TextView)view.findViewById(R.id.tv_pl_text_item);
                this.mv_pl_item=(MultiView)view.findViewById(R.id.mv_pl_item);
            }
        }
    }

    //Volley请求异常时进行处理！
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        // Each Volley error subclass gets its own hint. For example, a TimeoutError shows the
        // retry message, and error types not listed here show nothing.
        if (error != null) {
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误",2);
            }
        }
    }
    //弹窗提示
    protected void Hint(String content,int answers){
        // Exceptions from building or showing the dialog are caught and printed, so a failed hint
        // doesn't propagate to the caller.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, content,answers,true);
            hintDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
