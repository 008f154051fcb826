/*
 * Collects a distributor applicant's identity details and three ID photos, then posts them
 * together as one JSON request. Each photo follows the same chain: tapping a slot records which
 * photo is wanted, the bottom sheet starts the gallery or the camera, and onActivityResult sends
 * the image through the system crop. The cropped file is then uploaded to Qiniu after a token
 * fetch, and the upload's completion stores the public URL in the matching field and shows it.
 * Submitting checks those fields and the checkbox before posting, and sType, set by whichever
 * button was pressed, decides what a successful response does. The Volley queue is created on
 * first use and stopped in onDestroy.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分销入驻, step 1: the applicant's real name and ID number, the front and back of the ID card and
 * a photo holding it, an optional invitation code and the agreement. 保存 stores the application
 * and closes; 下一步 stores it and opens TxfxxxActivity with the returned id.
 */
public class Tjrzzl_FxrzActivity extends AppCompatActivity {
    /**
     * Log tag used for the request and upload-progress logging below.
     */
    private static final String TAG = Tjrzzl_FxrzActivity.class.getSimpleName();
    @BindView(R.id.iv_tjrzzl_fxrz_back)
    ImageView ivTjrzzlFxrzBack;
    @BindView(R.id.et_tjrzzl_fxrz_yaoqing_code)
    EditText etTjrzzlFxrzYaoqingCode;
    @BindView(R.id.et_tjrzzl_fxrz_name)
    EditText etTjrzzlFxrzName;
    @BindView(R.id.et_tjrzzl_fxrz_shenfenzheng)
    EditText etTjrzzlFxrzShenfenzheng;
    @BindView(R.id.iv_tjrzzl_fxrz_zhengjian_zheng)
    ImageView ivTjrzzlFxrzZhengjianZheng;
    @BindView(R.id.iv_tjrzzl_fxrz_zhengjian_fan)
    ImageView ivTjrzzlFxrzZhengjianFan;
    @BindView(R.id.iv_tjrzzl_fxrz_zhengjian_ren)
    ImageView ivTjrzzlFxrzZhengjianRen;
    @BindView(R.id.cb_tjrzzl_fxrz)
    CheckBox cbTjrzzlFxrz;
    @BindView(R.id.tv_tjrzzl_fxrz_save)
    TextView tvTjrzzlFxrzSave;
    @BindView(R.id.tv_tjrzzl_fxrz_xyb)
    TextView tvTjrzzlFxrzXyb;
    @BindView(R.id.tv_tjrzzl_fxrz_rzxy)
    TextView tvTjrzzlFxrzRzxy;

    /**
     * Request codes that tell the three picker and crop results apart in onActivityResult;
     * REQUEST_PERMISSION is matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2; //相册中选取
    private static final int REQUEST_PERMISSION = 100;

    private SharedPreferences pref;
    private String sUser_Id;
    /**
     * Becomes true in checkPermissions when both permissions are already held or the device is
     * below M, and in onRequestPermissionsResult when both are granted. It is reset only on a
     * denial.
     */
    private boolean hasPermission = false;
    /**
     * Holds the loading dialog shown last. Each request path calls hideDialogin before dialogin,
     * so a new spinner replaces the previous one instead of stacking on it.
     */
    LoadingDialog loadingDialog;
    /**
     * Which ID photo the next finished upload fills: 1 the front, 2 the back, 3 the photo holding
     * the card. It is read when the upload completes, so the slot tapped last wins.
     */
    private int iType_img = 1;
    /**
     * The public URLs of the uploaded photos, set only by the upload completion handler. An empty
     * string means that photo is missing, and the submit check rejects it.
     */
    private String sZhengjian_zheng = "";
    private String sZhengjian_fan = "";
    private String sZhengjian_ren = "";
    /**
     * "1" (save) finishes the screen on success, "2" (next step) opens TxfxxxActivity.
     */
    private String sType = "1";

