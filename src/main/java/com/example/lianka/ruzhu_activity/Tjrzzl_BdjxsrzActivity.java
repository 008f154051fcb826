/*
 * Collects a local distributor's onboarding form in one of two variants, company ("1") or
 * individual business (anything else), picked from SjrzActivity.sBendiType, then validates it and
 * POSTs it as JSON through a shared Volley queue. The address is built in a bottom-sheet dialog
 * that asks the server for the province, city and district lists one level at a time, and each tap
 * appends the chosen name to the address text. Each document photo is picked from the gallery or
 * taken with the camera, then cropped by the system crop action into a cache file. After that the
 * code fetches an upload token and uploads the file, and the returned key joined to the returned
 * domain becomes the URL stored in the slot chosen by iType_img. The slot URLs are submitted with
 * the form. iType tracks the picker level, and each dialogin call replaces loadingDialog.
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

/**
 * 添加入驻资料：本地经销商入驻
 */
public class Tjrzzl_BdjxsrzActivity extends AppCompatActivity {

    /**
     * Log tag used by every Log call in this activity.
     */
    private static final String TAG = Tjrzzl_BdjxsrzActivity.class.getSimpleName();
    /**
     * Address-picker dialog built by show(); sCityList shows or dismisses it, and the adapter's
     * district tap dismisses it.
     */
    private Dialog dialog;
    /**
     * Replaced on every dialogin call, so hideDialogin can only dismiss the most recent instance.
     */
    LoadingDialog loadingDialog;//等待数据
    //相机与相册
    private static final int REQUEST_TAKE_PHOTO = 0;
    /**
     * Request codes routed in onActivityResult: 0 for the camera, 1 for the crop, 2 for the
     * gallery; 100 tags the permission request handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Copied from SjrzActivity.sBendiType in onCreate; "1" selects the company wording, anything
     * else the individual-business wording and the extra permit image; also sent as "type" and
     * forwarded to the next screen.
     */
    private String sType = "";
    /**
     * Camera output location from getUriForFile (a content URI on API 24+); read back in
     * onActivityResult because the camera returns no data for it.
     */
    private Uri imgUri;// 拍照时返回的uri
    /**
     * The file behind imgUri; cropPhoto turns it into a file URI so a camera crop overwrites the
     * original photo.
     */
    private File imgFile;// 创建用来保存照片的文件
    /**
     * Where the crop app writes its result; REQUEST_CROP takes the upload path from it.
     */
    private Uri mCutUri;// 剪裁后的照片uri
    /**
     * Set to true by checkPermissions or a granted result, and reset to false only by a denied
     * permission result.
     */
    private boolean hasPermission = false;

    private static final int COMPLETED = 0;

    /**
     * Filesystem path of the cropped image, set just before sGetToken; upload opens this file.
     */
    private String uploadFilePath;
    /**
     * Progress bookkeeping for updateStatus, reset by upload before each transfer starts.
     */
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;
    /**
     * Created lazily on the first upload and reused afterwards.
     */
    private UploadManager uploadManager;
    /**
     * Created lazily by the first request method that runs; shared by all three request methods
     * and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    private String resultUrl="";
    /**
     * Image slot for the next upload: 1 business licence, 2 operating permit, 3 hand-held ID
     * photo; set by the tapped image before dialog() opens.
     */
    private int iType_img=1;
    /**
     * Uploaded image URLs; they stay "" until an upload succeeds, and validation treats "" as
     * missing.
     */
    private String sYyzz="";
    private String sJyxkz="";
    private String sZhengjian_ren="";
    private SharedPreferences pref;
    /**
     * Read once in onCreate, "" when no "user_id" preference exists, and sent as "user_id" on
     * submit.
     */
    private String sUser_Id;

