/*
 * Builds one review per product of an order from the static list. Each row of RecycleAdapterDome
 * keeps its text in sTexts and holds a nested RecycleAdapterDome_img grid over that product's
 * Image list. Adding a picture runs dialog, then the camera or album, onActivityResult, sGetToken
 * for an upload token, upload to the storage service, and finally addImage, which inserts the
 * address into the product chosen by iUpload_position. sPinglun posts the ratings, the anonymity
 * flag and a JSON array of texts and picture addresses. Requests share one static Volley queue and
 * a single loading dialog.
 */
package com.example.lianka.wddd_activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.example.lianka.RatingBar;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.data.PinglunData;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评价
 * Reviews one order: a text and up to three pictures for each product, stars for the shop's
 * delivery and service, optionally anonymous. Opened by WdddActivity and DdxqActivity, which put
 * the order's products in {@link #list} first.
 */
public class PinglunActivity extends AppCompatActivity {

    private static final String TAG = PinglunActivity.class.getSimpleName();

    /**
     * The products to review, set by the caller before starting this screen. Each Image list
     * holds the uploaded picture addresses followed by "", the add-picture cell.
     */
    public static ArrayList<PinglunData> list;

    /**
     * Pictures allowed per product; once a product has this many, addImage drops its add-picture
     * cell.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * REQUEST_PERMISSION tags the storage-and-camera prompt. The other two codes tell
     * onActivityResult whether the file came from the camera or the album.
     */
    private static final int REQUEST_PERMISSION = 100;
    private static final int REQUEST_TAKE_PHOTO = 0;//相机拍摄
    private static final int SCAN_OPEN_PHONE = 2;//打开系统相册

    @BindView(R.id.iv_pj_back)
    ImageView ivPjBack;
    @BindView(R.id.tv_wddd_hint)
    TextView tvWdddHint;
    @BindView(R.id.iv_wddd_query)
    ImageView ivWdddQuery;
    @BindView(R.id.rv_pj_sp)
    RecyclerView rvPjSp;
    @BindView(R.id.iv_pj_shangjia_logo)
    ImageView ivPjShangjiaLogo;
    @BindView(R.id.tv_pj_shangjia_name)
    TextView tvPjShangjiaName;
    @BindView(R.id.cv_pj)
    CheckBox cvPj;
    @BindView(R.id.tv_pl_fb)
    TextView tvPlFb;
    @BindView(R.id.rb_pj_item_wlfw)
    RatingBar rbPjItemWlfw;
    @BindView(R.id.rb_pj_item_fwtd)
    RatingBar rbPjItemFwtd;

    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    private String sUser_Id;
    private String sOrder_id;
    private String sShangjia_id;
    private String sNiming = "0";//匿名 1是 0否

    /**
     * The review text of each product, by position in list.
     */
    private String[] sTexts;
    private RecycleAdapterDome recycleAdapterDome;

