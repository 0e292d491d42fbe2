/*
 * Gson model of a user account, holding the session token, user code, third-party binding flags,
 * nicknames and several page URLs, all as strings. The binding and read flags stay raw strings;
 * the is-methods turn them into booleans and treat only "T" as true. getCount substitutes "0" for
 * a missing count. AccountManager stores this object in preferences and reads its token and user
 * code.
 */
package com.ralnorio.base.account;

import com.blankj.utilcode.util.EmptyUtils;
import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * isBindWX : T
     * isBindWB : T
     * isBindQQ : T
     * isBindMobile : T
     * token
     * mobile
     * userCode
     * qqNickname
     * count
     * gender
     * mobileName
     * wxNickname
     * wbNickname
     * readStatus
     * index_url
     * headImg
     */
    @SerializedName("token")
    private String token;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("userCode")
    private String userCode;
    /**
     * masterName is parsed like the other fields even though the listing above does not mention
     * it.
     */
    @SerializedName("masterName")
    private String masterName;
    @SerializedName("qqNickname")
    private String qqNickname;
    @SerializedName("count")
    private String count;
    @SerializedName("gender")
    private String gender;
    @SerializedName("mobileName")
    private String mobileName;
    @SerializedName("wxNickname")
    private String wxNickname;
    @SerializedName("wbNickname")
    private String wbNickname;
    /**
     * Gson matches on the annotated key, not the field name, so the field can be renamed but the
     * key must match the JSON.
     */
    @SerializedName("isBindWX")
    private String bindWX;
    @SerializedName("isBindMobile")
    private String bindMobile;
    @SerializedName("isBindWB")
    private String bindWB;
    @SerializedName("isBindQQ")
    private String bindQQ;
    @SerializedName("readStatus")
    private String readStatus;
    /**
     * Snake-case keys such as index_url reach camel-case fields only through these annotations.
     */
    @SerializedName("index_url")
    private String indexUrl;
    @SerializedName("user_protocol_url")
    private String userProtocolUrl;
    @SerializedName("knowledge_property_url")
    private String knowledgePropertyUrl;
    @SerializedName("headImg")
    private String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    /**
     * Strict, case-sensitive comparison: "T" gives true, while "t", "F" or a missing value gives
     * false.
     */
    public boolean isReadStatus() {
        return "T".equals(getReadStatus());
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Applies the same rule as isReadStatus to the raw value of each binding field.
     */
    public boolean isBindMobile() {
        return "T".equals(getBindMobile());
    }

    public boolean isBindWX() {
        return "T".equals(getBindWX());
    }

    public boolean isBindWB() {
        return "T".equals(getBindWB());
    }

    public boolean isBindQQ() {
        return "T".equals(getBindQQ());
    }

    /**
     * Returns the raw flag string, which is null when the key was absent from the JSON.
     */
    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBindWB() {
        return bindWB;
    }

    public void setBindWB(String bindWB) {
        this.bindWB = bindWB;
    }

    public String getBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(String bindQQ) {
        this.bindQQ = bindQQ;
    }

    public String getBindWX() {
        return bindWX;
    }

    public void setBindWX(String bindWX) {
        this.bindWX = bindWX;
    }

    /**
     * AccountManager copies this token into preferences on login and update, and isLoggedIn checks
     * that it is present there.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * AccountManager uses this code as the push alias when saving a user and when unbinding on
     * logout.
     */
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * EmptyUtils treats null and "" as empty, so a missing count returns "0" while "12" is
     * returned unchanged.
     */
    public String getCount() {
        return EmptyUtils.isNotEmpty(count) ? count : "0";
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public String getWbNickname() {
        return wbNickname;
    }

    public void setWbNickname(String wbNickname) {
        this.wbNickname = wbNickname;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public void setQqNickname(String qqNickname) {
        this.qqNickname = qqNickname;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getKnowledgePropertyUrl() {
        return knowledgePropertyUrl;
    }

    public void setKnowledgePropertyUrl(String knowledgePropertyUrl) {
        this.knowledgePropertyUrl = knowledgePropertyUrl;
    }
}
