/*
 * Single string field, read through getOpenid; nothing here sets it.
 */
package com.mivetia.thirdpart;

/**
 * QQ登录返回的用户信息，只取openid
 */
public class TencentUserInfo {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
