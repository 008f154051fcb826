/*
 * Drives the merchant onboarding screens end to end under Robolectric. Each test signs in as one
 * of two users, taps, types and picks through a form, then checks the on-screen text, the hint a
 * tap produces, the intent each screen starts next and the rows stored by the backend. The stored
 * application row, looked up by id or by user and type, is shared state: tests read it after
 * submitting, and some edit it directly before opening a screen. Payment tests read the last row
 * of the payments table to see what a submission recorded.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lianka.ruzhu_activity.Bdjxsrz_Dpxx_JxsdpActivity;
import com.example.lianka.ruzhu_activity.Bdjxsrz_Dpxx_SjdpActivity;
import com.example.lianka.ruzhu_activity.BzjActivity;
import com.example.lianka.ruzhu_activity.Bzj_DgdkActivity;
import com.example.lianka.ruzhu_activity.Bzj_ZfcgActivity;
import com.example.lianka.ruzhu_activity.Cjrz_ShztActivity;
import com.example.lianka.ruzhu_activity.Cjrz_WsdpxxActivity;
import com.example.lianka.ruzhu_activity.DdshActivity;
import com.example.lianka.ruzhu_activity.JmfActivity;
import com.example.lianka.ruzhu_activity.Jmf_DgdkActivity;
import com.example.lianka.ruzhu_activity.Jmf_ZfcgActivity;
import com.example.lianka.ruzhu_activity.Jxsrz_ShzActivity;
import com.example.lianka.ruzhu_activity.ShcgActivity;
import com.example.lianka.ruzhu_activity.ShztActivity;
import com.example.lianka.ruzhu_activity.SjrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_BdjxsrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_Cjrz_CxfldlsActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_Cjrz_DjgcActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_Cjrz_SccjActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_FxrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_WldprzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_YyzxrzActivity;
import com.example.lianka.ruzhu_activity.TxfxxxActivity;
import com.example.lianka.ruzhu_activity.Wldprz_DpxxActivity;
import com.example.lianka.ruzhu_activity.XzfxppActivity;
import com.example.lianka.ruzhu_activity.XzjxcjppActivity;
import com.example.lianka.ruzhu_activity.Ywyrz_YrzActivity;
import com.example.lianka.ruzhu_activity.Yyzxrz_YyzxxxActivity;
import com.example.lianka.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Merchant onboarding: the hub, review status, and the applications of each kind (manufacturer,
 * operating centre, local dealer, distributor, logistics shop) with their joining fee and deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends OnboardingHarness {

    /**
     * Returns the target class name of an explicit intent so it can be compared with
     * Class.getName(); an intent with no component would throw here.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void hubShowsEachKindAndRoutesItsCard() {
        // User 1's seeded applications decide which cards and status texts the hub shows.
        SjrzActivity hub = hub(login(USER1, "123456"));
        // User 1: a rejected distributor application, a logistics shop whose joining fee is due.
        assertEquals("未通过审核", text(hub, R.id.tv_sjrz_fxrz));
        // An empty status text means user 1 has no manufacturer application yet.
        assertEquals("", text(hub, R.id.tv_sjrz_cjrz));
        // The local dealer card is visible for user 1 as seeded; the next test hides it once a
        // manufacturer is approved.
        assertTrue(shown(hub.findViewById(R.id.cv_sjrz_bdjxsrz)));

        // A rejected kind opens the failed-status page, passing the reviewer's remark and the
        // service phone number as extras.
        tap(hub, R.id.cv_sjrz_fxrz);
        Intent failed = nextStarted(hub);
        assertEquals(ShztActivity.class.getName(), started(failed));
        assertEquals("手持身份证照片不清晰，请重新上传", failed.getStringExtra("beizhu"));
        assertEquals("400-600-8888", failed.getStringExtra("kefu"));

        // A logistics shop whose joining fee is due goes straight to the bank-transfer page. Type
        // "1" selects the joining fee; the next test shows "2" for the deposit.
        tap(hub, R.id.cv_sjrz_wldprz);
        Intent fee = nextStarted(hub);
        assertEquals(Jmf_DgdkActivity.class.getName(), started(fee));
        assertEquals("1", fee.getStringExtra("type"));

        // With no application of this kind, the operating centre card opens its blank form
        // directly.
        tap(hub, R.id.cv_sjrz_yyzxrz);
        assertEquals(Tjrzzl_YyzxrzActivity.class.getName(), started(nextStarted(hub)));
        // The manufacturer card first asks for a sub-kind in a sheet. Choosing 生产厂家 opens the
        // manufacturer form and stores the shop kind in a static field on SjrzActivity, which
        // later screens read.
        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("生产厂家");
        assertEquals(Tjrzzl_Cjrz_SccjActivity.class.getName(), started(nextStarted(hub)));
        assertEquals("直营店", SjrzActivity.sDianType);
    }

    @Test
    public void approvedKindHidesCardsAndAsksForItsDeposit() {
        // The stored rows are edited after login but before the hub opens, so the hub reads the
        // edited values.
        MainActivity main = login(USER1, "123456");
        // Application 2 becomes an approved manufacturer (type 1, status 1), and application 1
        // becomes a rejected one with a new remark.
        application("2").addProperty("type", "1");
        application("2").addProperty("status", "1");
        application("1").addProperty("status", "2");
        application("1").addProperty("beizhu", "营业执照已过期");
        SjrzActivity hub = hub(main);
        assertEquals("通过审核", text(hub, R.id.tv_sjrz_cjrz));
        assertEquals("未通过审核", text(hub, R.id.tv_sjrz_wldprz));
        // Once a manufacturer is approved, the operating centre, local dealer and distributor
        // cards are hidden.
        assertFalse(shown(hub.findViewById(R.id.cv_sjrz_yyzxrz)));
        assertFalse(shown(hub.findViewById(R.id.cv_sjrz_bdjxsrz)));
        assertFalse(shown(hub.findViewById(R.id.cv_sjrz_fxrz)));

        // An approved manufacturer's card leads to the payment page with type "2", the deposit.
        tap(hub, R.id.cv_sjrz_cjrz);
        Intent deposit = nextStarted(hub);
        assertEquals(Jmf_DgdkActivity.class.getName(), started(deposit));
        assertEquals("2", deposit.getStringExtra("type"));
        // The logistics card's failed status carries its own remark.
        tap(hub, R.id.cv_sjrz_wldprz);
        // The remark is the one written into the row above, not the seeded one.
        assertEquals("营业执照已过期", nextStarted(hub).getStringExtra("beizhu"));
    }

    /** Step 1 of the manufacturer's form, filled in (without the agreement), as the form was opened. */
    private void fillCompany(Tjrzzl_Cjrz_SccjActivity form) {
        // Fills each required step 1 field in the order the form checks them. The address picker
        // walks province, city and district.
        type(form, R.id.et_tjrzzl_cjrz_scsj_mingcheng, "梅氏家具制造有限公司");
        type(form, R.id.et_tjrzzl_cjrz_scsj_shxydm, "91440101MA5C000012");
        tap(form, R.id.tv_tjrzzl_cjrz_scsj_address);
        choose("广东省", "广州市", "天河区");
        // One image goes into each of the five upload slots in turn.
        for (int slot : new int[]{R.id.iv_tjrzzl_cjrz_scsj_yyzz, R.id.iv_tjrzzl_cjrz_scsj_jyxkz, R.id.iv_tjrzzl_cjrz_scsj_pingpai,
                R.id.iv_tjrzzl_cjrz_scsj_zhijian, R.id.iv_tjrzzl_cjrz_scsj_zhengjian_ren}) {
            pickImage(form, slot);
        }
        type(form, R.id.et_tjrzzl_cjrz_scsj_name, "梅大山");
        type(form, R.id.et_tjrzzl_cjrz_scsj_shenfenzheng, "440101198001010015");
    }

    @Test
    public void manufacturerAppliesInTwoSteps() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("生产厂家");
        Tjrzzl_Cjrz_SccjActivity step1 = open(nextStarted(hub));
        fillCompany(step1);
        // The three picked names are joined with no separator, giving 广东省广州市天河区.
        assertEquals("广东省广州市天河区", text(step1, R.id.tv_tjrzzl_cjrz_scsj_address));
        agree(step1, R.id.cb_tjrzzl_cjrz_sccj);
        // An unknown invitation code blocks the next step with a hint and starts nothing, so the
        // code is corrected before the second tap.
        type(step1, R.id.et_tjrzzl_cjrz_scsj_code, "LK999999");
        assertEquals("邀请码不存在", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        type(step1, R.id.et_tjrzzl_cjrz_scsj_code, "LK100002");
        tap(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb);
        // The next step gets the new application's id as an extra, and the stored row is looked up
        // by that id.
        Intent next = nextStarted(step1);
        JsonObject stored = application(next.getStringExtra("id"));
        assertEquals("梅氏家具制造有限公司", stored.get("mingcheng").getAsString());
        assertEquals("LK100002", stored.get("yaoqing_code").getAsString());
        // Images are uploaded before saving, so the row holds a URL under the backend's files
        // path.
        assertTrue(stored.get("zhijian").getAsString().startsWith(backend.url() + "files/"));
        // Step 1 saves with an empty status; the application enters review only when step 2
        // submits.
        assertEquals("", stored.get("status").getAsString());

        Cjrz_WsdpxxActivity step2 = open(next);
        // Step 2 shows the shop kind chosen on the hub and the logged-in user's phone number.
        assertEquals("直营店", text(step2, R.id.tv_dian));
        assertEquals(USER1, text(step2, R.id.tv_lianxphone));
        pickImage(step2, R.id.iv_logo);
        type(step2, R.id.et_shangjianame, "梅氏家具官方店");
        type(step2, R.id.et_pinpai, "梅氏");
        tap(step2, R.id.tv_quyu);
        choose("广东省", "广州市", "天河区");
        // The grade and style pickers store a numeric id, not the picked text. 中 and 新中式 both end
        // up as "2" below.
        tap(step2, R.id.tv_dangci);
        sheet("中");
        tap(step2, R.id.tv_fengge);
        choose("新中式");
        tap(step2, R.id.tv_address);
        choose("广东省", "深圳市", "南山区");
        type(step2, R.id.et_detail, "科技园1号");
        // Requests a verification code for USER1 and enters it into the code field.
        smsCode(step2, R.id.tv_yzm, R.id.et_code, USER1);
        agree(step2, R.id.cb_cjrz_wsxx);
        // Submitting shows a hint and opens the waiting-for-review page.
        assertEquals("提交成功，请等待审核", tapForHint(step2, R.id.tjsh));
        assertEquals(DdshActivity.class.getName(), started(nextStarted(step2)));

        // These read the object fetched after step 1, so they rely on step 2 updating that row in
        // place.
        JsonObject shop = stored.getAsJsonObject("shop");
        // Status "0" marks the row as under review. Type "1" is the value the manufacturer card
        // reads.
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("1", stored.get("type").getAsString());
        assertEquals("广东省广州市天河区", shop.get("quyu").getAsString());
        assertEquals("广东省深圳市南山区", shop.get("address").getAsString());
        assertEquals("2", shop.get("dangci").getAsString());
        assertEquals("2", shop.get("fengge").getAsString());
        assertTrue(shop.get("logo").getAsString().startsWith(backend.url() + "files/"));

        // A freshly opened hub reads the submitted row. Its status text is checked only after its
        // request has been answered.
        SjrzActivity again = open(new Intent(hub, SjrzActivity.class));
        answered();
        assertEquals("审核中", text(again, R.id.tv_sjrz_cjrz));
    }

    @Test
    public void manufacturerFormsCheckTheirFieldsAndPickers() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("生产厂家");
        Tjrzzl_Cjrz_SccjActivity step1 = open(nextStarted(hub));
        // With a field missing, each tap of next gives that field's hint, in the form's order:
        // name, credit code, address, then images.
        assertEquals("请输入企业名称！", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        type(step1, R.id.et_tjrzzl_cjrz_scsj_mingcheng, "梅氏家具制造有限公司");
        assertEquals("请输入社会信用代码！", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        type(step1, R.id.et_tjrzzl_cjrz_scsj_shxydm, "91440101MA5C000012");
        tap(step1, R.id.tv_tjrzzl_cjrz_scsj_address);
        // Picking only a province and closing the picker leaves the address unset, so the address
        // hint still appears.
        choose("上海市");
        closePicker();
        assertEquals("请选择营业执照所在地！", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        tap(step1, R.id.tv_tjrzzl_cjrz_scsj_address);
        choose("上海市", "上海市", "黄浦区");
        assertEquals("请上传营业执照照片！", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));

        // Step 2 of an application the stand-in holds.
        JsonObject draft = new JsonObject();
        draft.addProperty("id", "9");
        draft.addProperty("user_id", "1");
        draft.addProperty("type", "1");
        draft.addProperty("status", "");
        backend.table("ruzhu").add(draft);
        Cjrz_WsdpxxActivity step2 = open(new Intent(step1, Cjrz_WsdpxxActivity.class).putExtra("id", "9"));
        assertEquals("请输入商铺名称!", tapForHint(step2, R.id.tjsh));
        type(step2, R.id.et_shangjianame, "梅氏家具官方店");
        assertEquals("请上传Logo!", tapForHint(step2, R.id.tjsh));
        // Each picker's close icon puts back its own field's text; a new walk starts afresh.
        tap(step2, R.id.tv_quyu);
        choose("上海市", "上海市", "黄浦区");
        // The address picker is closed after one level. Its field stays empty and tv_quyu keeps
        // its own value, so each field has its own picker state.
        tap(step2, R.id.tv_address);
        choose("北京市");
        closePicker();
        assertEquals("上海市上海市黄浦区", text(step2, R.id.tv_quyu));
        assertEquals("", text(step2, R.id.tv_address));
        // Closing after a partial walk restores the earlier full value, not the half-picked
        // province.
        tap(step2, R.id.tv_quyu);
        choose("广东省");
        closePicker();
        assertEquals("上海市上海市黄浦区", text(step2, R.id.tv_quyu));
        // A full walk replaces the old text rather than appending to it.
        tap(step2, R.id.tv_quyu);
        choose("北京市", "北京市", "海淀区");
        assertEquals("北京市北京市海淀区", text(step2, R.id.tv_quyu));
        // A failed request is shown, as on the other screens.
        Api.sUrl = backend.url() + "gone/";
        assertEquals("服务器异常", tapForHint(step2, R.id.tv_fengge));
    }

    @Test
    public void factoryAndAgentUseTheManufacturerFormWithTheirShopKind() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("代加工厂");
        Tjrzzl_Cjrz_SccjActivity factory = open(nextStarted(hub));
        // The 代加工厂 choice opens a subclass of the manufacturer form, so the same fields and ids
        // apply.
        assertTrue(factory instanceof Tjrzzl_Cjrz_DjgcActivity);
        fillCompany(factory);
        agree(factory, R.id.cb_tjrzzl_cjrz_sccj);
        // Save stores a draft and finishes the form instead of moving on to step 2.
        assertEquals("保存成功", tapForHint(factory, R.id.tv_tjrzzl_cjrz_sccj_save));
        assertTrue(factory.isFinishing());
        // The draft is found by user id "1" and type "1". Its status is still empty.
        JsonObject draft = applicationOf("1", "1");
        assertEquals("", draft.get("status").getAsString());

        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("产销分离的代理商");
        // The agent choice opens another subclass of the same form.
        Tjrzzl_Cjrz_SccjActivity agent = open(nextStarted(hub));
        assertTrue(agent instanceof Tjrzzl_Cjrz_CxfldlsActivity);
        fillCompany(agent);
        agree(agent, R.id.cb_tjrzzl_cjrz_sccj);
        tap(agent, R.id.tv_tjrzzl_cjrz_sccj_xyb);
        Intent next = nextStarted(agent);
        // Moving on from the agent form reuses the draft the factory form saved: the intent
        // carries the same id.
        assertEquals(draft.get("id").getAsString(), next.getStringExtra("id"));
        // Step 2 now shows 专营店, the kind set by the agent choice, in place of 直营店.
        assertEquals("专营店", text(open(next), R.id.tv_dian));
    }

    @Test
    public void operatingCentreBuildsItsServiceAreas() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_yyzxrz);
        Tjrzzl_YyzxrzActivity step1 = open(nextStarted(hub));
        type(step1, R.id.et_tjrzzl_yyzxrz_mingcheng, "奁卡浦东运营中心");
        type(step1, R.id.et_tjrzzl_yyzxrz_shxydm, "91310115MA1H000033");
        tap(step1, R.id.tv_tjrzzl_yyzxrz_address);
        choose("上海市", "上海市", "浦东新区");
        pickImage(step1, R.id.iv_tjrzzl_yyzxrz_yyzz);
        pickImage(step1, R.id.iv_tjrzzl_yyzxrz_zhengjian_ren);
        type(step1, R.id.et_tjrzzl_yyzxrz_name, "林小");
        type(step1, R.id.et_tjrzzl_yyzxrz_shenfenzheng, "310101199001010011");
        agree(step1, R.id.cb_tjrzzl_yyzxrz);
        tap(step1, R.id.tv_tjrzzl_yyzxrz_xyb);
        Yyzxrz_YyzxxxActivity step2 = open(nextStarted(step1));

        pickImage(step2, R.id.iv_yyzxrz_yyzxxx_logo);
        type(step2, R.id.et_yyzxrz_yyzxxx_shangjianame, "浦东运营中心");
        // With no service area picked, submitting asks for one first.
        assertEquals("请选择开通区域!", tapForHint(step2, R.id.tv_yyzxrz_yyzxxx_tj));
        // Each row of the service-area list is filled through its own picker. Row 1 is reached
        // here only after row 0 is filled.
        areaRow(step2, 0, "上海市", "上海市", "黄浦区");
        areaRow(step2, 1, "广东省", "广州市", "天河区");
        // Deleting row 0 moves the Guangzhou row up to position 0. The looper is run idle so the
        // list redraws before its text is read.
        item(step2, R.id.rv_yyzxrz_yyzxxx_quyu, 0).findViewById(R.id.iv_ktqy_item_delete).performClick();
        idle();
        assertEquals("广东省广州市天河区", rowText(step2, 0));
        // Picked again: the row gets the new names instead of adding them to the old ones.
        areaRow(step2, 0, "北京市", "北京市", "朝阳区");
        assertEquals("北京市北京市朝阳区", rowText(step2, 0));
        // Opening row 0's picker and closing it after one level leaves the row unchanged; the
        // stored quyu below confirms it.
        item(step2, R.id.rv_yyzxrz_yyzxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("上海市");
        closePicker();
        type(step2, R.id.et_yyzxrz_yyzxxx_shangjia_intro, "浦东新区的商家服务");
        tap(step2, R.id.tv_yyzxrz_yyzxxx_address);
        choose("上海市", "上海市", "浦东新区");
        type(step2, R.id.et_yyzxrz_yyzxxx_detail, "世纪大道100号");
        agree(step2, R.id.cb_yyzxrz_yyzxxx);
        // A wrong code is rejected with a hint before the real code is requested.
        type(step2, R.id.et_yyzxrz_yyzxxx_code, "000000");
        assertEquals("验证码错误", tapForHint(step2, R.id.tv_yyzxrz_yyzxxx_tj));
        smsCode(step2, R.id.tv_yyzxrz_yyzxxx_code, R.id.et_yyzxrz_yyzxxx_code, USER1);
        tap(step2, R.id.tv_yyzxrz_yyzxxx_tj);
        assertEquals(DdshActivity.class.getName(), started(nextStarted(step2)));

        // The operating centre row is found as type "5" for user 1. Its quyu is row 0's final
        // text, not the half-walked 上海市.
        JsonObject stored = applicationOf("1", "5");
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("奁卡浦东运营中心", stored.get("mingcheng").getAsString());
        assertEquals("北京市北京市朝阳区", stored.getAsJsonObject("shop").get("quyu").getAsString());
    }

    /** Fills the service-area row at this position with the region picker. */
    private static void areaRow(Activity screen, int position, String... names) {
        // Clicks the row's name text to open the region picker, then walks the given names. With
        // fewer than three names the picker stays open for the caller to close.
        item(screen, R.id.rv_yyzxrz_yyzxxx_quyu, position).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose(names);
    }

    private static String rowText(Activity screen, int position) {
        // Reads the row's name view as it is currently drawn.
        return ((TextView) item(screen, R.id.rv_yyzxrz_yyzxxx_quyu, position).findViewById(R.id.tv_ktqy_item_name)).getText().toString();
    }

    @Test
    public void reviewStatusPagesShowTheDecisionAndReopenTheForm() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_fxrz);
        Intent failedStatus = nextStarted(hub);
        // The failed-status page shows the decision for the application named in the intent.
        ShztActivity failed = open(failedStatus);
        answered();
        // The remark is shown with a 备注： prefix. The phone number is shown as received.
        assertEquals("抱歉，您的资料审核失败", text(failed, R.id.tv_shzt_status));
        assertEquals("备注：手持身份证照片不清晰，请重新上传", text(failed, R.id.tv_shzt_beizhu));
        assertEquals("400-600-8888", text(failed, R.id.tv_shzt_phone));
        // Reapplying from a failed distributor application opens the distributor form.
        tap(failed, R.id.tv_shzt_xgrzzl);
        assertEquals(Tjrzzl_FxrzActivity.class.getName(), started(nextStarted(failed)));

        // The review's decisions, as the stand-in's staff would set them.
        application("2").addProperty("status", "0");
        SjrzActivity again = open(new Intent(hub, SjrzActivity.class));
        answered();
        assertEquals("审核中", text(again, R.id.tv_sjrz_fxrz));
        tap(again, R.id.cv_sjrz_fxrz);
        Intent status = nextStarted(again);
        // This status intent is reopened after each edit below, so each page reads the row's
        // current state.
        Cjrz_ShztActivity pending = open(status);
        answered();
        // A pending distributor application shows its person's name and ID number, and no
        // next-step button.
        assertEquals("分销入驻", text(pending, R.id.tv_cjrz_shzt_hint));
        assertEquals("真实姓名：", text(pending, R.id.tv_cjrz_shzt_name_type));
        assertEquals("林小", text(pending, R.id.tv_cjrz_shzt_name));
        assertEquals("310101199001010011", text(pending, R.id.tv_cjrz_shzt_shxydm));
        assertFalse(shown(pending.findViewById(R.id.tv_cjrz_shzt_xyb)));

        // Making application 2 an approved type "2" company changes the heading, the name and the
        // kind row.
        JsonObject company = application("2");
        company.addProperty("status", "1");
        company.addProperty("type", "2");
        company.addProperty("mingcheng", "梅氏家具制造有限公司");
        Cjrz_ShztActivity passed = open(status);
        answered();
        assertEquals("厂家入驻", text(passed, R.id.tv_cjrz_shzt_hint));
        assertEquals("梅氏家具制造有限公司", text(passed, R.id.tv_cjrz_shzt_name));
        assertEquals("代加工厂", text(passed, R.id.tv_cjrz_shzt_type));
        assertTrue(shown(passed.findViewById(R.id.ll_cjrz_shzt_type)));
        // An approved company's next step is the deposit page. Editing the data reopens the form
        // for its type, here the factory form.
        tap(passed, R.id.tv_cjrz_shzt_xyb);
        assertEquals(Bzj_DgdkActivity.class.getName(), started(nextStarted(passed)));
        tap(passed, R.id.tv_cjrz_shzt_xgrzzl);
        assertEquals(Tjrzzl_Cjrz_DjgcActivity.class.getName(), started(nextStarted(passed)));

        // Type "6" with type_bendi "1" is the enterprise local dealer. Reopening its form also
        // copies type_bendi into a static field on SjrzActivity.
        company.addProperty("type", "6");
        company.addProperty("type_bendi", "1");
        Cjrz_ShztActivity dealer = open(status);
        answered();
        assertEquals("本地经销商入驻（企业）", text(dealer, R.id.tv_cjrz_shzt_hint));
        tap(dealer, R.id.tv_cjrz_shzt_xgrzzl);
        assertEquals(Tjrzzl_BdjxsrzActivity.class.getName(), started(nextStarted(dealer)));
        assertEquals("1", SjrzActivity.sBendiType);
        // A rejected mall shop reopens its own kind of form from the failed status too.
        company.addProperty("status", "2");
        company.addProperty("type_bendi", "2");
        // Reuses the first failed-status intent. type_bendi "2" reaches the same static field
        // through this page.
        ShztActivity dealerFailed = open(failedStatus);
        answered();
        tap(dealerFailed, R.id.tv_shzt_xgrzzl);
        assertEquals(Tjrzzl_BdjxsrzActivity.class.getName(), started(nextStarted(dealerFailed)));
        assertEquals("2", SjrzActivity.sBendiType);
    }

    private static int count(Activity screen, int list) {
        // Item count of the list's adapter, used to assert or wait on how many rows a list holds.
        // The list must already have an adapter.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** Step 1 of the local dealer, filled in (images included) and agreed. */
    private static void fillDealer(Tjrzzl_BdjxsrzActivity form) {
        // Fills step 1 in the form's check order and ticks the agreement. The extra image slot
        // shown for mall shops is left to the caller.
        type(form, R.id.et_tjrzzl_bdjxsrz_mingcheng, "阿梅家居店");
        type(form, R.id.et_tjrzzl_bdjxsrz_shxydm, "92310101MA1G000045");
        tap(form, R.id.tv_tjrzzl_bdjxsrz_address);
        choose("上海市", "上海市", "徐汇区");
        pickImage(form, R.id.iv_tjrzzl_bdjxsrz_yyzz);
        pickImage(form, R.id.iv_tjrzzl_bdjxsrz_zhengjian_ren);
        type(form, R.id.et_tjrzzl_bdjxsrz_name, "梅阿");
        type(form, R.id.et_tjrzzl_bdjxsrz_shenfenzheng, "310104199202020022");
        agree(form, R.id.cb_tjrzzl_bdjxsrz);
    }

    @Test
    public void localMallShopAppliesWithItsPlaceOnTheMap() {
        SjrzActivity hub = hub(login(USER2, "654321"));
        tap(hub, R.id.cv_sjrz_bdjxsrz);
        sheet("商城店铺");
        Tjrzzl_BdjxsrzActivity step1 = open(nextStarted(hub));
        // The mall shop choice relabels the name field and shows an extra image slot, which is
        // checked before moving on.
        assertEquals("个体工商户名称", text(step1, R.id.tv_tjrzzl_bdjxsrz_mingcheng));
        assertTrue(shown(step1.findViewById(R.id.ll_tjrzzl_bdjxsrz_jyxkz)));
        fillDealer(step1);
        assertEquals("请上传营业许可证！", tapForHint(step1, R.id.tv_tjrzzl_bdjxsrz_xyb));
        pickImage(step1, R.id.iv_tjrzzl_bdjxsrz_jyxkz);
        tap(step1, R.id.tv_tjrzzl_bdjxsrz_xyb);
        // Built through a controller so the test can pause and resume this screen around the map
        // pick.
        ActivityController<Bdjxsrz_Dpxx_SjdpActivity> controller = Robolectric.buildActivity(Bdjxsrz_Dpxx_SjdpActivity.class, nextStarted(step1)).setup();
        Bdjxsrz_Dpxx_SjdpActivity step2 = controller.get();
        assertEquals("商家店铺", text(step2, R.id.tv_bdjxsrz_dpxx_dian));
        // The shop description row is hidden for mall shops.
        assertFalse(shown(step2.findViewById(R.id.ll_bdjxsrz_dpxx_shangjia_intro)));

        pickImage(step2, R.id.iv_bdjxsrz_dpxx_logo);
        type(step2, R.id.et_bdjxsrz_dpxx_shangjianame, "阿梅家居");
        // The category list depends on the service area, so asking for it first gives a hint.
        assertEquals("请先选择开通区域！", tapForHint(step2, R.id.tv_bdjxsrz_dpxx_type_id));
        tap(step2, R.id.tv_bdjxsrz_dpxx_quyu);
        // A single province is accepted as the whole service area.
        choose("上海市");
        assertEquals("上海市", text(step2, R.id.tv_bdjxsrz_dpxx_quyu));
        tap(step2, R.id.tv_bdjxsrz_dpxx_type_id);
        choose("建材");
        // The screen is paused while the map picker is in front and resumed afterwards. The
        // address text and the stored coordinates come from the picked place.
        controller.pause();
        placeOnMap(step2, R.id.tv_bdjxsrz_dpxx_address);
        controller.resume();
        assertEquals("上海市黄浦区南京东路1号", text(step2, R.id.tv_bdjxsrz_dpxx_address));
        type(step2, R.id.et_bdjxsrz_dpxx_detail, "2楼");
        smsCode(step2, R.id.tv_bdjxsrz_dpxx_code, R.id.et_bdjxsrz_dpxx_code, USER2);
        type(step2, R.id.et_bdjxsrz_dpxx_xiaofei, "300");
        // Carousel images are required, so submitting without them gives a hint.
        assertEquals("请上传轮播图!", tapForHint(step2, R.id.tv_bdjxsrz_dpxx_tjsh));
        // Each image list starts with one slot, and filling the last slot adds another, so each
        // pick waits until the count grows. Picking two detail images leaves three slots.
        pickImage(step2, item(step2, R.id.rv_bdjxsrz_dpxx_lunbo, 0).findViewById(R.id.iv_image_tu_item), () -> count(step2, R.id.rv_bdjxsrz_dpxx_lunbo) == 2);
        pickImage(step2, item(step2, R.id.rv_bdjxsrz_dpxx_xiangqing, 0).findViewById(R.id.iv_image_tu_item), () -> count(step2, R.id.rv_bdjxsrz_dpxx_xiangqing) == 2);
        pickImage(step2, item(step2, R.id.rv_bdjxsrz_dpxx_xiangqing, 1).findViewById(R.id.iv_image_tu_item), () -> count(step2, R.id.rv_bdjxsrz_dpxx_xiangqing) == 3);
        agree(step2, R.id.cb_bdjxsrz_dpxx);
        tap(step2, R.id.tv_bdjxsrz_dpxx_tjsh);
        assertEquals(DdshActivity.class.getName(), nextStarted(step2).getComponent().getClassName());

        JsonObject stored = applicationOf("2", "6");
        JsonObject shop = stored.getAsJsonObject("shop");
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("2", stored.get("type_bendi").getAsString());
        assertEquals("上海市", shop.get("quyu").getAsString());
        // Category 建材 is stored as id "2". type_bendi "2" marks the mall shop choice.
        assertEquals("2", shop.get("type_id").getAsString());
        assertEquals("上海市黄浦区南京东路1号", shop.get("address").getAsString());
        // The coordinates are stored as strings taken from the place picked on the map.
        assertEquals("121.4737", shop.get("longitude").getAsString());
        assertEquals("31.2304", shop.get("latitude").getAsString());
        // Detail image URLs are joined with semicolons, one per picked image: two, not the three
        // slots.
        assertEquals(2, shop.get("xiangqing").getAsString().split(";").length);
        assertTrue(shop.get("lunbo").getAsString().startsWith(backend.url() + "files/"));
    }

    private static void dealerAreaRow(Activity screen, int position, String... names) {
        // Same as areaRow, for the dealer's service-area list.
        item(screen, R.id.rv_bdjxsrz_dpxx_quyu, position).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose(names);
    }

    /** The text of a service-area row as the list shows its data (the close icon does not redraw it). */
    private static String dealerAreaRowText(Activity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.rv_bdjxsrz_dpxx_quyu)).getAdapter().notifyDataSetChanged();
        return ((TextView) item(screen, R.id.rv_bdjxsrz_dpxx_quyu, position).findViewById(R.id.tv_ktqy_item_name)).getText().toString();
    }

    @Test
    public void enterpriseDealerWritesADescriptionAndSaves() {
        SjrzActivity hub = hub(login(USER2, "654321"));
        tap(hub, R.id.cv_sjrz_bdjxsrz);
        sheet("企业、个体工商户");
        Tjrzzl_BdjxsrzActivity step1 = open(nextStarted(hub));
        // The enterprise choice keeps the plain name label and hides the extra image slot.
        assertEquals("企业名称", text(step1, R.id.tv_tjrzzl_bdjxsrz_mingcheng));
        assertFalse(shown(step1.findViewById(R.id.ll_tjrzzl_bdjxsrz_jyxkz)));
        assertEquals("请输入企业名称！", tapForHint(step1, R.id.tv_tjrzzl_bdjxsrz_xyb));
        fillDealer(step1);
        tap(step1, R.id.tv_tjrzzl_bdjxsrz_xyb);
        Bdjxsrz_Dpxx_SjdpActivity step2 = open(nextStarted(step1));
        assertEquals("经销商店铺", text(step2, R.id.tv_bdjxsrz_dpxx_dian));
        // Step 2 for this kind hides the carousel and category rows that mall shops fill in.
        assertFalse(shown(step2.findViewById(R.id.ll_bdjxsrz_dpxx_lunbo)));
        assertFalse(shown(step2.findViewById(R.id.ll_bdjxsrz_dpxx_type_id)));

        // The service-area rows: picked, picked again, and the sheets closed.
        dealerAreaRow(step2, 0, "上海市", "上海市", "黄浦区");
        assertEquals("上海市上海市黄浦区", dealerAreaRowText(step2, 0));
        dealerAreaRow(step2, 0, "广东省", "广州市", "越秀区");
        assertEquals("广东省广州市越秀区", dealerAreaRowText(step2, 0));
        // A walk closed after one level keeps the row's earlier full value.
        dealerAreaRow(step2, 0, "北京市");
        closePicker();
        assertEquals("广东省广州市越秀区", dealerAreaRowText(step2, 0));
        dealerAreaRow(step2, 1, "北京市", "北京市", "朝阳区");
        // Opening the shop's own area picker and closing it leaves row 1's text in place.
        tap(step2, R.id.tv_bdjxsrz_dpxx_quyu);
        answered();
        closePicker();
        assertEquals("北京市北京市朝阳区", dealerAreaRowText(step2, 1));
        // A single city name is accepted here and becomes the stored quyu.
        tap(step2, R.id.tv_bdjxsrz_dpxx_quyu);
        choose("广州市");

        pickImage(step2, R.id.iv_bdjxsrz_dpxx_logo);
        type(step2, R.id.et_bdjxsrz_dpxx_shangjianame, "阿梅家居");
        placeOnMap(step2, R.id.tv_bdjxsrz_dpxx_address);
        type(step2, R.id.et_bdjxsrz_dpxx_detail, "2楼");
        smsCode(step2, R.id.tv_bdjxsrz_dpxx_code, R.id.et_bdjxsrz_dpxx_code, USER2);
        // Save, unlike submit on the mall shop, requires the shop description for this kind.
        assertEquals("请输入店铺描述!", tapForHint(step2, R.id.tv_bdjxsrz_dpxx_save));
        type(step2, R.id.et_bdjxsrz_dpxx_shangjia_intro, "广州本地家具经销");
        agree(step2, R.id.cb_bdjxsrz_dpxx);
        tap(step2, R.id.tv_bdjxsrz_dpxx_save);
        // The screen finishes only after the save request returns, so the test waits for it.
        waitFor(step2::isFinishing);
        JsonObject shop = applicationOf("2", "6").getAsJsonObject("shop");
        assertEquals("广州市", shop.get("quyu").getAsString());
        // The stored shop kind is the label shown on step 2.
        assertEquals("经销商店铺", shop.get("dian").getAsString());
        assertEquals("广州本地家具经销", shop.get("shangjia_intro").getAsString());
    }

    @Test
    public void distributorSendsTheBrandsItTicked() {
        SjrzActivity hub = hub(login(USER2, "654321"));
        tap(hub, R.id.cv_sjrz_fxrz);
        Tjrzzl_FxrzActivity step1 = open(nextStarted(hub));
        // An empty form asks for the real name first.
        assertEquals("请填写真实姓名！", tapForHint(step1, R.id.tv_tjrzzl_fxrz_xyb));
        type(step1, R.id.et_tjrzzl_fxrz_name, "梅阿");
        type(step1, R.id.et_tjrzzl_fxrz_shenfenzheng, "310104199202020022");
        pickImage(step1, R.id.iv_tjrzzl_fxrz_zhengjian_zheng);
        pickImage(step1, R.id.iv_tjrzzl_fxrz_zhengjian_fan);
        pickImage(step1, R.id.iv_tjrzzl_fxrz_zhengjian_ren);
        agree(step1, R.id.cb_tjrzzl_fxrz);
        type(step1, R.id.et_tjrzzl_fxrz_yaoqing_code, "LK000000");
        assertEquals("邀请码不存在", tapForHint(step1, R.id.tv_tjrzzl_fxrz_xyb));
        type(step1, R.id.et_tjrzzl_fxrz_yaoqing_code, "LK100001");
        tap(step1, R.id.tv_tjrzzl_fxrz_xyb);
        // Built through a controller so the screen can be paused while the brand picker is in
        // front.
        ActivityController<TxfxxxActivity> controller = Robolectric.buildActivity(TxfxxxActivity.class, nextStarted(step1)).setup();
        TxfxxxActivity step2 = controller.get();
        // Step 1 has already stored the name under user "2", type "4".
        assertEquals("梅阿", applicationOf("2", "4").get("name").getAsString());

        item(step2, R.id.rv_tjfxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("上海市", "上海市", "黄浦区");
        // Picking row 0 a second time replaces its value, so the list holds two rows, not three.
        item(step2, R.id.rv_tjfxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("上海市", "上海市", "徐汇区");
        assertEquals(2, count(step2, R.id.rv_tjfxxx_quyu));
        item(step2, R.id.rv_tjfxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("广东省");
        closePicker();
        // Saved before the brand picker was ever opened: a hint, not a crash.
        assertEquals("请选择分销品牌!", tapForHint(step2, R.id.tv_tjfxxx_save));

        // Pausing and then resuming, as when the picker returns, lets the screen show the picked
        // brand's name.
        controller.pause();
        tap(step2, R.id.tv_tjfxxx_pingpai);
        XzfxppActivity brands = open(nextStarted(step2));
        answered();
        // The brand list holds two entries.
        assertEquals(2, count(brands, R.id.rv_xzfxpp));
        // Both the frame and the check box toggle a tick. Frame 0 ticks brand 0, box 1 ticks brand
        // 1, box 0 unticks brand 0, leaving only brand 1 (梅家建材, id "2").
        item(brands, R.id.rv_xzfxpp, 0).findViewById(R.id.fl_fxpp_item).performClick();
        item(brands, R.id.rv_xzfxpp, 1).findViewById(R.id.cb_fxpp).performClick();
        item(brands, R.id.rv_xzfxpp, 0).findViewById(R.id.cb_fxpp).performClick();
        idle();
        // Saving hands the ticked brands back and finishes the picker.
        tap(brands, R.id.tv_xzfxpp_save);
        assertTrue(brands.isFinishing());
        controller.resume();
        assertEquals("梅家建材", text(step2, R.id.tv_tjfxxx_pingpai));

        tap(step2, R.id.tv_tjfxxx_address);
        choose("上海市", "上海市", "徐汇区");
        type(step2, R.id.et_tjfxxx_detail, "漕溪北路8号");
        smsCode(step2, R.id.tv_tjfxxx_code, R.id.et_tjfxxx_code, USER2);
        agree(step2, R.id.cb_tjfxxx);
        tap(step2, R.id.tv_tjfxxx_tjsh);
        assertEquals(DdshActivity.class.getName(), nextStarted(step2).getComponent().getClassName());
        JsonObject stored = applicationOf("2", "4");
        assertEquals("0", stored.get("status").getAsString());
        // pingpai holds the ticked brand's id, not its name.
        assertEquals("2", stored.getAsJsonObject("shop").get("pingpai").getAsString());
        // quyu is row 0's last full pick; the half-walked 广东省 was dropped.
        assertEquals("上海市上海市徐汇区", stored.getAsJsonObject("shop").get("quyu").getAsString());
    }

    @Test
    public void logisticsShopPicksItsServiceTypeWhereItIs() {
        SjrzActivity hub = hub(login(USER2, "654321"));
        tap(hub, R.id.cv_sjrz_wldprz);
        Tjrzzl_WldprzActivity step1 = open(nextStarted(hub));
        type(step1, R.id.et_tjrzzl_wldprz_mingcheng, "天河安达物流部");
        type(step1, R.id.et_tjrzzl_wldprz_shxydm, "92440106MA5D000051");
        tap(step1, R.id.tv_tjrzzl_wldprz_address);
        choose("广东省", "广州市", "天河区");
        pickImage(step1, R.id.iv_tjrzzl_wldprz_yyzz);
        pickImage(step1, R.id.iv_tjrzzl_wldprz_jyxkz);
        type(step1, R.id.et_tjrzzl_wldprz_name, "梅阿");
        type(step1, R.id.et_tjrzzl_wldprz_shenfenzheng, "310104199202020022");
        // The handheld ID photo is checked after the name and ID number, so its hint comes here.
        assertEquals("请上传法定代表人手持身份证照片！", tapForHint(step1, R.id.tv_tjrzzl_wldprz_xyb));
        pickImage(step1, R.id.iv_tjrzzl_wldprz_zhengjian_ren);
        agree(step1, R.id.cb_tjrzzl_wldprz);
        tap(step1, R.id.tv_tjrzzl_wldprz_xyb);
        Wldprz_DpxxActivity step2 = open(nextStarted(step1));

        pickImage(step2, R.id.iv_wldprz_dpxx_logo);
        type(step2, R.id.et_wldprz_dpxx_shangjianame, "安达家具物流");
        // The service-type list depends on the shop's area, so it is refused until the address is
        // picked.
        assertEquals("请先选择所在地区！", tapForHint(step2, R.id.ll_wldprz_dpxx_service_type));
        tap(step2, R.id.tv_wldprz_dpxx_address);
        choose("广东省", "广州市", "天河区");
        tap(step2, R.id.ll_wldprz_dpxx_service_type);
        choose("灯饰");
        assertEquals("灯饰", text(step2, R.id.tv_wldprz_dpxx_service_type));
        type(step2, R.id.et_wldprz_dpxx_shangjia_intro, "广州市内灯饰配送");
        type(step2, R.id.et_wldprz_dpxx_detail, "天河路200号");
        smsCode(step2, R.id.tv_wldprz_dpxx_code, R.id.et_wldprz_dpxx_code, USER2);
        agree(step2, R.id.cb_wldprz_dpxx);
        tap(step2, R.id.tv_wldprz_dpxx_tjsh);
        assertEquals(DdshActivity.class.getName(), nextStarted(step2).getComponent().getClassName());
        JsonObject stored = applicationOf("2", "7");
        assertEquals("0", stored.get("status").getAsString());
        // 灯饰 is stored as type id "4", and the shop kind as 物流店铺.
        assertEquals("4", stored.getAsJsonObject("shop").get("type_id").getAsString());
        assertEquals("物流店铺", stored.getAsJsonObject("shop").get("dian").getAsString());
    }

    private JsonObject lastPayment() {
        // Walks the whole payments table and keeps the last row, the newest payment. Returns null
        // when the table is empty.
        JsonElement last = null;
        for (JsonElement row : backend.table("ruzhu_payments")) {
            last = row;
        }
        return last == null ? null : last.getAsJsonObject();
    }

    @Test
    public void joiningFeeByBankTransferIsRecordedWithItsReceipt() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_wldprz);
        Jmf_DgdkActivity pay = open(nextStarted(hub));
        // The amount, account details and remark come from the backend's response for user 1's
        // application.
        answered();
        assertEquals("加盟费", text(pay, R.id.tv_jmf_hint));
        assertEquals("￥5000.00", text(pay, R.id.tv_jmf_money));
        assertEquals("账户名称：上海奁卡网络科技有限公司", text(pay, R.id.tv_jmf_zhname));
        assertEquals("银行账号：6214830100008888", text(pay, R.id.tv_jmf_zh));
        assertEquals("汇款备注：入驻编号RZ1", text(pay, R.id.tv_jmf_bz));

        // Bank transfer reveals the payer fields, checked in order: company name first, then the
        // receipt.
        tap(pay, R.id.cb_jmf_dg);
        assertTrue(shown(pay.findViewById(R.id.ll_jmf_zh)));
        assertEquals("请输入支付企业名称", tapForHint(pay, R.id.tv_jmf_save));
        type(pay, R.id.et_jmf_name, "浦东顺达物流服务部");
        type(pay, R.id.et_jmf_bank_account, "6222020000001234");
        assertEquals("请上传电子回单", tapForHint(pay, R.id.tv_jmf_save));
        ImageView receipt = pay.findViewById(R.id.iv_jmf_dzhd);
        // The upload counts as done once the image view holds a bitmap and has a tag set.
        pickImage(pay, receipt, () -> receipt.getDrawable() instanceof BitmapDrawable && receipt.getTag() != null);
        assertEquals("提交成功，请等待财务确认", tapForHint(pay, R.id.tv_jmf_save));
        JsonObject payment = lastPayment();
        // The payment is recorded as a bank transfer with the fee's amount, the payer's account
        // and the receipt URL. The application then moves to status "4".
        assertEquals("yinghangpay", payment.get("paytype").getAsString());
        assertEquals("5000.00", payment.get("amount").getAsString());
        assertEquals("6222020000001234", payment.get("bank_account").getAsString());
        assertTrue(payment.get("shopImage").getAsString().startsWith(backend.url() + "files/"));
        assertEquals("4", application("1").get("status").getAsString());
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilWeChatAnswers() {
        MainActivity main = login(USER1, "123456");
        // Approving application 1 makes its deposit due. Type "2" opens the page for the 3000.00
        // deposit.
        application("1").addProperty("status", "1");
        Jmf_DgdkActivity pay = open(new Intent(main, Jmf_DgdkActivity.class).putExtra("type", "2"));
        answered();
        assertEquals("保证金", text(pay, R.id.tv_jmf_hint));
        assertEquals("￥3000.00", text(pay, R.id.tv_jmf_money));
        // Alipay can be checked, but saving with it only gives a hint.
        tap(pay, R.id.cb_jmf_zfb);
        assertEquals("暂不支持该支付方式", tapForHint(pay, R.id.tv_jmf_save));
        tap(pay, R.id.cb_jmf_wx);
        // Checking WeChat unchecks Alipay, so the options act as a single choice.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_jmf_zfb)).isChecked());
        assertEquals("请在微信中完成支付", tapForHint(pay, R.id.tv_jmf_save));
        // The static marker tells the WeChat entry screen which kind of page started the payment.
        // The payment row stays at status "0" until WeChat answers.
        assertEquals("jmf", WXPayEntryActivity.sActivity);
        assertEquals("0", lastPayment().get("status").getAsString());
        // Drains every started intent and checks that none names a component, so no app screen,
        // such as the success page, opened before the answer.
        for (Intent started; (started = shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }

        // WeChat's answer, played by the test: the payment went through.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is the SDK's success code. With the "jmf" marker set above, the entry screen
        // opens the joining-fee success page.
        entry.onResp(paid);
        assertEquals(Jmf_ZfcgActivity.class.getName(), nextStarted(entry).getComponent().getClassName());

        // The deposit page of the review status offers its three pay types, one at a time.
        Bzj_DgdkActivity deposit = open(new Intent(main, Bzj_DgdkActivity.class));
        tap(deposit, R.id.cb_bzj_wx);
        // Checking one pay type unchecks the one checked before.
        tap(deposit, R.id.cb_bzj_dg);
        assertFalse(((CheckBox) deposit.findViewById(R.id.cb_bzj_wx)).isChecked());
        assertTrue(((CheckBox) deposit.findViewById(R.id.cb_bzj_dg)).isChecked());
    }

    @Test
    public void pagesThatNothingStartsShowTheirLayouts() {
        // Pages and titles are paired by index, so the two arrays must keep the same length and
        // order.
        Class<?>[] pages = {ShcgActivity.class, XzjxcjppActivity.class, Ywyrz_YrzActivity.class, Jxsrz_ShzActivity.class, BzjActivity.class, JmfActivity.class, Bzj_ZfcgActivity.class, Jmf_ZfcgActivity.class, Bdjxsrz_Dpxx_JxsdpActivity.class};
        String[] titles = {"审核成功", "选择经销厂家品牌", "业务员入驻", "经销商入驻", "保证金", "加盟费", "支付成功", "支付成功", "经销商店铺信息"};
        for (int i = 0; i < pages.length; i++) {
            // Only the first child of the content view's first child is read, so each layout must
            // put its title text there.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            ViewGroup content = page.findViewById(android.R.id.content);
            assertEquals(titles[i], ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }
}