    /**
     * Camera output file created by takePhoto. For a camera shot, cropPhoto writes back into this
     * same file.
     */
    private File imgFile;
    /**
     * URI handed to the camera as EXTRA_OUTPUT. It is a content URI on N and above and a file URI
     * below, and it is passed to the crop after REQUEST_TAKE_PHOTO.
     */
    private Uri imgUri;
    /**
     * Where the crop writes its result. After a successful crop its path becomes uploadFilePath.
     */
    private Uri mCutUri;
    private String uploadFilePath;
    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadManager uploadManager;
    /**
     * Progress-sampling state for updateStatus, reset at the start of each upload.
     */
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;
    /**
     * Created lazily by getRequestQueue and released in onDestroy.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_tjrzzl_fxrz);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string when no user id has been stored; it is sent to the server unchanged.
        sUser_Id = pref.getString("user_id", "");
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped so that no callbacks arrive after the screen is gone. Setting it to
        // null means any later getRequestQueue call builds a fresh queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /**
     * These seven views are wired to this handler by ButterKnife.bind in onCreate, so the binding
     * must happen after setContentView.
     */
    @OnClick({R.id.iv_tjrzzl_fxrz_back, R.id.iv_tjrzzl_fxrz_zhengjian_zheng, R.id.iv_tjrzzl_fxrz_zhengjian_fan, R.id.iv_tjrzzl_fxrz_zhengjian_ren, R.id.tv_tjrzzl_fxrz_save, R.id.tv_tjrzzl_fxrz_xyb, R.id.tv_tjrzzl_fxrz_rzxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tjrzzl_fxrz_back://返回
                finish();
                break;
            case R.id.iv_tjrzzl_fxrz_zhengjian_zheng://身份证正面
                // The photo slot is recorded before the sheet opens, because the upload completion
                // handler reads it much later.
                iType_img = 1;
                dialog();
                break;
            case R.id.iv_tjrzzl_fxrz_zhengjian_fan://身份证反面
                iType_img = 2;
                dialog();
                break;
            case R.id.iv_tjrzzl_fxrz_zhengjian_ren://手持身份证
                iType_img = 3;
                dialog();
                break;
            case R.id.tv_tjrzzl_fxrz_rzxy://入驻协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_tjrzzl_fxrz_save://保存
                // Both buttons run the same validation and request; only sType differs, and it is
                // read when the response arrives.
                sType = "1";
                sRenzhen_fenxiaoshang();
                break;
            case R.id.tv_tjrzzl_fxrz_xyb://下一步
                sType = "2";
                sRenzhen_fenxiaoshang();
                break;
        }
    }

    /**
     * Checks the fields in screen order and shows only the first one missing. The photos count
     * only once their upload has succeeded. The invitation code is optional.
     */
    private void sRenzhen_fenxiaoshang() {
        // The texts are sent exactly as typed, without trimming.
        String sName = etTjrzzlFxrzName.getText().toString();
        String sShenfenzheng = etTjrzzlFxrzShenfenzheng.getText().toString();
        String sYaoqing_code = etTjrzzlFxrzYaoqingCode.getText().toString();
        if (sName.equals("")) {
            Hint("请填写真实姓名！", 1);
        } else if (sShenfenzheng.equals("")) {
            Hint("请填写身份证号！", 1);
        } else if (sZhengjian_zheng.equals("")) {
            Hint("请上传身份证正面照片！", 1);
        } else if (sZhengjian_fan.equals("")) {
            Hint("请上传身份证反面照片！", 1);
        } else if (sZhengjian_ren.equals("")) {
            Hint("请上传手持身份证照片！", 1);
        } else if (!cbTjrzzlFxrz.isChecked()) {
            Hint("请同意奁卡入驻协议！", 1);
        } else {
            sRenzhen_fenxiaoshang(sName, sShenfenzheng, sYaoqing_code);
        }
    }

