/*
 * lazyLoad waits until the view exists and the tab is visible. It then takes the home page's
 * located area if none is chosen yet and calls sIndigenindex, which posts user_id and the area and
 * rebuilds the three grids from the reply. Tapping the area label builds a new region dialog,
 * resets iLevel to 1 and asks sCityList for provinces. Each MyAdapter tap advances iLevel and asks
 * for the next level until a district sets sDw and reloads the mall. Both requests share one
 * lazily made Volley queue, wrap themselves in a loading dialog, and report failures through Hint.
 */
package com.example.lianka.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.bendi_activity.BdscSjlbActivity;
import com.example.lianka.bendi_activity.JiajuActivity;
import com.example.lianka.bendi_activity.SjdpsyActivity;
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
 * 本地商城 (the local-mall tab). The user's area (located on the home page, or picked here from the
 * region lists) decides which local operator's mall is shown; the area and the operator are kept
 * in sDw and sShangjia_id, which the local-mall screens send with their requests. The page lists
 * the mall's categories (goods by category), its series (shops by series) and its shops.
 */
public class BendishangchengFragment extends Fragment {
    private static final String TAG = BendishangchengFragment.class.getSimpleName();
    /** The local operator serving the chosen area, sent as shangjia_id by the local-mall screens. */
    public static String sShangjia_id = "";
    /** The chosen area, city and district in ShouyeFragment.sQyyu's form, sent as address. */
    public static String sDw = "";

    private TextView tv_bdsc_dw;
    private RecyclerView rv_bdsc_fenlei;
    private RecyclerView rv_bdsc_xilie;
    private RecyclerView rv_bdsc_dp;
    /**
     * Read once in onViewCreated; the stored user_id, or "" when none is saved, goes with every
     * mall request.
     */
    private SharedPreferences pref;
    private String sUser_Id;
    LoadingDialog loadingDialog;
    /**
     * lazyLoad needs both flags. setUserVisibleHint can arrive before or after the view exists, so
     * both onViewCreated and setUserVisibleHint call lazyLoad, and whichever sets the second flag
     * triggers the load.
     */
    private boolean isViewCreated; // 视图已创建
    private boolean isUIVisible;   // 对用户可见

    // 区域选择弹框
    private Dialog dialog;
    private ListView lv_dialog;
    private TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu;
    /**
     * Reset to 1 on each tap of the area label. MyAdapter reads it to decide whether a tapped row
     * opens the next level or ends the pick.
     */
    private int iLevel = 1;        // the level now listed: 1 province, 2 city, 3 district
    /**
     * The city name remembered at level 2, so the district tap can prefix it when it builds sDw.
     */
    private String sShi = "";
    /**
     * Shared by both requests, made on first use by the null checks, and stopped and dropped in
     * onDestroy.
     */
    private RequestQueue requestQueue;

    public BendishangchengFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bendishangcheng, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the queue after stopping it means any later request goes through the null check
        // and gets a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sUser_Id = pref.getString("user_id", "");

        tv_bdsc_dw = view.findViewById(R.id.tv_bdsc_dw);
        rv_bdsc_fenlei = view.findViewById(R.id.rv_bdsc_fenlei);
        rv_bdsc_xilie = view.findViewById(R.id.rv_bdsc_xilie);
        rv_bdsc_dp = view.findViewById(R.id.rv_bdsc_dp);
        // The lists sit in one scroll view and scroll with it.
        rv_bdsc_fenlei.setNestedScrollingEnabled(false);
        rv_bdsc_xilie.setNestedScrollingEnabled(false);
        rv_bdsc_dp.setNestedScrollingEnabled(false);

