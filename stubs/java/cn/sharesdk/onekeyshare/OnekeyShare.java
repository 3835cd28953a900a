// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), written from the app's own calls.
// A plain stand-in: there is no platform picker, so show() only keeps what was to be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/** Collects what to share and shows the platform picker. */
public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** Would show the picker; here there is none to show. */
    public void show(Context context) {
    }
}
