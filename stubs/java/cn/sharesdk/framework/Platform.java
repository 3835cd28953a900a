// Stand-in for ShareSDK (cn.sharesdk), written from the app's own calls. A plain stand-in: a share
// goes nowhere and is reported to the listener as complete.
package cn.sharesdk.framework;

import java.util.HashMap;

/** One share platform, named by its NAME. */
public abstract class Platform {
    /** The action code a share is reported with. */
    public static final int ACTION_SHARE = 9;

    /** What to share. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        protected void set(String key, Object value) {
            params.put(key, value);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(params);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }
    }

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's app is there to share through; here every platform is. */
    public boolean isClientValid() {
        return true;
    }

    /** Shares and reports the share, with its parameters, to the listener as complete. */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, params == null ? new HashMap<String, Object>() : params.toMap());
        }
    }
}
