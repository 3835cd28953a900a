/*
 * Share screen for red packets. The friends button opens a one-key share with a fixed title, page
 * link and image, and the quit button finishes the activity. Nothing is set up when the view is
 * created.
 */
package com.wellarel.android.ui.hongbao;

import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.OneKeyShareHelper;

/**
 * 红包分享界面
 */
@InjectActivity(id = R.layout.pop_account_center_news)
public class RedpacketSendShare extends BaseActivity {
	@Override
	protected void onActivityViewCreated() {
	}
	@OnClick({ R.id.share_friends, R.id.share_quit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_friends:
			// Arguments go in the order share title, page link, image URL.
			new OneKeyShareHelper(this).showShare("来汇通宝抢红包，手气大比拼",
                    "https://m.service.example/redpacket/redpacket.html",
                    "https://m.service.example/img/redpacket/activity_hb_share.png");
			break;
		case R.id.share_quit://退出
			finish();
			break;
		default:
			break;
		}
	}
}
