/*
 * Lists bank cards, each row showing the bank's image and its name with the card's trailing
 * number. It also indexes the banks by bank_id, so a caller can look up a bank from a selected id.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Bank;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InjectAdapter(id = R.layout.fragment_bank_form_layout)
public class BankAdapter extends AbstractAdapter<Bank> {
	/**
	 * Filled once in the constructor, so banks added to the list later are not indexed. If two
	 * banks share a bank_id, the last one wins.
	 */
	private Map<Integer, Bank> mDatas = new HashMap<Integer, Bank>();

	public BankAdapter(Context context, List<Bank> data) {
		super(context, data, ViewHolder.class.getName());
		for (Bank bank : data) {
			mDatas.put(bank.bank_id, bank);
		}
	}

	/**
	 * Returns null when no bank has that id.
	 */
	public Bank getSelectBank(int select_id) {
		return mDatas.get(select_id);
	}

	@Override
	public void setData(AbstractAdapter<Bank>.Holder viewHolder,
			int position) {

		Bank data = (Bank) getItem(position);

		ViewHolder holder = (ViewHolder) viewHolder;
		holder.mImg.setImageResource(data.imgSrc);
		holder.mText.setText(data.bank_name + " 尾数:" + data.bank_num);
	}

	public class ViewHolder extends AbstractAdapter<Bank>.Holder {
		@InjectAdapterView(id = R.id.bank_fragment_bank_img)
		public ImageView mImg;
		@InjectAdapterView(id = R.id.bank_fragment_bank_text)
		public TextView mText;

		public ViewHolder(View cell) {
			super(cell);
		}
	}

}
