/*
 * Read-only order record that can travel in an Intent or Bundle because it is Serializable.
 */
package com.sdk.game.bean;

import java.io.Serializable;

/**
 * 订单记录，金额单位为分，createTime 为秒；orderStatus 1 已支付
 */
public class ConsumeRecordBean implements Serializable {
    private String orderId;
    private String cpOrderId;
    private String goodsName;
    private String productName;
    /**
     * Both amounts are in fen; 600 is 6.00 yuan.
     */
    private int realAmount;
    private int amount;
    /**
     * Only 1 has a stated meaning, paid; orderStatusMsg carries text alongside the code.
     */
    private int orderStatus;
    private String orderStatusMsg;
    private int payChannel;
    private String payChannelName;
    private int payType;
    /**
     * Seconds, so multiply by 1000 before passing to millisecond APIs such as java.util.Date; 1000
     * s is 1000000 ms.
     */
    private long createTime;

    public String getOrderId() {
        return orderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getProductName() {
        return productName;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public int getAmount() {
        return amount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusMsg() {
        return orderStatusMsg;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public int getPayType() {
        return payType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
