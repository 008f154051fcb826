/*
 * Shows a logistics mall home screen: on start it posts the stored user id to an index endpoint
 * and fills an image banner and a two-column grid of recommended stores, each with its own small
 * grid of type tags. Tapping the origin or destination field opens a bottom sheet that walks
 * through three levels of region lists, fetched one level at a time, and appends each chosen name
 * to that field. The fields type and iType are state shared by the click handler, the network
 * callbacks and the list adapter, and iType advances only after a level loads successfully. All
 * requests go through one lazily created Volley queue, which is stopped in onDestroy.
 */
package com.example.lianka.wlsc_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.example.lianka.R;
import com.example.lianka.data.WlscData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so that taps on the banner are delivered to OnBannerClick below.
 */
public class WuliushangchengActivity extends AppCompatActivity implements OnBannerListener {
    @BindView(R.id.rv_wlsc)
    RecyclerView rvWlsc;
    private static final String TAG = WuliushangchengActivity.class.getSimpleName();
    @BindView(R.id.iv_wlsc_back)
    ImageView ivWlscBack;
    @BindView(R.id.ll_wlsc_query)
    LinearLayout llWlscQuery;
    @BindView(R.id.tv_wlsc_emit)
    TextView tvWlscEmit;
    @BindView(R.id.tv_wlsc_goal)
    TextView tvWlscGoal;
    @BindView(R.id.tv_wlsc_query)
    TextView tvWlscQuery;
    @BindView(R.id.tv_wlsc_ckgd)
    TextView tvWlscCkgd;
    @BindView(R.id.bn_wlsc)
    Banner bnWlsc;
    /**
     * Holds only the most recently created loading dialog. hideDialogin can dismiss only this one,
     * so each dialogin call is preceded by a hide; otherwise the earlier dialog could no longer be
     * reached through this field.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * The region picker sheet. show() builds a new one, with fresh inner views, each time the
     * origin or destination field is tapped.
     */
    private Dialog dialog;
    private View inflate;
    ListView lv_dialog;
    /**
     * Picker level counter. 0 means nothing is loaded yet, and 1, 2 and 3 mean that level's list
     * is shown. sCityList advances it after each successful load, and MyAdapter's click handler
     * reads it to decide what a tap means.
     */
    private int iType = 0;
    /**
     * Views inside the picker sheet. They are reassigned on every show(), so they always refer to
     * the current sheet.
     */
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;
    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu, tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;
    /**
     * Id of the last tapped region. It is sent as the parent "city" value when the next level is
     * requested.
     */
    private String itemid = "";
    private String sCitylist = "";
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    /**
     * Text the active field held before the picker cleared it. restoreDz writes it back when the
     * picker is closed, cancelled or fails on its first load.
     */
    private String sDz = "";
    /**
     * Selects the target field: 1 is the origin field (tvWlscEmit) and any other value is the
     * destination field (tvWlscGoal). Set before each picker opens.
     */
    private int type = 1;
    /**
     * Created on first use by getQueue and shared by every request.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout is drawn under a fully transparent status bar. On API 19 and 20
        // only the translucent-status flag is available.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局延伸到状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明状态栏
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_wuliushangcheng);
        // Binding has to happen before sLogisticscentreindex, because its callback writes to
        // bnWlsc and rvWlsc.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(WuliushangchengActivity.this);
        // Falls back to an empty string when no user id is stored, and that empty value is still
        // sent.
        sUser_Id = pref.getString("user_id","");
        sLogisticscentreindex();

    }

    @Override
    protected void onDestroy() {
        // The queue exists only after the first request. stop() halts its dispatchers, so queued
        // requests are not run after the activity is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(WuliushangchengActivity.this);
        }
        return mRequestQueue;
    }

    /**
     * Puts the saved text back into whichever field type points at: type 1 restores the origin
     * field and type 2 the destination field.
     */
    private void restoreDz() {
        if (type == 1) {
            tvWlscEmit.setText(sDz);
        } else {
            tvWlscGoal.setText(sDz);
        }
    }

