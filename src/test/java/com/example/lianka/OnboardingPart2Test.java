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
import com.example.lianka.ruzhu_activity.DdshActivity;
import com.example.lianka.ruzhu_activity.JmfActivity;
import com.example.lianka.ruzhu_activity.Jmf_DgdkActivity;
import com.example.lianka.ruzhu_activity.Jmf_ZfcgActivity;
import com.example.lianka.ruzhu_activity.SjrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_BdjxsrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_FxrzActivity;
import com.example.lianka.ruzhu_activity.Tjrzzl_WldprzActivity;
import com.example.lianka.ruzhu_activity.TxfxxxActivity;
import com.example.lianka.ruzhu_activity.Wldprz_DpxxActivity;
import com.example.lianka.ruzhu_activity.XzfxppActivity;
import com.example.lianka.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** [I] Merchant onboarding, part 2: local dealer, distributor, logistics shop, joining fee and deposit. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPart2Test extends OnboardingHarness {

    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** Step 1 of the local dealer, filled in (images included) and agreed. */
    private static void fillDealer(Tjrzzl_BdjxsrzActivity form) {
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
        assertEquals("个体工商户名称", text(step1, R.id.tv_tjrzzl_bdjxsrz_mingcheng));
        assertTrue(shown(step1.findViewById(R.id.ll_tjrzzl_bdjxsrz_jyxkz)));
        fillDealer(step1);
        assertEquals("请上传营业许可证！", tapForHint(step1, R.id.tv_tjrzzl_bdjxsrz_xyb));
        pickImage(step1, R.id.iv_tjrzzl_bdjxsrz_jyxkz);
        tap(step1, R.id.tv_tjrzzl_bdjxsrz_xyb);
        ActivityController<Bdjxsrz_Dpxx_SjdpActivity> controller = Robolectric.buildActivity(Bdjxsrz_Dpxx_SjdpActivity.class, nextStarted(step1)).setup();
        Bdjxsrz_Dpxx_SjdpActivity step2 = controller.get();
        assertEquals("商家店铺", text(step2, R.id.tv_bdjxsrz_dpxx_dian));
        assertFalse(shown(step2.findViewById(R.id.ll_bdjxsrz_dpxx_shangjia_intro)));

        pickImage(step2, R.id.iv_bdjxsrz_dpxx_logo);
        type(step2, R.id.et_bdjxsrz_dpxx_shangjianame, "阿梅家居");
        assertEquals("请先选择开通区域！", tapForHint(step2, R.id.tv_bdjxsrz_dpxx_type_id));
        tap(step2, R.id.tv_bdjxsrz_dpxx_quyu);
        choose("上海市");
        assertEquals("上海市", text(step2, R.id.tv_bdjxsrz_dpxx_quyu));
        tap(step2, R.id.tv_bdjxsrz_dpxx_type_id);
        choose("建材");
        controller.pause();
        placeOnMap(step2, R.id.tv_bdjxsrz_dpxx_address);
        controller.resume();
        assertEquals("上海市黄浦区南京东路1号", text(step2, R.id.tv_bdjxsrz_dpxx_address));
        type(step2, R.id.et_bdjxsrz_dpxx_detail, "2楼");
        smsCode(step2, R.id.tv_bdjxsrz_dpxx_code, R.id.et_bdjxsrz_dpxx_code, USER2);
        type(step2, R.id.et_bdjxsrz_dpxx_xiaofei, "300");
        assertEquals("请上传轮播图!", tapForHint(step2, R.id.tv_bdjxsrz_dpxx_tjsh));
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
        assertEquals("2", shop.get("type_id").getAsString());
        assertEquals("上海市黄浦区南京东路1号", shop.get("address").getAsString());
        assertEquals("121.4737", shop.get("longitude").getAsString());
        assertEquals("31.2304", shop.get("latitude").getAsString());
        assertEquals(2, shop.get("xiangqing").getAsString().split(";").length);
        assertTrue(shop.get("lunbo").getAsString().startsWith(backend.url() + "files/"));
    }

    private static void areaRow(Activity screen, int position, String... names) {
        item(screen, R.id.rv_bdjxsrz_dpxx_quyu, position).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose(names);
    }

    /** The text of a service-area row as the list shows its data (the close icon does not redraw it). */
    private static String areaRowText(Activity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.rv_bdjxsrz_dpxx_quyu)).getAdapter().notifyDataSetChanged();
        return ((TextView) item(screen, R.id.rv_bdjxsrz_dpxx_quyu, position).findViewById(R.id.tv_ktqy_item_name)).getText().toString();
    }

    @Test
    public void enterpriseDealerWritesADescriptionAndSaves() {
        SjrzActivity hub = hub(login(USER2, "654321"));
        tap(hub, R.id.cv_sjrz_bdjxsrz);
        sheet("企业、个体工商户");
        Tjrzzl_BdjxsrzActivity step1 = open(nextStarted(hub));
        assertEquals("企业名称", text(step1, R.id.tv_tjrzzl_bdjxsrz_mingcheng));
        assertFalse(shown(step1.findViewById(R.id.ll_tjrzzl_bdjxsrz_jyxkz)));
        assertEquals("请输入企业名称！", tapForHint(step1, R.id.tv_tjrzzl_bdjxsrz_xyb));
        fillDealer(step1);
        tap(step1, R.id.tv_tjrzzl_bdjxsrz_xyb);
        Bdjxsrz_Dpxx_SjdpActivity step2 = open(nextStarted(step1));
        assertEquals("经销商店铺", text(step2, R.id.tv_bdjxsrz_dpxx_dian));
        assertFalse(shown(step2.findViewById(R.id.ll_bdjxsrz_dpxx_lunbo)));
        assertFalse(shown(step2.findViewById(R.id.ll_bdjxsrz_dpxx_type_id)));

        // The service-area rows: picked, picked again, and the sheets closed.
        areaRow(step2, 0, "上海市", "上海市", "黄浦区");
        assertEquals("上海市上海市黄浦区", areaRowText(step2, 0));
        areaRow(step2, 0, "广东省", "广州市", "越秀区");
        assertEquals("广东省广州市越秀区", areaRowText(step2, 0));
        areaRow(step2, 0, "北京市");
        closePicker();
        assertEquals("广东省广州市越秀区", areaRowText(step2, 0));
        areaRow(step2, 1, "北京市", "北京市", "朝阳区");
        tap(step2, R.id.tv_bdjxsrz_dpxx_quyu);
        answered();
        closePicker();
        assertEquals("北京市北京市朝阳区", areaRowText(step2, 1));
        tap(step2, R.id.tv_bdjxsrz_dpxx_quyu);
        choose("广州市");

        pickImage(step2, R.id.iv_bdjxsrz_dpxx_logo);
        type(step2, R.id.et_bdjxsrz_dpxx_shangjianame, "阿梅家居");
        placeOnMap(step2, R.id.tv_bdjxsrz_dpxx_address);
        type(step2, R.id.et_bdjxsrz_dpxx_detail, "2楼");
        smsCode(step2, R.id.tv_bdjxsrz_dpxx_code, R.id.et_bdjxsrz_dpxx_code, USER2);
        assertEquals("请输入店铺描述!", tapForHint(step2, R.id.tv_bdjxsrz_dpxx_save));
        type(step2, R.id.et_bdjxsrz_dpxx_shangjia_intro, "广州本地家具经销");
        agree(step2, R.id.cb_bdjxsrz_dpxx);
        tap(step2, R.id.tv_bdjxsrz_dpxx_save);
        waitFor(step2::isFinishing);
        JsonObject shop = applicationOf("2", "6").getAsJsonObject("shop");
        assertEquals("广州市", shop.get("quyu").getAsString());
        assertEquals("经销商店铺", shop.get("dian").getAsString());
        assertEquals("广州本地家具经销", shop.get("shangjia_intro").getAsString());
    }

    @Test
    public void distributorSendsTheBrandsItTicked() {
        SjrzActivity hub = hub(login(USER2, "654321"));
        tap(hub, R.id.cv_sjrz_fxrz);
        Tjrzzl_FxrzActivity step1 = open(nextStarted(hub));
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
        ActivityController<TxfxxxActivity> controller = Robolectric.buildActivity(TxfxxxActivity.class, nextStarted(step1)).setup();
        TxfxxxActivity step2 = controller.get();
        assertEquals("梅阿", applicationOf("2", "4").get("name").getAsString());

        item(step2, R.id.rv_tjfxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("上海市", "上海市", "黄浦区");
        item(step2, R.id.rv_tjfxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("上海市", "上海市", "徐汇区");
        assertEquals(2, count(step2, R.id.rv_tjfxxx_quyu));
        item(step2, R.id.rv_tjfxxx_quyu, 0).findViewById(R.id.tv_ktqy_item_name).performClick();
        choose("广东省");
        closePicker();
        // Saved before the brand picker was ever opened: a hint, not a crash.
        assertEquals("请选择分销品牌!", tapForHint(step2, R.id.tv_tjfxxx_save));

        controller.pause();
        tap(step2, R.id.tv_tjfxxx_pingpai);
        XzfxppActivity brands = open(nextStarted(step2));
        answered();
        assertEquals(2, count(brands, R.id.rv_xzfxpp));
        item(brands, R.id.rv_xzfxpp, 0).findViewById(R.id.fl_fxpp_item).performClick();
        item(brands, R.id.rv_xzfxpp, 1).findViewById(R.id.cb_fxpp).performClick();
        item(brands, R.id.rv_xzfxpp, 0).findViewById(R.id.cb_fxpp).performClick();
        idle();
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
        assertEquals("2", stored.getAsJsonObject("shop").get("pingpai").getAsString());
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
        assertEquals("请上传法定代表人手持身份证照片！", tapForHint(step1, R.id.tv_tjrzzl_wldprz_xyb));
        pickImage(step1, R.id.iv_tjrzzl_wldprz_zhengjian_ren);
        agree(step1, R.id.cb_tjrzzl_wldprz);
        tap(step1, R.id.tv_tjrzzl_wldprz_xyb);
        Wldprz_DpxxActivity step2 = open(nextStarted(step1));

        pickImage(step2, R.id.iv_wldprz_dpxx_logo);
        type(step2, R.id.et_wldprz_dpxx_shangjianame, "安达家具物流");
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
        assertEquals("4", stored.getAsJsonObject("shop").get("type_id").getAsString());
        assertEquals("物流店铺", stored.getAsJsonObject("shop").get("dian").getAsString());
    }

    private JsonObject lastPayment() {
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
        answered();
        assertEquals("加盟费", text(pay, R.id.tv_jmf_hint));
        assertEquals("￥5000.00", text(pay, R.id.tv_jmf_money));
        assertEquals("账户名称：上海奁卡网络科技有限公司", text(pay, R.id.tv_jmf_zhname));
        assertEquals("银行账号：6214830100008888", text(pay, R.id.tv_jmf_zh));
        assertEquals("汇款备注：入驻编号RZ1", text(pay, R.id.tv_jmf_bz));

        tap(pay, R.id.cb_jmf_dg);
        assertTrue(shown(pay.findViewById(R.id.ll_jmf_zh)));
        assertEquals("请输入支付企业名称", tapForHint(pay, R.id.tv_jmf_save));
        type(pay, R.id.et_jmf_name, "浦东顺达物流服务部");
        type(pay, R.id.et_jmf_bank_account, "6222020000001234");
        assertEquals("请上传电子回单", tapForHint(pay, R.id.tv_jmf_save));
        ImageView receipt = pay.findViewById(R.id.iv_jmf_dzhd);
        pickImage(pay, receipt, () -> receipt.getDrawable() instanceof BitmapDrawable && receipt.getTag() != null);
        assertEquals("提交成功，请等待财务确认", tapForHint(pay, R.id.tv_jmf_save));
        JsonObject payment = lastPayment();
        assertEquals("yinghangpay", payment.get("paytype").getAsString());
        assertEquals("5000.00", payment.get("amount").getAsString());
        assertEquals("6222020000001234", payment.get("bank_account").getAsString());
        assertTrue(payment.get("shopImage").getAsString().startsWith(backend.url() + "files/"));
        assertEquals("4", application("1").get("status").getAsString());
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilWeChatAnswers() {
        MainActivity main = login(USER1, "123456");
        application("1").addProperty("status", "1");
        Jmf_DgdkActivity pay = open(new Intent(main, Jmf_DgdkActivity.class).putExtra("type", "2"));
        answered();
        assertEquals("保证金", text(pay, R.id.tv_jmf_hint));
        assertEquals("￥3000.00", text(pay, R.id.tv_jmf_money));
        tap(pay, R.id.cb_jmf_zfb);
        assertEquals("暂不支持该支付方式", tapForHint(pay, R.id.tv_jmf_save));
        tap(pay, R.id.cb_jmf_wx);
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_jmf_zfb)).isChecked());
        assertEquals("请在微信中完成支付", tapForHint(pay, R.id.tv_jmf_save));
        assertEquals("jmf", WXPayEntryActivity.sActivity);
        assertEquals("0", lastPayment().get("status").getAsString());
        for (Intent started; (started = shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }

        // WeChat's answer, played by the test: the payment went through.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals(Jmf_ZfcgActivity.class.getName(), nextStarted(entry).getComponent().getClassName());

        // The deposit page of the review status offers its three pay types, one at a time.
        Bzj_DgdkActivity deposit = open(new Intent(main, Bzj_DgdkActivity.class));
        tap(deposit, R.id.cb_bzj_wx);
        tap(deposit, R.id.cb_bzj_dg);
        assertFalse(((CheckBox) deposit.findViewById(R.id.cb_bzj_wx)).isChecked());
        assertTrue(((CheckBox) deposit.findViewById(R.id.cb_bzj_dg)).isChecked());
    }

    @Test
    public void pagesThatNothingStartsShowTheirLayouts() {
        Class<?>[] pages = {BzjActivity.class, JmfActivity.class, Bzj_ZfcgActivity.class, Jmf_ZfcgActivity.class, Bdjxsrz_Dpxx_JxsdpActivity.class};
        String[] titles = {"保证金", "加盟费", "支付成功", "支付成功", "经销商店铺信息"};
        for (int i = 0; i < pages.length; i++) {
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            ViewGroup content = page.findViewById(android.R.id.content);
            assertEquals(titles[i], ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }
}