        // show() must run before sCityList, because the list reply fills lv_dialog and shows
        // dialog, and show() builds both. Provinces are asked for with parent id "0" at level "1".
        tv_bdsc_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
                iLevel = 1;
                sCityList("0", "1");
            }
        });
        view.findViewById(R.id.ll_bdsc_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QueryActivity.class);
                // The "activity" extra set to "bdsc" marks the search as started from this page.
                intent.putExtra("activity", "bdsc");
                startActivity(intent);
            }
        });

        // The flag is set before lazyLoad so that, if the tab is already visible, this call does
        // the first load.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab comes back into view the mall is loaded again. If the view does not
        // exist yet, lazyLoad does nothing and onViewCreated loads later.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Loads once the view exists and the tab is shown, and again each time the tab comes back.
     * Until the user picks an area, the area located on the home page is used.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            // This only fills an empty area. sDw is static, so once the user picks an area it
            // survives the fragment, and the home page's area no longer replaces it.
            if (sDw.equals("")) {
                sDw = ShouyeFragment.sQyyu;
            }
            // With no area from either source, the label shows the placeholder and the request
            // still goes out with an empty address.
            tv_bdsc_dw.setText(sDw.equals("") ? "选择地区" : sDw);
            sIndigenindex();
        }
    }

    /**
     * 本地商城首页. Sends user_id and address; reads data{shangjia_id, classify[{id, name, logo}],
     * series[{id, name, logo}], storelist[{id, shangjianame, logo}]}.
     */
    private void sIndigenindex() {
        // Any earlier loading dialog is dismissed first, because dialogin replaces the
        // loadingDialog reference and an older dialog could then no longer be closed.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sIndigenindex;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        RequestQueue mQueue = requestQueue;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("address", sDw);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                System.out.println(response.toString());
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    // A code above zero counts as success; any other code shows the server's msg
                    // as a failure hint.
                    if (code > 0) {
                        JSONObject data = response.getJSONObject("data");
                        // Stored in the static before the lists are built, so the operator is
                        // already updated even if a later key is missing and parsing stops.
                        sShangjia_id = data.getString("shangjia_id");

                        // Each load replaces the adapters and layout managers. Categories and
                        // series use a four-column grid, told apart by the isXilie flag, and shops
                        // use a single column.
                        rv_bdsc_fenlei.setAdapter(new RecycleAdapterDome_Fl(getActivity(), list(data.getJSONArray("classify"), "name"), false));
                        rv_bdsc_fenlei.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                        rv_bdsc_xilie.setAdapter(new RecycleAdapterDome_Fl(getActivity(), list(data.getJSONArray("series"), "name"), true));
                        rv_bdsc_xilie.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                        rv_bdsc_dp.setAdapter(new RecycleAdapterDome_Dp(getActivity(), list(data.getJSONArray("storelist"), "shangjianame")));
                        rv_bdsc_dp.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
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
        });
        mQueue.add(jsonObjectRequest);
    }

    /** Rows of {id, name key, logo}, kept under the keys "id", "name" and "logo". */
    private ArrayList<HashMap<String, String>> list(JSONArray jsonArray, String nameKey) throws JSONException {
        // Example: a storelist entry {id "7", shangjianame "S", logo "u"} with nameKey
        // "shangjianame" becomes {id "7", name "S", logo "u"}, so both adapters read the name
        // under "name". An entry lacking any of the three keys throws and fails the whole list.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", object.getString("id"));
            map.put("name", object.getString(nameKey));
            map.put("logo", object.getString("logo"));
            list.add(map);
        }
        return list;
    }

    /**
     * Builds the region dialog (province, city, district); sCityList shows it once a list has
     * arrived.
     */
    private void show() {
        // A new dialog is built on each call and replaces the previous one. It is not shown here.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.list_item, null);
        lv_dialog = inflate.findViewById(R.id.lv_dialog);
        tv_ssq_sheng = inflate.findViewById(R.id.tv_ssq_sheng);
        tv_ssq_shi = inflate.findViewById(R.id.tv_ssq_shi);
        tv_ssq_qu = inflate.findViewById(R.id.tv_ssq_qu);
        inflate.findViewById(R.id.iv_shdz_gb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Set as a full-width sheet anchored to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    // 省市区列表: city = the parent id ("0" for provinces), level = 1, 2 or 3
    private void sCityList(String city, String level) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        RequestQueue mQueue = requestQueue;
        Map<String, String> params = new HashMap<>();
        // city carries the parent id: "0" for provinces, otherwise the id of the row tapped at the
        // level above.
        params.put("city", city);
        params.put("level", level);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                System.out.println(response.toString());
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    if (code > 0) {
                        // Only id and name are kept. The id becomes the parent for the next
                        // level's request.
                        JSONArray jsonArray = response.getJSONArray("data");
                        ArrayList<HashMap<String, String>> arrmylist = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", object.getString("id"));
                            map.put("name", object.getString("name"));
                            arrmylist.add(map);
                        }
                        // At levels 2 and 3 the same dialog gets a new adapter, so it stays on
                        // screen and now lists the new level.
                        lv_dialog.setAdapter(new MyAdapter(getActivity(), arrmylist));
                        dialog.show();
                    } else {
                        // On a failure code nothing is shown at level 1. At deeper levels the
                        // dialog keeps its previous list.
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
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * One level of the region list. A province or city opens the next level; a district ends the
     * pick: the area becomes city + district and the mall is loaded for it.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapter(Context context, ArrayList<HashMap<String, String>> arrmylist) {
            this.inflater = LayoutInflater.from(context);
            this.arrmylist = arrmylist;
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            return arrmylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, but the text and the click listener are set on every bind, so
                // the listener always carries this row's position.
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = convertView.findViewById(R.id.tv_lv_dialog_name);
            final String name = arrmylist.get(position).get("name");
            tv_lv_dialog_name.setText(name);
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping province P sets level 2 and lists P's cities. Tapping city
                    // C stores sShi "C", sets level 3 and lists C's districts. Tapping district D
                    // closes the dialog and sets sDw to "CD".
                    if (iLevel == 1) {
                        tv_ssq_sheng.setText(name);
                        iLevel = 2;
                        sCityList(arrmylist.get(position).get("id"), "2");
                    } else if (iLevel == 2) {
                        tv_ssq_shi.setText(name);
                        sShi = name;
                        iLevel = 3;
                        sCityList(arrmylist.get(position).get("id"), "3");
                    } else {
                        tv_ssq_qu.setText(name);
                        dialog.dismiss();
                        // The province is left out. The area sent as address is only the city name
                        // followed by the district name.
                        sDw = sShi + name;
                        tv_bdsc_dw.setText(sDw);
                        sIndigenindex();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Category or series tiles. A category opens its goods (JiajuActivity, first sub-category
     * highlighted); a series opens its shops (BdscSjlbActivity).
     */
    public class RecycleAdapterDome_Fl extends RecyclerView.Adapter<RecycleAdapterDome_Fl.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        private boolean isXilie;

        public RecycleAdapterDome_Fl(Context context, ArrayList<HashMap<String, String>> arrlist, boolean isXilie) {
            this.context = context;
            this.arrlist = arrlist;
            this.isXilie = isXilie;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.bdsc_fenlei_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A grey colour stands in while the logo loads and stays if the load fails.
            Glide.with(context).load(arrlist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_bdsc_fenlei_item);
            holder.tv_bdsc_fenlei_item.setText(arrlist.get(position).get("name"));
            holder.ll_bdsc_fenlei_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // A series opens the shop list. A category opens the goods screen with the
                    // extra "is" set to "0". Both receive the row's name and id.
                    if (isXilie) {
                        intent = new Intent(context, BdscSjlbActivity.class);
                    } else {
                        intent = new Intent(context, JiajuActivity.class);
                        intent.putExtra("is", "0");
                    }
                    intent.putExtra("name", arrlist.get(position).get("name"));
                    intent.putExtra("id", arrlist.get(position).get("id"));
                    // The fragment's startActivity is used, not the adapter's context.
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_bdsc_fenlei_item;
            ImageView iv_bdsc_fenlei_item;
            TextView tv_bdsc_fenlei_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_bdsc_fenlei_item = itemView.findViewById(R.id.ll_bdsc_fenlei_item);
                iv_bdsc_fenlei_item = itemView.findViewById(R.id.iv_bdsc_fenlei_item);
                tv_bdsc_fenlei_item = itemView.findViewById(R.id.tv_bdsc_fenlei_item);
            }
        }
    }

    /**
     * Shop rows; a tap opens the shop's home page.
     */
    public class RecycleAdapterDome_Dp extends RecyclerView.Adapter<RecycleAdapterDome_Dp.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_Dp(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.bdsc_dp_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Same grey placeholder and error colour as the category tiles.
            Glide.with(context).load(arrlist.get(position).get("logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_bdsc_dp_item_logo);
            holder.tv_bdsc_dp_item_name.setText(arrlist.get(position).get("name"));
            holder.ll_bdsc_dp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SjdpsyActivity.class);
                    // Only the shop id is passed on to the shop's home page.
                    intent.putExtra("id", arrlist.get(position).get("id"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_bdsc_dp_item;
            ImageView iv_bdsc_dp_item_logo;
            TextView tv_bdsc_dp_item_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_bdsc_dp_item = itemView.findViewById(R.id.ll_bdsc_dp_item);
                iv_bdsc_dp_item_logo = itemView.findViewById(R.id.iv_bdsc_dp_item_logo);
                tv_bdsc_dp_item_name = itemView.findViewById(R.id.tv_bdsc_dp_item_name);
            }
        }
    }

    private void dialogin(String msg) {
        // Each call makes a new dialog; the callers dismiss the previous one first through
        // hideDialogin.
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The int picks the hint's style: the code here passes 2 for failures. Any exception while
     * building or showing the dialog is printed instead of propagated.
     */
    protected void Hint(String txt, int i) {
        try {
            new HintDialog(getActivity(), R.style.dialog, txt, i, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only timeout, server, network and parse errors get a hint; any other VolleyError is only
     * logged.
     */
    private void error(VolleyError error) {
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
}
