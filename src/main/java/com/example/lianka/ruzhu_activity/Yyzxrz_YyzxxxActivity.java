/*
 * Collects an application form for an operating centre and posts it to the server: a logo image, a
 * name, one or more service areas, a description, a region address, a detailed address, a phone
 * number and an SMS code. The logo goes through camera or gallery, then the system crop screen,
 * then an upload-token request, then an UploadManager upload, and the resulting URL is kept in
 * resultUrl. A single bottom-sheet region picker serves both the address text and each area row.
 * The fields iDz_type, quyu_position, sDz and iType decide which target receives the picked names
 * and which level comes next. A chain of sCityList requests walks province, city and district.
 * Saving and submitting run the same validation and request; sType only decides what happens after
 * success.
 */
package com.example.lianka.ruzhu_activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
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
import com.example.lianka.StatusBarUtil;
import com.example.lianka.activity.H5Activity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.example.lianka.utils.Tools;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yyzxrz_YyzxxxActivity extends AppCompatActivity {
    private static final String TAG = Yyzxrz_YyzxxxActivity.class.getSimpleName();

    /**
     * Request codes that onActivityResult switches on. REQUEST_PERMISSION is matched separately in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    private static final int REQUEST_PERMISSION = 100;


    @BindView(R.id.iv_yyzxrz_yyzxxx_back)
    ImageView ivYyzxrzYyzxxxBack;
    @BindView(R.id.tv_yyzxrz_yyzxxx_)
    TextView tvYyzxrzYyzxxx;
    @BindView(R.id.cb_yyzxrz_yyzxxx)
    CheckBox cbYyzxrzYyzxxx;
    @BindView(R.id.tv_yyzxrz_yyzxxx_rzxy)
    TextView tvYyzxrzYyzxxxRzxy;
    @BindView(R.id.iv_yyzxrz_yyzxxx_logo)
    ImageView ivYyzxrzYyzxxxLogo;
    @BindView(R.id.et_yyzxrz_yyzxxx_shangjianame)
    EditText etYyzxrzYyzxxxShangjianame;
    @BindView(R.id.tv_yyzxrz_yyzxxx_dian)
    TextView tvYyzxrzYyzxxxDian;
    @BindView(R.id.rv_yyzxrz_yyzxxx_quyu)
    RecyclerView rvYyzxrzYyzxxxQuyu;
    @BindView(R.id.et_yyzxrz_yyzxxx_shangjia_intro)
    EditText etYyzxrzYyzxxxShangjiaIntro;
    @BindView(R.id.tv_yyzxrz_yyzxxx_address)
    TextView tvYyzxrzYyzxxxAddress;
    @BindView(R.id.et_yyzxrz_yyzxxx_detail)
    EditText etYyzxrzYyzxxxDetail;
    @BindView(R.id.tv_yyzxrz_yyzxxx_lianxiphone)
    TextView tvYyzxrzYyzxxxLianxiphone;
    @BindView(R.id.et_yyzxrz_yyzxxx_code)
    EditText etYyzxrzYyzxxxCode;
    @BindView(R.id.tv_yyzxrz_yyzxxx_code)
    TextView tvYyzxrzYyzxxxCode;
    @BindView(R.id.tv_yyzxrz_yyzxxx_tj)
    TextView tvYyzxrzYyzxxxTj;
    @BindView(R.id.tv_yyzxrz_yyzxxx_quyu)
    TextView tvYyzxrzYyzxxxQuyu;
    @BindView(R.id.tv_yyzxrz_yyzxxx_save)
    TextView tvYyzxrzYyzxxxSave;


    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Set by checkPermissions or by the permission callback. The gallery and camera buttons open
     * their screens only while this is true.
     */
    private boolean hasPermission = false;
    private UploadManager uploadManager;
    /**
     * Drives the countdown on the send-code button. It is cancelled in onDestroy so no tick
     * touches views after the activity is gone.
     */
    private TimeCount time;
    LoadingDialog loadingDialog;
    /**
     * Public URL of the uploaded logo, built as domain + "/" + key once an upload succeeds. While
     * it is empty, submission stops at the first check.
     */
    private String resultUrl = "";


    private View inflate;
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;
    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu, tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;
    ListView lv_dialog;
    private Dialog dialog;
    /**
     * Current level of the region picker. It is reset to 0 when a pick starts and moved one step
     * on each parsed sCityList response. So 1 means the province list is showing, 2 the city list
     * and 3 the district list, and a click in the list reads it to decide what follows.
     */
    private int iType = 0;
    /**
     * Id of the last picked entry. It is sent as the parent "city" value when the next level is
     * requested.
     */
    private String itemid = "";
    /**
     * Picked city and district names are appended here with a leading "-". Nothing in this class
     * reads the value back.
     */
    private String sCitylist = "";
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    /**
     * Text of the picker's target before a pick cleared it. restoreDz writes it back when the pick
     * is abandoned.
     */
    private String sDz = "";

    /**
     * "1" means save and "2" means submit. The response handler of the submit request reads it
     * after the server answers.
     */
    private String sType = "1";
    /**
     * Content URI handed to the camera as its output. It is kept across recreation through
     * onSaveInstanceState, so onActivityResult can still pass it to the crop step.
     */
    private Uri imgUri;
    private RequestQueue mRequestQueue;

    /**
     * Output file URI of the crop screen. Its path is what gets uploaded as the logo.
     */
    private Uri mCutUri;
    private File imgFile;
    RecycleAdapterDome recycleAdapterDome;
    /**
     * Backing list of the area rows, and the same list object the adapter holds as arrlist. An
     * empty string marks a placeholder row still waiting for a pick.
     */
    ArrayList<String> mylist = new ArrayList<>();
    /**
     * Target of the region picker: 1 appends names to the address text, 2 appends them to the area
     * row at quyu_position.
     */
    private int iDz_type = 1;
    private int quyu_position = 0;
    /**
     * Id passed in through the intent extra "id". It is sent unchanged as "fid" with the
     * application.
     */
    private String sFid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0以上
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_yyzxrz_yyzxxx);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The user id and mobile number come from default shared preferences. Either falls back to
        // an empty string when it was never stored.
        sUser_Id = pref.getString("user_id", "");
        sFid = getIntent().getStringExtra("id");
        tvYyzxrzYyzxxxLianxiphone.setText(pref.getString("mobile", ""));
        // 60000 ms with a 1000 ms interval, so the code button shows a count in whole seconds for
        // one minute.
        time = new TimeCount(60000, 1000);
        // Restores the camera and crop targets after recreation. imgFile was stored as a path
        // string and is rebuilt here.
        if (savedInstanceState != null) {
            imgUri = savedInstanceState.getParcelable("imgUri");
            mCutUri = savedInstanceState.getParcelable("mCutUri");
            String imgPath = savedInstanceState.getString("imgFile");
            if (imgPath != null) {
                imgFile = new File(imgPath);
            }
        }

        // Starts the area list with one placeholder row, so the first pick has a slot to fill.
        mylist.add("");
        quyu();
    }

    //开通区域
    private void quyu() {
        // Binds the adapter to mylist itself, not a copy. Every change made through
        // recycleAdapterDome.arrlist is therefore also a change to mylist.
        recycleAdapterDome = new RecycleAdapterDome(this, mylist);
        recycleAdapterDome.setHasStableIds(true);
        rvYyzxrzYyzxxxQuyu.setAdapter(recycleAdapterDome);
        // A staggered grid with a span count of 1 in vertical orientation lays the rows out as a
        // plain vertical list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rvYyzxrzYyzxxxQuyu.setLayoutManager(gridLayoutManager);
    }

    /**
     * Creates the Volley queue lazily on first use. Every request in this class shares it, and
     * onDestroy stops it.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /** Puts back the address or area row text saved before the region pick cleared it. */
    private void restoreDz() {
        if (iDz_type == 1) {
            tvYyzxrzYyzxxxAddress.setText(sDz);
        } else if (iDz_type == 2) {
            // Only the list entry is changed here. The request error path notifies the adapter
            // right after calling this.
            recycleAdapterDome.arrlist.set(quyu_position, sDz);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
        outState.putParcelable("mCutUri", mCutUri);
        // A File is saved as its path string; onCreate turns it back into a File.
        if (imgFile != null) {
            outState.putString("imgFile", imgFile.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_yyzxrz_yyzxxx_back, R.id.tv_yyzxrz_yyzxxx_rzxy, R.id.iv_yyzxrz_yyzxxx_logo, R.id.tv_yyzxrz_yyzxxx_address, R.id.tv_yyzxrz_yyzxxx_code, R.id.tv_yyzxrz_yyzxxx_tj, R.id.tv_yyzxrz_yyzxxx_save, R.id.tv_yyzxrz_yyzxxx_quyu})
    public void onViewClicked(View view) {
        // Read for every click, but only the send-code case uses it.
        String sphone = tvYyzxrzYyzxxxLianxiphone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_yyzxrz_yyzxxx_back:
                finish();
                break;
            case R.id.tv_yyzxrz_yyzxxx_rzxy:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.iv_yyzxrz_yyzxxx_logo:
                //图像
                dialog();
                break;
            case R.id.tv_yyzxrz_yyzxxx_address:
                // Order matters here. show() builds a fresh dialog without showing it. The current
                // text is saved to sDz before it is cleared, because each picked level name is
                // appended to the text. iType is reset so the first response moves it to 1, and
                // "0" with level "1" asks for the top level. The dialog appears only once that
                // response holds entries.
                iDz_type = 1;
                show();
                sDz = tvYyzxrzYyzxxxAddress.getText().toString();
                iType = 0;
                tvYyzxrzYyzxxxAddress.setText("");
                dialogin("");
                sCityList("0", "1");
                break;
            case R.id.tv_yyzxrz_yyzxxx_code:
                //发送验证码
                if (sphone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else {
                    time.start();
                    sSendsms(sphone, "8");
                }
                break;
            case R.id.tv_yyzxrz_yyzxxx_tj:
                // sType must be set before the shared path runs, since the success handler reads
                // it later.
                sType = "2";
                sShangjiaenter_yunying();
                break;
            case R.id.tv_yyzxrz_yyzxxx_save:
                sType = "1";
                sShangjiaenter_yunying();
                break;
        }
    }

    //入驻运营中心
    private void sShangjiaenter_yunying() {
        // Validates the form and, only if every check passes, hands all values to the request
        // overload.
        String etshangjianame = etYyzxrzYyzxxxShangjianame.getText().toString();
        String dian = tvYyzxrzYyzxxxDian.getText().toString();
        String etshangjia_intro = etYyzxrzYyzxxxShangjiaIntro.getText().toString();
        String address = tvYyzxrzYyzxxxAddress.getText().toString();
        String etdetail = etYyzxrzYyzxxxDetail.getText().toString();
        String tvlianxiphone = tvYyzxrzYyzxxxLianxiphone.getText().toString();
        String etcode = etYyzxrzYyzxxxCode.getText().toString();
        String quyu = "";
        //开通区域
        for (int i = 0; i < recycleAdapterDome.arrlist.size(); i++) {
            if (!recycleAdapterDome.arrlist.get(i).equals("")) {
                if (quyu.equals("")) {
                    quyu = recycleAdapterDome.arrlist.get(i);
                } else {
                    quyu = quyu + ";" + recycleAdapterDome.arrlist.get(i);
                }
            }
        }

        // Checks run in this order and only the first failure is shown. The agreement checkbox is
        // checked last, after all text fields.
        if (resultUrl.equals("")) {
            Hint("请选择运营中心logo", 2);
        } else if (etshangjianame.equals("")) {
            Hint("请输入运营中心名称!", 2);
        } else if (quyu.equals("")) {
            Hint("请选择开通区域!", 2);
        } else if (etshangjia_intro.equals("")) {
            Hint("请输入店铺描述!", 2);
        } else if (address.equals("")) {
            Hint("请选择所在地区!", 2);
        } else if (etdetail.equals("")) {
            Hint("请输入详细地址!", 2);
        } else if (tvlianxiphone.equals("")) {
            Hint("请输输入手机号!", 2);
        } else if (etcode.equals("")) {
            Hint("请输入验证码!", 2);
        } else if (!cbYyzxrzYyzxxx.isChecked()) {
            Hint("请同意奁卡入驻协议！", 1);
        } else {
            sShangjiaenter_yunying(etshangjianame, dian, etshangjia_intro, address, etdetail, tvlianxiphone, etcode, quyu);
        }

    }

    private void sShangjiaenter_yunying(String etshangjianame, String dian, String etshangjia_intro, String address, String etdetail, String tvlianxiphone, String etcode, String quyu) {
        // The previous loading dialog is hidden before a new one is made, because dialogin
        // replaces the single loadingDialog reference.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sShangjiaenter_yunying;//要请求的接口的url地址
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("logo", resultUrl);
        map.put("shangjianame", etshangjianame);
        map.put("dian", dian);
        map.put("shangjia_intro", etshangjia_intro);
        map.put("address", address);
        map.put("detail", etdetail);
        map.put("lianxiphone", tvlianxiphone);
        map.put("code", etcode);
        //fid
        map.put("fid", sFid);
        map.put("quyu", quyu);
        // The map of strings becomes the JSON body of the POST, one string property per key.
        JSONObject jsonObject = new JSONObject(map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sresponse = response.toString();
                System.out.println(sresponse);
                try {
                    ArrayList<HashMap<String, String>> mapList = new ArrayList<>();
                    JSONObject jObject = new JSONObject(sresponse);
                    String msg = jObject.getString("msg");
                    int code = jObject.getInt("code");
                    // A positive code means success. For a save the activity closes. For a submit
                    // DdshActivity is started and this screen stays open underneath. Any other
                    // code shows the server's msg.
                    if (code > 0) {
                        if (sType.equals("1")) {
                            finish();
                        } else {
                            //成功跳转到待审核页面
                            Intent intent = new Intent(Yyzxrz_YyzxxxActivity.this, DdshActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Network failures hide the loading dialog and then show a hint chosen by error
                // type.
                hideDialogin();
                error(e);
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, listener, error);

        requestQueue.add(request);
    }

    //获取验证码
    private void sSendsms(String sphone, String st) {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sSendsms;//要请求的接口的url地址
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", sphone);
        map.put("state", st);
        JSONObject jsonObject = new JSONObject(map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sresponse = response.toString();
                System.out.println(sresponse);
                try {
                    JSONObject jObject = new JSONObject(sresponse);
                    String msg = jObject.getString("msg");
                    int code = jObject.getInt("code");
                    // On success the server message is shown with hint style 3; otherwise with
                    // style 2. The countdown already started keeps running in both cases.
                    if (code > 0) {
                        String data = jObject.getString("data");
                        Hint(msg, 3);

                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                hideDialogin();
                error(e);
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, listener, error);


        requestQueue.add(request);
    }

    //选择所在地
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
        lv_dialog = (ListView) inflate.findViewById(R.id.lv_dialog);
        ImageView ivgb = (ImageView) inflate.findViewById(R.id.iv_shdz_gb);


        ll_ssq_sheng = (LinearLayout) inflate.findViewById(R.id.ll_ssq_sheng);
        ll_ssq_shi = (LinearLayout) inflate.findViewById(R.id.ll_ssq_shi);
        ll_ssq_qu = (LinearLayout) inflate.findViewById(R.id.ll_ssq_qu);

        tv_ssq_sheng = (TextView) inflate.findViewById(R.id.tv_ssq_sheng);
        tv_ssq_shi = (TextView) inflate.findViewById(R.id.tv_ssq_shi);
        tv_ssq_qu = (TextView) inflate.findViewById(R.id.tv_ssq_qu);

        tv_ssq_sheng_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_sheng_xhx);
        tv_ssq_shi_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_shi_xhx);
        tv_ssq_qu_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_qu_xhx);


        ivgb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing through the icon abandons the pick and puts back the saved text. An area
                // row is restored in the list, but no redraw is requested here.
                restoreDz();
                dialog.dismiss();
            }
        });


        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The sheet sits at the bottom and spans the screen width. Touches outside do not cancel
        // it, so only the close icon or a district pick ends it.
        p.width = (int) (d.getWidth()); //宽度设置为屏幕宽度
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);   //设置生效
    }

    /**
     * Requests the regions under parent id slevel at the given level. The response fills a new
     * adapter for the picker list and advances iType.
     */
    private void sCityList(String slevel, String level) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("city", slevel);
        map.put("level", level);
        JSONObject jsonObject = new JSONObject(map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sresponse = response.toString();
                System.out.println(sresponse);
                try {
                    ArrayList<HashMap<String, String>> mapList = new ArrayList<>();
                    // A new adapter is made for every response, so the list shows only the level
                    // just fetched.
                    MyAdapter mAdapter = new MyAdapter(Yyzxrz_YyzxxxActivity.this);
                    JSONObject jObject = new JSONObject(sresponse);
                    String msg = jObject.getString("msg");
                    int code = jObject.getInt("code");
                    if (code > 0) {
                        // Each entry must carry "id" and "name". A missing one throws
                        // JSONException and leaves the list and iType unchanged.
                        JSONArray array = jObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String country_id = object.getString("id");
                            String region_name = object.getString("name");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", country_id);
                            map.put("name", region_name);
                            mapList.add(map);

                        }

                    } else {
                        Hint(msg, 2);
                    }
                    // Also runs when code is not positive. The list is then set to an empty
                    // adapter and the level still advances.
                    mAdapter.arrmylist = mapList;
                    lv_dialog.setAdapter(mAdapter);

                    // Worked through a full pick: the start sets 0, the first response makes 1,
                    // picking a province requests level "2" and its response makes 2, picking a
                    // city requests "3" and makes 3, and picking a district ends the chain.
                    if (iType == 0) {
                        iType = 1;
                    } else if (iType == 1) {
                        iType = 2;
                    } else if (iType == 2) {
                        iType = 3;
                    }

                    // The dialog is only shown once a level has entries. When a level has none,
                    // the selection stops there, and in area mode an empty entry is appended if
                    // none is left, as at the end of a full pick.
                    if (mapList.size() > 0) {
                        dialog.show();
                    } else {
                        if (iDz_type == 2) {
                            if (!recycleAdapterDome.arrlist.contains("")) {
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
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                hideDialogin();
                // Only a failure on the first level restores the saved text. Failures on deeper
                // levels keep whatever names were already appended.
                if (iType == 0) {
                    restoreDz();
                    recycleAdapterDome.notifyDataSetChanged();
                }
                error(e);
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, listener, error);


        requestQueue.add(request);

    }

    /**
     * Adapter for the picker list. Each row is a map with "id" and "name", replaced wholesale by
     * sCityList.
     */
    private class MyAdapter extends BaseAdapter {


        private LayoutInflater inflater;
        private Context context;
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
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused by the ListView. Text and listener are set on every call, so a
            // reused row always acts on its current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView yyzx = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            yyzx.setText(arrmylist.get(position).get("name"));


            yyzx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iDz_type == 1) {
                        // Names are appended with no separator. Picking province "P", city "C" and
                        // district "D" leaves "PCD" in the target.
                        tvYyzxrzYyzxxxAddress.setText(tvYyzxrzYyzxxxAddress.getText().toString() + arrmylist.get(position).get("name"));
                    } else if (iDz_type == 2) {
                        recycleAdapterDome.arrlist.set(quyu_position, recycleAdapterDome.arrlist.get(quyu_position) + arrmylist.get(position).get("name"));
                    }
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                        sheng = arrmylist.get(position).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        // iType + 1 + "" is evaluated left to right. With iType 1 this is the int
                        // 2, then the string "2", the next level to request.
                        sCityList(itemid, iType + 1 + "");
                    } else if (iType == 2) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(arrmylist.get(position).get("name"));
                        shi = arrmylist.get(position).get("name");
                        tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid, iType + 1 + "");
                    } else if (iType == 3) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        tv_ssq_qu.setText(arrmylist.get(position).get("name"));
                        qu = arrmylist.get(position).get("name");
                        tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                        tv_ssq_qu_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        // A district is the last level, so the dialog closes and no further
                        // request is made.
                        dialog.dismiss();
                        // Finishing a district in area mode appends a fresh empty entry, if none is
                        // left, so another area can be picked below the one just filled.
                        if (iDz_type == 2) {
                            if (!recycleAdapterDome.arrlist.contains("")) {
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

    //头像
    public void dialog() {
        // This local dialog shadows the region picker field, so the two sheets never share a
        // reference.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button btntx_xc = (Button) view.findViewById(R.id.bt_tx_xc);
        Button btntx_xj = (Button) view.findViewById(R.id.bt_tx_xj);
        Button btncancel = (Button) view.findViewById(R.id.btn_cancel);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialog.show();

        //打开相册
        btntx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当android版本大于6.0调用权限允许
                checkPermissions();
                if (hasPermission) {
                    openGallery();
                }
                dialog.dismiss();
            }
        });

        //打开相机
        btntx_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当android版本大于6.0调用权限允许
                checkPermissions();
                if (hasPermission) {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    private void takePhoto() {

        // File names carry a timestamp to the second in the app's external cache folder. Two
        // photos within the same second would share one name.
        String filename = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String filepath = getExternalCacheDir() + "/take_photo";

        File outDir = new File(filepath);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }

        imgFile = new File(outDir, filename + ".jpeg");
        // On Android N and later a FileProvider content URI is used. On older versions a plain
        // file URI is used.
        imgUri = getUriForFile(Yyzxrz_YyzxxxActivity.this, imgFile);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePhotoIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // With an output URI set, the full image is written to imgFile instead of a thumbnail
        // being returned in the result.
        takePhotoIntent.putExtra("return-data", false);//true返回的是缩略图，false返回图片路径
        startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO);

    }

    /**
     * Null input throws right away. The authority string has to match a FileProvider declared for
     * the app, or FileProvider.getUriForFile throws.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    //打开相册的方法
    private void openGallery() {

        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType("image/*");
        startActivityForResult(getImage, SCAN_OPEN_PHONE);
    }

    //检查权限
    private void checkPermissions() {

        // Below Android M permissions are granted at install time, so the flag is set directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                //请求权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                hasPermission = true;
            }
        } else hasPermission = true;

    }

    //请求方法中进行回调
    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            // Granted only when at least one result came back and every result is granted. An
            // empty array, as from an interrupted request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                hasPermission = true;
            } else {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }


    /**
     * Sends the image to the system crop screen for a square 1:1 crop scaled to 1000 by 1000. The
     * result is written as JPEG to mCutUri instead of being returned as data.
     */
    private void cropPhoto(Uri contentUri, boolean isCapture) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);


        // For a camera photo the crop writes over the captured file itself. A gallery image gets a
        // new timestamped file, with its folder created if missing.
        if (isCapture) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            String filename = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            String filepath = getExternalCacheDir() + "/take_photo/";
            File file = new File(filepath + filename + ".jpeg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(file);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source image before cropping starts.
        Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        scannerIntent.setData(contentUri);
        sendBroadcast(scannerIntent);

        startActivityForResult(intent, REQUEST_CROP);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled camera, gallery or crop screen leaves
        // everything as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    // The gallery result carries the picked image's URI in its data, and that URI
                    // is cropped into a new file.
                    cropPhoto(data.getData(), false);

                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        try {

                            // The upload reads the crop output by file path, so this must come
                            // from the file URI set in cropPhoto.
                            uploadFilePath = mCutUri.getPath();

                            sGetToken();

                        } catch (Exception ex) {
                            Toast.makeText(this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());

                    }
                    break;
            }

        }

    }

    /**
     * Requests an upload token with an empty JSON body. On success the token and the "url" domain
     * from "data" are passed to upload.
     */
    private void sGetToken() {
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sresponse = response.toString();
                // the response carries the upload token, so it is not logged
                try {

                    JSONObject jObject = new JSONObject(sresponse);
                    String msg = jObject.getString("msg");
                    int code = jObject.getInt("code");
                    if (code > 0) {
                        JSONObject data = jObject.getJSONObject("data");
                        String ss = data.getString("token");
                        String sUrl = data.getString("url");
                        upload(ss, sUrl);
                    } else {
                        Hint(getString(R.string.qiniu_get_upload_token_failed), 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                hideDialogin();
                Log.e(TAG, e.getMessage(), e);
                error(e);
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, listener, error);

        requestQueue.add(request);


    }

    /**
     * Progress state for updateStatus. It is reset at the start of each upload.
     */
    private String uploadFilePath;//本地手机存储图片绝对路径及文件名
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;

    //上传logo
    private void upload(String ss, final String domain) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }

        File file = new File(uploadFilePath);
        // A null key leaves naming to the storage service. The key it assigns is read from the
        // completion response.
        String key = null;//上传到文件服务器中的文件名

        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

                updateStatus(percent);

            }
        }, null);

        // Sets the progress baseline: the full file length, the current time and zero bytes sent
        // so far.
        final long lan = System.currentTimeMillis();
        uploadFileLength = file.length();
        uploadLastTimePoint = lan;
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        uploadManager.put(file, key, ss, new UpCompletionHandler() {
            @Override
            public void complete(String key, final ResponseInfo info, JSONObject response) {
                final long t = System.currentTimeMillis();
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // On success the public URL is the domain joined to the returned key. For example,
                // domain "d" and key "k" give "d/k". The logo view then loads it, showing a grey
                // colour while loading or on error.
                if (info.isOK()) {
                    String path = null;
                    try {
                        path = response.getString("key");
                        resultUrl = domain + "/" + path;

                        Glide.with(Yyzxrz_YyzxxxActivity.this).load(resultUrl).asBitmap()
                                .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999)
                                .into(ivYyzxrzYyzxxxLogo);


                    } catch (JSONException e) {
                        Toast.makeText(Yyzxrz_YyzxxxActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                        Log.e(getString(R.string.app_name), e.getMessage());

                    }
                } else {
                    Toast.makeText(Yyzxrz_YyzxxxActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                    Log.e(getString(R.string.app_name), info.toString());

                }

            }
        }, uploadOptions);


    }

    /**
     * Turns a progress fraction into bytes sent and a speed since the last accepted update. For
     * example, a 200000-byte file at 0.5 gives an offset of 100000. Calls within 100 ms of the
     * baseline return early without moving it, so the next accepted call measures across the whole
     * gap.
     */
    private void updateStatus(double percent) {

        long now = System.currentTimeMillis();
        long interval = now - uploadLastTimePoint;
        long currentOffset = (long) (uploadFileLength * percent);
        long offsetIncreased = currentOffset - uploadLastOffset;

        if (interval <= 100) return;

        String text = "";
        String speed = Tools.formatSpeed(offsetIncreased, interval);
        uploadLastTimePoint = now;
        uploadLastOffset = currentOffset;
        text = speed;

        final String text1 = text;

        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    /**
     * Countdown for the send-code button. It keeps the button unclickable while ticking and
     * re-enables it when finished.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {//计时完毕时触发

            tvYyzxrzYyzxxxCode.setText("重新获取验证码");
            tvYyzxrzYyzxxxCode.setClickable(true);
            tvYyzxrzYyzxxxCode.setBackgroundResource(R.drawable.bj_theme_10);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            tvYyzxrzYyzxxxCode.setBackgroundResource(R.drawable.bj_theme_10);
            tvYyzxrzYyzxxxCode.setClickable(false);
            // The remaining time is shown in whole seconds; 45000 ms remaining shows as 45.
            tvYyzxrzYyzxxxCode.setText(millisUntilFinished / 1000 + "秒后重新发送");

        }

    }

    /**
     * Creates and shows a new loading dialog each time, keeping only the newest in loadingDialog.
     * Callers hide the old one first for this reason.
     */
    private void dialogin(String state) {

        loadingDialog = new LoadingDialog(this, R.style.dialog, state, 3);
        loadingDialog.show();

    }

    private void hideDialogin() {
        // Dismisses the most recent loading dialog, and skips the call when none has been created
        // yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The int picks the HintDialog variant; this class passes 1, 2 or 3. Any exception while
     * showing the dialog is printed and otherwise ignored.
     */
    protected void Hint(String msg, int i) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, msg, i, true);

            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //添加判断连接失败类型方法
    private void error(VolleyError e) {
        Log.e(TAG, e.getMessage(), e);
        if (e != null) {
            if (e instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (e instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (e instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (e instanceof ParseError) {
                Hint("数据格式错误", 2);
            } else {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return;
    }

    /**
     * Adapter for the service area rows. arrlist is the same list as the activity's mylist, and
     * the picker flow edits it in place.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

        private Context context;
        private View inflater;
        private ArrayList<String> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public RecycleAdapterDome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 绑定布局
            //需要attachToRoot参数为false表示即使没有Adapter，也既不要将加载的布局添加到ViewGroup
            inflater = LayoutInflater.from(context).inflate(R.layout.ktqy_item, parent, false);

            return new RecycleAdapterDome.MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(RecycleAdapterDome.MyViewHolder holder, final int position) {
            // A placeholder row shows the prompt in a light colour and hides its delete icon. So
            // placeholders can be filled but not removed.
            if (arrlist.get(position).equals("")) {
                holder.tv_ktqy_item_name.setText("请选择所在地区");
                holder.tv_ktqy_item_name.setTextColor(holder.tv_ktqy_item_name.getResources().getColor(R.color.huid1d1d1));
                holder.iv_ktqy_item_delete.setVisibility(View.GONE);
            } else {
                holder.tv_ktqy_item_name.setText(arrlist.get(position));
                holder.tv_ktqy_item_name.setTextColor(holder.tv_ktqy_item_name.getResources().getColor(R.color.hui333333));
                holder.iv_ktqy_item_delete.setVisibility(View.VISIBLE);
            }

            holder.iv_ktqy_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the row at the bound position and redraws the whole list, shifting
                    // the rows below it up by one.
                    arrlist.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.tv_ktqy_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row becomes the target of the region picker. Picked names are
                    // appended to the row, so its text is kept for the close icon and cleared.
                    quyu_position = position;
                    iDz_type = 2;
                    show();
                    sDz = arrlist.get(position);
                    arrlist.set(position, "");
                    iType = 0;
                    dialogin("");
                    // Same start as the address flow, but with iDz_type 2, so picked names go into
                    // this row.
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
            // Returning the position gives every row its own view type. A holder is therefore
            // reused only for the same position.
            return position;
        }

        /**
         * Holds the delete icon and name text of one area row, found once when the row view is
         * created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            ImageView iv_ktqy_item_delete;
            TextView tv_ktqy_item_name;

            public MyViewHolder(View view) {
                super(view);
                iv_ktqy_item_delete = (ImageView) view.findViewById(R.id.iv_ktqy_item_delete);
                tv_ktqy_item_name = (TextView) view.findViewById(R.id.tv_ktqy_item_name);

            }
        }

    }

}