    // 上传图片
    private boolean hasPermission = false;
    /**
     * The product whose add-picture cell was tapped; the uploaded picture goes to it.
     */
    private int iUpload_position;
    /**
     * The camera's output file, set by takePhoto before the camera starts and read back in
     * onActivityResult.
     */
    private File imgFile;
    /**
     * The file that upload sends, set from either source just before sGetToken runs.
     */
    private String uploadFilePath;
    /**
     * Created on the first upload and reused afterwards.
     */
    private UploadManager uploadManager;
    /**
     * Created lazily from the application context and shared by every instance of this screen.
     */
    private static RequestQueue sRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_pinglun);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        Intent intent = getIntent();
        sOrder_id = intent.getStringExtra("order_id");
        sShangjia_id = intent.getStringExtra("shangjia_id");
        tvPjShangjiaName.setText(intent.getStringExtra("shangjia_name"));
        Glide.with(this).load(intent.getStringExtra("shangjia_logo")).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivPjShangjiaLogo);

        // Sized from list, so list must be set before this screen starts. Each entry stays null
        // until the text in its row changes.
        sTexts = new String[list.size()];
        recycleAdapterDome = new RecycleAdapterDome(this);
        rvPjSp.setAdapter(recycleAdapterDome);
        // One column, so the products stack vertically.
        rvPjSp.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @OnClick({R.id.iv_pj_back, R.id.cv_pj, R.id.tv_pl_fb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pj_back:
                finish();
                break;
            case R.id.cv_pj://匿名评价
                // Read from the checkbox after the click, so the flag follows the box's current
                // state.
                sNiming = cvPj.isChecked() ? "1" : "0";
                break;
            case R.id.tv_pl_fb://发布
                // Every product needs a text. A null entry covers a row whose field never changed,
                // including a row not yet bound, which has no watcher yet.
                for (String sText : sTexts) {
                    if (NullTranslator.isNullEmpty(sText)) {
                        Hint("请输入评价内容！", 1);
                        return;
                    }
                }
                sPinglun();
                break;
        }
    }

    //发表评价
    private void sPinglun() {
        // One entry per product: {good_id, guige, text, listurl: [picture addresses]}, sent as a
        // JSON array string under "pinglun".
        JSONArray pinglun = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                // The "" add-picture cell is skipped, so only uploaded addresses are sent; a
                // product with no pictures sends an empty array.
                JSONArray listurl = new JSONArray();
                for (String url : list.get(i).Image) {
                    if (!url.equals("")) {
                        listurl.put(url);
                    }
                }
                JSONObject item = new JSONObject();
                item.put("good_id", list.get(i).good_id);
                item.put("guige", list.get(i).good_guige);
                item.put("text", sTexts[i]);
                item.put("listurl", listurl);
                pinglun.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sPinglun;
        RequestQueue queue = requestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("order_id", sOrder_id);
        params.put("shangjia_id", sShangjia_id);
        // The cast drops any fraction, so a rating of 4.5 is sent as "4".
        params.put("wlfw", String.valueOf((int) rbPjItemWlfw.getRating()));//物流服务
        params.put("fwtd", String.valueOf((int) rbPjItemFwtd.getRating()));//服务态度
        params.put("niming", sNiming);
        // Sent as a string value inside the JSON body, not as a nested array.
        params.put("pinglun", pinglun.toString());
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResult = response.toString();
                System.out.println(sResult);
                try {
                    JSONObject json = new JSONObject(sResult);
                    String msg = json.getString("msg");
                    int code = json.getInt("code");
                    // Any code of zero or less shows the server's msg and leaves the screen open
                    // with its input.
                    if (code > 0) {
                        // The order list and the order detail reload on return.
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }

    //选择图片来源（相册、相机）
    private void dialog() {
        // A bottom sheet with album, camera and cancel buttons, built anew on each tap of an
        // add-picture cell.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xc = (Button) v.findViewById(R.id.bt_tx_xc);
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

        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission prompt shows, the album opens on a later tap.
                checkPermissions();
                if (hasPermission) openGallery();
                dialog.dismiss();
            }
        });
        bt_tx_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * A new file under the cache folder take_photo, named photo_yyyyMMddHHmmss.jpeg.
     */
    private File newPhotoFile() {
        // The timestamp's smallest unit is the second, and it names both camera captures and album
        // copies.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // Lives in the app's external cache; the folder is created on first use.
        File dir = new File(getExternalCacheDir() + "/take_photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "photo_" + timeStamp + ".jpeg");
    }

    // 调用系统相机
    private void takePhoto() {
        imgFile = newPhotoFile();
        // The file is shared through the FileProvider with this authority, which the manifest must
        // declare, so the camera app can write to it.
        Uri imgUri = FileProvider.getUriForFile(getApplicationContext(), "com.example.lianka.FileProvider", imgFile);
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the picture into imgFile, so onActivityResult reads
        // the file rather than the result intent.
        it.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(it, REQUEST_TAKE_PHOTO);
    }

    // 打开图库
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    // 权限检查
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are requested together if either is missing. In that case
            // hasPermission is left unchanged here and is updated later by
            // onRequestPermissionsResult.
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

    // 权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Both results must be grants, in the order requested: storage first, then camera.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album does not return RESULT_OK, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // The camera wrote straight into imgFile, so its path is uploaded as is.
                uploadFilePath = imgFile.getPath();
                sGetToken();
            } else if (requestCode == SCAN_OPEN_PHONE && data != null && data.getData() != null) {
                // The picked picture is copied to a file of its own, which the upload sends.
                try {
                    File file = newPhotoFile();
                    try (InputStream in = getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Set only after try-with-resources has closed both streams, so the upload
                    // reads a complete file.
                    uploadFilePath = file.getPath();
                    sGetToken();
                } catch (IOException e) {
                    // A failed copy shows a toast and uploads nothing.
                    Toast.makeText(this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private RequestQueue requestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    //获取七牛云的Token
    private void sGetToken() {
        // The loading dialog stays up until the upload has finished.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue mQueue = requestQueue();
        // The token request sends an empty JSON body.
        JSONObject jsonObject = new JSONObject(new HashMap<String, String>());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String res = response.toString();
                System.out.println(res);
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    // data holds the upload token and the base address that each picture's address
                    // starts with.
                    if (code > 0) {
                        JSONObject data = json.getJSONObject("data");
                        upload(data.getString("token"), data.getString("url"));
                    } else {//获取Token失败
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    //七牛云上传文件
    private void upload(String token, final String url) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // A null key lets the storage service name the file; the picture's address is
        // url + "/" + that name.
        uploadManager.put(new File(uploadFilePath), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo ri, JSONObject response) {
                // The loading dialog from sGetToken closes here, whatever the outcome.
                hideDialogin();
                if (ri.isOK()) {
                    try {
                        // A base U and a returned key k give the address U/k.
                        addImage(url + "/" + response.getString("key"));
                    } catch (JSONException e) {
                        Toast.makeText(PinglunActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PinglunActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, ri.toString());
                }
            }
        }, null);
    }

    /**
     * Puts the picture before the add-picture cell, which goes once the product has MAX_IMAGES.
     */
    private void addImage(String url) {
        List<String> images = list.get(iUpload_position).Image;
        // The picture goes before the last element, the "" cell. [""] becomes [a, ""], then [a, b,
        // ""]; a third picture gives [a, b, c, ""], size 4, so the cell is removed, leaving [a, b,
        // c].
        images.add(images.size() - 1, url);
        if (images.size() > MAX_IMAGES) {
            images.remove("");
        }
        // Rebinding that row gives it a new picture adapter over the updated list.
        recycleAdapterDome.notifyItemChanged(iUpload_position);
    }

    //商品列表的adapter
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;

        public RecycleAdapterDome(Context context) {
            this.context = context;
        }

        /**
         * Each product has its own view type, so a row (and the text typed in it) is never reused
         * for another product.
         */
        @Override
        public int getItemViewType(int position) {
            // viewType therefore equals the product index, which the text watcher uses as its slot
            // in sTexts.
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.pinglun_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            holder.et_pj_item_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // viewType is the product index from getItemViewType, so the text lands in
                    // that product's slot.
                    sTexts[viewType] = s.toString();
                }
            });
            // Four columns, enough for three pictures and the add-picture cell in one row.
            holder.rv_pj_item_img.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            PinglunData data = list.get(position);
            Glide.with(context).load(data.good_img).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_pj_item_img);
            holder.tv_pj_item_name.setText(data.good_name);
            holder.tv_pj_item_guige.setText(data.good_guige);
            // A new picture adapter on each bind. It reads the product's Image list directly, so
            // changes to that list show after a rebind or notify.
            holder.rv_pj_item_img.setAdapter(new RecycleAdapterDome_img(context, position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_pj_item_img;
            TextView tv_pj_item_name, tv_pj_item_guige;
            EditText et_pj_item_text;
            RecyclerView rv_pj_item_img;

            public MyViewHolder(View view) {
                super(view);
                iv_pj_item_img = (ImageView) view.findViewById(R.id.iv_pj_item_img);
                tv_pj_item_name = (TextView) view.findViewById(R.id.tv_pj_item_name);
                tv_pj_item_guige = (TextView) view.findViewById(R.id.tv_pj_item_guige);
                et_pj_item_text = (EditText) view.findViewById(R.id.et_pj_item_text);
                rv_pj_item_img = (RecyclerView) view.findViewById(R.id.rv_pj_item_img);
            }
        }
    }

    /**
     * The pictures of one product: "" is the add-picture cell; tapping a picture removes it.
     */
    public class RecycleAdapterDome_img extends RecyclerView.Adapter<RecycleAdapterDome_img.MyViewHolder> {
        private Context context;
        /**
         * Index into list of the product whose pictures this grid shows.
         */
        private int iProduct;

        public RecycleAdapterDome_img(Context context, int iProduct) {
            this.context = context;
            this.iProduct = iProduct;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.pinglun_img_item, parent, false);
            return new MyViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final List<String> images = list.get(iProduct).Image;
            String url = images.get(position);
            if (url.equals("")) {
                holder.iv_pj_img_item.setImageResource(R.mipmap.image_add);
                holder.iv_pj_img_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the product so that addImage puts the uploaded picture into it.
                        iUpload_position = iProduct;
                        dialog();
                    }
                });
            } else {
                Glide.with(context).load(url).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(holder.iv_pj_img_item);
                holder.iv_pj_img_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the position at tap time rather than at bind
                        // time, which can differ after earlier removals.
                        images.remove(holder.getAdapterPosition());
                        // Removing a picture from a full product brings the add-picture cell back
                        // at the end: [a, b, c] minus b gives [a, c, ""].
                        if (!images.contains("")) {
                            images.add("");
                        }
                        // The whole grid rebinds because the positions after the removed picture
                        // shift.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the add-picture cell as an item.
            return list.get(iProduct).Image.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_pj_img_item;

            public MyViewHolder(View view) {
                super(view);
                iv_pj_img_item = (ImageView) view.findViewById(R.id.iv_pj_img_item);
            }
        }
    }

    private void dialogin(String message) {
        // Overwrites the field, which is why callers call hideDialogin first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // isNullEmpty is true only for null here, since a dialog is not a CharSequence.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String desc, int type) {
        // Any exception from the hint is printed and swallowed, so callers that call finish right
        // after still go on.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, desc, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these four kinds produce a hint; any other VolleyError is just logged.
     */
    private void error(VolleyError error) {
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
}
