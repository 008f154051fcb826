/*
 * Shows a search screen with tappable past keywords and hands the entered keyword to a result
 * screen. On creation it reads the user id from default shared preferences and the "activity" and
 * "id" extras. It then POSTs the user id to Api.sUrl + Api.sSslog and fills a TagFlowLayout with
 * the "keyword" of each returned item. Tapping a tag copies its text into the input. The search
 * button opens BdscSplbActivity when the "activity" extra is "bdsc", and otherwise SplbActivity,
 * then closes this screen. The delete icon asks for confirmation and then empties the displayed
 * tags.
 */
package com.example.lianka.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.example.lianka.Api;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.bendi_activity.BdscSplbActivity;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.dialog.PromptDialog;
import com.example.lianka.utils.NullTranslator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryActivity extends AppCompatActivity {
    @BindView(R.id.iv_query_back)
    ImageView ivQueryBack;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.ll_splb_query)
    LinearLayout llSplbQuery;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_query_delete)
    ImageView tvQueryDelete;
    @BindView(R.id.flowlayout_history)
    TagFlowLayout flowlayoutHistory;

    /**
     * sActivity and sShangjia_id start as "" but onCreate overwrites them with getStringExtra,
     * which yields null when the extra is absent. The click handler therefore checks both for
     * null.
     */
    private static final String TAG = QueryActivity.class.getSimpleName();
    private SharedPreferences pref;
    private String sUser_Id,sActivity="",sShangjia_id="";
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the layout draws under the status bar with dark status icons, and
        // StatusBarUtil paints the bar white.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_query);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        sActivity = getIntent().getStringExtra("activity");
        sShangjia_id = getIntent().getStringExtra("id");
        // The history request runs on every creation of the screen, including recreation after a
        // configuration change.
        sSslog();
    }

    /**
     * One handler serves three ids. The generated binding routes each click here and the switch
     * tells them apart.
     */
    @OnClick({R.id.iv_query_back, R.id.tv_query, R.id.tv_query_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_query_back:
                finish();
                break;
            case R.id.tv_query:
                // Empty input does nothing: no screen starts and this one stays open.
                if (!etQuery.getText().toString().equals("")){
                    // A null extra and any value other than "bdsc" both lead to SplbActivity with
                    // "keyword" and, if present, "shangjia_id". The "bdsc" branch passes the text
                    // under "search" and does not forward the shop id.
                    if (sActivity==null){
                        Intent intent = new Intent(QueryActivity.this, SplbActivity.class);
                        if (sShangjia_id!=null){
                            intent.putExtra("shangjia_id",sShangjia_id);
                        }
                        intent.putExtra("keyword",etQuery.getText().toString());
                        startActivity(intent);
                    }else {
                        if (sActivity.equals("bdsc")){
                            Intent intent = new Intent(QueryActivity.this, BdscSplbActivity.class);
                            intent.putExtra("search",etQuery.getText().toString());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(QueryActivity.this, SplbActivity.class);
                            if (sShangjia_id!=null){
                                intent.putExtra("shangjia_id",sShangjia_id);
                            }
                            intent.putExtra("keyword",etQuery.getText().toString());
                            startActivity(intent);
                        }
                    }
                    // Finishing after the launch means Back from the result screen skips this
                    // search screen.
                    finish();
                }

                break;
            case R.id.tv_query_delete:
                showDialog();
                break;
        }
    }

    /**
     * Both callbacks act only when confirm is true. Cancel just dismisses, while confirm clears
     * the tags and then dismisses.
     */
    protected void showDialog() {
        PromptDialog promptDialog = new PromptDialog(QueryActivity.this, R.style.dialog, "确定删除全部历史记录", new PromptDialog.OnClickListener() {
            @Override
            public void onCancelClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                }
            }
            @Override
            public void onConfimClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    ArrayList<String> readHistory = new ArrayList<>();
                    // Rebuilding with an empty list replaces the adapter, so every tag disappears.
                    // Only the on-screen list is touched here.
                    initHistory(readHistory);
                    dialog.dismiss();
                }
            }
        });
        promptDialog.setPositiveName("是");
        promptDialog.setNegativeName("否");
        promptDialog.show();
    }

    /**
     * Each call installs a new adapter over the given list, replacing whatever was shown before.
     * The list is captured by both the adapter and the click listener, so it must not change
     * afterwards.
     */
    private void initHistory(final ArrayList<String> readHistory) {
        flowlayoutHistory.setAdapter(new TagAdapter<String>(readHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The inflated query_lsjl_item root is cast straight to TextView, so that layout's
                // root must be a TextView.
                TextView textView = (TextView) View.inflate(QueryActivity.this,R.layout.query_lsjl_item,null);
                textView.setText(readHistory.get(position));
                return textView;
            }
        });
        flowlayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap only fills the input; the user still has to press search. Returning true
                // marks the tap as handled.
                etQuery.setText(readHistory.get(position));
                return true;
            }
        });
    }

    /**
     * Starts the keyword-history request. Any earlier loading dialog is dismissed before a new one
     * is shown, so only one stays visible.
     */
    private void sSslog() {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sSslog;
        // Creates a fresh queue per call and stops it in both the success and error callbacks,
        // since it serves this single request.
        final RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", sUser_Id);
        // The request body is {"user_id": id}. When no id is stored the value is an empty string.
        JSONObject jsonObject = new JSONObject(params);
        mQueue.add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                mQueue.stop();
                String jsonString = response.toString();
                System.out.println(jsonString);
                JSONObject jsonObject;
                try
                {
                    jsonObject = new JSONObject(jsonString);
                    String sMsg = jsonObject.getString("msg");
                    int sCode = jsonObject.getInt("code");
                    ArrayList<Map<String, String>> mapList = new ArrayList<>();
                    ArrayList<String> readHistory = new ArrayList<>();
                    // Only a code above zero reads "data". Any other code leaves readHistory
                    // empty, which clears the tags. For example, data [{"id":"3","keyword":"tea"}]
                    // yields readHistory ["tea"] and one tag.
                    if (sCode > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data"); // 得到data的值,以及它的长度也就是数组的长度。
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject and getString throw JSONException on a missing item or
                            // key. That aborts the whole loop, and initHistory is skipped, so the
                            // previous tags stay.
                            JSONObject userObject = jsonArray.getJSONObject(i);
                            String sId = userObject.getString("id");
                            String sKeyword = userObject.getString("keyword");
                            Map<String, String> map = new HashMap<>();
                            map.put("id",sId);
                            map.put("keyword",sKeyword);
                            readHistory.add(sKeyword);
                            mapList.add(map); // 挨个把次条数据放进mapList 中。
                        }
                    }
                    initHistory(readHistory);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                mQueue.stop();
                error(error);
            }
        }));
    }

    /**
     * Always builds a new LoadingDialog and keeps only the latest reference, which is the one
     * hideDialogin dismisses.
     */
    private void dialogin(String sTitle){
        loadingDialog = new LoadingDialog(QueryActivity.this,R.style.dialog,sTitle, 3);
        loadingDialog.show();
    }
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog))
            loadingDialog.dismiss();
    }
    /**
     * Any exception raised while building or showing the hint is caught and printed, so a failed
     * hint cannot crash the calling callback.
     */
    protected void Hint(String sTitle, int iCode) {
        try {
            HintDialog hintDialog = new HintDialog(QueryActivity.this, R.style.dialog, sTitle, iCode, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Volley error types are checked in this order and the first match picks the hint text. An
     * error of any other VolleyError type is only logged and shows no hint.
     */
    private void error(VolleyError error) {
        String sMessage = error.getMessage();
        Log.e(TAG, sMessage, error);
        if (error != null) {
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
}
