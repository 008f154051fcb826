/*
 * Builds a video home screen from one JSON response fetched on create and again on each
 * pull-to-refresh. query() sends a GET through the activity's Volley queue, and its success
 * callback reads the "banner", "type" and "video" arrays in that order. Each array fills its own
 * view: a ViewPager of prebuilt ImageViews, a four-column category grid and a two-column video
 * grid, each rebuilt with a new adapter on every successful response. Grid items start other
 * activities on tap and pass ids from their string maps as extras. onDestroy cancels requests
 * tagged with this activity so callbacks do not arrive after the screen is gone.
 */
package com.example.lianka.zb_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.lianka.Api;
import com.example.lianka.ObservableScrollView;
import com.example.lianka.R;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuboActivity extends AppCompatActivity {

    @BindView(R.id.ll_zhibo_ss)
    LinearLayout llZhiboSs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Replaced by a new adapter on each successful response; nothing else holds the old one.
     */
    private MyAdViewPagerAdapter mPagerAdapter;
    @BindView(R.id.rv_zhibo_fenlei)
    RecyclerView rvZhiboFenlei;
    @BindView(R.id.rv_rmtj)
    RecyclerView rvRmtj;
    @BindView(R.id.sv_zhibo)
    ObservableScrollView svZhibo;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    @BindView(R.id.iv_zhibo_back)
    ImageView ivZhiboBack;

    /**
     * Created in onCreate before the first query(), which adds its request to this queue, so that
     * order must stay.
     */
    RequestQueue queue = null;
    /**
     * Stays null until dialogin() runs; hideDialogin() checks it before dismissing, so dismissing
     * with no dialog shown is a no-op.
     */
    LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The layout must be inflated before ButterKnife.bind, which looks up views in it; bind
        // must run before query() and smartRefresh(), which use srlControl and the RecyclerViews.
        setContentView(R.layout.activity_lubo);
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(this);
        query();
        smartRefresh();
    }
    @Override
    protected void onDestroy() {
        // cancelAll(this) drops every request tagged with this activity (see setTag in query), so
        // no response callback touches the views after destruction.
        if (queue != null) {
            queue.cancelAll(this);
            queue.stop();
        }
        super.onDestroy();
    }
    public void smartRefresh() {

        // Each pull sends the same request again. The spinner is stopped by finishRefresh in
        // either callback.
        srlControl.setOnRefreshListener(refreshlayout -> {
            srlControl.setEnableRefresh(true);
            query();
        });
    }
    private void query(){
        // The same URL is used for the first load and every refresh, so each refresh replaces all
        // three sections rather than appending.
        String url = Api.sUrl+"Broadcast/Api/index/appId/"+Api.sApp_Id;

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Stopping the spinner and dialog before parsing means they end even when the JSON
                // below is malformed and an exception is caught.
                srlControl.finishRefresh();
                hideDialogin();

                // The response is turned back into a string and parsed again here and inside the
                // success branch, so the three objects hold the same content.
                String str = jsonObject.toString();
                System.out.println(str);

                try{
                    JSONObject jsonObject1 = new JSONObject(str);
                    // "msg" is read before "code" is checked; if it is missing, getString throws
                    // and the outer catch runs, so no hint is shown at all.
                    String msg = jsonObject1.getString("msg");
                    // A positive code is success; zero or negative shows the server's msg in a
                    // HintDialog and leaves the previous content unchanged.
                    if (jsonObject1.getInt("code") > 0) {
                            try {
                                JSONObject json = new JSONObject(str.toString());
                                JSONObject data = json.getJSONObject("data");
                                //Banner 轮播
                                JSONArray banner = data.getJSONArray("banner");
                                ArrayList<Map<String, String>> mData = new ArrayList<>();
                                ArrayList<ImageView> mPages = new ArrayList<>();
                                // Each banner entry becomes one ImageView with 50px side padding
                                // and a grey placeholder and error color. A missing "url" throws
                                // JSONException, which jumps to the inner catch and skips the type
                                // and video sections, so they keep their old content.
                                for (int banner_i = 0; banner_i < banner.length(); banner_i++) {
                                    JSONObject jo = (JSONObject) banner.opt(banner_i);
                                    String banner_url = jo.getString("url");
                                    Map<String, String> map = new HashMap<>();
                                    mData.add(map);
                                    ImageView iv = new ImageView(LuboActivity.this);
                                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    iv.setPadding(50, 0, 50, 0);
                                    Glide.with(LuboActivity.this).load(banner_url).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(iv);
                                    mPages.add(iv);
                                }
                                // The adapter receives the prebuilt views, and pages are shown in
                                // array order; setPageMargin(20) adds a 20px gap between
                                // neighbouring pages.
                                mPagerAdapter = new MyAdViewPagerAdapter(LuboActivity.this, mPages);
                                pager.setAdapter(mPagerAdapter);
                                pager.setPageMargin(20);

                                //Vido type 类型
                                JSONArray type = data.getJSONArray("type");
                                ArrayList<HashMap<String, String>> arrlist_fl = new ArrayList<>();
                                // Each category keeps id, typename and type_img as strings; the
                                // grid adapter treats id "0" as special.
                                for (int type_i = 0; type_i < type.length(); type_i++) {
                                    JSONObject jo = (JSONObject) type.opt(type_i);

                                    String id = jo.getString("id");
                                    String typename = jo.getString("typename");
                                    String type_img = jo.getString("type_img");

                                    HashMap<String, String> map = new HashMap<>();

                                    map.put("id", id);
                                    map.put("typename", typename);
                                    map.put("type_img", type_img);

                                    arrlist_fl.add(map);

                                }
                                setGridView_fenlei(arrlist_fl);

                                //Vido 视频 热门推荐
                                JSONArray video = data.getJSONArray("video");
                                ArrayList<HashMap<String, String>> arrlist_rm = new ArrayList<>();
                                // All five keys are required for each video; one missing key
                                // aborts the loop, so the video grid is not rebuilt for that
                                // response.
                                for (int video_i = 0; video_i < video.length(); video_i++) {
                                    JSONObject jo = (JSONObject) video.opt(video_i);
                                    String id = jo.getString("id");
                                    String title = jo.getString("title");
                                    String video_img = jo.getString("video_img");
                                    String video_address = jo.getString("video_address");
                                    String play_cont = jo.getString("play_cont");

                                    HashMap<String, String> map = new HashMap<>();

                                    map.put("id", id);
                                    map.put("title", title);
                                    map.put("video_img", video_img);
                                    map.put("video_address", video_address);
                                    map.put("play_cont", play_cont);

                                    arrlist_rm.add(map);
                                }
                                setGridView_rmtj(arrlist_rm);
                            } catch (JSONException e) {
                                hideDialogin();
                                e.printStackTrace();
                            }
                    } else {
                            // Switch value 2 is passed unchanged to HintDialog.
                            Hint(msg,2);
                    }
                }catch(JSONException e){
                    hideDialogin();
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error stops the refresh, dismisses the loading dialog and logs the
                // error; the previous content stays on screen.
                srlControl.finishRefresh();
                hideDialogin();
                System.out.println(volleyError);
            }
        });
        stringRequest.setTag(this);
        queue.add(stringRequest);
    }

    @OnClick({R.id.iv_zhibo_back, R.id.ll_zhibo_ss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zhibo_back:
                finish();
                break;
            case R.id.ll_zhibo_ss:
                startActivity(new Intent(this, SousuoActivity.class));
                break;
        }
    }


    // Page Adapter
    public class MyAdViewPagerAdapter extends PagerAdapter{
        private Context ctx;
        private ArrayList<ImageView> pagerList;

        public MyAdViewPagerAdapter(Context context,ArrayList<ImageView> pagerList) {
            this.ctx = context;
            this.pagerList = pagerList;
        }
        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pagerList.get(position));
            return pagerList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pagerList.get(position));
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable container, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Each call creates a new dialog and overwrites the field, so only the most recent one can be
     * dismissed by hideDialogin().
     */
    private void dialogin(String msg){
        loadingDialog = new LoadingDialog(LuboActivity.this, R.style.dialog,msg,3);
        loadingDialog.show();
    }

    private void hideDialogin(){
        if (!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }

    /**
     * Every call builds and shows a new dialog; nothing keeps a reference to it.
     */
    protected void Hint(String content,int enswitch){
        HintDialog hintDialog = new HintDialog(LuboActivity.this, R.style.dialog,content,enswitch,true);
        hintDialog.show();
    }

    //DSSX GridView分类
    private void setGridView_fenlei(ArrayList<HashMap<String, String>> arrList) {
        RecycleAdapterDomeFenlei adapterDome = new RecycleAdapterDomeFenlei(this, arrList);
        adapterDome.setHasStableIds(true);
        rvZhiboFenlei.setAdapter(adapterDome);
        // Four columns stacked vertically; for example, 6 categories fill one row of 4 and a
        // second row of 2.
        StaggeredGridLayoutManager sgl = new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL);
        rvZhiboFenlei.setLayoutManager(sgl);
    }
    //DSSX GridView热门推荐
    private void setGridView_rmtj(ArrayList<HashMap<String, String>> arrList) {
        RecycleAdapterDomeRmtj adapterDome = new RecycleAdapterDomeRmtj(this, arrList);
        adapterDome.setHasStableIds(true);
        rvRmtj.setAdapter(adapterDome);
        // Two columns; the outer scroll view is then smoothly scrolled to y=20 once the video list
        // is set.
        StaggeredGridLayoutManager sgl = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        rvRmtj.setLayoutManager(sgl);
        svZhibo.smoothScrollTo(0, 20);
    }

    //数据适配器
    public class RecycleAdapterDomeFenlei extends RecyclerView.Adapter<RecycleAdapterDomeFenlei.MyViewHolder> {

        private ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        /**
         * Holds only the most recently inflated item view; each holder keeps its own references.
         */
        private View inflater;

        public RecycleAdapterDomeFenlei(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.zhibo_fenlei, parent, false);
            MyViewHolder status = new MyViewHolder(inflater);
            return status;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The listener captures position at bind time, which is why the RecyclerView lint
            // warning is suppressed. For a map with id "0" it opens GengduoActivity with no
            // extras; for id "5" and typename "Sport" it opens LiebiaoActivity with type_id "5"
            // and typename "Sport".
            holder.ll_zhibo_fenlei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(arrlist.get(position).get("id").equals("0")){
                        Intent intent = new Intent(LuboActivity.this, GengduoActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(LuboActivity.this, LiebiaoActivity.class);
                        intent.putExtra("type_id",arrlist.get(position).get("id"));
                        intent.putExtra("typename",arrlist.get(position).get("typename"));
                        startActivity(intent);
                    }
                }
            });
            holder.tv_zhibo_fl_item.setText(arrlist.get(position).get("typename"));

            Glide.with(LuboActivity.this).load(arrlist.get(position).get("type_img")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_zhibo_fl_item);
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position turns off holder recycling across positions; scroll cost
            // grows with the list length.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_zhibo_fenlei;
            ImageView iv_zhibo_fl_item;
            TextView tv_zhibo_fl_item;

            public MyViewHolder(View itemView) {
                super(itemView);

                ll_zhibo_fenlei = (LinearLayout) itemView.findViewById(R.id.ll_zhibo_fenlei);
                iv_zhibo_fl_item = (ImageView) itemView.findViewById(R.id.iv_zhibo_fl_item);
                tv_zhibo_fl_item = (TextView) itemView.findViewById(R.id.tv_zhibo_fl_item);

            }
        }
    }

    //数据适配器
    public class RecycleAdapterDomeRmtj extends RecyclerView.Adapter<RecycleAdapterDomeRmtj.MyViewHolder> {

        private ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        private View inflater;

        public RecycleAdapterDomeRmtj(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.zhibo_rmtj, parent, false);
            MyViewHolder status = new MyViewHolder(inflater);
            return status;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv_zhibo_rmtj_title.setText(arrlist.get(position).get("title"));
            holder.tv_zhibo_rmtj_cont.setText(arrlist.get(position).get("play_cont"));
            // 点击
            holder.ll_zhibo_rmtj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LuboActivity.this, ZhiboActivity.class);
                    intent.putExtra("id",arrlist.get(position).get("id"));
                    startActivity(intent);
                }
            });
            //图片
            Glide.with(LuboActivity.this).load(arrlist.get(position).get("video_img")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_zhibo_rmtj_img);
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // As with the category adapter, the position is the view type, so each row inflates
            // its own holder.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_zhibo_rmtj;
            ImageView iv_zhibo_rmtj_img;
            TextView tv_zhibo_rmtj_title;
            TextView tv_zhibo_rmtj_cont;

            public MyViewHolder(View itemView) {
                super(itemView);

                ll_zhibo_rmtj = (LinearLayout) itemView.findViewById(R.id.ll_zhibo_rmtj);
                iv_zhibo_rmtj_img = (ImageView) itemView.findViewById(R.id.iv_zhibo_rmtj_img);
                tv_zhibo_rmtj_title = (TextView) itemView.findViewById(R.id.tv_zhibo_rmtj_title);
                tv_zhibo_rmtj_cont = (TextView) itemView.findViewById(R.id.tv_zhibo_rmtj_cont);

            }
        }
    }
}
