// Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth), which no registry here serves.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorDetail;

    public UiError(int errorCode, String errorDetail) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }
}
