/*
 * Gathers a form (the mingcheng, shxydm, name, shenfenzheng and code text fields, an address, five
 * uploaded photos and a consent checkbox) and posts it as JSON to Api.sRenzhen_shengchanchangjia.
 * Every photo slot goes through the same pipeline: a source dialog, the camera or gallery, a
 * square crop, an upload-token request, then an UploadManager upload. The returned link is stored
 * in the slot picked by iType_img and shown in that slot's ImageView. The address comes from a
 * bottom-sheet picker that fetches three list levels in turn, with iType tracking the level shown.
 * All network calls share one static Volley queue and the loadingDialog field, and failures are
 * reported through Hint and error.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views annotated with BindView stay null until ButterKnife.bind runs in onCreate, so no handler
 * may touch them before that point.
 */
public class Tjrzzl_Cjrz_SccjActivity extends AppCompatActivity {
    private static final String TAG = Tjrzzl_Cjrz_SccjActivity.class.getSimpleName();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_tjrzzl_cjrz_scsj_yyzz)
    ImageView ivTjrzzlCjrzScsjYyzz;
    @BindView(R.id.iv_tjrzzl_cjrz_scsj_jyxkz)
    ImageView ivTjrzzlCjrzScsjJyxkz;
    @BindView(R.id.iv_tjrzzl_cjrz_scsj_pingpai)
    ImageView ivTjrzzlCjrzScsjPingpai;
    @BindView(R.id.iv_tjrzzl_cjrz_scsj_zhijian)
    ImageView ivTjrzzlCjrzScsjZhijian;
    @BindView(R.id.iv_tjrzzl_cjrz_scsj_zhengjian_ren)
    ImageView ivTjrzzlCjrzScsjZhengjianRen;
    @BindView(R.id.tv_cjrz_tjrzzl_rzxy)
    TextView tvCjrzTjrzzlRzxy;
    @BindView(R.id.tv_tjrzzl_cjrz_sccj_save)
    TextView tvTjrzzlCjrzSccjSave;
    @BindView(R.id.cb_tjrzzl_cjrz_sccj)
    CheckBox cbTjrzzlCjrzSccj;
    @BindView(R.id.tv_tjrzzl_cjrz_sccj_xyb)
    TextView tvTjrzzlCjrzSccjXyb;

    @BindView(R.id.tv_tjrzzl_cjrz_scsj_address)
    TextView tvTjrzzlCjrzScsjAddress;
    @BindView(R.id.et_tjrzzl_cjrz_scsj_shxydm)
    EditText etTjrzzlCjrzScsjShxydm;
    @BindView(R.id.et_tjrzzl_cjrz_scsj_name)
    EditText etTjrzzlCjrzScsjName;
    @BindView(R.id.et_tjrzzl_cjrz_scsj_shenfenzheng)
    EditText etTjrzzlCjrzScsjShenfenzheng;
    @BindView(R.id.et_tjrzzl_cjrz_scsj_mingcheng)
    EditText etTjrzzlCjrzScsjMingcheng;
    @BindView(R.id.et_tjrzzl_cjrz_scsj_code)
    EditText etTjrzzlCjrzScsjCode;




    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so they must
     * stay distinct. REQUEST_PERMISSION is matched separately in onRequestPermissionsResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    private static final int REQUEST_PERMISSION = 100;
    /**
     * imgFile and imgUri hold the camera target between takePhoto and the REQUEST_TAKE_PHOTO
     * result. With EXTRA_OUTPUT set, the photo is read from that location and not from the
     * returned Intent. mCutUri holds the crop output until REQUEST_CROP comes back.
     */
    private File imgFile;
    private Uri imgUri, mCutUri;
    /**
     * Set true by checkPermissions when both permissions are already granted, or by
     * onRequestPermissionsResult. The picker buttons in dialog() read it right after calling
     * checkPermissions.
     */
    private boolean hasPermission = false;
    private UploadManager uploadManager;
    private String resultUrl="";
    /**
     * Static, so every instance of this activity reuses one queue. getQueue creates it lazily from
     * the application context.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Local path of the cropped image. It is set in onActivityResult before sGetToken and read by
     * upload once the token arrives.
     */
    private String uploadFilePath;
    private static final int COMPLETED = 0;
    /**
     * Progress bookkeeping for updateStatus: the file size in bytes, the byte offset at the last
     * accepted sample, and that sample's time in milliseconds. upload resets all three before each
     * transfer.
     */
    private long uploadFileLength;
    private long uploadLastOffset;
    private long uploadLastTimePoint;
    LoadingDialog loadingDialog;
    /**
     * Slot the next upload fills: 1 sYyzz, 2 sJyxkz, 3 sPingpai, 4 sZhijian, 5 sZhengjian_ren. It
     * is read when the upload completes, not when it starts, so tapping another photo view
     * meanwhile sends the result to the newer slot.
     */
    private int iType_img=1;

    /**
     * The address picker dialog and its inflated view, built by show(). They are kept in fields so
     * that sCityList and the MyAdapter click handlers can reach them.
     */
    private Dialog dialog;
    private View inflate;
    LinearLayout ll_ssq_sheng,ll_ssq_shi,ll_ssq_qu;
    TextView tv_ssq_sheng,tv_ssq_shi,tv_ssq_qu,tv_ssq_sheng_xhx,tv_ssq_shi_xhx,tv_ssq_qu_xhx;
    ListView lv_dialog;
    private String sUser_Id;
    private SharedPreferences pref;
    /**
     * Uploaded links, one per slot. An empty string means nothing has been uploaded for that slot
     * yet, and submission is refused while any of them is empty.
     */
    private String sYyzz="";
    private String sJyxkz="";
    private String sPingpai="";
    private String sZhijian="";
    private String sZhengjian_ren="";
    /**
     * Level of the list currently in the address picker: 0 before the first list arrives, then 1,
     * 2 or 3. sCityList advances it after each parsed response, and MyAdapter's click handler
     * branches on it.
     */
    private int iType=0;
    private String itemid="";


    private String sCitylist = "";
    /**
     * Names picked at levels 1, 2 and 3. sDz holds the address text saved before the picker opens,
     * so the close button can put it back.
     */
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    private String sDz="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above, content is laid out under the status bar and dark status-bar icons
        // are requested, so they stay readable over the white status-bar colour set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(Tjrzzl_Cjrz_SccjActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_tjrzzl_cjrz_sccj);
        ButterKnife.bind(this);
        // user_id falls back to an empty string when absent, and it is sent unchanged with the
        // submission.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
    }

    /**
     * One handler serves every listed id. A new clickable view needs its id both in this
     * annotation and in the switch.
     */
    @OnClick({R.id.back, R.id.iv_tjrzzl_cjrz_scsj_yyzz, R.id.iv_tjrzzl_cjrz_scsj_jyxkz, R.id.iv_tjrzzl_cjrz_scsj_pingpai, R.id.iv_tjrzzl_cjrz_scsj_zhijian, R.id.iv_tjrzzl_cjrz_scsj_zhengjian_ren, R.id.tv_cjrz_tjrzzl_rzxy, R.id.tv_tjrzzl_cjrz_sccj_save, R.id.tv_tjrzzl_cjrz_sccj_xyb,R.id.tv_tjrzzl_cjrz_scsj_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tjrzzl_cjrz_scsj_address:
                // show() only builds the dialog; it becomes visible when the first sCityList
                // response arrives. The text is saved and cleared because every pick appends a
                // name to it.
                show();
                sDz=tvTjrzzlCjrzScsjAddress.getText().toString();
                // Reset to 0 so that the first response moves the picker to level 1 and the
                // top-level request is for level "1" with parent "0".
                iType=0;
                tvTjrzzlCjrzScsjAddress.setText("");
                dialogin("");
                sCityList("0","1");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_tjrzzl_cjrz_scsj_yyzz:
                // Each photo view records its slot in iType_img before opening the source dialog.
                iType_img=1;
                dialog();
                break;
            case R.id.iv_tjrzzl_cjrz_scsj_jyxkz:  //经营许可证
                iType_img=2;
                dialog();
                break;
            case R.id.iv_tjrzzl_cjrz_scsj_pingpai:  //品牌
                iType_img=3;
                dialog();
                break;
            case R.id.iv_tjrzzl_cjrz_scsj_zhijian:  //检测报告
                iType_img=4;
                dialog();
                break;
            case R.id.iv_tjrzzl_cjrz_scsj_zhengjian_ren:
                iType_img=5;
                dialog();
                break;
            case R.id.tv_cjrz_tjrzzl_rzxy:     //入驻协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("link", "http://agreement.example/mianze/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_tjrzzl_cjrz_sccj_save:   //保存
                // sType is read inside the asynchronous response. "1" closes this screen on
                // success and "2" opens Cjrz_WsdpxxActivity; whichever button was tapped last
                // decides.
                sType="1";
                sRenzhen_shengchanchangjia();
                break;
            case R.id.tv_tjrzzl_cjrz_sccj_xyb:   //保存并进入下一步
                sType="2";
                sRenzhen_shengchanchangjia();
                break;
        }
    }

    private String sType="1";
    /**
     * Reads every input and checks them in a fixed order, showing a Hint for the first missing
     * item only. The address comes from the TextView that the picker fills, and the photo links
     * come from the fields set by upload.
     */
    private void sRenzhen_shengchanchangjia() {
        String mingcheng=etTjrzzlCjrzScsjMingcheng.getText().toString();
        String shxydm=etTjrzzlCjrzScsjShxydm.getText().toString();
        String address=tvTjrzzlCjrzScsjAddress.getText().toString();
        String name=etTjrzzlCjrzScsjName.getText().toString();
        String shenfenzheng=etTjrzzlCjrzScsjShenfenzheng.getText().toString();
        String code=etTjrzzlCjrzScsjCode.getText().toString();


        if(mingcheng.equals("")){
            Hint("请输入企业名称！",1);
        }else if(shxydm.equals("")){
            Hint("请输入社会信用代码！",1);
        }else if(address.equals("")){
            Hint("请选择营业执照所在地！",1);
        }else if(sYyzz.equals("")){
            Hint("请上传营业执照照片！",1);
        }else if(sJyxkz.equals("")){
            Hint("请上传生产许可证照片！",1);
        }else if(sPingpai.equals("")){
            Hint("请上传品牌商标证书！",1);
        }else if(sZhijian.equals("")){
            Hint("请上传检测报告！",1);
        }else if(name.equals("")){
            Hint("请填写法人姓名！",1);
        }else if(shenfenzheng.equals("")){
            Hint("请填写法人身份证号！",1);
        }else if(sZhengjian_ren.equals("")){
            Hint("请上传法定代表人手持身份证照片！",1);
        }else if(!cbTjrzzlCjrzSccj.isChecked()){
            Hint("请同意奁卡入驻协议！",1);
        }else{
            // The overload below receives the trimmed-down set of values that come from the views;
            // the photo links are read from fields inside it.
            sRenzhen_shengchanchangjia(mingcheng,shxydm,address,name,shenfenzheng,code);
        }

    }

    private void sRenzhen_shengchanchangjia(String mingcheng, final String shxydm, final String address,
                                            final String name, final String shenfenzheng,final String code) {
        // hideDialogin runs first because dialogin replaces the loadingDialog reference. Any
        // dialog still shown under the old reference could no longer be dismissed.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRenzhen_shengchanchangjia;
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        map.put("mingcheng", mingcheng);
        map.put("shxydm", shxydm);
        map.put("address", address);
        map.put("yyzz", sYyzz);
        map.put("jyxkz", sJyxkz);
        map.put("pingpai", sPingpai);
        map.put("zhijian", sZhijian);
        map.put("name", name);
        map.put("shenfenzheng", shenfenzheng);
        map.put("zhengjian_ren", sZhengjian_ren);
        // The yaoqing_code key is sent only when code is non-empty; otherwise it is left out of
        // the body entirely.
        if(!code.equals("")){
            map.put("yaoqing_code", code);
        }

        // The map becomes a flat JSON object with string values, which is posted as the request
        // body.
        JSONObject object = new JSONObject(map);
        JsonObjectRequest objectJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResult = response.toString();
                System.out.println(sResult);
                try {
                    JSONObject jsonObject = new JSONObject(sResult);
                    String sMsg = jsonObject.getString("msg");
                    int iCode = jsonObject.getInt("code");
                    List<Map<String, String>> listdatas = new ArrayList<>();
                    // A positive code means the server accepted the submission. data is read with
                    // getString, so a numeric id also arrives as text and is passed on as the "id"
                    // extra.
                    if (iCode > 0) {
                        String jsonArray = jsonObject.getString("data");
                        Hint(sMsg,3);
                        // With sType "2", this activity stays on the back stack beneath the next
                        // screen.
                        if(sType.equals("1")) {
                            finish();
                        }else{
                            Intent intent=new Intent(Tjrzzl_Cjrz_SccjActivity.this, Cjrz_WsdpxxActivity.class);
                            intent.putExtra("id",jsonArray);
                            startActivity(intent);
                        }

                    } else {
                        Hint(sMsg,2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures hide the loading dialog and are mapped to a user message by
                // error.
                hideDialogin();
                error(error);
            }
        });

        queue.add(objectJsonObjectRequest);
    }

    /**
     * Builds the picker but does not show it; sCityList calls dialog.show once the first list is
     * loaded. Each call creates a fresh dialog and rebinds every tab view field.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
        lv_dialog = inflate.findViewById(R.id.lv_dialog);

        ImageView iv_shdz_gb = inflate.findViewById(R.id.iv_shdz_gb);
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
            public void onClick(View view) {
                // Closing without finishing puts back the address that was there before the picker
                // opened, undoing any partial picks.
                tvTjrzzlCjrzScsjAddress.setText(sDz);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Anchored to the bottom and stretched to the full display width, so it appears as a
        // bottom sheet.
        p.width = d.getWidth();   //宽度设置为屏幕宽度
        // Outside touches are ignored, so the picker closes only through the close button, a
        // level-3 pick, or an empty list.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);     //设置生效
    }
    /**
     * city is the parent id ("0" for the top level) and level is the level wanted. The rows fill a
     * new adapter on lv_dialog.
     */
    private void sCityList(String city, final String level) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue queue = getQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("city", city);
        map.put("level", level);

        JSONObject object = new JSONObject(map);
        JsonObjectRequest objectJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResult = response.toString();
                System.out.println(sResult);
                try {

                    ArrayList<HashMap<String, String>> listdatas=new ArrayList<>();
                    // A new adapter for each response replaces the previous level's rows
                    // wholesale.
                    MyAdapter mAdapter = new MyAdapter(Tjrzzl_Cjrz_SccjActivity.this);
                    JSONObject jsonObject = new JSONObject(sResult);
                    String sMsg = jsonObject.getString("msg");
                    int iCode = jsonObject.getInt("code");
                    if (iCode > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String id = jsonObject2.getString("id");
                            String name = jsonObject2.getString("name");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id",id);
                            map.put("name",name);
                            listdatas.add(map);
                        }
                    } else {
                        // A non-positive code shows the server message. The list stays empty, so
                        // the check below closes the picker.
                        Hint(sMsg, 2);
                    }
                    mAdapter.arrmylist = listdatas;
                    lv_dialog.setAdapter(mAdapter);
                    dialog.show();
                    // Worked path: an address tap sets 0, and the first response turns it into 1.
                    // Picking a row requests level "2" (iType+1), whose response turns it into 2.
                    // Picking again requests level "3", which turns it into 3. A level-3 pick then
                    // ends without any request. At 3 the value no longer changes.
                    if(iType==0){
                        iType=1;
                    }else if(iType==1){
                        iType=2;
                    }else if(iType==2){
                        iType=3;
                    }
                    // An empty level ends the picker early. For example, if a level-2 pick returns
                    // no level-3 rows, the address keeps just two names.
                    if(listdatas.size()==0){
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

        queue.add(objectJsonObjectRequest);
    }

    /**
     * Row adapter for the picker. sCityList assigns arrmylist, and each row's click carries the
     * picker one level deeper.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        public ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapter(Context context) {
            super();
            this.context = context;
            inflater =LayoutInflater.from(context);
            // Starts empty, so getCount is 0 until sCityList assigns the parsed rows.
            arrmylist=new ArrayList<HashMap<String,String>>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows are recycled, but the text and listener are rebound on every call, so a click
            // always uses the current position i.
            if (view == null) {
                view = inflater.inflate(R.layout.listview_item, null);
            }
            TextView tv_lv_dialog_name = (TextView) view.findViewById(R.id.tv_lv_dialog_name);
            tv_lv_dialog_name.setText(arrmylist.get(i).get("name"));
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names are appended with no separator: picking "A", then "B", then "C" leaves
                    // "ABC" in the address.
                    tvTjrzzlCjrzScsjAddress.setText(tvTjrzzlCjrzScsjAddress.getText().toString()+arrmylist.get(i).get("name"));
                    // Level 1 shows the next tab row, puts the chosen name in its tab, hides its
                    // underline and fetches the children of the chosen id.
                    if (iType == 1) {
                        ll_ssq_shi.setVisibility(View.VISIBLE);
                        tv_ssq_sheng.setText(arrmylist.get(i).get("name"));
                        sheng = arrmylist.get(i).get("name");
                        tv_ssq_sheng.setTextColor(tv_ssq_sheng.getResources().getColor(R.color.black));
                        tv_ssq_sheng_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(i).get("id");
                        dialogin("");
                        sCityList(itemid, String.valueOf(iType + 1));
                    } else if (iType == 2) {
                        sCitylist += "-" + arrmylist.get(i).get("name");
                        ll_ssq_qu.setVisibility(View.VISIBLE);
                        tv_ssq_shi.setText(arrmylist.get(i).get("name"));
                        shi = arrmylist.get(i).get("name");
                        tv_ssq_shi.setTextColor(tv_ssq_shi.getResources().getColor(R.color.black));
                        tv_ssq_shi_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(i).get("id");
                        dialogin("");
                        sCityList(itemid, String.valueOf(iType + 1));
                    } else if (iType == 3) {
                        sCitylist += "-" + arrmylist.get(i).get("name");
                        tv_ssq_qu.setText(arrmylist.get(i).get("name"));
                        qu = arrmylist.get(i).get("name");
                        tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                        tv_ssq_qu_xhx.setVisibility(View.GONE);
                        itemid = arrmylist.get(i).get("id");
                        dialog.dismiss();
                    }
                 }
            });
            return view;
        }
    }

    /**
     * The Dialog here is local and separate from the dialog field used by the address picker, so
     * the two never overwrite each other.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(Tjrzzl_Cjrz_SccjActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(Tjrzzl_Cjrz_SccjActivity.this).inflate(R.layout.dialog_touxiang, null);
        Button bt_tx_xc = (Button) inflate.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = (Button) inflate.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);     //设置生效
        dialog.show();

        //相册选择图片
        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permissions are already granted, hasPermission becomes true at once and the
                // picker opens. When a request has to be made, the grant is recorded later in
                // onRequestPermissionsResult, and the picker opens on a later tap. The sheet is
                // dismissed either way.
                checkPermissions();
                if (hasPermission) {
                    //打开相册选择图片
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
                    //拍照
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    private void takePhoto() {
        // The name is "photo_" plus a 14-digit timestamp to the second, stored in take_photo under
        // the app's external cache directory, which is created if missing.
        String fileName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // 保存路径
        String path = getExternalCacheDir() + "/take_photo";
        File imgPath = new File(path);
        if (!imgPath.exists()) {
            imgPath.mkdirs();
        }

        // 拍照保存的图片文件
        imgFile = new File(imgPath, fileName + ".jpeg");

        // 设置拍照后存储的图片
        imgUri = getUriForFile(Tjrzzl_Cjrz_SccjActivity.this, imgFile);
        // 拍照intent
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent writes its output to imgUri, and takePhoto starts it with
        // REQUEST_TAKE_PHOTO.
        intent1.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent1.putExtra("return-data", false);
        startActivityForResult(intent1, REQUEST_TAKE_PHOTO);
    }
    /**
     * On API 24 and above, a content URI is built through FileProvider; the authority string must
     * match the provider declared in the manifest. Older versions use a plain file URI.
     */
    private static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka" + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 打开相册选择图片
     */
    private void openGallery() {
        // The picked image's URI comes back through data.getData() under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 检查运行时权限
     */
    private void checkPermissions() {
        // 如果系统版本大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both storage and camera permissions are required for either button, and both are
            // requested together when either is missing.
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (writePermission != PackageManager.PERMISSION_GRANTED ||
                    cameraPermission != PackageManager.PERMISSION_GRANTED) {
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
        // grantResults follows the order of the requested array, and every requested
        // permission must be granted for hasPermission.
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result array, which arrives when the request is interrupted, counts as not
            // granted.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                hasPermission = true;
            } else {
                Toast.makeText(Tjrzzl_Cjrz_SccjActivity.this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }
    /**
     * Sends the image to the system crop action with a 1:1 ratio and 1000×1000 output, writing the
     * result to mCutUri. onActivityResult then picks it up under REQUEST_CROP.
     */
    private void cropPhoto(Uri uri, boolean fromCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // These grants let the crop app read the FileProvider content URI produced for camera
        // shots and write its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the cropped image is written to EXTRA_OUTPUT and not returned as
        // a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);//去黑边
        intent.putExtra("scaleUpIfNeeded", true);//去黑边
        // A camera shot is cropped back over imgFile itself. A gallery pick gets a new timestamped
        // file in the same take_photo directory.
        if (fromCamera) {
            // 如果是通过相机拍摄过来的的话就走这里
            mCutUri = Uri.fromFile(imgFile);
        } else {
            // 保存路径和名称至take_photo目录下

            String fileName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            File cutFile = new File(getExternalCacheDir() + "/take_photo/", fileName + ".jpeg");
            if (!cutFile.getParentFile().exists()) {
                cutFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(cutFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source image before cropping starts.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(uri);
        sendBroadcast(scanIntent);
        startActivityForResult(intent, REQUEST_CROP);
    }
    /**
     * Only RESULT_OK is handled; a cancelled camera, crop or gallery step leaves every field
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // 拍照
                case REQUEST_TAKE_PHOTO:
                    // The camera photo is found through the imgUri field that takePhoto set, and
                    // then cropped in place.
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;

                // 裁剪后
                case REQUEST_CROP:
                    // After cropping, the local path of mCutUri is taken and the upload chain
                    // starts with a token request. An exception from that start becomes a toast.
                    if (data != null) {
                        try {
                            // 得到了裁剪之后的图片
                            uploadFilePath = mCutUri.getPath();
                            // 获取上传凭证后上传图片
                            sGetToken();
                        } catch (Exception e) {
                            Toast.makeText(Tjrzzl_Cjrz_SccjActivity.this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    }
                    break;

                // 选择图片
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    // A gallery image is cropped into a new file, and the crop result re-enters
                    // this method under REQUEST_CROP.
                    cropPhoto(data.getData(), false);
            }

        }
    }

    /**
     * Posts an empty JSON body. A positive code carries data.token for the upload and data.url,
     * the base to which the stored key is appended.
     */
    private void sGetToken() {
        String url = Api.sUrl + Api.sGetToken;
        RequestQueue queue = getQueue();
        HashMap<String, String> map = new HashMap<>();

        JSONObject object = new JSONObject(map);
        JsonObjectRequest objectJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResult = response.toString();
                System.out.println(sResult);
                try {
                    JSONObject jsonObject = new JSONObject(sResult);
                    String sMsg = jsonObject.getString("msg");
                    int iCode = jsonObject.getInt("code");
                    if (iCode > 0) {
                        JSONObject jsonArray13 = jsonObject.getJSONObject("data");
                        String token = jsonArray13.getString("token");
                        String url = jsonArray13.getString("url");
                        // The inner url shadows the request url; it is the base for resultUrl, not
                        // the token endpoint.
                        upload(token, url);
                    } else {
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

        queue.add(objectJsonObjectRequest);
    }

    private void upload(final String token,final String url) {
        // A single UploadManager is created on first use and reused for later uploads from this
        // activity.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File file = new File(uploadFilePath);

        // Only the progress handler is set, and it sends each reported fraction to updateStatus.
        UploadOptions options = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);

        long bengin = System.currentTimeMillis();

        // Progress state is reset so the first updateStatus sample measures from offset 0 at the
        // start time.
        uploadFileLength = file.length();
        uploadLastTimePoint = bengin;
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {

            }
        });

        // With a null key, the storage side names the object, and the key it returns in the
        // response is used to build the link.
        uploadManager.put(file, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                long end = System.currentTimeMillis();

                if (info.isOK()) {
                    try {
                        String hash = response.getString("key");
                        // The link is the base url, a slash and the returned key: base "B" with
                        // key "K" gives "B/K".
                        resultUrl = url + "/" + hash;
                        // The link goes into the field for the slot in iType_img, and Glide shows
                        // it in that slot's view with a grey placeholder and grey error image.
                        if(iType_img==1){
                            sYyzz=resultUrl;
                            Glide.with(Tjrzzl_Cjrz_SccjActivity.this).load(resultUrl).asBitmap()
                                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlCjrzScsjYyzz);
                        }else if(iType_img==2){
                            sJyxkz=resultUrl;
                            Glide.with(Tjrzzl_Cjrz_SccjActivity.this).load(resultUrl).asBitmap()
                                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlCjrzScsjJyxkz);
                        }else if(iType_img==3){
                            sPingpai=resultUrl;
                            Glide.with(Tjrzzl_Cjrz_SccjActivity.this).load(resultUrl).asBitmap()
                                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlCjrzScsjPingpai);
                        }else if(iType_img==4){
                            sZhijian=resultUrl;
                            Glide.with(Tjrzzl_Cjrz_SccjActivity.this).load(resultUrl).asBitmap()
                                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlCjrzScsjZhijian);
                        }else if(iType_img==5){
                            sZhengjian_ren=resultUrl;
                            Glide.with(Tjrzzl_Cjrz_SccjActivity.this).load(resultUrl).asBitmap()
                                    .dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(ivTjrzzlCjrzScsjZhengjianRen);
                        }

                    } catch (JSONException e) {
                        Toast.makeText(Tjrzzl_Cjrz_SccjActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                        Log.e(getString(R.string.app_name), e.getMessage());
                    }
                } else {
                    Toast.makeText(Tjrzzl_Cjrz_SccjActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                    Log.e(getString(R.string.app_name), info.toString());
                }
            }

        }, options);
    }

    /**
     * Samples are throttled: a call within 100 ms of the last accepted one returns early. Example:
     * with 4,000,000 bytes at percent 0.25, nowOffset is 1,000,000. If the last offset was 600,000
     * and 250 ms have passed, 400,000 bytes over 250 ms go to Tools.formatSpeed.
     */
    private void updateStatus(double percent) {
        long nowTimePoint = System.currentTimeMillis();
        long intervalTimePoint = nowTimePoint - uploadLastTimePoint;
        if (intervalTimePoint <= 100) {
            return;
        }
        long nowOffset = (long) (percent * uploadFileLength);
        long intervalOffset = nowOffset - uploadLastOffset;
        Tools.formatSpeed(intervalOffset, intervalTimePoint);
        uploadLastTimePoint = nowTimePoint;
        uploadLastOffset = nowOffset;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    /**
     * Each call builds a new LoadingDialog and overwrites the field, so hideDialogin can only
     * dismiss the newest one.
     */
    private void dialogin(String sMsg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, sMsg, 3);
        loadingDialog.show();
    }

    /**
     * The queue is built from the application context, so the static field holds the application
     * and not this activity.
     */
    private RequestQueue getQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Dismisses only when NullTranslator.isNullEmpty reports the field as set, so calling this
     * before any dialogin does nothing.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog))
            loadingDialog.dismiss();
    }
    /**
     * The iType parameter shadows the picker field and does not change it. In this file, 1 is
     * passed for validation hints, 2 for failures and 3 for success. Exceptions while building or
     * showing the dialog are printed, not thrown.
     */
    protected void Hint(String sMsg, int iType) {
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, sMsg, iType, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps Volley failure types to a Hint: timeout, server, network, then parse. Any other type is
     * only logged.
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError == null) {
        } else {
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误",2);
            } else {
                Log.e(TAG, volleyError.getMessage(), volleyError);
            }
        }
    }

}
