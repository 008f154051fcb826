/*
 * Searches replays by keyword and shows the matches as a two-column grid of ZbVideoAdapter tiles.
 * The 搜索 button and the keyboard's search action both call search. search trims the input and
 * either shows a hint for an empty keyword or passes it to query. query URL-encodes the keyword
 * into a GET, maps each data entry to id/title/video_img/play_cont, and swaps in a new adapter,
 * setting the empty label by whether anything came back. Non-positive codes show the server's msg,
 * request failures show a hint from error, and onDestroy cancels and stops the queue and closes
 * the dialog.
 */
package com.example.lianka.zb_activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索视频: finds replays by a keyword; a tap on a result opens ZhiboActivity.
 */
public class SousuoActivity extends AppCompatActivity {
    private static final String TAG = SousuoActivity.class.getSimpleName();

    /**
     * Read on every search; its text is left in place afterward.
     */
    private EditText etSousuo;
    /**
     * Visible only after a successful search that returned no results.
     */
    private TextView tvSousuoEmpty;
    private RecyclerView rvSousuo;
    RequestQueue queue = null;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_sousuo);
        etSousuo = findViewById(R.id.et_sousuo);
        tvSousuoEmpty = findViewById(R.id.tv_sousuo_empty);
        rvSousuo = findViewById(R.id.rv_sousuo);
        rvSousuo.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        // Created before the listeners are attached, because either listener can reach query,
        // which adds to this queue.
        queue = Volley.newRequestQueue(this);
        findViewById(R.id.iv_sousuo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The keyboard's search key does the same as the 搜索 button.
        etSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action. Any other action returns false,
                    // so the editor's default handling still applies.
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Trimmed, so "  abc  " searches for "abc", and input made only of spaces counts as empty.
        String sKeyword = etSousuo.getText().toString().trim();
        if (sKeyword.equals("")) {
            // Blank input shows a type 1 hint; no request is sent, and the current results stay on
            // screen.
            Hint("请输入搜索内容！", 1);
        } else {
            query(sKeyword);
        }
    }

    /**
     * GET Broadcast/Api/search/appId/{app}/keyword/{keyword}; data is the list of matching
     * replays {id, title, video_img, play_cont}.
     */
    private void query(String sKeyword) {
        // A new search can start while another is pending, so the previous loading dialog is
        // closed first.
        hideDialogin();
        dialogin("");
        // Uri.encode percent-encodes the keyword so spaces, slashes and Chinese text stay inside
        // one path segment. For example, "a b" is sent as "a%20b".
        String url = Api.sUrl + Api.sBroadcastSearch + Api.sApp_Id + "/keyword/" + Uri.encode(sKeyword);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                System.out.println(jsonObject.toString());
                try {
                    // Read before code, so a response without msg throws into the catch and leaves
                    // the previous results shown.
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getInt("code") > 0) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        ArrayList<HashMap<String, String>> arrlist = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", jo.getString("id"));
                            map.put("title", jo.getString("title"));
                            map.put("video_img", jo.getString("video_img"));
                            map.put("play_cont", jo.getString("play_cont"));
                            arrlist.add(map);
                        }
                        // For example, data [] shows the label, and the empty adapter clears the
                        // grid.
                        tvSousuoEmpty.setVisibility(arrlist.isEmpty() ? View.VISIBLE : View.GONE);
                        // Replaces the results of the previous search with a new adapter.
                        rvSousuo.setAdapter(new ZbVideoAdapter(SousuoActivity.this, arrlist));
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Accepts every request, which also covers any earlier search whose reply has not
            // arrived yet.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
        // Closes a loading dialog left open by a search still pending at destruction.
        hideDialogin();
        super.onDestroy();
    }

    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(SousuoActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String content, int enswitch) {
        HintDialog hintDialog = new HintDialog(SousuoActivity.this, R.style.dialog, content, enswitch, true);
        hintDialog.show();
    }

    private void error(VolleyError error) {//请求错误提示
        // Always logs; only the four listed failure types also show a type 2 hint.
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
