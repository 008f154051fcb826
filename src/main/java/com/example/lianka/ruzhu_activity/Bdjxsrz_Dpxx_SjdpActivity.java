/*
 * Collects a shop's entry details (logo, name, area, location, contact phone with SMS code and,
 * for the merchant type, a category, an average spend and carousel and detail images) and posts
 * them to the server either to save or to submit for review. Every server call goes through one
 * lazily built Volley queue, shows a loading dialog first, and treats a JSON "code" above zero as
 * success with "msg" as the text to show. Picker lists appear in a bottom sheet built by show(),
 * whose ListView is filled with a MyAdapter when a response arrives; the fields iDz_type, iType
 * and quyu_position tell that adapter's click handler where a picked name goes. Images go from
 * camera or gallery through a square crop, an upload token request and a Qiniu upload, and
 * sType_Imge with iPosition, set before the source dialog opens, decide whether the resulting URL
 * becomes the logo or fills a carousel or detail slot.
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
import com.example.lianka.activity.H5Activity;
import com.example.lianka.baidudingwei.Baidu_XqwzActivity;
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
 * 入驻-商家店铺信息
 */

public class Bdjxsrz_Dpxx_SjdpActivity extends AppCompatActivity {

    /**
     * Log tag for every request and response line written by this screen.
     */
    private static final String TAG = Bdjxsrz_Dpxx_SjdpActivity.class.getSimpleName();

    private static final int COMPLETED = 0;

    @BindView(R.id.iv_bdjxsrz_dpxx_back)
    ImageView ivBdjxsrzDpxxBack;
    @BindView(R.id.tv_bdjxsrz_dpxx_save)
    TextView tvBdjxsrzDpxxSave;
    @BindView(R.id.iv_bdjxsrz_dpxx_logo)
    ImageView ivBdjxsrzDpxxLogo;
    @BindView(R.id.et_bdjxsrz_dpxx_shangjianame)
    EditText etBdjxsrzDpxxShangjianame;
    /**
     * Its text is set in onCreate from the entry type and is later sent unchanged as the "dian"
     * parameter, so changing the label also changes what the server receives.
     */
    @BindView(R.id.tv_bdjxsrz_dpxx_dian)
    TextView tvBdjxsrzDpxxDian;
    @BindView(R.id.et_bdjxsrz_dpxx_shangjia_intro)
    EditText etBdjxsrzDpxxShangjiaIntro;
    @BindView(R.id.tv_bdjxsrz_dpxx_address)
    TextView tvBdjxsrzDpxxAddress;
    @BindView(R.id.et_bdjxsrz_dpxx_detail)
    EditText etBdjxsrzDpxxDetail;
    /**
     * Prefilled from the "mobile" preference in onCreate; the same text is the target of the SMS
     * code request and the "lianxiphone" parameter on submission.
     */
    @BindView(R.id.tv_bdjxsrz_dpxx_lianxiphone)
    TextView tvBdjxsrzDpxxLianxiphone;
    /**
     * The button that asks for an SMS code; TimeCount rewrites its text and clickability every
     * second while the countdown runs.
     */
    @BindView(R.id.tv_bdjxsrz_dpxx_code)
    TextView tvBdjxsrzDpxxCode;
    /**
     * Holds the area name picked from the flat area list; submission requires it, and the category
     * request sends it as "address", so a category can only be chosen after an area.
     */
    @BindView(R.id.tv_bdjxsrz_dpxx_quyu)
    TextView tvBdjxsrzDpxxQuyu;
    @BindView(R.id.et_bdjxsrz_dpxx_xiaofei)
    EditText etBdjxsrzDpxxXiaofei;
    /**
     * Shows the picked category name, while the matching server id is kept separately in sType_id
     * and sent as "type_id".
     */
    @BindView(R.id.tv_bdjxsrz_dpxx_type_id)
    TextView tvBdjxsrzDpxxTypeId;
    /**
     * Must be ticked before either validation branch sends the submission request.
     */
    @BindView(R.id.cb_bdjxsrz_dpxx)
    CheckBox cbBdjxsrzDpxx;
    @BindView(R.id.tv_bdjxsrz_dpxx_rzxy)
    TextView tvBdjxsrzDpxxRzxy;
    @BindView(R.id.tv_bdjxsrz_dpxx_tjsh)
    TextView tvBdjxsrzDpxxTjsh;

    /**
     * Set to true by checkPermissions when both permissions are already held, or by
     * onRequestPermissionsResult when both are granted; the source dialog reads it right after
     * calling checkPermissions.
     */
    private boolean hasPermission = false;

    /**
     * Root view of the most recent sheet built by show(); each call replaces it along with every
     * view looked up from it.
     */
    private View inflate;
    /**
     * Adapter over mylist, the list of area slots; the sheet's close icon and MyAdapter's click
     * handler write into its list at quyu_position.
     */
    private RecycleAdapterDome recycleAdapterDome;
    @BindView(R.id.rv_bdjxsrz_dpxx_quyu)
    RecyclerView rvBdjxsrzDpxxQuyu;
    @BindView(R.id.et_bdjxsrz_dpxx_code)
    EditText etBdjxsrzDpxxCode;
    @BindView(R.id.rv_bdjxsrz_dpxx_lunbo)
    RecyclerView rvBdjxsrzDpxxLunbo;
    @BindView(R.id.rv_bdjxsrz_dpxx_xiangqing)
    RecyclerView rvBdjxsrzDpxxXiangqing;
    /**
     * The bottom sheet from the latest show() call; response handlers and MyAdapter clicks show or
     * dismiss whatever sheet this field holds at that moment, so show() must run before the
     * request that fills it.
     */
    private Dialog dialog;
    /**
     * List inside the current sheet; each picker response replaces its adapter with a new
     * MyAdapter holding that response's items.
     */
    ListView lv_dialog;
    private SharedPreferences pref;
    /**
     * Level header rows and labels of the sheet; MyAdapter reveals the next row and sets the
     * picked name on each level as the walk moves from province to city to district.
     */
    LinearLayout ll_ssq_sheng, ll_ssq_shi, ll_ssq_qu;
    TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu, tv_ssq_sheng_xhx, tv_ssq_shi_xhx, tv_ssq_qu_xhx;


    /**
     * Countdown for the SMS button, created once in onCreate and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Only the most recently shown loading dialog is kept here, which is why each request hides
     * the old one before creating a new one.
     */
    LoadingDialog loadingDialog;

