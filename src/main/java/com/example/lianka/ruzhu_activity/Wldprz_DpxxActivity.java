/*
 * Collects a logistics shop's details on one screen and posts them as a JSON body through a single
 * Volley queue; a server "code" above zero means success, and any other code shows the server's
 * "msg". The region field is filled by a bottom sheet that walks province, city and district
 * through sCityList and MyAdapter, each level loaded by the tap on the level before. The service
 * type sheet is loaded for the address already chosen. The logo goes from camera or gallery to the
 * system crop, then to a Qiniu upload token and the upload, which fills resultUrl. The fields
 * iDz_type, iType, sDz, dialog and lv_dialog are shared by show, the list requests and the adapter
 * rows, so show must build the sheet before a list request answers.
 */
package com.example.lianka.ruzhu_activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * 物流店铺入驻-店铺信息 (step 2 after Tjrzzl_WldprzActivity, which passes the stored application's
 * "id"): logo, shop name, service type, description, address, contact phone with an SMS code and
 * the agreement. 保存 stores the details and closes; 提交审核 stores them and opens DdshActivity.
 */
public class Wldprz_DpxxActivity extends AppCompatActivity {
    /**
     * Log tag for request responses, upload speed and Volley errors.
     */
    private static final String TAG = Wldprz_DpxxActivity.class.getSimpleName();
    /**
     * ButterKnife fills the bound views in onCreate; they are null before that call.
     */
    @BindView(R.id.iv_wldprz_dpxx_back)
    ImageView ivWldprzDpxxBack;
    @BindView(R.id.iv_wldprz_dpxx_logo)
    ImageView ivWldprzDpxxLogo;
    @BindView(R.id.et_wldprz_dpxx_shangjianame)
    EditText etWldprzDpxxShangjianame;
    /**
     * Its text is sent as "dian", but submit does not check it.
     */
    @BindView(R.id.tv_wldprz_dpxx_dian)
    TextView tvWldprzDpxxDian;
    @BindView(R.id.tv_wldprz_dpxx_service_type)
    TextView tvWldprzDpxxServiceType;
    @BindView(R.id.ll_wldprz_dpxx_service_type)
    LinearLayout llWldprzDpxxServiceType;
    @BindView(R.id.et_wldprz_dpxx_shangjia_intro)
    EditText etWldprzDpxxShangjiaIntro;
    @BindView(R.id.tv_wldprz_dpxx_address)
    TextView tvWldprzDpxxAddress;
    @BindView(R.id.et_wldprz_dpxx_detail)
    EditText etWldprzDpxxDetail;
    @BindView(R.id.tv_wldprz_dpxx_lianxiphone)
    TextView tvWldprzDpxxLianxiphone;
    @BindView(R.id.et_wldprz_dpxx_code)
    EditText etWldprzDpxxCode;
    @BindView(R.id.tv_wldprz_dpxx_code)
    TextView tvWldprzDpxxCode;
    @BindView(R.id.cb_wldprz_dpxx)
    CheckBox cbWldprzDpxx;
    @BindView(R.id.tv_wldprz_dpxx_rzxy)
    TextView tvWldprzDpxxRzxy;
    @BindView(R.id.tv_wldprz_dpxx_save)
    TextView tvWldprzDpxxSave;
    @BindView(R.id.tv_wldprz_dpxx_tjsh)
    TextView tvWldprzDpxxTjsh;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; REQUEST_PERMISSION is
     * matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2; //相册中选取
    private static final int REQUEST_PERMISSION = 100;

    /**
     * Default preferences, read once in onCreate for "user_id" and "mobile".
     */
    private SharedPreferences pref;
    private String sUser_Id;
    private String sFid = "";
    /**
     * Set by checkPermissions or by the permission callback, and read by the gallery and camera
     * buttons.
     */
    private boolean hasPermission = false;
    /**
     * The 60-second lock on the SMS button, started on each send and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * One queue serves every request on the screen and is stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;
    /**
     * Only the newest loading dialog is kept; each dialogin replaces it, so callers hide the old
     * one first or it would stay on screen.
     */
    LoadingDialog loadingDialog;
    /**
     * URL of the uploaded logo; "" until an upload has succeeded.
     */
    private String resultUrl = "";
    /**
     * Id of the chosen service type, sent as "type_id".
     */
    private String sType_id = "";
    /**
     * "1" (save) finishes the screen on success, "2" (submit) opens DdshActivity.
     */
    private String sType = "1";

