/*
 * Holds one shared set of product texts and a service phone number, each preset with a default
 * that its setter can replace. getInstance creates a default instance on its first call and
 * returns that same object afterwards. setInstance swaps in a different object for all later
 * getInstance calls. Passing null to setInstance makes the next getInstance build a fresh default.
 */
package com.ralnorio.base.config;

import java.util.Arrays;
import java.util.List;

public class ProductInfo {

    /**
     * Stays null until getInstance or setInstance assigns it.
     */
    private static ProductInfo sInstance;

    public static ProductInfo getInstance() {
        if (null == sInstance) {
            sInstance = getDefault();
        }

        return sInstance;
    }

    /**
     * Callers that already hold the previous instance keep it; only later getInstance calls see
     * the new one.
     */
    public static void setInstance(ProductInfo productInfo) {
        sInstance = productInfo;
    }

    private static ProductInfo getDefault() {
        return new ProductInfo();
    }

    /**
     * Each default below is shown as-is and can be overwritten by its setter without affecting any
     * other field.
     */
    private String serviceTel = "400-000-0000";
    private String aboutsupercard = "示例钱包专注于为工薪阶层提供定制化资产管理服务——有工资，就用示例钱包！目前提供智能工资理财，每月发了工资存入，1个月内随用随取，1个月后每月可取，每月自动涨收益！还有更多功能敬请期待……";
    private String advanceparam1 = "7～28天期限,随时还款,按日计费";
    private String advanceparam2 = "随时还款,到账28天后协议扣款1次";
    private String advanceparam3 = "7～28天,按日计费";
    private String mainpageparam1 = "预支工资,最高50,000.00元";
    private String mainpageparam2 = "7～28天,随时还款,按日计费";
    private String wechat = "example_account";
    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException, so growing it needs a new list passed to setAdvanceSucc.
     */
    private List<String> advanceSucc = Arrays.asList(
            "到账7天即可还款，按实际借款天数计算服务费",
            "28天后逾期还款会加收逾期费用",
            "逾期行为将上报央行个人征信系统"
    );
    private List<String> usercard = Arrays.asList(
            "此卡为转入转出卡片；",
            "暂不支持在线修改，有问题请联系在线客服。"
    );

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getAboutsupercard() {
        return aboutsupercard;
    }

    public void setAboutsupercard(String aboutsupercard) {
        this.aboutsupercard = aboutsupercard;
    }

    public String getAdvanceparam1() {
        return advanceparam1;
    }

    public void setAdvanceparam1(String advanceparam1) {
        this.advanceparam1 = advanceparam1;
    }

    public String getAdvanceparam2() {
        return advanceparam2;
    }

    public void setAdvanceparam2(String advanceparam2) {
        this.advanceparam2 = advanceparam2;
    }

    public String getAdvanceparam3() {
        return advanceparam3;
    }

    public void setAdvanceparam3(String advanceparam3) {
        this.advanceparam3 = advanceparam3;
    }

    public String getMainpageparam1() {
        return mainpageparam1;
    }

    public void setMainpageparam1(String mainpageparam1) {
        this.mainpageparam1 = mainpageparam1;
    }

    public String getMainpageparam2() {
        return mainpageparam2;
    }

    public void setMainpageparam2(String mainpageparam2) {
        this.mainpageparam2 = mainpageparam2;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Returns the held list itself, so every user of this instance sees changes made through it.
     */
    public List<String> getAdvanceSucc() {
        return advanceSucc;
    }

    public void setAdvanceSucc(List<String> advanceSucc) {
        this.advanceSucc = advanceSucc;
    }

    public List<String> getUsercard() {
        return usercard;
    }

    public void setUsercard(List<String> usercard) {
        this.usercard = usercard;
    }
}
