/*
 * Lists investment records, each row showing the borrow name, the formatted investment date, the
 * invested amount as coloured text and a cover image. A BitmapUtils obtained from
 * BitmapUtilsHolder loads the images. Each text or image is set only when its source field is
 * non-null.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.wellarel.android.R;
import com.wellarel.android.eneity.Bided;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.download.BitmapUtilsHolder;
import com.wellarel.android.utils.TextHelper;

import java.util.List;

@InjectAdapter(id = R.layout.item_rizhi_layout)
public class BidedAdapter extends AbstractAdapter<Bided> {
	private BitmapUtils bitmapUtils;

	public BidedAdapter(Context context, List<Bided> data) {
		super(context, data, ViewHolder.class.getName());

		bitmapUtils = BitmapUtilsHolder
				.getBitmapUtils(RJSApplication.getAppContext());
		// RGB_565 uses half the memory per pixel of ARGB_8888 but drops transparency. The setting
		// applies to every later display through this BitmapUtils.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public void setData(AbstractAdapter<Bided>.Holder viewHolder,
			int position) {

		Bided data = (Bided) getItem(position);

		ViewHolder holder = (ViewHolder) viewHolder;

		// A null field skips the update rather than clearing the view.
		if (data.borrow_name != null) {
			holder.mName.setText(data.borrow_name);
		}

		if (data.invest_time != null) {
			holder.mDate.setText(RJSApplication.formatString(R.string.touziriqi,
					data.invest_time));
		}

		if (data.investor_captical != null) {
			// The amount with 元 appended is passed to TextHelper together with the colour #e66432
			// and the touzie string, and TextHelper builds the styled text.
			holder.mSum.setText(TextHelper.buildColoredHtmlWithSuffix(
					"#e66432", data.investor_captical + "元",
					RJSApplication.getResString(R.string.touzie), ""));
		}
		if (data.cover_img != null) {
			bitmapUtils.display(holder.mPhoto, data.cover_img);
		}

	}

	public class ViewHolder extends AbstractAdapter<Bided>.Holder {
		@InjectAdapterView(id = R.id.name)
		public TextView mName;
		@InjectAdapterView(id = R.id.date)
		public TextView mDate;
		@InjectAdapterView(id = R.id.photo)
		public ImageView mPhoto;
		@InjectAdapterView(id = R.id.sum)
		public TextView mSum;

		public ViewHolder(View cell) {
			super(cell);
		}
	}

}
