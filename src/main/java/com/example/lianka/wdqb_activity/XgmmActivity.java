/*
 * Lets the user type a six-character numeric payment password twice and posts it to the server for
 * the stored user id. onCreate masks both fields, limits them to six characters, and attaches two
 * text watchers that keep the save button enabled only while the edited field holds six characters
 * and matches the other field. Pressing save calls sPaypwdInput, which replaces the loading
 * dialog, creates the Volley queue on first use and posts a JSON body. The response or error
 * callback dismisses the dialog and reports through a HintDialog. onDestroy stops the queue and
 * drops it.
 */
package com.example.lianka.wdqb_activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.dialog.LoadingDialog;
import com.example.lianka.utils.NullTranslator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class XgmmActivity extends AppCompatActivity {
    /**
     * Tag for the response log in the success callback and for the error log in error().
     */
    private static final String TAG = XgmmActivity.class.getSimpleName();
    @BindView(R.id.iv_xgmm_back)
    ImageView ivXgmmBack;
    @BindView(R.id.et_xgmm_password)
    EditText etXgmmPassword;
    @BindView(R.id.tv_xgmm_password)
    TextView tvXgmmPassword;
    @BindView(R.id.et_xgmm_checkpassword)
    EditText etXgmmCheckpassword;
    @BindView(R.id.tv_xgmm_checkpassword)
    TextView tvXgmmCheckpassword;
    @BindView(R.id.bt_xgmm_save)
    Button btXgmmSave;


    /**
     * Holds the most recently shown loading dialog so hideDialogin can dismiss it; each dialogin
     * call overwrites it, which is why callers dismiss before showing.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    /**
     * Read once in onCreate from the default preferences key "user_id"; it is an empty string when
     * nothing is stored, and it is sent unchanged.
     */
    private String sUser_Id;
    /**
     * Created on the first save and reused by later saves; onDestroy stops it and sets it back to
     * null.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏浅色模式并让布局延伸到状态栏（注意此句代码需放在setContentView之前）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            //修改状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_xgmm);
        // Binding must follow setContentView because the view lookups search the inflated layout;
        // the watchers below use these fields.
        ButterKnife.bind(this);

        // 缓存设置
        pref = PreferenceManager.getDefaultSharedPreferences(this);


        sUser_Id = pref.getString("user_id", "");


        /**
         * 获取输入的支付密码
         */
        etXgmmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the field at six characters, so the watcher's length check of 6
        // means the field is full.
        etXgmmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Masks the typed characters, and the same is done for the confirm field below.
        etXgmmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());


        /**
         * 再次获取输入的支付密码
         */
        etXgmmCheckpassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        etXgmmCheckpassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etXgmmCheckpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());


        // 设置保存按钮不可点击
        btXgmmSave.setEnabled(false);

        //添加输入监听
        etXgmmPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") that follows a successful save,
                // so clearing the fields also disables the button again.
                int length = s.length();
                // Any length other than six turns the label red and disables save, whatever the
                // confirm field holds.
                if (length != 6) {
                    tvXgmmPassword.setTextColor(tvXgmmPassword.getResources().getColor(R.color.e50011));

                    // 设置保存按钮不可点击
                    btXgmmSave.setEnabled(false);

                } else {
                    tvXgmmPassword.setTextColor(tvXgmmPassword.getResources().getColor(R.color.black));
                    // With six characters, save is enabled only on an exact text match. For
                    // example, "123456" against a confirm field of "123450" leaves it disabled.
                    btXgmmSave.setEnabled(String.valueOf(s).equals(etXgmmCheckpassword.getText().toString()));
                }


            }

        });

        //添加输入监听
        etXgmmCheckpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Mirrors the first watcher from the confirm side; both are needed because either
                // field may be the last one edited, and only the last edit decides the button
                // state.
                if (length == 6) {
                    // 如果同一个密码，可以点击保存
                    if (etXgmmPassword.getText().toString().equals(String.valueOf(s))) {
                        tvXgmmCheckpassword.setTextColor(tvXgmmCheckpassword.getResources().getColor(R.color.black));
                        // 设置保存按钮可以点击
                        btXgmmSave.setEnabled(true);
                    } else {
                        tvXgmmCheckpassword.setTextColor(tvXgmmCheckpassword.getResources().getColor(R.color.e50011));
                        // 设置保存按钮不可点击
                        btXgmmSave.setEnabled(false);
                    }
                } else {
                    tvXgmmCheckpassword.setTextColor(tvXgmmCheckpassword.getResources().getColor(R.color.e50011));
                    // 设置保存按钮不可点击
                    btXgmmSave.setEnabled(false);
                }
            }
        });

    }


    /**
     * Both ids reach this handler through the click listeners set up when the views are bound.
     */
    @OnClick({R.id.iv_xgmm_back, R.id.bt_xgmm_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xgmm_back:
                //销毁当前活动
                finish();
                break;
            case R.id.bt_xgmm_save:
                // Only the first field is sent; the watchers enable the button only when both
                // fields hold the same text.
                sPaypwdInput(etXgmmPassword.getText().toString());
                break;
        }
    }

    /**
     * 提交用户支付密码
     */
    private void sPaypwdInput(String paypwd) {
        //隐藏LoadingDailog
        hideDialogin();

        //显示LoadingDailog
        dialogin("");

        // The request goes to the base address joined with the payment-password path; the earlier
        // dialog was dismissed before a new one was shown, so repeated presses don't stack
        // dialogs.
        String cmd = Api.sUrl + Api.sPaypwdInput;
        // Lazy creation lets repeated saves share one queue.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", sUser_Id);
        map.put("paypwd", paypwd);

        //map转为jsonObject
        JSONObject jsonObject = new JSONObject(map);

        // Posts {"user_id": ..., "paypwd": ...} as the JSON body; Volley delivers both callbacks
        // on the main thread, so they can update views directly.
        JsonObjectRequest req = new JsonObjectRequest(
                Request.Method.POST, cmd, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //隐藏LoadingDailog
                        hideDialogin();

                        String strRet = response.toString();
                        System.out.println(strRet);

                        try {
                            // Requires a string "msg" and an int "code"; if either is missing, the
                            // JSONException is only printed, so no hint appears and the fields
                            // keep their text.
                            JSONObject jsonObj = new JSONObject(strRet);
                            String sMsg = jsonObj.getString("msg");
                            int iRet = jsonObj.getInt("code");

                            // A positive code counts as success: the message is shown with hint
                            // type 3 and both fields are cleared. Zero or a negative code shows
                            // the message with type 2 and keeps the input.
                            if (iRet > 0) {

                                Hint(sMsg, 3);

                                // 清除页面EditText数据
                                etXgmmCheckpassword.setText("");
                                etXgmmPassword.setText("");


                            } else {
                                Hint(sMsg, 2);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logged after processing, including when parsing failed.
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        //隐藏LoadingDailog
                        hideDialogin();


                        // error() turns the Volley error subclass into a message for the user.
                        error(error);
                    }
                });
        // The request runs asynchronously; the method returns while the loading dialog is still
        // showing.
        mQueue.add(req);

    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Stopping the queue ends its dispatcher threads so they do not outlive the activity.
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }


    /**
     * 显示LoadingDailog
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(XgmmActivity.this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏LoadingDailog
     */
    private void hideDialogin() {
        // Dismisses only after a dialog has been created; before the first dialogin call the field
        // is null.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 弹出框
     */
    protected void Hint(String sMsg, int iType) {

        try {


            // Any exception from building or showing the dialog is caught and printed, so a failed
            // hint does not end the activity.
            HintDialog dialog = new HintDialog(XgmmActivity.this, R.style.dialog, sMsg, iType, true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Only these four subclasses produce a hint; a Volley error of any other subclass is
            // only logged.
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
