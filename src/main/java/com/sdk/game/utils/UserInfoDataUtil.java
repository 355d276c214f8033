/*
 * Persists an account with LitePal and makes it the current SDK user.
 */
package com.sdk.game.utils;

import com.sdk.game.SDKService;
import com.sdk.game.bean.UserInfoBean;

/**
 * 保存登录账号
 */
public class UserInfoDataUtil {

    /**
     * 按 userId 保存或更新本地账号，并设为当前用户
     */
    public static void updateLoadUserInfo(UserInfoBean userInfoBean) {
        // saveOrUpdate updates the rows whose userId matches, or inserts a new row when none does.
        userInfoBean.saveOrUpdate("userId =?", "" + userInfoBean.getUserId());
        SDKService.mUserInfoBean = userInfoBean;
    }
}
