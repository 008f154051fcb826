/*
 * Shows a store page in one of two modes chosen by the static DpxqActivity.iPosition. Mode 0 is a
 * home view: one store-details request fills an image banner and a two-column goods grid. Any
 * other value gives a listing view: a row of four filter tabs sits above the same kind of grid.
 * Loading waits until the view exists and the fragment is visible, and it runs again on each later
 * visible hint. Tabs 0 and 1 fetch an option list shown in an overlay, and picking an option
 * stores its id in sFengge or sCaizhi and reloads the goods. Tabs 2 and 3 set the sales or price
 * flag and reload. Every request is a JSON POST on one shared Volley queue, wrapped in a loading
 * dialog, and tapping a product fetches its detail and opens SpxqActivity.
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.example.lianka.R;
import com.example.lianka.activity.DpxqActivity;
import com.example.lianka.activity.SpxqActivity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DpsyFragment extends Fragment implements OnBannerListener {
    private static final String TAG = DpsyFragment.class.getSimpleName();
    @BindView(R.id.bn_dpsy)
    Banner bnDpsy;
    @BindView(R.id.rv_dpsy)
    RecyclerView rvDpsy;
    private RecycleAdapterDome recycleAdapterDome;
    /**
     * Holds the goods shown in rvDpsy, one map per product with id, name, logo, price, guishu_id
     * and view_count. Each successful goods-list or store-details response builds a new list and a
     * new RecycleAdapterDome, so results replace the earlier ones rather than being appended.
     */
    private ArrayList<HashMap<String, String>> mylist_sp;
    @BindView(R.id.rv_dpsy_sx)
    RecyclerView rvDpsySx;
    private RecycleAdapterDome_Sx recycleAdapterDome_sx;
    /**
     * One map per entry of sx_name: "name" is the label drawn on the tab and "cb" is "1" for the
     * active tab (drawn black) or "0" (drawn grey). tab_data rebuilds it, and the tab and option
     * click handlers then change these maps in place.
     */
    ArrayList<HashMap<String, String>> mylist_sx;
    /**
     * The order matters: the tab click handler branches on positions 0 to 3 of this array, and the
     * option click handler writes a chosen name back into index 0 or 1.
     */
    private String[] sx_name = {"风格", "材质", "销量", "价格"};
    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Replaced by each dialogin call, so hideDialogin can only reach the most recently created
     * dialog.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.rv_dpsy_lbsx)
    RecyclerView rvDpsyLbsx;
    @BindView(R.id.ll_dpsy_lbsx)
    LinearLayout llDpsyLbsx;
    /**
     * Set to "1" by tab 0 and "2" by tab 1. sFengge() sends it as "type", and the option click
     * handler reads it to decide whether the chosen id goes into sFengge or sCaizhi.
     */
    private String sType = "";
    /**
     * Sent as "page" in every goods-list request.
     */
    private int iPage = 1;
    /**
     * sFengge and sCaizhi hold the id of the chosen style or material option. sPrice and sSales
     * are "1" while the price or sales tab is active and "" otherwise. sGoodslist leaves any empty
     * value out of the request body.
     */
    private String sFengge = "";
    private String sCaizhi = "";
    private String sPrice = "";
    private String sSales = "";
    @BindView(R.id.cv_dpsy)
    CardView cvDpsy;
    @BindView(R.id.tv_dpsy_rm)
    TextView tvDpsyRm;//热门
    @BindView(R.id.tv_dpsy_fgx)
    TextView tvDpsyFgx;//分割线
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public DpsyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DpsyFragment.
     */
    public static DpsyFragment newInstance(String param1, String param2) {
        // Puts both strings into the arguments bundle so the framework can restore them when it
        // recreates the fragment; onCreate reads them back.
        DpsyFragment fragment = new DpsyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance, in which case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private RequestQueue mRequestQueue;

    /**
     * Creates the queue on first use only, so the goods, detail, store and option requests all
     * share one queue for this fragment.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity());
        }
        return mRequestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts requests still waiting in it. Clearing the field lets
        // getRequestQueue build a new queue if a request is made again.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dpsy, container, false);
        // Fills the @BindView fields and wires onViewClicked to this view. Those fields are null
        // before this call, so nothing may touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * lazyLoad runs only when both flags are true. They are set by onViewCreated and
     * setUserVisibleHint, which can arrive in either order, and each of them calls lazyLoad, so
     * whichever arrives second starts the load.
     */
    private boolean isViewCreated; // 标识fragment视图已经初始化完毕
    private boolean isUIVisible; // 标识fragment对用户可见

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to an empty string when no user id is stored, and that empty value is still
        // sent as user_id in every request.
        sUser_Id = pref.getString("user_id", "");

        isViewCreated = true;
        // If the visible hint came before the view existed, this is the call that actually loads.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible again, lazyLoad runs again: it refetches the data
        // and, in listing mode, rebuilds the tabs.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }


    /**
     * Mode 0 requests the store details (banner plus goods) and shows the banner card and the hot
     * header. Any other mode hides the option overlay, rebuilds the tabs, requests the goods list,
     * and shows the tab row and divider instead.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            if (DpxqActivity.iPosition == 0) {
                sIndigenstoredetails();

                tvDpsyFgx.setVisibility(View.GONE);
                rvDpsySx.setVisibility(View.GONE);
                cvDpsy.setVisibility(View.VISIBLE);
                tvDpsyRm.setVisibility(View.VISIBLE);
            } else {
                // Closes any option list left open from an earlier visit before the tabs are
                // rebuilt.
                llDpsyLbsx.setVisibility(View.GONE);
                // tab_data restores the original tab labels and clears every highlight, but it
                // leaves sFengge, sCaizhi, sPrice and sSales as they were. The next sGoodslist
                // still sends any filter chosen earlier.
                tab_data();
                sGoodslist();

                tvDpsyFgx.setVisibility(View.VISIBLE);
                rvDpsySx.setVisibility(View.VISIBLE);
                cvDpsy.setVisibility(View.GONE);
                tvDpsyRm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the store id, page, user id and any non-empty filters. On a positive code it rebuilds
     * the goods grid from data.goodlist; otherwise it shows msg in a hint. Transport errors go to
     * error().
     */
    private void sGoodslist() {
        // Dismisses any dialog still showing before a new one is made, because dialogin overwrites
        // loadingDialog and an older dialog would otherwise stay on screen with no reference left
        // to dismiss it.
        hideDialogin();
        dialogin("");

        String url = Api.sUrl + Api.sIndigenstoregoodlist;
        // One shared RequestQueue is used for every call and stopped in onDestroy.
        RequestQueue mQueue = getRequestQueue();

        Map<String, String> paramsMap = new HashMap<>();
        // The store id is read from the static DpxqActivity.sShangjia_id.
        paramsMap.put("store_id", DpxqActivity.sShangjia_id);
        // Example: after the price tab is tapped, sFengge and sCaizhi are "" and sPrice is "1", so
        // the body is {store_id, price:"1", page, user_id} with no style_id, caizhi or sales keys.
        if (!sFengge.equals("")) {
            paramsMap.put("style_id", sFengge);
        }
        if (!sCaizhi.equals("")) {
            paramsMap.put("caizhi", sCaizhi);
        }

        if (!sPrice.equals("")) {
            paramsMap.put("price", sPrice);
        }
        if (!sSales.equals("")) {
            paramsMap.put("sales", sSales);
        }
        paramsMap.put("page", String.valueOf(iPage));
        paramsMap.put("user_id", sUser_Id);

        JSONObject jsonObject = new JSONObject(paramsMap);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);

                try {
                    JSONObject jsonObject = new JSONObject(sResponse);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // Any positive code counts as success. Zero or a negative code shows the
                    // server's msg in a hint.
                    if (code > 0) {

                        JSONObject jsonObject1 = new JSONObject(sResponse);
                        JSONObject data = jsonObject1.getJSONObject("data");
                        JSONArray goodlist = data.getJSONArray("goodlist");
                        mylist_sp = new ArrayList<HashMap<String, String>>();

                        // getString throws if an item lacks any of the six keys, which drops the
                        // whole response into the catch below and leaves the grid showing its
                        // earlier contents.
                        for (int i = 0; i < goodlist.length(); i++) {
                            JSONObject jsonObject2 = goodlist.getJSONObject(i);

                            String id = jsonObject2.getString("id");
                            String name = jsonObject2.getString("name");
                            String logo = jsonObject2.getString("logo");
                            String price = jsonObject2.getString("price");
                            String guishu_id = jsonObject2.getString("guishu_id");
                            String view_count = jsonObject2.getString("view_count");

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("name", name);
                            map.put("logo", logo);
                            map.put("price", price);
                            map.put("guishu_id", guishu_id);
                            map.put("view_count", view_count);

                            mylist_sp.add(map);
                        }

                        recycleAdapterDome = new RecycleAdapterDome(getActivity(), mylist_sp);
                        recycleAdapterDome.setHasStableIds(true);
                        rvDpsy.setAdapter(recycleAdapterDome);

                        // Two spans in vertical orientation (1 is
                        // StaggeredGridLayoutManager.VERTICAL), so products flow down in two
                        // columns.
                        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
                        rvDpsy.setLayoutManager(mStaggeredGridLayoutManager);
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed. The loading dialog was already dismissed at
                    // the top of the callback, so the screen is not left blocked.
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
     * Requests the detail of one tapped product by good_id and guishu_id. On a positive code it
     * opens SpxqActivity; otherwise it shows msg in a hint.
     */
    private void sGooddetail(String good_id, String guishu_id) {
        hideDialogin();
        dialogin("");

        String url = Api.sUrl + Api.sGooddetail;
        RequestQueue mQueue = getRequestQueue();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("good_id", good_id);
        paramsMap.put("user_id", sUser_Id);
        paramsMap.put("guishu_id", guishu_id);

        JSONObject jsonObject = new JSONObject(paramsMap);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();

                String sResponse = response.toString();
                System.out.println(sResponse);

                try {
                    JSONObject jsonObject = new JSONObject(sResponse);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        Intent intent = new Intent(getActivity(), SpxqActivity.class);
                        // The whole raw response string, not just its data field, is passed as the
                        // "data" extra for SpxqActivity to parse.
                        intent.putExtra("data", sResponse);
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
        });
        mQueue.add(jsonObjectRequest);
    }


    /**
     * Builds four fresh tab maps from sx_name with "cb" set to "0". Any option name written into
     * tab 0 or 1 earlier is replaced by the original label, and no tab is highlighted.
     */
    private void tab_data() {
        mylist_sx = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < sx_name.length; i++) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("name", sx_name[i]);
            stringStringHashMap.put("cb", "0");
            mylist_sx.add(stringStringHashMap);
        }

        recycleAdapterDome_sx = new RecycleAdapterDome_Sx(getActivity(), mylist_sx);
        recycleAdapterDome_sx.setHasStableIds(true);
        rvDpsySx.setAdapter(recycleAdapterDome_sx);

        // The span count equals the number of tabs, so all four tabs sit side by side in one row.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(sx_name.length, 1);
        rvDpsySx.setLayoutManager(mStaggeredGridLayoutManager);

    }

    /**
     * Tapping the option container closes it and leaves every filter field unchanged.
     */
    @OnClick(R.id.ll_dpsy_lbsx)
    public void onViewClicked() {
        llDpsyLbsx.setVisibility(View.GONE);
    }

    /**
     * One request returns both the banner images and the goods for mode 0. A response with a
     * non-positive code is ignored, with no hint shown.
     */
    private void sIndigenstoredetails() {
        hideDialogin();
        dialogin("");

        String url = Api.sUrl + Api.sIndigenstoredetails;
        RequestQueue mQueue = getRequestQueue();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("store_id", DpxqActivity.sShangjia_id);
        paramsMap.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(paramsMap);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();

                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    JSONObject jsonObject = new JSONObject(sResponse);
                    // The value is discarded, but getString throws when "msg" is missing, so a
                    // response without it skips everything below.
                    jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        JSONObject jsonObject1 = new JSONObject(sResponse);
                        JSONObject data = jsonObject1.getJSONObject("data");

                        ArrayList<String> imagelist = new ArrayList<>();
                        // The inner catch means a missing or malformed shangjia_img only leaves
                        // imagelist empty; the banner is still configured and the goods list is
                        // still parsed.
                        try {
                            JSONObject s = data.getJSONObject("shangjia_img");
                            // Image paths are taken from the keys of the shangjia_img object, not
                            // from its values. Each key string goes to MyLoader as a path.
                            Iterator keys = s.keys();

                            while (keys.hasNext()) {
                                imagelist.add((String) keys.next());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //指示器样式
                        bnDpsy.setBannerStyle(1);
                        //加载类
                        bnDpsy.setImageLoader(new MyLoader());
                        //动画
                        bnDpsy.setBannerAnimation(Transformer.Default);
                        //轮播时间段
                        bnDpsy.setDelayTime(3000);
                        //启动自己播放
                        bnDpsy.isAutoPlay(true);
                        //点的显示位置
                        bnDpsy.setIndicatorGravity(6);
                        // start() must come after the images and loader are set. Registering this
                        // fragment as the listener routes banner taps to OnBannerClick.
                        bnDpsy.setImages(imagelist)
                                .setOnBannerListener(DpsyFragment.this)
                                .start();

                        // These goods entries have the same six fields as in sGoodslist and feed
                        // the same two-column grid.
                        JSONArray goodlist = data.getJSONArray("goodlist");
                        mylist_sp = new ArrayList<HashMap<String, String>>();

                        for (int i = 0; i < goodlist.length(); i++) {
                            JSONObject jsonObject2 = goodlist.getJSONObject(i);

                            String id = jsonObject2.getString("id");
                            String view_count = jsonObject2.getString("view_count");
                            String price = jsonObject2.getString("price");
                            String name = jsonObject2.getString("name");
                            String logo = jsonObject2.getString("logo");
                            String guishu_id = jsonObject2.getString("guishu_id");

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("view_count", view_count);
                            map.put("price", price);
                            map.put("name", name);
                            map.put("logo", logo);
                            map.put("guishu_id", guishu_id);

                            mylist_sp.add(map);
                        }

                        recycleAdapterDome = new RecycleAdapterDome(getActivity(), mylist_sp);
                        recycleAdapterDome.setHasStableIds(true);
                        rvDpsy.setAdapter(recycleAdapterDome);

                        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
                        rvDpsy.setLayoutManager(mStaggeredGridLayoutManager);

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

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Banner calls displayImage for each entry of the list passed to setImages. The path is cast
     * to String, so entries must be strings, as the keys collected in sIndigenstoredetails are.
     * Glide is given the application context, which ties the load to the application rather than
     * to this fragment.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    /**
     * Binds the goods maps into grid cells. Tapping a cell calls sGooddetail with that product's
     * id and guishu_id.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        /**
         * Only the most recently inflated view is kept here; each holder gets its own view through
         * its constructor.
         */
        private View inflater;

        public RecycleAdapterDome(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        /*
        创建ViewHolder
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //绑定布局文件
            inflater = LayoutInflater.from(context).inflate(R.layout.splb_x_item, parent, false);
            //将绑定好的布局文件传给ViewHolder
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        /*
        填充数据
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv_splb_price_item.setText(arrlist.get(position).get("price"));
            // The view count is shown after a fixed prefix in the field that the holder notes as
            // the browse count.
            holder.tv_splb_yuanjia_item.setText("浏览" + arrlist.get(position).get("view_count"));
            holder.tv_splb_name_item.setText(arrlist.get(position).get("name"));
            // The grey colour resource fills the image both while loading and when the logo URL
            // fails, so the cell is never left blank.
            Glide.with(getActivity())
                    .load(arrlist.get(position).get("logo"))
                    .asBitmap()//强制Glide返回一个Bitmap对象
                    .dontAnimate()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .into(holder.iv_splb_img_item);

            holder.ll_splb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this holder was bound. With one view type
                    // per position, each holder stays bound to a single row.
                    sGooddetail(arrlist.get(position).get("id"), arrlist.get(position).get("guishu_id"));
                }
            });
        }

        /*
        设置item的数量，这里是一个集合的length
         */
        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * holder built for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /*
        绑定组件
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_splb_item;
            ImageView iv_splb_img_item;//图
            TextView tv_splb_name_item;//名称
            TextView tv_splb_price_item;//价格
            TextView tv_splb_yuanjia_item;//浏览量

            public MyViewHolder(View itemView) {
                super(itemView);

                ll_splb_item = (LinearLayout) itemView.findViewById(R.id.ll_splb_item);
                iv_splb_img_item = (ImageView) itemView.findViewById(R.id.iv_splb_img_item);
                tv_splb_name_item = (TextView) itemView.findViewById(R.id.tv_splb_name_item);
                tv_splb_price_item = (TextView) itemView.findViewById(R.id.tv_splb_price_item);
                tv_splb_yuanjia_item = (TextView) itemView.findViewById(R.id.tv_splb_yuanjia_item);
            }
        }
    }

    /**
     * Draws the filter tabs from mylist_sx, with the active tab in black and the rest in grey, and
     * dispatches tab taps by position.
     */
    public class RecycleAdapterDome_Sx extends RecyclerView.Adapter<RecycleAdapterDome_Sx.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> mylist_sx;
        private View inflater;

        public RecycleAdapterDome_Sx(Context context, ArrayList<HashMap<String, String>> mylist_sx) {
            this.context = context;
            this.mylist_sx = mylist_sx;
        }

        /*
        创建ViewHolder
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //绑定布局文件
            inflater = LayoutInflater.from(context).inflate(R.layout.dpxq_sx_item, parent, false);
            //将绑定好的布局文件传给ViewHolder
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        /*
        填充数据
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Entries built by tab_data always carry "cb", so this comparison never sees a missing
            // value.
            if (mylist_sx.get(position).get("cb").equals("1")) {
                holder.tv_dpxq_sx_item_name.setTextColor(holder.tv_dpxq_sx_item_name.getResources().getColor(R.color.black));
            } else {
                holder.tv_dpxq_sx_item_name.setTextColor(holder.tv_dpxq_sx_item_name.getResources().getColor(R.color.hui666666));
            }
            holder.tv_dpxq_sx_item_name.setText(mylist_sx.get(position).get("name"));

            holder.tv_dpxq_sx_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tabs 0 and 1 only set the option type, clear price and sales, and request
                    // the option list. The highlight and the filter change later, when an option
                    // is picked in RecycleAdapterDome_Lbsx.
                    if (position == 0) {
                        sType = "1";
                        sPrice = "";
                        sSales = "";

                        sFengge();
                    } else if (position == 1) {
                        sType = "2";
                        sPrice = "";
                        sSales = "";

                        sFengge();
                    } else if (position == 2) {
                        // The sales tab clears style and material, marks only itself active, sets
                        // sSales to "1", closes the overlay and reloads. The body then carries
                        // sales:"1" and no style_id, caizhi or price.
                        sFengge = "";
                        sCaizhi = "";

                        for (int i = 0; i < mylist_sx.size(); i++) {
                            if (i == position) {
                                mylist_sx.get(i).put("cb", "1");
                            } else {
                                mylist_sx.get(i).put("cb", "0");
                            }
                        }

                        sPrice = "";
                        sSales = "1";
                        llDpsyLbsx.setVisibility(View.GONE);
                        sGoodslist();
                    } else if (position == 3) {
                        // The price tab mirrors the sales tab but sets sPrice to "1" and clears
                        // sSales, so the two flags are never sent together.
                        sFengge = "";
                        sCaizhi = "";

                        for (int i = 0; i < mylist_sx.size(); i++) {
                            if (i == position) {
                                mylist_sx.get(i).put("cb", "1");
                            } else {
                                mylist_sx.get(i).put("cb", "0");
                            }
                        }

                        sPrice = "1";
                        sSales = "";
                        llDpsyLbsx.setVisibility(View.GONE);
                        sGoodslist();
                    }
                }
            });
        }

        /*
        设置item的数量，这里是一个集合的length
         */
        @Override
        public int getItemCount() {
            return mylist_sx.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /*
        绑定组件
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_dpxq_sx_item;
            ImageView iv_dpxq_sx_item;//图
            TextView tv_dpxq_sx_item_name;//名称

            public MyViewHolder(View itemView) {
                super(itemView);

                ll_dpxq_sx_item = (LinearLayout) itemView.findViewById(R.id.ll_dpxq_sx_item);
                iv_dpxq_sx_item = (ImageView) itemView.findViewById(R.id.iv_dpxq_sx_item);
                tv_dpxq_sx_item_name = (TextView) itemView.findViewById(R.id.tv_dpxq_sx_item_name);
            }
        }
    }

    /**
     * Requests the option list for the current sType. On a positive code it shows the overlay with
     * a one-column list of {id, name} options. A non-positive code is ignored without a hint.
     */
    private void sFengge() {
        hideDialogin();
        dialogin("");

        String url = Api.sUrl + Api.sFengge;
        RequestQueue mQueue = getRequestQueue();

        Map<String, String> paramsMap = new HashMap<>();
        // sType must already be set; both tab handlers assign it just before calling this method.
        paramsMap.put("type", sType);
        JSONObject jsonObject = new JSONObject(paramsMap);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();

                String sResponse = response.toString();
                System.out.println(sResponse);

                try {
                    JSONObject jsonObject = new JSONObject(sResponse);
                    jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {

                        // Here data is read as an array, unlike the goods responses, where it is
                        // an object holding goodlist.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        ArrayList<HashMap<String, String>> mylist_sxlb = new ArrayList<HashMap<String, String>>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                            String id = jsonObject2.getString("id");
                            String name = jsonObject2.getString("name");

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("name", name);

                            mylist_sxlb.add(map);
                        }

                        llDpsyLbsx.setVisibility(View.VISIBLE);

                        RecycleAdapterDome_Lbsx recycleAdapterDome_lbsx = new RecycleAdapterDome_Lbsx(getActivity(), mylist_sxlb);
                        recycleAdapterDome_lbsx.setHasStableIds(true);
                        rvDpsyLbsx.setAdapter(recycleAdapterDome_lbsx);

                        // One span, so the options form a single vertical list.
                        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
                        rvDpsyLbsx.setLayoutManager(mStaggeredGridLayoutManager);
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
     * Lists the style or material options in the overlay. Picking one applies it as a filter,
     * renames the matching tab and reloads the goods.
     */
    public class RecycleAdapterDome_Lbsx extends RecyclerView.Adapter<RecycleAdapterDome_Lbsx.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;
        private View inflater;

        public RecycleAdapterDome_Lbsx(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        /*
        创建ViewHolder
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //绑定布局文件
            inflater = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
            //将绑定好的布局文件传给ViewHolder
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        /*
        填充数据
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_lv_dialog_name.setText(arrlist.get(position).get("name"));

            holder.tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with sType "1", picking {id:"5", name:"X"} renames tab 0 to "X",
                    // sets sFengge to "5" and makes tab 0 the only active tab. Any other sType
                    // takes the material branch and targets tab 1 and sCaizhi instead.
                    if (sType.equals("1")) {
                        mylist_sx.get(0).put("name", arrlist.get(position).get("name"));
                        sFengge = arrlist.get(position).get("id");

                        for (int i = 0; i < mylist_sx.size(); i++) {
                            if (i == 0) {
                                mylist_sx.get(i).put("cb", "1");
                            } else {
                                mylist_sx.get(i).put("cb", "0");
                            }
                        }
                    } else {
                        mylist_sx.get(1).put("name", arrlist.get(position).get("name"));
                        // Choosing a material keeps any style id picked earlier, and the reverse
                        // holds too, so both can be sent together. Only the sales and price tabs
                        // clear them.
                        sCaizhi = arrlist.get(position).get("id");

                        for (int i = 0; i < mylist_sx.size(); i++) {
                            if (i == 1) {
                                mylist_sx.get(i).put("cb", "1");
                            } else {
                                mylist_sx.get(i).put("cb", "0");
                            }
                        }
                    }

                    // Clearing the price and sales flags keeps sort flags from being combined with
                    // an option filter.
                    sPrice = "";
                    sSales = "";
                    sGoodslist();
                    llDpsyLbsx.setVisibility(View.GONE);

                    // The tab maps were changed in place, so this redraw is what shows the new
                    // label and highlight in the tab row.
                    recycleAdapterDome_sx.notifyDataSetChanged();
                }
            });
        }

        /*
        设置item的数量，这里是一个集合的length
         */
        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /*
        绑定组件
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_lv_dialog_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lv_dialog_name = (TextView) itemView.findViewById(R.id.tv_lv_dialog_name);
            }
        }
    }

    /**
     * A new dialog is created on every call. Each request method calls hideDialogin first so the
     * previous dialog is dismissed.
     */
    private void dialogin(String sMsg) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, sMsg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Skips dismiss when no dialog has been created yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示框
     */
    protected void Hint(String tip, int backround) {
        // Any exception while building or showing the hint is printed and ignored, so a failing
        // hint cannot crash the response callback that called it.
        try {
            HintDialog d = new HintDialog(getActivity(), R.style.dialog, tip, backround, true);
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns Volley failures into user hints: timeout, server, network and parse errors each get
     * their own message. Any other error type is only logged.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (null != error) {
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
