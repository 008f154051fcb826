/*
 * Lets the user pay a franchise fee or a deposit by WeChat Pay, Alipay or bank transfer, and
 * attach a photo of the remittance slip for a transfer. onCreate loads the payee account and the
 * amount from the server. The check boxes set sPaytype, and the save button posts the order
 * through sBaozheng. For a slip, the picker dialog leads to the camera or the gallery, then the
 * system crop; onActivityResult then fetches a Qiniu token, and upload stores the image and leaves
 * its public address in sShopImage for the next save. All HTTP calls share one static Volley queue
 * and one loading dialog reference.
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.example.lianka.WXPayUtils;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.example.lianka.utils.Tools;
import com.example.lianka.wxapi.WXPayEntryActivity;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
        加盟费/保证金支付
 */

public class Jmf_DgdkActivity extends AppCompatActivity {
    private static final String TAG = Jmf_DgdkActivity.class.getSimpleName();
    @BindView(R.id.iv_jmf_back)
    ImageView ivJmfBack;//返回
    @BindView(R.id.tv_jmf_hint)
    TextView tvJmfHint;//加盟费
    @BindView(R.id.tv_jmf_yh)
    TextView tvJmfYh;//银行
    @BindView(R.id.tv_jmf_zh)
    TextView tvJmfZh;//帐号
    @BindView(R.id.tv_jmf_zhname)
    TextView tvJmfZhname;//账户名称
    @BindView(R.id.tv_jmf_money)
    TextView tvJmfMoney;//应付金额
    @BindView(R.id.cb_jmf_wx)
    CheckBox cbJmfWx;//微信
    @BindView(R.id.cb_jmf_zfb)
    CheckBox cbJmfZfb;//支付宝
    @BindView(R.id.cb_jmf_dg)
    CheckBox cbJmfDg;//对公转账
    @BindView(R.id.ll_jmf_zh)
    LinearLayout llJmfZh;//账户信息
    @BindView(R.id.cv_jmf_pz)
    CardView cvJmfPz;//凭证
    @BindView(R.id.cv_jmf_hd)
    CardView cvJmfHd;//回单
    @BindView(R.id.tv_jmf_bz)
    TextView tvJmfBz;//备注
    @BindView(R.id.tv_jmf_price)
    TextView tvJmfPrice;//汇款金额
    @BindView(R.id.iv_jmf_dzhd)
    ImageView ivJmfDzhd;//电子回单
    @BindView(R.id.et_jmf_name)
    EditText etJmfName;//企业名称
    @BindView(R.id.et_jmf_bank_account)
    EditText etJmfBankAccount;//银行账号
    @BindView(R.id.tv_jmf_save)
    TextView tvJmfSave;//保存

    /**
     * Payment kind taken from the "type" extra; "1" means franchise fee and any other value means
     * deposit. It is sent as "type" to both server calls.
     */
    private String sType = "";
    /**
     * Logged-in user id read from the default shared preferences; it is an empty string when
     * absent.
     */
    private String sUser_Id;
    LoadingDialog loadingDialog;
    /**
     * Server pay type: "wxpay", "alipay" or "yinghangpay " with a trailing space. It starts as
     * "wxpay" and keeps the last box that was checked, because unchecking a box leaves it
     * unchanged.
     */
    private String sPaytype = "wxpay";
    /**
     * Public address of the uploaded slip, built as url + "/" + key. It stays empty until an
     * upload succeeds and is sent as shopImage by sBaozheng.
     */
    private String sShopImage = "";
    private SharedPreferences pref;
    /**
     * Set only by checkPermissions or the permission callback. The picker buttons read it right
     * after calling checkPermissions, so if a request dialog was just shown, that first tap opens
     * nothing and the user must tap again after granting.
     */
    private boolean hasPermission = false;
    /**
     * Request codes must stay distinct, because onActivityResult and onRequestPermissionsResult
     * switch on them.
     */
    private static final int REQUEST_PERMISSION = 100;
    private static final int REQUEST_TAKE_PHOTO = 0;//        相机拍摄
    private static final int REQUEST_CROP = 1;//                系统裁剪
    private static final int SCAN_OPEN_PHONE = 2;//            打开系统相册
    /**
     * Camera target: imgUri and imgFile are set in takePhoto and read again when
     * REQUEST_TAKE_PHOTO returns.
     */
    private Uri imgUri;
    private File imgFile;
    private String resultUrl = "";
    /**
     * Static, so every instance of this activity reuses one queue (see getRequestQueue).
     */
    private static RequestQueue sRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the layout extends under the status bar, which gets dark icons on a
        // white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);//      更改状态栏颜色（背景色）
        }
        setContentView(R.layout.activity_jmf_dgdk);
        // Binds the @BindView fields and the @OnClick handler; it must run after setContentView
        // and before any bound view is used.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        Intent intent = getIntent();
        sType = intent.getStringExtra("type");
        // Header label: "1" shows 加盟费, any other value shows 保证金.
        if (sType.equals("1")) {
            tvJmfHint.setText("加盟费");
        } else {
            tvJmfHint.setText("保证金");
        }
