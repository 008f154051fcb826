package com.example.lianka;

/**
 * The backend's address and the path of each call: every request goes to {@code sUrl + sX}.
 * The address comes from the system property {@code lianka.api}, so a run points it at the server
 * it uses; the default is this machine.
 */
public class Api {

    public static String sUrl = System.getProperty("lianka.api", "http://localhost:8080/");

    /** The app's id on the live-broadcast service (LuboActivity). */
    public static String sApp_Id = "1";

    /**
     * Each path starting api/ names one backend call. Entries are picked by field name, so their
     * order in the list carries no meaning.
     */
    public static String sAddressdefault = "api/Addressdefault";
    public static String sAddressdel = "api/Addressdel";
    public static String sAddresslist = "api/Addresslist";
    public static String sBaozheng = "api/Baozheng";
    public static String sCartadd = "api/Cartadd";
    public static String sCartdel = "api/Cartdel";
    public static String sCartedit = "api/Cartedit";
    public static String sCartlist = "api/Cartlist";
    public static String sChangjialists = "api/Changjialists";
    public static String sCityList = "api/CityList";
    public static String sCityListsss = "api/CityListsss";
    public static String sClientadd = "api/Clientadd";
    public static String sCodeLogin = "api/CodeLogin";
    public static String sDPXinxi_CJ = "api/DPXinxi_CJ";
    public static String sDiscountcouponlist = "api/Discountcouponlist";
    public static String sDuanxin = "api/Duanxin";
    public static String sFengge = "api/Fengge";
    public static String sFenggecailiaoList = "api/FenggecailiaoList";
    public static String sFenxiaoGooddetail = "api/FenxiaoGooddetail";
    public static String sFenxiaoOrderpay = "api/FenxiaoOrderpay";
    /**
     * ResetPasswordsActivity posts mobile, code and password here and closes itself when the
     * answer's code is positive.
     */
    public static String sForgetpwd = "api/Forgetpwd";
    public static String sGetToken = "api/GetToken";
    public static String sGetcoupons = "api/Getcoupons";
    public static String sGooddetail = "api/Gooddetail";
    public static String sGoodlogisticsTypelist = "api/GoodlogisticsTypelist";
    public static String sGoodslist = "api/Goodslist";
    public static String sGuanzhu = "api/Guanzhu";
    public static String sGuanzhushangjia = "api/Guanzhushangjia";
    public static String sGuigeedit = "api/Guigeedit";
    public static String sGuigelist = "api/Guigelist";
    public static String sHeadlinelist = "api/Headlinelist";
    public static String sIndigenlist = "api/Indigenlist";
    public static String sIndigenstoredetails = "api/Indigenstoredetails";
    public static String sIndigenstoregoodlist = "api/Indigenstoregoodlist";
    public static String sLiulan = "api/Liulan";
    public static String sLogin = "api/Login";
    public static String sLogisticscentreindex = "api/Logisticscentreindex";
    public static String sLogisticscentrelist = "api/Logisticscentrelist";
    public static String sLogisticsshops = "api/Logisticsshops";
    public static String sLpscShouye = "api/LpscShouye";
    public static String sMiaoshalist = "api/Miaoshalist";
    public static String sMiaoshatime = "api/Miaoshatime";
    public static String sMoneydetails = "api/Moneydetails";
    public static String sOrderadd = "api/Orderadd";
    public static String sOrderaddbuy = "api/Orderaddbuy";
    public static String sOrderaddressedit = "api/Orderaddressedit";
    public static String sOrderaddressedit_wuliu = "api/Orderaddressedit_wuliu";
    public static String sOrderbuy = "api/Orderbuy";
    public static String sOrderdetail = "api/Orderdetail";
    public static String sOrderlist = "api/Orderlist";
    public static String sOrderpay = "api/Orderpay";
    public static String sPaylog = "api/Paylog";
    public static String sPaypwdInput = "api/PaypwdInput";
    public static String sPinglunlist = "api/Pinglunlist";
    public static String sQianbao = "api/Qianbao";
    public static String sQuxiaoorder = "api/Quxiaoorder";
    public static String sRegisters = "api/Registers";
    public static String sRenzhen_bendijingxiaoshang = "api/Renzhen_bendijingxiaoshang";
    public static String sRenzhen_shengchanchangjia = "api/Renzhen_shengchanchangjia";
    public static String sRenzhen_wuliu = "api/Renzhen_wuliu";
    public static String sRenzhen_yunying = "api/Renzhen_yunying";
    public static String sRuzhu = "api/Ruzhu";
    public static String sSalesmanadd = "api/Salesmanadd";
    public static String sSalesmanlist = "api/Salesmanlist";
    /**
     * ResetPasswordsActivity posts mobile and a state field here when its get-code button is
     * tapped, before calling sForgetpwd.
     */
    public static String sSendsms = "api/Sendsms";
    public static String sSeriesstorelist = "api/Seriesstorelist";
    public static String sShangjiaenter_bendijinxiaoshang = "api/Shangjiaenter_bendijinxiaoshang";
    public static String sShangjiaenter_fenxiaoshang = "api/Shangjiaenter_fenxiaoshang";
    public static String sShangjiaenter_yunying = "api/Shangjiaenter_yunying";
    public static String sShenhe = "api/Shenhe";
    public static String sShoucang = "api/Shoucang";
    public static String sShouhuo = "api/Shouhuo";
    public static String sShouye = "api/Shouye";
    public static String sSslog = "api/Sslog";
    public static String sTixian = "api/Tixian";
    public static String sTixingfahuo = "api/Tixingfahuo";
    public static String sTuce = "api/Tuce";
    public static String sTwoclassifylist = "api/Twoclassifylist";
    public static String sTypelist = "api/Typelist";
    public static String sTypelisttwo = "api/Typelisttwo";
    public static String sYanzhen = "api/Yanzhen";
    public static String sZhongxin = "api/Zhongxin";
    /**
     * A path is only text, so a mistyped one shows up at run time in the server's answer and never
     * at compile time.
     */
    public static String sRenzhen_fenxiaoshang = "api/Renzhen_fenxiaoshang";
    public static String sShangjiaenter_wuliu = "api/Shangjiaenter_wuliu";
    /**
     * The four Broadcast paths use their own prefix instead of api/ and end in appId/, so whatever
     * a caller appends lands directly after that segment of the URL.
     */
    public static String sBroadcastSearch = "Broadcast/Api/search/appId/";
    public static String sBroadcastType = "Broadcast/Api/type/appId/";
    public static String sBroadcastList = "Broadcast/Api/lists/appId/";
    public static String sBroadcastDetail = "Broadcast/Api/detail/appId/";
    public static String sPinglun = "api/Pinglun";
    public static String sClientlist = "api/Clientlist";
    public static String sAddressadd = "api/Addressadd";
    public static String sPayresult = "api/Payresult";
    public static String sShoucangedit = "api/Shoucangedit";
    public static String sFeedback = "api/Feedback";
    /**
     * FenxiangActivity posts user_id here and reads data.yaoqing_code and data.url from a positive
     * answer.
     */
    public static String sFenxiang = "api/Fenxiang";
    public static String sIndigenindex = "api/Indigenindex";
    public static String sIndigenstoreclassify = "api/Indigenstoreclassify";
}