    /**
     * What the bottom sheet is choosing: 1 the address (region levels), 2 the service type.
     */
    private int iDz_type = 1;
    /**
     * Level of the region list on show: 0 before the first list arrives, then 1, 2 and 3.
     */
    private int iType = 0;
    /**
     * Address text from before the picker opened, put back if the picker is closed.
     */
    private String sDz = "";
    /**
     * Bottom sheet rebuilt by each show() call; list responses show or dismiss it, and row taps
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Gets a new adapter from every list response.
     */
    ListView lv_dialog;
    /**
     * Tabs for the three levels; the city and district tabs are made visible as the level above
     * them is picked.
     */
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;
    /**
     * The "_xhx" views of a level are hidden once that level has a name.
     */
    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu, tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;

    /**
     * Camera output file, which the crop then overwrites in place.
     */
    private File imgFile;
    private Uri imgUri;
    /**
     * Crop output; its path becomes uploadFilePath when the crop returns.
     */
    private Uri mCutUri;
    private String uploadFilePath;
    /**
     * Created on the first upload and reused after that.
     */
    private UploadManager uploadManager;
    /**
     * Progress state for updateStatus, reset at the start of each upload.
     */
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;

    /**
     * Binds the views, reads the stored user id and phone, and creates the countdown timer and the
     * request queue that the handlers below rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons on a white bar; the light-status-bar flag needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_wldprz_dpxx);
        // Must follow setContentView, because the bindings look up ids in the inflated layout.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        // The id of the application stored by the previous step, sent back as "fid".
        sFid = getIntent().getStringExtra("id");
        // The contact phone is prefilled from the stored "mobile", or "" if none is stored.
        tvWldprzDpxxLianxiphone.setText(pref.getString("mobile", ""));
        // 60000 ms in total with a tick every 1000 ms, so the button text counts down about one
        // second per tick.
        time = new TimeCount(60000, 1000);
        mRequestQueue = Volley.newRequestQueue(this);
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching views after the screen is gone;
     * stopping the queue halts its dispatching.
     */
    @Override
    protected void onDestroy() {
        time.cancel();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * One handler for every clickable view. The phone is read up front, though only the SMS case
     * uses it.
     */
    @OnClick({R.id.iv_wldprz_dpxx_back, R.id.iv_wldprz_dpxx_logo, R.id.ll_wldprz_dpxx_service_type, R.id.tv_wldprz_dpxx_address, R.id.tv_wldprz_dpxx_code, R.id.tv_wldprz_dpxx_rzxy, R.id.tv_wldprz_dpxx_save, R.id.tv_wldprz_dpxx_tjsh})
    public void onViewClicked(View view) {
        String sPhone = tvWldprzDpxxLianxiphone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_wldprz_dpxx_back:
                finish();
                break;
            case R.id.iv_wldprz_dpxx_logo://店铺logo
                dialog();
                break;
            case R.id.ll_wldprz_dpxx_service_type://服务类型
                // The types on offer depend on where the shop is, so the address comes first.
                String sAddress = tvWldprzDpxxAddress.getText().toString();
                if (sAddress.equals("")) {
                    Hint("请先选择所在地区！", 1);
                } else {
                    // iDz_type 2 makes a row tap set the service type, and show() must run first
                    // because the response uses dialog and lv_dialog.
                    iDz_type = 2;
                    show();
                    sGoodlogisticsTypelist(sAddress);
                }
                break;
            case R.id.tv_wldprz_dpxx_address://所在地区
                // iDz_type 1 makes row taps append region names. restoreDz also depends on it, so
                // it must be set before the sheet can be closed.
                iDz_type = 1;
                show();
                // Every pick appends to the field, so it is cleared; the close icon puts sDz back.
                sDz = tvWldprzDpxxAddress.getText().toString();
                // With iType at 0, the first response raises it to 1, so taps on that list are
                // read as provinces.
                iType = 0;
                tvWldprzDpxxAddress.setText("");
                // Parent "0" at level "1" asks for the top level, the provinces.
                sCityList("0", "1");
                break;
            case R.id.tv_wldprz_dpxx_code://获取验证码
                if (sPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else {
                    // The timer starts before the send answers, so the button stays locked for 60
                    // s even if the send fails.
                    time.start();
                    // The literal is sent as the request's "state".
                    sSendsms(sPhone, "8");
                }
                break;
            case R.id.tv_wldprz_dpxx_rzxy://入驻协议
                // The agreement page opens in H5Activity through the "link" extra.
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_wldprz_dpxx_save://保存
                // sType is read again when the response arrives, to choose between closing the
                // screen and opening the review page.
                sType = "1";
                sShangjiaenter_wuliu();
                break;
            case R.id.tv_wldprz_dpxx_tjsh://提交审核
                sType = "2";
                sShangjiaenter_wuliu();
                break;
        }
    }

    /**
     * Checks the fields in screen order and shows only the first one missing.
     */
    private void sShangjiaenter_wuliu() {
        String sShangjiaName = etWldprzDpxxShangjianame.getText().toString();
        String sDian = tvWldprzDpxxDian.getText().toString();
        String sShangjiaIntro = etWldprzDpxxShangjiaIntro.getText().toString();
        String sAddress = tvWldprzDpxxAddress.getText().toString();
        String sDetail = etWldprzDpxxDetail.getText().toString();
        String sLianxiPhone = tvWldprzDpxxLianxiphone.getText().toString();
        String sCode = etWldprzDpxxCode.getText().toString();
        // resultUrl only becomes non-empty after a Qiniu upload succeeds, so a picked but not
        // uploaded image still fails this check.
        if (resultUrl.equals("")) {
            Hint("请选择店铺logo", 2);
        } else if (sShangjiaName.equals("")) {
            Hint("请输入店铺名称!", 2);
        } else if (sAddress.equals("")) {
            Hint("请选择所在地区!", 2);
        } else if (sType_id.equals("")) {
            Hint("请选择服务类型!", 2);
        } else if (sShangjiaIntro.equals("")) {
            Hint("请输入店铺描述!", 2);
        } else if (sDetail.equals("")) {
            Hint("请输入详细地址!", 2);
        } else if (sLianxiPhone.equals("")) {
            Hint("请输入手机号!", 2);
        } else if (sCode.equals("")) {
            Hint("请输入验证码!", 2);
        } else if (!cbWldprzDpxx.isChecked()) {
            Hint("请同意奁卡入驻协议！", 1);
        } else {
            sShangjiaenter_wuliu(sShangjiaName, sDian, sShangjiaIntro, sAddress, sDetail, sLianxiPhone, sCode);
        }
    }

    /**
     * Posts the checked fields with user_id, the logo URL, type_id and fid as one JSON object; the
     * response branches on the sType value of the moment.
     */
    private void sShangjiaenter_wuliu(String sShangjiaName, String sDian, String sShangjiaIntro, String sAddress, String sDetail, String sLianxiPhone, String sCode) {
        // Hides any earlier loading dialog before opening a new one, since only the newest is
        // kept.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sShangjiaenter_wuliu;
        RequestQueue requestQueue = mRequestQueue;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("logo", resultUrl);
        map.put("shangjianame", sShangjiaName);
        map.put("dian", sDian);
        map.put("type_id", sType_id);//服务类型
        map.put("shangjia_intro", sShangjiaIntro);
        map.put("address", sAddress);
        map.put("detail", sDetail);
        map.put("lianxiphone", sLianxiPhone);
        map.put("code", sCode);
        map.put("fid", sFid);
        JSONObject jsonParam = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    JSONObject jo = new JSONObject(sResponse);
                    // "msg" is read before "code"; if it is missing, JSONException is thrown and
                    // caught, and nothing is shown or opened.
                    String msg = jo.getString("msg");
                    if (jo.getInt("code") > 0) {
                        if (sType.equals("1")) {//保存
                            finish();
                        } else {//提交审核，跳转到待审核页面
                            // DdshActivity is opened without finish(), so this screen stays on the
                            // back stack.
                            startActivity(new Intent(Wldprz_DpxxActivity.this, DdshActivity.class));
                        }
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + sResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // The dialog is hidden first, then the error type is mapped to a hint.
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    //获取验证码
    private void sSendsms(String sPhone, String sState) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sSendsms;
        RequestQueue requestQueue = mRequestQueue;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", sPhone);
        map.put("state", sState);
        JSONObject jsonParam = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    JSONObject jo = new JSONObject(sResponse);
                    String msg = jo.getString("msg");
                    if (jo.getInt("code") > 0) {
                        // "data" is read only to require it. If it is missing, getString throws,
                        // and the success hint is skipped.
                        jo.getString("data");
                        Hint(msg, 3);
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    /**
     * Builds the bottom sheet without showing it; the list requests show it once rows arrive.
     */
    public void show() {
        // Builds a new Dialog and new views on each call, replacing the fields that earlier sheets
        // used.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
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
                // Closing a region walk drops its partial picks.
                restoreDz();
                dialog.dismiss();
            }
        });
        // The cancel listener fires on back press; touches outside are turned off below, and
        // dismiss() calls do not fire it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                restoreDz();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Turned off so a stray tap outside cannot drop a half-finished region walk.
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setAttributes(lp);
    }

    /** Puts back the address saved before a region walk cleared it. */
    private void restoreDz() {
        // Only the region walk clears the field, so closing the service type sheet leaves the
        // address unchanged.
        if (iDz_type == 1) {
            tvWldprzDpxxAddress.setText(sDz);
        }
    }

    /**
     * Loads the regions under npid at level nLevel ("0" and "1" for the provinces).
     */
    private void sCityList(String npid, String nLevel) {
        // Posts the parent id as "city" with the level. The response replaces the list and moves
        // iType up.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue requestQueue = mRequestQueue;
        Map<String, String> params = new HashMap<>();
        params.put("city", npid);
        params.put("level", nLevel);
        JSONObject jsonParam = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    // On a failure code, the server hint is shown and the list comes back empty,
                    // so the sheet is dismissed below.
                    ArrayList<HashMap<String, String>> mylist = readIdNameList(response);
                    MyAdapter adapter = new MyAdapter(Wldprz_DpxxActivity.this);
                    adapter.arrmylist = mylist;
                    lv_dialog.setAdapter(adapter);
                    // The level moves up with each list shown, so a row tap knows what it picked.
                    if (iType < 3) {
                        iType++;
                    }
                    // A level with no children ends the walk with the names picked so far.
                    if (mylist.size() > 0) {
                        dialog.show();
                    } else {
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // If the province list fails, no level was ever shown, so the old address is put
                // back. Errors at later levels keep the names picked so far.
                if (iType == 0) {
                    restoreDz();
                }
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    /**
     * Loads the logistics service types offered at the address.
     */
    private void sGoodlogisticsTypelist(String sAddress) {
        // Uses the sheet built by the caller. If the list is empty, it is never shown and no type
        // is chosen.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGoodlogisticsTypelist;
        RequestQueue requestQueue = mRequestQueue;
        Map<String, String> params = new HashMap<>();
        params.put("address", sAddress);
        JSONObject jsonParam = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    ArrayList<HashMap<String, String>> mylist = readIdNameList(response);
                    MyAdapter adapter = new MyAdapter(Wldprz_DpxxActivity.this);
                    adapter.arrmylist = mylist;
                    lv_dialog.setAdapter(adapter);
                    if (mylist.size() > 0) {
                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    /**
     * The rows {id, name} of a list answer; on a failure code the server's msg is shown and the
     * list is empty.
     */
    private ArrayList<HashMap<String, String>> readIdNameList(JSONObject response) throws JSONException {
        // Each "data" element must have "id" and "name"; if one is missing, JSONException is
        // thrown and the caller only prints it.
        System.out.println(response.toString());
        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
        String msg = response.getString("msg");
        if (response.getInt("code") > 0) {
            JSONArray jay_data = response.getJSONArray("data");
            for (int i = 0; i < jay_data.length(); i++) {
                JSONObject job_data = jay_data.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                map.put("id", job_data.getString("id"));
                map.put("name", job_data.getString("name"));
                mylist.add(map);
            }
        } else {
            Hint(msg, 2);
        }
        return mylist;
    }

    /**
     * Rows of the bottom sheet. A service type row sets the type; a region row appends its name
     * to the address and loads the next level, until the district.
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * The list requests swap this list in straight after construction.
         */
        public ArrayList<HashMap<String, String>> arrmylist;
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<>();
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
            // The row position stands in as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound fully below, including its click listener.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            final String name = arrmylist.get(position).get("name");
            final String id = arrmylist.get(position).get("id");
            tv_lv_dialog_name.setText(name);
            // The listener is replaced on each bind, so the captured name and id always belong to
            // the row shown.
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (iDz_type == 2) {//服务类型
                        tvWldprzDpxxServiceType.setText(name);
                        sType_id = id;
                        dialog.dismiss();
                        return;
                    }
                    // Province, city and district names are joined with no separator.
                    tvWldprzDpxxAddress.setText(tvWldprzDpxxAddress.getText().toString() + name);
                    // iType holds the level of the list on show, raised by the response that
                    // filled it.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(name);//省份
                        tv_ssq_sheng.setTextColor(getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        // When this level-2 answer arrives, iType becomes 2, so the next tap takes
                        // the city branch.
                        sCityList(id, "2");
                    } else if (iType == 2) {
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(name);//市
                        tv_ssq_shi.setTextColor(getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        sCityList(id, "3");
                    } else {
                        tv_ssq_qu.setText(name);//区
                        tv_ssq_qu.setTextColor(getResources().getColor(R.color.black));
                        tv_ssq_qu_xhx.setVisibility(View.GONE);
                        // The district ends the walk with dismiss(), which does not fire the
                        // cancel listener, so the address stays.
                        dialog.dismiss();
                    }
                    // The service types depend on the address, so a new address clears the choice.
                    sType_id = "";
                    tvWldprzDpxxServiceType.setText("");
                }
            });
            return convertView;
        }
    }

    /**
     * Bottom sheet offering gallery, camera or cancel.
     */
    public void dialog() {
        // A local sheet that shadows the dialog field, so the region sheet is not touched.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xc = inflate.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = inflate.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the permission prompt is up hasPermission is still false, so the user taps
                // again after granting.
                checkPermissions();
                if (hasPermission) {
                    openGallery();
                }
                dialog.dismiss();
            }
        });
        bt_tx_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                if (hasPermission) {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void takePhoto() {
        // The name is stamped to the second, so two shots in the same second write to the same
        // file.
        String imageName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // The app's external cache folder "take_photo", created if it is missing.
        File dir = new File(getExternalCacheDir() + "/" + "take_photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imgFile = new File(dir, imageName + ".jpeg");
        imgUri = getUriForFile(this, imgFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // With EXTRA_OUTPUT, the camera writes the full image to imgFile and the result carries no
        // bitmap.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        cameraIntent.putExtra("return-data", false);
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Turns the file into a URI that another app can open.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka" + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    //调用系统相册
    private void openGallery() {
        // The picked image comes back as data.getData() under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * Storage and camera are asked for together. Before API 23 they are granted at install, so the
     * check always passes.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result array, as when the prompt is interrupted, counts as refused, and so
            // does any single denial.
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
     * System crop to a 1000×1000 JPEG. A camera shot is cropped in place; a gallery pick is
     * written to a new file in the same cache folder.
     */
    private void cropPhoto(Uri inputUri, boolean isCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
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
        intent.putExtra("scaleUpIfNeeded", true);
        if (isCamera) {
            // The camera branch crops over imgFile, so the uncropped shot is not kept.
            mCutUri = Uri.fromFile(imgFile);
        } else {
            String imageName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            File newFile = new File(getExternalCacheDir() + "/" + "take_photo/", imageName + ".jpeg");
            if (!newFile.getParentFile().exists()) {
                newFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(newFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the input image before the crop starts.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(inputUri);
        sendBroadcast(mediaScanIntent);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, crop or gallery result is ignored, so the logo stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO: //拍照之后的回调
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP: //裁剪之后的回调
                    // The upload starts only when the crop returns an intent; its path comes from
                    // mCutUri, not from data.
                    if (data != null) {
                        uploadFilePath = mCutUri.getPath();
                        sGetToken();
                    }
                    break;
                case SCAN_OPEN_PHONE: //打开相册的结果
                    // The gallery pick is copied into a new cache file by the crop.
                    cropPhoto(data.getData(), false);
                    break;
            }
        }
    }

    /**
     * Fetches a Qiniu upload token; "data" carries the token and the domain of the public URL.
     */
    private void sGetToken() {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue requestQueue = mRequestQueue;
        JSONObject jsonParam = new JSONObject(new HashMap<String, String>());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                hideDialogin();
                try {
                    JSONObject jo = new JSONObject(s.toString());
                    if (jo.getInt("code") > 0) {
                        JSONObject job_data = jo.getJSONObject("data");
                        upload(job_data.getString("token"), job_data.getString("url"));
                    } else {
                        Hint(getString(R.string.qiniu_get_upload_token_failed), 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    //上传logo到七牛云
    private void upload(final String token, final String domain) {
        // Upload manager created on first use.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        final File file = new File(uploadFilePath);
        // Only the progress handler is set here; the other options are left empty or off.
        UploadOptions opts = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);
        // The progress state is reset before put, so the first speed sample counts from byte 0.
        uploadFileLength = file.length();
        uploadLastTimePoint = System.currentTimeMillis();
        uploadLastOffset = 0L;
        // The key is passed as null, so the stored key is read from the response's "key".
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                // Example: domain "d" and key "k" give resultUrl "d/k", which
                                // submit sends as "logo".
                                resultUrl = domain + "/" + res.getString("key");//结果地址
                                // Shows the uploaded logo, using the grey colour as both
                                // placeholder and error image.
                                Glide.with(Wldprz_DpxxActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivWldprzDpxxLogo);
                            } catch (JSONException e) {
                                // Success without a "key" leaves resultUrl unchanged and shows a
                                // parse-error toast.
                                Toast.makeText(Wldprz_DpxxActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            Toast.makeText(Wldprz_DpxxActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), info.toString());
                        }
                    }
                }, opts);
    }

    /**
     * Progress samples closer than 100 ms to the last one are skipped.
     */
    private void updateStatus(double percent) {
        // Example: 10000 bytes, last sample at t. A call at t+80 is skipped; at t+150 with percent
        // 0.3, curr is 3000, and the 3000 bytes over 150 ms are logged as the speed.
        long now = System.currentTimeMillis();
        long deltaTime = now - uploadLastTimePoint;
        if (deltaTime <= 100L) {
            return;
        }
        long curr = (long) (uploadFileLength * percent);
        Log.d(TAG, "upload speed " + Tools.formatSpeed(curr - uploadLastOffset, deltaTime));
        uploadLastTimePoint = now;
        uploadLastOffset = curr;
    }

    private void dialogin(String msg) {
        // The message is passed in; every caller in this file passes "".
        loadingDialog = new LoadingDialog(Wldprz_DpxxActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // NullTranslator decides whether a dialog exists to dismiss.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * iTypes: 1 for an input check, 2 for a failure, 3 for a success.
     */
    protected void Hint(String msg, int iTypes) {//提示语
        try {
            HintDialog hd = new HintDialog(this, R.style.dialog, msg, iTypes, true);
            hd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NoConnectionError extends NetworkError and gets the network hint; other VolleyError types,
     * such as an auth failure, are only logged.
     */
    private void error(VolleyError error) {//请求错误提示
        Log.e(TAG, error.getMessage(), error);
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

    /**
     * 倒计时: the SMS button is disabled for 60 s after a send.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlocks the button and invites a new code when the countdown ends; cancelling the
            // timer skips this.
            tvWldprzDpxxCode.setText("重新获取验证码");
            tvWldprzDpxxCode.setClickable(true);
            tvWldprzDpxxCode.setBackgroundResource(R.drawable.bj_theme_10);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Locks the button on every tick and shows the remaining whole seconds, rounded down.
            tvWldprzDpxxCode.setBackgroundResource(R.drawable.bj_theme_10);
            tvWldprzDpxxCode.setClickable(false);
            tvWldprzDpxxCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }
}