    private void sRenzhen_fenxiaoshang(String sName, String sShenfenzheng, String sYaoqing_code) {
        // Any earlier spinner is dismissed before a new one is shown for this request.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRenzhen_fenxiaoshang;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("name", sName);
        params.put("shenfenzheng", sShenfenzheng);
        params.put("zhengjian_zheng", sZhengjian_zheng);//身份证正面
        params.put("zhengjian_fan", sZhengjian_fan);//身份证反面
        params.put("zhengjian_ren", sZhengjian_ren);//手持身份证
        // Sent only when filled in, as the other application forms do.
        if (!sYaoqing_code.equals("")) {
            params.put("yaoqing_code", sYaoqing_code);
        }
        // The map becomes a flat JSON object of string values, sent as the POST body.
        JSONObject jsonParam = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                // Volley delivers this callback on the main thread, so dialogs and activity
                // changes can be made directly here.
                hideDialogin();
                String str = s.toString();
                System.out.println(str);
                try {
                    JSONObject jo = new JSONObject(str);
                    String msg = jo.getString("msg");
                    // A code above zero is success. Zero or a negative code shows msg as a failure
                    // and keeps the screen open.
                    int iCode = jo.getInt("code");
                    // "data" holds the id of the stored application, which the next step sends
                    // back as "fid".
                    if (iCode > 0) {
                        String data_id = jo.getString("data");
                        Hint(msg, 3);
                        if (sType.equals("1")) {
                            finish();
                        } else {
                            Intent intent = new Intent(Tjrzzl_FxrzActivity.this, TxfxxxActivity.class);
                            intent.putExtra("id", data_id);
                            startActivity(intent);
                        }
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + s.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // error picks the user-facing message from the Volley error type.
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    /**
     * Bottom sheet offering gallery, camera or cancel.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // The layout is inflated without a parent, so the window attributes below make the sheet
        // full width and anchor it to the bottom.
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
                // The sheet closes after every choice, whether or not a picker was started.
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
        // The file name is a timestamp to the second, with Locale.CHINA fixing the digit format.
        // Two shots within the same second get the same name.
        String imageName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        File dir = new File(getExternalCacheDir() + "/" + "take_photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imgFile = new File(dir, imageName + ".jpeg");
        imgUri = getUriForFile(this, imgFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image to imgFile. The return-data
        // extra asks for no bitmap in the result intent.
        cameraIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        cameraIntent.putExtra("return-data", false);
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
    }

    private static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka" + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    //调用系统相册
    private void openGallery() {
        // The picked image's URI comes back in data.getData() under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either permission is missing, both are requested together, matching the
            // two-element check in onRequestPermissionsResult.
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
            // grantResults follows the order of the requested array: index 0 is storage and index
            // 1 is camera. The length check covers the empty array returned when the prompt is
            // dismissed.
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
     * System crop to a 1000×1000 JPEG. A camera shot is cropped in place; a gallery pick is
     * written to a new file in the same cache folder.
     */
    private void cropPhoto(Uri inputUri, boolean isCamera) {
        // The crop extras ask for a square selection, through aspectX and aspectY of 1, scaled to
        // 1000 by 1000 pixels.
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
        // For a camera shot, the crop output points back at imgFile. A gallery pick gets a new
        // timestamped file in the take_photo folder, which is created if it does not exist.
        if (isCamera) {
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
        // A media-scan broadcast is sent for the input URI before the crop starts.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(inputUri);
        sendBroadcast(mediaScanIntent);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop returns something other than RESULT_OK and is
        // ignored, so the photo slot keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO: //拍照之后的回调
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP: //裁剪之后的回调
                    // The crop writes to mCutUri, so data is only checked for null. With no data
                    // nothing is uploaded.
                    if (data != null) {
                        // mCutUri is always a file URI, so getPath gives the filesystem path that
                        // upload opens.
                        uploadFilePath = mCutUri.getPath();
                        sGetToken();
                    }
                    break;
                case SCAN_OPEN_PHONE: //打开相册的结果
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
        RequestQueue requestQueue = getRequestQueue();
        // The token request is posted with an empty JSON object as its body.
        JSONObject jsonParam = new JSONObject(new HashMap<String, String>());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                hideDialogin();
                try {
                    JSONObject jo = new JSONObject(s.toString());
                    if (jo.getInt("code") > 0) {
                        JSONObject job_data = jo.getJSONObject("data");
                        // The token authorises the upload. The url value becomes the prefix of the
                        // stored photo address.
                        upload(job_data.getString("token"), job_data.getString("url"));
                    } else {
                        // On failure the cropped file stays on disk and no photo field changes.
                        Hint(getString(R.string.qiniu_get_upload_token_failed), 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + s.toString());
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

    //上传本地文件到七牛云
    private void upload(final String token, final String domain) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        final File file = new File(uploadFilePath);
        // Only the progress handler is supplied; the other options are left null or false.
        UploadOptions opts = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);
        // The file length is captured so updateStatus can turn a fraction into a byte count.
        uploadFileLength = file.length();
        uploadLastTimePoint = System.currentTimeMillis();
        uploadLastOffset = 0L;
        // A null key lets Qiniu choose the object name, which comes back as key in res.
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                // The address is the domain and the returned key joined by a
                                // slash, so a domain d and key k give d/k.
                                String resultUrl = domain + "/" + res.getString("key");//结果地址
                                // iType_img is read at completion time, so if another slot was
                                // tapped during the upload, the image fills that slot instead.
                                if (iType_img == 1) {//身份证正面
                                    sZhengjian_zheng = resultUrl;
                                    // Glide shows a grey colour while loading and if loading
                                    // fails, and dontAnimate skips the fade-in.
                                    Glide.with(Tjrzzl_FxrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlFxrzZhengjianZheng);
                                } else if (iType_img == 2) {//身份证反面
                                    sZhengjian_fan = resultUrl;
                                    Glide.with(Tjrzzl_FxrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlFxrzZhengjianFan);
                                } else {//手持身份证
                                    sZhengjian_ren = resultUrl;
                                    Glide.with(Tjrzzl_FxrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlFxrzZhengjianRen);
                                }
                            } catch (JSONException e) {
                                // A success response without a key leaves the photo field
                                // unchanged and shows a toast.
                                Toast.makeText(Tjrzzl_FxrzActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            // A failed upload only shows a toast and logs the response info; the
                            // field keeps its old value.
                            Toast.makeText(Tjrzzl_FxrzActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), info.toString());
                        }
                    }
                }, opts);
    }

    /**
     * Progress samples closer than 100 ms to the last one are skipped.
     */
    private void updateStatus(double percent) {
        long now = System.currentTimeMillis();
        long deltaTime = now - uploadLastTimePoint;
        // Samples that arrive within 100 ms of the previous one are dropped, so at most about ten
        // speed lines are logged per second.
        if (deltaTime <= 100L) {
            return;
        }
        // The cast truncates toward zero. For example, a file of 200000 bytes at a percent of 0.5
        // gives 100000. With a last offset of 40000 and 250 ms elapsed, formatSpeed receives 60000
        // bytes and 250 ms.
        long curr = (long) (uploadFileLength * percent);
        Log.d(TAG, "upload speed " + Tools.formatSpeed(curr - uploadLastOffset, deltaTime));
        // The time and offset advance only when a sample is logged, so each logged speed covers
        // the whole span since the previous logged one.
        uploadLastTimePoint = now;
        uploadLastOffset = curr;
    }

    private void dialogin(String msg) {
        // A new dialog is created on each call and replaces the reference held in loadingDialog.
        loadingDialog = new LoadingDialog(Tjrzzl_FxrzActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // dismiss only runs when NullTranslator.isNullEmpty does not report the dialog as empty.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * iTypes: 1 for an input check, 2 for a failure, 3 for a success.
     */
    protected void Hint(String msg, int iTypes) {//提示语
        try {
            // Any exception while building or showing the dialog is caught and printed, so a hint
            // can never crash the screen.
            HintDialog hd = new HintDialog(this, R.style.dialog, msg, iTypes, true);
            hd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError error) {//请求错误提示
        Log.e(TAG, error.getMessage(), error);
        // NoConnectionError is a subclass of NetworkError, so it gets the network message. Any
        // other error type is only logged, with nothing shown on screen.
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