    /**
     * Picker level: 0 before the first list arrives, then 1 province, 2 city, 3 district; each
     * successful list response advances it by one, capped at 3.
     */
    private int iType=0;
    /**
     * Id of the last tapped region, sent as the parent "city" for the next level's request.
     */
    private String itemid="";
    ListView lv_dialog;
    private View view;
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;
    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu,tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;
    private String sCitylist="";
    /**
     * Names chosen at each picker level, recorded alongside the appended address text.
     */
    private String sheng="";
    private String shi="";
    private String qu="";
    /**
     * Address text saved before the picker clears it; restored when the picker is closed with the
     * close icon or cancelled.
     */
    private String sDz="";
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.iv_tjrzzl_bdjxsrz_back)
    ImageView ivTjrzzlBdjxsrzBack;
    @BindView(R.id.et_tjrzzl_bdjxsrz_mingcheng)
    EditText etTjrzzlBdjxsrzMingcheng;
    @BindView(R.id.et_tjrzzl_bdjxsrz_shxydm)
    EditText etTjrzzlBdjxsrzShxydm;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_address)
    TextView tvTjrzzlBdjxsrzAddress;
    @BindView(R.id.iv_tjrzzl_bdjxsrz_yyzz)
    ImageView ivTjrzzlBdjxsrzYyzz;
    @BindView(R.id.ll_tjrzzl_bdjxsrz_jyxkz)
    LinearLayout llTjrzzlBdjxsrzJyxkz;
    @BindView(R.id.iv_tjrzzl_bdjxsrz_jyxkz)
    ImageView ivTjrzzlBdjxsrzJyxkz;
    @BindView(R.id.et_tjrzzl_bdjxsrz_name)
    EditText etTjrzzlBdjxsrzName;
    @BindView(R.id.et_tjrzzl_bdjxsrz_shenfenzheng)
    EditText etTjrzzlBdjxsrzShenfenzheng;
    @BindView(R.id.iv_tjrzzl_bdjxsrz_zhengjian_ren)
    ImageView ivTjrzzlBdjxsrzZhengjianRen;
    @BindView(R.id.et_tjrzzl_bdjxsrz_yaoqing_code)
    EditText etTjrzzlBdjxsrzYaoqingCode;
    @BindView(R.id.cb_tjrzzl_bdjxsrz)
    CheckBox cbTjrzzlBdjxsrz;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_rzxy)
    TextView tvTjrzzlBdjxsrzRzxy;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_xyb)
    TextView tvTjrzzlBdjxsrzXyb;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_save)
    TextView tvTjrzzlBdjxsrzSave;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_mingcheng)
    TextView tvTjrzzlBdjxsrzMingcheng;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_gexx)
    TextView tvTjrzzlBdjxsrzGexx;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_name)
    TextView tvTjrzzlBdjxsrzName;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_shenfenzheng)
    TextView tvTjrzzlBdjxsrzShenfenzheng;
    @BindView(R.id.tv_tjrzzl_bdjxsrz_zhengjian_ren)
    TextView tvTjrzzlBdjxsrzZhengjianRen;
    /**
     * Decides what a successful submit does: "1" finishes this screen, "2" opens the shop-details
     * screen.
     */
    private String sTv_Type="1";//1：保存，2：下一步

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light status-bar flag needs API 23, so the whole styling block is skipped on older
        // devices.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //修改状态栏字体颜色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_tjrzzl_bdjxsrz);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);
        // sBendiType must be non-null by the time this screen starts, because equals is called on
        // the copied value.
        sType = SjrzActivity.sBendiType;
        // Company variant: hides the operating-permit row and labels the person as the legal
        // representative; the else branch shows the permit row and uses operator wording.
        if(sType.equals("1")){
            tvTjrzzlBdjxsrzMingcheng.setText("企业名称");
            etTjrzzlBdjxsrzMingcheng.setHint("请输入企业名称");
            llTjrzzlBdjxsrzJyxkz.setVisibility(View.GONE);
            tvTjrzzlBdjxsrzGexx.setText("法定代表人信息");
            tvTjrzzlBdjxsrzName.setText("法人姓名");
            tvTjrzzlBdjxsrzShenfenzheng.setText("法人身份证号");
            etTjrzzlBdjxsrzShenfenzheng.setHint("请输入法人身份证号");
            tvTjrzzlBdjxsrzZhengjianRen.setText("法定代表人手持身份证照片");
        }else{
            tvTjrzzlBdjxsrzMingcheng.setText("个体工商户名称");
            etTjrzzlBdjxsrzMingcheng.setHint("请输入个体工商户名称");
            llTjrzzlBdjxsrzJyxkz.setVisibility(View.VISIBLE);
            tvTjrzzlBdjxsrzGexx.setText("营业者信息");
            tvTjrzzlBdjxsrzName.setText("经营者姓名");
            tvTjrzzlBdjxsrzShenfenzheng.setText("经营者身份证号");
            etTjrzzlBdjxsrzShenfenzheng.setHint("请输入有效身份证号");
            tvTjrzzlBdjxsrzZhengjianRen.setText("经营者手持身份证照片");
        }
        // The user id comes from the default shared preferences rather than from the launching
        // Intent.
        pref= PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id=pref.getString("user_id","");
    }

    @OnClick({R.id.iv_tjrzzl_bdjxsrz_back, R.id.tv_tjrzzl_bdjxsrz_address, R.id.iv_tjrzzl_bdjxsrz_jyxkz,
            R.id.iv_tjrzzl_bdjxsrz_yyzz, R.id.iv_tjrzzl_bdjxsrz_zhengjian_ren,R.id.tv_tjrzzl_bdjxsrz_xyb,
            R.id.tv_tjrzzl_bdjxsrz_save, R.id.tv_tjrzzl_bdjxsrz_rzxy})
    public void onViewClicked(View view) {
        // Image taps only record the slot and open the source chooser; the upload itself starts
        // later from onActivityResult.
        switch (view.getId()) {
            case R.id.iv_tjrzzl_bdjxsrz_back:
                finish();
                break;
            // Order matters here: show() builds the dialog and list view that the sCityList
            // callback fills; sDz is saved before the text is cleared; iType is reset so the first
            // response moves it to 1. The text is cleared because taps append names to it.
            case R.id.tv_tjrzzl_bdjxsrz_address://点击选择地址
                show();
                sDz=tvTjrzzlBdjxsrzAddress.getText().toString();
                iType=0;
                tvTjrzzlBdjxsrzAddress.setText("");
                dialogin("");
                // Parent "0" with level "1" requests the top-level province list.
                sCityList("0","1");
                break;
            case R.id.iv_tjrzzl_bdjxsrz_jyxkz:
                iType_img=2;
                dialog();
                break;
            case R.id.iv_tjrzzl_bdjxsrz_yyzz:
                iType_img=1;
                dialog();
                break;
            case R.id.iv_tjrzzl_bdjxsrz_zhengjian_ren:
                iType_img=3;
                dialog();
                break;
            case R.id.tv_tjrzzl_bdjxsrz_rzxy:
                // Opens the agreement page in H5Activity through the "link" extra.
                Intent intent = new Intent(Tjrzzl_BdjxsrzActivity.this, H5Activity.class);
                intent.putExtra("link", "http://agreements.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            // The mode is set before submitting because the response callback reads sTv_Type.
            case R.id.tv_tjrzzl_bdjxsrz_save://保存
                sTv_Type="1";
                sRenzhen_bendijingxiaoshang();
                break;
            case R.id.tv_tjrzzl_bdjxsrz_xyb://下一步
                sTv_Type="2";
                sRenzhen_bendijingxiaoshang();
                break;
        }
    }

    /**
     * Reads every field and shows a type-1 hint for the first missing one, checked in order: name,
     * credit code, address, licence image, person name, ID number, hand-held photo, agreement
     * checkbox. Only the individual variant ("2") also requires the permit image, checked last.
     * Blank checks use equals(""), so text made only of spaces passes.
     */
    private void sRenzhen_bendijingxiaoshang() {
        String mingcheng=etTjrzzlBdjxsrzMingcheng.getText().toString();
        String shxydm=etTjrzzlBdjxsrzShxydm.getText().toString();
        String address=tvTjrzzlBdjxsrzAddress.getText().toString();
        String name=etTjrzzlBdjxsrzName.getText().toString();
        String shenfenzheng=etTjrzzlBdjxsrzShenfenzheng.getText().toString();
        String yaoqing_code=etTjrzzlBdjxsrzYaoqingCode.getText().toString();
        if(mingcheng.equals("")){
            if(sType.equals("1")){//企业
                Hint("请输入企业名称！",1);
            }else{//个体工商户
                Hint("请输入个体工商户名称！",1);
            }
        }else if(shxydm.equals("")){
            Hint("请输入社会信用代码！",1);
        }else if(address.equals("")){
            Hint("请选择营业执照所在地！",1);
        }else if(sYyzz.equals("")){
            Hint("请上传营业执照照片！",1);
        }else if(name.equals("")){
            if(sType.equals("1")){
                Hint("请填写法人姓名！",1);
            }else {
                Hint("请填写营业者姓名！",1);
            }
        }else if(shenfenzheng.equals("")){
            if(sType.equals("1")){
                Hint("请填写法人身份证号！",1);
            }else {
                Hint("请填写有效身份证号！",1);
            }
        }else if(sZhengjian_ren.equals("")){
            Hint("请上传法定代表人手持身份证照片！",1);
        }else if(!cbTjrzzlBdjxsrz.isChecked()){
            Hint("请同意奁卡入驻协议！",1);
        }else {
            // Any sType other than "2", including "1", skips the permit check.
            if(sType.equals("2")){//个体工商户
                if(sJyxkz.equals("")){
                    Hint("请上传营业许可证！",1);
                }else{
                    sRenzhen_bendijingxiaoshang(mingcheng,shxydm,address,name,shenfenzheng,yaoqing_code);
                }
            }else{
                sRenzhen_bendijingxiaoshang(mingcheng,shxydm,address,name,shenfenzheng,yaoqing_code);
            }
        }
    }

    /**
     * Builds the JSON body from the validated text plus the uploaded image URLs and posts it. On
     * success it either finishes or opens the shop screen, depending on sTv_Type.
     */
    private void sRenzhen_bendijingxiaoshang(String mingcheng, String shxydm,
                                             String address, String name, String shenfenzheng, String yaoqing_code) {
        // Dismisses any current loading dialog before showing a new one, so only one is tracked at
        // a time.
        hideDialogin();dialogin("");
        String url = Api.sUrl+Api.sRenzhen_bendijingxiaoshang;
        //请求队列
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id",sUser_Id);
        map.put("mingcheng",mingcheng);
        map.put("shxydm",shxydm);
        map.put("address",address);
        map.put("yyzz",sYyzz);
        map.put("name",name);
        map.put("shenfenzheng",shenfenzheng);
        map.put("zhengjian_ren",sZhengjian_ren);
        map.put("type",sType);
        // jyxkz is always sent; for the company variant it is normally "" because that slot's
        // image row is hidden.
        map.put("jyxkz",sJyxkz);
        // The invitation code key is left out entirely when the field is empty.
        if(!yaoqing_code.equals("")){
            map.put("yaoqing_code",yaoqing_code);
        }
        JSONObject jsonObject = new JSONObject(map);  //请求参数
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                System.out.println(result);
                try {
                    ArrayList<HashMap<String,String>> arr=new ArrayList<>();
                    JSONObject object=new JSONObject(result);
                    String msg=object.getString("msg");
                    // A positive "code" means success; zero or negative shows "msg" as a type-2
                    // hint and keeps the form open.
                    if(object.getInt("code")>0){

                        // "data" is read as a string and passed to the shop screen as "id",
                        // together with the variant as "type".
                        String data=object.getString("data");
                        Hint(msg,3);
                        if(sTv_Type.equals("1")){
                            finish();
                        }else{
                            Intent intent = new Intent(Tjrzzl_BdjxsrzActivity.this, Bdjxsrz_Dpxx_SjdpActivity.class);//商家店铺
                            intent.putExtra("type", sType);
                            intent.putExtra("id", data);
                            startActivity(intent);
                        }
                    }else{
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Hint("数据格式错误",2);
                }

                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            // The loading dialog is dismissed on both paths; error() maps the Volley failure to a
            // hint.
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * 选择地址
     */
    public void show() {
        // Builds the picker but does not show it; the sCityList callback shows it once a list has
        // loaded.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        view = LayoutInflater.from(this).inflate(R.layout.list_item, null);
        //初始化控件
        lv_dialog = (ListView)view.findViewById(R.id.lv_dialog);
        ImageView iv_gb= (ImageView) view.findViewById(R.id.iv_shdz_gb);
        ll_ssq_sheng= (LinearLayout) view.findViewById(R.id.ll_ssq_sheng);
        ll_ssq_shi= (LinearLayout) view.findViewById(R.id.ll_ssq_shi);
        ll_ssq_qu= (LinearLayout) view.findViewById(R.id.ll_ssq_qu);
        tv_ssq_sheng= (TextView) view.findViewById(R.id.tv_ssq_sheng);
        tv_ssq_shi= (TextView) view.findViewById(R.id.tv_ssq_shi);
        tv_ssq_qu= (TextView) view.findViewById(R.id.tv_ssq_qu);
        tv_ssq_sheng_xhx= (TextView) view.findViewById(R.id.tv_ssq_sheng_xhx);
        tv_ssq_shi_xhx= (TextView) view.findViewById(R.id.tv_ssq_shi_xhx);
        tv_ssq_qu_xhx= (TextView) view.findViewById(R.id.tv_ssq_qu_xhx);
        // The close icon discards partial picks by restoring the saved address text.
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//close事件
                tvTjrzzlBdjxsrzAddress.setText(sDz);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        //获得window窗口的属性
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen; the width set below takes effect only
        // with setAttributes at the end.
        window.setGravity(Gravity.BOTTOM);//设置对话框位置
        //获取屏幕的宽高
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        //设置对话框的宽为屏幕宽度
        p.width = d.getWidth();
        // Outside touches do not cancel, so only the Back key reaches onCancel, which restores sDz
        // like the close icon does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                tvTjrzzlBdjxsrzAddress.setText(sDz);
            }
        });
        //设置生效
        window.setAttributes(p);
    }

    /**
     * 获取省市区列表
     */
    private void sCityList(String city,String level) {
        // Fetches the children of parent id city at the given level and shows them in the picker.
        // The dialog and list view must already exist from show().
        hideDialogin();dialogin("");
        String url = Api.sUrl+Api.sCityList;
        //请求队列
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;
        Map<String, String> map = new HashMap<String, String>();
        map.put("city",city);
        map.put("level",level);

        JSONObject jsonObject = new JSONObject(map);  //请求参数
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                System.out.println(result);
                try {
                    ArrayList<HashMap<String,String>> arr=new ArrayList<>();
                    // A fresh adapter is built for each response, so old rows never mix with the
                    // new level's rows.
                    MyAdapter myadapter = new MyAdapter(Tjrzzl_BdjxsrzActivity.this);
                    JSONObject object=new JSONObject(result);
                    String msg=object.getString("msg");
                    if(object.getInt("code")>0){

                        JSONArray data =object.getJSONArray("data");
                        // Each entry keeps only its "id" and "name"; the adapter sends the id as
                        // the next parent and appends the name to the address.
                        for(int i=0;i<data.length();i++){
                            JSONObject jsb=data.getJSONObject(i);
                            String zt_id=jsb.getString("id");
                            String name=jsb.getString("name");

                            HashMap<String,String> hm=new HashMap<>();
                            hm.put("id",zt_id);
                            hm.put("name",name);
                            arr.add(hm);
                        }


                    }else{
                        Hint(msg,2);
                    }

                    // The adapter gets the list even on failure, replacing the previous level's
                    // rows.
                    myadapter.arrmylist = arr;
                    lv_dialog.setAdapter(myadapter);
                    // Calling show on the already visible dialog just keeps it on screen, so each
                    // level reuses the same sheet.
                    dialog.show();
                    // Example: the opening click sets 0, and the province list response moves it
                    // to 1. A province tap requests level "2", and that response moves it to 2. A
                    // city tap requests "3", and that response moves it to 3.
                    if (iType == 0) {
                        iType = 1;
                    } else if (iType == 1) {
                        iType = 2;
                    } else if (iType == 2) {
                        iType = 3;
                    }
                    // An empty level, such as a city with no districts, closes the picker and
                    // keeps the names appended so far.
                    if(arr.size()==0){
                        dialog.dismiss();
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
     * 选择图片来源：相册或相机
     */
    public void dialog() {
        // This local dialog hides the address-picker field of the same name.
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button btn_xc = (Button) view.findViewById(R.id.bt_tx_xc);
        Button btn_xj = (Button) view.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        btn_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermissions may only launch an asynchronous request, and hasPermission
                // keeps its earlier value until the result arrives, so the gallery opens only once
                // permission is already held.
                checkPermissions();
                if (hasPermission) {
                    openGallery();
                }
                dialog.dismiss();
            }
        });
        btn_xj.setOnClickListener(new View.OnClickListener() {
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
    /**
     * 打开相机
     */
    private void takePhoto() {
        Intent intent;
        // 获取当前时间 转换成字符串 动态设置照片文件名称
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // The name has one-second resolution, so two photos taken in the same second share a file.
        String filename = "photo_" + timeStampFormat.format(new Date());
        // The app-specific external cache directory is used, and missing parent folders are
        // created first.
        String path = getExternalCacheDir() + "/take_photo";
        File file = new File(path);
        //判断文件目录是否存在
        if (!file.exists()) {
            file.mkdirs();
        }
        imgFile = new File(file, filename + ".jpeg");
        // On API 24+ this is a FileProvider content URI, which the camera app needs in order to
        // write into app storage.
        imgUri = getUriForFile(this, imgFile);
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the camera writes the full image to imgUri; onActivityResult
        // therefore uses the field instead of the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 根据 FILE（文件） 得到 URI
     *
     * @param context 上下文对象
     * @param file    文件
     */
    private static Uri getUriForFile(Context context, File file) {
        // Both arguments are required; null throws immediately instead of failing inside
        // FileProvider.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // From API 24 a file URI exposed to another app throws, so a content URI is built with
        // this authority, which must match the manifest's provider declaration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // ACTION_PICK with an image type; the chosen URI comes back in the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Storage and camera must both be granted; below API 23 they are granted at install, so
        // the flag is set directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                // The outcome arrives later in onRequestPermissionsResult, not during this call.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Both results (storage and camera) must be granted to set hasPermission.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                } else {
                    // Any denial, including an empty result array from an interrupted request,
                    // clears the flag and shows a toast.
                    Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                    hasPermission = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片裁剪
     *
     * @param sourceUri  原图
     * @param fromCamera 是否来自相机拍照
     */
    private void cropPhoto(Uri sourceUri, boolean fromCamera) {
        //裁剪比例
        final int aspectX = 1;
        // A 1:1 aspect ratio with 1000 by 1000 pixel output; the handling crop app may ignore
        // these extras.
        final int aspectY = 1;
        //裁剪图片的质量
        final int output = 1000;
        final int outputY = 1000;
        // The crop action is handled by whichever installed app supports it, and its result comes
        // back with REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        //可裁剪
        intent.putExtra("crop", "true");
        // Lets the crop app read the source URI, which is needed for the camera's content URI on
        // API 24+.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        // 限制输出图片大小
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", output);
        intent.putExtra("outputY", outputY);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false the crop is written to EXTRA_OUTPUT instead of being returned as
        // a bitmap in the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("scale",true);
        intent.putExtra("scaleUpIfNeeded",true);

        // A camera crop writes back over the photo file; a gallery crop gets a new timestamped
        // file in the same cache folder.
        if (fromCamera) {
            mCutUri = Uri.fromFile(imgFile);
        }else {//读取相册会进来
            // 裁剪后输出到新文件中
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String filename = "photo_" + timeStampFormat.format(new Date());
            File file = new File(getExternalCacheDir() + "/take_photo/", filename + ".jpeg");
            //判断文件是否存在
            if (!file.getParentFile().exists()) {
                //创建文件夹
                file.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(file);

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source image before cropping.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scannerIntent.setData(sourceUri);
        this.sendBroadcast(scannerIntent);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot keeps its earlier URL.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // imgUri was set by takePhoto before the camera launched.
                case REQUEST_TAKE_PHOTO:
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:"+imgUri.toString());
                    cropPhoto(imgUri,true);
                    break;
                // The picked image's URI is cropped with fromCamera false, so the output goes to a
                // new file.
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:"+data.getData().toString());
                    cropPhoto(data.getData(),false);
                    break;
                case REQUEST_CROP:
                    // A crop result is acted on whether or not the crop app returned an Intent. The
                    // image itself is read from mCutUri, not from this Intent.
                    if (mCutUri!=null) {
                        try {
                            // mCutUri is always built with Uri.fromFile, so getPath yields a real
                            // filesystem path that upload can open.
                            uploadFilePath = mCutUri.getPath();
                            //获取token
                            sGetToken();
                        } catch (Exception e) {
                            Toast.makeText(this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:"+mCutUri.toString());
                    }
                    break;
            }
        }
    }
    /**
     * Posts an empty JSON body and expects data.token and data.url; on success it hands both to
     * upload.
     */
    private void sGetToken() {
        String url = Api.sUrl +Api.sGetToken;
        //请求队列
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;

        HashMap<String,String> map = new HashMap<>();

        JSONObject jsonObject = new JSONObject(map);  //请求参数
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                System.out.println(result);
                try {
                    JSONObject object=new JSONObject(result);
                    String msg=object.getString("msg");
                    // "url" is the base domain that the uploaded key is appended to.
                    if(object.getInt("code")>0){
                        JSONObject data = object.getJSONObject("data");
                        String uploadToken = data.getString("token");
                        String domain = data.getString("url");
                        upload(uploadToken,domain);
                    }else{
                        // A non-positive code shows the token-failure string instead of the
                        // server's msg.
                        Hint(getString(R.string.qiniu_get_upload_token_failed),2);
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
                Log.e(TAG, error.getMessage(), error);
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }
    private void upload(final String uploadToken, final String domain) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File uploadFile = new File(uploadFilePath);
        final int imgType = iType_img;
        // Only a progress handler is supplied; the other options are null or false.
        UploadOptions uploadOptions = new UploadOptions(
                null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);
        // Counters are reset before the put so updateStatus measures deltas for this transfer
        // only.
        final long startTime = System.currentTimeMillis();
        uploadFileLength = uploadFile.length();
        uploadLastTimePoint = startTime;
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        // A null key lets the server decide the object key, which is read back from the response.
        uploadManager.put(
                uploadFile,
                null,
                uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        long endTime = System.currentTimeMillis();
                        // On success the key is joined to the domain, e.g. domain "d" and key "k"
                        // give "d/k". The URL is stored in the slot and shown with Glide, using
                        // grey for the placeholder and for errors.
                        if (info.isOK()) {
                            try {
                                String fileKey = response.getString("key");
                                resultUrl = domain + "/" + fileKey;
                                // The slot is taken from iType_img when the upload starts, so
                                // tapping another image slot meanwhile does not redirect it.
                                if(imgType==1){//营业执照
                                    sYyzz=resultUrl;
                                    Glide.with(Tjrzzl_BdjxsrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlBdjxsrzYyzz);
                                }else if(imgType==2){//经营许可证
                                    sJyxkz=resultUrl;
                                    Glide.with(Tjrzzl_BdjxsrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlBdjxsrzJyxkz);
                                }else if(imgType==3){//手持证件人
                                    sZhengjian_ren=resultUrl;
                                    Glide.with(Tjrzzl_BdjxsrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlBdjxsrzZhengjianRen);
                                }
                            } catch (JSONException e) {
                                // A success reply without "key" leaves the slot unchanged and
                                // shows a parse-error toast.
                                Toast.makeText(Tjrzzl_BdjxsrzActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            // A failed upload leaves the slot's earlier URL in place.
                            Toast.makeText(Tjrzzl_BdjxsrzActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), info.toString());
                        }
                    }
                }, uploadOptions);
    }
    /**
     * percent is a fraction from 0 to 1, so with a 2,000,000-byte file and 0.25 the offset is
     * 500,000 bytes.
     */
    private void updateStatus(double percent) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - uploadLastTimePoint;
        long offset = (long) (uploadFileLength * percent);
        long deltaOffset = offset - uploadLastOffset;
        // Calls within 100 ms of the last accepted one return early without moving the baseline,
        // so the next accepted call covers the whole gap.
        if (deltaTime <= 100) {
            return;
        }
        Tools.formatSpeed(deltaOffset, deltaTime);
        // The baseline moves only after an accepted update.
        uploadLastTimePoint = currentTime;
        uploadLastOffset = offset;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers when the screen is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    //等待数据
    private void dialogin(String sit) {//等待数据
        // Each call creates and shows a new instance and overwrites the field, which is why
        // callers run hideDialogin first.
        loadingDialog = new LoadingDialog(this,
                R.style.dialog, sit, 3);
        loadingDialog.show();
    }
    private void hideDialogin(){
        // Dismisses only when NullTranslator.isNullEmpty reports the current instance as not
        // empty.
        if(!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }
    /**
     * i is passed to HintDialog as its mode: this screen uses 1 for validation prompts, 2 for
     * failures and 3 for success. Exceptions while showing are printed and swallowed.
     */
    protected void Hint(String msg, int i) {
        try {
            HintDialog dialog = new HintDialog(this,R.style.dialog,msg, i,true);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 错误信息
     */
    private void error(VolleyError error) {
        // Maps Volley failure subclasses to user hints; NoConnectionError extends NetworkError, so
        // it gets the network hint, and unmatched types are only logged.
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // 修改提示信息
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            }else if (error instanceof ServerError) {
                Hint("服务器异常",2);
            }else if(error instanceof NetworkError){
                Hint("请检查网络",2);
            }else if (error instanceof ParseError) {
                Hint("数据格式错误",2);
            }else{
                Log.e(TAG, error.getMessage(), error);
            }
        }
    }
    /**
     * 自定义适配器：省市区列表
     */
    private class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        /**
         * Replaced wholesale by sCityList after construction; each row holds "id" and "name".
         */
        public ArrayList<HashMap<String, String>> arrmylist;
        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrmylist= new ArrayList<HashMap<String, String>>();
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
            // Recycled rows are reused, so the click listener below is re-bound on every call to
            // capture the current position.
            if (convertView == null) {
                convertView=inflater.inflate(R.layout.listview_item, null);

            }
            TextView tv_lv_dialog_name=(TextView)convertView.findViewById(R.id.tv_lv_dialog_name);
            tv_lv_dialog_name.setText(arrmylist.get(position).get("name"));
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names are appended with no separator, e.g. province "A" then city "B" gives
                    // "AB".
                    tvTjrzzlBdjxsrzAddress.setText(tvTjrzzlBdjxsrzAddress.getText().toString()
                            + arrmylist.get(position).get("name"));
                    // Province tap: shows the city tab, records the name, hides the province
                    // underline and requests level 2 with this id as parent.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                        sheng = arrmylist.get(position).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        // sCityList immediately replaces this loading dialog with its own.
                        dialogin("");
                        sCityList(itemid,String.valueOf(iType+1));
                    } else if (iType == 2) {
                        sCitylist=sCitylist+"-"+arrmylist.get(position).get("name");
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(arrmylist.get(position).get("name"));
                        shi = arrmylist.get(position).get("name");
                        tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid,String.valueOf(iType+1));

                    } else if (iType == 3) {
                        sCitylist=sCitylist+"-"+arrmylist.get(position).get("name");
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

}
