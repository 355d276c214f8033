/*
 * Account record returned by the server. Because it extends LitePalSupport, it is also the row
 * type LitePal stores for saved logins. LoginHolder reads these rows back with findAll and
 * findLast to prefill account and password. Flows such as phone binding and real-name verification
 * update the in-memory instance through the few setters. Most fields have only getters, so within
 * these files they are only read.
 */
package com.sdk.game.bean;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * 登录用户信息，本地以 LitePal 保存已登录账号
 */
public class UserInfoBean extends LitePalSupport {
    private long userId;
    private String userName;
    private String userPassword;
    private String nickName;
    private String userPhone;
    private String idCard;
    private String idCardInfo;
    private String appDownUrl;
    private String sign;
    private int isReg;
    private boolean loginAdPoppedUp;
    private boolean needPhoneNumberBindTips;
    /**
     * Nested sub-account data that this class holds and exposes through a getter and setter.
     */
    private SubUserResponse subUserResponse;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(String idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getSign() {
        return sign;
    }

    public int getIsReg() {
        return isReg;
    }

    public boolean isLoginAdPoppedUp() {
        return loginAdPoppedUp;
    }

    public boolean isNeedPhoneNumberBindTips() {
        return needPhoneNumberBindTips;
    }

    public SubUserResponse getSubUserResponse() {
        return subUserResponse;
    }

    public void setSubUserResponse(SubUserResponse subUserResponse) {
        this.subUserResponse = subUserResponse;
    }

    /**
     * 小号列表，defaultId 为默认小号，bindId 为当前绑定的小号
     */
    public static class SubUserResponse {
        private List<SubUser> list;
        /**
         * defaultId is a long while bindId is a String, so comparing either with a SubUser's long
         * subUserId needs a conversion on the bindId side.
         */
        private long defaultId;
        private String bindId;

        public List<SubUser> getList() {
            return list;
        }

        public long getDefaultId() {
            return defaultId;
        }

        public String getBindId() {
            return bindId;
        }
    }

    /**
     * One sub-account entry: its numeric id and its display name.
     */
    public static class SubUser {
        private long subUserId;
        private String subUserName;

        public long getSubUserId() {
            return subUserId;
        }

        public String getSubUserName() {
            return subUserName;
        }
    }
}
