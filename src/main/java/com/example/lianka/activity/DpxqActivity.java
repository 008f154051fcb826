/*
 * Shows one store's detail page: on creation it POSTs the store id and the user id to fetch the
 * store record, then fills in the store name, contact phone and follow state, and the user can
 * toggle following with a second request. A four-entry tab strip (a RecyclerView) sits over a
 * three-page ViewPager, and the fourth tab opens a dialog that dials the store's phone instead of
 * paging. The selected tab index lives in the static iPosition, which the tab adapter, UI() and
 * both response handlers read to choose white styling on the first tab and black styling
 * elsewhere. onCreate must bind views, build the tab adapter and build the pager before the first
 * request, because the handlers write bound views and onResume notifies the adapter.
 */
package com.example.lianka.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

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
import com.example.lianka.NewsFragmentPagerAdapter;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.dp_fragment.DpflFragment;
import com.example.lianka.dp_fragment.DpsyFragment;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DpxqActivity extends AppCompatActivity {
    private static final String TAG = DpxqActivity.class.getSimpleName();
    @BindView(R.id.iv_dpxq_back)
    ImageView ivDpxqBack;
    @BindView(R.id.tv_dpxq_shangjianame)
    TextView tvDpxqShangjianame;
    @BindView(R.id.iv_dpxq_guanzhu)
    ImageView ivDpxqGuanzhu;
    @BindView(R.id.tv_dpxq_guanzhu)
    TextView tvDpxqGuanzhu;
    @BindView(R.id.ll_dpxq_guanzhu)
    LinearLayout llDpxqGuanzhu;
    @BindView(R.id.iv_dpxq_tc)
    ImageView ivDpxqTc;
    @BindView(R.id.ll_dpxq_query)
    LinearLayout llDpxqQuery;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_dpxp_bj)
    ImageView ivDpxpBj;
    private RecycleAdapterDome recycleAdapterDome;
    /**
     * Tab labels; each index also selects the matching entry in imgres and imgres_is, and the
     * array length sets both the item count and the grid span count. Index 3 has no pager page
     * behind it.
     */
    private String[] tab_name = { "首页",  "全部宝贝", "热门分类", "联系客服" };
    /**
     * Unselected tab icons, indexed by tab position exactly like tab_name.
     */
    private int[] imgres = {
            R.mipmap.homepage,
            R.mipmap.goods,
            R.mipmap.classification,
            R.mipmap.service
    };
    /**
     * Selected tab icons; the last entry is the same image as in imgres, so the contact tab looks
     * the same whether or not it is highlighted.
     */
    private int[] imgres_is = {
            R.mipmap.homepageselected,
            R.mipmap.goods_theme,
            R.mipmap.classificationselected,
            R.mipmap.service
    };
    /**
     * Replaced on every dialogin call, so hideDialogin only ever dismisses the most recently shown
     * loading dialog.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    /**
     * Read from the default shared preferences, "" when no user id was saved; it is sent with both
     * the details request and the follow request.
     */
    private String sUser_Id;
    /**
     * Shared by the tab adapter, UI() and both response handlers to choose highlight and tint. It
     * is static and shared with other store pages, so it is reset in onCreate and each instance
     * restores its own value in onResume.
     */
    public static int iPosition = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Store id from the intent's "id" extra (null when the extra is absent). It is re-read in
     * onResume so each page restores its own id into this static, and it is sent with both
     * requests and passed on to the atlas and query screens.
     */
    public static String sShangjia_id = "";
    /**
     * Filled only by a successful details response; until then the contact dialog shows an empty
     * number.
     */
    private String sLianxiphone = "";
    /**
     * Per-instance copy of iPosition: saved in onPause and written back to the static in onResume.
     */
    private int iOwnPosition = 0;
    /**
     * Created lazily by getQueue and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * android 6.0以上 状态栏颜色设置
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // 改变状态栏字体颜色为黑色
            int option =  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_dpxq);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // Reset before tab_data() so the first bind highlights the first tab and the first details
        // response tints the follow icon white.
        iPosition = 0;
        sShangjia_id = getIntent().getStringExtra("id");
        tab_data();
        initFragment();
        // Runs last because its response handler writes views that ButterKnife bound above.
        sIndigenstoredetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: this page is on tab 2 and opens another store page, which resets iPosition to
        // 0; on return, iOwnPosition (2) is written back so this page's highlight and tints stay
        // correct.
        iPosition = iOwnPosition;
        sShangjia_id = getIntent().getStringExtra("id");
        // Rebinds the tab strip so the highlight follows the restored index.
        recycleAdapterDome.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the shared index before another store page can overwrite it.
        iOwnPosition = iPosition;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no further queued requests are processed once the
        // activity is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * One queue is built on first use and reused by both requests.
     */
    private RequestQueue getQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(DpxqActivity.this);
        }
        return mQueue;
    }

    private void initFragment() {
        // Cleared first so a repeated call does not append a second set of pages to the list the
        // adapter holds.
        fragments.clear();
        DpsyFragment dpsyFragment=new DpsyFragment();
        // The second page (全部宝贝) is another instance of the same fragment class as the first.
        DpsyFragment dpbbFragment=new DpsyFragment();
        DpflFragment dpflFragment=new DpflFragment();
        fragments.add(dpsyFragment);
        fragments.add(dpbbFragment);
        fragments.add(dpflFragment);
        //给ViewPager设置适配器
        NewsFragmentPagerAdapter myFragmentPagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(myFragmentPagerAdapter);
        //设置ViewPager的切换侦听器
        viewpager.addOnPageChangeListener(pageListener);
        // The limit of 4 exceeds the 3 pages, so every page stays created while off screen.
        viewpager.setOffscreenPageLimit(4);
    }

    /**
     * ViewPager切换页面时的监听器
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        //页面选择响应函数
        @Override
        public void onPageSelected(int position) {
            viewpager.setCurrentItem(position);
            // Swipes reach the same state update as tab taps through selectTab.
            selectTab(position);
        }

        //滑动中。。。
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        //滑动状态改变
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
    /**
     * 注释：选择tab
     */
    private void selectTab(int postion) {
        // The index is stored before the adapter rebinds and UI() runs, because both read
        // iPosition rather than the argument.
        iPosition = postion;
        daohang(postion);//导航栏颜色
        recycleAdapterDome.notifyDataSetChanged();
        UI();//修改控件状态

    }
    /**
     * 注释：导航栏
     */
    private void daohang(int i) {
        if(i==4) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            // Any index other than 4 reapplies the same light status bar and white color as
            // onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                // 改变状态栏字体颜色为黑色
                int option =  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            }
        }
    }
    private void tab_data() {
        // A fresh adapter is built on every call; UI() calls this for every tab other than the
        // first, so the strip is rebuilt with the new highlight.
        recycleAdapterDome = new RecycleAdapterDome(DpxqActivity.this,tab_name);
        recycleAdapterDome.setHasStableIds(true);
        rv.setAdapter(recycleAdapterDome);
        // The span count equals the number of tabs, so the vertical staggered grid lays all four
        // tabs out in a single row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(tab_name.length, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(staggeredGridLayoutManager);
    }
    @OnClick({R.id.iv_dpxq_back, R.id.iv_dpxq_tc, R.id.ll_dpxq_guanzhu, R.id.ll_dpxq_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dpxq_back:
                // Back arrow closes this page.
                finish();
                break;
            case R.id.iv_dpxq_tc:
                //图册
                Intent intent= new Intent(DpxqActivity.this, TuceActivity.class);
                // The atlas screen receives the same store id this page loaded.
                intent.putExtra("id", sShangjia_id);
                startActivity(intent);
                break;
            case R.id.ll_dpxq_guanzhu:
                //关注
               sGuanzhushangjia();
                break;
            case R.id.ll_dpxq_query:
                //查询
                Intent intent1= new Intent(DpxqActivity.this, QueryActivity.class);
                // The query screen receives the current store id.
                intent1.putExtra("id", sShangjia_id);
                startActivity(intent1);
                break;
        }
    }
    /**
     * 请求接口
     * 店铺信息
     */
    private void sIndigenstoredetails(){
        // 关闭旧的加载框并显示新的
        hideDialogin();
        // An empty message is passed to the loading dialog.
        dialogin("");
        String url = Api.sUrl + Api.sIndigenstoredetails;
        // The request queue is shared across calls.
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<String, String>();
        // The details endpoint takes the store id under "store_id", while the follow request sends
        // it as "shangjia_id".
        params.put("store_id", sShangjia_id);
        params.put("user_id", sUser_Id);
        // The map becomes the JSON request body of the POST.
        JSONObject jsonObject = new JSONObject(params);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sString2 = response.toString();
                System.out.println(sString2);
                try {
                    String message = new JSONObject(sString2).getString("msg");
                    int values = new JSONObject(sString2).getInt("code");
                    // Only a positive code updates the views; zero or a negative code leaves the
                    // page unchanged and shows no hint.
                    if (values > 0) {
                        // Any missing key throws JSONException, caught below; because the name is
                        // set before "lianxiphone" and "guanzhu" are read, a reply lacking those
                        // still shows the name but keeps the old phone and follow state.
                        JSONObject jsonObjectData = new JSONObject(sString2).getJSONObject("data");
                        String id = jsonObjectData.getString("id");
                        String shangjianame = jsonObjectData.getString("shangjianame");
                        tvDpxqShangjianame.setText(shangjianame);
                        sLianxiphone = jsonObjectData.getString("lianxiphone");
                        String guanzhu = jsonObjectData.getString("guanzhu");
                        // "0" means not followed (add icon, 关注); any other value counts as
                        // followed (right icon, 已关注). The tint is white on the first tab and black
                        // on the others.
                        if (guanzhu.equals("0")){
                            if (iPosition == 0) {
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.add));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.white));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }else{
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.add));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.black));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }
                            // The label text doubles as the follow state: UI() and
                            // sGuanzhushangjia read it back to choose the icon and the new state.
                            tvDpxqGuanzhu.setText("关注");
                        }else{
                            if (iPosition == 0) {
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.right));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.white));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }else{
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.right));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.black));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }
                            tvDpxqGuanzhu.setText("已关注");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logged after parsing, whether or not parsing succeeded.
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading dialog is dismissed before any error hint appears.
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }
    /*
        * 更新UI
        * */
    private void UI(){
        // The first tab uses the background image with white text, icons and light backgrounds;
        // every other tab hides the image and switches to black text and outlined backgrounds.
        if (iPosition == 0) {
            ivDpxpBj.setVisibility(View.VISIBLE);
            // Each time the first tab is selected, the store details are fetched again, and the
            // handler re-applies the name, phone and follow state.
            sIndigenstoredetails();
            Glide.with(DpxqActivity.this)
                    .load(R.mipmap.back_bai)
                    .asBitmap().dontAnimate()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .into(ivDpxqBack);
            tvDpxqShangjianame.setTextColor(tvDpxqShangjianame.getResources().getColor(R.color.white));
            //关注
            llDpxqGuanzhu.setBackgroundResource(R.drawable.bj_hei_12);
            tvDpxqGuanzhu.setTextColor(tvDpxqGuanzhu.getResources().getColor(R.color.white));
            Glide.with(DpxqActivity.this)
                    .load(R.mipmap.atlas)
                    .asBitmap().dontAnimate()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .into(ivDpxqTc);
            //查询
            llDpxqQuery.setBackgroundResource(R.drawable.bj_bai_15);
            // The follow icon is re-tinted from the label text, because the label is where the
            // follow state is kept.
            String s =tvDpxqGuanzhu.getText().toString();
            if (s.equals("已关注")){
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.right));
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.white));
                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
            }else{
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.add));
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.white));
                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
            }
        }else{
            //关注
            String s =tvDpxqGuanzhu.getText().toString();
            if (s.equals("已关注")){
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.right));
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.black));
                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
            }else{
                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.add));
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.black));
                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
            }
            ivDpxpBj.setVisibility(View.GONE);
            // Rebuilding the tab adapter redraws the strip with the current iPosition highlighted.
            tab_data();
            Glide.with(DpxqActivity.this)
                    .load(R.mipmap.back)
                    .asBitmap().dontAnimate()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .into(ivDpxqBack);
            tvDpxqShangjianame.setTextColor(tvDpxqShangjianame.getResources().getColor(R.color.black));
            //关注
            llDpxqGuanzhu.setBackgroundResource(R.drawable.bk_999999_13);
            tvDpxqGuanzhu.setTextColor(tvDpxqGuanzhu.getResources().getColor(R.color.black));
            Glide.with(DpxqActivity.this)
                    .load(R.mipmap.atlas_theme)
                    .asBitmap().dontAnimate()
                    .placeholder(R.color.hui999999)
                    .error(R.color.hui999999)
                    .into(ivDpxqTc);
            //查询
            llDpxqQuery.setBackgroundResource(R.drawable.bk_d9d9d9_15);
        }
    }

    /**
     * Draws each tab highlighted when its position equals the shared iPosition; a tap updates that
     * index and either pages the ViewPager or opens the contact dialog.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private String[] name;
        private Context context;
        /**
         * Holds only the view inflated most recently; each holder keeps its own references.
         */
        private View inflater;
        public RecycleAdapterDome(Context context,String[] name) {
            this.context=context;
            this.name=name;
        }
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
            // Inflated with the parent but not attached, so the RecyclerView can lay it out and
            // attach it itself.
            inflater = LayoutInflater.from(context).inflate(R.layout.tab_item, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
            myViewHolder.tv_tab_item.setText(name[i]);
            // Highlighted tabs get the theme text color and the imgres_is icon; others get the
            // grey color and the imgres icon at the same index.
            if (i == iPosition) {
                myViewHolder.tv_tab_item.setTextColor(myViewHolder.tv_tab_item.getResources().getColor(R.color.theme));
                Glide.with(DpxqActivity.this)
                        .load(imgres_is[i])
                        .asBitmap()
                        .placeholder(R.color.hui999999)
                        .error(R.color.hui999999)
                        .dontAnimate()
                        .into(myViewHolder.iv_tab_item);
            }else{
                myViewHolder.tv_tab_item.setTextColor(myViewHolder.tv_tab_item.getResources().getColor(R.color.bbbccd));
                Glide.with(DpxqActivity.this)
                        .load(imgres[i])
                        .asBitmap()
                        .placeholder(R.color.hui999999)
                        .error(R.color.hui999999)
                        .dontAnimate()
                        .into(myViewHolder.iv_tab_item);
            }
            // The captured position i is final, so each listener always refers to the tab it was
            // bound to.
            myViewHolder.ll_tab_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before branching, so tapping the contact tab (3) also makes it the
                    // current index; UI() then applies non-first-tab styling while the pager stays
                    // on its previous page.
                    iPosition = i;
                    // 第4个tab为联系客服，弹出电话框
                    if (i == 3){
                        // Shows the phone returned by the details request; empty if that request
                        // has not succeeded yet.
                        dialog(sLianxiphone);
                    }else{
                        // Any argument other than 4 gives the light status bar, so 1 here just
                        // reapplies it.
                        daohang(1);
                        // When this changes the page, pageListener also runs selectTab with the
                        // same index.
                        viewpager.setCurrentItem(iPosition);
                        notifyDataSetChanged();
                    }
                    // Runs for every tab, including the contact tab, so the header styling follows
                    // the new iPosition.
                    UI();
                }
            });
        }
        @Override
        public int getItemCount() {
            // One item per label, so the strip always has as many tabs as tab_name has entries.
            return name.length;
        }
        @Override
        public int getItemViewType(int position) {
            // Each position has its own view type, and RecyclerView pools holders by type, so a
            // holder made for one tab is never rebound to another.
            return position;
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_tab_item;
            ImageView iv_tab_item;
            TextView tv_tab_item;
            public MyViewHolder(View view) {
                super(view);
                // Looked up once per holder so binding does not search the view tree again.
                ll_tab_item = view.findViewById(R.id.ll_tab_item);
                iv_tab_item = view.findViewById(R.id.iv_tab_item);
                tv_tab_item = view.findViewById(R.id.tv_tab_item);
            }
        }
    }

    public void dialog(final String resultPhone){

        // Uses the ActionSheetDialogStyle theme; the view is inflated without a parent because the
        // dialog becomes its parent via setContentView.
        final Dialog choseDialog = new Dialog(DpxqActivity.this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(DpxqActivity.this);
        View view = inflater.inflate(R.layout.lxmj_dialog, null);
        TextView tv_lxmj_dialog = (TextView) view.findViewById(R.id.tv_lxmj_dialog);
        tv_lxmj_dialog.setText(resultPhone);


        choseDialog.setContentView(view);
        Window dialogWindow = choseDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, y shifts the dialog 20 pixels from the vertical center.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        choseDialog.show();

        tv_lxmj_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shown number hands it to the dialer; the dialog itself is not
                // dismissed here.
                diallPhone(resultPhone);
            }
        });

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public void diallPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to a "tel:" URI as given; an empty number yields just "tel:".
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }
    /*
       * 关注商家
       * */
    private void sGuanzhushangjia(){
        // 关闭旧的加载框并显示新的
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGuanzhushangjia;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUser_Id);
        // Store id is sent as "shangjia_id" here, unlike the "store_id" key of the details
        // request.
        params.put("shangjia_id", sShangjia_id);
        JSONObject jsonObject = new JSONObject(params);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sString2 = response.toString();
                System.out.println(sString2);
                try {
                    String message = new JSONObject(sString2).getString("msg");
                    int values = new JSONObject(sString2).getInt("code");
                    // The new state is the opposite of the label: for example, 已关注 becomes 关注 with
                    // the add icon, and 关注 becomes 已关注 with the right icon, white on the first tab
                    // and black elsewhere.
                    if (values > 0) {
                        String s =tvDpxqGuanzhu.getText().toString();
                        if (s.equals("已关注")){
                            tvDpxqGuanzhu.setText("关注");
                            if (iPosition == 0) {
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.add));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.white));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            } else {
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.add));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.black));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }
                            tvDpxqGuanzhu.setText("关注");
                        }else{
                            if (iPosition == 0) {
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.right));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.white));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }else{
                                Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(DpxqActivity.this, R.mipmap.right));
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(DpxqActivity.this, R.color.black));
                                ivDpxqGuanzhu.setImageDrawable(wrappedDrawable);
                            }
                            tvDpxqGuanzhu.setText("已关注");
                        }
                        // The server's msg is shown as a hint of type 3 on success and type 2
                        // otherwise, the same type error() uses for network failures.
                        Hint(message, 3);
                    } else {
                        //code = 0
                        Hint(message, 2);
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
        queue.add(request);
    }
    /**
     * 注释：显示加载dialog
     * @param context 提示文字
     */
    private void dialogin(String context) {
        // Style R.style.dialog and 3 are passed to LoadingDialog together with the message.
        loadingDialog = new LoadingDialog(DpxqActivity.this, R.style.dialog, context, 3);
        loadingDialog.show();
    }
    private void hideDialogin() {
        // The request methods call this before dialogin, so the previous loading dialog is
        // dismissed before the field is overwritten.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    protected void Hint(String message, int type) {
        try {
            // Any exception from building or showing the hint dialog is only printed, so a hint
            // that cannot be shown never crashes the response handler.
            new HintDialog(DpxqActivity.this, R.style.dialog, message, type, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 报错返回
     * */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // NoConnectionError is a NetworkError subclass, so it falls into the 请检查网络 branch;
            // VolleyError types outside these four, such as AuthFailureError, show no hint.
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
