/*
 * Shows a list of auto-set entries, each with a toggle image, and changes an entry's status on the
 * server when its toggle is tapped. Turning an entry off sends the status change at once. Turning
 * one on first calls GenerateRequest.getFadadaInfo(), and the change is sent only when that reply
 * has autoSignContract equal to 1 and hasAutoSignContractId set. Otherwise a one-button
 * QueryDialog leads to PersonContractActivity. On a successful change, the status string in the
 * shared data list and the toggle icon are flipped together.
 */
package com.wellarel.android.ui.adapternew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.AutoSet;
import com.wellarel.android.eneitynew.FadadaInfo;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.Request;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.AutoTouziActivity;
import com.wellarel.android.ui.activitynew.PersonContractActivity;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

@InjectAdapter(id = R.layout.auto_set_item)
public class AutoSetAdapter extends AbstractAdapter<AutoSet> {
	/**
	 * The same list handed to the base adapter; success callbacks write the new status into it by
	 * position.
	 */
	List<AutoSet> data;
	/**
	 * Kept as AutoTouziActivity, not a plain Context, because the click path needs it both to
	 * start an activity and to reach getSupportFragmentManager() for the dialog.
	 */
	AutoTouziActivity context;

	public AutoSetAdapter(AutoTouziActivity fragmentFinancingM, List<AutoSet> message) {
		super(fragmentFinancingM, message, ViewHolder.class.getName());
		context=fragmentFinancingM;
		this.data=message;
	}

	/**
	 * Every request in this adapter goes through here to the application-wide
	 * RJSApplication.instance; results come back on the given listener.
	 */
	public void goPost(ResponseListener responselistener, Request request) {
		RJSApplication.instance.sendRequest(responselistener, request);
	}

	/**
	 * The field-to-view mapping is not one to one by name: timelimit_status goes into the date
	 * view and tender_type into the money view.
	 */
	@Override
	public void setData(Holder holdernew, final int i) {
		final ViewHolder holder = (ViewHolder) holdernew;
		final AutoSet item = (AutoSet) getItem(i);
		holder.id.setText(item.id);
		holder.date.setText(item.timelimit_status);
		holder.money.setText(item.tender_type);
		// Only the exact string "1" shows the toggle as on; "0" or any other value shows it off.
		if (item.status.equals("1")) {
			holder.isopen.setImageResource(R.drawable.toggle_on);
		} else {
			holder.isopen.setImageResource(R.drawable.toggle_off);
		}
		// item, i and holder are captured as finals, so each callback acts on the row as it was
		// bound when the listener was set.
		holder.isopen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switching off is sent at once; switching on first needs the auto-sign contract authorization
				if (item.status.equals("1")) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", item.id);
					if (item.status.equals("1")) {
						params.put("status", 0);
					} else {
						params.put("status", 1);
					}
					// On success the status at position i is flipped between "1" and "0" and the
					// icon set to match; on error only the server message is shown and the icon
					// stays as it was.
					goPost(new ResponseListener() {

						@Override
						public void onSuccess(ResponseData responsedata) {
							if (item.status.equals("1")) {
								data.get(i).status = "0";
								holder.isopen.setImageResource(R.drawable.toggle_off);
							} else {
								data.get(i).status = "1";
								holder.isopen.setImageResource(R.drawable.toggle_on);
							}

						}

						@Override
						public void onError(ResponseData responsedata) {
							ToastUtils.showToast(responsedata.message);

						}
					}, GenerateRequest.postSubmit("https://www.p2p-lender.example/service/v2/autoborrow/editstatus",
							params, null));
				} else {
					// Enabling is a two-step chain: the authorization state is fetched first, and
					// the status request is sent only from inside this success callback.
					goPost(new ResponseListener() {
						
						@Override
						public void onSuccess(ResponseData responsedata) {
							// A reply flagged as failed, or one without a result, is treated like
							// an error and only its message is toasted.
							if (responsedata.isSuccess()&&responsedata.result!=null) {
								final FadadaInfo result = (FadadaInfo) responsedata.result;
								// Both conditions are required, so autoSignContract of 1 without
								// hasAutoSignContractId, or the reverse, still ends in the dialog
								// branch.
								if (result.autoSignContract == 1&&result.hasAutoSignContractId) {
									HashMap<String, Object> params = new HashMap<String, Object>();
									params.put("id", item.id);
									if (item.status.equals("1")) {
										params.put("status", 0);
									} else {
										params.put("status", 1);
									}
								// This request, and how its reply is handled, match the one sent
								// when switching off.
								goPost(new ResponseListener() {

										@Override
										public void onSuccess(ResponseData responsedata) {
											if (item.status.equals("1")) {
												data.get(i).status = "0";
												holder.isopen.setImageResource(R.drawable.toggle_off);
											} else {
												data.get(i).status = "1";
												holder.isopen.setImageResource(R.drawable.toggle_on);
											}

										}

										@Override
										public void onError(ResponseData responsedata) {
											ToastUtils.showToast(responsedata.message);

										}
									}, GenerateRequest.postSubmit("https://www.p2p-lender.example/service/v2/autoborrow/editstatus",
											params, null));
								} else {
									// The dialog has an empty title and only a positive button
									// label; nothing is sent to the server from this branch.
									Bundle bundle=new Bundle();
									bundle.putString("message","请先授权自动签署合同");
									bundle.putString("title", "");
									bundle.putString("btn_pos", "确定");
									final QueryDialog instance = QueryDialog.getInstance(bundle);
									instance.setOnBtnClick(new QueryDialogListener() {
										
										@Override
										public void onPosiclick() {
											// Both authorization values from the reply are passed
											// on as extras, so the contract screen gets the state
											// that caused this prompt.
											Intent intent=new Intent(context, PersonContractActivity.class);
											intent.putExtra("hasAutoSignContractId", result.hasAutoSignContractId);
											intent.putExtra("autoSignContract",result.autoSignContract);
											context.startActivity(intent);
											instance.dismiss();
										}
										
										@Override
										public void onNageclick() {
											instance.dismiss();
										}
									});
									// The dialog is added under the tag "dialog" through the
									// activity's support fragment manager.
									instance.show(((AutoTouziActivity)context).getSupportFragmentManager(),"dialog");
								}
							
							}else {
								ToastUtils.showToast(responsedata.message);
							}
								
						}
						
						@Override
						public void onError(ResponseData responsedata) {
							ToastUtils.showToast(responsedata.message);
						
						}
					}, GenerateRequest.getFadadaInfo());
				}
			}
		});
	}

	public class ViewHolder extends Holder {
		@InjectAdapterView(id = R.id.auto_set_item_id)
		TextView id;
		@InjectAdapterView(id = R.id.auto_set_item_isopen)
		ImageView isopen;
		@InjectAdapterView(id = R.id.auto_set_item_money)
		TextView money;
		@InjectAdapterView(id = R.id.auto_set_item_date)
		TextView date;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
