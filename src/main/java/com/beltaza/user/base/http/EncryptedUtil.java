/*
 * Collects request parameters once, in an insertion-ordered map, and derives both the MD5
 * signature and the multipart form parts from that map, so the signed text and the fields that are
 * sent cannot drift apart. Callers chain setParams calls on a Builder, then read mdkey and parts
 * from it. The order of the setParams calls fixes the signed text.
 */
package com.beltaza.user.base.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 请求参数签名。参数按设置的顺序拼成 name1=value1&name2=value2（值为 null 的参数不参与），
 * mdkey 为其 UTF-8 字节的 MD5，32 位小写十六进制。数字按 String.valueOf 转成文本，与请求实际发送的文本一致。
 */
public class EncryptedUtil {

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so that %02x prints exactly two
                // digits; for example, byte -1 becomes ff rather than ffffffff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setParams(String name, String value) {
            if (value != null) {
                // Putting a name again replaces its value but keeps its first position in the
                // LinkedHashMap, and so its place in the signed text.
                params.put(name, value);
            }
            return this;
        }

        public Builder setParams(String name, int value) {
            return setParams(name, String.valueOf(value));
        }

        public Builder setParams(String name, double value) {
            return setParams(name, String.valueOf(value));
        }

        /**
         * 签名原文：name=value 以 & 相连
         */
        private String text() {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
            return text.toString();
        }

        public String mdkey() {
            return md5(text());
        }

        /**
         * 同样的参数作为 multipart 表单字段
         */
        public List<MultipartBody.Part> parts() {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
            }
            return parts;
        }
    }
}
