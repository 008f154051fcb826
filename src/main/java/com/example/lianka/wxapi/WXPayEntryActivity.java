package com.example.lianka.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.WXPayUtils;
import com.example.lianka.ruzhu_activity.Jmf_ZfcgActivity;
import com.example.lianka.wddd_activity.ZfcgActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果
 * WeChat opens this screen with the answer to a payment. A paid order leads to the success page
 * of the screen that started the payment; a failed or cancelled one closes with a toast.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * The screen that started the payment: "zffs" (ZffsActivity, orders) or "jmf"
     * (Jmf_DgdkActivity, joining fee or deposit).
     */
    public static String sActivity = "";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayUtils.sAppId);
        // An intent that does not come from WeChat carries no answer: nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if ("zffs".equals(sActivity)) {
                    Intent intent = new Intent(this, ZfcgActivity.class);
                    intent.putExtra("prepay_id", WXPayUtils.sPrepayId);
                    startActivity(intent);
                } else if ("jmf".equals(sActivity)) {
                    startActivity(new Intent(this, Jmf_ZfcgActivity.class));
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
