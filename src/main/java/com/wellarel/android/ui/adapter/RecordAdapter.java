/*
 * Renders investment records as striped rows of investrecordfragment_item, showing the investor
 * name, amount, time and a bid-type label. Every text field is set on each bind, falling back to
 * an empty string or a default wording when data is missing, so recycled rows never keep text from
 * an earlier record. Reservation records, marked by pre_id, get reservation wording in
 * colorfe8524; all other records get bid wording in black.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Record;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;

import java.util.List;

@InjectAdapter(id = R.layout.investrecordfragment_item)
public class RecordAdapter extends AbstractAdapter<Record> {
    /**
     * Same context that is passed to the base, kept here for resource colour lookups in setData.
     */
    Context mContext;
    public RecordAdapter(Context context, List<Record> list) {
        super(context, list, ViewHolder.class.getName());
        this.mContext = context;
    }

    @Override
    public void setData(Holder holder, int position) {

        Record item = (Record) getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Null fields clear the row's existing text.
        if (item.user_name != null) {
            viewHolder.mName.setText(item.user_name);
        } else {
            viewHolder.mName.setText("");
        }
        if (item.investor_capital != null) {
            viewHolder.mSum.setText(item.investor_capital);
        } else {
            // With no investor_capital, the trial amount is shown instead, but only when
            // exp_capital parses to an integer above zero; "500" shows "体验金：500", "0" shows
            // nothing, and a non-integer string throws here because this parse is not caught.
            if(item.exp_capital != null && Integer.parseInt(item.exp_capital) > 0) {
                viewHolder.mSum.setText("体验金：" + item.exp_capital);
            } else {
                viewHolder.mSum.setText("");
            }
        }
        if (item.add_time != null) {
            viewHolder.mTime.setText(item.add_time);
        } else {
            viewHolder.mTime.setText("");
        }

        // pre_id counts only when it is non-empty and not the literal text "null"; then a
        // pre_auto_no above zero means automatic reservation, and a null or unparsable pre_auto_no
        // falls into the catch and reads as manual.
        if (!TextUtils.isEmpty(item.pre_id) && !"null".equals(item.pre_id)) {
            try {
                viewHolder.mType.setText(Integer.parseInt(item.pre_auto_no) > 0 ? "自动预约" : "手动预约");
            } catch (Exception e) {
                viewHolder.mType.setText("手动预约");
            }
            viewHolder.mType.setTextColor(mContext.getResources().getColor(R.color.colorfe8524));
        } else {
            // Non-reservation rows show automatic bidding only for is_auto "1"; null or any other
            // value reads as manual.
            String type = item.is_auto;
            viewHolder.mType.setText((type != null && type.equals("1"))?"自动投标":"手动投标");
            viewHolder.mType.setTextColor(Color.BLACK);

        }
        // Even positions, starting at 0, use bd_input_bg and odd positions use main_bg_color, so
        // rows alternate whichever view is recycled.
        if (position % 2 == 0) {
            viewHolder.item_view.setBackgroundColor(RJSApplication.getResColor(R.color.bd_input_bg));
        } else {
            viewHolder.item_view.setBackgroundColor(RJSApplication.getResColor(R.color.main_bg_color));
        }


    }

    public class ViewHolder extends AbstractAdapter<Record>.Holder {

        @InjectAdapterView(id = R.id.item_view)
        public View item_view;

        @InjectAdapterView(id = R.id.layer)
        public LinearLayout mLayer;

        @InjectAdapterView(id = R.id.users)
        public TextView mName;

        @InjectAdapterView(id = R.id.money)
        public TextView mSum;

        @InjectAdapterView(id = R.id.times)
        public TextView mTime;

        @InjectAdapterView(id = R.id.style)
        public TextView mType;

        public ViewHolder(View view) {
            super(view);
        }

    }

}
