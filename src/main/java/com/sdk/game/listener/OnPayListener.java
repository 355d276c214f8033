/*
 * Payment outcome callbacks: success carries an order id, failure carries a message.
 */
package com.sdk.game.listener;

/**
 * 支付回调
 */
public interface OnPayListener {
    void onPaySuccess(String orderId);

    void onPayFail(String msg);
}