    /**
     * Read from the "user_id" preference, with an empty string when the key is absent, and sent as
     * "user_id" on submission.
     */
    private String sUser_Id;

    @BindView(R.id.ll_bdjxsrz_dpxx_xiaofei)
    LinearLayout llBdjxsrzDpxxXiaofei;
    @BindView(R.id.ll_bdjxsrz_dpxx_type_id)
    LinearLayout llBdjxsrzDpxxTypeId;
    @BindView(R.id.ll_bdjxsrz_dpxx_lunbo)
    LinearLayout llBdjxsrzDpxxLunbo;
    @BindView(R.id.ll_bdjxsrz_dpxx_xiangqing)
    LinearLayout llBdjxsrzDpxxXiangqing;
    @BindView(R.id.ll_bdjxsrz_dpxx_shangjia_intro)
    LinearLayout llBdjxsrzDpxxShangjiaIntro;
    /**
     * Logo URL filled when a logo upload completes; while it is empty, submission stops at the
     * first check with the "choose a logo" hint.
     */
    private String resultUrl = "";
    /**
     * Level counter of the province, city and district walk: 0 before the first list arrives, then
     * raised by sCityList to 1, 2 and 3 with each list that parses; MyAdapter uses it to decide
     * which level a pick belongs to.
     */
    private int iType = 0;
    /**
     * Id of the item picked at the current level, sent as the parent "city" when the next level is
     * requested.
     */
    private String itemid = "";
    /**
     * Gets "-" plus the picked name added on city and district picks; nothing in this class resets
     * it.
     */
    private String sCitylist = "";
    /**
     * Names picked at each level of the walk, stored as the picks happen.
     */
    private String sheng = "", shi = "", qu = "";
    /**
     * Text the target held before a walk began; the sheet's close icon writes it back to the
     * address view or the area slot.
     */
    private String sDz = "";
    /**
     * "1" for save, "2" for submit for review; the success branch of the submission response reads
     * it to either finish or open the next screen.
     */
    private String sType = "1";
    /**
     * Destination of picks: 1 appends names to the address view, 2 appends them to the area slot
     * at quyu_position, 3 means a flat list (area names or categories) where one pick ends the
     * sheet.
     */
    private int iDz_type = 1;
    /**
     * Index in mylist of the area slot being rebuilt by the current walk.
     */
    private int quyu_position = 0;
    /**
     * Read from the "id" extra of the starting Intent and sent as "fid".
     */
    private String sFid = "";
    /**
     * Public static, so a value stored here while another activity is in front is shown by
     * onResume; sDw must not be empty to submit, and the coordinates are sent as they are.
     */
    public static String sDw = "", sLongitude = "", sLatitude = "";//地图位置
    /**
     * Server id of the chosen category; an empty value blocks merchant submission.
     */
    private String sType_id = "";
    /**
     * Slot index in the carousel or detail list that the next finished upload fills.
     */
    int iPosition = 0;

    /**
     * Read when an upload completes, not when it starts, so the destination is whatever value it
     * holds at that moment.
     */
    private String sType_Imge = "1";//1为logo；2为轮播图；3为详情

    /**
     * 七牛云上传图片
     */
    private static final int SCAN_OPEN_PHONE = 2;
    /**
     * The three request codes are distinct so onActivityResult can tell camera, crop and gallery
     * results apart.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    /**
     * Request code of the storage and camera permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Created on the first upload and reused for every later one.
     */
    private UploadManager uploadManager;
    private RequestQueue mRequestQueue;
    /**
     * Filesystem path of the cropped image, taken from mCutUri once the crop returns and read by
     * upload.
     */
    private String uploadFilePath;
    /**
     * Camera output file; when the image came from the camera, the crop writes its result back to
     * this same file.
     */
    private File imgFile;
    private Uri imgUri;
    /**
     * Where the crop writes its output; its path becomes uploadFilePath.
     */
    private Uri mCutUri;
    /**
     * Size of the file being uploaded, used with the reported fraction to estimate how many bytes
     * have been sent.
     */
    private long uploadFileLength;
    /**
     * Bytes counted as sent at the last progress sample, so the next sample can compute the
     * increment.
     */
    private long uploadLastOffset = 0;
    /**
     * Time of the last progress sample, used to drop samples that arrive within 100 ms of it.
     */
    private long uploadLastTimePoint;

    private RecycleAdapterDome_Img recycleAdapterDome_img;
    /**
     * Carousel image URLs; an empty string marks the "add" tile, and one empty entry is kept after
     * the last filled slot.
     */
    private ArrayList<String> arrlist_img_lunbo;
    private RecycleAdapterDome_Img_xiangqing recycleAdapterDome_img_xiangqing;
    /**
     * Detail image URLs, kept with the same trailing empty "add" entry as the carousel list.
     */
    private ArrayList<String> arrlist_img_xiangqing;

