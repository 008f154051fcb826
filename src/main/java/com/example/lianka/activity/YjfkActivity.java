/*
 * Collects a feedback form and posts it as JSON with Volley, after each picture has gone through a
 * pick, crop and upload chain. The add tile in the grid opens a bottom sheet whose buttons check
 * permissions and start the gallery or camera. onActivityResult sends either result to cropPhoto,
 * and a finished crop starts sGetToken, which passes a token and base URL to upload. upload writes
 * the picture URL into arrlist_img, the same list the grid adapter shows, and sFeedback reads it
 * through imgs(). imgFile, imgUri, mCutUri and uploadFilePath carry file state from one step of
 * this chain to the next.
 */
package com.example.lianka.activity;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: a title, a description with its length, up to MAX_IMG pictures uploaded to Qiniu the
 * way the entry forms upload theirs, and a contact phone, sent to Api.sFeedback.
 */
public class YjfkActivity extends AppCompatActivity {

    private static final String TAG = YjfkActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult matches to route each returned activity;
     * REQUEST_PERMISSION is matched in onRequestPermissionsResult instead.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    private static final int REQUEST_PERMISSION = 100;
    /** The description's longest length; the layout's maxLength holds the same number. */
    private static final int MAX_MIAOSHU = 200;
    /**
     * Picture cap; once arrlist_img holds this many URLs, no add tile is left in the list.
     */
    private static final int MAX_IMG = 3;

    @BindView(R.id.iv_yjfk_back)
    ImageView ivYjfkBack;
    @BindView(R.id.et_yjfk_hint)
    EditText etYjfkHint;
    @BindView(R.id.et_yjfk_miaoshu)
    EditText etYjfkMiaoshu;
    @BindView(R.id.tv_yjfk_miaoshu_num)
    TextView tvYjfkMiaoshuNum;
    @BindView(R.id.rv_yjfk_img)
    RecyclerView rvYjfkImg;
    @BindView(R.id.tv_yjfk_img_num)
    TextView tvYjfkImgNum;
    @BindView(R.id.et_yjfk_phone)
    EditText etYjfkPhone;
    @BindView(R.id.tv_yjfk_save)
    TextView tvYjfkSave;

    /**
     * The most recent loading dialog; each dialogin replaces the field, so hideDialogin is called
     * first to dismiss the old one.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    /**
     * Read once in onCreate; it is "" when no user id is stored and is sent as is.
     */
    private String sUser_Id;
    /** Uploaded picture URLs, ending with "" (the add tile) while fewer than MAX_IMG are there. */
    private ArrayList<String> arrlist_img = new ArrayList<>();
    private RecycleAdapterDome_Img recycleAdapterDome_img;

    /**
     * Set by checkPermissions or by the permission callback; once true it is not reset by
     * checkPermissions.
     */
    private boolean hasPermission = false;
    /**
     * Camera target file, which also becomes the crop output for camera shots.
     */
    private File imgFile;
    /**
     * URI handed to the camera for imgFile; it is kept so the REQUEST_TAKE_PHOTO result can be
     * cropped.
     */
    private Uri imgUri;
    /**
     * Crop output location, read back when REQUEST_CROP returns.
     */
    private Uri mCutUri;
    /**
     * Path of the cropped file, carried from onActivityResult through sGetToken to upload.
     */
    private String uploadFilePath;
    /**
     * Created lazily in upload and reused for later pictures.
     */
    private UploadManager uploadManager;
    /**
     * Created lazily by requestQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_yjfk);
        // Fills the @BindView fields; they are null before this call, so every view access below
        // must come after it.
        ButterKnife.bind(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        tvYjfkMiaoshuNum.setText("0/" + MAX_MIAOSHU);
        etYjfkMiaoshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters as typed, e.g. 15 characters show "15/200".
                tvYjfkMiaoshuNum.setText(s.length() + "/" + MAX_MIAOSHU);
            }
        });

        // Starts with only the add tile, so the grid shows one tile and the counter reads "0/3".
        arrlist_img.add("");
        // The adapter stores this same list object, so changes made in upload and in the delete
        // handler appear after notifyDataSetChanged.
        recycleAdapterDome_img = new RecycleAdapterDome_Img(this, arrlist_img);
        rvYjfkImg.setAdapter(recycleAdapterDome_img);
        // Four columns, so the at most three entries fit on one row.
        rvYjfkImg.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        imgNum();
    }

    @OnClick({R.id.iv_yjfk_back, R.id.tv_yjfk_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_yjfk_back:
                finish();
                break;
            case R.id.tv_yjfk_save:
                // The title is optional; only the description and the phone must be non-empty
                // before sending.
                String sTitle = etYjfkHint.getText().toString();
                String sContent = etYjfkMiaoshu.getText().toString();
                String sPhone = etYjfkPhone.getText().toString();
                if (sContent.equals("")) {
                    Hint("请输入问题描述！", 1);
                } else if (sPhone.equals("")) {
                    Hint("请输入联系电话！", 1);
                } else {
                    sFeedback(sTitle, sContent, sPhone);
                }
                break;
        }
    }

    /** Shows how many pictures are uploaded out of MAX_IMG. */
    private void imgNum() {
        // Counts only real pictures, e.g. [url1, url2, ""] shows "2/3".
        tvYjfkImgNum.setText(imgs().size() + "/" + MAX_IMG);
    }

