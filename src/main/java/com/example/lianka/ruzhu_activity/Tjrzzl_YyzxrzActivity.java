/*
 * Collects a business-entry form, made of text fields, a three-level region picked from server
 * lists and two photos, and then posts it to the server. Each photo follows one chain of calls:
 * the picker sheet, a permission check, the camera or gallery, the system crop, a token request,
 * the upload, and finally the resulting URL is stored in sYyzz or sZhengjian_ren. iType_img picks
 * which of the two slots an upload fills. iType tracks the picker level across request callbacks
 * and adapter clicks. A single lazily built Volley queue serves every request and is stopped in
 * onDestroy.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tjrzzl_YyzxrzActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these annotated view fields only when onCreate calls ButterKnife.bind, so
     * they are null before that call.
     */
    @BindView(R.id.tv_tjrzzl_yyzxrz_back)
    ImageView tvTjrzzlYyzxrzBack;

    private static final String TAG = Tjrzzl_YyzxrzActivity.class.getSimpleName();
    private SharedPreferences pref;
    /**
     * Starts false. It is read right after checkPermissions in the photo sheet, but a runtime
     * grant arrives later in onRequestPermissionsResult, so a tap that triggers the permission
     * request opens neither camera nor gallery.
     */
    private boolean hasPermission = false;
    /**
     * Holds only the most recent LoadingDialog. dialogin replaces the reference and hideDialogin
     * dismisses whatever it points to, which is why callers hide before showing a new one.
     */
    LoadingDialog loadingDialog;
    /**
     * Read once in onCreate from the default preferences key "user_id", falling back to "" when
     * absent, and sent as user_id on submit.
     */
    private String sUser_Id;
    @BindView(R.id.et_tjrzzl_yyzxrz_mingcheng)
    EditText etTjrzzlYyzxrzMingcheng;
    @BindView(R.id.et_tjrzzl_yyzxrz_shxydm)
    EditText etTjrzzlYyzxrzShxydm;
    @BindView(R.id.tv_tjrzzl_yyzxrz_address)
    TextView tvTjrzzlYyzxrzAddress;
    @BindView(R.id.iv_tjrzzl_yyzxrz_yyzz)
    ImageView ivTjrzzlYyzxrzYyzz;
    @BindView(R.id.et_tjrzzl_yyzxrz_name)
    EditText etTjrzzlYyzxrzName;
    @BindView(R.id.et_tjrzzl_yyzxrz_shenfenzheng)
    EditText etTjrzzlYyzxrzShenfenzheng;
    @BindView(R.id.iv_tjrzzl_yyzxrz_zhengjian_ren)
    ImageView ivTjrzzlYyzxrzZhengjianRen;
    @BindView(R.id.cb_tjrzzl_yyzxrz)
    CheckBox cbTjrzzlYyzxrz;
    @BindView(R.id.tv_tjrzzl_yyzxrz_xyb)
    TextView tvTjrzzlYyzxrzXyb;
    @BindView(R.id.tv_tjrzzl_yyzxrz_rzxy)
    TextView tvTjrzzlYyzxrzRzxy;
    @BindView(R.id.tv_tjrzzl_yyzxrz_save)
    TextView tvTjrzzlYyzxrzSave;
    @BindView(R.id.et_tjrzzl_yyzxrz_yaoqing_code)
    EditText etTjrzzlYyzxrzYaoqingCode;
    /**
     * Set on each successful upload to the token's domain plus "/" plus the key returned by the
     * upload.
     */
    private String resultUrl = "";
    /**
     * Either 1 or 2, set by the image clicks before the sheet opens. The upload completion handler
     * reads it, so the value at completion time decides which field and ImageView get the URL.
     */
    private int iType_img = 1;
    /**
     * Stays "" until an upload with iType_img 1 succeeds; the submit check refuses to send while
     * it is empty.
     */
    private String sYyzz = "";
    /**
     * Stays "" until an upload with iType_img 2 succeeds; the submit check refuses to send while
     * it is empty.
     */
    private String sZhengjian_ren = "";
    /**
     * Picker level, reset to 0 when the picker opens. Each list response raises it by one, up to
     * 3, so while a list is visible it equals that list's level (1, 2 or 3), and the adapter's
     * click handler branches on it.
     */
    private int iType = 0;
    /**
     * Id of the last tapped picker row, passed as the parent for the next level's request.
     */
    private String itemid = "";
    /**
     * Grows by "-" plus the tapped name at levels 2 and 3; it starts as "" and is not cleared when
     * the picker reopens.
     */
    private String sCitylist = "";
    /**
     * Name tapped at level 1; shi and qu hold the names tapped at levels 2 and 3.
     */
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    /**
     * Address text saved just before the picker clears it, so the close button can put it back.
     */
    private String sDz = "";
    private View inflate;
    Dialog dialog;
    /**
     * Views of the picker sheet, assigned in show(). The adapter's click handler writes to them,
     * so show() has to run before any list is displayed.
     */
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;
    ListView lv_dialog;
    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu;
    TextView tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;
    /**
     * "1" makes a successful submit finish this screen, and "2" opens Yyzxrz_YyzxxxActivity. It is
     * set just before validation and read only in the submit response.
     */
    private String sType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_tjrzzl_yyzxrz);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue's dispatchers so no further queued requests are dispatched once
        // the screen is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue mRequestQueue;

    /**
     * Built on first use with the application context, so the queue is not tied to this activity
     * instance; every request in this class reuses it.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @OnClick({R.id.tv_tjrzzl_yyzxrz_back, R.id.tv_tjrzzl_yyzxrz_address, R.id.tv_tjrzzl_yyzxrz_rzxy, R.id.tv_tjrzzl_yyzxrz_xyb, R.id.tv_tjrzzl_yyzxrz_save, R.id.iv_tjrzzl_yyzxrz_yyzz, R.id.iv_tjrzzl_yyzxrz_zhengjian_ren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tjrzzl_yyzxrz_back://返回
                finish();
                break;
            // The order matters. show() builds the sheet and its views before the list response
            // uses them. The current text is saved before it is cleared because picks append to
            // it. iType 0 makes the first response set level 1. Parent "0" with level "1" asks for
            // the top list.
            case R.id.tv_tjrzzl_yyzxrz_address://营业执照所在地
                show();
                sDz = tvTjrzzlYyzxrzAddress.getText().toString();
                iType = 0;
                tvTjrzzlYyzxrzAddress.setText("");
                dialogin("");
                sCityList("0", "1");
                break;
            case R.id.iv_tjrzzl_yyzxrz_yyzz://营业执照
                // The slot is chosen before the sheet opens, and the upload completion reads it
                // later.
                iType_img = 1;
                dialog();
                break;
            case R.id.iv_tjrzzl_yyzxrz_zhengjian_ren://法定代表人证件
                iType_img = 2;
                dialog();
                break;
            case R.id.tv_tjrzzl_yyzxrz_rzxy://入驻协议
                Intent homeIntent = new Intent(this, H5Activity.class);
                homeIntent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(homeIntent);
                break;
            case R.id.tv_tjrzzl_yyzxrz_xyb://下一步
                // sType is set even if validation then fails; it matters only once a request
                // succeeds.
                sType = "2";
                sRenzhen_yunying();
                break;
            case R.id.tv_tjrzzl_yyzxrz_save://保存
                sType = "1";
                sRenzhen_yunying();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and shows a hint for only the first empty one, sending
     * nothing. For example, if every text field is filled but sYyzz is still "", only the sYyzz
     * hint appears. Only exact "" is rejected, so whitespace passes, and the code field is not
     * checked.
     */
    private void sRenzhen_yunying() {
        String sMingcheng = etTjrzzlYyzxrzMingcheng.getText().toString();
        String sShxydm = etTjrzzlYyzxrzShxydm.getText().toString();
        String sAddress = tvTjrzzlYyzxrzAddress.getText().toString();
        String sName = etTjrzzlYyzxrzName.getText().toString();
        String sShenfenzheng = etTjrzzlYyzxrzShenfenzheng.getText().toString();
        String sYaoqing_code = etTjrzzlYyzxrzYaoqingCode.getText().toString();
        if (sMingcheng.equals("")) {
            Hint("请输入企业名称！", 1);
        } else if (sShxydm.equals("")) {
            Hint("请输入社会信用代码！", 1);
        } else if (sAddress.equals("")) {
            Hint("请选择营业执照所在地！", 1);
        } else if (sYyzz.equals("")) {
            Hint("请上传营业执照照片！", 1);
        } else if (sName.equals("")) {
            Hint("请填写法人姓名！", 1);
        } else if (sShenfenzheng.equals("")) {
            Hint("请填写法人身份证号！", 1);
        } else if (sZhengjian_ren.equals("")) {
            Hint("请上传法定代表人手持身份证照片！", 1);
        } else if (!cbTjrzzlYyzxrz.isChecked()) {
            Hint("请同意奁卡入驻协议！", 1);
        } else {
            sRenzhen_yunying(sMingcheng, sShxydm, sAddress, sName, sShenfenzheng, sYaoqing_code);
        }
    }

    private void sRenzhen_yunying(String sMingcheng, String sShxydm, String sAddress, String sName, String sShenfenzheng, String sYaoqing_code) {
        // Dismisses any loading dialog still showing before a new one replaces the reference.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRenzhen_yunying;
        RequestQueue requestQueue = getRequestQueue();
        // These keys become the JSON POST body; yaoqing_code may be "".
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("mingcheng", sMingcheng);
        params.put("shxydm", sShxydm);
        params.put("address", sAddress);
        params.put("yyzz", sYyzz);//营业执照
        params.put("name", sName);
        params.put("shenfenzheng", sShenfenzheng);
        params.put("zhengjian_ren", sZhengjian_ren);//法定代表人证件
        params.put("yaoqing_code", sYaoqing_code);
        JSONObject jsonParam = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                hideDialogin();
                String str = s.toString();
                System.out.println(str);
                try {
                    List<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
                    MyAdapter adapter = new MyAdapter(Tjrzzl_YyzxrzActivity.this);
                    JSONObject jo = new JSONObject(str);
                    String msg = jo.getString("msg");
                    int iCode = jo.getInt("code");
                    // A code above 0 means success, and "data" is read as a string id. With sType
                    // "1" the hint is shown and the screen finishes; with "2" the id is handed to
                    // the next screen.
                    if (iCode > 0) {
                        String data_id = jo.getString("data");
                        Hint(msg, 3);
                        if (sType.equals("1")) {
                            finish();
                        } else {
                            Intent intent2_yyzxrz = new Intent(Tjrzzl_YyzxrzActivity.this, Yyzxrz_YyzxxxActivity.class);
                            intent2_yyzxrz.putExtra("id", data_id);
                            startActivity(intent2_yyzxrz);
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
                // Hides the loading dialog first, then turns the Volley failure into a hint.
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    /**
     * Builds the bottom region sheet at full display width but does not show it; the first list
     * response shows it. Tapping outside does not dismiss it, and the close icon restores the
     * saved address text.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
        // 得到加载view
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
                // Restores the text held before picking began, discarding any partial picks.
                tvTjrzzlYyzxrzAddress.setText(sDz);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Requests the children of npid at level nLevel and shows them in the sheet. For example, the
     * first call is ("0", "1"); tapping a level-1 row with id X calls (X, "2").
     */
    private void sCityList(String npid, String nLevel) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("city", npid);
        params.put("level", nLevel);


        JSONObject jsonParam = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {

                hideDialogin();
                String str = s.toString();
                System.out.println(str);
                try {
                    ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
                    MyAdapter adapter = new MyAdapter(Tjrzzl_YyzxrzActivity.this);
                    JSONObject jo = new JSONObject(str);
                    String msg = jo.getString("msg");
                    int iCode = jo.getInt("code");
                    // On a code of 0 or below the hint is shown, but the code below still runs, so
                    // the empty list is displayed and then dismissed, and iType still advances.
                    if (iCode > 0) {
                        JSONArray jay_data = jo.getJSONArray("data");
                        for (int i = 0; i < jay_data.length(); i++) {
                            JSONObject job_data = jay_data.getJSONObject(i);
                            String id = job_data.getString("id");
                            String name = job_data.getString("name");
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("name", name);
                            mylist.add(map);
                        }
                    } else {
                        Hint(msg, 2);
                    }
                    // Each response gets a fresh adapter, so the rows of the previous level are
                    // dropped.
                    adapter.arrmylist = mylist;
                    lv_dialog.setAdapter(adapter);
                    dialog.show();
                    // Trace: opening sets 0, the first response sets 1, a tap requests level 2,
                    // its response sets 2, a tap requests level 3, its response sets 3, and a tap
                    // at 3 dismisses. At 3 the value stays 3.
                    if (iType == 0) {
                        iType = 1;
                    } else if (iType == 1) {
                        iType = 2;
                    } else if (iType == 2) {
                        iType = 3;
                    }
                    // A level with no children closes the sheet, leaving the address text as built
                    // so far.
                    if (mylist.size() == 0) {
                        dialog.dismiss();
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

    /**
     * List rows for the region sheet. arrmylist is replaced whole by sCityList, and each row's
     * click drives the next level.
     */
    private class MyAdapter extends BaseAdapter {
        public ArrayList<HashMap<String, String>> arrmylist;
        private LayoutInflater inflater;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<HashMap<String, String>>();

        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        /**
         * Returns the position index rather than the row's map.
         */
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

            // Rows are reused, but the listener is set again on every bind with the current
            // position, so a recycled row never acts on an old entry.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            tv_lv_dialog_name.setText(arrmylist.get(position).get("name"));
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {//选择省市区
                public void onClick(View v) {
                    // Appends the tapped name with no separator to text that was cleared when the
                    // picker opened; picking "A", then "B", then "C" yields "ABC".
                    tvTjrzzlYyzxrzAddress.setText(tvTjrzzlYyzxrzAddress.getText().toString() + arrmylist.get(position).get("name"));
                    // At levels 1 and 2 the tap records the name and id and requests the next
                    // level as iType + 1; at level 3 it records the name and closes the sheet.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(position).get("name"));//省份
                        sheng = arrmylist.get(position).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        // sCityList itself hides the current loading dialog before showing its
                        // own, so this one is dismissed almost at once.
                        dialogin("");
                        sCityList(itemid, String.valueOf(iType + 1));

                    } else if (iType == 2) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(arrmylist.get(position).get("name"));//市
                        shi = arrmylist.get(position).get("name");
                        tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(position).get("id");
                        dialogin("");
                        sCityList(itemid, String.valueOf(iType + 1));
                    } else if (iType == 3) {
                        sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                        tv_ssq_qu.setText(arrmylist.get(position).get("name"));//区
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

    /**
     * Shows a bottom sheet with gallery, camera and cancel buttons. The local dialog shadows the
     * dialog field, so the region sheet is left untouched.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xc = inflate.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = inflate.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermissions may only start an asynchronous request, so hasPermission
                // reflects earlier grants, and the sheet closes either way.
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

    private File imgFile;
    private Uri imgUri;
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2; //相册中选取

    /**
     * Writes the capture into the take_photo folder under the external cache dir, named "photo_"
     * plus a yyyyMMddHHmmss stamp plus ".jpeg". Two shots within the same second reuse the name.
     * imgFile and imgUri are kept in fields so the result handler can crop that file.
     */
    private void takePhoto() {
        //set the image file name
        String imageName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String filePath = getExternalCacheDir() + "/" + "take_photo";
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imgFile = new File(dir, imageName + ".jpeg");
        imgUri = getUriForFile(this, imgFile);
        //create the camera intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The camera writes the full image to imgUri instead of returning a thumbnail in the
        // result Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        cameraIntent.putExtra("return-data", false);

        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * On API 24 and higher it returns a content URI from FileProvider, whose authority must match
     * a provider declared in the manifest. On older versions it returns a plain file URI. Null
     * arguments throw NullPointerException.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka" + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //调用系统相册
    private void openGallery() {
        // The picked image's URI comes back in the result Intent's data under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private static final int REQUEST_PERMISSION = 100;

    /**
     * On API 23 and higher, if either the storage or the camera permission is missing it requests
     * both, and the outcome arrives in onRequestPermissionsResult. Below API 23 permissions are
     * granted at install, so the flag is set at once.
     */
    private void checkPermissions() {
        //Android 6.0及以上动态检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = checkSelfPermission(Manifest.permission.CAMERA);

            if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                requestPermissions(permissions, REQUEST_PERMISSION);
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
        // Results for any other request code are passed to super and otherwise ignored.
        if (requestCode == REQUEST_PERMISSION) {
            // hasPermission is set only when every requested permission was granted.
            boolean granted = grantResults.length > 0;
            // An empty results array, which is returned when the request is interrupted, leaves
            // granted false and so counts as denial.
            for (int permission : grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                hasPermission = true;
            } else {
                Toast.makeText(Tjrzzl_YyzxrzActivity.this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }

    private Uri mCutUri;

    /**
     * Sends the system crop intent for a square, 1:1, 1000 by 1000 JPEG written to mCutUri rather
     * than returned as a Bitmap. Read and write grants let the crop app open inputUri.
     */
    private void cropPhoto(Uri inputUri, boolean isCamera) {
        //调用系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        // 开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", "true");
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true); //no face detection

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不以Bitmap形式返回而是直接保存到指定的Uri
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // A camera crop overwrites the captured file itself. A gallery crop writes a new
        // timestamped file in the same take_photo folder, creating the folder first if needed.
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
        // mCutUri is a file URI, so the crop result handler can take its path directly as the
        // upload path.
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO: //拍照之后的回调
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP: //裁剪之后的回调
                    // The path is stored before the token request because upload reads
                    // uploadFilePath once the token arrives. Any exception here shows the failure
                    // toast instead.
                    if (data != null) {
                        try {
                            uploadFilePath = mCutUri.getPath();
                            sGetToken();
                        } catch (Exception e) {
                            Toast.makeText(Tjrzzl_YyzxrzActivity.this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    }
                    break;
                // A gallery pick is cropped into a new file, unlike a camera shot, which is
                // cropped in place.
                case SCAN_OPEN_PHONE: { //打开相册的结果
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    cropPhoto(data.getData(), false);
                    break;
                }
            }
        }
    }

    private String uploadFilePath;
    private UploadManager uploadManager;
    private static final int COMPLETED = 0;

    /**
     * Posts an empty JSON body. On a code above 0 it reads data.token and data.url and starts the
     * upload; otherwise it shows the token-failure hint. It does not show a loading dialog itself,
     * but it hides whichever one is current.
     */
    private void sGetToken() {
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> params = new HashMap<>();
        JSONObject jsonParam = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                hideDialogin();
                String str = s.toString();
                System.out.println(str);
                try {
                    JSONObject jo = new JSONObject(str);
                    String msg = jo.getString("msg");
                    int iCode = jo.getInt("code");
                    if (iCode > 0) {
                        JSONObject job_data = jo.getJSONObject("data");
                        String token = job_data.getString("token");
                        String domain = job_data.getString("url");
                        // domain becomes the prefix of the stored image URL built in the
                        // completion handler.
                        upload(token, domain);
                    } else {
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
                Log.e(TAG, error.getMessage(), error);
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    //上传本地文件
    private void upload(final String token, final String domain) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        final File file = new File(uploadFilePath);
        // Only the progress handler is supplied; it forwards each percentage to updateStatus.
        UploadOptions opts = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);
        // Resets the speed baseline to time now and offset 0 before this file starts uploading.
        this.uploadFileLength = file.length();
        this.uploadLastTimePoint = System.currentTimeMillis();
        this.uploadLastOffset = 0L;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        long expireInSeconds = System.currentTimeMillis();
                        // On success the URL is domain + "/" + key; for example, domain "d" and
                        // key "abc" give "d/abc". iType_img is read at this moment to pick the
                        // field and the preview.
                        if (info.isOK()) {
                            try {
                                String hashName = res.getString("key");
                                resultUrl = domain + "/" + hashName;//结果地址
                                if (iType_img == 1) {//营业执照
                                    sYyzz = resultUrl;
                                    Glide.with(Tjrzzl_YyzxrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlYyzxrzYyzz);
                                } else if (iType_img == 2) {//法定代表人证件
                                    sZhengjian_ren = resultUrl;
                                    Glide.with(Tjrzzl_YyzxrzActivity.this).load(resultUrl).asBitmap().dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlYyzxrzZhengjianRen);
                                }
                            } catch (JSONException e) {
                                Toast.makeText(Tjrzzl_YyzxrzActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            Toast.makeText(Tjrzzl_YyzxrzActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), info.toString());
                        }
                    }
                }, opts);
    }

    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;

    /**
     * Skips calls that come 100 ms or less after the last accepted one, so the baseline moves only
     * on accepted calls and deltas cover the skipped ones. Bytes sent equal file length times
     * percent. For example, a 2,000,000-byte file at 0.25 gives 500,000; with a previous offset of
     * 300,000 and 150 ms elapsed, 200,000 bytes over 150 ms go to Tools.formatSpeed.
     */
    private void updateStatus(double percent) {
        long now = System.currentTimeMillis();
        long deltaTime = now - this.uploadLastTimePoint;
        long curr = (long) (this.uploadFileLength * percent);
        long deltaSize = curr - this.uploadLastOffset;
        if (deltaTime <= 100L) {
            return;
        }
        Tools.formatSpeed(deltaSize, deltaTime);
        this.uploadLastTimePoint = now;
        this.uploadLastOffset = curr;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Creates a new LoadingDialog on each call and overwrites the field; every caller here passes
     * "" as the message.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(Tjrzzl_YyzxrzActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * Dismisses the current dialog when NullTranslator.isNullEmpty does not report it as missing.
     */
    private void hideDialogin() {
        if (NullTranslator.isNullEmpty(loadingDialog) == false) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any exception from building or showing the HintDialog is printed and swallowed, so callers
     * go on after a failed hint.
     */
    protected void Hint(String msg, final int iTypes) {//提示语
        try {
            HintDialog hd = new HintDialog(this, R.style.dialog, msg, iTypes, true);
            hd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps timeout, server, network and parse failures to their hints; Volley's NoConnectionError
     * is a NetworkError subclass and gets the network hint. Other failures are only logged.
     */
    private void error(VolleyError error) {//请求错误提示（网络请求错误时）
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            //给出错误提示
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