    /**
     * Order matters: the layout must be set before ButterKnife binds, the views must be bound
     * before preferences fill them, and the three adapters must exist before the first empty area
     * slot is appended.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the content is laid out under the status bar and the status bar icons are
        // drawn dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //透明状态栏，浅色状态栏图标
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_bdjxsrz_dpxx_sjdp);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing preference keys give empty strings rather than null, so later equals checks on
        // these values do not fail on absent data.
        sUser_Id = pref.getString("user_id", "");
        // Kept as given by the launching Intent and sent later as "fid".
        sFid = getIntent().getStringExtra("id");
        tvBdjxsrzDpxxLianxiphone.setText(pref.getString("mobile", ""));
        // Total of 60000 ms with a tick every 1000 ms, so the SMS button is locked for one minute
        // after each request.
        time = new TimeCount(60000, 1000);

        // The entry type comes from a static field of another activity; "1" shows only the shop
        // description, any other value shows category, spend and image sections, and the same test
        // drives validation and request parameters later.
        if (SjrzActivity.sBendiType.equals("1")) {//本地经销，不显示轮播图等
            llBdjxsrzDpxxLunbo.setVisibility(View.GONE);
            llBdjxsrzDpxxXiaofei.setVisibility(View.GONE);
            llBdjxsrzDpxxTypeId.setVisibility(View.GONE);
            llBdjxsrzDpxxXiangqing.setVisibility(View.GONE);
            llBdjxsrzDpxxShangjiaIntro.setVisibility(View.VISIBLE);
            tvBdjxsrzDpxxDian.setText("经销商店铺");
        } else {
            llBdjxsrzDpxxLunbo.setVisibility(View.VISIBLE);
            llBdjxsrzDpxxXiaofei.setVisibility(View.VISIBLE);
            llBdjxsrzDpxxTypeId.setVisibility(View.VISIBLE);
            llBdjxsrzDpxxXiangqing.setVisibility(View.VISIBLE);
            llBdjxsrzDpxxShangjiaIntro.setVisibility(View.GONE);
            tvBdjxsrzDpxxDian.setText("商家店铺");
        }
        quyu();
        lunbo();
        xiangqing();//详情
        // Gives the area list one empty slot, drawn as the "choose area" placeholder, before the
        // first layout, so the first item count already includes it.
        recycleAdapterDome.arrlist.add("");
    }

    /**
     * Runs each time this screen comes back to the front, so the address view picks up whatever
     * sDw holds at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every occurrence of the substring "null" is removed before display, so a stored value of
        // "nullX" shows as "X".
        tvBdjxsrzDpxxAddress.setText(sDw.replace("null",""));
    }

    /**
     * Cancelling the countdown stops further ticks from writing to the code button after
     * destruction; the queue is stopped only if a request ever created it.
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
     * Builds one Volley queue on the first request and hands the same queue to every later
     * request.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /**
     * One handler for every bound click target; it routes by view id to navigation, pickers, the
     * image source dialog or the two submission modes.
     */
    @OnClick({R.id.iv_bdjxsrz_dpxx_back, R.id.tv_bdjxsrz_dpxx_save, R.id.tv_bdjxsrz_dpxx_address, R.id.tv_bdjxsrz_dpxx_code,
            R.id.tv_bdjxsrz_dpxx_quyu, R.id.iv_bdjxsrz_dpxx_logo, R.id.tv_bdjxsrz_dpxx_rzxy, R.id.tv_bdjxsrz_dpxx_type_id,
            R.id.tv_bdjxsrz_dpxx_tjsh})
    public void onViewClicked(View view) {
        // Read before the switch for every click, although only the SMS branch uses it.
        String sLianxiPhone = tvBdjxsrzDpxxLianxiphone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_bdjxsrz_dpxx_back:
                finish();
                break;
            case R.id.tv_bdjxsrz_dpxx_save:
                // Save mode: the same validation and request as submit, but success closes this
                // screen.
                sType = "1";
                sShangjiaenter_bendijinxiaoshang();
                break;
            // Opens the location screen; the address view is refreshed from sDw when this screen
            // resumes.
            case R.id.tv_bdjxsrz_dpxx_address:
                Intent intent_Dinwei_Xqwz = new Intent(this, Baidu_XqwzActivity.class);
                startActivity(intent_Dinwei_Xqwz);
                break;
            case R.id.tv_bdjxsrz_dpxx_code:
                if (sLianxiPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else {
                    // The countdown starts before the request is sent, so the button stays locked
                    // for the full minute whether or not the SMS request succeeds.
                    time.start();
                    sSendsms(sLianxiPhone, "8");
                }
                break;
            case R.id.tv_bdjxsrz_dpxx_quyu:
                // Type 3: closing this sheet leaves the address and the area slots alone.
                iDz_type = 3;
                // show() must come first because the response handler fills lv_dialog and shows
                // dialog, both created by show().
                show();
                sCityListsss();
                break;
            case R.id.iv_bdjxsrz_dpxx_logo:
                // Marks the next finished upload as the logo before the camera or gallery choice
                // opens.
                sType_Imge = "1";
                dialog();
                break;
            case R.id.tv_bdjxsrz_dpxx_rzxy:
                Intent intent_web = new Intent(Bdjxsrz_Dpxx_SjdpActivity.this, H5Activity.class);
                intent_web.putExtra("link", "http://app.example/mianze/privacyAgreement.html");
                startActivity(intent_web);
                break;
            case R.id.tv_bdjxsrz_dpxx_tjsh:
                // Submit mode: on success the review screen is opened instead of closing this one.
                sType = "2";
                sShangjiaenter_bendijinxiaoshang();
                break;
            case R.id.tv_bdjxsrz_dpxx_type_id:
                // The category list depends on the chosen area, so without one only a hint is
                // shown and no request is made.
                String sQuyu = tvBdjxsrzDpxxQuyu.getText().toString();
                if (sQuyu.equals("")) {
                    Hint("请先选择开通区域！", 1);
                } else {
                    // Type 3 makes MyAdapter take a pick as the category, store its id and close
                    // the sheet.
                    iDz_type = 3;
                    show();
                    sGoodlogisticsTypelist(sQuyu);
                }
                break;
        }
    }

