/*
 * Shows a loan's process steps in six fixed SheduleItem rows from the inflated layout. The
 * constructor styles the rows through initItems and then, because schedules is still null,
 * immediately posts the schedule request through the hosting BaseActivity, with the view as its
 * own listener. A non-empty response fills one row per step, up to six. An error, a failed result
 * or an empty list hides the loading view and shows the empty view instead.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.eneity.Schedule;
import com.wellarel.android.eneity.ScheduleList;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

/**
 * 
 * 
 * <pre>
 * 标详-流程/进度
 * </pre>
 */
public class ScheduleView extends LinearLayout implements
		ResponseListener {
    /**
     * Null until a response carries a list, and that list is what fillItems reads.
     */
    private List<Schedule> schedules;
    /**
     * 标的详情
     */
    InvestDetail detail;
    int type;
	/**
	 * Must be a BaseActivity, because loadSchedules casts it to post the request.
	 */
	private Context context;
	private SheduleItem firstItem;
	private SheduleItem secondItem;
	private SheduleItem thirdItem;
	private SheduleItem fourthItem;
	private SheduleItem fifthItem;
	private SheduleItem sixthItem;
	private View loadingView;
	private View emptyView;
	private SheduleItem[] items;

	public ScheduleView(Context context, InvestDetail detail, int type) {

		super(context, null);
        this.detail = detail;
        this.type = type;
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.view_common_shedule, this,
				true);

		firstItem = (SheduleItem) findViewById(R.id.the_first_item);
		secondItem = (SheduleItem) findViewById(R.id.the_second_item);
		thirdItem = (SheduleItem) findViewById(R.id.the_third_item);
		fourthItem = (SheduleItem) findViewById(R.id.the_fourth_item);
		fifthItem = (SheduleItem) findViewById(R.id.the_fifth_item);
		sixthItem = (SheduleItem) findViewById(R.id.the_sixth_item);
		loadingView = findViewById(R.id.loading_view);
		emptyView = findViewById(R.id.layout_nodata);
		// The array order sets the display order: row i shows step i + 1.
		items = new SheduleItem[] { firstItem, secondItem, thirdItem,
				fourthItem, fifthItem, sixthItem };
		initItems();

        if (schedules == null) {
            loadSchedules();
        }
    }

    private void initItems() {
		for (int i = 0; i < items.length; i++) {
			// Every row gets the same color pairs. The circle drawables are then set on each row
			// by name.
			items[i].setPrimaryColors(R.color.rjsb_6,R.color.rjsb_8);
			items[i].setSecondaryColors(R.color.rjs_373_369_390, R.color.rjsb_5);
		}
		firstItem.setCircleDrawables(R.drawable.v5_project_procyon_circle_yellow,
				R.drawable.v5_project_procyon_circle_gray);
		
		secondItem.setCircleDrawables(R.drawable.v5_project_procyon_circle_yellow,
				R.drawable.v5_project_procyon_circle_gray);
		
		thirdItem.setCircleDrawables(R.drawable.v5_project_procyon_circle_yellow,
				R.drawable.v5_project_procyon_circle_gray);
		
		fourthItem.setCircleDrawables(R.drawable.v5_project_procyon_circle_yellow,
				R.drawable.v5_project_procyon_circle_gray);
		
		fifthItem.setCircleDrawables(R.drawable.v5_project_procyon_circle_yellow,
				R.drawable.v5_project_procyon_circle_gray);
		
		sixthItem.setCircleDrawables(R.drawable.v5_project_procyon_circle_yellow,
				R.drawable.v5_project_procyon_circle_gray);
	}

	private void loadSchedules() {
        // When offline, only a toast is shown and the loading view keeps its current state.
        if (NetworkUtils2.isNetworkConnected()) {
            ((BaseActivity) context).goPost(ScheduleView.this, GenerateRequest.getScheduleRequest(detail.id));
        } else {
            ToastUtils.showToast(R.string.common_error_network_msg);
        }
	}

	@Override
	public void onError(ResponseData responseData) {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseData responseData) {

		if (responseData.isSuccess() && responseData.result != null) {

            ScheduleList scheduleList = (ScheduleList) responseData.result;
            schedules = scheduleList.list;

            if (schedules == null || schedules.isEmpty()) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                fillItems();
            }
        } else {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void fillItems() {
        loadingView.setVisibility(View.GONE);
        // Both bounds apply. For example, with 8 steps only the first 6 are shown, and with 3
        // steps rows 4–6 are left as styled.
        for (int i = 0; i < items.length && i < schedules.size(); i++) {
            Schedule schedule = schedules.get(i);
            SheduleItem item = this.items[i];

            // For example, the first step named "A" is labelled "1. A".
            item.setTxtName((i + 1) + ". " + schedule.step);
            item.setTxtTime(schedule.time);

            // status 0 maps to setStatus(true), and any other status maps to false.
            if (schedule.status == 0) {
                item.setStatus(true);
            } else {
                item.setStatus(false);
            }

            // 第一个和最后个的特殊处理
            if (i == 0) {
                // The first row always gets the first-row treatment.
                item.setAsFirst();

            } else if (i == this.items.length - 1) {
                // Only index 5, the sixth row, qualifies, so this runs only when there are at
                // least six steps.
                item.setAsLast();
            }
        }
    }

}
