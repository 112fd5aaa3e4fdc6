// Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth), which no registry here serves.
package com.tencent.tauth;

/**
 * Receives the result of a QQ authorisation.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