    /**
     * A staggered grid with one column lays the area slots out as a plain vertical list.
     */
    private void quyu() {
        //为RecycleView设置适配器
        recycleAdapterDome = new RecycleAdapterDome(Bdjxsrz_Dpxx_SjdpActivity.this, mylist);
        recycleAdapterDome.setHasStableIds(true);
        rvBdjxsrzDpxxQuyu.setAdapter(recycleAdapterDome);
        //为RecycleView设置布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                1,//列数
                StaggeredGridLayoutManager.VERTICAL);//方向
        rvBdjxsrzDpxxQuyu.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * Starts the carousel list with a single "add" tile in a three-column grid; each finished
     * upload into the last tile appends a new empty tile.
     */
    private void lunbo() {
        arrlist_img_lunbo = new ArrayList<String>();
        arrlist_img_lunbo.add("");
        recycleAdapterDome_img = new RecycleAdapterDome_Img(Bdjxsrz_Dpxx_SjdpActivity.this, arrlist_img_lunbo);
        rvBdjxsrzDpxxLunbo.setAdapter(recycleAdapterDome_img);
        //为RecycleView设置布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                3,//列数
                StaggeredGridLayoutManager.VERTICAL);//方向
        rvBdjxsrzDpxxLunbo.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * Same setup as the carousel list, for detail images; uploads land here when sType_Imge is
     * "3".
     */
    private void xiangqing() {
        arrlist_img_xiangqing = new ArrayList<String>();
        arrlist_img_xiangqing.add("");
        recycleAdapterDome_img_xiangqing = new RecycleAdapterDome_Img_xiangqing(Bdjxsrz_Dpxx_SjdpActivity.this, arrlist_img_xiangqing);
        rvBdjxsrzDpxxXiangqing.setAdapter(recycleAdapterDome_img_xiangqing);
        //为RecycleView设置布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                3,//列数
                StaggeredGridLayoutManager.VERTICAL);//方向
        rvBdjxsrzDpxxXiangqing.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * Loads the flat list of areas; hiding first means at most one loading dialog is referenced at
     * a time.
     */
    private void sCityListsss() {
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sCityListsss;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        // Asks the server for the list kind selected by type "2"; the response's "data" is read as
        // an array of plain strings.
        map.put("type", "2");
        JSONObject paramsss = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramsss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    String tip;
                    ArrayList<HashMap<String, String>> arrmylist = new ArrayList<HashMap<String, String>>();
                    MyAdapter myAdapter = new MyAdapter(Bdjxsrz_Dpxx_SjdpActivity.this);
                    JSONObject jsonobjectsss = null;
                    jsonobjectsss = new JSONObject(sResponse);
                    tip = jsonobjectsss.getString("msg");
                    // "msg" is read before "code", so a response without "msg" throws and skips
                    // every step up to the log line, showing neither the list nor a hint.
                    if (jsonobjectsss.getInt("code") > 0) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each string becomes an item with an empty id; MyAdapter sees the
                            // empty id and writes the name into the area view instead of starting
                            // a walk.
                            String id_name = jsonArray.get(i).toString();
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", "");
                            map.put("name", id_name);
                            arrmylist.add(map);
                        }
                    } else {
                        Hint(tip, 2);
                    }
                    // The adapter is replaced even on failure, leaving an empty list, and the
                    // sheet only opens when at least one item arrived.
                    myAdapter.arrmylist = arrmylist;
                    lv_dialog.setAdapter(myAdapter);
                    if (arrmylist.size() > 0) {
                        dialog.show();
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
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the categories for the chosen area; each "data" element must have "id" and "name", and
     * a missing key throws and drops the whole list.
     */
    private void sGoodlogisticsTypelist(String sAddress) {
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sGoodlogisticsTypelist;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("address", sAddress);
        JSONObject paramsss = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramsss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    String tip;
                    ArrayList<HashMap<String, String>> arrmylist = new ArrayList<HashMap<String, String>>();
                    MyAdapter myAdapter = new MyAdapter(Bdjxsrz_Dpxx_SjdpActivity.this);
                    JSONObject jsonobjectsss = null;
                    jsonobjectsss = new JSONObject(sResponse);
                    tip = jsonobjectsss.getString("msg");
                    if (jsonobjectsss.getInt("code") > 0) {
                        JSONArray jsonArray = jsonobjectsss.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            final String id = jsonObject.getString("id");
                            final String name = jsonObject.getString("name");
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("name", name);
                            arrmylist.add(map);
                        }
                    } else {
                        Hint(tip, 2);
                    }
                    // As in the area list, the sheet only appears when at least one category was
                    // parsed.
                    myAdapter.arrmylist = arrmylist;
                    lv_dialog.setAdapter(myAdapter);
                    if (arrmylist.size() > 0) {
                        dialog.show();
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
        requestQueue.add(jsonObjectRequest);
    }

    //提交审核
    private void sShangjiaenter_bendijinxiaoshang() {
        // Reads every field, joins the uploaded image URLs and checks them in a fixed order,
        // showing a hint for the first missing one; only when all pass does it call the overload
        // that sends the request.
        String sShangjiaName = etBdjxsrzDpxxShangjianame.getText().toString();
        String sDian = tvBdjxsrzDpxxDian.getText().toString();
        String sShangjiaIntro = etBdjxsrzDpxxShangjiaIntro.getText().toString();
        String sDetail = etBdjxsrzDpxxDetail.getText().toString();
        String sLianxiPhone = tvBdjxsrzDpxxLianxiphone.getText().toString();
        String sCode = etBdjxsrzDpxxCode.getText().toString();
        String sKaitongQuyu = tvBdjxsrzDpxxQuyu.getText().toString();
        String sXiaofei = etBdjxsrzDpxxXiaofei.getText().toString();
        // Empty "add" entries are skipped and the rest joined with ";", so ["u1","u2",""] gives
        // "u1;u2".
        String sLunbo = "";
        for (int i = 0; i < arrlist_img_lunbo.size(); i++) {
            if (!arrlist_img_lunbo.get(i).equals("")) {
                if (sLunbo.equals("")) {
                    sLunbo = arrlist_img_lunbo.get(i);
                } else {
                    sLunbo = sLunbo + ";" + arrlist_img_lunbo.get(i);
                }
            }
        }
        String sXiangqing = "";
        for (int i = 0; i < arrlist_img_xiangqing.size(); i++) {
            if (!arrlist_img_xiangqing.get(i).equals("")) {
                if (sXiangqing.equals("")) {
                    sXiangqing = arrlist_img_xiangqing.get(i);
                } else {
                    sXiangqing = sXiangqing + ";" + arrlist_img_xiangqing.get(i);
                }
            }
        }

        // Checks common to both entry types come first, so the logo hint wins over every other
        // hint when several fields are empty.
        if (resultUrl.equals("")) {
            Hint("请选择logo", 2);
        } else if (sShangjiaName.equals("")) {
            Hint("请输入店铺名称!", 2);
        } else if (sKaitongQuyu.equals("")) {
            Hint("请选择开通区域!", 2);
        } else if (sDw.equals("")) {
            Hint("请选择所在地区!", 2);
        } else if (sDetail.equals("")) {
            Hint("请输入详细地址!", 2);
        } else if (sLianxiPhone.equals("")) {
            Hint("请输输入手机号!", 2);
        } else if (sCode.equals("")) {
            Hint("请输入验证码!", 2);
        } else if (SjrzActivity.sBendiType.equals("2")) {//商家入驻
            if (sType_id.equals("")) {
                Hint("请选择主营类目!", 2);
            } else if (sXiaofei.equals("")) {
                Hint("请填写人均消费!", 2);
            } else if (sLunbo.equals("")) {
                Hint("请上传轮播图!", 2);
            } else if (sXiangqing.equals("")) {
                Hint("请上传详情图!", 2);
            } else {
                // The agreement box is checked last, after every field is valid.
                if (!cbBdjxsrzDpxx.isChecked()) {
                    Hint("请同意奈卡入驻协议！", 1);
                } else {
                    sShangjiaenter_bendijinxiaoshang(sShangjiaName, sDian, sShangjiaIntro, sDw, sDetail, sLianxiPhone, sCode, sKaitongQuyu, sXiaofei, sLunbo, sXiangqing);
                }
            }
        } else if (sShangjiaIntro.equals("")) {
            Hint("请输入店铺描述!", 2);
        } else {
            if (!cbBdjxsrzDpxx.isChecked()) {
                Hint("请同意奈卡入驻协议！", 1);
            } else {
                sShangjiaenter_bendijinxiaoshang(sShangjiaName, sDian, sShangjiaIntro, sDw, sDetail, sLianxiPhone, sCode, sKaitongQuyu, sXiaofei, sLunbo, sXiangqing);
            }
        }

    }

    /**
     * Sends one entry request with the validated values; resultUrl, sFid, sUser_Id, the entry type
     * and the coordinates are read from fields rather than passed in.
     */
    private void sShangjiaenter_bendijinxiaoshang(String sShangjiaName, String sDian, String sShangjiaIntro, String sAddressshang, String sDetail, String sLianxiPhone, String sCode, String sKaitongQuyu, String sXiaofei, String sLunbo, String sXiangqing) {
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sShangjiaenter_bendijinxiaoshang;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("logo", resultUrl);
        map.put("shangjianame", sShangjiaName);
        map.put("dian", sDian);
        map.put("address", sAddressshang);
        map.put("detail", sDetail);
        map.put("lianxiphone", sLianxiPhone);
        map.put("code", sCode);
        map.put("fid", sFid);
        map.put("quyu", sKaitongQuyu);
        map.put("type", SjrzActivity.sBendiType);
        // Merchant entries send category, spend and both joined image lists; every other type
        // sends only the shop description.
        if (SjrzActivity.sBendiType.equals("2")) {//商家入驻
            map.put("type_id", sType_id);
            map.put("xiaofei", sXiaofei);
            map.put("lunbo", sLunbo);
            map.put("xiangqing", sXiangqing);
        } else {
            map.put("shangjia_intro", sShangjiaIntro);
        }
        map.put("longitude", sLongitude);
        map.put("latitude", sLatitude);
        JSONObject paramsss = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramsss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    String tip;
                    ArrayList<HashMap<String, String>> arrmylist = new ArrayList<HashMap<String, String>>();
                    JSONObject jsonobjectsss = null;
                    jsonobjectsss = new JSONObject(sResponse);
                    tip = jsonobjectsss.getString("msg");
                    // On success, save mode closes this screen and submit mode opens the review
                    // screen; on failure the server's "msg" is shown.
                    if (jsonobjectsss.getInt("code") > 0) {
                        if (sType.equals("1")) {//保存
                            finish();
                        } else {
                            startActivity(new Intent(Bdjxsrz_Dpxx_SjdpActivity.this, DdshActivity.class));
                        }
                    } else {
                        Hint(tip, 2);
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
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests an SMS code for the given phone, with sState passed through as "state".
     */
    private void sSendsms(String sPhone, String sState) {
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sSendsms;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", sPhone);
        map.put("state", sState);
        JSONObject paramsss = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramsss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                try {
                    String tip;
                    JSONObject jsonobjectsss = null;
                    jsonobjectsss = new JSONObject(sResponse);
                    tip = jsonobjectsss.getString("msg");
                    if (jsonobjectsss.getInt("code") > 0) {
                        // A success response must also carry "data"; if it is missing, the
                        // JSONException skips the success hint.
                        jsonobjectsss.getString("data");
                        Hint(tip, 3);
                    } else {
                        Hint(tip, 2);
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
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds a fresh bottom sheet and rebinds the shared view fields to it, so any sheet built
     * earlier is no longer reachable through these fields.
     */
    public void show() {
        dialog = new Dialog(Bdjxsrz_Dpxx_SjdpActivity.this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(Bdjxsrz_Dpxx_SjdpActivity.this).inflate(R.layout.list_item, null);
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
        // Closing restores the text saved in sDz to the address view (type 1) or to the area slot
        // being rebuilt (type 2), undoing names a half-finished walk appended.
        iv_shdz_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDz_type == 1) {
                    tvBdjxsrzDpxxAddress.setText(sDz);
                } else if (iDz_type == 2) {
                    recycleAdapterDome.arrlist.set(quyu_position, sDz);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        // The sheet sits at the bottom, as wide as the screen, and touches outside it do not close
        // it.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值

        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.setCanceledOnTouchOutside(false); //外部触摸
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Loads one level of the region walk: sId is the parent id ("0" for the top) and sLevel the
     * level number, which MyAdapter sets to iType + 1.
     */
    private void sCityList(String sId, String sLevel) {
        hideDialogin();
        dialogin("");
        final String url = Api.sUrl + Api.sCityList;
        RequestQueue requestQueue = getRequestQueue();
        Map<String, String> map = new HashMap<>();
        map.put("city", sId);
        map.put("level", sLevel);
        JSONObject paramsss = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramsss, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);

                try {
                    String tip;
                    ArrayList<HashMap<String, String>> arrmylist = new ArrayList<HashMap<String, String>>();
                    MyAdapter myAdapter = new MyAdapter(Bdjxsrz_Dpxx_SjdpActivity.this);
                    JSONObject jsonobjectsss = null;
                    jsonobjectsss = new JSONObject(sResponse);
                    tip = jsonobjectsss.getString("msg");
                    if (jsonobjectsss.getInt("code") > 0) {
                        JSONArray jsonArray = jsonobjectsss.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            final String id = jsonObject.getString("id");
                            final String name = jsonObject.getString("name");
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", id);
                            map.put("name", name);
                            arrmylist.add(map);
                        }
                    } else {
                        Hint(tip, 2);
                    }
                    myAdapter.arrmylist = arrmylist;
                    lv_dialog.setAdapter(myAdapter);
                    // iType rises by one for each parsed response, even an empty or failed one,
                    // and stops at 3; so after the first list it is 1 and a pick from that list is
                    // treated as a province.
                    if (iType == 0) {
                        iType = 1;
                    } else if (iType == 1) {
                        iType = 2;
                    } else if (iType == 2) {
                        iType = 3;
                    }
                    if (arrmylist.size() > 0) {
                        dialog.show();
                    } else {
                        // A level with no children ends the walk here and the sheet is closed. In
                        // area mode, once a name has been picked, a new empty slot is appended, as
                        // if the last level had been picked.
                        dialog.dismiss();
                        if (iDz_type == 2 && !recycleAdapterDome.arrlist.get(quyu_position).equals("")) {
                            recycleAdapterDome.arrlist.add("");
                            recycleAdapterDome.notifyDataSetChanged();
                        }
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
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Bottom dialog offering gallery, camera or cancel; the chosen image later goes to the
     * destination set in sType_Imge before this call.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(Bdjxsrz_Dpxx_SjdpActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate_Dalog = LayoutInflater.from(Bdjxsrz_Dpxx_SjdpActivity.this).inflate(R.layout.dialog_touxiang, null);
        //初始化控件
        Button bt_tx_xc = (Button) inflate_Dalog.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = (Button) inflate_Dalog.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = (Button) inflate_Dalog.findViewById(R.id.btn_cancel);
        //将布局设置给Dialog
        dialog.setContentView(inflate_Dalog);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission request is asynchronous, so when permission is not held yet this
                // tap only asks for it; the gallery opens on a later tap, once
                // onRequestPermissionsResult has set hasPermission.
                checkPermissions();
                if (hasPermission) {
                    openGallery();
                }
                dialog.dismiss();
            }
        });
        bt_tx_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission flow as the gallery button, then the camera is started with a
                // file to write to.
                checkPermissions();
                if (hasPermission) {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // The file name carries the current time down to the second, for example
        // photo_yyyyMMddHHmmss.jpeg, so two photos taken within one second share a name.
        String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String fileName = "photo_" + format;
        String storageDir = getExternalCacheDir() + "/take_photo";
        File dir = new File(storageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imgFile = new File(dir, fileName + ".jpeg");
        // The camera writes into imgUri; onActivityResult then crops that same URI.
        imgUri = getUriForFile(this, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app write to the provider URI passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * On API 24 and above a FileProvider content URI is returned, whose authority must match a
     * provider declared in the manifest; older versions get a plain file URI.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.lianka" + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 从相册中取图片
     */
    private void openGallery() {
        // Lets the user pick any image; the result arrives under SCAN_OPEN_PHONE and is then
        // cropped.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * Storage and camera are both required, even for the gallery; below API 23 permissions are
     * granted at install, so the flag is set at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If do not have write external storage permission, then request new permission.
            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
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
        switch (requestCode) {
            case REQUEST_PERMISSION:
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
     * 裁剪图片
     */
    private void cropPhoto(Uri uri, boolean isTake) {
        // Asks a crop activity for a 1:1 square scaled to 1000 by 1000 pixels as JPEG, written to
        // mCutUri rather than returned in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 去黑边
        intent.putExtra("scale", true);
        int w = 1;
        int h = 1;
        intent.putExtra("aspectX", w);//这里改变裁剪框的比例
        intent.putExtra("aspectY", h);
        intent.putExtra("outputX", 1000);    //输出是X方向的像素
        intent.putExtra("outputY", 1000);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // A camera image is cropped in place over its own file; a gallery image gets a new
        // time-stamped file in the same cache folder.
        if (isTake) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new
                    Date());
            String fileName = "photo_" + format;
            File cropFile = new File(getExternalCacheDir() + "/take_photo/", fileName + ".jpeg");
            if (!cropFile.getParentFile().exists()) {
                cropFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(cropFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);

        // Asks the media scanner to index the source image before the crop starts.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(uri);
        this.sendBroadcast(scanIntent);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the user can back out of any step without
        // side effects.
        if (resultCode == RESULT_OK) {//-1   OK
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        try {
                            // The upload reads the cropped file by path, so mCutUri must still
                            // point at the file the crop wrote.
                            uploadFilePath = mCutUri.getPath();
                            sGetToken();//上传图片到七牛云
                        } catch (Exception e) {
                            Toast.makeText(this, getString(R.string.qiniu_get_upload_file_failed), Toast.LENGTH_SHORT).show();
                        }
                        Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    }
                    break;
                case SCAN_OPEN_PHONE:
                    // A gallery pick is copied to a new file by the crop step, leaving the picked
                    // image unchanged.
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    cropPhoto(data.getData(), false);
                    break;
            }
        }
    }

    /**
     * Sends an empty JSON body and expects "data" with a "token" and a "url"; those two values are
     * handed straight to upload.
     */
    private void sGetToken() {
        final String url = Api.sUrl + Api.sGetToken;
        RequestQueue requestQueue = getRequestQueue();
        HashMap<String, String> paramsss = new HashMap<String, String>();
        JSONObject jsonobject = new JSONObject(paramsss);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);

                try {
                    JSONObject jsonobjectsss = null;
                    jsonobjectsss = new JSONObject(sResponse);
                    // "msg" is only read so that a response without it throws and skips the
                    // upload.
                    jsonobjectsss.getString("msg");
                    if (jsonobjectsss.getInt("code") > 0) {
                        JSONObject jsonObject = jsonobjectsss.getJSONObject("data");
                        final String token = jsonObject.getString("token");
                        final String domain = jsonObject.getString("url");
                        upload(token, domain);
                    } else {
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

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 七牛云
     * 上传
     *
     * @param token
     * @param domain
     */
    private void upload(final String token, final String domain) {

        // Sends the cropped file and, on success, writes its URL to the logo or image slot chosen
        // by sType_Imge and iPosition.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        final File upload_file = new File(uploadFilePath);

        // Only the progress handler is set; the other options stay null or false.
        UploadOptions opts = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);

        // 设置状态
        final long startTime = System.currentTimeMillis();
        // Progress sampling is reset for this file, so a speed computed during an earlier upload
        // does not carry over.
        uploadFileLength = upload_file.length();
        uploadLastTimePoint = startTime;
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {

            }
        });

        // No key is passed; the stored key is read back from the upload response and appended to
        // the domain.
        uploadManager.put(upload_file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        long endTime = System.currentTimeMillis();

                        if (info.isOK()) {
                            try {
                                String fileKey = response.getString("key");
                                // A domain d and a returned key k give the URL "d/k".
                                String fileUrl = domain + "/" + fileKey;
                                if (sType_Imge.equals("1")) {
                                    // 只有logo上传才更新logo地址
                                    resultUrl = fileUrl;
                                    Glide.with(Bdjxsrz_Dpxx_SjdpActivity.this).load(resultUrl).asBitmap().dontAnimate()
                                            .placeholder(R.color.hui999999).error(R.color.hui999999).into(ivBdjxsrzDpxxLogo);
                                } else if (sType_Imge.equals("2")) {
                                    // The tapped slot gets the URL, and if it was the last entry
                                    // an empty "add" tile is appended; ["u1",""] with iPosition 1
                                    // becomes ["u1","u2",""].
                                    arrlist_img_lunbo.set(iPosition, fileUrl);
                                    if (iPosition + 1 == arrlist_img_lunbo.size()) {
                                        arrlist_img_lunbo.add("");
                                    }
                                    recycleAdapterDome_img.notifyDataSetChanged();
                                } else if (sType_Imge.equals("3")) {
                                    // Same update for the detail list, for uploads started from a
                                    // detail tile.
                                    arrlist_img_xiangqing.set(iPosition, fileUrl);
                                    if (iPosition + 1 == arrlist_img_xiangqing.size()) {
                                        arrlist_img_xiangqing.add("");
                                    }
                                    recycleAdapterDome_img_xiangqing.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(Bdjxsrz_Dpxx_SjdpActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                                Log.e(getString(R.string.app_name), e.getMessage());
                            }
                        } else {
                            Toast.makeText(Bdjxsrz_Dpxx_SjdpActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                            Log.e(getString(R.string.app_name), info.toString());
                        }
                    }
                }, opts);

    }

    /**
     * 更新状态
     *
     * @param percent
     */
    private void updateStatus(double percent) {
        // Samples arriving within 100 ms of the last one are dropped; otherwise bytes sent are
        // estimated from the fraction and the increment is formatted.
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - uploadLastTimePoint;
        if (elapsed <= 100) {
            return;
        }
        // Fraction times file length, truncated; a 2,000,000-byte file at 0.25 gives 500,000, and
        // with 300,000 counted before the increment is 200,000.
        long uploaded = (long) ((double) uploadFileLength * percent);
        long increment = uploaded - uploadLastOffset;
        Tools.formatSpeed(increment, elapsed);
        uploadLastTimePoint = currentTime;
        uploadLastOffset = uploaded;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Creates and shows a new loading dialog and keeps only this one in loadingDialog; callers
     * hide the previous one first.
     */
    private void dialogin(String sTxt) {
        loadingDialog = new LoadingDialog(Bdjxsrz_Dpxx_SjdpActivity.this, R.style.dialog, sTxt, 3);
        loadingDialog.show();

    }

    /**
     * Dismisses only the most recently created loading dialog.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a message dialog with the given text and icon value; any exception thrown while
     * building or showing it is printed and swallowed.
     */
    protected void Hint(String file, int icon) {
        try {
            HintDialog d = new HintDialog(Bdjxsrz_Dpxx_SjdpActivity.this, R.style.dialog, file, icon, true);
            d.show();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Backing list of the area slots; field initializers run at construction, so it exists before
     * onCreate hands it to the area adapter.
     */
    ArrayList<String> mylist = new ArrayList<String>();

    /**
     * 倒计时
     */
    private class TimeCount extends CountDownTimer {
        /**
         * The total time and tick interval are both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When time runs out the button becomes clickable again with a "get code again" label.
            tvBdjxsrzDpxxCode.setText("重新获取验证码");
            tvBdjxsrzDpxxCode.setClickable(true);
            tvBdjxsrzDpxxCode.setBackgroundResource(R.drawable.bj_theme_10);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvBdjxsrzDpxxCode.setBackgroundResource(R.drawable.bj_theme_10);
            tvBdjxsrzDpxxCode.setClickable(false);
            tvBdjxsrzDpxxCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    /**
     * Maps timeout, server, network and parse errors to a hint each; any other error type is only
     * logged.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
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

    /**
     * Shows area slots as rows; an empty entry is the placeholder slot, and tapping any row starts
     * a province, city and district walk that rebuilds that slot.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<String> arrlist;

        public RecycleAdapterDome(Context context, ArrayList<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填充布局
            inflater = LayoutInflater.from(context).inflate(R.layout.ktqy_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Empty slots show grey placeholder text and hide the delete icon, so the trailing
            // empty slot cannot be removed.
            if (arrlist.get(position).equals("")) {
                holder.tv_ktqy_item_name.setText("请选择所在地区");
                holder.tv_ktqy_item_name.setTextColor(holder.tv_ktqy_item_name.getResources().getColor(R.color.huid1d1d1));
                holder.iv_ktqy_item_delete.setVisibility(View.GONE);
            } else {
                holder.tv_ktqy_item_name.setText(arrlist.get(position));
                holder.tv_ktqy_item_name.setTextColor(holder.tv_ktqy_item_name.getResources().getColor(R.color.hui333333));
                holder.iv_ktqy_item_delete.setVisibility(View.VISIBLE);
            }
            // notifyDataSetChanged rebinds every row, so the positions captured by these listeners
            // are refreshed after each removal.
            holder.iv_ktqy_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrlist.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.tv_ktqy_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the walk to type 2 and this slot before show(), so the sheet's close
                    // icon and MyAdapter write into this slot.
                    quyu_position = position;
                    iDz_type = 2;
                    show();
                    // The walk appends to the slot, so its text is kept for the close icon and cleared.
                    sDz = arrlist.get(position);
                    arrlist.set(position, "");
                    // The walk restarts at level 0, and the top level is requested with parent "0"
                    // and level "1".
                    iType = 0;
                    dialogin("");
                    sCityList("0", "1");
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        /**
         * Each position gets its own view type, so RecyclerView pools holders per position instead
         * of sharing them across rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_ktqy_item_delete;
            TextView tv_ktqy_item_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_ktqy_item_delete = (ImageView) itemView.findViewById(R.id.iv_ktqy_item_delete);
                tv_ktqy_item_name = (TextView) itemView.findViewById(R.id.tv_ktqy_item_name);
            }
        }
    }

    /**
     * Carousel grid: an empty entry shows the add icon, a URL shows its image and a delete icon,
     * and tapping any tile picks a new image for that index.
     */
    public class RecycleAdapterDome_Img extends RecyclerView.Adapter<RecycleAdapterDome_Img.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<String> arrlist;

        public RecycleAdapterDome_Img(Context context, ArrayList<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填充布局
            inflater = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            ArrayList<String> arrsize = new ArrayList<>();
            for (int i = 0; i < arrlist.size(); i++) {
                if (!arrlist.get(i).equals("")) {
                    arrsize.add("");
                }
            }
            // Empty entries load the add icon resource; filled entries load the URL, with the same
            // grey placeholder and error color.
            if (arrlist.get(position).equals("")) {
                Glide.with(Bdjxsrz_Dpxx_SjdpActivity.this).load(R.mipmap.image_add).asBitmap().placeholder(R.color.hui999999)
                        .error(R.color.hui999999).dontAnimate().into(holder.iv_image_tu_item);
                holder.iv_image_tu_item_delete.setVisibility(View.GONE);
            } else {
                Glide.with(Bdjxsrz_Dpxx_SjdpActivity.this).load(arrlist.get(position)).asBitmap().placeholder(R.color.hui999999)
                        .error(R.color.hui999999).dontAnimate().into(holder.iv_image_tu_item);
                holder.iv_image_tu_item_delete.setVisibility(View.VISIBLE);
            }
            holder.iv_image_tu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the destination as carousel slot "position" before the source dialog
                    // opens; the upload reads both values when it completes.
                    sType_Imge = "2";
                    iPosition = position;
                    dialog();
                }
            });
            // Removing an entry shifts later URLs down one index, and the rebind refreshes the
            // captured positions.
            holder.iv_image_tu_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrlist.remove(position);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_image_tu_item;
            ImageView iv_image_tu_item_delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image_tu_item = (ImageView) itemView.findViewById(R.id.iv_image_tu_item);
                iv_image_tu_item_delete = (ImageView) itemView.findViewById(R.id.iv_image_tu_item_delete);
            }
        }
    }

    /**
     * Detail grid, built the same way as the carousel grid but writing into the detail list with
     * destination type "3".
     */
    public class RecycleAdapterDome_Img_xiangqing extends RecyclerView.Adapter<RecycleAdapterDome_Img_xiangqing.MyViewHolder> {
        private View inflater;
        private Context context;
        private ArrayList<String> arrlist;

        public RecycleAdapterDome_Img_xiangqing(Context context, ArrayList<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填充布局
            inflater = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            ArrayList<String> arrsize = new ArrayList<>();
            for (int i = 0; i < arrlist.size(); i++) {
                if (!arrlist.get(i).equals("")) {
                    arrsize.add("");
                }
            }
            if (arrlist.get(position).equals("")) {
                Glide.with(Bdjxsrz_Dpxx_SjdpActivity.this).load(R.mipmap.image_add).asBitmap().placeholder(R.color.hui999999)
                        .error(R.color.hui999999).dontAnimate().into(holder.iv_image_tu_item);
                holder.iv_image_tu_item_delete.setVisibility(View.GONE);
            } else {
                Glide.with(Bdjxsrz_Dpxx_SjdpActivity.this).load(arrlist.get(position)).asBitmap().placeholder(R.color.hui999999)
                        .error(R.color.hui999999).dontAnimate().into(holder.iv_image_tu_item);
                holder.iv_image_tu_item_delete.setVisibility(View.VISIBLE);
            }
            holder.iv_image_tu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the destination as detail slot "position" for the upload that follows
                    // this pick.
                    sType_Imge = "3";
                    iPosition = position;
                    dialog();
                }
            });
            holder.iv_image_tu_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrlist.remove(position);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_image_tu_item;
            ImageView iv_image_tu_item_delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image_tu_item = (ImageView) itemView.findViewById(R.id.iv_image_tu_item);
                iv_image_tu_item_delete = (ImageView) itemView.findViewById(R.id.iv_image_tu_item_delete);
            }
        }
    }


    /**
     * One list adapter for every sheet: flat area names (empty id), categories (iDz_type 3) and
     * the region walk levels; the click handler routes by id, iDz_type and iType.
     */
    private class MyAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        public ArrayList<HashMap<String, String>> arrmylist;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrmylist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; callers here read items through arrmylist directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows get the new name and a new listener on every call, so a reused row never
         * keeps an old item's click.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            name.setText(arrmylist.get(position).get("name"));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only area names carry an empty id, so such a pick goes to the area view and
                    // closes the sheet.
                    if (arrmylist.get(position).get("id").equals("")) {
                        tvBdjxsrzDpxxQuyu.setText(arrmylist.get(position).get("name"));
                        dialog.dismiss();
                    } else {
                        // Category picks store both the shown name and its id, then close the
                        // sheet.
                        if (iDz_type == 3) {
                            tvBdjxsrzDpxxTypeId.setText(arrmylist.get(position).get("name"));
                            sType_id = arrmylist.get(position).get("id");
                            dialog.dismiss();
                        } else {
                            // During a walk each picked name is appended to the target, so picks
                            // P, C and D turn an empty slot into "PCD".
                            if (iDz_type == 1) {
                                tvBdjxsrzDpxxAddress.setText(tvBdjxsrzDpxxAddress.getText().toString() + arrmylist.get(position).get("name"));
                            } else if (iDz_type == 2) {
                                recycleAdapterDome.arrlist.set(quyu_position, recycleAdapterDome.arrlist.get(quyu_position) + arrmylist.get(position).get("name"));
                            }
                            // A pick from the first level reveals the city header and requests
                            // level 2 with this item as parent; the next response raises iType to
                            // 2.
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
                                // A pick from the second level reveals the district header and
                                // requests level 3 in the same way.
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
                                sCitylist = sCitylist + "-" + arrmylist.get(position).get("name");
                                tv_ssq_qu.setText(arrmylist.get(position).get("name"));
                                qu = arrmylist.get(position).get("name");
                                tv_ssq_qu.setTextColor(tv_ssq_qu.getResources().getColor(R.color.black));
                                tv_ssq_qu_xhx.setVisibility(View.GONE);
                                itemid = arrmylist.get(position).get("id");
                                // A district pick ends the walk; in area mode a new empty slot is
                                // appended so another area can be added.
                                dialog.dismiss();
                                if (iDz_type == 2) {
                                    recycleAdapterDome.arrlist.add("");
                                    recycleAdapterDome.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            });
            return convertView;
        }

    }
}
