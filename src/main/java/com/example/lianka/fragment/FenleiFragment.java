/*
 * Shows a two-pane category browser: a one-column GridView of top-level categories and a
 * RecyclerView of second-level groups, each holding a three-column grid of third-level entries. On
 * view creation it fetches the top-level list with Volley; the first entry's id becomes the
 * selected yiji_id and starts the fetch of its second-level groups, and tapping another top-level
 * row repeats that fetch for its id. The shared yiji_id drives both the row highlight in MyAdapter
 * and the check that drops a second-level response whose fast_id is no longer selected.
 * Pull-to-refresh reloads from the top level, the search icon opens QueryActivity, and tapping a
 * third-level cell opens SplbActivity.
 */
package com.example.lianka.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.example.lianka.activity.QueryActivity;
import com.example.lianka.activity.SplbActivity;
import com.example.lianka.data.ErjifenleiData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenleiFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = FenleiFragment.class.getSimpleName();

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Pull-to-refresh container; both callbacks of sTypelist call finishRefresh to end its
     * spinner, while the second-level fetch does not touch it.
     */
    private SmartRefreshLayout srl_control;

    private ImageView iv_gwc_query;
    private GridView gv_fenlei_yiji;
    private RecyclerView rv_fenlei_ersan;
    /**
     * Id of the selected top-level category, 0 until the first top-level response arrives;
     * MyAdapter compares each row's id with it to pick the highlight, and sTypelisttwo compares
     * its fast_id with it to discard replies for a category no longer selected.
     */
    private int yiji_id = 0;

    public FenleiFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FenleiFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static FenleiFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than fields so the framework can restore them when it
        // recreates the fragment; onCreate reads them back.
        FenleiFragment fragment = new FenleiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fenlei, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up here because the layout only exists after onCreateView inflates it;
        // every later method, including the network callbacks, relies on these fields being set.
        gv_fenlei_yiji = view.findViewById(R.id.gv_fenlei_yiji);
        rv_fenlei_ersan = view.findViewById(R.id.rv_fenlei_ersan);
        srl_control = view.findViewById(R.id.srl_control);

        iv_gwc_query = view.findViewById(R.id.iv_gwc_query);
        iv_gwc_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QueryActivity.class);
                startActivity(intent);
            }
        });

        // The listener is attached before the first load, and sTypelist runs only after the views
        // above are bound since its callbacks touch srl_control and the grid.
        smartRefresh();

        sTypelist();

    }

    /**
     * A pull reruns the top-level fetch, which reselects the first top-level entry and so also
     * reloads its second-level groups.
     */
    public void smartRefresh() {
        srl_control.setOnRefreshListener(refreshlayout -> {
            srl_control.setEnableRefresh(true);
            sTypelist();
        });
    }

    /**
     * Most recently shown loading dialog, held so hideDialogin can dismiss it; each fetch replaces
     * it with a new one.
     */
    LoadingDialog loadingDialog;

    private RequestQueue requestQueue;

    /**
     * Creates the Volley queue lazily and reuses it for every request; it is built on the
     * application context so the queue does not hold the activity, and after onDestroy clears the
     * field a later call builds a fresh queue.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers so pending requests are not processed after
        // destruction; nulling the field keeps getQueue from handing out the stopped queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Fetches top-level categories with an empty JSON body; the previous loading dialog is
     * dismissed before a new one is shown so spinners do not stack.
     */
    private void sTypelist() {

        hideDialogin();
        dialogin("");

        String uri = Api.sUrl + Api.sTypelist;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, uri, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respons) {
                srl_control.finishRefresh();
                hideDialogin();
                String strJson = respons.toString();
                System.out.println(strJson);

                int code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    String msg = jsonObject.getString("msg");
                    code = jsonObject.getInt("code");
                    // A positive code means success; otherwise the grid keeps its old adapter and
                    // msg is read but not shown. A missing msg, code, data, id, name or logo key
                    // throws JSONException, which abandons the whole parse and also leaves the old
                    // adapter.
                    if (code > 0) {

                        JSONArray arr_data = jsonObject.getJSONArray("data");
                        MyAdapter adapter = new MyAdapter(getActivity());


                        ArrayList<HashMap<String, String>> arrlist = new ArrayList<HashMap<String, String>>();

                        for (int i = 0; i < arr_data.length(); i++) {

                            JSONObject shopObj = arr_data.getJSONObject(i);

                            String id = shopObj.getString("id");
                            String name = shopObj.getString("name");
                            String logo = shopObj.getString("logo");

                            HashMap<String, String> map = new HashMap<String, String>();

                            // Only the first entry auto-selects: for data [{id "7"}, {id "9"}]
                            // yiji_id becomes 7 and the fetch for "7" starts before the grid gets
                            // its adapter, so row one is drawn highlighted. Ids must be numeric
                            // strings for Integer.valueOf.
                            if (i == 0) {
                                yiji_id = Integer.valueOf(id);
                                sTypelisttwo(String.valueOf(yiji_id));
                            }

                            map.put("id", id);
                            map.put("name", name);
                            map.put("logo", logo);

                            arrlist.add(map);

                        }

                        // One column makes the GridView act as a vertical list of top-level rows.
                        gv_fenlei_yiji.setNumColumns(1);

                        // Each response builds a fresh list and adapter, so a refresh replaces the
                        // rows instead of appending to them.
                        adapter.arrmylist = arrlist;

                        gv_fenlei_yiji.setAdapter(adapter);


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "response -> " + respons.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                srl_control.finishRefresh();
                hideDialogin();
                error(error);


            }
        });
            queue.add(request);
    }

    /**
     * Binds the top-level rows; both the highlight and the click go through the outer yiji_id, so
     * changing the selection needs only notifyDataSetChanged to repaint every row.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // An inflated view is reused for other positions, so text, colors and listener below
            // are reset on every call, not only when the view is first inflated.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.fenlei_yiji_item, null);


            }

            TextView tv_lk_rj_item = (TextView) convertView.findViewById(R.id.tv_lk_rj_item);

            tv_lk_rj_item.setText(arrmylist.get(position).get("name"));


            // Selected row gets theme text on white, others gray text on light gray; each branch
            // sets both color and background because a reused view may still carry the other
            // style.
            if (yiji_id == Integer.valueOf(arrmylist.get(position).get("id"))) {
                tv_lk_rj_item.setTextColor(tv_lk_rj_item.getResources().getColor(R.color.theme));
                tv_lk_rj_item.setBackgroundResource(R.color.white);

            } else {
                tv_lk_rj_item.setTextColor(tv_lk_rj_item.getResources().getColor(R.color.hui666666));
                tv_lk_rj_item.setBackgroundResource(R.color.f4f4f4);
            }


            tv_lk_rj_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The selection is updated before the fetch starts, so the stale-reply check
                    // in sTypelisttwo already compares against the new id; the redraw then moves
                    // the highlight.
                    yiji_id = Integer.valueOf(arrmylist.get(position).get("id"));

                    sTypelisttwo(String.valueOf(yiji_id));

                    notifyDataSetChanged();

                }
            });


            return convertView;
        }
    }

    /**
     * Fetches the second-level groups of top-level category fast_id, each with a nested type array
     * of third-level entries, and installs a new adapter and layout manager for them.
     */
    private void sTypelisttwo(String fast_id) {

        hideDialogin();
        dialogin("");

        String uri = Api.sUrl + Api.sTypelisttwo;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("fast_id", fast_id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, uri, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respons) {
                // Replies can come back in a different order than quick taps sent them: tap 7 then
                // 9, and if the reply for 7 lands last it is ignored here so the groups of 9 stay
                // shown.
                if (!fast_id.equals(String.valueOf(yiji_id))) {
                    return;
                }
                hideDialogin();
                String strJson = respons.toString();
                System.out.println(strJson);

                int code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    String msg = jsonObject.getString("msg");
                    code = jsonObject.getInt("code");

                    List<ErjifenleiData> mList = new ArrayList<>();


                    // On a non-positive code nothing is installed, so the previous category's
                    // groups stay visible; each group's type list gets maps keyed id, name and
                    // logo.
                    if (code > 0) {

                        JSONArray arr_data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < arr_data.length(); i++) {

                            JSONObject dataobj = arr_data.getJSONObject(i);

                            String name = dataobj.getString("name");
                            String logo = dataobj.getString("logo");

                            ErjifenleiData data = new ErjifenleiData();

                            data.name = name;
                            data.logo = logo;

                            JSONArray arr_type = dataobj.getJSONArray("type");

                            for (int j = 0; j < arr_type.length(); j++) {

                                JSONObject typeobj = arr_type.getJSONObject(j);

                                String id1 = typeobj.getString("id");
                                String name1 = typeobj.getString("name");
                                String logo1 = typeobj.getString("logo");

                                HashMap<String, String> map = new HashMap<String, String>();

                                map.put("id", id1);
                                map.put("name", name1);
                                map.put("logo", logo1);

                                data.type.add(map);
                            }

                            mList.add(data);

                        }

                        RecycleAdapterDome adapter1 = new RecycleAdapterDome(getActivity(), mList);
                        adapter1.setHasStableIds(true);

                        rv_fenlei_ersan.setAdapter(adapter1);

                        // A single-column vertical staggered grid lays the groups out as a plain
                        // list; the nested grids use three columns instead.
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        rv_fenlei_ersan.setLayoutManager(manager);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "response -> " + respons.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);


            }
        });
        queue.add(request);
    }

    /**
     * Shows a new LoadingDialog with the given text; callers run hideDialogin first so the earlier
     * dialog is not left open.
     */
    private void dialogin(String name) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, name, 3);
        loadingDialog.show();
    }

    /**
     * Dismisses whichever dialog was shown last; before the first fetch the field is null, which
     * the NullTranslator.isNullEmpty guard is there to skip.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 弹窗
     *
     * @param name
     * @param code
     */
    protected void Hint(String name, int code) {
        // Any exception from creating or showing the dialog is caught and only printed, so the
        // error handler calling this does not throw from here.
        try {
            HintDialog hintDialog = new HintDialog(getActivity(), R.style.dialog, name, code, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误处理
     *
     * @param error
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Maps the Volley error type to a hint, each shown with code 2; NoConnectionError, a
            // NetworkError subclass, lands in the network branch, while other types such as
            // AuthFailureError are only logged.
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
     * Binds second-level groups: each card shows the group's logo and name and hosts its own
     * nested RecyclerView of third-level entries.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private View inflater;
        private Context context;
        private List<ErjifenleiData> mList;

        public RecycleAdapterDome(Context context, List<ErjifenleiData> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.fenlei_ersanji_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // Glide shows the gray color while the logo loads and keeps it if loading fails.
            Glide.with(getActivity()).load(mList.get(position).logo).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_fl_esj_item);
            holder.Tv_fl_esj_name_item.setText(mList.get(position).name);

            // A new nested adapter and layout manager are built on every bind, so a rebound holder
            // shows the current group's entries, never those of the group it showed before.
            RecycleAdapterDome_sanji adapterdome_sanji = new RecycleAdapterDome_sanji(getActivity(), mList.get(position).type);
            adapterdome_sanji.setHasStableIds(true);
            holder.rv_fl_esj_item.setAdapter(adapterdome_sanji);

            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            holder.rv_fl_esj_item.setLayoutManager(manager);

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_fl_esj_item;
            TextView Tv_fl_esj_name_item;
            RecyclerView rv_fl_esj_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_fl_esj_item = (ImageView) itemView.findViewById(R.id.iv_fl_esj_item);
                Tv_fl_esj_name_item = (TextView) itemView.findViewById(R.id.Tv_fl_esj_name_item);
                rv_fl_esj_item = (RecyclerView) itemView.findViewById(R.id.rv_fl_esj_item);
            }
        }
    }

    /**
     * Binds third-level entries in the three-column grid; tapping a cell opens SplbActivity with
     * the entry id as goods_two_type_id and its name as hint.
     */
    public class RecycleAdapterDome_sanji extends RecyclerView.Adapter<RecycleAdapterDome_sanji.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapterDome_sanji(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public RecycleAdapterDome_sanji.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.fenlei_sanji_item, parent, false);
            RecycleAdapterDome_sanji.MyViewHolder holder = new RecycleAdapterDome_sanji.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDome_sanji.MyViewHolder holder, int position) {

            Glide.with(getActivity()).load(arrlist.get(position).get("logo")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_sanji_item);
            holder.tv_sanji_name_item.setText(arrlist.get(position).get("name"));

            // The listener reads arrlist at click time with the position bound here, which stays
            // right because each position has its own view type below.
            holder.ll_sanji_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getActivity(), SplbActivity.class);
                    intent.putExtra("goods_two_type_id", arrlist.get(position).get("id"));
                    intent.putExtra("hint", arrlist.get(position).get("name"));
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        /**
         * Same per-position view type as the outer adapter, keeping each cell's holder tied to one
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_sanji_item;
            ImageView iv_sanji_item;
            TextView tv_sanji_name_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_sanji_item = (LinearLayout) itemView.findViewById(R.id.ll_sanji_item);
                iv_sanji_item = (ImageView) itemView.findViewById(R.id.iv_sanji_item);
                tv_sanji_name_item = (TextView) itemView.findViewById(R.id.tv_sanji_name_item);
            }
        }
    }
}
