/*
 * Loads the signed-in user's profile summary from the server into a pull-to-refresh screen and
 * sends taps on its entries to other activities. onViewCreated reads user_id from the default
 * SharedPreferences, installs the refresh listener and marks the view as created.
 * setUserVisibleHint marks it visible, and a load starts only once both flags are true. sZhongxin
 * posts a JSON body through a Volley queue that is created once and reused, with a loading dialog
 * shown while it runs. A reply whose code is above zero fills the views, caches nickname and logo
 * back into preferences and shows or hides llGrzxXxgl by account type; a failed request shows a
 * hint dialog. Requests carry TAG, so onDestroyView can cancel them before the views go away.
 */
package com.example.lianka.fragment;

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
import com.example.lianka.CircleImageView;
import com.example.lianka.R;
import com.example.lianka.activity.DpgzActivity;
import com.example.lianka.activity.FenxiangActivity;
import com.example.lianka.activity.LljlActivity;
import com.example.lianka.activity.YhjActivity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.shezhi_activity.ShezhiActivity;
import com.example.lianka.utils.NullTranslator;
import com.example.lianka.wddd_activity.WdddActivity;
import com.example.lianka.wdqb_activity.WdqbActivity;
import com.example.lianka.xxgl_activity.XxglActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心Fragment
 */
public class GerenzhongxinFragment extends Fragment {
    /**
     * Set in onViewCreated and used again inside the success callback to cache nickname and logo,
     * so a load must not run before onViewCreated.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Serves as the log tag and as the Volley request tag; onDestroyView cancels by this tag, so
     * every request added here must carry it.
     */
    private static final String TAG = GerenzhongxinFragment.class.getSimpleName();
    /**
     * Holds only the most recent loading dialog; sZhongxin dismisses it before creating a new one,
     * so two overlapping loads leave one dialog on screen.
     */
    LoadingDialog loadingDialog;
    /**
     * Read once per view creation; if no id is stored it is the empty string and is sent as is in
     * the request body.
     */
    private String sUser_Id;
    /**
     * Created on the first load and reused by later loads. Stopped in onDestroy.
     */
    private RequestQueue queue;


    @BindView(R.id.civ_grzx_logo)
    CircleImageView civGrzxLogo;
    @BindView(R.id.tv_grzx_nickname)
    TextView tvGrzxNickname;
    @BindView(R.id.iv_grzx_shezhi)
    ImageView ivGrzxShezhi;
    @BindView(R.id.tv_grzx_jf)
    TextView tvGrzxJf;
    @BindView(R.id.tv_grzx_sc)
    TextView tvGrzxSc;
    @BindView(R.id.ll_grzx_sc)
    LinearLayout llGrzxSc;
    @BindView(R.id.tv_grzx_gz)
    TextView tvGrzxGz;
    @BindView(R.id.ll_grzx_gz)
    LinearLayout llGrzxGz;
    @BindView(R.id.tv_grzx_ll)
    TextView tvGrzxLl;
    @BindView(R.id.ll_grzx_ll)
    LinearLayout llGrzxLl;
    @BindView(R.id.tv_grzx_wddd_ckgd)
    TextView tvGrzxWdddCkgd;
    @BindView(R.id.ll_grzx_wddd_dfk)
    LinearLayout llGrzxWdddDfk;
    @BindView(R.id.ll_grzx_wddd_dfh)
    LinearLayout llGrzxWdddDfh;
    @BindView(R.id.ll_grzx_wddd_dsh)
    LinearLayout llGrzxWdddDsh;
    @BindView(R.id.ll_grzx_wddd_dpj)
    LinearLayout llGrzxWdddDpj;
    @BindView(R.id.ll_grzx_wdqb)
    LinearLayout llGrzxWdqb;
    @BindView(R.id.ll_grzx_yhj)
    LinearLayout llGrzxYhj;
    @BindView(R.id.ll_grzx_fx)
    LinearLayout llGrzxFx;
    @BindView(R.id.ll_grzx_xxgl)
    LinearLayout llGrzxXxgl;
    /**
     * Bound by ButterKnife; smartRefresh attaches its listener, and both response callbacks end
     * its refresh animation.
     */
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    //判断界面是否可见
    private boolean isUIVisible;
    //判断界面已经被创建
    private boolean isViewCreated;


