/*
 * Immutable event that carries a single flag, set once at construction.
 */
package com.sdk.game.event;

/**
 * 关闭SDK所有页面的事件
 */
public class CloseAllEvent {
    private boolean isClose;

    public CloseAllEvent(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}