//                获取对公转账信息
        sMoneydetails();
    }

    //         获取对公转账信息
    private void sMoneydetails() {
        // Dismiss any earlier loading dialog first, because dialogin overwrites the single
        // loadingDialog reference and the old one would stay on screen.
        hideDialogin();
        dialogin("");
        String sMoneydetails = Api.sUrl + Api.sMoneydetails;
        RequestQueue mQueue = getRequestQueue();

        // Body carries user_id and type, so the server returns the account for this payment kind.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("type", sType);
        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sMoneydetails, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String res = response.toString();
                System.out.println(res);
                try {
                    List list = new ArrayList();
                    JSONObject jsonObject1 = new JSONObject(res);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    // A code greater than 0 means success; any other code shows the server's msg
                    // instead.
                    if (code > 0) {

                        jsonObject1 = new JSONObject(res);
                        JSONObject data = jsonObject1.getJSONObject("data");
                        String money = data.getString("money");
                        // The amount is shown with a ￥ prefix, and sBaozheng later sends this
                        // exact text, prefix included, as amount.
                        tvJmfMoney.setText("￥" + money);
                        // Payee bank details come from the nested data.list object; each value is
                        // shown after its label.
                        JSONObject list1 = data.getJSONObject("list");
                        String account_name = list1.getString("account_name");
                        tvJmfZhname.setText("账户名称：" + account_name);
                        String opening_bank = list1.getString("opening_bank");
                        tvJmfYh.setText("开户银行：" + opening_bank);
                        String bank_account = list1.getString("bank_account");
                        tvJmfZh.setText("银行账号：" + bank_account);
                        String payment_amount = list1.getString("payment_amount");
                        tvJmfPrice.setText("汇款金额：￥" + payment_amount);
                        String remittance_note = list1.getString("remittance_note");
                        tvJmfBz.setText("汇款备注：" + remittance_note);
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
        });
        mQueue.add(jsonObjectRequest);

    }

    @OnClick({R.id.iv_jmf_back, R.id.cb_jmf_wx, R.id.cb_jmf_zfb, R.id.cb_jmf_dg, R.id.iv_jmf_dzhd, R.id.tv_jmf_save})
    public void onViewClicked(View view) {
        // Both inputs are read on every click, although only the save case uses them.
        String sUserName = etJmfName.getText().toString();
        String bank_account = etJmfBankAccount.getText().toString();

        switch (view.getId()) {
            case R.id.iv_jmf_back://      返回
                finish();
                break;
            // Each pay box acts only when it becomes checked: it unchecks the other two boxes and
            // hides the account, voucher and slip cards. Unchecking the current box does nothing,
            // so sPaytype keeps its value.
            case R.id.cb_jmf_wx://        微信
                if (cbJmfWx.isChecked()) {
                    sPaytype = "wxpay";
                    cbJmfDg.setChecked(false);
                    cbJmfZfb.setChecked(false);
                    llJmfZh.setVisibility(View.GONE);
                    cvJmfPz.setVisibility(View.GONE);
                    cvJmfHd.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_jmf_zfb://       支付宝
                if (cbJmfZfb.isChecked()) {
                    sPaytype = "alipay";
                    cbJmfDg.setChecked(false);
                    cbJmfWx.setChecked(false);
                    llJmfZh.setVisibility(View.GONE);
                    cvJmfPz.setVisibility(View.GONE);
                    cvJmfHd.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_jmf_dg://        对公转账
                if (cbJmfDg.isChecked()) {
                    // This value keeps its trailing space. The save case trims it before
                    // comparing, while sBaozheng's response branch compares it with the space, so
                    // both places must change together.
                    sPaytype = "yinghangpay ";
                    cbJmfZfb.setChecked(false);
                    cbJmfWx.setChecked(false);
                    // Only bank transfer shows the account details and the voucher and slip cards.
                    llJmfZh.setVisibility(View.VISIBLE);
                    cvJmfPz.setVisibility(View.VISIBLE);
                    cvJmfHd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_jmf_save://      保存
                // Bank transfer requires a company name and an account; for example, an empty
                // account shows 请输入支付银行账户 and sends nothing. Other pay types submit at once with
                // whatever the fields hold.
                if (sPaytype.trim().equals("yinghangpay")) {
                    if (sUserName.equals("")) {
                        Hint("请输入支付企业名称", 2);
                    } else if (bank_account.equals("")) {
                        Hint("请输入支付银行账户", 2);
                    } else {
                        sBaozheng(sUserName, bank_account);
                    }
                } else {
                    sBaozheng(sUserName, bank_account);
                }
                break;
            case R.id.iv_jmf_dzhd://       点击上传电子回单
                dialog();
                break;
            default:
                break;
        }
    }

    //      选择图片来源（相册、相机）
    public void dialog() {
        final Dialog dialog;
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xz = (Button) v.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = (Button) v.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

        bt_tx_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查权限
                checkPermissions();
                // hasPermission is read right after checkPermissions, so a pending permission
                // request leaves this tap without effect.
                if (hasPermission) openGallery();
                dialog.dismiss();
            }
        });

        bt_tx_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限检查
                checkPermissions();
                if (hasPermission) takePhoto();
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

    // 调用系统相机
    private void takePhoto() {
        // The file is named photo_ plus a yyyyMMddHHmmss stamp, placed in take_photo under the
        // external cache dir; the folder is created when it is missing.
        String TIME_STAMP_FORMAT = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_STAMP_FORMAT, Locale.CHINA);
        String timeStamp = dateFormat.format(new Date());
        String filename = "photo_" + timeStamp;
        String TAKE_PHOTO_FILE_NAME = "take_photo";
        String dir = this.getExternalCacheDir() + "/" + TAKE_PHOTO_FILE_NAME;
        File mPath = new File(dir);
        if (!mPath.exists()) {
            mPath.mkdirs();
        }
        imgFile = new File(mPath, filename + ".jpeg");
        imgUri = getUriForFile(this, imgFile);
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // EXTRA_OUTPUT makes the camera write the full image to imgFile instead of returning a
        // thumbnail; onActivityResult then crops that file.
        it.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        it.putExtra("return-data", false);
        startActivityForResult(it, REQUEST_TAKE_PHOTO);
    }

    // 获取Uri
    private static Uri getUriForFile(Context context, File file) {
        // Fails at once on a null context or file.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // This authority must match the FileProvider declared in the manifest, or
            // FileProvider.getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //    打开图库
    private void openGallery() {
        // The picked image comes back under SCAN_OPEN_PHONE, with its Uri in data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    // 权限检查
    private void checkPermissions() {
        // 6.0以下不用动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The single | evaluates both checks. If either storage write or camera access is
            // missing, both are requested together and hasPermission is left unchanged here, for
            // onRequestPermissionsResult to set.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    | checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                hasPermission = true;
            }
        } else {
            // Below API 23, permissions are granted at install time.
            hasPermission = true;
        }
    }

    // 权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Both results must be granted, in the order they were requested. A denial of
                // either, or a cancelled request with a short array, clears hasPermission and
                // shows a toast.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                } else {
                    Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                    hasPermission = false;
                }
                break;
        }
    }


    /**
     * Where the crop writes its output; under REQUEST_CROP its path becomes the file to upload.
     */
    private Uri mCutUri;

    /**
     * Starts the system crop on uri, asking for a 1:1 area scaled to a 1000×1000 JPEG that is
     * written to mCutUri instead of being returned as a bitmap.
     */
    private void cropPhoto(Uri uri, boolean type) {
        // 设置系统图片裁剪进行处理
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//   加读权限
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//  加写权限
        intent.putExtra("scale", true); // 支持缩放
        // 设置X方向上缩放比例
        intent.putExtra("aspectX", 1);
        // 设置Y方向上缩放比例
        intent.putExtra("aspectY", 1);
        // 设置裁剪后图片尺寸大小-X方向
        intent.putExtra("outputX", 1000);
        // 设置裁剪后图片尺寸大小-Y方向
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);// true的话直接返回bitmap，可能会很占内存
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // When type is true (camera), the crop overwrites imgFile in place. When it is false
        // (gallery), the crop writes a new stamped file in the same cache folder, which is created
        // if needed.
        if (type) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String filename = "photo_" + simpleDateFormat.format(new Date());
            String TAKE_PHOTO_FILE_NAME = "take_photo";
            String dir = this.getExternalCacheDir() + "/" + TAKE_PHOTO_FILE_NAME;
            File file = new File(dir, filename + ".jpeg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode == RESULT_OK代表图片选取成功
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: crop the photo that was just written to imgFile.
                case REQUEST_TAKE_PHOTO:
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    // Crop result: the cropped file's path becomes uploadFilePath, then sGetToken
                    // fetches a token and starts the upload. A null data intent skips the upload.
                    if (data != null) {
                        try {
                            uploadFilePath = mCutUri.getPath();
                            sGetToken();
                        } catch (Exception e) {
                            Toast.makeText(Jmf_DgdkActivity.this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    }
                    break;
                // Gallery result: crop the picked image into a new cache file.
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    cropPhoto(data.getData(), false);//裁剪图片

                    break;
            }
        }
    }

    //      获取七牛云的Token
    private void sGetToken() {
        // Posts an empty JSON body. On a code greater than 0, data.token authorises the upload and
        // data.url is the base address that the stored key is appended to.
        String sGetToken2 = Api.sUrl + Api.sGetToken;
        RequestQueue mQueue = getRequestQueue();

        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sGetToken2, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismisses the loading dialog if one exists; this call opens none of its own.
                hideDialogin();
                String res = response.toString();
                System.out.println(res);
                try {
                    JSONObject jsonObject1 = new JSONObject(res);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    if (code > 0) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        String token = data.getString("token");
                        final String url = data.getString("url");
                        upload(token, url);
                    } else {//获取Token失败
                        Hint(getString(R.string.qiniu_get_upload_token_failed), 2);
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
        mQueue.add(jsonObjectRequest);
    }

    //      七牛云上传文件
    private long uploadFileLength;
    private long uploadLastOffset;
    private long uploadLastTimePoint;
    /**
     * Created lazily and reused for later uploads.
     */
    private UploadManager uploadManager;
    /**
     * Path of the cropped image, set in onActivityResult before sGetToken runs; upload reads it.
     */
    private String uploadFilePath;

    /**
     * Uploads the file at uploadFilePath with token and a null key; the stored name comes back in
     * the response as "key".
     */
    private void upload(String token, final String url) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File file = new File(uploadFilePath);
        // No extra params, no mime type, no CRC check; progress is routed to updateStatus.
        UploadOptions opts = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                updateStatus(percent);
            }
        }, null);
        // Resets the progress state so updateStatus measures from the start of this file.
        final long tm = System.currentTimeMillis();
        uploadFileLength = file.length();
        uploadLastTimePoint = tm;
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        final UpCompletionHandler upCompletionHandlerImpl = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo ri, JSONObject response) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                final long result = System.currentTimeMillis() - tm;

                // On success sShopImage becomes url + "/" + key; for example, url "cdn" and key
                // "abc" give "cdn/abc". The image is then shown in the slip view, with a grey
                // placeholder and a grey error colour.
                if (ri.isOK()) {
                    try {
                        String hash = response.getString("key");
                        sShopImage = url + "/" + hash;
                        Glide.with(Jmf_DgdkActivity.this).load(sShopImage).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivJmfDzhd);

                    } catch (JSONException e) {
                        Toast.makeText(Jmf_DgdkActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                        Log.e(getString(R.string.app_name), e.getMessage());
                    }
                } else {
                    // On failure sShopImage keeps its previous value, so a later save sends the
                    // old address or an empty one.
                    Toast.makeText(Jmf_DgdkActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                    Log.e(getString(R.string.app_name), ri.toString());
                }
            }
        };
        uploadManager.put(file, null, token, upCompletionHandlerImpl, opts);
    }

    /**
     * Turns fractional progress into bytes and throttles the updates. For example, a 200,000-byte
     * file at 0.5 gives an offset of 100,000. With a last offset of 40,000 and 250 ms since the
     * last point, o = 60,000 bytes over t = 250 ms goes to Tools.formatSpeed, and the point
     * advances.
     */
    private void updateStatus(double percent) {
        final long tm = System.currentTimeMillis();
        final double percent2 = percent;
        final long t = tm - uploadLastTimePoint;

        final long offset = (long) (uploadFileLength * percent2);
        final long o = offset - uploadLastOffset;
        // 距上次更新不超过100毫秒时不更新
        if (t <= 100) {
            return;
        }
        Tools.formatSpeed(o, t);
        uploadLastTimePoint = tm;
        uploadLastOffset = offset;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private static final int COMPLETED = 0;

    /**
     * Posts the payment order; the server's response decides what happens next.
     */
    private void sBaozheng(String sName, String bank_account) {
        hideDialogin();
        dialogin("");
        String baozheng = Api.sUrl + Api.sBaozheng;
        RequestQueue mQueue = getRequestQueue();

        // amount is the displayed text with its ￥ prefix. shopImage is empty unless a slip upload
        // succeeded, and name and bank_account may be empty for payments other than bank transfer.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("amount", tvJmfMoney.getText().toString());
        map.put("type", sType);
        map.put("paytype", sPaytype);
        map.put("name", sName);
        map.put("shopImage", sShopImage);
        map.put("bank_account", bank_account);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, baozheng, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String res = response.toString();
                System.out.println(res);
                try {
                    JSONObject jsonObject1 = new JSONObject(res);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    if (code > 0) {
                        // For WeChat, data is a JSON string that holds the prepay parameters. They
                        // go to WXPayUtils with the package value fixed as "Sign=WXPay".
                        if (sPaytype.equals("wxpay")) {
                            String data = jsonObject1.getString("data");
                            JSONObject data1 = new JSONObject(data);
                            String appid = data1.getString("appid");
                            String partnerid = data1.getString("partnerid");
                            String prepayid = data1.getString("prepayid");
                            String aPackage = data1.getString("package");
                            String noncestr = data1.getString("noncestr");
                            String timestamp = data1.getString("timestamp");
                            String sign = data1.getString("sign");

                            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                            builder.setAppId(appid)
                                    .setPartnerId(partnerid)
                                    .setPrepayId(prepayid)
                                    .setPackageValue("Sign=WXPay")
                                    .setNonceStr(noncestr)
                                    .setTimeStamp(timestamp)
                                    .setSign(sign)
                                    .build().toWXPayNotSign(Jmf_DgdkActivity.this);
                            WXPayEntryActivity.sActivity = "jmf";//           从哪个页面进入到微信支付页面
                        } else if (sPaytype.equals("yinghangpay ")) {

                        }
                        // Every successful code shows msg with code 3, whatever the pay type.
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
        });
        mQueue.add(jsonObjectRequest);

    }

    /**
     * Builds the shared queue lazily from the application context, so the static field does not
     * hold a reference to this activity.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    //        创建dialog
    private void dialogin(String activity) {
        // Overwrites loadingDialog, so callers dismiss the previous dialog first with
        // hideDialogin.
        loadingDialog = new LoadingDialog(this, R.style.dialog, activity, 3);
        loadingDialog.show();
    }

    //        隐藏dialog
    private void hideDialogin() {
        // Dismisses only when a dialog has been created at least once.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            this.loadingDialog.dismiss();
        }
    }

    //     弹出提示语
    protected void Hint(String data, int code) {
        // A failure while showing the dialog is printed and not rethrown.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, data, code, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //     网络请求失败
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Maps Volley error types to user messages; any other type is only logged.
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
}
