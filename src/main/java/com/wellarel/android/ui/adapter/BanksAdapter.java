/*
 * Lists banks in the item_bank row, showing each card's trailing number followed by the bank name
 * in a single text view. The row and text view are tied to layout ids through the annotations.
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

import java.util.List;

@InjectAdapter(id = R.layout.item_bank)
public class BanksAdapter extends AbstractAdapter<Bank> {
	public BanksAdapter(Context context, List<Bank> data) {
		super(context, data, ViewHolder.class.getName());
	}

	@Override
	public void setData(AbstractAdapter<Bank>.Holder viewHolder,
			int position) {

		Bank data = (Bank) getItem(position);

		ViewHolder holder = (ViewHolder) viewHolder;

		// Only the text is filled; the icon view is bound but never set here. A null field prints
		// as the text "null".
		holder.mCity.setText("尾号:" + data.bank_num + " "
				+ data.bank_name);
	}

	public class ViewHolder extends AbstractAdapter<Bank>.Holder {
		@InjectAdapterView(id = R.id.id_bank_name)
		public TextView mCity;
		@InjectAdapterView(id = R.id.icon)
		public ImageView micon;

		public ViewHolder(View cell) {
			super(cell);
		}
	}

}
