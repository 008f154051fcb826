package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lianka.ruzhu_activity.Bzj_DgdkActivity;
import com.example.lianka.ruzhu_activity.Cjrz_ShztActivity;
import com.example.lianka.ruzhu_activity.Cjrz_WsdpxxActivity;
import com.example.lianka.ruzhu_activity.DdshActivity;
import com.example.lianka.ruzhu_activity.Jmf_DgdkActivity;
import com.example.lianka.ruzhu_activity.Jxsrz_ShzActivity;
import com.example.lianka.ruzhu_activity.ShcgActivity;
import com.example.lianka.ruzhu_activity.ShztActivity;
import com.example.lianka.ruzhu_activity.SjrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_BdjxsrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_Cjrz_CxfldlsActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_Cjrz_DjgcActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_Cjrz_SccjActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_FxrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_YyzxrzActivity;
import com.example.lianka.ruzhu_activity.XzjxcjppActivity;
import com.example.lianka.ruzhu_activity.Ywyrz_YrzActivity;
import com.example.lianka.ruzhu_activity.Yyzxrz_YyzxxxActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** [H] Merchant onboarding, part 1: the hub, review status, manufacturer and operating-centre applications. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends OnboardingHarness {

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void hubShowsEachKindAndRoutesItsCard() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        // User 1: a rejected distributor application, a logistics shop whose joining fee is due.
        assertEquals("未通过审核", text(hub, R.id.tv_sjrz_fxrz));
        assertEquals("", text(hub, R.id.tv_sjrz_cjrz));
        assertTrue(shown(hub.findViewById(R.id.cv_sjrz_bdjxsrz)));

        tap(hub, R.id.cv_sjrz_fxrz);
        Intent failed = nextStarted(hub);
        assertEquals(ShztActivity.class.getName(), started(failed));
        assertEquals("手持身份证照片不清晰，请重新上传", failed.getStringExtra("beizhu"));
        assertEquals("400-600-8888", failed.getStringExtra("kefu"));

        tap(hub, R.id.cv_sjrz_wldprz);
        Intent fee = nextStarted(hub);
        assertEquals(Jmf_DgdkActivity.class.getName(), started(fee));
        assertEquals("1", fee.getStringExtra("type"));

        tap(hub, R.id.cv_sjrz_yyzxrz);
        assertEquals(Tjrzzl_YyzxrzActivity.class.getName(), started(nextStarted(hub)));
        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("生产厂家");
        assertEquals(Tjrzzl_Cjrz_SccjActivity.class.getName(), started(nextStarted(hub)));
        assertEquals("直营店", SjrzActivity.sDianType);
    }

    @Test
    public void approvedKindHidesCardsAndAsksForItsDeposit() {
        MainActivity main = login(USER1, "123456");
        application("2").addProperty("type", "1");
        application("2").addProperty("status", "1");
        application("1").addProperty("status", "2");
        application("1").addProperty("beizhu", "营业执照已过期");
        SjrzActivity hub = hub(main);
        assertEquals("通过审核", text(hub, R.id.tv_sjrz_cjrz));
        assertEquals("未通过审核", text(hub, R.id.tv_sjrz_wldprz));
        assertFalse(shown(hub.findViewById(R.id.cv_sjrz_yyzxrz)));
        assertFalse(shown(hub.findViewById(R.id.cv_sjrz_bdjxsrz)));
        assertFalse(shown(hub.findViewById(R.id.cv_sjrz_fxrz)));

        tap(hub, R.id.cv_sjrz_cjrz);
        Intent deposit = nextStarted(hub);
        assertEquals(Jmf_DgdkActivity.class.getName(), started(deposit));
        assertEquals("2", deposit.getStringExtra("type"));
        // The logistics card's failed status carries its own remark.
        tap(hub, R.id.cv_sjrz_wldprz);
        assertEquals("营业执照已过期", nextStarted(hub).getStringExtra("beizhu"));
    }

    /** Step 1 of the manufacturer's form, filled in (without the agreement), as the form was opened. */
    private void fillCompany(Tjrzzl_Cjrz_SccjActivity form) {
        type(form, R.id.et_tjrzzl_cjrz_scsj_mingcheng, "梅氏家具制造有限公司");
        type(form, R.id.et_tjrzzl_cjrz_scsj_shxydm, "91440101MA5C000012");
        tap(form, R.id.tv_tjrzzl_cjrz_scsj_address);
        choose("广东省", "广州市", "天河区");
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
        assertEquals("广东省广州市天河区", text(step1, R.id.tv_tjrzzl_cjrz_scsj_address));
        agree(step1, R.id.cb_tjrzzl_cjrz_sccj);
        type(step1, R.id.et_tjrzzl_cjrz_scsj_code, "LK999999");
        assertEquals("邀请码不存在", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        type(step1, R.id.et_tjrzzl_cjrz_scsj_code, "LK100002");
        tap(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb);
        Intent next = nextStarted(step1);
        JsonObject stored = application(next.getStringExtra("id"));
        assertEquals("梅氏家具制造有限公司", stored.get("mingcheng").getAsString());
        assertEquals("LK100002", stored.get("yaoqing_code").getAsString());
        assertTrue(stored.get("zhijian").getAsString().startsWith(backend.url() + "files/"));
        assertEquals("", stored.get("status").getAsString());

        Cjrz_WsdpxxActivity step2 = open(next);
        assertEquals("直营店", text(step2, R.id.tv_dian));
        assertEquals(USER1, text(step2, R.id.tv_lianxphone));
        pickImage(step2, R.id.iv_logo);
        type(step2, R.id.et_shangjianame, "梅氏家具官方店");
        type(step2, R.id.et_pinpai, "梅氏");
        tap(step2, R.id.tv_quyu);
        choose("广东省", "广州市", "天河区");
        tap(step2, R.id.tv_dangci);
        sheet("中");
        tap(step2, R.id.tv_fengge);
        choose("新中式");
        tap(step2, R.id.tv_address);
        choose("广东省", "深圳市", "南山区");
        type(step2, R.id.et_detail, "科技园1号");
        smsCode(step2, R.id.tv_yzm, R.id.et_code, USER1);
        agree(step2, R.id.cb_cjrz_wsxx);
        assertEquals("提交成功，请等待审核", tapForHint(step2, R.id.tjsh));
        assertEquals(DdshActivity.class.getName(), started(nextStarted(step2)));

        JsonObject shop = stored.getAsJsonObject("shop");
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("1", stored.get("type").getAsString());
        assertEquals("广东省广州市天河区", shop.get("quyu").getAsString());
        assertEquals("广东省深圳市南山区", shop.get("address").getAsString());
        assertEquals("2", shop.get("dangci").getAsString());
        assertEquals("2", shop.get("fengge").getAsString());
        assertTrue(shop.get("logo").getAsString().startsWith(backend.url() + "files/"));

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
        assertEquals("请输入企业名称！", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        type(step1, R.id.et_tjrzzl_cjrz_scsj_mingcheng, "梅氏家具制造有限公司");
        assertEquals("请输入社会信用代码！", tapForHint(step1, R.id.tv_tjrzzl_cjrz_sccj_xyb));
        type(step1, R.id.et_tjrzzl_cjrz_scsj_shxydm, "91440101MA5C000012");
        tap(step1, R.id.tv_tjrzzl_cjrz_scsj_address);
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
        tap(step2, R.id.tv_address);
        choose("北京市");
        closePicker();
        assertEquals("上海市上海市黄浦区", text(step2, R.id.tv_quyu));
        assertEquals("", text(step2, R.id.tv_address));
        tap(step2, R.id.tv_quyu);
        choose("广东省");
        closePicker();
        assertEquals("上海市上海市黄浦区", text(step2, R.id.tv_quyu));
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
        assertTrue(factory instanceof Tjrzzl_Cjrz_DjgcActivity);
        fillCompany(factory);
        agree(factory, R.id.cb_tjrzzl_cjrz_sccj);
        assertEquals("保存成功", tapForHint(factory, R.id.tv_tjrzzl_cjrz_sccj_save));
        assertTrue(factory.isFinishing());
        JsonObject draft = applicationOf("1", "1");
        assertEquals("", draft.get("status").getAsString());

        tap(hub, R.id.cv_sjrz_cjrz);
        sheet("产销分离的代理商");
        Tjrzzl_Cjrz_SccjActivity agent = open(nextStarted(hub));
        assertTrue(agent instanceof Tjrzzl_Cjrz_CxfldlsActivity);
        fillCompany(agent);
        agree(agent, R.id.cb_tjrzzl_cjrz_sccj);
        tap(agent, R.id.tv_tjrzzl_cjrz_sccj_xyb);
        Intent next = nextStarted(agent);
        assertEquals(draft.get("id").getAsString(), next.getStringExtra("id"));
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
        assertEquals("请选择开通区域!", tapForHint(step2, R.id.tv_yyzxrz_yyzxxx_tj));
        areaRow(step2, 0, "上海市", "上海市", "黄浦区");
        areaRow(step2, 1, "广东省", "广州市", "天河区");
        item(step2, R.id.rv_yyzxrz_yyzxxx_quyu, 0).findViewById(R.id.iv_ktqy_item_delete).performClick();
        idle();
        assertEquals("广东省广州市天河区", rowText(step2, 0));
        // Picked again: the row gets the new names instead of adding them to the old ones.
        areaRow(step2, 0, "北京市", "北京市", "朝阳区");
        assertEquals("北京市北京市朝阳区", rowText(step2, 0));
        item(step2, R.id.rv_yyzxrz_yyzxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("上海市");
        closePicker();
        type(step2, R.id.et_yyzxrz_yyzxxx_shangjia_intro, "浦东新区的商家服务");
        tap(step2, R.id.tv_yyzxrz_yyzxxx_address);
        choose("上海市", "上海市", "浦东新区");
        type(step2, R.id.et_yyzxrz_yyzxxx_detail, "世纪大道100号");
        agree(step2, R.id.cb_yyzxrz_yyzxxx);
        type(step2, R.id.et_yyzxrz_yyzxxx_code, "000000");
        assertEquals("验证码错误", tapForHint(step2, R.id.tv_yyzxrz_yyzxxx_tj));
        smsCode(step2, R.id.tv_yyzxrz_yyzxxx_code, R.id.et_yyzxrz_yyzxxx_code, USER1);
        tap(step2, R.id.tv_yyzxrz_yyzxxx_tj);
        assertEquals(DdshActivity.class.getName(), started(nextStarted(step2)));

        JsonObject stored = applicationOf("1", "5");
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("奁卡浦东运营中心", stored.get("mingcheng").getAsString());
        assertEquals("北京市北京市朝阳区", stored.getAsJsonObject("shop").get("quyu").getAsString());
    }

    /** Fills the service-area row at this position with the region picker. */
    private static void areaRow(Activity screen, int position, String... names) {
        item(screen, R.id.rv_yyzxrz_yyzxxx_quyu, position).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose(names);
    }

    private static String rowText(Activity screen, int position) {
        return ((TextView) item(screen, R.id.rv_yyzxrz_yyzxxx_quyu, position).findViewById(R.id.tv_ktqy_item_name)).getText().toString();
    }

    @Test
    public void reviewStatusPagesShowTheDecisionAndReopenTheForm() {
        SjrzActivity hub = hub(login(USER1, "123456"));
        tap(hub, R.id.cv_sjrz_fxrz);
        Intent failedStatus = nextStarted(hub);
        ShztActivity failed = open(failedStatus);
        answered();
        assertEquals("抱歉，您的资料审核失败", text(failed, R.id.tv_shzt_status));
        assertEquals("备注：手持身份证照片不清晰，请重新上传", text(failed, R.id.tv_shzt_beizhu));
        assertEquals("400-600-8888", text(failed, R.id.tv_shzt_phone));
        tap(failed, R.id.tv_shzt_xgrzzl);
        assertEquals(Tjrzzl_FxrzActivity.class.getName(), started(nextStarted(failed)));

        // The review's decisions, as the stand-in's staff would set them.
        application("2").addProperty("status", "0");
        SjrzActivity again = open(new Intent(hub, SjrzActivity.class));
        answered();
        assertEquals("审核中", text(again, R.id.tv_sjrz_fxrz));
        tap(again, R.id.cv_sjrz_fxrz);
        Intent status = nextStarted(again);
        Cjrz_ShztActivity pending = open(status);
        answered();
        assertEquals("分销入驻", text(pending, R.id.tv_cjrz_shzt_hint));
        assertEquals("真实姓名：", text(pending, R.id.tv_cjrz_shzt_name_type));
        assertEquals("林小", text(pending, R.id.tv_cjrz_shzt_name));
        assertEquals("310101199001010011", text(pending, R.id.tv_cjrz_shzt_shxydm));
        assertFalse(shown(pending.findViewById(R.id.tv_cjrz_shzt_xyb)));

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
        tap(passed, R.id.tv_cjrz_shzt_xyb);
        assertEquals(Bzj_DgdkActivity.class.getName(), started(nextStarted(passed)));
        tap(passed, R.id.tv_cjrz_shzt_xgrzzl);
        assertEquals(Tjrzzl_Cjrz_DjgcActivity.class.getName(), started(nextStarted(passed)));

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
        ShztActivity dealerFailed = open(failedStatus);
        answered();
        tap(dealerFailed, R.id.tv_shzt_xgrzzl);
        assertEquals(Tjrzzl_BdjxsrzActivity.class.getName(), started(nextStarted(dealerFailed)));
        assertEquals("2", SjrzActivity.sBendiType);
    }

    @Test
    public void pagesThatNothingStartsShowTheirLayouts() {
        Class<?>[] pages = {ShcgActivity.class, XzjxcjppActivity.class, Ywyrz_YrzActivity.class, Jxsrz_ShzActivity.class};
        String[] titles = {"审核成功", "选择经销厂家品牌", "业务员入驻", "经销商入驻"};
        for (int i = 0; i < pages.length; i++) {
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            ViewGroup content = page.findViewById(android.R.id.content);
            assertEquals(titles[i], ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }
}
