/*
 * Runs the form a logistics merchant fills in to apply for entry: business details, a
 * province/city/district address, three photos and an agreement checkbox, sent to the server
 * either as a draft or as a submission. The address comes from a bottom-sheet dialog that steps
 * through three levels of region lists, with the shared iType counter tracking the level. Each
 * photo goes from camera or gallery through the system crop screen, then a token request, then an
 * upload to Qiniu storage. The uploaded URL is stored in the field chosen by iType_img. Submission
 * checks that all three photo URLs are non-empty, so every photo must finish uploading before the
 * form can be sent.
 */
package com.example.lianka.ruzhu_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
 * Screen state lives in fields shared across several asynchronous callbacks. These include the
 * region level, the current photo slot, the crop output Uri and the uploaded image URLs, so the
 * order of user actions decides which field a callback updates.
 */
public class Tjrzzl_WldprzActivity extends AppCompatActivity {
    private static final String TAG = Tjrzzl_WldprzActivity.class.getSimpleName();
    /**
     * These request codes route the results of the crop, permission, camera and gallery requests.
     * The camera and gallery codes lead to a crop, and only the crop result starts an upload.
     */
    private static final int REQUEST_CROP = 1;
    private static final int REQUEST_PERMISSION = 100; //权限
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int SCAN_OPEN_PHONE = 2;

    //上传图片
    private static final int COMPLETED = 0;//图片上传返回
    /**
     * Default shared preferences, read once in onCreate to get the user_id that is sent with the
     * submission.
     */
    private SharedPreferences pref;
    @BindView(R.id.iv_tjrzzl_wldprz_back)
    ImageView ivTjrzzlWldprzBack;
    @BindView(R.id.et_tjrzzl_wldprz_mingcheng)
    EditText etTjrzzlWldprzMingcheng;
    @BindView(R.id.et_tjrzzl_wldprz_shxydm)
    EditText etTjrzzlWldprzShxydm;
    @BindView(R.id.tv_tjrzzl_wldprz_address)
    TextView tvTjrzzlWldprzAddress;
    @BindView(R.id.iv_tjrzzl_wldprz_yyzz)
    ImageView ivTjrzzlWldprzYyzz;
    @BindView(R.id.iv_tjrzzl_wldprz_jyxkz)
    ImageView ivTjrzzlWldprzJyxkz;
    @BindView(R.id.et_tjrzzl_wldprz_name)
    EditText etTjrzzlWldprzName;
    @BindView(R.id.et_tjrzzl_wldprz_shenfenzheng)
    EditText etTjrzzlWldprzShenfenzheng;
    @BindView(R.id.iv_tjrzzl_wldprz_zhengjian_ren)
    ImageView ivTjrzzlWldprzZhengjianRen;
    @BindView(R.id.et_tjrzzl_wldprz_yaoqing_code)
    EditText etTjrzzlWldprzYaoqingCode;
    @BindView(R.id.cb_tjrzzl_wldprz)
    CheckBox cbTjrzzlWldprz;
    @BindView(R.id.tv_tjrzzl_wldprz_rzxy)
    TextView tvTjrzzlWldprzRzxy;
    @BindView(R.id.tv_tjrzzl_wldprz_xyb)
    TextView tvTjrzzlWldprzXyb;
    @BindView(R.id.tv_tjrzzl_wldprz_save)
    TextView tvTjrzzlWldprzSave;

    LoadingDialog loadingDialog;

