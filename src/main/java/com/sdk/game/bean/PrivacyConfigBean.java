/*
 * Holds privacy-policy settings in plain mutable fields with no validation. Each Integer flag
 * stays null until its setter runs, and the getters return it unchanged.
 */
package com.sdk.game.bean;

public class PrivacyConfigBean {

    private String privacy;// 政策内容
    private Integer isMustAgree;
    private Integer isOpenPrivacy;

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setIsMustAgree(Integer isMustAgree) {
        this.isMustAgree = isMustAgree;
    }

    public void setIsOpenPrivacy(Integer isOpenPrivacy) {
        this.isOpenPrivacy = isOpenPrivacy;
    }

    public Integer getIsMustAgree() {
        return isMustAgree;
    }

    public Integer getIsOpenPrivacy() {
        return isOpenPrivacy;
    }

    public String getPrivacy() {
        return privacy;
    }
}
