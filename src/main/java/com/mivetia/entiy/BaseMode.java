/*
 * Holds a login id and secret as protected String fields, so subclasses can read them directly as
 * well as through the getters and setters.
 */
package com.mivetia.entiy;

/**
 * 请求实体
 */
public class BaseMode {
    protected String loginid;
    protected String secret;

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
