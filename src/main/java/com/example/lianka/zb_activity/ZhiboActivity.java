/*
 * Plays one replay video and shows its title, play count and text. onCreate wires the views and
 * the player, then query fetches the replay's detail by the intent's "id" through a Volley queue.
 * The answer fills the text views and hands the video address to the VideoView, which starts
 * itself once prepared. A loading dialog covers the request and both the success and error
 * callbacks dismiss it first; a failure code, a malformed answer or one of the four handled Volley
 * error kinds shows a HintDialog. Requests carry TAG so that onDestroy can cancel any still in
 * flight before it stops the queue.
 */
package com.example.lianka.zb_activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频回放: plays one replay (extra "id") and shows its title, play count and introduction.
 */
public class ZhiboActivity extends AppCompatActivity {
    /**
     * Used both as the log tag and as the request tag that onDestroy passes to cancelAll, so the
     * two must stay the same value.
     */
    private static final String TAG = ZhiboActivity.class.getSimpleName();

    private VideoView vvZhiboXq;
    private TextView tvZhiboXqTitle;
    private TextView tvZhiboXqCont;
    private TextView tvZhiboXqContent;
    /**
     * Null until onCreate creates it just before the first query; onDestroy relies on onCreate
     * having run.
     */
    RequestQueue queue = null;
    /**
     * Holds only the most recent loading dialog, and stays null until the first query;
     * hideDialogin dismisses whichever one this field points at.
     */
    LoadingDialog loadingDialog;
    /**
     * Read from the "id" extra and appended unencoded to the detail URL; with id "5" the URL ends
     * in "/id/5".
     */
    private String sId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag exists from API 23 (M), so below that neither the flag nor the
        // white status bar colour is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_zhibo);
        // Must be read before query runs at the end of onCreate, because the URL is built from it.
        sId = getIntent().getStringExtra("id");
        vvZhiboXq = findViewById(R.id.vv_zhibo_xq);
        tvZhiboXqTitle = findViewById(R.id.tv_zhibo_xq_title);
        tvZhiboXqCont = findViewById(R.id.tv_zhibo_xq_cont);
        tvZhiboXqContent = findViewById(R.id.tv_zhibo_xq_content);
        findViewById(R.id.iv_zhibo_xq_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Anchoring the controller to the video view places its play, pause and seek bar over the
        // video.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vvZhiboXq);
        vvZhiboXq.setMediaController(mediaController);
        // Playback starts only here: setVideoURI in the answer begins preparing asynchronously,
        // and this callback fires once the player is ready.
        vvZhiboXq.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vvZhiboXq.start();
            }
        });
        // A hint instead of the system's "can't play this video" dialog.
        vvZhiboXq.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Hint("视频无法播放", 2);
                // Returning true tells VideoView the error is handled, so it skips its own error
                // handling after the hint appears.
                return true;
            }
        });
        // Created before query, which adds its request to this queue straight away.
        queue = Volley.newRequestQueue(this);
        query();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video whenever the screen leaves the foreground.
        vvZhiboXq.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the media player before the views go away.
        vvZhiboXq.stopPlayback();
        // Drops any detail request still pending, so its callbacks cannot reach this destroyed
        // screen; the queue's threads are stopped afterwards.
        queue.cancelAll(TAG);
        queue.stop();
        // Dismisses a loading dialog that is still up while the window is still attached.
        hideDialogin();
        super.onDestroy();
    }

    /**
     * GET Broadcast/Api/detail/appId/{app}/id/{id}; data is the replay {title, video_address,
     * play_cont, content}.
     */
    private void query() {
        // Dismisses any dialog already up before dialogin overwrites the field, since afterwards
        // only the new dialog can be reached.
        hideDialogin();
        dialogin("");
        // Built by plain concatenation: Api's base URL, the detail path and the app id, then
        // "/id/" and the replay id.
        String url = Api.sUrl + Api.sBroadcastDetail + Api.sApp_Id + "/id/" + sId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                System.out.println(jsonObject.toString());
                try {
                    // msg is read before code is checked, so an answer without "msg" throws and
                    // shows "数据格式错误" even when code is positive.
                    String msg = jsonObject.getString("msg");
                    // A positive code means success; zero or a negative code shows the server's
                    // msg instead.
                    if (jsonObject.getInt("code") > 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        tvZhiboXqTitle.setText(data.getString("title"));
                        // The count is shown as the server sends it with a suffix: play_cont "420"
                        // becomes "420次播放".
                        tvZhiboXqCont.setText(data.getString("play_cont") + "次播放");
                        tvZhiboXqContent.setText(data.getString("content"));
                        // Setting the URI starts preparation; the prepared listener registered in
                        // onCreate then starts playback.
                        vvZhiboXq.setVideoURI(Uri.parse(data.getString("video_address")));
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Hint("数据格式错误", 2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        // Tags the request so that cancelAll(TAG) in onDestroy can find it.
        request.setTag(TAG);
        queue.add(request);
    }

    private void dialogin(String msg) {
        // A new dialog is created on every call; the message passes through unchanged.
        loadingDialog = new LoadingDialog(ZhiboActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds and shows a new HintDialog each time, passing enswitch through; every caller in this
     * class passes 2.
     */
    protected void Hint(String content, int enswitch) {
        HintDialog hintDialog = new HintDialog(ZhiboActivity.this, R.style.dialog, content, enswitch, true);
        hintDialog.show();
    }

    private void error(VolleyError error) {//请求错误提示
        // Every error is logged, including kinds that get no hint below.
        Log.e(TAG, error.getMessage(), error);
        // Only these four Volley error kinds show a hint; any other VolleyError, such as
        // AuthFailureError, is only logged. NoConnectionError extends NetworkError and so gets
        // "请检查网络".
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
