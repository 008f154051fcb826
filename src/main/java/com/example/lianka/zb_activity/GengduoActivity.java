/*
 * Shows every replay category as a four-column grid of icon-and-name cells and opens a category's
 * list on tap. onCreate builds the grid and a Volley queue, then query fetches the categories once
 * with a GET. Each data entry becomes an id/typename/type_img map, and the maps go to a new
 * RecycleAdapterDome. A loading dialog covers the request; a non-positive code shows the server's
 * msg, and a failed request shows a hint chosen by error. onDestroy cancels and stops the queue
 * and closes the dialog.
 */
package com.example.lianka.zb_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部分类: every replay category (LuboActivity's "more" cell); a tap opens the category's list in
 * LiebiaoActivity.
 */
public class GengduoActivity extends AppCompatActivity {
    private static final String TAG = GengduoActivity.class.getSimpleName();

    /**
     * Its adapter is set only after a successful load, so until then the grid is empty.
     */
    private RecyclerView rvGengduo;
    /**
     * Made in onCreate before query runs, because query adds to it without a null check.
     */
    RequestQueue queue = null;
    /**
     * Holds only the latest dialog from dialogin; hideDialogin dismisses through it.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons over the white bar color, which needs API 23 or later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_gengduo);
        rvGengduo = findViewById(R.id.rv_gengduo);
        // Four spans in vertical orientation, so categories fill rows of four cells.
        rvGengduo.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        findViewById(R.id.iv_gengduo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        queue = Volley.newRequestQueue(this);
        // Called only on creation, so the categories are not reloaded on return from
        // LiebiaoActivity.
        query();
    }

    /**
     * GET Broadcast/Api/type/appId/{app}; data is the list of categories {id, typename, type_img}.
     */
    private void query() {
        // Closes any earlier loading dialog before showing a new one. On this first call the field
        // is still null.
        hideDialogin();
        dialogin("");
        // Base URL, endpoint and app id joined into one string for a GET with no request body.
        String url = Api.sUrl + Api.sBroadcastType + Api.sApp_Id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                System.out.println(jsonObject.toString());
                try {
                    // Read before code is checked. A response without msg therefore throws, is
                    // caught and sets no adapter, even when code is positive.
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getInt("code") > 0) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        ArrayList<HashMap<String, String>> arrlist = new ArrayList<>();
                        // Every entry must carry id, typename and type_img. One missing field
                        // aborts the whole list through the catch, and nothing is shown.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", jo.getString("id"));
                            map.put("typename", jo.getString("typename"));
                            map.put("type_img", jo.getString("type_img"));
                            arrlist.add(map);
                        }
                        // A new adapter replaces any previous one. An empty data array gives an
                        // empty grid with no message.
                        rvGengduo.setAdapter(new RecycleAdapterDome(GengduoActivity.this, arrlist));
                    } else {
                        // Shows the server's msg with type 2, the same type error uses for request
                        // failures.
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Dismissed first so the loading dialog does not remain after a failure.
                hideDialogin();
                error(volleyError);
            }
        });
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // The filter accepts every request, so all pending ones are cancelled and Volley no
            // longer delivers their responses to this destroyed activity.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            // Stops the queue's dispatcher threads once nothing is left to deliver.
            queue.stop();
        }
        // Closes a loading dialog that is still open if the request was pending when the activity
        // closed.
        hideDialogin();
        super.onDestroy();
    }

    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(GengduoActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String content, int enswitch) {
        // Exceptions from building or showing the dialog are not caught here; they reach the
        // caller.
        HintDialog hintDialog = new HintDialog(GengduoActivity.this, R.style.dialog, content, enswitch, true);
        hintDialog.show();
    }

    private void error(VolleyError error) {//请求错误提示
        // Always logs. Only the four listed failure types show a hint, and any other VolleyError
        // is only logged.
        Log.e(TAG, error.getMessage(), error);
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

    /**
     * Category cells: icon and name; a tap opens LiebiaoActivity with the category's type_id and
     * typename, as LuboActivity does.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        /**
         * Kept by reference; getItemCount and binding read this list directly.
         */
        private ArrayList<HashMap<String, String>> arrlist;
        private Context context;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.zb_fenlei_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // final, so the click listener reads the map of the position being bound. The listener
            // is replaced on each bind, so a recycled cell opens its current category.
            final HashMap<String, String> map = arrlist.get(position);
            holder.tv_zb_fenlei_item.setText(map.get("typename"));
            // The same gray color fills the icon while the image loads and when it fails.
            // dontAnimate shows the bitmap without a transition.
            Glide.with(GengduoActivity.this).load(map.get("type_img")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_zb_fenlei_item);
            holder.ll_zb_fenlei_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GengduoActivity.this, LiebiaoActivity.class);
                    // type_id carries the category's id, and typename becomes LiebiaoActivity's
                    // title.
                    intent.putExtra("type_id", map.get("id"));
                    intent.putExtra("typename", map.get("typename"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_zb_fenlei_item;
            ImageView iv_zb_fenlei_item;
            TextView tv_zb_fenlei_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder and reused when the cell is recycled.
                ll_zb_fenlei_item = (LinearLayout) itemView.findViewById(R.id.ll_zb_fenlei_item);
                iv_zb_fenlei_item = (ImageView) itemView.findViewById(R.id.iv_zb_fenlei_item);
                tv_zb_fenlei_item = (TextView) itemView.findViewById(R.id.tv_zb_fenlei_item);
            }
        }
    }
}
