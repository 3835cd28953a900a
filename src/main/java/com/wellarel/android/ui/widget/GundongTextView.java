/*
 * A LinearLayout that inflates gundong_textview_layout and shows one loan's summary in its title
 * view. setList stores the list and formats its first entry. mode is 1 after construction and can
 * be changed with setMode; it picks the progress label, so setMode must run before setList to
 * change the text.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.LoanInfo;

import java.util.List;

public class GundongTextView extends LinearLayout {
	private List<LoanInfo> loans;
	private TextView titleView, valueView;
	private int currentIndex = 0;
	private Context context;
	public GundongTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mode = 1;
		initViews();
	}
	/**
	 * With repayment_type "1", duration 30, rate "8.5", progress 60 and mode 1, this gives " 30天标
	 * 日利率:8.5%  预约进度:60%". Other repayment types use month and annual-rate wording.
	 */
	private String formatInfo(LoanInfo loan) {
		StringBuffer sb = new StringBuffer();
		if (loan.repayment_type.equals("1")) {
			sb.append(" "+ loan.borrow_duration+"天标" + "  日利率:");
		} else {
			sb.append(" "+ loan.borrow_duration + "月标" + "  年利率:");
		}
		// Parsing normalizes the rate, so "8" prints as "8.0"; a non-numeric rate throws
		// NumberFormatException.
		sb.append(Double.parseDouble(loan.borrow_interest_rate));
		if (mode == 1) {
			sb.append("%  预约进度:");
		} else {
			sb.append("%  投标进度:");
		}
		sb.append(loan.progress).append("%");
		return sb.toString();
	}
	private void initViews() {
		// Inflating with a null parent ignores the layout attributes on the XML root, and the
		// result is then added as this layout's only child.
		LinearLayout rootView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.gundong_textview_layout, null);
		addView(rootView);
		titleView = (TextView)rootView.findViewById(R.id.title);
		valueView = (TextView)rootView.findViewById(R.id.value);
	}
	public void setList(List<LoanInfo> arrayList) {
		this.loans = arrayList;
		// The list must be non-empty; only its first entry is shown.
		titleView.setText(formatInfo(arrayList.get(0)));
		// The value view gets the fixed text "1".
		valueView.setText("1");
		
	}
	
	private int mode;
	/**1是预约*/
	public void setMode(int i) {
		mode = i;
		
	}
}
