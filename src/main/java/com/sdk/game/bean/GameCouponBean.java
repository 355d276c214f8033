/*
 * Plain mutable coupon holder: every field has a getter and setter, and nothing is validated.
 */
package com.sdk.game.bean;

/**
 * 优惠券，金额单位为分，endTime 为秒
 */
public class GameCouponBean {
    private String couponName;
    private int ruleAmount;
    private int amount;
    /**
     * Seconds, not milliseconds; multiply by 1000 before formatting with java.util.Date.
     */
    private long endTime;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getRuleAmount() {
        return ruleAmount;
    }

    public void setRuleAmount(int ruleAmount) {
        this.ruleAmount = ruleAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
