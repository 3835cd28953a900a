/*
 * Shows the user's invite page: on view creation it adds a right-hand title-bar button that opens
 * the friends view, builds the share helper, then posts a request for share info whose response
 * goes to InviteInfoListener. The two invite buttons share a page built from inviteCode through
 * OneKeyShareHelper, with the same title and image, and differ only in the code or link path of
 * the shared page.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.OneKeyShareHelper;

@InjectActivity(id = R.layout.activity_person_invite)
public class PersonInviteActivity extends BaseActivity {
	@ViewInject(R.id.img_user_center_qr_image)
	ImageView qrImage;
	@ViewInject(R.id.txt_person_kcj_share)
	TextView inviteText;
	String inviteCode;
	private OneKeyShareHelper shareHelper;
	/**
	 * One listener instance, bound to this activity, handles every share-info response.
	 */
	private ResponseListener inviteListener = new InviteInfoListener(this);

	public void loadShareInfo() {
		showLoadingProgressBar();
		goPost(inviteListener, GenerateRequest.postSubmit("https://japi.lendapp.example/service/v1/user/getShareInfo.json", null, null));
	}

	@Override
	protected void onActivityViewCreated() {
		bar.setRightVisible(true);
		bar.setRightBtnText("查看好友");
		bar.setRightClick(new InviteFriendsClickListener(this));

		// The helper must exist before viewClick can run, because both share buttons call it.
		shareHelper = new OneKeyShareHelper(this);
		loadShareInfo();
	}

	@OnClick({ R.id.txt_person_invite_by_code, R.id.txt_person_invite_by_link })
	public void viewClick(View v) {
		switch (v.getId()) {
		case R.id.txt_person_invite_by_code:
			shareHelper.showShare(getString(R.string.share_title),
					"https://m.lendapp.example/usercenter/invitation/code.html?invationCode=" + inviteCode,
					"https://m.lendapp.example/img/sharefriend.png");
			break;
		case R.id.txt_person_invite_by_link:
			shareHelper.showShare(getString(R.string.share_title),
					"https://m.lendapp.example/usercenter/invitation/link.html?invationCode=" + inviteCode,
					"https://m.lendapp.example/img/sharefriend.png");
			break;
		}
	}
}
