/*
 * Mutable holder for a single gift code string, with no validation.
 */
package com.sdk.game.bean;

/**
 * 礼包
 */
public class GameGiftPackageBean {
    private String giftCode;

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
