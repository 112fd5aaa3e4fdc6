/*
 * Read-only holder of one string field, exposed by getSecret.
 */
package com.mivetia.entiy;

/**
 * 服务器返回的密钥
 */
public class LocalSecret {
    private String secret;

    public String getSecret() {
        return secret;
    }
}
