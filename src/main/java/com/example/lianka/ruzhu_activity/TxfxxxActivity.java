/*
 * Collects a sign-up form (service regions, brands, a picked address, a detail line, a contact
 * phone, an SMS code and agreement consent) and posts it as one JSON request. Address and region
 * values come from a bottom-sheet picker. sCityList fetches one level at a time, and MyAdapter
 * appends each tapped name to the target text and requests the next level. The shared fields
 * iType, iDz_type and quyu_position tell each step which level is loaded and whether the address
 * field or a region row is being filled. Brands come from XzfxppActivity's static list, and every
 * request goes through one lazily built Volley queue that onDestroy stops.
 */
package com.example.lianka.ruzhu_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.example.lianka.Api;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxfxxxActivity extends AppCompatActivity {
    private static final String TAG = TxfxxxActivity.class.getSimpleName();
    @BindView(R.id.iv_tjfxxx_back)
    ImageView ivTjfxxxBack;
    @BindView(R.id.tv_tjfxxx_rzxy)
    TextView tvTjfxxxRzxy;
    @BindView(R.id.cb_tjfxxx)
    CheckBox cbTjfxxx;
    @BindView(R.id.tv_tjfxxx_address)
    TextView tvTjfxxxAddress;
    @BindView(R.id.et_tjfxxx_detail)
    EditText etTjfxxxDetail;
    @BindView(R.id.tv_tjfxxx_lianxiphone)
    TextView tvTjfxxxLianxiphone;
    @BindView(R.id.et_tjfxxx_code)
    EditText etTjfxxxCode;
    @BindView(R.id.tv_tjfxxx_code)
    TextView tvTjfxxxCode;
    @BindView(R.id.tv_tjfxxx_save)
    TextView tvTjfxxxSave;
    @BindView(R.id.tv_tjfxxx_tjsh)
    TextView tvTjfxxxTjsh;
    @BindView(R.id.rv_tjfxxx_quyu)
    RecyclerView rvTjfxxxQuyu;
    @BindView(R.id.tv_tjfxxx_pingpai)
    TextView tvTjfxxxPingpai;
    /**
     * Sixty-second countdown that locks the code button after a send; created once in onCreate and
     * cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Picker sheet, rebuilt by every show() call. Each new pick replaces this Dialog and the views
     * held in inflate, lv_dialog and the ssq fields.
     */
    private Dialog dialog;
    private View inflate;
    ListView lv_dialog;
    LoadingDialog loadingDialog;
    /**
     * Picker level already loaded: 0 before the first response, then 1, 2 and 3 as each level's
     * list arrives. Taps read it to decide whether to fetch the next level or finish the pick.
     */
    private int iType = 0;
    private String itemid = "";
    private String sCitylist = "";
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    /**
     * Text of the address field or region row saved before a pick starts; the close icon writes it
     * back.
     */
    private String sDz = "";
    private String sType = "1";//1是保存草稿，2是提交申请
    /**
     * Region rows shared with recycleAdapterDome. An empty string marks the placeholder row the
     * user taps to add a region.
     */
    ArrayList<String> mylist = new ArrayList<>();
    RecycleAdapterDome recycleAdapterDome;

    private SharedPreferences pref;
    private String sUser_Id;

    LinearLayout ll_ssq_sheng;
    LinearLayout ll_ssq_shi;
    LinearLayout ll_ssq_qu;
    TextView tv_ssq_sheng;
    TextView tv_ssq_shi;
    TextView tv_ssq_qu;
    TextView tv_ssq_sheng_xhx;
    TextView tv_ssq_shi_xhx;
    TextView tv_ssq_qu_xhx;
    /**
     * Target of the picker: 1 writes into the address field, 2 into the region row at
     * quyu_position.
     */
    private int iDz_type=1;
    private int quyu_position=0;
    /**
     * Filled from the launching Intent's "id" extra and sent as "fid"; it is null when the extra
     * is absent.
     */
    private String sFid="";
    /**
     * Becomes "1" once the brand picker has been opened, so onResume only rebuilds the brand text
     * after that.
     */
    private String sPingpai_IS="0";
    private RequestQueue mQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and later, the layout draws behind the status bar with dark icons on a white
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_txfxxx);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // user_id and mobile come from the default shared preferences, with "" when missing. The
        // mobile pre-fills the contact phone field.
        sUser_Id = pref.getString("user_id", "");
        sFid=getIntent().getStringExtra("id");
        tvTjfxxxLianxiphone.setText(pref.getString("mobile",""));
        // 60000 ms in total with a 1000 ms tick, so the code button counts down for about a
        // minute.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        // Seeds one placeholder so the region list shows a prompt row before anything is picked.
        mylist.add("");
        quyu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the brand text from the ticked entries each time the screen resumes after the
        // picker was opened. For example, {A, cb 1}, {B, cb 0} and {C, cb 1} give "A;C", and no
        // ticks give "".
        if(sPingpai_IS.equals("1")){
            String name="";
            for(int i=0;i<XzfxppActivity.mylist.size();i++){
                if(XzfxppActivity.mylist.get(i).get("cb").equals("1")){
                    if(name.equals("")){
                        name=XzfxppActivity.mylist.get(i).get("name");
                    }else{
                        name=name+";"+XzfxppActivity.mylist.get(i).get("name");
                    }
                }
            }
            tvTjfxxxPingpai.setText(name);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from writing to views after the screen is gone.
        // Clearing mQueue after stopping it means a later getQueue builds a fresh queue.
        time.cancel();
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the queue on first use from the application context and reuses it for every later
     * request.
     */
    private RequestQueue getQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mQueue;
    }

    private void quyu(){
        // The adapter keeps the same list object as mylist, so rows changed through
        // recycleAdapterDome.arrlist are the activity's rows. A one-column vertical staggered grid
        // lays them out as a plain list.
        recycleAdapterDome = new RecycleAdapterDome(this, mylist);
        recycleAdapterDome.setHasStableIds(true);
        rvTjfxxxQuyu.setAdapter(recycleAdapterDome);
        StaggeredGridLayoutManager staggeredlayoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvTjfxxxQuyu.setLayoutManager(staggeredlayoutmanager);
    }

    @OnClick({R.id.iv_tjfxxx_back, R.id.tv_tjfxxx_rzxy, R.id.tv_tjfxxx_address, R.id.tv_tjfxxx_code, R.id.tv_tjfxxx_save, R.id.tv_tjfxxx_tjsh,R.id.tv_tjfxxx_pingpai})
    public void onViewClicked(View view) {
        // Read once for every branch; only the code branch uses it.
        String sPhone=tvTjfxxxLianxiphone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_tjfxxx_back:
                finish();
                break;
            case R.id.tv_tjfxxx_rzxy://入驻协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("link","http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_tjfxxx_pingpai:
                sPingpai_IS="1";
                startActivity(new Intent(this, XzfxppActivity.class));
                break;
            // show() builds the sheet, but the sheet only appears once the first level returns
            // items. The current text is saved and the field cleared because each tapped name is
            // appended to it. iType resets so the first response moves it to 1.
            case R.id.tv_tjfxxx_address:
                iDz_type=1;
                show();
                sDz=tvTjfxxxAddress.getText().toString();
                iType = 0;
                tvTjfxxxAddress.setText("");
                dialogin("");
                sCityList("0", "1");
                break;
            case R.id.tv_tjfxxx_code:
                // An empty phone field blocks the send with a hint.
                if(sPhone.equals("")){
                    Hint("请输入手机号！", 1);
                }else{
                    // The timer starts before the request, so the button stays locked for the
                    // countdown whether or not the send succeeds.
                    time.start();
                    sSendsms(sPhone,"8");
                }
                break;
            case R.id.tv_tjfxxx_save://保存草稿
                sType = "1";
                sShangjiaenter_fenxiaoshang();
                break;
            case R.id.tv_tjfxxx_tjsh://提交申请
                sType = "2";
                sShangjiaenter_fenxiaoshang();
                break;
        }
    }

    /**
     * Joins the region rows and the ticked brand ids, then checks the fields in a fixed order and
     * hints at the first failure only; the request goes out only when every check passes.
     * Placeholder rows are skipped, so rows "P1", "" and "P2" give "P1;P2".
     */
    private void sShangjiaenter_fenxiaoshang(){
        String sAddress=tvTjfxxxAddress.getText().toString();
        String sDetail=etTjfxxxDetail.getText().toString();
        String sPhone=tvTjfxxxLianxiphone.getText().toString();
        String sCode=etTjfxxxCode.getText().toString();
        String quyu="";
        for(int i=0;i<recycleAdapterDome .arrlist.size();i++){
            if(recycleAdapterDome.arrlist.get(i).equals("")){

            }else{
                if(quyu.equals("")){
                    quyu=recycleAdapterDome.arrlist.get(i);
                }else{
                    quyu=quyu+";"+recycleAdapterDome.arrlist.get(i);
                }
            }
        }

        String pingpai="";
        // The ids of the ticked brands; the list is null until the brand picker has been opened.
        for(int i=0;XzfxppActivity.mylist!=null&&i<XzfxppActivity.mylist.size();i++){
            if(XzfxppActivity.mylist.get(i).get("cb").equals("1")){
                if(pingpai.equals("")){
                    pingpai=XzfxppActivity.mylist.get(i).get("id");
                }else{
                    pingpai=pingpai+";"+XzfxppActivity.mylist.get(i).get("id");
                }
            }
        }


        // Order of checks: region, brand, address, detail, phone, code, then the agreement box.
        if(quyu.equals("")){
            Hint("请选择开通区域!",2);
        }else if(pingpai.equals("")){
            Hint("请选择分销品牌!",2);
        }else  if(sAddress.equals("")){
            Hint("请选择所在地区!",2);
        }else  if(sDetail.equals("")){
            Hint("请输入详细地址!",2);
        }else if(sPhone.equals("")){
            Hint("请输输入手机号!",2);
        }else if(sCode.equals("")){
            Hint("请输入验证码!",2);
        }else if(!cbTjfxxx.isChecked()){
            Hint("请同意奁卡入驻协议！",1);
        }else{
            sShangjiaenter_fenxiaoshang(quyu,pingpai,sAddress,sDetail,sPhone,sCode);
        }
    }
    /**
     * Posts all fields as a JSON body. When code > 0, a draft (sType "1") closes the screen, while
     * a submission opens DdshActivity and leaves this screen underneath. Otherwise the server's
     * msg is shown.
     */
    private void sShangjiaenter_fenxiaoshang(String sQuyu,String sPingpai,String sAddress,String sDetail,String sPhone,String sCode) {
        // dialogin replaces the stored loading dialog each time, so any dialog still stored is
        // closed first to avoid leaving one open.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sShangjiaenter_fenxiaoshang;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);//用户标识
        params.put("quyu",sQuyu);
        params.put("pingpai",sPingpai);
        params.put("address",sAddress);
        params.put("detail",sDetail);
        params.put("lianxiphone",sPhone);
        params.put("code",sCode);
        params.put("fid",sFid);
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String s = response.toString();
                System.out.println(s);
                try {
                    ArrayList<Map<String, String>> mylist = new ArrayList<>();
                    JSONObject json = new JSONObject(s);
                    String str_msg = json.getString("msg");
                    // A positive code means success. A missing msg or code throws JSONException,
                    // which is only printed, so the user sees no hint.
                    if (json.getInt("code") > 0) {
                        if(sType.equals("1")){
                            finish();
                        }else{
                            startActivity(new Intent(TxfxxxActivity.this,DdshActivity.class));
                        }
                    } else {
                        Hint(str_msg, 2);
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
        queue.add(jsonObjectRequest);
    }
    /**
     * Asks the server to text a code to sMobile, passing sState through unchanged. On success the
     * server's msg is shown with hint type 3, and on failure with type 2.
     */
    private void sSendsms(String sMobile,String sState) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sSendsms;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", sMobile);
        params.put("state",sState);//类型
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String s = response.toString();
                System.out.println(s);
                try {
                    JSONObject json = new JSONObject(s);
                    String str_msg = json.getString("msg");
                    if (json.getInt("code") > 0) {
                        String data= json.getString("data");
                        Hint(str_msg, 3);
                    } else {
                        Hint(str_msg, 2);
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
        queue.add(jsonObjectRequest);
    }

    /**
     * Builds, but does not show, the picker sheet: pinned to the bottom, as wide as the display,
     * and not cancelled by touches outside it. sCityList shows it once a level has items.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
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

        iv_shdz_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon restores the saved text to whichever target was being filled,
                // undoing any partial pick.
                if(iDz_type==1){
                    tvTjfxxxAddress.setText(sDz);
                }else if(iDz_type==2){
                    recycleAdapterDome.arrlist.set(quyu_position,sDz);
                }
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的宽高
        Display defaultDisplay = TxfxxxActivity.this.getWindowManager().getDefaultDisplay();
        //获得窗口属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //窗口的宽度充满全屏
        lp.width = defaultDisplay.getWidth();
        //后设置窗口属性
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Fetches one picker level, with city as the parent id ("0" for the top) and level as "1" to
     * "3". Each response fills a new MyAdapter with id and name maps and advances iType by one.
     */
    private void sCityList(String city, String level) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue queue = getQueue();
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("level", level);
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String s = response.toString();
                System.out.println(s);
                try {
                    ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
                    MyAdapter adapter = new MyAdapter(TxfxxxActivity.this);
                    JSONObject json = new JSONObject(s);
                    String str_msg = json.getString("msg");
                    if (json.getInt("code") > 0) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            String id = obj.getString("id");
                            String name = obj.getString("name");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("name", name);
                            mylist.add(map);
                        }
                    } else {
                        // A failing code leaves the list empty, so it also ends the pick through
                        // the empty-level branch below.
                        Hint(str_msg, 2);
                    }
                    // The adapter is set even when the list is empty, so the sheet never keeps a
                    // stale level.
                    adapter.arrmylist = mylist;
                    lv_dialog.setAdapter(adapter);
                    // For example, the level "1" response moves 0 to 1. A province tap requests
                    // level "2", whose response moves 1 to 2, and a city tap requests "3", moving
                    // 2 to 3. A value already at 3 stays there.
                    if (iType == 0) {
                        iType = 1;
                    } else if (iType == 1) {
                        iType = 2;
                    } else if (iType == 2) {
                        iType = 3;
                    }
                    // An empty level ends the picker without a dialog. For a region row, a new
                    // empty placeholder row is still appended unless one already exists.
                    if (mylist.size() > 0) {
                        dialog.show();
                    }else{
                        dialog.dismiss();
                        if(iDz_type==2){
                            if(!recycleAdapterDome.arrlist.contains("")){
                                recycleAdapterDome.arrlist.add("");
                            }
                            recycleAdapterDome.notifyDataSetChanged();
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
                hideDialogin();
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * List adapter for one picker level; sCityList creates a fresh instance per response and
     * assigns arrmylist directly.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        public ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position rather than the row's map or server
            // id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            tv_lv_dialog_name.setText(arrmylist.get(position).get("name"));
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iDz_type==1) {
                        // Names are appended with no separator, so a province, city and district
                        // end up run together in one string.
                        tvTjfxxxAddress.setText(tvTjfxxxAddress.getText().toString() + arrmylist.get(position).get("name"));
                    }else if(iDz_type==2){
                        recycleAdapterDome.arrlist.set(quyu_position,recycleAdapterDome.arrlist.get(quyu_position) + arrmylist.get(position).get("name"));
                    }
                    // iType is the level currently shown, so a tap on level 1 requests level "2"
                    // with the tapped row's id as parent.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                        sheng = arrmylist.get(position).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        // This new request hides the loading dialog opened just above and shows
                        // its own.
                        sCityList(itemid, String.valueOf(iType + 1));
                    } else if (iType == 2) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(arrmylist.get(position).get("name"));
                        shi = arrmylist.get(position).get("name");
                        tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid, String.valueOf(iType + 1));
                    } else if (iType == 3) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        tv_ssq_qu.setText(arrmylist.get(position).get("name"));
                        qu = arrmylist.get(position).get("name");
                        tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                        tv_ssq_qu_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        // The third level finishes the pick. For region rows, a new empty
                        // placeholder row is added, if none exists, so another region can be chosen.
                        dialog.dismiss();
                        if(iDz_type==2){
                            if(!recycleAdapterDome.arrlist.contains("")){
                                recycleAdapterDome.arrlist.add("");
                            }
                            recycleAdapterDome.notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Creates a new loading dialog on every call and keeps only the latest in loadingDialog, which
     * is why callers hide before showing. str and 3 go to LoadingDialog unchanged.
     */
    private void dialogin(final String str) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, str, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only the dialog that dialogin stored last.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception from building or showing the hint is printed rather than thrown, so a failed
     * hint cannot break a response callback.
     */
    protected void Hint(String title, int type) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, title, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps Volley's timeout, server, network and parse error subclasses to user hints; any other
     * error is only logged.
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
            } else {
                Log.e(TAG, error.getMessage(), error);
            }
        }
    }

    /**
     * Locks the code button while counting down and unlocks it with retry text when the time runs
     * out.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvTjfxxxCode.setText("重新获取验证码");
            tvTjfxxxCode.setClickable(true);
            tvTjfxxxCode.setBackgroundResource(R.drawable.bj_theme_10);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvTjfxxxCode.setBackgroundResource(R.drawable.bj_theme_10);
            tvTjfxxxCode.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows as 42.
            tvTjfxxxCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    /**
     * Adapter for the region rows. A tap on a row reopens the picker for that row, and the delete
     * icon removes it.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

        private Context context;
        private ArrayList<String> arrlist;
        private View inflater;

        public RecycleAdapterDome(Context context, ArrayList<String> mlist) {
            this.context = context;
            this.arrlist = mlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater= LayoutInflater.from(context).inflate(R.layout.ktqy_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A placeholder row shows the grey prompt text and hides the delete icon, so the
            // placeholder cannot be removed.
            if(arrlist.get(position).equals("")){
                holder.tv_ktqy_item_name.setText("请选择所在地区");
                holder.tv_ktqy_item_name.setTextColor(holder.tv_ktqy_item_name.getResources().getColor(R.color.huid1d1d1));
                holder.iv_ktqy_item_delete.setVisibility(View.GONE);
            }else{
                holder.tv_ktqy_item_name.setText(arrlist.get(position));
                holder.tv_ktqy_item_name.setTextColor(holder.tv_ktqy_item_name.getResources().getColor(R.color.hui333333));
                holder.iv_ktqy_item_delete.setVisibility(View.VISIBLE);
            }
            // The position is captured at bind time. Because deletion calls notifyDataSetChanged,
            // every row is rebound and its listeners get current positions.
            holder.iv_ktqy_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrlist.remove(position);
                    RecycleAdapterDome.this.notifyDataSetChanged();
                }
            });
            holder.tv_ktqy_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Points the picker at this row and restarts it from the top level, just as
                    // the address field does.
                    quyu_position=position;
                    iDz_type=2;
                    show();
                    // The walk appends to the row, so its text is kept for the close icon and cleared.
                    sDz=arrlist.get(position);
                    arrlist.set(position,"");
                    iType = 0;
                    dialogin("");
                    sCityList("0", "1");
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so holders are never reused
            // across positions.
            return position;
        }
        /**
         * Caches the row's delete icon and name text from ktqy_item.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_ktqy_item_delete;
            TextView tv_ktqy_item_name;

            public MyViewHolder(View inflater) {
                super(inflater);
                iv_ktqy_item_delete= (ImageView) inflater.findViewById(R.id.iv_ktqy_item_delete);
                tv_ktqy_item_name= (TextView) inflater.findViewById(R.id.tv_ktqy_item_name);
            }
        }
    }
}
