/*
 * Runs the withdrawal screen: it shows the available balance handed in by the caller and checks
 * that an account and an amount were typed. It then opens a six-digit payment-password dialog.
 * When the sixth digit is entered, the password is POSTed as JSON along with the account, the
 * amount and the stored user id. The server's code then chooses between a success hint that closes
 * the screen and a failure hint. A loading dialog covers the request, and onDestroy releases the
 * request queue and the dialogs held in fields.
 */
package com.example.lianka.wdqb_activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class TxActivity extends AppCompatActivity {
    private static final String TAG = TxActivity.class.getSimpleName();
    @BindView(R.id.iv_tx_back)
    ImageView ivTxBack;
    @BindView(R.id.et_tx_phone)
    EditText etTxPhone;
    @BindView(R.id.et_tx_money)
    EditText etTxMoney;
    @BindView(R.id.tv_tx_qb)
    TextView tvTxQb;
    @BindView(R.id.tv_tx_ye)
    TextView tvTxYe;
    @BindView(R.id.tv_tx_tx)
    TextView tvTxTx;
    /**
     * Read once in onCreate from the default shared preferences, as an empty string when no user
     * is stored, and sent unchanged in the withdrawal request.
     */
    private String sUser_Id;
    private SharedPreferences pref;
    LoadingDialog loadingDialog;
    /**
     * sZhanghao and sAmount are captured from the two inputs on each withdraw tap and read later
     * by dialog() and sTixian, so the request carries the text present at that tap.
     */
    private String sZhanghao="";
    private String sAmount="";
    /**
     * Balance text from the "amount" extra; it is shown in the balance line and copied into the
     * amount field by the withdraw-all view.
     */
    private String sYe="";
    /**
     * Hidden input of the password dialog; it is looked up again each time dialog() builds a new
     * dialog.
     */
    private EditText et_zhifu_shuru;
    private Dialog dialog;
    /**
     * Created lazily on the first withdrawal and reused for later ones, then stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    private HintDialog hintDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // From API 23 the status bar is laid out light over a white color; older versions keep the
      // default bar.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        Intent intent = getIntent();
        // WdqbActivity passes its keyong string here, which is still empty if its wallet request
        // has not answered yet.
        sYe = intent.getStringExtra("amount");
        tvTxYe.setText("账户可用余额："+"¥"+sYe);
    }
    @Override
    protected void onDestroy() {
        // Stops the queue and dismisses any dialog still referenced, so none stays attached to a
        // finishing window.
        if (requestQueue != null) { requestQueue.stop(); }
        if (dialog != null) { dialog.dismiss(); }
        if (hintDialog != null) { hintDialog.dismiss(); }
        super.onDestroy();
    }
    @OnClick({R.id.iv_tx_back, R.id.tv_tx_qb, R.id.tv_tx_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tx_back:
                finish();
                break;
            case R.id.tv_tx_qb:
                // Withdraw-all copies the balance string exactly as received, with no formatting
                // or parsing.
                etTxMoney.setText(sYe);
                break;
            case R.id.tv_tx_tx:
                // Only empty input is rejected here; any other text, such as spaces, goes on to
                // the password dialog and then to the server.
                sZhanghao=etTxPhone.getText().toString();
                sAmount=etTxMoney.getText().toString();
                if (sZhanghao.equals("")){
                    Hint("请输入支付宝账户/手机号!",1);
                }else if (sAmount.equals("")){
                    Hint("请输入提现金额!",1);
                }else {
                    dialog();
                }
                break;
        }
    }
    /**
     * Builds a new password dialog on every call and stores it in the dialog field, so onDestroy
     * dismisses the latest one. The six slot TextViews mirror the hidden input one character each.
     */
    public void dialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.zhifu_item, null);
        TextView tv_zhifu_hint = inflate.findViewById(R.id.tv_zhifu_hint);
        ImageView iv_zhifu_close = inflate.findViewById(R.id.iv_zhifu_close);
        ImageView iv_zhifu_pic = inflate.findViewById(R.id.iv_zhifu_pic);
        TextView tv_zhifu_deposit = inflate.findViewById(R.id.tv_zhifu_deposit);
        et_zhifu_shuru = inflate.findViewById(R.id.et_zhifu_shuru);
        TextView tv_zhifu_paypwd = inflate.findViewById(R.id.tv_zhifu_paypwd);
        TextView tv_zhifu_paypwd1 = inflate.findViewById(R.id.tv_zhifu_paypwd1);
        TextView tv_zhifu_paypwd2 = inflate.findViewById(R.id.tv_zhifu_paypwd2);
        TextView tv_zhifu_paypwd3 = inflate.findViewById(R.id.tv_zhifu_paypwd3);
        TextView tv_zhifu_paypwd4 = inflate.findViewById(R.id.tv_zhifu_paypwd4);
        TextView tv_zhifu_paypwd5 = inflate.findViewById(R.id.tv_zhifu_paypwd5);

        tv_zhifu_hint.setText("金额（元）");
        ImageView iv_zhifu_type = inflate.findViewById(R.id.iv_zhifu_type);
        TextView tv_zhifu_type = inflate.findViewById(R.id.tv_zhifu_type);
        tv_zhifu_type.setText("余额");
        iv_zhifu_pic.setVisibility(View.GONE);
        // Shows sAmount exactly as typed, which is the same string later sent in the request.
        tv_zhifu_deposit.setText(sAmount);
        iv_zhifu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        et_zhifu_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // All six slots are cleared first, so deleting a digit empties its slot; the
                // switch then refills slots 0 to length-1.
                tv_zhifu_paypwd.setText("");
                tv_zhifu_paypwd1.setText("");
                tv_zhifu_paypwd2.setText("");
                tv_zhifu_paypwd3.setText("");
                tv_zhifu_paypwd4.setText("");
                tv_zhifu_paypwd5.setText("");
                // 各位逐级贯穿填充，满六位时提交提现
                switch (length) {
                    case 6:
                        tv_zhifu_paypwd5.setText(editable.subSequence(5, 6));
                        tv_zhifu_paypwd5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // At six digits the loading dialog opens and the request is sent before
                        // the fall-through fills the remaining slots. sTixian then dismisses this
                        // loading dialog and shows its own.
                        dialogin("");
                        sTixian(String.valueOf(editable));
                    case 5:
                        tv_zhifu_paypwd4.setText(editable.subSequence(4, 5));
                        tv_zhifu_paypwd4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 4:
                        tv_zhifu_paypwd3.setText(editable.subSequence(3, 4));
                        tv_zhifu_paypwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 3:
                        tv_zhifu_paypwd2.setText(editable.subSequence(2, 3));
                        tv_zhifu_paypwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 2:
                        tv_zhifu_paypwd1.setText(editable.subSequence(1, 2));
                        tv_zhifu_paypwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    case 1:
                        tv_zhifu_paypwd.setText(editable.subSequence(0, 1));
                        tv_zhifu_paypwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog的垂直偏移
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }
    //提现
    private void sTixian(String paypwd) {
        // Dismisses the loading dialog already shown, such as the one opened by the password
        // watcher, before showing a fresh one, so loadingDialog tracks only the newest.
        hideDialogin();
        dialogin("") ;
        String sUrl= Api.sUrl+Api.sTixian;
        if (requestQueue == null) { requestQueue = Volley.newRequestQueue(this); }
        Map<String,String> map = new HashMap<>();
        map.put("user_id", sUser_Id);
        map.put("zhanghao",sZhanghao);
        map.put("amount",sAmount);
        map.put("paypwd", paypwd);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonData = response.toString();
                System.out.println(jsonData);
                try {
                    // The response is parsed again from its string form; a missing msg or code
                    // throws JSONException, which is only printed, so no hint appears.
                    JSONObject jsonObject1= new JSONObject(jsonData);
                    String msg=jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    // A code above zero counts as success: a type-3 hint is shown and the activity
                    // finishes. Zero or a negative code shows the server's msg with type 2.
                    if (code > 0) {
                        Hint(msg,3);
                        finish();
                    } else{
                        Hint(msg,2);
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
                // Dismisses the loading dialog first, then lets error() turn the Volley error
                // class into a hint.
                error(error);
            }
        });
        requestQueue.add(objectRequest);
    }
    //网络问题
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            if (error instanceof TimeoutError) {
                // 网络请求超时
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                // 服务器异常
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if(error instanceof ParseError){
                Hint("数据格式错误",2);
            }
        }
    }
    /**
     * Replaces the loadingDialog reference on every call, so hideDialogin can dismiss only the
     * latest dialog.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }
    private void hideDialogin() {
        // The guard lets sTixian call this before any loading dialog has been created.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Shows a HintDialog with type 1 for input checks, 2 for failures and 3 for success, and keeps
     * the latest one for onDestroy. Any exception while creating or showing it is printed and
     * swallowed.
     */
    protected void Hint(String msg,int type) {
        try {
            hintDialog = new HintDialog(this, R.style.dialog, msg,type,true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