    /** The uploaded picture URLs, without the add tile. */
    private ArrayList<String> imgs() {
        ArrayList<String> list = new ArrayList<>();
        // Filters by value, so the add tile's position in the list does not matter.
        for (String url : arrlist_img) {
            if (!url.equals("")) {
                list.add(url);
            }
        }
        return list;
    }

    // 提交反馈
    private void sFeedback(String sTitle, String sContent, String sPhone) {
        // An earlier loading dialog is dismissed first, so it is not left on screen under the new
        // one.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sFeedback;
        RequestQueue mQueue = requestQueue();
        // All values are strings; with no pictures "img" is "" because joining an empty list
        // yields an empty string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        map.put("title", sTitle);
        map.put("content", sContent);
        // Picture URLs joined with ";", as the entry forms send their picture lists.
        map.put("img", TextUtils.join(";", imgs()));
        map.put("phone", sPhone);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                System.out.println(response.toString());
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    // A positive code means success: the hint shows and the screen closes. Zero or
                    // below keeps the form open so the user can send again.
                    if (code > 0) {
                        Hint(msg, 3);
                        finish();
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
            public void onErrorResponse(VolleyError volleyError) {
                // The loading dialog is hidden before the error hint, so the two do not overlap.
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    //获取图片弹出框：相册或拍照
    public void dialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xc = inflate.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = inflate.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Pinned to the bottom and stretched to the full width in the lines below, giving an
        // action sheet look.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

        // Without the permissions the first tap only asks for them; the next tap opens the
        // gallery or camera.
        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // A timestamp to the second names each shot in the cache's take_photo folder.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        File paths = new File(getExternalCacheDir() + "/take_photo");
        if (!paths.exists()) {
            paths.mkdirs();
        }
        imgFile = new File(paths, "photo_" + time + ".jpeg");
        imgUri = getUriForFile(this, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The camera writes the full picture into imgFile rather than returning it in the result
        // intent, so the result is read back through imgUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka.FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    private void openGallery() {//从相册中选取
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Both storage and camera must be granted; if either is missing, both are requested.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                // The request is asynchronous, so hasPermission only changes later, in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        } else {
            // Runtime permissions do not exist before API 23, so access is assumed.
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result, which the system gives when the request is interrupted, counts as
            // denied; after that, any single denial clears the flag.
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

    //剪裁图片: the crop writes to a file, whose path is what gets uploaded
    private void cropPhoto(Uri uri, boolean isCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Lets the crop app read the source URI, which for a camera shot on API 24+ is a content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        // Square 1:1 crop scaled to 1000 by 1000 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the cropped image is available only in the EXTRA_OUTPUT file.
        intent.putExtra("return-data", false);
        intent.putExtra("scaleUpIfNeeded", true);
        // A camera shot is cropped onto its own file, a gallery pick onto a new one.
        if (isCamera) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            // Same take_photo folder the camera uses; the folder is created if the camera has
            // never run.
            File img = new File(getExternalCacheDir() + "/take_photo/", "photo_" + time + ".jpeg");
            if (!img.getParentFile().exists()) {
                img.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(img);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the tile list stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_OPEN_PHONE:
                    // The gallery returns the chosen image's URI in the result intent.
                    cropPhoto(data.getData(), false);
                    break;
                case REQUEST_TAKE_PHOTO:
                    // The camera result carries no URI here, so the one saved in takePhoto is
                    // used.
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        // The upload uses the crop output at mCutUri, not the content of data;
                        // data only has to be non-null for the upload to start.
                        uploadFilePath = mCutUri.getPath();
                        hideDialogin();
                        // This loading dialog stays up through the token request and the upload;
                        // each of their exit paths hides it.
                        dialogin("");
                        sGetToken();
                    }
                    break;
            }
        }
    }

    /**
     * Fetches an upload token and the public base URL, then uploads the cropped picture.
     */
    private void sGetToken() {
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue mQueue = requestQueue();
        // The token endpoint gets an empty JSON body.
        JSONObject jsonObject = new JSONObject(new HashMap<String, String>());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println(response.toString());
                try {
                    response.getString("msg");
                    int code = response.getInt("code");
                    // On success the dialog stays up; upload's completion handler hides it.
                    if (code > 0) {
                        JSONObject data = response.getJSONObject("data");
                        upload(data.getString("token"), data.getString("url"));
                    } else {
                        hideDialogin();
                        Hint(getString(R.string.qiniu_get_upload_token_failed), 2);
                    }
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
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

    //七牛文件上传: the picture's address is the base URL joined to the returned key with "/"
    private void upload(String token, final String targetUrl) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // No key is passed; the stored name is read from the response's "key" field.
        uploadManager.put(new File(uploadFilePath), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                hideDialogin();
                if (info.isOK()) {
                    try {
                        String fileUrl = targetUrl + "/" + response.getString("key");
                        // The picture takes the add tile's place; a new add tile follows while
                        // there is room.
                        arrlist_img.set(arrlist_img.size() - 1, fileUrl);
                        // E.g. [url1, ""] becomes [url1, url2], then, since 2 < 3, [url1, url2,
                        // ""]. Uploading into [url1, url2, ""] gives three URLs and no add tile.
                        if (arrlist_img.size() < MAX_IMG) {
                            arrlist_img.add("");
                        }
                        // Redraws every tile and refreshes the counter.
                        recycleAdapterDome_img.notifyDataSetChanged();
                        imgNum();
                    } catch (JSONException e) {
                        Toast.makeText(YjfkActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On failure the list is untouched, so the add tile remains for another try.
                    Toast.makeText(YjfkActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, info.toString());
                }
            }
        }, null);
    }

    /**
     * One queue serves both requests, so they share its threads.
     */
    private RequestQueue requestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        return queue;
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Stops the queue's dispatch when the screen is destroyed and clears the field.
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    private void dialogin(String sTxt) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, sTxt, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Skips the dismiss when no loading dialog has been shown yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String str, int index) {
        try {
            // Any exception from building or showing the hint is caught and printed, so a hint
            // cannot crash the screen.
            new HintDialog(this, R.style.dialog, str, index, true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            // Maps Volley error types to a hint; other types, such as AuthFailureError, show no
            // hint.
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误", 2);
            }
        }
    }

    /**
     * The picture tiles. "" is the add tile, which opens the picker; a picture has a delete icon.
     */
    public class RecycleAdapterDome_Img extends RecyclerView.Adapter<RecycleAdapterDome_Img.MyViewHolder> {
        private Context context;
        /**
         * The activity's arrlist_img itself, so edits made here change what imgs() and sFeedback
         * see.
         */
        private ArrayList<String> arrlist;

        public RecycleAdapterDome_Img(Context context, ArrayList<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.yjfk_img_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // "" marks the add tile.
            if (arrlist.get(position).equals("")) {
                Glide.with(YjfkActivity.this).load(R.mipmap.image_add).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_yjfk_img_item);
                holder.iv_yjfk_img_item_delete.setVisibility(View.GONE);
                holder.iv_yjfk_img_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog();
                    }
                });
            } else {
                Glide.with(YjfkActivity.this).load(arrlist.get(position)).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_yjfk_img_item);
                holder.iv_yjfk_img_item_delete.setVisibility(View.VISIBLE);
                // Clears the click listener because a recycled view may still carry the add tile's
                // listener.
                holder.iv_yjfk_img_item.setOnClickListener(null);
            }
            // Set on every tile, but the icon is gone on the add tile, so only pictures can be
            // removed.
            holder.iv_yjfk_img_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one from binding; notifyDataSetChanged rebinds every tile,
                    // so it matches the list again on the next tap. E.g. [url1, url2, url3] minus
                    // index 1 gives [url1, url3] and then [url1, url3, ""].
                    arrlist.remove(position);
                    // A full list had no add tile; removing a picture makes room for one.
                    if (!arrlist.contains("")) {
                        arrlist.add("");
                    }
                    notifyDataSetChanged();
                    imgNum();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Includes the add tile when present.
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_yjfk_img_item;
            ImageView iv_yjfk_img_item_delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_yjfk_img_item = itemView.findViewById(R.id.iv_yjfk_img_item);
                iv_yjfk_img_item_delete = itemView.findViewById(R.id.iv_yjfk_img_item_delete);
            }
        }
    }
}
