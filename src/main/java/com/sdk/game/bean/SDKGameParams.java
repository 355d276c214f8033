/*
 * Mutable purchase request that the game fills in through setters and hands to the pay page. It
 * implements Serializable so PayFragment can put it in its argument Bundle and read it back in
 * onCreateView.
 */
package com.sdk.game.bean;

import java.io.Serializable;

/**
 * 游戏支付参数，price 单位为分
 */
public class SDKGameParams implements Serializable {
    private String productId;
    private String productName;
    /**
     * Whole fen, so 600 means 6.00 yuan; every display path divides by 100.0 first.
     */
    private int price;
    private String cpOrderId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