    /**
     * Set to true right away when permissions are already held or the API level is below 23.
     * Otherwise only onRequestPermissionsResult sets it, after the system dialog returns.
     */
    private boolean hasPermission = false;
    /**
     * Camera output file and its content Uri, set by takePhoto. The crop step reuses the same file
     * as its output when the source is the camera.
     */
    private File imgFile;
    private Uri imgUri;
    private Uri mCutUri;
    /**
     * The last successful upload URL. It is copied into sYyzz, sJyxkz or sZhengjian_ren according
     * to iType_img.
     */
    private String resultUrl = "";
    /*七牛文件上传*/
    private UploadManager uploadManager;
    /**
     * Upload bookkeeping. The crop result sets uploadFilePath, and upload() resets the length,
     * time point and offset so that updateStatus can measure speed from the start of each new
     * upload.
     */
    private String uploadFilePath;
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;
    /**
     * Static, so one Volley queue is shared by every instance of this activity. It is built from
     * the application context in getRequestQueue.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Chooses which photo slot a finished upload fills: 1 is the business licence, 2 the operating
     * permit, 3 the ID-holder photo. It is set before the picker dialog opens and read when the
     * upload completes.
     */
    private int iType_img = 1;
    private String sUser_Id;
    /**
     * Uploaded image URLs. Empty means not yet uploaded, and sRenzhen_wuliu refuses to submit
     * while any of the three is empty.
     */
    private String sYyzz = "";
    private String sJyxkz = "";
    private String sZhengjian_ren = "";
    private Dialog dialog;
    /**
     * Region picker level. show() sets it to 0, and each successful city-list response moves it
     * one step (0 to 1 to 2 to 3) before the user picks. A pick at level 1 or 2 loads the next
     * level, and a pick at level 3 closes the dialog.
     */
    private int iType = 0;
    private View inflate;
    ListView lv_dialog;
    /**
     * Id of the most recently picked region. It is passed as the parent "city" when the next level
     * is requested.
     */
    private String itemid = "";
    LinearLayout ll_ssq_sheng;
    LinearLayout ll_ssq_shi;
    LinearLayout ll_ssq_qu;
    TextView tv_ssq_sheng;
    TextView tv_ssq_shi;
    TextView tv_ssq_qu;
    TextView tv_ssq_sheng_xhx;
    TextView tv_ssq_shi_xhx;
    TextView tv_ssq_qu_xhx;
    private String sCitylist = "";
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    /**
     * Address text saved when the picker opens, so the close button can put it back after the
     * field was cleared.
     */
    private String sDz = "";
    /**
     * Decides only what happens after a successful response. Both buttons send the same request
     * body.
     */
    private String sTv_Type = "1";  ////存草稿和提交,1存草稿，2提交


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 23 on, a light status bar with dark icons is shown on a white status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果版本大于或者等于安卓6.0就执行以下操作
            //设置状态栏底色白色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(Tjrzzl_WldprzActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_tjrzzl_wldprz);
        // Binds the @BindView fields and the @OnClick handler. It must follow setContentView so
        // the views exist.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is used when no user id is saved, and it is sent as is in the
        // submission.
        sUser_Id = pref.getString("user_id", "");

    }

    @OnClick({R.id.iv_tjrzzl_wldprz_back, R.id.tv_tjrzzl_wldprz_address, R.id.iv_tjrzzl_wldprz_yyzz, R.id.iv_tjrzzl_wldprz_jyxkz, R.id.iv_tjrzzl_wldprz_zhengjian_ren
            , R.id.tv_tjrzzl_wldprz_rzxy, R.id.tv_tjrzzl_wldprz_save, R.id.tv_tjrzzl_wldprz_xyb})
    public void onViewClicked(View view) {
        // One handler for every clickable view, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_tjrzzl_wldprz_back://返回
                finish();
                break;
            case R.id.tv_tjrzzl_wldprz_address://营业地址
                // Order matters here. show() builds the dialog and its list before any response
                // arrives, the old address is saved and then cleared so picks can be appended,
                // iType is reset to 0, and the level-1 list is requested with parent "0". The
                // response then advances iType to 1.
                show();
                sDz = tvTjrzzlWldprzAddress.getText().toString();
                iType = 0;
                // Cleared because each region pick appends its name to this text. Without
                // clearing, a second pass would add to the old address.
                tvTjrzzlWldprzAddress.setText("");
                dialogin("");
                sCityList("0", "1");
                break;
            case R.id.iv_tjrzzl_wldprz_yyzz://营业执照
                // Records the target slot before the picker opens, because the upload callback
                // reads iType_img much later.
                iType_img = 1;
                dialog();
                break;
            case R.id.iv_tjrzzl_wldprz_jyxkz://经营许可证
                iType_img = 2;
                dialog();
                break;
            case R.id.iv_tjrzzl_wldprz_zhengjian_ren://证件人
                iType_img = 3;
                dialog();
                break;
            case R.id.tv_tjrzzl_wldprz_rzxy://入驻协议
                Intent intent = new Intent(Tjrzzl_WldprzActivity.this, H5Activity.class);
                intent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            // Both the draft and the submit buttons run the same validation and request. sTv_Type
            // only chooses between closing the screen and opening the next one afterwards.
            case R.id.tv_tjrzzl_wldprz_save://存草稿
                sTv_Type = "1";
                sRenzhen_wuliu();
                break;
            case R.id.tv_tjrzzl_wldprz_xyb://提交
                sTv_Type = "2";
                sRenzhen_wuliu();
                break;
        }
    }

    /**
     * Reads every field and checks them in a fixed order. Only the first missing item is shown as
     * a warning (type 1), and the request is sent only when all checks pass, including the
     * agreement checkbox. The invitation code is the only optional field.
     */
    private void sRenzhen_wuliu() {
        String sMingcheng = etTjrzzlWldprzMingcheng.getText().toString();
        String sShxydm = etTjrzzlWldprzShxydm.getText().toString();
        String sAddress = tvTjrzzlWldprzAddress.getText().toString();
        String sName = etTjrzzlWldprzName.getText().toString();
        String sShenfenzheng = etTjrzzlWldprzShenfenzheng.getText().toString();
        String sYaoqing_code = etTjrzzlWldprzYaoqingCode.getText().toString();


        if (sMingcheng.equals("")) {
            Hint("请输入个体工商户名称！", 1);//1为警告
        } else if (sShxydm.equals("")) {
            Hint("请输入社会信用代码！", 1);
        } else if (sAddress.equals("")) {
            Hint("请选择营业执照所在地！", 1);
        } else if (sYyzz.equals("")) {
            Hint("请上传营业执照照片！", 1);
        } else if (sJyxkz.equals("")) {
            Hint("请上传营业许可证！", 1);
        } else if (sName.equals("")) {
            Hint("请填写营业者姓名！", 1);
        } else if (sShenfenzheng.equals("")) {
            Hint("请填写有效身份证号！", 1);
        } else if (sZhengjian_ren.equals("")) {
            Hint("请上传法定代表人手持身份证照片！", 1);
        } else if (!cbTjrzzlWldprz.isChecked()) {
            Hint("请同意奁卡入驻协议！", 1);
        } else {
            // Hands over to the overload that builds and sends the request, with the text values
            // already read.
            sRenzhen_wuliu(sMingcheng, sShxydm, sAddress, sName, sShenfenzheng, sYaoqing_code);
        }
    }

    //提交物流
    private void sRenzhen_wuliu(String sMingcheng, String sShxydm, String sAddress, String sName, String sShenfenzheng, String sYaoqing_code) {
        // Any existing loading dialog is dismissed before a new one is made. dialogin replaces the
        // loadingDialog field, so an older dialog left showing could no longer be reached.
        hideDialogin();
        dialogin("");
        // The body is a JSON object built from a String map, so every value, including user_id, is
        // sent as a string.
        String url = Api.sUrl + Api.sRenzhen_wuliu;
        RequestQueue mQueue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        map.put("mingcheng", sMingcheng);
        map.put("shxydm", sShxydm);
        map.put("address", sAddress);
        map.put("yyzz", sYyzz);
        map.put("name", sName);
        map.put("shenfenzheng", sShenfenzheng);
        map.put("zhengjian_ren", sZhengjian_ren);
        map.put("jyxkz", sJyxkz);
        // The invitation code key is left out of the body entirely when the field is empty, rather
        // than sent as an empty string.
        if (!sYaoqing_code.equals("")) {
            map.put("yaoqing_code", sYaoqing_code);
        }
        // Volley posts this JSON body. The success and error callbacks both run on the main
        // thread, so they can update dialogs directly.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject stringRequest) {
                hideDialogin();
                String result = stringRequest.toString();
                System.out.println(result);
                ArrayList<HashMap<String, String>> arrayList = new ArrayList();
                try {
                    JSONObject data = new JSONObject(result);
                    String msg = data.getString("msg");
                    int code = data.getInt("code");
                    // A positive code means success, and "data" is then read as a string id. For a
                    // draft (type "1") the screen closes. For a submission the next screen opens
                    // with that id as the "id" extra, and this activity stays on the back stack.
                    if (code > 0) {
                        String sMsg_data=  data.getString("data");
                        Hint(msg, 3);//1为警告,2警告white,3成功
                        if(sTv_Type.equals("1")){
                            finish();
                        }else{
                            Intent intent=new Intent(Tjrzzl_WldprzActivity.this,Wldprz_DpxxActivity.class);
                            intent.putExtra("id",sMsg_data);
                            startActivity(intent);
                        }

                    } else {
                        // A zero or negative code shows the server's message as a type-2 hint and
                        // keeps the form open.
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + stringRequest.toString());
            }
        }, new Response.ErrorListener() {
            // Network failures close the loader and are mapped to a user message by error().
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(stringRequest);
    }

    //区域
    public void show() {
        // Builds the region bottom sheet and stores its views in fields, because both MyAdapter
        // and the sCityList callback update them later. Building it does not show it: sCityList
        // shows it once a list arrives.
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
                // Closing the sheet without finishing restores the address that was saved in sDz
                // when the picker opened.
                tvTjrzzlWldprzAddress.setText(sDz);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // The window is pinned to the bottom and given the full screen width, so the sheet spans
        // the screen edge to edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        // Touching outside is disabled so the sheet can only close through the close button or a
        // final pick, both of which leave the address in a known state.
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setAttributes(lp);
    }

    //区域
    private void sCityList(String city, String level) {
        // Fetches the children of region "city" at the given level and fills the sheet's list with
        // them. A call with ("0", "1") loads the top level.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue mQueue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("city", city);
        map.put("level", level);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject stringRequest) {
                hideDialogin();
                String result = stringRequest.toString();
                System.out.println(result);
                ArrayList<HashMap<String, String>> arrayList = new ArrayList();
                MyAdapter myadapter = new MyAdapter(Tjrzzl_WldprzActivity.this);
                try {
                    JSONObject data = new JSONObject(result);
                    String msg = data.getString("msg");
                    int code = data.getInt("code");
                    // Each entry keeps only id and name. The id becomes the parent of the next
                    // request, and the name is appended to the address.
                    if (code > 0) {
                        JSONArray msg_data = data.getJSONArray("data");
                        for (int a = 0; a < msg_data.length(); a++) {
                            JSONObject data_data = msg_data.getJSONObject(a);
                            String id = data_data.getString("id");
                            String name = data_data.getString("name");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("name", name);
                            arrayList.add(map);
                        }
                    } else {
                        Hint(msg, 2);
                    }
                    // A new adapter is attached each time, so the list shows only the current
                    // level. On a non-positive code the list is empty.
                    myadapter.arrmylist = arrayList;
                    lv_dialog.setAdapter(myadapter);
                    dialog.show();
                    // The level moves up only after a response is parsed. For example, opening the
                    // picker gives iType 0 and the first response makes it 1, so a tap on a
                    // province is handled as level 1. After 3 it does not change.
                    if (iType == 0) {
                        iType = 1;
                    } else if (iType == 1) {
                        iType = 2;
                    } else if (iType == 2) {
                        iType = 3;
                    }
                    // An empty list, whether from an error code or a region with no children,
                    // closes the sheet right after it is shown. The address then keeps whatever
                    // names were appended so far.
                    if(arrayList.size()==0){
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + stringRequest.toString());
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(stringRequest);
    }


    //获取图片弹出框
    public void dialog() {
        // A local dialog, separate from the region dialog field, that offers gallery, camera and
        // cancel. Every button dismisses it.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xc = (Button) inflate.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = (Button) inflate.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();

        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermissions may only start the asynchronous request. The picker opens on
                // this tap only if hasPermission is already true when the check returns.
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
        // A name stamped to the second keeps each capture in its own file, for example
        // photo_20240101120000.jpeg, under the app's external cache take_photo folder.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String filename = "photo_" + time;
        String path = getExternalCacheDir() + "/take_photo";
        File paths = new File(path);
        if (!paths.exists())
            paths.mkdirs();

        // Kept in a field because the camera returns no data. onActivityResult rebuilds the source
        // from imgUri, and the crop step writes back into this same file.
        imgFile = new File(paths, filename + ".jpeg");
        //用于保存调用相机拍照后所生成的文件
        imgUri = getUriForFile(Tjrzzl_WldprzActivity.this, imgFile);
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
        // Uri permission flag and EXTRA_OUTPUT, so the camera writes the full image to imgUri
        // instead of returning a thumbnail.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Returns a content Uri through the app's FileProvider authority on API 24 and above, and a
     * plain file Uri below that. Null arguments throw NullPointerException before any Uri is
     * built.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private void openGallery() {//从相册中选取
        // ACTION_PICK limited to image types. The chosen Uri comes back under SCAN_OPEN_PHONE and
        // goes to the crop step.
        Intent intent4 = new Intent(Intent.ACTION_PICK);
        intent4.setType("image/*");
        startActivityForResult(intent4, SCAN_OPEN_PHONE);
    }

    /**
     * Needs both storage-write and camera permissions before either picker path runs. When one is
     * missing, both are requested together with REQUEST_PERMISSION.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            //初始权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {//表示有权限，可以进行相关操作
                hasPermission = true;
            } else {//表示没有权限,首次安装或者没有授权的状态下，执行else里的语句进行授权
                //请求权限的方法
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        } else {//6.0以下，安装时即已授权，所以直接获取
            hasPermission = true;
        }
    }

    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A result counts as granted only when at least two entries exist and the first two are
        // both granted, matching the order of the two permissions requested. An empty array, as
        // happens when the request is interrupted, is treated as a refusal.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //当用户授权之后会回调这个方法，将这些数据提供给这个方法，REQUEST_PERMISSION和弹出对话框时请求权限的requestCode相同，grantResults通过数组的形式进行记录权限
        if (requestCode == REQUEST_PERMISSION) {//表示请求成功,调用了授权对话框进行授权
            // 请求被中断时结果数组为空
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//进入对话框后点击了允许
                hasPermission = true;
            } else {//进入对话框后点击了拒绝
                Toast.makeText(Tjrzzl_WldprzActivity.this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }


    //剪裁图片
    private void cropPhoto(Uri uri, boolean isCamera) {
        // Sends the image to the system crop action as a square 1:1 crop scaled to 1000 by 1000
        // JPEG. The result is written to mCutUri instead of being returned in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);// 输出图片的宽度比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);//输出图片的宽高均为1000
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//返回格式

        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);


        // A camera source is cropped over its own capture file. A gallery source gets a new
        // timestamped file in the same cache folder, because the picked Uri may not be writable.
        if (isCamera) {
            mCutUri = Uri.fromFile(imgFile);
        }else {
            String time = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA).format(new Date());
            String filename = "photo_" + time;
            File img=new File(getExternalCacheDir()+"/take_photo/",filename+".jpeg");
            if(!img.getParentFile().exists()){
                img.getParentFile().mkdirs();
            }
            mCutUri=Uri.fromFile(img);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        //发送广播通知更新相册
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Media scanner broadcast for the source Uri before the crop screen opens.
        intentBc.setData(uri);
        this.sendBroadcast(intentBc);

        // The crop result comes back as REQUEST_CROP. mCutUri must still hold the output file at
        // that point, since it becomes the upload path.
        startActivityForResult(intent, REQUEST_CROP);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the camera, gallery or crop leaves every field
        // unchanged and starts no upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The gallery Uri is cropped with isCamera false, so a new output file is made.
                case SCAN_OPEN_PHONE:
                    //根据返回码是RESULT_OK来判断用户是否选择了照片，如果是，则在data的getData()获取到照片的Uri
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    cropPhoto(data.getData(),false);//裁剪照片
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        try {
                            // The upload reads the cropped file path, then sGetToken fetches a
                            // token and starts the upload. Any exception thrown while starting is
                            // shown as a failure toast.
                            uploadFilePath = mCutUri.getPath();
                            sGetToken();
                        } catch (Exception e) {
                            Toast.makeText(Tjrzzl_WldprzActivity.this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    }
                    break;
                // The camera result carries no data of interest. The stored imgUri is cropped
                // instead, with isCamera true.
                case REQUEST_TAKE_PHOTO://拍照返回
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());//返回数据
                    cropPhoto(imgUri, true);//裁剪图片
                    break;
            }
        }
    }

    /**
     * Posts an empty JSON body to get an upload token and the base URL of the stored files. Both
     * are passed to upload() only when the code is positive. Otherwise a token-failure hint is
     * shown and no upload starts.
     */
    private void sGetToken() {
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue mQueue = getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject stringRequest) {
                hideDialogin();
                String result = stringRequest.toString();
                System.out.println(result);
                try {
                    JSONObject datas = new JSONObject(result);
                    String msg = datas.getString("msg");
                    int code = datas.getInt("code");
                    if (code > 0) {
                        JSONObject data = datas.getJSONObject("data");
                        String sToken = data.getString("token");
                        String sUrl = data.getString("url");
                        upload(sToken, sUrl);
                    } else {
                        Hint(Tjrzzl_WldprzActivity.this.getString(R.string.qiniu_get_upload_token_failed), 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + stringRequest.toString());
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                Log.e(TAG, volleyError.getMessage(), volleyError);
                error(volleyError);
            }
        });
        mQueue.add(stringRequest);
    }

    //七牛文件上传
    private void upload(String token, String targetUrl) {
        // The UploadManager is created once and reused for later uploads on this screen.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }

        File uploadFile = new File(uploadFilePath);

        // Only the progress handler is set in these options. It sends each progress fraction to
        // updateStatus.
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String s, double percent) {
                updateStatus(percent);
            }
        }, null);

        // Resets the speed tracking for this file: total length, start time and offset 0.
        long time = System.currentTimeMillis();
        uploadFileLength = uploadFile.length();
        uploadLastTimePoint = time;
        uploadLastOffset = 0;

        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The key is null, so the storage service assigns one. The completion handler reads that
        // key from the response to build the public URL.
        uploadManager.put(uploadFile, null,
                token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo completeInfo, JSONObject response) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        final long completeTime = System.currentTimeMillis();
                        if (completeInfo.isOK()) {
                            try {
                                String file_key = response.getString("key");
                                String url = targetUrl + "/" + file_key;
                                resultUrl = url;
                                // Any other iType_img value keeps the URL in resultUrl only, and
                                // no slot is filled.
                                if (iType_img == 1) {
                                    sYyzz = resultUrl;
                                    Glide.with(Tjrzzl_WldprzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlWldprzYyzz);
                                } else if (iType_img == 2) {
                                    sJyxkz = resultUrl;
                                    Glide.with(Tjrzzl_WldprzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlWldprzJyxkz);
                                } else if (iType_img == 3) {
                                    sZhengjian_ren = resultUrl;
                                    Glide.with(Tjrzzl_WldprzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlWldprzZhengjianRen);
                                }
                            } catch (JSONException e) {
                                Toast.makeText(Tjrzzl_WldprzActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            // A failed upload shows a toast and logs the response info. The slot
                            // keeps its previous URL, or stays empty so validation still blocks
                            // submission.
                            Toast.makeText(Tjrzzl_WldprzActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), completeInfo.toString());
                        }
                    }
                }, options);
    }

    /**
     * Throttles speed updates to intervals longer than 100 ms. When an update runs, it measures
     * the bytes sent since the last one, for example a 200000-byte file moving from 0.25 to 0.5
     * gives 50000 bytes over the interval.
     */
    private void updateStatus(double percent) {
        long time = System.currentTimeMillis();
        long interval = time - uploadLastTimePoint;
        // The fraction times the total length gives an estimated byte offset, cast down to a whole
        // number.
        long newOffset = (long) (uploadFileLength * percent);
        long offset = newOffset - uploadLastOffset;
        // Returns before the baseline is updated, so calls close together add up into the next
        // interval that gets measured.
        if (interval <= 100) {
            return;
        }
        Tools.formatSpeed(offset, interval);
        uploadLastTimePoint = time;
        uploadLastOffset = newOffset;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Creates and shows a new loading dialog each time and replaces the field. Callers dismiss any
     * old one first with hideDialogin.
     */
    private void dialogin(String dlgStr) {
        loadingDialog = new LoadingDialog(Tjrzzl_WldprzActivity.this, R.style.dialog, dlgStr, 3);
        loadingDialog.show();
    }

    /**
     * Builds the shared queue the first time it is needed. The application context keeps the
     * static queue from holding on to this activity.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }


    //隐藏加载框
    private void hideDialogin() {
        // Dismisses only the most recent loading dialog held in the field.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    //显示提示信息
    protected void Hint(String str, int iType_msg) {
        // Builds and shows a hint dialog. Any exception from building or showing it is printed and
        // does not propagate.
        try {
            HintDialog etc = new HintDialog(this, R.style.dialog, str, iType_msg, true);
            etc.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a Volley failure into a type-2 hint for timeouts, server errors, network errors and
     * parse errors. Any other kind is only logged.
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误", 2);
            } else {
                Log.e(TAG, volleyError.getMessage(), volleyError);
            }
        }
    }

    //区域
    private class MyAdapter extends BaseAdapter {
        /**
         * Region rows of one level, each a map with "id" and "name", replaced by sCityList for
         * every new level.
         */
        public ArrayList<HashMap<String, String>> arrmylist;
        private Context context;// 运行上下文
        private LayoutInflater listContainer;// 视图容器

        public MyAdapter(Context context) {
            this.context = context;
            listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
            arrmylist = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row map. Callers needing data read arrmylist
            // directly.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 自定义视图
            if (convertView == null) {
                // Reuses the recycled row when one is given and inflates a new row only when none
                // is given.
                convertView = listContainer.inflate(R.layout.listview_item, null);
            }
            // Shows the row's region name and binds a click handler for this position, so a reused
            // view always acts on the data it now displays.
            TextView activity_toushi1_sheng = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            activity_toushi1_sheng.setText(arrmylist.get(position).get("name"));
            activity_toushi1_sheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the picked name with no separator, for example province "A", city
                    // "B", district "C" give "ABC". The branch below is chosen by the current
                    // iType.
                    tvTjrzzlWldprzAddress.setText(tvTjrzzlWldprzAddress.getText().toString() + arrmylist.get(position).get("name"));
                    // Province pick: shows the city tab, fills the province label, and requests
                    // level 2 under the picked id. The response then moves iType to 2.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(position).get("name"));
                        sheng = arrmylist.get(position).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid, String.valueOf(iType + 1));
                    } else if (iType == 2) {
                        // City pick: shows the district tab, fills the city label and requests
                        // level 3. The response moves iType to 3.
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
                        // District pick: fills the last label and closes the sheet without another
                        // request, leaving the address field with all three names.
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

        @Override
        public long getItemId(int position) {
            // The position also serves as the row id, since the rows have no stable key apart from
            // their server id.
            return position;
        }
    }
}
