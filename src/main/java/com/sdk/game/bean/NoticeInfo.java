/*
 * Read-only holder for one notice's title and body text.
 */
package com.sdk.game.bean;

/**
 * 公告内容
 */
public class NoticeInfo {
    private String noticeTitle;
    private String noticeContent;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
