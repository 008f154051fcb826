/*
 * Collects a new delivery address and posts it. Name, phone and detail come from text fields. The
 * region is built by a chain of sCityList requests: each tap in the sheet stores one level in
 * sheng, shi or qu and asks for the next. pickDone writes the joined region into tvXjshdzAddress,
 * which the save check reads, and sAddressadd sends the three parts separately with the default
 * flag. Every request shows the loading dialog and goes through one static Volley queue, and
 * failures end in a HintDialog.
 */
package com.example.lianka.shezhi_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.example.lianka.Api;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建收货地址
 * Opened by ShouhuodizhiActivity, which reloads its list on return. The region is picked level by
 * level (province, city, district) in a bottom sheet filled from sCityList.
 */
public class XjshdzActivity extends AppCompatActivity {

    private static final String TAG = XjshdzActivity.class.getSimpleName();

    /**
     * Shared by every instance of this screen and created lazily by queue().
     */
    private static RequestQueue sQueue;

    private EditText etXjshdzName;
    private EditText etXjshdzPhone;
    private TextView tvXjshdzAddress;
    private EditText etXjshdzDetail;
    private Switch swXjshdzDefault;

    /**
     * Only the most recent loading dialog is kept; hideDialogin dismisses it before dialogin
     * replaces it.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    private String sUser_Id;

    // 省市区选择
    private Dialog dialog;
    private ListView lv_dialog;
    /**
     * Header labels of the current sheet that show each level picked so far; show() replaces them
     * with new views.
     */
    private TextView tv_ssq_sheng, tv_ssq_shi, tv_ssq_qu;
    /**
     * The level the sheet lists: 1 province, 2 city, 3 district.
     */
    private int iLevel = 0;
    /**
     * Region names picked so far. sAddressadd sends them as they stand, while pickDone joins them
     * with no separator, so A, B and C show as ABC.
     */
    private String sheng = "", shi = "", qu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_xjshdz);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");

        etXjshdzName = (EditText) findViewById(R.id.et_xjshdz_name);
        etXjshdzPhone = (EditText) findViewById(R.id.et_xjshdz_phone);
        tvXjshdzAddress = (TextView) findViewById(R.id.tv_xjshdz_address);
        etXjshdzDetail = (EditText) findViewById(R.id.et_xjshdz_detail);
        swXjshdzDefault = (Switch) findViewById(R.id.sw_xjshdz_default);

        findViewById(R.id.iv_xjshdz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvXjshdzAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pick starts from the provinces and replaces the earlier region.
                sheng = "";
                shi = "";
                qu = "";
                tvXjshdzAddress.setText("");
                // show() builds a fresh sheet each time, so labels from an earlier pick are not
                // carried over; sCityList shows it only once the provinces arrive.
                show();
                // "0" asks for the top level, and "1" makes the adapter treat the taps as
                // provinces.
                sCityList("0", "1");
            }
        });
        findViewById(R.id.tv_xjshdz_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sName = etXjshdzName.getText().toString();
                String sPhone = etXjshdzPhone.getText().toString();
                String sDetail = etXjshdzDetail.getText().toString();
                // The checks run in field order and stop at the first empty field. Whitespace-only
                // input passes, since only exact empty strings are rejected.
                if (sName.equals("")) {
                    Hint("请输入收货人！", 1);
                } else if (sPhone.equals("")) {
                    Hint("请输入手机号！", 1);
                } else if (tvXjshdzAddress.getText().toString().equals("")) {
                    Hint("请选择所在地区！", 1);
                } else if (sDetail.equals("")) {
                    Hint("请输入详细地址！", 1);
                } else {
                    // The switch becomes "1" when checked and "0" otherwise.
                    sAddressadd(sName, sPhone, sDetail, swXjshdzDefault.isChecked() ? "1" : "0");
                }
            }
        });
    }

    //添加收货地址
    private void sAddressadd(String sName, String sPhone, String sDetail, String sIs_default) {
        // Dismissing any open loading dialog first keeps just one on screen, since dialogin
        // overwrites the field.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sAddressadd;
        RequestQueue queue = queue();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        params.put("username", sName);
        params.put("phone", sPhone);
        params.put("sheng", sheng);
        params.put("shi", shi);
        params.put("qu", qu);
        params.put("detail", sDetail);
        params.put("is_default", sIs_default);
        // Every value, the flag included, goes into the JSON body as a string.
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
                    // A positive code counts as success. Any code of zero or less shows the
                    // server's msg and leaves the entered data in place for another try.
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
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }

    /**
     * Builds the region sheet; sCityList shows it once a level has arrived.
     */
    private void show() {
        // A new Dialog on each call, so the dialog field always refers to the sheet of the current
        // pick, which pickDone and the adapter use.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.list_item, null);
        lv_dialog = (ListView) inflate.findViewById(R.id.lv_dialog);
        tv_ssq_sheng = (TextView) inflate.findViewById(R.id.tv_ssq_sheng);
        tv_ssq_shi = (TextView) inflate.findViewById(R.id.tv_ssq_shi);
        tv_ssq_qu = (TextView) inflate.findViewById(R.id.tv_ssq_qu);
        // Closing before the last level leaves the region unpicked.
        inflate.findViewById(R.id.iv_shdz_gb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // Outside taps are ignored, so the sheet closes only through the close button or pickDone.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Loads the regions under {@code city} ("0" for the provinces) at {@code level}. A level with
     * no regions ends the pick at the level above it.
     */
    private void sCityList(String city, final String level) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sCityList;
        RequestQueue queue = queue();
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("level", level);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String s = response.toString();
                System.out.println(s);
                try {
                    JSONObject json = new JSONObject(s);
                    String msg = json.getString("msg");
                    // A code of zero or less shows msg. A missing data array or field throws and
                    // is only printed.
                    if (json.getInt("code") > 0) {
                        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", obj.getString("id"));
                            map.put("name", obj.getString("name"));
                            mylist.add(map);
                        }
                        // Only a non-empty list moves the sheet to the new level, so iLevel always
                        // matches the list on screen.
                        if (mylist.size() > 0) {
                            iLevel = Integer.parseInt(level);
                            lv_dialog.setAdapter(new MyAdapter(XjshdzActivity.this, mylist));
                            // The same sheet serves every level; each new level only swaps its
                            // adapter.
                            dialog.show();
                        } else if (!sheng.equals("")) {
                            pickDone();
                        }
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

    /**
     * Closes the sheet and writes the region text that the save check requires.
     */
    private void pickDone() {
        dialog.dismiss();
        tvXjshdzAddress.setText(sheng + shi + qu);
    }

    /**
     * Built from the application context, so the static queue keeps no reference to an activity
     * instance.
     */
    private RequestQueue queue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sQueue;
    }

    /**
     * The regions of one level; a tap records the region and loads the next level.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<HashMap<String, String>> arrmylist;

        MyAdapter(Context context, ArrayList<HashMap<String, String>> arrmylist) {
            inflater = LayoutInflater.from(context);
            this.arrmylist = arrmylist;
        }

        @Override
        public int getCount() {
            return arrmylist.size();
        }

        @Override
        public Object getItem(int position) {
            return arrmylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused through convertView, but the click listener is set again on each
            // bind, so it always reads this row's position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_item, parent, false);
            }
            TextView tv_lv_dialog_name = (TextView) convertView.findViewById(R.id.tv_lv_dialog_name);
            tv_lv_dialog_name.setText(arrmylist.get(position).get("name"));
            tv_lv_dialog_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = arrmylist.get(position).get("name");
                    String id = arrmylist.get(position).get("id");
                    // iLevel is read at tap time and reflects the list loaded last. Levels 1 and 2
                    // request the next level with the region's id; any other level is taken as the
                    // district and finishes the pick.
                    if (iLevel == 1) {
                        sheng = name;
                        tv_ssq_sheng.setText(name);
                        sCityList(id, "2");
                    } else if (iLevel == 2) {
                        shi = name;
                        tv_ssq_shi.setText(name);
                        sCityList(id, "3");
                    } else {
                        qu = name;
                        tv_ssq_qu.setText(name);
                        pickDone();
                    }
                }
            });
            return convertView;
        }
    }

    private void dialogin(String message) {
        // Overwrites the field with a new dialog, which is why callers call hideDialogin first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // isNullEmpty is true only for null here, as a dialog is not a CharSequence.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String desc, int type) {
        // Any exception from building or showing the hint is printed and swallowed, so callers
        // that call finish right after a hint still go on.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, desc, type, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps four Volley error kinds to hints. Any other VolleyError is only logged, with no hint.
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