    @OnClick({R.id.iv_wlsc_back, R.id.ll_wlsc_query, R.id.tv_wlsc_query, R.id.tv_wlsc_ckgd, R.id.tv_wlsc_emit, R.id.tv_wlsc_goal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wlsc_back:
                finish();
                break;
            case R.id.ll_wlsc_query:
                startActivity(new Intent(WuliushangchengActivity.this, SousuowuliuActivity.class));
                break;
            // Order matters here. show() builds the sheet, the current text is saved into sDz
            // before the field is cleared, iType restarts at 0, and the field is emptied so each
            // picked level name is appended from scratch. Finally the top level is requested with
            // parent "0" and level "1".
            case R.id.tv_wlsc_emit:
                type = 1;
                show();
                sDz = tvWlscEmit.getText().toString();
                iType = 0;
                tvWlscEmit.setText("");
                // This loading dialog is replaced at once, because sCityList hides it and opens
                // its own.
                dialogin("");
                sCityList("0","1");
                break;
            case R.id.tv_wlsc_goal:
                type = 2;
                show();
                sDz = tvWlscGoal.getText().toString();
                iType = 0;
                tvWlscGoal.setText("");
                dialogin("");
                sCityList("0","1");
                break;
            case R.id.tv_wlsc_query:
                // Passes the current origin and destination text to the search screen as the
                // "emit" and "goal" extras. The other two search entries open it with no extras.
                Intent intent3 = new Intent(WuliushangchengActivity.this, SousuowuliuActivity.class);
                intent3.putExtra("emit",tvWlscEmit.getText().toString());
                intent3.putExtra("goal",tvWlscGoal.getText().toString());
                startActivity(intent3);
                break;
            case R.id.tv_wlsc_ckgd:
                startActivity(new Intent(WuliushangchengActivity.this, SousuowuliuActivity.class));
                break;
        }
    }

