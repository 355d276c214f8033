/*
 * Mutable holder for the user fields passed to OnLoginListener.onLoginSuccess; GameActivity reads
 * userId and userName from it. All four fields are plain strings with unchecked setters.
 */
package com.sdk.game.bean;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class InfoData {
    private String userId;
    private String userName;
    private String realUserInfo;
    private String userPhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealUserInfo() {
        return realUserInfo;
    }

    public void setRealUserInfo(String realUserInfo) {
        this.realUserInfo = realUserInfo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
