/*
 * Dialog for picking an hour (0-23) and a minute (0-59) on two wheels. onCreate inflates the
 * layout, finds the wheels and confirm button, fills the wheels through initWheels and sizes the
 * window, so getSeconds and getTimeText only work after the dialog has been created. Confirm goes
 * through ConfirmClickListener, which reads the package-visible listener field and then dismisses.
 */
package com.wellarel.android.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.ui.widget.WheelView;

import java.util.ArrayList;

/**
 * 时间选择的控件
 */

public class TimePickerDialog extends Dialog {
	
	private WheelView hourWheel	 
	,minuteWheel;
	
	private TextView btnConfirm;
	
	private ArrayList<MapBean> hourList;
	
	private ArrayList<MapBean> minuteList;
	
	DialogConfirmListener listener;
	
	public TimePickerDialog(Context context) {
		super(context, R.style.dialog1);
	}

	private void initWheels() {
		hourList = new ArrayList<MapBean>();
		for(int i = 0;i<24;i++){
			String key = i+"小时";
			// Values 1-9 get a leading zero, so 5 becomes "05小时", while 0 stays "0小时".
			if(i<10 && i!=0){
				key = "0"+key;
			}
			MapBean model = new MapBean(key, i+""); 
			hourList.add(model);
		}
		hourWheel.setData(hourList);
		hourWheel.setDefault(0); 
		minuteList = new ArrayList<MapBean>();
		for(int i = 0;i<60;i++){
			String key = i+"分钟";
			if(i<10 && i!=0){
				key = "0"+key;
			}
			MapBean model = new MapBean(key, i+""); 
			minuteList.add(model);
		}
		minuteWheel.setData(minuteList);
		minuteWheel.setDefault(0); 
	}
	
	public long getSeconds(){
		// Selections 2 and 30 give 2*3600 + 30*60 = 9000 seconds; the largest, 23 and 59, gives
		// 86340, well inside int before widening to long.
		return hourWheel.getSelected()*60*60+minuteWheel.getSelected()*60;
	}
	
	public void setListener(DialogConfirmListener listener) {
		this.listener = listener;
	}
	
	public String getTimeText(){
		return hourWheel.getSelectedText()+minuteWheel.getSelectedText();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.view_dialog_time_picker);
		hourWheel = (WheelView) this.findViewById(R.id.hour_picker_wheel);
		minuteWheel = (WheelView) this.findViewById(R.id.minute_picker_wheel);
		btnConfirm = (TextView) this.findViewById(R.id.btn_confirm);
		initWheels();
		btnConfirm.setOnClickListener(new ConfirmClickListener(this));
		//动态设置dialog的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// At 80% of the screen width, a 1080 px display gives an 864 px dialog; the cast drops any
		// fraction.
		p.width = (int) (dm.widthPixels * 0.8);
		getWindow().setAttributes(p);

	}

	

}
