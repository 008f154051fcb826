/*
 * Fetches the categories of the shop whose id DpxqActivity keeps in a static field and shows them
 * as a three-column grid; tapping a tile opens SplbActivity for that category. Loading waits until
 * the view exists and the page is visible: onViewCreated and setUserVisibleHint each set a flag
 * and then try lazyLoad. It then posts a Volley JSON request, shows a LoadingDialog while it runs
 * and builds a new adapter from the reply. A failure shows a HintDialog, and the request queue
 * lives until onDestroy stops it.
 */
package com.example.lianka.dp_fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.example.lianka.activity.DpxqActivity;
import com.example.lianka.activity.SplbActivity;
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
 * 热门分类, page 3 of DpxqActivity: the shop's goods categories. A category opens the goods list
 * of that category in this shop (SplbActivity, as the shop's search does).
 */
public class DpflFragment extends Fragment {
    private static final String TAG = DpflFragment.class.getSimpleName();
    private RecyclerView rv_dpfl;
    private SharedPreferences pref;
    private String sUser_Id;
    LoadingDialog loadingDialog;
    /**
     * Together with isUIVisible it gates lazyLoad; it is never set back to false, so later
     * visibility changes alone can start new loads.
     */
    private boolean isViewCreated; // 视图已创建
    private boolean isUIVisible;   // 对用户可见
    /**
     * Created on the first request and reused after that; onDestroy stops it and drops the
     * reference.
     */
    private RequestQueue mQueue;

    public DpflFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dpfl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Empty when no user is stored, and sent as is.
        sUser_Id = pref.getString("user_id", "");
        rv_dpfl = view.findViewById(R.id.rv_dpfl);
        isViewCreated = true;
        // Handles a page that became visible before its view existed: the earlier hint already set
        // isUIVisible, so this call completes the pair.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The categories are fetched again every time the page turns visible with its view in
        // place, because nothing records that they were already loaded.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    /**
     * Loads once the view exists and the page is shown, like DpsyFragment, the sibling pages.
     */
    private void lazyLoad() {
        // For example, if setUserVisibleHint(true) comes before onViewCreated, isUIVisible is true
        // but isViewCreated is false, so nothing loads until onViewCreated calls here.
        if (isViewCreated && isUIVisible) {
            sIndigenstoreclassify();
        }
    }

    /**
     * 店铺分类. Sends store_id (DpxqActivity.sShangjia_id) and user_id; reads data[{id, name, logo}].
     */
    private void sIndigenstoreclassify() {
        // Closes any dialog left from an earlier request before creating a new one, because
        // loadingDialog only keeps the latest.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sIndigenstoreclassify;
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity());
        }
        Map<String, String> params = new HashMap<>();
        // Read from the static field at call time, so it is whichever shop DpxqActivity set last.
        params.put("store_id", DpxqActivity.sShangjia_id);
        params.put("user_id", sUser_Id);
        // The params go out as a JSON body, not as form fields.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                System.out.println(response.toString());
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    // Any positive code counts as success; zero or a negative code shows msg as a
                    // failure hint.
                    if (code > 0) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
                        // A missing id, name or logo key throws JSONException and abandons the
                        // whole list, so the grid keeps whatever adapter it had before.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", object.getString("id"));
                            map.put("name", object.getString("name"));
                            map.put("logo", object.getString("logo"));
                            mylist.add(map);
                        }
                        // Each load sets a new adapter, so repeated loads replace the rows instead
                        // of adding to them.
                        rv_dpfl.setAdapter(new RecycleAdapterDome(getActivity(), mylist));
                        // Three vertical columns; a tile goes into whichever column is currently
                        // shortest.
                        rv_dpfl.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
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
                // The loading dialog is closed on this path as well as on success.
                hideDialogin();
                error(error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Category tiles; a tap lists the shop's goods of that category.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dpfl_item, parent, false));
        }

        /**
         * position is fixed when the row is bound; the list never changes after the adapter is
         * built, so the index stays valid for the tap.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Loads the logo as a still bitmap with no fade, and shows the hui999999 colour
            // resource while loading and on failure.
            Glide.with(context).load(arrlist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_dpfl_item);
            holder.tv_dpfl_item.setText(arrlist.get(position).get("name"));
            holder.ll_dpfl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SplbActivity.class);
                    intent.putExtra("shangjia_id", DpxqActivity.sShangjia_id);
                    intent.putExtra("goods_two_type_id", arrlist.get(position).get("id"));
                    intent.putExtra("hint", arrlist.get(position).get("name"));
                    // The adapter is an inner class, so this is the fragment's startActivity.
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_dpfl_item;
            ImageView iv_dpfl_item;
            TextView tv_dpfl_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_dpfl_item = itemView.findViewById(R.id.ll_dpfl_item);
                iv_dpfl_item = itemView.findViewById(R.id.iv_dpfl_item);
                tv_dpfl_item = itemView.findViewById(R.id.tv_dpfl_item);
            }
        }
    }

    private void dialogin(String msg) {
        // Overwrites the field with a new dialog each time, so hideDialogin only ever reaches the
        // newest one.
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Also covers the first request, when no dialog has been created yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String txt, int i) {
        // Showing can fail if a late reply arrives after the activity is gone; the exception is
        // only printed.
        try {
            new HintDialog(getActivity(), R.style.dialog, txt, i, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        // Only four Volley error types produce a hint (NoConnectionError counts as a
        // NetworkError); any other type, such as an authentication failure, is only logged.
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
}
