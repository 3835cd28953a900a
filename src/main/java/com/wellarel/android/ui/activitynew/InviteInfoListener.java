/*
 * Handles the invite-info reply. It reads the QR code image, the share URL and the share code from
 * the raw JSON body and fills the invite screen with them.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.AssetUtils;
import com.wellarel.android.utils.TextHelper;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InviteInfoListener implements ResponseListener {
	
	final PersonInviteActivity activity;
	
	InviteInfoListener(PersonInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(responseData.message);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();

		try {
			JSONObject jsonObj = new JSONObject(responseData.resultStr);
			// The qrcode field is a data URI. Removing the JPEG base64 prefix leaves plain base64,
			// which AssetUtils decodes into a bitmap.
			String qrcode = jsonObj.getString("qrcode").replace(
					"data:image/jpeg;base64,", "");
			String inviteurl = jsonObj.getString("shareUrl");
			// inviteCode is stored on the activity rather than shown here, while the share URL is
			// converted to half-width characters before it is displayed.
			activity.inviteCode = jsonObj.getString("shareCode");
			activity.qrImage
					.setImageBitmap(AssetUtils.decodeAssetBitmap(qrcode));
			activity.inviteText.setText(TextHelper.toHalfWidth(inviteurl));
		} catch (JSONException e1) {
			// A missing field stops the fill part way, so the views after it stay unchanged and
			// the error is only printed.
			e1.printStackTrace();
		}
	}

}
