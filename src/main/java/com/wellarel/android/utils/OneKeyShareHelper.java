/*
 * Opens the OnekeyShare dialog on the stored context with the given text. The same URL serves as
 * title link, content link and site link, and the image is set only when iconUrl is non-null.
 */
package com.wellarel.android.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class OneKeyShareHelper {
	
	Context context;
	
	public OneKeyShareHelper(Context cxt) {
		context = cxt;
	}
	
	 public void showShare(String text, String url, String iconUrl) {
		 	OnekeyShare oks = new OnekeyShare();
		 	oks.disableSSOWhenAuthorize();
	        //关闭sso授权
	        oks.setTitleUrl(url);
	        oks.setText(text);
	        if (iconUrl != null) {
	            oks.setImageUrl(iconUrl);
	        }
	        oks.setUrl(url);
	        oks.setSiteUrl(url);
	        // 启动分享GUI
	        oks.show(context);
	    }
}
