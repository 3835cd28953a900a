/*
 * Draws each card row of InterCardListActivity from its items list. Rows are recycled through an
 * InterCardViewHolder stored as the view tag, so each call must reset every styled property for
 * the current card. A card's jxk_flag picks both its status text and its red or gray styling. Its
 * zz_flag picks the icon.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 融金卡列表适配器
 */
class InterCardListAdapter extends BaseAdapter {
    final InterCardListActivity activity;

    InterCardListAdapter(InterCardListActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity's live item, not a copy; getItem delegates here.
     */
    public JiaXika getInvestAt(int position) {
        return activity.items.get(position);
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getInvestAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InterCardViewHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows take them from the
        // tag.
        if (convertView == null) {
            holder = new InterCardViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.jxk_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_info);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle_info);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.background = (LinearLayout) convertView.findViewById(R.id.background);
            holder.iconView = (ImageView) convertView.findViewById(R.id.circle_img);
            convertView.setTag(holder);
        } else {
            holder = (InterCardViewHolder) convertView.getTag();
        }
        JiaXika invest = activity.items.get(position);
        holder.titleView.setText(invest.props_value);
        String status = null;
        String date = null;
        long time = 0;
        try {
            // jxk_time holds seconds as text and is scaled to milliseconds, so "86400" becomes
            // 86400000. A missing or non-numeric value leaves time at 0, which then formats as the
            // epoch date.
            time = Long.parseLong(invest.jxk_time) * 1000;
        } catch (Exception e) {
        }
        // A new formatter is built for each row and gives a year-month-day string in the default
        // time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(new Date(time));

        // Flags 0, 1 and 2 each join the date to a different label. Any other flag leaves status
        // null, and setText(null) clears the status view.
        switch (invest.jxk_flag) {
            case 0:
                status = "有效期至:" + date;
                break;
            case 1:
                status = date + " 已过期";
                break;
            case 2:
                status = date + " 已使用";
                break;
        }
        // Both branches set the same six properties, which a recycled row needs so that one card's
        // colours never carry over to the next.
        if (invest.jxk_flag == 0) {
            convertView.setBackgroundResource(R.drawable.border_all_red);
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.high));
            holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.high));
            holder.amountView.setTextColor(activity.getResources().getColor(R.color.high));
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.high));
            holder.background.setBackgroundResource(R.drawable.shape_rectangle_t_r);
        } else {
            convertView.setBackgroundResource(R.drawable.border_all_gray);
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.light_black));
            holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.light_black));
            holder.amountView.setTextColor(activity.getResources().getColor(R.color.light_black));
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.light_black));
            holder.background.setBackgroundResource(R.drawable.shape_rectangle_t_gray);
        }
        holder.amountView.setText("融金卡 (" + TextHelper.replaceCardName(invest.props_attr) + ")");
        holder.statusView.setText(status);
        // Cards with zz_flag 1 get one drawable and all others get the second.
        holder.iconView.setImageResource(invest.zz_flag == 1 ? R.drawable.background_input_code
                : R.drawable.no_transfer);
        return convertView;
    }

}
