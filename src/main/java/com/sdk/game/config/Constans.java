/*
 * Holds SDK constants. The base URL is read once, at class load, from the sdk.base.url system
 * property or a default.
 */
package com.sdk.game.config;

public class Constans {
    /**
     * Sdk版本号
     */
    public static final String SDK_VERSION = "2.2";

    /**
     * Sdk请求地址
     */
    public static final String SDK_BASE_URL = getXiaoAiUrl();

    private static String getXiaoAiUrl() {
        return System.getProperty("sdk.base.url", "https://sdkapi.example");
    }
}
