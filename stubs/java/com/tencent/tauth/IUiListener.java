// Stand-in for the QQ open SDK's IUiListener (not served): the answer of a login, user-info or share request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
