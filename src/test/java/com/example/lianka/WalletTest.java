/*
 * Drives the wallet screens end to end under Robolectric. Each test calls wallet(), which logs in
 * as the backend user with id 1 and opens the wallet from the 我的 tab, and then walks one flow
 * through the real activities and dialogs. The helpers build on one another: withdrawal() goes on
 * from the wallet to 提现 with the account already filled, and payWith answers the pay-password
 * dialog that tapping the withdraw button raises. Assertions check what the screens show and also
 * what the backend then holds, read through user() and backend.find, so a flow that only looks
 * right on screen still fails.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lianka.fragment.GerenzhongxinFragment;
import com.example.lianka.wdqb_activity.MmyzActivity;
import com.example.lianka.wdqb_activity.TxActivity;
import com.example.lianka.wdqb_activity.WdqbActivity;
import com.example.lianka.wdqb_activity.WjzfmmActivity;
import com.example.lianka.wdqb_activity.XgmmActivity;
import com.example.lianka.wdqb_activity.ZdmxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet: balances, statement, withdrawal, and changing or resetting the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends Harness {

    /**
     * Mobile of the backend user with id 1, who logs in with 123456;
     * smsCheckWantsTheAccountsOwnMobile needs a number that differs from this one.
     */
    private static final String ME = "13800000001";

    /** Logs in as user 1 and opens 我的钱包 from 我的, once its balances are in. */
    private WdqbActivity wallet() {
        MainActivity main = login(ME, "123456");
        tap(main, R.id.tv_main_wode);
        GerenzhongxinFragment me = page(main, GerenzhongxinFragment.class);
        // performClick returns true only when the row has a click listener, so a row with no
        // listener fails here instead of at the next step.
        assertTrue(me.getView().findViewById(R.id.ll_grzx_wdqb).performClick());
        WdqbActivity wallet = open(nextStarted(main));
        // waitFor repeats the check until it holds; an empty available-balance field is the only
        // sign the tests use that the balances have not yet arrived.
        waitFor(() -> text(wallet, R.id.tv_wdqb_keyong).length() > 0);
        return wallet;
    }

    /**
     * Casting to TextView also covers EditText, which is a subclass, so the same helper reads
     * typed fields such as et_tx_money and et_sfyz_shuru.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String user(String field) {
        // Values come back as strings, so amounts are compared with both decimals, for example
        // 1280.50 less a withdrawal of 100 reads 1180.50; if the field is absent from the row, get
        // returns null and the call throws.
        return backend.find("users", "id", "1").get(field).getAsString();
    }

    /** The rows the statement shows: title, time and amount of each. */
    private static String rows(ZdmxActivity statement) {
        // getChildCount counts only the row views the RecyclerView has laid out, not every adapter
        // item, so rows outside the visible area would be missing from the result.
        RecyclerView list = statement.findViewById(R.id.rv_zdmx);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.iv_jymx_item_title)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.iv_jymx_item_time)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.iv_jymx_item_amount)).getText()).append('\n');
        }
        // Every row ends in a newline, and an empty string means no row is laid out yet, which
        // statementTabsShowSignedRows waits on.
        return rows.toString();
    }

    /** Types the pay password into the open dialog of the withdrawal screen and returns the hint. */
    private static String payWith(String paypwd) {
        // Takes whichever dialog was shown last, so it must follow straight after the tap that
        // raises the pay dialog; no confirm button is pressed, so the hint comes from setting the
        // text alone.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((TextView) pay.findViewById(R.id.et_zhifu_shuru)).setText(paypwd);
        return nextHint(pay);
    }

    /** Opens 提现 with the wallet's balance and fills the account. */
    private static TxActivity withdrawal(WdqbActivity wallet) {
        tap(wallet, R.id.ll_wdqb_tx);
        TxActivity tx = open(nextStarted(wallet));
        // The account is filled in before returning so that callers only type the amount; the
        // empty-field test clears it again to reach the first refusal.
        type(tx, R.id.et_tx_phone, "alipay@example.com");
        return tx;
    }

    @Test
    public void walletShowsBalances() {
        WdqbActivity wallet = wallet();
        assertEquals("1280.50", text(wallet, R.id.tv_wdqb_keyong));
        assertEquals("300.00", text(wallet, R.id.tv_wdqb_weijiesuan));
        // The expected total equals the two figures above it added together: 1280.50 + 300.00 =
        // 1580.50.
        assertEquals("1580.50", text(wallet, R.id.tv_wdqb_zong));
        assertEquals("0.00", text(wallet, R.id.tv_wdqb_baozhengjin));
        assertEquals("5000", text(wallet, R.id.tv_wdqb_jifen));
    }

    @Test
    public void statementTabsShowSignedRows() {
        WdqbActivity wallet = wallet();
        tap(wallet, R.id.ll_wdqb_jymx);
        ZdmxActivity statement = open(nextStarted(wallet));
        waitFor(() -> !rows(statement).isEmpty());
        // The default tab lists only negative amounts, newest first; tapping tv_zdmx_sr switches
        // to the positive ones.
        assertEquals("购物消费 2024-05-06 19:40:12 -89.90\n提现到支付宝 13800000001 2024-05-02 10:15:00 -200.00\n", rows(statement));
        tap(statement, R.id.tv_zdmx_sr);
        // A non-empty wait would already pass on the previous tab's rows, so this one waits for
        // the first expected title instead.
        waitFor(() -> rows(statement).startsWith("业务员佣金"));
        assertEquals("业务员佣金 2024-05-08 09:30:00 +64.50\n订单收入 2024-05-03 14:02:33 +1299.00\n", rows(statement));
    }

    @Test
    public void withdrawalLowersBalanceAndAddsExpense() {
        TxActivity tx = withdrawal(wallet());
        assertEquals("账户可用余额：¥1280.50", text(tx, R.id.tv_tx_ye));
        // tv_tx_qb copies the whole available balance into the amount field, and the next line
        // overwrites it with 100.
        tap(tx, R.id.tv_tx_qb);
        assertEquals("1280.50", text(tx, R.id.et_tx_money));
        type(tx, R.id.et_tx_money, "100");
        tap(tx, R.id.tv_tx_tx);
        assertEquals("提现成功", payWith("123456"));
        assertTrue(tx.isFinishing());
        // A successful payment finishes 提现 and takes the amount off the stored money: 1280.50 −
        // 100 = 1180.50.
        assertEquals("1180.50", user("money"));
        // The statement entry is looked up by a title that carries the account typed in
        // withdrawal(); the typed 100 is stored with two decimals as 100.00.
        com.google.gson.JsonObject row = backend.find("paylog", "title", "提现到 alipay@example.com");
        assertEquals("1", row.get("user_id").getAsString());
        assertEquals("1", row.get("type").getAsString());
        assertEquals("100.00", row.get("amount").getAsString());
    }

    @Test
    public void withdrawalRefusesEmptyFieldWrongPasswordAndOverdraft() {
        TxActivity tx = withdrawal(wallet());
        type(tx, R.id.et_tx_phone, "");
        // With the account empty, the refusal is read from the tap itself through tapForHint,
        // before any pay dialog opens.
        assertEquals("请输入支付宝账户/手机号!", tapForHint(tx, R.id.tv_tx_tx));
        type(tx, R.id.et_tx_phone, "alipay@example.com");
        type(tx, R.id.et_tx_money, "100");
        tap(tx, R.id.tv_tx_tx);
        assertEquals("支付密码错误", payWith("111111"));
        // After the wrong password, a dialog that holds the password field is still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.et_zhifu_shuru) != null && d.isShowing()));
        // 1280.51 is one cent over the 1280.50 balance, the smallest possible overdraft; even the
        // right password then gets 余额不足, and neither the screen nor the stored money changes.
        type(tx, R.id.et_tx_money, "1280.51");
        tap(tx, R.id.tv_tx_tx);
        assertEquals("余额不足", payWith("123456"));
        assertFalse(tx.isFinishing());
        assertEquals("1280.50", user("money"));
    }

    @Test
    public void changePayPasswordAfterCheckingTheCurrentOne() {
        WdqbActivity wallet = wallet();
        tap(wallet, R.id.ll_wdqb_xgzfmm);
        MmyzActivity check = open(nextStarted(wallet));
        Dialog before = ShadowDialog.getLatestDialog();
        // Six digits in et_sfyz_shuru start the check by themselves, with no button tapped.
        type(check, R.id.et_sfyz_shuru, "111111");
        assertEquals("支付密码错误", nextHint(before));
        // A wrong entry clears both the input and tv_sfyz_paypwd5, so the next six digits start
        // from empty.
        assertEquals("", text(check, R.id.et_sfyz_shuru));
        assertEquals("", text(check, R.id.tv_sfyz_paypwd5));
        before = ShadowDialog.getLatestDialog();
        type(check, R.id.et_sfyz_shuru, "123456");
        assertEquals("验证成功", nextHint(before));
        XgmmActivity set = open(nextStarted(check));

        type(set, R.id.et_xgmm_password, "654321");
        // 65432 is one digit short and 654320 is one digit off; both keep save disabled.
        type(set, R.id.et_xgmm_checkpassword, "65432");
        assertFalse(set.findViewById(R.id.bt_xgmm_save).isEnabled());
        type(set, R.id.et_xgmm_checkpassword, "654320");
        assertFalse(set.findViewById(R.id.bt_xgmm_save).isEnabled());
        type(set, R.id.et_xgmm_checkpassword, "654321");
        assertTrue(set.findViewById(R.id.bt_xgmm_save).isEnabled());
        // Save is re-checked on edits to either field, so changing the first entry away from the
        // confirmation disables it again.
        type(set, R.id.et_xgmm_password, "654320");
        assertFalse(set.findViewById(R.id.bt_xgmm_save).isEnabled());
        type(set, R.id.et_xgmm_password, "654321");
        assertEquals("设置成功", tapForHint(set, R.id.bt_xgmm_save));
        assertEquals("654321", user("paypwd"));
        // The check lets one change through: saving again asks for it anew.
        type(set, R.id.et_xgmm_password, "777777");
        type(set, R.id.et_xgmm_checkpassword, "777777");
        // A passed check covers a single save, as the comment above says, so this second save is
        // refused.
        assertEquals("请先验证身份", tapForHint(set, R.id.bt_xgmm_save));

        // The same wallet screen opens 提现 again; the old 123456 is now refused and 654321 pays, so
        // the payment check uses the changed password.
        TxActivity tx = withdrawal(wallet);
        type(tx, R.id.et_tx_money, "10");
        tap(tx, R.id.tv_tx_tx);
        assertEquals("支付密码错误", payWith("123456"));
        // The tap is repeated after the refusal, and payWith then picks up whichever dialog is now
        // the latest.
        tap(tx, R.id.tv_tx_tx);
        assertEquals("提现成功", payWith("654321"));
    }

    @Test
    public void forgottenPayPasswordGoesThroughSmsCode() {
        WdqbActivity wallet = wallet();
        tap(wallet, R.id.ll_wdqb_wjzfmm);
        WjzfmmActivity forgot = open(nextStarted(wallet));
        type(forgot, R.id.et_wjzfmm_phone, ME);
        assertEquals("验证码已发送", tapForHint(forgot, R.id.tv_wjzfmm_hqyzm));
        // The countdown may already have ticked once when it is read, so both 60 and 59 seconds
        // are accepted; the button takes no taps while it runs.
        assertTrue(text(forgot, R.id.tv_wjzfmm_hqyzm).matches("(60|59)秒后重新发送"));
        assertFalse(forgot.findViewById(R.id.tv_wjzfmm_hqyzm).isClickable());
        String code = backend.smsCode(ME);
        // Prefixing 1 makes the entry one character longer than the sent code, so it can never
        // match.
        type(forgot, R.id.et_wjzfmm_yzm, "1" + code);
        assertEquals("验证码错误", tapForHint(forgot, R.id.tv_wjzfmm_xyb));
        type(forgot, R.id.et_wjzfmm_yzm, code);
        tap(forgot, R.id.tv_wjzfmm_xyb);
        XgmmActivity set = open(nextStarted(forgot));
        // Passing the SMS check opens XgmmActivity and finishes the forgot screen, so going back
        // skips it.
        assertTrue(forgot.isFinishing());
        type(set, R.id.et_xgmm_password, "246810");
        type(set, R.id.et_xgmm_checkpassword, "246810");
        assertEquals("设置成功", tapForHint(set, R.id.bt_xgmm_save));
        assertEquals("246810", user("paypwd"));
    }

    @Test
    public void smsCheckWantsTheAccountsOwnMobile() {
        WdqbActivity wallet = wallet();
        tap(wallet, R.id.ll_wdqb_wjzfmm);
        WjzfmmActivity forgot = open(nextStarted(wallet));
        type(forgot, R.id.et_wjzfmm_phone, "13800000002");
        assertEquals("验证码已发送", tapForHint(forgot, R.id.tv_wjzfmm_hqyzm));
        type(forgot, R.id.et_wjzfmm_yzm, backend.smsCode("13800000002"));
        // A code that really was sent to another number is still refused, because that number is
        // not the logged-in account's mobile, and the screen stays open.
        assertEquals("手机号与当前账号不符", tapForHint(forgot, R.id.tv_wjzfmm_xyb));
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void forgotLinkOfTheCheckOpensTheSmsCheck() {
        WdqbActivity wallet = wallet();
        tap(wallet, R.id.ll_wdqb_xgzfmm);
        MmyzActivity check = open(nextStarted(wallet));
        tap(check, R.id.tv_sfyz_wjmm);
        // Only the started intent is checked; the SMS screen itself is not opened.
        assertEquals(WjzfmmActivity.class.getName(), nextStarted(check).getComponent().getClassName());
    }
}