    /**
     * The framework re-creates fragments through this no-argument constructor, so arguments must
     * travel in the Bundle set by newInstance.
     */
    public GerenzhongxinFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GerenzhongxinFragment.
     */
    public static GerenzhongxinFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle instead of fields so they survive the fragment being
        // re-created.
        GerenzhongxinFragment fragment = new GerenzhongxinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gerenzhongxin, container, false);
        // Assigns every @BindView field and wires the @OnClick handler; all later view access
        // depends on this running first.
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pref= PreferenceManager.getDefaultSharedPreferences(getActivity());
        sUser_Id = pref.getString("user_id","");
        // Must come after binding, because srlControl is null until ButterKnife has set it.
        smartRefresh();
        // The flag is set before lazyLoad so an earlier visibility hint is honoured. For example,
        // setUserVisibleHint(true) arrives first, sees isViewCreated false and loads nothing; this
        // call then finds both flags true and loads.
        isViewCreated=true;
    lazyLoad();
    }

    @Override
    public void onDestroyView() {
        // Cancelled Volley requests do not deliver their callbacks, so a reply cannot touch views
        // or dialogs after the view is gone.
        if (queue != null) {
            queue.cancelAll(TAG);
        }
        // Dismisses the loading dialog while its window still exists.
        hideDialogin();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (queue != null) {
            // Stopping the queue and nulling it means a later sZhongxin on a re-created view
            // builds a fresh queue.
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.civ_grzx_logo, R.id.tv_grzx_wddd_ckgd, R.id.ll_grzx_wddd_dfk, R.id.ll_grzx_wddd_dfh, R.id.ll_grzx_wddd_dsh,
            R.id.ll_grzx_wddd_dpj, R.id.ll_grzx_wdqb, R.id.ll_grzx_sc,R.id.ll_grzx_gz,
            R.id.ll_grzx_ll, R.id.ll_grzx_yhj, R.id.ll_grzx_fx, R.id.ll_grzx_xxgl, R.id.iv_grzx_shezhi})
    public void onViewClicked(View view) {
        Intent it = null;
        // civ_grzx_logo is listed in @OnClick but has no case here, so its taps reach default and
        // do nothing.
        switch (view.getId()) {
            case R.id.tv_grzx_wddd_ckgd:
                // The position is passed through the static WdddActivity.iPosition, not an Intent
                // extra, so it is assigned before each start: 0 for tv_grzx_wddd_ckgd and 1 to 4
                // for the four ll_grzx_wddd_* entries.
                WdddActivity.iPosition = 0;
                it = new Intent(getActivity(), WdddActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_wddd_dfk:
                WdddActivity.iPosition = 1;
                it = new Intent(getActivity(), WdddActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_wddd_dfh:
                WdddActivity.iPosition = 2;
                it = new Intent(getActivity(), WdddActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_wddd_dsh:
                WdddActivity.iPosition = 3;
                it = new Intent(getActivity(), WdddActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_wddd_dpj:
                WdddActivity.iPosition = 4;
                it = new Intent(getActivity(), WdddActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_wdqb:
                it = new Intent(getActivity(), WdqbActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_sc:
                it = new Intent(getActivity(), LljlActivity.class);
                // LljlActivity serves two entries here; only this "hint" extra tells them apart.
                it.putExtra("hint","商品收藏");
                startActivity(it);
                break;
            case R.id.ll_grzx_gz:
                it = new Intent(getActivity(), DpgzActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_ll:
                it = new Intent(getActivity(), LljlActivity.class);
                it.putExtra("hint","浏览记录");
                startActivity(it);
                break;
            case R.id.ll_grzx_fx:
                it = new Intent(getActivity(), FenxiangActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_yhj:
                it = new Intent(getActivity(), YhjActivity.class);
                startActivity(it);
                break;
            case R.id.ll_grzx_xxgl:
                it = new Intent(getActivity(), XxglActivity.class);
                startActivity(it);
                break;
            case R.id.iv_grzx_shezhi:
                it = new Intent(getActivity(), ShezhiActivity.class);
                startActivity(it);
                break;
            default:

                break;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before onCreateView; the flag is kept so lazyLoad can run later
        // from onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        // Each change to visible triggers a new load, so switching back to this page refetches the
        // data.
        if (isVisibleToUser) {
            isUIVisible=true;
            lazyLoad();
        }else{
            isUIVisible=false;
        }
    }

    // 界面已创建且可见时加载数据
    private void lazyLoad(){
        // Both conditions are needed: the views must exist to be filled, and the page must be
        // shown to the user.
        if(isViewCreated&&isUIVisible){
            sZhongxin();
        }
    }

    public void smartRefresh(){
        // A pull gesture runs the same load as lazyLoad; the callbacks call finishRefresh to end
        // the spinner.
        srlControl.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            srlControl.setEnableRefresh(true);//启用刷新
            sZhongxin();
        });
    }
    //获取个人中心信息数据
    private void sZhongxin() {
        // Dismissing first and then showing a new dialog keeps one dialog even when a pull refresh
        // starts during a visibility load.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sZhongxin;
        // The request queue is created on the first load and reused afterwards.
        if (queue == null) {
            // Needs an attached activity for its context; the same queue serves all later loads
            // until onDestroy.
            queue = Volley.newRequestQueue(getActivity());
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("type", "1");
        // The body sent is {"user_id": sUser_Id, "type": "1"}.
        JSONObject jsonObject = new JSONObject(map);

        // 构造JsonObject对象(请求方法，请求URL，传入参数，成功回调，失败回调)
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Called on every reply, including loads started by visibility where no
                        // refresh is running.
                        srlControl.finishRefresh();
                        hideDialogin();
                        String strR = response.toString();
                        System.out.println(strR);//打印返回值
                        try {
                            JSONObject jsonR = new JSONObject(strR);

                            // getString and getInt throw JSONException when a key is missing, and
                            // the catch below leaves the screen as it was.
                            String msg = jsonR.getString("msg");
                            int code = jsonR.getInt("code");
                            // Only a code above zero counts as success; zero or a negative code
                            // updates nothing and shows no message.
                            if (code > 0) {
                                JSONObject jsonD = new JSONObject(strR);
                                // Each field is applied as soon as it is read, so a missing key
                                // stops part way. For example, a data object without "liulan"
                                // still sets logo, nickname, points, favourites and follows, but
                                // skips the preference write and the visibility switch.
                                JSONObject jsonDat = jsonD.getJSONObject("data");

                                String logo = jsonDat.getString("logo");
                                // Glide loads the logo URL as a bitmap into the circular view;
                                // dontAnimate avoids a fade transition.
                                Glide.with(getActivity())
                                        .load(logo)
                                        .asBitmap()
                                        .dontAnimate()
                                        .into(civGrzxLogo);

                                String nickname = jsonDat.getString("nickname");
                                tvGrzxNickname.setText(nickname);

                                String jifen = jsonDat.getString("jifen");
                                tvGrzxJf.setText(jifen);

                                String shoucang = jsonDat.getString("shoucang");
                                tvGrzxSc.setText(shoucang);

                                String guanzhu = jsonDat.getString("guanzhu");
                                tvGrzxGz.setText(guanzhu);

                                String liulan = jsonDat.getString("liulan");
                                tvGrzxLl.setText(liulan);

                                // These four keys must be present even though the screen does not
                                // show them, or the exception skips the caching and visibility
                                // steps below.
                                String daifu = jsonDat.getString("daifu");
                                String daifa = jsonDat.getString("daifa");
                                String daishou = jsonDat.getString("daishou");
                                String pingjia = jsonDat.getString("pingjia");

                                String type = jsonDat.getString("type");

                                // apply writes asynchronously; other screens read nickname and
                                // logo from the default preferences.
                                editor=pref.edit();
                                editor.putString("nickname",nickname);
                                editor.putString("logo",logo);
                                editor.apply();

                                // The comparison is exact. For example, "4" or "6" shows the
                                // entry, while "1" or " 4" hides it.
                                if (type.equals("4") || type.equals("6")) {
                                    llGrzxXxgl.setVisibility(View.VISIBLE);
                                } else {
                                    llGrzxXxgl.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path also ends the refresh and the dialog, so neither stays on screen
                // after a failure.
                srlControl.finishRefresh();
                hideDialogin();
                error(error);
            }
        });

        // 加入请求队列
        jor.setTag(TAG);
        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        queue.add(jor);
    }

    private void dialogin(String sHit) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, sHit, 3);
        loadingDialog.show();

    }

    private void hideDialogin() {
        // Dismisses without clearing the field, so later calls may dismiss the same dialog again.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception from building or showing the hint dialog is printed and swallowed, so a failed
     * hint does not crash the callback.
     */
    protected void Hint(String hint, int code) {
        try {
            HintDialog hintDialog = new HintDialog(getActivity(), R.style.dialog, hint,
                    code,
                    true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //    连接失败error()
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            //提示错误信息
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