    /**
     * Only builds and configures the sheet. It is displayed later by sCityList, once the first
     * list has loaded, so a failed first request never shows it.
     */
    public void show() {
        dialog = new Dialog(WuliushangchengActivity.this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(WuliushangchengActivity.this).inflate(R.layout.list_item, null);
        lv_dialog = (ListView) inflate.findViewById(R.id.lv_dialog);
        ImageView iv_shdz_gb = (ImageView) inflate.findViewById(R.id.iv_shdz_gb);
        ll_ssq_sheng = (LinearLayout) inflate.findViewById(R.id.ll_ssq_sheng);
        ll_ssq_shi = (LinearLayout) inflate.findViewById(R.id.ll_ssq_shi);
        ll_ssq_qu = (LinearLayout) inflate.findViewById(R.id.ll_ssq_qu);
        tv_ssq_sheng = (TextView) inflate.findViewById(R.id.tv_ssq_sheng);
        tv_ssq_shi = (TextView) inflate.findViewById(R.id.tv_ssq_shi);
        tv_ssq_qu = (TextView) inflate.findViewById(R.id.tv_ssq_qu);
        tv_ssq_sheng_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_sheng_xhx);
        tv_ssq_shi_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_shi_xhx);
        tv_ssq_qu_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_qu_xhx);
        // The close icon restores the saved text and dismisses the sheet, which discards any names
        // appended so far.
        iv_shdz_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreDz();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // The sheet sits at the bottom and is widened to the full display width. The width takes
        // effect only when the attributes are written back at the end of this method.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = d.getWidth();
        // Only outside touches are blocked. The back key can still cancel the dialog, and
        // cancelling restores the saved text as the close handler does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                restoreDz();
            }
        });
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Posts a parent id and level to the region-list endpoint. On success it loads the returned id
     * and name pairs into the sheet's list and advances iType by one. Callers pass "0" and "1" for
     * the top level, then the tapped item's id with iType + 1.
     */
    private void sCityList(String city, String level) {
        // Dismisses any loading dialog still tracked in the field before opening a new one, so
        // callers that already opened one do not leave it orphaned.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        // The activity's shared request queue is used for every call.
        RequestQueue mQueue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("level", level);
        JSONObject a = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, a, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                String data = jsonObject.toString();
                System.out.println(data);
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    // A positive code means success. Any other code shows the server's msg text as
                    // a hint.
                    if (code > 0) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        // A new adapter is built for each level and replaces the previous list in
                        // the same ListView.
                        MyAdapter myAdapter = new MyAdapter(WuliushangchengActivity.this);
                        ArrayList<HashMap<String, String>> arrmylist = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String id = jsonObject2.getString("id");
                            String name = jsonObject2.getString("name");
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", id);
                            hashMap.put("name", name);
                            arrmylist.add(hashMap);
                        }
                        myAdapter.arrmylist = arrmylist;
                        lv_dialog.setAdapter(myAdapter);
                        // Called on every successful level. At levels 2 and 3 the sheet is already
                        // showing, so only its list changes.
                        dialog.show();
                        // Worked sequence: the first load moves 0 to 1. Tapping a province
                        // requests level "2", and when that succeeds the counter moves to 2.
                        // Tapping a city requests "3" and moves it to 3. A tap at 3 only dismisses
                        // the sheet.
                        if (iType == 0) {
                            iType = 1;
                        } else if (iType == 1) {
                            iType = 2;
                        } else if (iType == 2) {
                            iType = 3;
                        }
                    } else {
                        // Only a failure of the first load restores the saved text. A failure at a
                        // deeper level leaves the names appended so far in the field.
                        if (iType == 0) {
                            restoreDz();
                        }
                        Hint(msg,2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + jsonObject.toString());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                // Same restore rule as a server-reported failure: only at level 0 is the field
                // rolled back, and the error is then mapped to a hint.
                if (iType == 0) {
                    restoreDz();
                }
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the home page data for the stored user id. On success it configures and starts the
     * banner, then builds the recommended-store grid.
     */
    private void sLogisticscentreindex() {
                hideDialogin();
                dialogin("");
                String url = Api.sUrl + Api.sLogisticscentreindex;
                RequestQueue mQueue = getQueue();
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sUser_Id);
                JSONObject a = new JSONObject(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, a, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideDialogin();
                        String data = jsonObject.toString();
                        System.out.println(data);
                        try {
                            JSONObject jsonObject1 = new JSONObject(data);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            if (code > 0) {
                                JSONObject jsonObject2 = new JSONObject(data);
                                JSONObject data1 = jsonObject2.getJSONObject("data");
                                // Every banner entry must contain "id", "url" and "pic_url". A
                                // missing key throws and skips the store grid below, because both
                                // are parsed inside the same try block.
                                JSONArray banner = data1.getJSONArray("banner");
                                List<String> imglist = new ArrayList<>();
                                ArrayList<HashMap<String, String>> bannerlist = new ArrayList<>();
                                for (int i = 0; i < banner.length(); i++) {
                                    JSONObject object = banner.getJSONObject(i);
                                    String id = object.getString("id");
                                    String url = object.getString("url");
                                    String pic_url = object.getString("pic_url");
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("id", id);
                                    hashMap.put("url", url);
                                    hashMap.put("pic_url", pic_url);
                                    bannerlist.add(hashMap);
                                    // The banner shows each entry's "pic_url", not its "url".
                                    // MyLoader casts every item to String, so imglist must hold
                                    // only strings.
                                    imglist.add(pic_url);
                                }
                                //设置内置样式
                                bnWlsc.setBannerStyle(1);
                                //设置图片加载器，图片加载器在下方
                                bnWlsc.setImageLoader(new MyLoader());
                                bnWlsc.setBannerAnimation(Transformer.Default);
                                //设置轮播图片间隔时间
                                bnWlsc.setDelayTime(3000);
                                //设置是否为自动轮播
                                bnWlsc.isAutoPlay(true);
                                //设置指示器的位置
                                bnWlsc.setIndicatorGravity(6)
                                        //设置图片集合
                                        .setImages(imglist)
                                        //设置点击事件
                                        .setOnBannerListener(WuliushangchengActivity.this)
                                        //启动轮播图
                                        .start();
                                // Parsed after the banner has started. If this array is missing,
                                // the banner stays visible but the grid is never set.
                                JSONArray recommendstore = data1.getJSONArray("recommendstore");
                                List<WlscData> list = new ArrayList<>();
                                for (int i = 0; i < recommendstore.length(); i++) {
                                    JSONObject object = recommendstore.getJSONObject(i);
                                    String id = object.getString("id");
                                    String shangjianame = object.getString("shangjianame");
                                    String service_type = object.getString("service_type");
                                    String logo = object.getString("logo");
                                    String service_type_name = object.getString("service_type_name");
                                    // Each tag is turned into a string with toString(), so a
                                    // numeric tag such as 5 is stored as "5".
                                    JSONArray type = object.getJSONArray("type");
                                    WlscData wlscData = new WlscData();
                                    for(int j = 0; j < type.length(); j ++){
                                        String s = type.get(j).toString();
                                        wlscData.type.add(s);
                                    }
                                    wlscData.id = id;
                                    wlscData.shangjianame = shangjianame;
                                    wlscData.service_type = service_type;
                                    wlscData.logo = logo;
                                    wlscData.service_type_name = service_type_name;
                                    list.add(wlscData);
                                }
                                // The grid is two columns wide. Each tile binds one WlscData
                                // parsed above.
                                RecycleAdapterDome adapter = new RecycleAdapterDome(WuliushangchengActivity.this,list);
                                adapter.setHasStableIds(true);
                                rvWlsc.setAdapter(adapter);
                                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                rvWlsc.setLayoutManager(layoutManager);
                            } else {
                                Hint(msg,2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d(TAG, "response -> " + jsonObject.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideDialogin();
                        error(volleyError);
                    }
                });
                mQueue.add(jsonObjectRequest);

    }
    /*加载对话框*/
    private void dialogin(String message) {
        loadingDialog = new LoadingDialog(WuliushangchengActivity.this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    /*隐藏对话框*/
    private void hideDialogin() {
        // Skips the dismiss when no loading dialog has been created yet, which is the case on the
        // very first request.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /*提示*/
    protected void Hint(String content, int iType) {
        // Any exception raised while building or showing the hint, for example after the window is
        // gone, is printed rather than thrown.
        try {
            HintDialog hintDialog = new HintDialog(WuliushangchengActivity.this, R.style.dialog, content, iType, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 网络请求错误
     * */
    private void error(VolleyError error) {
        // Each error is logged first. After that, only the subclasses checked below produce a
        // user-facing hint.
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Checks are made in order. Volley's NoConnectionError is a NetworkError, so it gets
            // the network hint, while other errors, such as authentication failures, show nothing.
            if (error instanceof com.android.volley.TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (error instanceof com.android.volley.ServerError) {
                Hint("服务器异常", 2);
            } else if (error instanceof com.android.volley.NetworkError) {
                Hint("请检查网络", 2);
            } else if (error instanceof com.android.volley.ParseError) {
                Hint("数据格式错误", 2);
            }
        }
    }
    /**
     * Feeds banner images to Glide. Each item is cast to String, so the image list passed to
     * setImages must hold URL strings only.
     */
    private class MyLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Lists one picker level. arrmylist is replaced wholesale by sCityList, and each row holds an
     * "id" and a "name".
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public ArrayList<HashMap<String, String>> arrmylist;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row data. Row data is read directly from
            // arrmylist.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text and click listener are rebound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            tv_lv_dialog_name.setText(arrmylist.get(position).get("name"));
            // A new listener is set on every bind, so it always captures the row's current
            // position.
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped name is appended to the target field with no separator. Province,
                    // city and district therefore end up joined as one string.
                    if (type == 1) {
                        tvWlscEmit.setText(tvWlscEmit.getText().toString() +
                                arrmylist.get(position).get("name"));
                    } else {
                        tvWlscGoal.setText(tvWlscGoal.getText().toString() +
                                arrmylist.get(position).get("name"));
                    }
                    // A tap at level 1 records the province, reveals the city tab and requests
                    // level "2" (iType + 1) for the tapped id.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                        sheng = arrmylist.get(position).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid, (iType + 1) + "");
                    } else if (iType == 2) {
                        // At levels 2 and 3 the name is also appended to sCitylist with a "-"
                        // separator.
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(arrmylist.get(position).get("name"));
                        shi = arrmylist.get(position).get("name");
                        tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid, (iType + 1) + "");
                    } else if (iType == 3) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        tv_ssq_qu.setText(arrmylist.get(position).get("name"));
                        qu = arrmylist.get(position).get("name");
                        tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                        tv_ssq_qu_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialog.dismiss();
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Binds the recommended stores into grid tiles. Each tile shows a logo, a name and a service
     * type, plus a nested grid of that store's type tags.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
            private View inflater;
            private Context context;
            private List<WlscData> list;
            class MyViewHolder extends RecyclerView.ViewHolder {
                LinearLayout ll_wlsc_item;
                ImageView iv_wlsc_logo_item;
                TextView tv_wlsc_name_item,tv_wlsc_service_type_item;
                RecyclerView rv_wlsc_type_item;
                public MyViewHolder(View view) {
                    super(view);
                    ll_wlsc_item = (LinearLayout)view.findViewById(R.id.ll_wlsc_item);
                    iv_wlsc_logo_item = (ImageView) view.findViewById(R.id.iv_wlsc_logo_item);
                    tv_wlsc_name_item = (TextView) view.findViewById(R.id.tv_wlsc_name_item);                        tv_wlsc_service_type_item = (TextView) view.findViewById(R.id.tv_wlsc_service_type_item);
                    rv_wlsc_type_item = (RecyclerView) view.findViewById(R.id.rv_wlsc_type_item);
                }
            }
            public RecycleAdapterDome(Context context, List<WlscData> list) {
                this.context = context;
                this.list = list;
            }
            @Override
            public RecycleAdapterDome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Inflated against the parent with attachToRoot false, so the row's layout
                    // params are kept.
                    inflater = LayoutInflater.from(context).inflate(R.layout.wlsc_x_item, parent, false);
                    return new RecycleAdapterDome.MyViewHolder(inflater);
            }
            @Override
            public void onBindViewHolder(RecycleAdapterDome.MyViewHolder holder, final int position) {
                // A grey color fills the logo slot while the image loads and also when the load
                // fails.
                Glide.with(WuliushangchengActivity.this).load(list.get(position).logo)
                        .asBitmap()
                        .placeholder(R.color.hui999999)
                        .error(R.color.hui999999)
                        .dontAnimate()
                        .into(holder.iv_wlsc_logo_item);
                holder.tv_wlsc_name_item.setText(list.get(position).shangjianame);
                holder.tv_wlsc_service_type_item.setText(list.get(position).service_type_name);
                // Tapping a tile opens the store screen with its "id" and "shangjianame" as
                // extras.
                holder.ll_wlsc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WuliushangchengActivity.this,WldpActivity.class);
                        intent.putExtra("id",list.get(position).id);
                        intent.putExtra("shangjianame",list.get(position).shangjianame);
                        startActivity(intent);
                    }
                });
                // Each bind creates a new tag adapter and a three-column layout for the nested
                // list.
                ArrayList<String> arrayList =  list.get(position).type;
                RecycleAdapterDome_Type adapter = new RecycleAdapterDome_Type(WuliushangchengActivity.this,arrayList);
                adapter.setHasStableIds(true);
                holder.rv_wlsc_type_item.setAdapter(adapter);
                StaggeredGridLayoutManager layoutManager0 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                holder.rv_wlsc_type_item.setLayoutManager(layoutManager0);
        }
            /*
             * 元素的个数
             * */
            @Override
            public int getItemCount() {
                return list.size() ;
            }

            /**
             * Returning the position gives every row its own view type, so holders are not reused
             * between different positions.
             */
            @Override
            public int getItemViewType(int position) {
                return position;
            }
    }
    /**
     * Shows one store's tag strings, one text item per tag.
     */
    public class RecycleAdapterDome_Type extends RecyclerView.Adapter<RecycleAdapterDome_Type.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<String> arrayList;
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_wlsc_type_item;
            public MyViewHolder(View view) {
                super(view);
                tv_wlsc_type_item = (TextView) view.findViewById(R.id.tv_wlsc_type_item);
            }
        }
        public RecycleAdapterDome_Type(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }
        @Override
        public RecycleAdapterDome_Type.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.wlsc_type_item, parent, false);
            return new RecycleAdapterDome_Type.MyViewHolder(inflater);
        }
        @Override
        public void onBindViewHolder(RecycleAdapterDome_Type.MyViewHolder holder, final int position) {
            // Binds the tag string at this position.
            holder.tv_wlsc_type_item.setText(arrayList.get(position));
        }
        /*
         * 元素的个数
         * */
        @Override
        public int getItemCount() {
            return arrayList.size() ;
        }

        @Override
        public int getItemViewType(int position) {
            // As in the outer adapter, each position is its own view type.
            return position;
        }
    }
}
