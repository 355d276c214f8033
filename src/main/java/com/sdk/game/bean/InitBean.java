/*
 * Read-only view of the init response: flags, a home page ad, a notice and the tFList of
 * per-platform statistics configs. TrackingIoManager.tfConfig reads tFList through gettFList,
 * picks entries by tfPlatformId and skips those with tfChannelStatus 1, and the other channel
 * managers consume that result.
 */
package com.sdk.game.bean;

import java.util.List;

/**
 * 初始化数据
 */
public class InitBean {
    private int isMustAuthId;
    private int isOneKeyLogin;
    private int payTemplate;
    private HomePageAd homePageAd;
    private NoticeBean notice;
    /**
     * May be null; tfConfig checks for that before iterating. Several entries may share a platform
     * id, in which case tfConfig keeps the last.
     */
    private List<OtherSubmitSDK> tFList;

    public int getIsMustAuthId() {
        return isMustAuthId;
    }

    public int getIsOneKeyLogin() {
        return isOneKeyLogin;
    }

    public int getPayTemplate() {
        return payTemplate;
    }

    public HomePageAd getHomePageAd() {
        return homePageAd;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    /**
     * The getter keeps the field's lowercase t, so callers must use the exact spelling gettFList.
     */
    public List<OtherSubmitSDK> gettFList() {
        return tFList;
    }

    /**
     * 第三方统计平台配置：1 热云 2 巨量 3 TalkingData 4 快手监测；tfChannelStatus 为 1 时关闭
     */
    public static class OtherSubmitSDK {
        private int tfPlatformId;
        /**
         * JSON object text parsed by tfConfig; empty or unparsable text disables the platform.
         */
        private String tfConfigParam;
        private int tfChannelStatus;

        public int getTfPlatformId() {
            return tfPlatformId;
        }

        public String getTfConfigParam() {
            return tfConfigParam;
        }

        public int getTfChannelStatus() {
            return tfChannelStatus;
        }
    }

    /**
     * 首页广告：popUpsRule 1 每个账号一次，2 每次登录
     */
    public static class HomePageAd {
        private int popUpsRule;
        private String adPicture;
        private int jumpType;
        private long appPlatformProductId;
        private String appJumpUrl;
        private int appJumpPageType;
        private String sdkJumpUrl;

        public int getPopUpsRule() {
            return popUpsRule;
        }

        public String getAdPicture() {
            return adPicture;
        }

        public int getJumpType() {
            return jumpType;
        }

        public long getAppPlatformProductId() {
            return appPlatformProductId;
        }

        public String getAppJumpUrl() {
            return appJumpUrl;
        }

        public int getAppJumpPageType() {
            return appJumpPageType;
        }

        public String getSdkJumpUrl() {
            return sdkJumpUrl;
        }
    }

    /**
     * 公告：popUpsPosition 1 初始化后，2 登录后；noticeInfo 为 NoticeInfo 的 JSON
     */
    public static class NoticeBean {
        /**
         * JSON text rather than a parsed object, so it must be parsed before use.
         */
        private String noticeInfo;
        private int popUpsPosition;

        public String getNoticeInfo() {
            return noticeInfo;
        }

        public int getPopUpsPosition() {
            return popUpsPosition;
        }
    }
}
