/*
 * Builds an MD5 signature from a bean's own scalar fields plus a key, and hex-encodes MD5 digests.
 */
package com.sdk.game.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据签名：bean 中非空的简单字段（sign 除外）按名称排序拼成 name=value&...，再拼上 key 取 MD5
 */
public class Md5Util {

    public static String resultMd5Sign(Object bean, String key) {
        List<String> pairs = new ArrayList<>();
        // getDeclaredFields covers only the bean's own class, so inherited fields never enter the
        // signature. Static, transient, sign and non-scalar fields are skipped.
        for (Field field : bean.getClass().getDeclaredFields()) {
            int mod = field.getModifiers();
            Class<?> type = field.getType();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || "sign".equals(field.getName())
                    || !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class)) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    // field.get boxes primitive fields, so they are always present; only null
                    // wrappers or null Strings are left out.
                    pairs.add(field.getName() + "=" + value);
                }
            } catch (IllegalAccessException e) {
                LogUtil.e("Md5Util", e.getMessage());
            }
        }
        // Sorting compares whole name=value strings, e.g. fields orderId=a1, amount=5 and sign=x
        // give amount=5&orderId=a1, with the key appended directly after.
        Collections.sort(pairs);
        return md5(String.join("&", pairs) + key);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to the range 0 to 255 and printed as two lowercase hex
                // digits, giving 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
