/*
 * Collects a merchant's store details, a logo image and an SMS verification code on one screen,
 * then posts them to the server. The logo goes from the bottom photo dialog, through the camera or
 * gallery and a crop step, to an upload token request and a Qiniu upload, which sets sLogo. The
 * region, address and style pickers share one bottom Dialog that show() builds, that sCityList or
 * sFenggeList fills and opens, and that MyAdapter handles through the shared fields iType_adress,
 * iType and sDz. All Volley calls share one lazily built queue, and most of them raise the loading
 * dialog while they wait.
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

import androidx.annotation.NonNull;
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
import com.example.lianka.dialog.ActionSheetDialog;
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

public class Cjrz_WsdpxxActivity extends AppCompatActivity {
    private Dialog dialog;
    private View inflate;
    private static final String TAG = Cjrz_WsdpxxActivity.class.getSimpleName();

    /**
     * Set to true by checkPermissions when storage and camera are already granted or the device is
     * below API 23, or by onRequestPermissionsResult when both are granted. The gallery and camera
     * buttons read it right after calling checkPermissions.
     */
    private boolean hasPermission = false;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     * REQUEST_PERMISSION is matched only in onRequestPermissionsResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int REQUEST_PERMISSION = 100;
    private static final int SCAN_OPEN_PHONE = 2;
    /**
     * Camera target that takePhoto creates. On API 24 and above imgUri is a FileProvider content
     * URI. For a camera shot, cropPhoto also uses imgFile as the crop output, so the crop
     * overwrites the original capture.
     */
    private Uri imgUri;
    private File imgFile;
    private UploadManager uploadManager;
    /**
     * Progress bookkeeping for one upload. upload fixes the length and resets the time point and
     * offset, and updateStatus advances the time point and offset at most once per 100 ms.
     */
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;
    /**
     * Filesystem path of the cropped image. onActivityResult sets it before sGetToken, and upload
     * reads it once a token arrives, so it must be set before the token reply comes back.
     */
    private String uploadFilePath;

    /**
     * Countdown for the code button. Each tap on tv_yzm replaces it through yzmcz, and onDestroy
     * cancels whichever instance is current.
     */
    private TimeCount time;
    /**
     * Crop output URI, chosen in cropPhoto and read back in onActivityResult when the crop result
     * returns.
     */
    private Uri mCutUri;
    private static final int COMPLETED = 0;
    private RequestQueue requestQueue;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_cjrz_wsxx_rzxy)
    TextView tvCjrzWsxxRzxy;
    @BindView(R.id.tjsh)
    TextView tjsh;
    @BindView(R.id.cb_cjrz_wsxx)
    CheckBox cbCjrzWsxx;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    LoadingDialog loadingDialog;


    /**
     * Public URL of the last successful upload, built as the token reply's url, then "/", then the
     * upload key.
     */
    private String resultUrl = "";
    /**
     * Level of the region picker. It is 0 before the first list arrives, and each successful
     * sCityList reply moves it up by one, stopping at 3. While a list is on screen, 1 means
     * provinces, 2 cities and 3 districts.
     */
    private int iType = 0;//数值0-3
    /**
     * Id of the last item picked in the region picker. It is sent as the parent "city" when the
     * next level is requested.
     */
    private String itemid = "";//条目id
    private String sCitylist = "";

    private String sheng = "";//省
    private String shi = "";//市
    private String qu = "";//区

    private SharedPreferences pref;
    private String sUser_id;
    /**
     * Which field the shared picker writes into: 1 for tvQuyu, 2 for tvAddress, 3 for tvFengge. It
     * is 0 until a picker is first opened.
     */
    private int iType_adress = 0;
    /**
     * Text the target field held before the picker cleared it. The dialog's close icon puts this
     * text back.
     */
    private String sDz = "";
    private String sDz2 = "";
    /**
     * Entry id from the launching intent's "id" extra, sent as "fid". Submission is refused while
     * it is empty.
     */
    private String sFid = "";
    /**
     * Logo URL. It stays empty until an upload finishes with iType_img == 1, and the submit check
     * blocks while it is empty.
     */
    private String sLogo = "";
    /**
     * "1", "2" or "3" from the grade action sheet, for 高, 中 and 低. It stays empty until one is
     * picked.
     */
    private String sDangci="";
    /**
     * Id, not name, of the style item picked in the list dialog.
     */
    private String sFengge="";
    @BindView(R.id.tv_lianxphone)
    TextView tvLianxphone;
    @BindView(R.id.et_shangjianame)
    EditText etShangjianame;
    @BindView(R.id.tv_dian)
    TextView tvDian;
    @BindView(R.id.et_pinpai)
    EditText etPinpai;
    @BindView(R.id.tv_quyu)
    TextView tvQuyu;
    @BindView(R.id.tv_dangci)
    TextView tvDangci;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.ll_shangjianame)
    LinearLayout llShangjianame;
    @BindView(R.id.ll_dian)
    LinearLayout llDian;
    @BindView(R.id.ll_pingpai)
    LinearLayout llPingpai;
    @BindView(R.id.ll_quyu)
    LinearLayout llQuyu;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_lianxiphone)
    LinearLayout llLianxiphone;
    @BindView(R.id.ll_dangci)
    LinearLayout llDangci;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.et_shangjia_intro)
    EditText etShangjiaIntro;
    @BindView(R.id.ll_shangjia_intro)
    LinearLayout llShangjiaIntro;
    @BindView(R.id.ll_fengge)
    LinearLayout fengge;

    /**
     * Views of the current picker dialog, reassigned by every show() call so that reply callbacks
     * and MyAdapter reach the dialog now open.
     */
    ListView lv_dialog;
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;

    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu;
    TextView tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置全屏
        if (Build.VERSION.SDK_INT>=23){
            //设置状态栏字体颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);

        }
        setContentView(R.layout.activity_cjrz_wsdpxx);
        // ButterKnife must bind before any @BindView field is read, including the two setText
        // calls below.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and sFid keeps whatever it
        // returns.
        sFid = getIntent().getStringExtra("id");
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Logged-in user id from default SharedPreferences, or "" when none is stored. The phone
        // number shown below comes from the same preferences.
        sUser_id = pref.getString("user_id", "");
        //获取个人信息里面的手机号
        tvLianxphone.setText(pref.getString("mobile", ""));
        //获取店铺类型
        tvDian.setText(SjrzActivity.sDianType);

    }

    /**
     * Builds the Volley queue on first use and reuses it for every request on this screen, so
     * onDestroy has one queue to stop.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Cancels the code countdown so its ticks stop touching views, and stops the queue's
     * dispatchers so queued requests are no longer processed after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    //完善店铺信息
    private void sDPXinxi_CJ(String user_id, String logo, String shangjianame, String dian, String pingpai, String quyu,
                             String shangjia_intro, String address, String detail, String lianxiphone, String code) {
        // Dismisses any earlier loading dialog before showing a new one, so loadingDialog always
        // refers to the dialog on screen. Then it posts the store details as a JSON object.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sDPXinxi_CJ;
        RequestQueue queue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("logo", logo);
        map.put("shangjianame", shangjianame);
        map.put("dian", dian);
        map.put("pingpai", pingpai);
        map.put("quyu", quyu);
        // Grade, style and fid come from fields and not from the parameters, so a tv_dangci or
        // tv_fengge pick is what gets sent.
        map.put("dangci", sDangci);
        map.put("fengge", sFengge);
        map.put("shangjia_intro", shangjia_intro);
        map.put("address", address);
        map.put("detail", detail);
        map.put("lianxiphone", lianxiphone);
        map.put("code", code);
        map.put("fid", sFid);
        JSONObject jsonObject = new JSONObject(map);
        queue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // A positive "code" means success. getString("data") throws a JSONException
                    // when "data" is missing, and the catch below then skips both the success hint
                    // and the move to DdshActivity.
                    if (code > 0) {
                        jsonObject.getString("data");
                        Hint(msg, 3);
                        hideDialogin();
                        // Starts the review screen without calling finish(), so this screen stays
                        // on the back stack.
                        startActivity(new Intent(Cjrz_WsdpxxActivity.this, DdshActivity.class));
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
        }));
    }

    /**
     * Dismisses the current loading dialog. NullTranslator.isNullEmpty guards the case where none
     * has been created yet.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a Volley error as the other screens do.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        // Only these four Volley subclasses raise a hint. Any other VolleyError, for example an
        // AuthFailureError, is only logged.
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

    //显示弹框

    protected void Hint(String details, int itype) {
        // Any exception from building or showing the HintDialog is caught and printed, so a failed
        // hint never stops the caller. Callers pass itype 1, 2 or 3.
        try {
            HintDialog dialog = new HintDialog(this, R.style.dialog, details, itype, true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the loadingDialog reference with a new dialog. Callers run hideDialogin first so
     * the old one is not left on screen.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }


    /**
     * ButterKnife sends clicks on the listed view ids to this method, which chooses its action by
     * view.getId().
     */
    @OnClick({2131232145, 2131230797, 2131231677, 2131231127, 2131231334, 2131230945, 2131231356, 2131231763,
            2131231292, 2131230938, 2131231344, 2131231909, 2131231353, 2131231727, 2131231285, 2131231776, 2131231297,
            2131230944, 2131231355, 2131231683, 2131231263, 2131230926, 2131231289, 2131231825, 2131231324, 2131230921,
            2131231284})
    public void onViewClicked(View view) {
        // Every field's text is read on each click, whatever view was tapped, and the tjsh and
        // tv_yzm branches use these snapshots.
        final String shangjianame = etShangjianame.getText().toString();
        final String dian = tvDian.getText().toString();
        final String pingpai = etPinpai.getText().toString();
        final String quyu = tvQuyu.getText().toString();
        final String shangjia_intro = etShangjiaIntro.getText().toString();
        final String address = tvAddress.getText().toString();
        final String detail = etDetail.getText().toString();
        final String lianxiphone = tvLianxphone.getText().toString();
        final String code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_logo://点击LOGO
                // Marks the next finished upload as the logo, so upload() puts it in ivLogo and
                // sLogo.
                iType_img = 1;
                dialog();
                break;
            // Taps on the layout rows are taken here and do nothing. Only the inner views open
            // pickers.
            case R.id.ll_logo:
            case R.id.ll_shangjianame:
            case R.id.ll_fengge:
            case R.id.ll_address:
            case R.id.ll_dangci:
            case R.id.ll_shangjia_intro:
            case R.id.ll_code:
            case R.id.ll_detail:
            case R.id.ll_lianxiphone:
            case R.id.ll_pingpai:
            case R.id.ll_dian:
            case R.id.ll_quyu:
                break;
            case R.id.tjsh://提交审核
                // The checks run in this order and stop at the first failure. For example, with a
                // name and an id but no logo, only "请上传Logo!" appears. The contact phone and the
                // intro are never checked.
                if (shangjianame.equals("")) {
                    Hint("请输入商铺名称!", 2);
                } else if(sFid.equals("")){
                    Hint("缺少认证ID!", 2);
                }else if (sLogo.equals("")) {
                    Hint("请上传Logo!", 2);
                } else if (dian.equals("")) {
                    Hint("请输入店铺类型", 2);
                } else if (pingpai.equals("")) {
                    Hint("请输入品牌名称", 2);
                } else if (quyu.equals("")) {
                    Hint("请输入区域", 2);
                } else if (sDangci.equals("")) {
                    Hint("请选择档次", 2);
                } else if (sFengge.equals("")) {
                    Hint("请选择风格", 2);
                } else if (address.equals("")) {
                    Hint("请选择省市区", 2);
                } else if (detail.equals("")) {
                    Hint("请输入地址", 2);
                } else if (code.equals("")) {
                    Hint("请输入验证码", 2);
                } else if (!cbCjrzWsxx.isChecked()) {
                    Hint("请同意奋卡入驻协议！", 1);
                } else {
                    // All checks passed and the agreement box is ticked, so the store details are
                    // sent.
                    sDPXinxi_CJ(sUser_id, sLogo, shangjianame, dian, pingpai, quyu, shangjia_intro, address, detail, lianxiphone, code);
                }

                break;
            case R.id.tv_dangci:
                //档次弹框
                new ActionSheetDialog(Cjrz_WsdpxxActivity.this).builder()
                        .setTitle("选择档次")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("高", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The numeric choice is kept as a string for the request
                                        // body, while the label is shown to the user.
                                        iType_dangci = 1;
                                        sDangci = Integer.toString(iType_dangci);
                                        tvDangci.setText("高");
                                    }
                                })
                        .addSheetItem("中", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        iType_dangci = 2;
                                        sDangci = Integer.toString(iType_dangci);
                                        tvDangci.setText("中");
                                    }
                                })
                        .addSheetItem("低", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        iType_dangci = 3;
                                        sDangci = Integer.toString(iType_dangci);
                                        tvDangci.setText("低");
                                    }
                                })
                        .show();
                break;

            case R.id.tv_fengge:
                //风格弹框
                iType_adress = 3;
                // The style list reuses the region picker dialog with iType_adress 3, so MyAdapter
                // writes into tvFengge and stores the item id in sFengge.
                iType_fengge = 1;
                show();
                // Saves the current text before clearing it, so the close icon can restore it if
                // the user backs out.
                sDz = tvFengge.getText().toString();
                tvFengge.setText("");
                dialogin("");
                // Loads the style list of type "1". The dialog from show() becomes visible only
                // when the reply has a positive code.
                sFenggeList("1");
                break;
            case R.id.tv_cjrz_wsxx_rzxy:
                //签约协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_quyu:
            case R.id.tv_address:
                //省市区弹框
                if (view.getId() == R.id.tv_quyu) {
                    // Sets the target field that MyAdapter will append names to, 1 for tvQuyu and
                    // 2 for tvAddress.
                    iType_adress = 1;
                }
                if (view.getId() == R.id.tv_address) {
                    iType_adress = 2;
                }
                show();
                // Resets the level so the first reply moves it to 1, which means provinces.
                iType = 0;
                //弹框列表
                sDz = (view.getId() == R.id.tv_quyu ? tvQuyu : tvAddress).getText().toString();
                if (view.getId() == R.id.tv_quyu) {
                    // The field is cleared because MyAdapter appends each level's name to the
                    // field's current text.
                    tvQuyu.setText("");
                } else {
                    tvAddress.setText("");
                }
                // Requests the top level, city "0" and level "1". sCityList dismisses this loading
                // dialog and shows its own.
                dialogin("");
                //请求数据
                sCityList("0", "1");
                break;
            case R.id.tv_yzm://点击获取验证码
                // A new 60-second, 1-second countdown is built on every tap. It is started only
                // when the phone field is not empty.
                yzmcz();
                if(lianxiphone.equals("")){
                    Hint("请输入手机号码",2);
                }else {
                    sSendsms(lianxiphone,"8");
                    // The countdown starts at once and does not wait for the SMS reply, so the
                    // button is locked even if the send fails.
                    time.start();
                }
                break;
        }
    }

    //计时器
    private void yzmcz() {
        // 60000 ms in total with a tick every 1000 ms, so the button label counts down about sixty
        // times.
        time = new TimeCount(60000, 1000);
    }


    //发送验证码
    private void sSendsms(String str, String state) {
        // Posts the mobile number and state for a verification code. A positive code shows the
        // server message with hint type 3, and any other value shows it with type 2.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sSendsms;
        RequestQueue queue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", str);
        map.put("state", state);
        JSONObject jsonObject = new JSONObject(map);
        queue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        jsonObject.getString("data");
                        Hint(msg, 3);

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
        }));

    }

    /**
     * Opens a full-width bottom sheet with gallery, camera and cancel buttons. Each button closes
     * the sheet when it is tapped.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(Cjrz_WsdpxxActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(Cjrz_WsdpxxActivity.this).inflate(R.layout.dialog_touxiang, null);
        //初始化控件
        Button bt_xc = (Button) inflate.findViewById(R.id.bt_tx_xc);
        Button bt_xj = (Button) inflate.findViewById(R.id.bt_tx_xj);
        Button bt_qx = (Button) inflate.findViewById(R.id.btn_cancel);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
        bt_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above with a permission missing, checkPermissions only asks for
                // it, and the answer arrives later in onRequestPermissionsResult. hasPermission is
                // still false here, so the user has to tap again after granting.
                checkPermissions();
                if (hasPermission) {
                    openGallery();
                }
                // The sheet closes whether or not the gallery opened.
                dialog.dismiss();
            }
        });

        bt_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                if (hasPermission) {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
        bt_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates a file named "photo_" plus a 14-digit timestamp under the app's external cache
     * take_photo folder, and asks the camera app to write the full image there.
     */
    private void takePhoto() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String filename = "photo_" + dateFormat.format(new Date());
        String filepath = getExternalCacheDir() + "/take_photo";
        File path = new File(filepath);
        if (!path.exists()) {
            path.mkdirs();
        }
        imgFile = new File(path, filename + ".jpeg");
        imgUri = getUriForFile(Cjrz_WsdpxxActivity.this, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the camera writes to imgUri and not into the result intent.
        // onActivityResult therefore reads imgUri and ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Throws NullPointerException when either argument is null. From API 24 it returns a
     * FileProvider content URI, and below that a plain file URI.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string has to match a FileProvider declared in the app's manifest, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka" + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * ACTION_PICK for any image type. The chosen item's URI comes back as data.getData() under
     * SCAN_OPEN_PHONE.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * Asks for storage and camera together if either is missing. Below API 23 the install-time
     * grant is enough, so the flag is set directly.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Both results, storage and camera, must be granted for hasPermission; once true it is
            // never cleared by checkPermissions.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void cropPhoto(Uri uri, boolean isTake) {
        // Starts the system crop action on uri, with a 1:1 frame and a 1000×1000 JPEG output. With
        // return-data false, the image is only written to mCutUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片的宽高
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true); //去除人脸识别
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false); //设置为不返回数据
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // A camera shot is cropped onto its own file. A gallery image gets a new timestamped file
        // in the same cache folder, whose folder is created if missing.
        if (isTake) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String filename = "photo_" + simpleDateFormat.format(new Date());
            File imageMarkFile = new File(getExternalCacheDir() + "/take_photo/", filename + ".jpeg");
            if (!imageMarkFile.getParentFile().exists()) {
                imageMarkFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(imageMarkFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Broadcasts a media scan for the source image before starting the crop.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentBc.setData(uri);
        this.sendBroadcast(intentBc);
        startActivityForResult(intent, REQUEST_CROP);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through with no change, so a cancelled crop leaves
        // sLogo as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    // Step two of the camera path: crop the captured file in place.
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        try {
                            // Step three of both paths: keep the cropped file's path, then fetch
                            // an upload token. The upload itself starts in sGetToken's callback.
                            uploadFilePath = mCutUri.getPath();
                            sGetToken();
                        } catch (Exception ioException) {
                            Toast.makeText(Cjrz_WsdpxxActivity.this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    }
                    break;
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    // The gallery path skips the capture and goes straight to cropping, with its
                    // output in a new file.
                    cropPhoto(data.getData(), false);
                    break;
                default:
                    break;
            }
        }
    }

    //获取Token
    private void sGetToken() {
        // Posts an empty JSON body. A positive reply must carry data.token and data.url, which are
        // handed to upload. This method opens no loading dialog of its own, and hideDialogin
        // clears any that is left.
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue queue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(map);
        queue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String token = data.getString("token");
                        String sUrl = data.getString("url");
                        upload(token,sUrl);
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
                Log.e(TAG, error.getMessage(), error);
                error(error);

            }
        }));
    }

    /**
     * Builds the Qiniu UploadManager once and reuses it. It uploads the file at uploadFilePath
     * with a null key and the given token.
     */
    private void upload(String token,String sUrl) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File file = new File(uploadFilePath);
        // Only the progress handler is set in these options. It sends each progress report to
        // updateStatus.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);
        // Resets the progress baseline so the first updateStatus measures from the start of this
        // upload.
        final long startTime = System.currentTimeMillis();
        uploadFileLength = file.length();
        uploadLastTimePoint = startTime;
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {

            }
        });

        // start upload
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        System.currentTimeMillis();
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                        // On success the reply's "key" names the stored object. On failure a toast
                        // is shown and the ResponseInfo is logged.
                        if (info.isOK()) {
                            try {
                                String keyString = res.getString("key");
                                // For example, a url U and a key K give "U/K".
                                resultUrl = sUrl + "/" + keyString;
                                // Only a logo upload updates ivLogo and sLogo. Glide shows the
                                // hui999999 color while the image loads and if it fails.
                                if (iType_img == 1) {//上传logo
                                    Glide.with(Cjrz_WsdpxxActivity.this).load(resultUrl).asBitmap()
                                            .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivLogo);

                                    sLogo = resultUrl;
                                }
                            } catch (JSONException e) {
                                Toast.makeText(Cjrz_WsdpxxActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            Toast.makeText(Cjrz_WsdpxxActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), info.toString());
                        }
                    }
                }, uploadOptions);
    }

    /**
     * Skips reports that come 100 ms or less after the last one it handled. For example, 250 ms
     * after the last point, with a 200000-byte file at percent 0.25, the offset is 50000. If the
     * last offset was 20000, Tools.formatSpeed gets 30000 bytes over 250 ms, and then the point
     * and offset advance.
     */
    private void updateStatus(double percent) {
        long currentTimePoint = System.currentTimeMillis();
        long time = currentTimePoint - uploadLastTimePoint;
        if (time <= 100) {
            return;
        }
        long fileOffset = (long) (uploadFileLength * percent);
        long offsetDif = fileOffset - uploadLastOffset;
        Tools.formatSpeed(offsetDif, time);
        uploadLastTimePoint = currentTimePoint;
        uploadLastOffset = fileOffset;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {


            }
        });

    }

    //请求弹框数据
    private void sCityList(String str, String level) {
        // Loads one level of regions: "city" is the parent id ("0" at the top) and "level" is "1"
        // to "3". On success it fills lv_dialog and shows the dialog that show() built.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue queue = getRequestQueue();
        //传入参数的集合
        Map<String, String> map = new HashMap<String, String>();

        map.put("city", str);
        map.put("level", level);
        JSONObject jsonObject = new JSONObject(map);

        queue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        //请求成功的时候弹出弹框
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A new adapter is made per reply, so each level replaces the previous
                        // list instead of adding to it.
                        MyAdapter myAdapter = new MyAdapter(Cjrz_WsdpxxActivity.this);
                        //弹框列表的listview的适配器
                        ArrayList<HashMap<String, String>> arrmylist = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String id = data.getString("id");
                            String name = data.getString("name");

                            HashMap<String, String> haspmap = new HashMap<String, String>();
                            haspmap.put("id", id);
                            haspmap.put("name", name);
                            arrmylist.add(haspmap);//添加到数据源
                        }
                        myAdapter.arrmylist = arrmylist;
                        lv_dialog.setAdapter(myAdapter);
                        // Shows the same dialog again for each level. The dialog instance changes
                        // only when show() runs again.
                        dialog.show();

                        // The level moves up only after a successful parse. A failed or rejected
                        // reply leaves iType unchanged, and once it reaches 3 it stays at 3.
                        if (iType == 0) {
                            iType = 1;
                        } else if (iType == 1) {
                            iType = 2;
                        } else if (iType == 2) {
                            iType = 3;
                        }
                    }
                    else {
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
        }));
    }

    //风格档次
    private void sFenggeList(String str) {
        // Same list handling as sCityList, but it never changes iType, because style items are
        // picked in a single step.
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sFenggecailiaoList;
        final RequestQueue queue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();

        map.put("type", str);

        JSONObject jsonObject = new JSONObject(map);
        queue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        MyAdapter myAdapter = new MyAdapter(Cjrz_WsdpxxActivity.this);
                        //弹框列表的listview的适配器
                        ArrayList<HashMap<String, String>> arrmylist = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String id = data.getString("id");
                            String name = data.getString("name");

                            HashMap<String, String> haspmap = new HashMap<String, String>();
                            haspmap.put("id", id);
                            haspmap.put("name", name);
                            arrmylist.add(haspmap);//添加到数据源
                        }
                        myAdapter.arrmylist = arrmylist;
                        lv_dialog.setAdapter(myAdapter);
                        dialog.show();
                    }
                    else {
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
        }));
    }


    /**
     * Builds a new bottom dialog from list_item each time and stores its views in fields for later
     * callbacks. The dialog is not shown here: a list reply shows it, so this must run before the
     * request is sent.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
        lv_dialog = (ListView) inflate.findViewById(R.id.lv_dialog);
        final ImageView iv_shdz_gb = (ImageView) inflate.findViewById(R.id.iv_shdz_gb);
        ll_ssq_sheng = (LinearLayout) inflate.findViewById(R.id.ll_ssq_sheng);
        ll_ssq_shi = (LinearLayout) inflate.findViewById(R.id.ll_ssq_shi);
        ll_ssq_qu = (LinearLayout) inflate.findViewById(R.id.ll_ssq_qu);

        tv_ssq_sheng = (TextView) inflate.findViewById(R.id.tv_ssq_sheng);//省
        tv_ssq_shi = (TextView) inflate.findViewById(R.id.tv_ssq_shi);//市
        tv_ssq_qu = (TextView) inflate.findViewById(R.id.tv_ssq_qu);//区

        tv_ssq_sheng_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_sheng_xhx);//省
        tv_ssq_shi_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_shi_xhx);//市
        tv_ssq_qu_xhx = (TextView) inflate.findViewById(R.id.tv_ssq_qu_xhx);//区

        // The close icon puts back the text that the field which opened the picker had before.
        iv_shdz_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (iType_adress == 1 ? tvQuyu : iType_adress == 2 ? tvAddress : tvFengge).setText(sDz);
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取屏幕尺寸密度等信息
        Display d = this.getWindowManager().getDefaultDisplay();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the full display width. Outside taps do not close it, so the close icon and a
        // final pick are the only ways out.
        lp.width = d.getWidth(); //宽度
        dialog.setCanceledOnTouchOutside(false);//是否点击外围消失，false不消失、
        //将属性设置给窗体
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Lists items of the form {"id", "name"}. A tap on a row's name runs the selection logic for
     * the field chosen by iType_adress.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        //每个条目代表的键值对
        public ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapter(Context context) {
            this.context = context;
            //加载布局文件
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position and not the map, so callers must read arrmylist
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and the text and click listener are set again on each bind
            // so a row never keeps an old position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);

            tv_lv_dialog_name.setText(arrmylist.get(position).get("name"));
            tv_lv_dialog_name.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // iType_adress picks the target field. iType, which sCityList has already
                    // advanced, tells which level the visible list is.
                    if (iType_adress == 1) {
                        // Names are appended with no separator. For example, province, city and
                        // district names end up side by side in tvQuyu after three taps.
                        tvQuyu.setText(tvQuyu.getText().toString() + arrmylist.get(position).get("name"));
                        if (iType == 1) {
                            ll_ssq_shi.setVisibility(View.VISIBLE);
                            tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                            sheng = arrmylist.get(position).get("name");
                            tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                            tv_ssq_sheng_xhx.setVisibility(View.GONE);

                            itemid = arrmylist.get(position).get("id");
                            dialogin("");
                            // At level 1 this asks for level "2" (iType + 1), the cities under the
                            // chosen province. The next reply moves iType to 2.
                            sCityList(itemid, String.valueOf(iType + 1));//请求市
                        } else if (iType == 2) {
                            // sCitylist gathers the city and district names, each prefixed with
                            // "-".
                            sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                            ll_ssq_qu.setVisibility(View.VISIBLE);
                            tv_ssq_shi.setText(arrmylist.get(position).get("name"));
                            shi = arrmylist.get(position).get("name");
                            tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                            tv_ssq_shi_xhx.setVisibility(View.GONE);

                            itemid = arrmylist.get(position).get("id");
                            dialogin("");
                            sCityList(itemid, String.valueOf(iType + 1));//请求区
                        } else if (iType == 3) {
                            sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                            tv_ssq_qu.setText(arrmylist.get(position).get("name"));
                            qu = arrmylist.get(position).get("name");
                            tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                            tv_ssq_qu_xhx.setVisibility(View.GONE);

                            itemid = arrmylist.get(position).get("id");
                            // A district ends the selection. The dialog closes, and the field
                            // keeps the appended names.
                            dialog.dismiss();

                        }
                    } else if (iType_adress == 2) {
                        // Same three-level flow as tvQuyu, but it writes into tvAddress.
                        tvAddress.setText(tvAddress.getText().toString() + arrmylist.get(position).get("name"));
                        //判断是省还是市还是区
                        if (iType == 1) {
                            ll_ssq_shi.setVisibility(View.VISIBLE);
                            tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                            sheng = arrmylist.get(position).get("name");
                            tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                            tv_ssq_sheng_xhx.setVisibility(View.GONE);

                            itemid = arrmylist.get(position).get("id");
                            dialogin("");
                            sCityList(itemid, String.valueOf(iType + 1));//请求市
                        } else if (iType == 2) {
                            sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                            ll_ssq_qu.setVisibility(View.VISIBLE);
                            tv_ssq_shi.setText(arrmylist.get(position).get("name"));
                            shi = arrmylist.get(position).get("name");
                            tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                            tv_ssq_shi_xhx.setVisibility(View.GONE);

                            itemid = arrmylist.get(position).get("id");
                            dialogin("");
                            sCityList(itemid, String.valueOf(iType + 1));//请求区
                        } else if (iType == 3) {
                            sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                            tv_ssq_qu.setText(arrmylist.get(position).get("name"));
                            qu = arrmylist.get(position).get("name");
                            tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                            tv_ssq_qu_xhx.setVisibility(View.GONE);

                            itemid = arrmylist.get(position).get("id");
                            dialog.dismiss();
                        }
                        //风格档次
                    }else if (iType_adress == 3) {
                        // A style tap shows the name in tvFengge, stores the item id in sFengge
                        // for submission, and closes the dialog.
                        if (iType_fengge == 1) {
                            tvFengge.setText(arrmylist.get(position).get("name"));
                            tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                            tv_ssq_sheng_xhx.setVisibility(View.GONE);

                            tvFengge.setText(arrmylist.get(position).get("name"));
                            sFengge = arrmylist.get(position).get("id");
                            dialog.dismiss();
                        }
                    }
                }
            }));
            return convertView;
        }


    }

    /**
     * 1 marks the next upload as the logo. The logo tap sets it to 1 again before opening the
     * photo sheet.
     */
    private int iType_img = 1;//logo

    /**
     * Last grade picked, 1 to 3. 0 means none has been picked yet.
     */
    private int iType_dangci = 0;
    /**
     * Set to 1 when the style picker opens. MyAdapter acts on a style tap only when it is 1.
     */
    private int iType_fengge = 1;
    /**
     * Drives the code button's label and lock state. Each tick writes to tvYzm on the main thread.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // When the count ends, the button unlocks and its label asks for a new code.
            tvYzm.setText("重新获取验证码");
            tvYzm.setClickable(true);
            tvYzm.setBackgroundResource(R.drawable.bj_theme_10);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvYzm.setBackgroundResource(R.drawable.bj_theme_10);
            tvYzm.setClickable(false);//防止重复点击
            // Shows whole seconds left, with the remainder dropped. For example, 45500 ms shows
            // "45秒后重新发送".
            tvYzm.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }
}
