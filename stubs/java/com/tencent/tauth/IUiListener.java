// Stand-in for the Tencent SDK (com.tencent.tauth), written from the app's own calls.
package com.tencent.tauth;

import org.json.JSONObject;

/** Gets the outcome of a QQ sign-in. */
public interface IUiListener {
    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
