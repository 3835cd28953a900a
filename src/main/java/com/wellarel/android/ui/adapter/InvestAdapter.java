/*
 * Binds InvestInfo loan listings to rows of the investfragment_item layout, with one ViewHolder
 * per row whose views are injected by id. setData turns the item's string codes into what the row
 * shows: the rate wording, a loan-type prefix, the repayment method, asset and invest-type badges,
 * the duration unit, and a progress wheel whose caption is either a sale countdown or a
 * percentage. On every bind, the public index field is read as a seconds offset against the item's
 * countdown. Each bind also overwrites item.ispreloan and installs a click listener that opens
 * InvestDetailActivity for that item.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestInfo;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;
import com.wellarel.android.ui.widget.wheelindicatorview.WheelIndicatorView;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.NumberFormatUtils;
import com.wellarel.android.utils.TimeFormatter;

import java.text.DecimalFormat;
import java.util.List;

@InjectAdapter(id = R.layout.investfragment_item)
public class InvestAdapter extends AbstractAdapter<InvestInfo> {
    /**
     * Seconds subtracted from item.countdownSale / 1000 when choosing and formatting the
     * countdown; with countdownSale 90000 and index 30, 60 seconds remain and the countdown shows,
     * while at index 90 nothing remains and the percentage shows instead.
     */
    public long index = 0;
    /**
     * Only stored and returned through setFlag and getFlag; setData does not read it.
     */
    private boolean flag;
    DecimalFormat decimalFormat = new DecimalFormat(".0");


    public InvestAdapter(Context context, List<InvestInfo> list) {
        super(context, list, ViewHolder.class.getName());
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public void setData(Holder holder, int position) {
        final InvestInfo item = (InvestInfo) getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Repayment type "1" is the per-day product, so this label and the duration unit further
        // down both switch to daily wording; every other code gets annual and monthly wording.
        viewHolder.rate_name.setText(item.repayment_type.equals("1") ? "预期日化收益率" : "预期年化收益率");
        viewHolder.rate.setText(item.borrow_interest_rate);
        // borrow_money must parse as a number; "500000" becomes 500000.0, whose text "500000.0" is
        // formatted by AppUtils.formatAmount and stripped of trailing zeros, while getAmountUnit
        // picks the unit label from the same value.
        double borrowMoney = Double.parseDouble(item.borrow_money);
        double hasBorrow = Double.parseDouble(item.has_borrow);
        viewHolder.danwei2.setText(AppUtils.getAmountUnit(borrowMoney));
        viewHolder.borrow_yue.setText(NumberFormatUtils
                .trimTrailingZeros(AppUtils.formatAmount("" + borrowMoney)));
        float progresss = item.progress;
        String type = "";
        // borrow_type must be an integer string; codes 5, 1, 9, 10 and -1 each pick a type name,
        // and any other code leaves type empty, so no bracketed prefix is added to the title.
        switch (Integer.parseInt(item.borrow_type)) {
            case 5:
                type = "融抵押";
                break;
            case 1:
                type = "融信用";
                break;
            case 9:
                type = "融租赁";
                break;
            case 10:
                type = "债权转让";
                break;
            case -1:
                type = "VIP专享";
                break;
        }
        boolean ispreloan = item.ispreloan;
        // Codes 1 to 4 each set a repayment wording; any other numeric code sets no text on
        // rent_type.
        switch (Integer.parseInt(item.repayment_type)) {
            case 1:
                viewHolder.rent_type.setText("一次性还款");
                break;
            case 2:
                viewHolder.rent_type.setText("等额本金");
                break;
            case 3:
                viewHolder.rent_type.setText("按季分期还款");
                break;
            case 4:
                viewHolder.rent_type.setText("先息后本");
                break;
        }
        // A positive add_pre_num shows the reward tag.
        if (item.add_pre_num > 0) {
            viewHolder.jianglis.setText("有奖励");
            viewHolder.jianglis.setVisibility(View.VISIBLE);
        } else {
            viewHolder.jianglis.setVisibility(View.INVISIBLE);
        }
        // These three views are hidden on every bind, and nothing in setData shows them again.
        viewHolder.jian.setVisibility(View.GONE);
        viewHolder.txt_other_reward.setVisibility(View.GONE);
        viewHolder.txt_activity_reward.setVisibility(View.GONE);

        boolean hasAssetLabel = false;
        boolean hasTypeLabel = false;
        // The first character of borrow_name picks a car or house badge for the shou slot, so
        // borrow_name must be non-empty.
        if (item.borrow_name.substring(0, 1).equals("车")) {
            viewHolder.shou.setVisibility(View.VISIBLE);
            viewHolder.shou.setBackgroundResource(R.drawable.label_che);
            hasAssetLabel = true;
        } else if (item.borrow_name.substring(0, 1).equals("房")) {
            viewHolder.shou.setVisibility(View.VISIBLE);
            viewHolder.shou.setBackgroundResource(R.drawable.label_fang);
            hasAssetLabel = true;
        } else {
            viewHolder.shou.setVisibility(View.INVISIBLE);
        }
        // invest_type "1", "2" and "3" put a text badge in the xin slot and set hasTypeLabel; "0"
        // and unknown values leave it unset.
        if (item.invest_type.equals("0")) {

            viewHolder.xin.setVisibility(View.INVISIBLE);
        } else if (item.invest_type.equals("1")) {
            viewHolder.xin.setVisibility(View.VISIBLE);
            viewHolder.xin.setBackgroundResource(R.drawable.label_zi);
            viewHolder.xin.setText("自");
            hasTypeLabel = true;
        } else if (item.invest_type.equals("2")) {
            viewHolder.xin.setVisibility(View.VISIBLE);
            viewHolder.xin.setBackgroundResource(R.drawable.label_xinshou);
            viewHolder.xin.setText("手");
            hasTypeLabel = true;
        } else if (item.invest_type.equals("3")) {
            viewHolder.xin.setVisibility(View.VISIBLE);
            viewHolder.xin.setBackgroundResource(R.drawable.label_xinshou);
            viewHolder.xin.setText("新");
            hasTypeLabel = true;
        }
        // With only an asset label, it is moved into the invest-type slot
        if (hasAssetLabel == true && hasTypeLabel == false) {
            viewHolder.shou.setVisibility(View.INVISIBLE);
            viewHolder.xin.setVisibility(View.VISIBLE);
            // For example, a name starting with 车 and invest_type "0" ends with shou hidden and
            // xin showing the car badge with empty text.
            if (item.borrow_name.substring(0, 1).equals("车")) {
                viewHolder.xin.setBackgroundResource(R.drawable.label_che);
                viewHolder.xin.setText("");
            } else if (item.borrow_name.substring(0, 1).equals("房")) {
                viewHolder.xin.setBackgroundResource(R.drawable.label_fang);
                viewHolder.xin.setText("");
            }
        } else if (hasAssetLabel == false && hasTypeLabel == true) {
            viewHolder.shou.setVisibility(View.INVISIBLE);
            viewHolder.xin.setVisibility(View.VISIBLE);
        } else if (hasAssetLabel == false && hasTypeLabel == false) {
            viewHolder.shou.setVisibility(View.INVISIBLE);
            viewHolder.xin.setVisibility(View.INVISIBLE);
        } else if (hasAssetLabel == true && hasTypeLabel == true) {
            viewHolder.shou.setVisibility(View.VISIBLE);
            viewHolder.xin.setVisibility(View.VISIBLE);
        }

        int progress = (int) (item.progress * 10.0f);
        viewHolder.date_month.setText(item.borrow_duration);
        // Same repayment code as the rate label: "1" gives a day-based duration unit, anything
        // else a month-based one.
        if (item.repayment_type.equals("1")) {
            viewHolder.danwei1.setText("天标");
        } else {
            viewHolder.danwei1.setText("月标");
        }
        // Overwrites the model's ispreloan from vip_status on every bind; the countdown check
        // below and the click extra both read this value, not the one the item arrived with.
        if (item.vip_status == 0) {
            item.ispreloan = true;
        } else {
            item.ispreloan = false;
        }
        if (!"".equals(type)) {
            // Wraps a non-empty type in brackets, so borrow_type 1 gives a title starting with
            // "【融信用】" followed by the name; an unknown type yields just the name.
            type = "【" + type + "】";
        }
        viewHolder.borrowtype.setText(type + item.borrow_name);
        // A full loan (progress exactly 100) shows an empty wheel with a grey "full" caption;
        // otherwise the wheel fills to progress and the caption is chosen below.
        if (item.progress == 100) {
            viewHolder.progress.setFilledPercent(0);
            viewHolder.progress_tv.setText("已满标");
            viewHolder.progress_tv.setTextColor(mCtx.getResources().getColor(
                    R.color.txt_grey));
        } else {
            viewHolder.progress.setFilledPercent(item.progress);
            // The countdown wins only for preloan items whose remaining seconds after subtracting
            // index are still positive; otherwise the caption is the trimmed progress number
            // followed by "%".
            if (item.ispreloan && item.countdownSale / 1000 - index > 0) {
                viewHolder.progress_tv.setText(TimeFormatter.formatCountdown(item.countdownSale,
                        index));
                viewHolder.progress_tv.setTextColor(mCtx.getResources().getColor(
                        R.color.invest_wheel_left));
            } else {
                viewHolder.progress_tv.setText(NumberFormatUtils.trimFloatZeros(item.progress) + "%");
                viewHolder.progress_tv.setTextColor(mCtx.getResources().getColor(
                        R.color.invest_wheel_left));
            }
        }
        // borrow_status "2" selects the left colour for the fill; any other status, including
        // null, selects the right colour.
        if (!"2".equals(item.borrow_status)) {
            viewHolder.progress.setFilledColor(R.color.invest_wheel_right);
        } else {
            viewHolder.progress.setFilledColor(R.color.invest_wheel_left);

        }
        // Runs after the percent and colour have both been set for this row.
        viewHolder.progress.refreshView();

        // A new listener is set on each bind and captures this position's item, so a recycled row
        // opens the loan it currently shows; the extras carry the id, the ispreloan value set
        // above, and invest_type.
        viewHolder.lin1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, InvestDetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("ispreloan", item.ispreloan);
                intent.putExtra("type", item.invest_type);
                mCtx.startActivity(intent);
            }
        });

    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public class ViewHolder extends AbstractAdapter<InvestInfo>.Holder {

        @InjectAdapterView(id = R.id.s_item_position)
        LinearLayout items_view;
        @InjectAdapterView(id = R.id.rent_type)
        TextView rent_type;

        @InjectAdapterView(id = R.id.borrow_yue)
        TextView borrow_yue;
        // 多余奖励
        @InjectAdapterView(id = R.id.txt_other_reward)
        TextView txt_other_reward;
        // 活动奖励
        @InjectAdapterView(id = R.id.txt_activity_reward)
        TextView txt_activity_reward;

        @InjectAdapterView(id = R.id.danwei2)
        TextView danwei2;

        @InjectAdapterView(id = R.id.jianglis)
        TextView jianglis;

        @InjectAdapterView(id = R.id.rate_name)
        TextView rate_name;

        @InjectAdapterView(id = R.id.borrow_rate)
        TextView rate;
        @InjectAdapterView(id = R.id.shou)
        TextView shou;
        @InjectAdapterView(id = R.id.lin_1)
        LinearLayout lin1;
        // 新
        @InjectAdapterView(id = R.id.xin)
        TextView xin;
        // 减标
        @InjectAdapterView(id = R.id.jian)
        TextView jian;

        @InjectAdapterView(id = R.id.s_title)
        TextView borrowtype;

        /**
         * date_day and danwei1 are bound to the same id; setData writes the unit only through
         * danwei1.
         */
        @InjectAdapterView(id = R.id.danwei1)
        TextView date_day;

        @InjectAdapterView(id = R.id.danwei1)
        TextView danwei1;

        @InjectAdapterView(id = R.id.date_month)
        TextView date_month;

        /**
         * progress is the wheel widget, while progress_tv, bound to R.id.progress, holds its
         * caption text.
         */
        @InjectAdapterView(id = R.id.wheelIndicatorView)
        WheelIndicatorView progress;

        @InjectAdapterView(id = R.id.progress)
        TextView progress_tv;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
