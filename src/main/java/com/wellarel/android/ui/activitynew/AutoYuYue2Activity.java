/*
 * Lets the user edit an automatic pre-booking rule. On view creation it fetches the current
 * settings with a POST, when the network is up. Each row then opens a selector screen, and submit
 * posts the edited rule back. Picker results come back through onActivityResult under request
 * codes 1 to 5, each updating both the shown text and the fields that submit reads. Pickers and
 * submit refuse to run while yuYue is null, and submit also needs sumModel, inputModel and a
 * Boolean tag on switchImage to be set beforehand.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.wellarel.android.R;
import com.wellarel.android.eneity.AutoSetInputModel;
import com.wellarel.android.eneity.AutoSetSumModel;
import com.wellarel.android.eneity.InterBean;
import com.wellarel.android.eneity.MapBean;
import com.wellarel.android.eneitynew.YuYue;
import com.wellarel.android.eneitynew.YuYue.BorrowTime;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@InjectActivity(id = R.layout.activity_setting_ok)
public class AutoYuYue2Activity extends BaseActivity {
    @ViewInject(R.id.contentLayout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.switchImageView)
    ImageView switchImage;
    @ViewInject(R.id.tvTenderType)
    TextView sumText;     //投标金额

    @ViewInject(R.id.tvRepaymentType)
    TextView repaymentText;
    @ViewInject(R.id.tvJxkSatatus)
    TextView jxkText;

    @ViewInject(R.id.cb_auto_adjust)
    CheckBox autoAdjustCheck;  //同时 按原条件 自动预约
    @ViewInject(R.id.tv_borrow_type)
    private TextView borrowTypeText;

    @ViewInject(R.id.tvLoanPeriodSt)
    TextView borrowPeriodText;

    @ViewInject(R.id.container)
    private View anchorView;

    AutoSetSumModel sumModel;
    /**
     * Index order matches the keys "-1", "0", "1" and "2" used by getJxkName and by the card
     * picker list built in onViewClick.
     */
    String[] jxkNames = {"不使用", "不限制", "从高到低", "从低到高"};
    /**
     * "0" is the no-restriction repayment key; loadRepaymentItems maps the server's empty key to
     * it and submit turns it back into an empty string.
     */
    String repaymentType = "0";
    /**
     * "-1" picks jxkNames[0], the "not used" entry, which submit sends as jxk_status "0".
     */
    String jxkStatus = "-1";
    String jxkInvestLimit = "50";
    int popupOffsetY;
    YuYue yuYue;
    /**
     * Periods returned by picker 5, each carrying an isChecked flag read by getBorrowPeriodText
     * and buildBorrowPeriodJson.
     */
    ArrayList<InterBean> borrowPeriodItems = new ArrayList<InterBean>();
    private ArrayList<MapBean> repaymentItems = new ArrayList<MapBean>();
    private ArrayList<MapBean> borrowTypeItems = new ArrayList<MapBean>();
    /**
     * Comma-separated borrow type keys; an empty value or "0" both mean no selection. It is only
     * created in onActivityViewCreated, so it is null before that.
     */
    StringBuilder borrowTypeIds;
    /**
     * Comma-separated keys of the checked periods, rebuilt by getBorrowPeriodText and passed to
     * the period picker as selectId.
     */
    private String borrowPeriodIds;
    @ViewInject(R.id.rootLayout)
    View rootView;
    public ResponseListener loadListener = new AutoYuYue2LoadListener(this);

    /**
     * Maps a tender type code to its label. For example, "1" gives tenderTypeNames[1] and "2"
     * gives tenderTypeNames[2], while any other value, null included, falls back to index 0.
     * tenderTypeNames is declared below but is set by its field initializer before any method
     * runs.
     */
    String getTenderTypeName(String type) {
        if ("1".equals(type)) {
            return tenderTypeNames[1];
        } else if ("2".equals(type)) {
            return tenderTypeNames[2];
        } else {
            return tenderTypeNames[0];
        }
    }

    String[] tenderTypeNames = {"余额全投", "按金额投", "按比例投"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning here also skips the super call, so super only sees results that carry data.
        if (data == null) {
            return;
        }
        // Request codes match onViewClick: 1 borrow type, 2 tender amount, 3 repayment, 4 card, 5
        // borrow period.
        if (requestCode == 1) {
            //借款标类型
            ArrayList<InterBean> borrowTypeSelected = data.getParcelableArrayListExtra("out");
            StringBuilder sb = new StringBuilder();
            StringBuilder borrowType = new StringBuilder();
            // The label is "no selection means no limit" when nothing is chosen, "all" when every
            // item is chosen, and otherwise the chosen names. For example, picking beans (3,A) and
            // (5,B) out of four shows "A,B" and stores "3,5".
            if (borrowTypeSelected.size() == 0) {
                sb.append("不选则不限制");
            } else if (borrowTypeItems.size() != borrowTypeSelected
                    .size()) {
                for (InterBean bean : borrowTypeSelected) {
                    sb.append(bean.value + ",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            } else {
                sb.append("全部");
            }
            borrowTypeText.setText(sb.toString());
            for (InterBean bean : borrowTypeSelected) {
                borrowType.append(bean.key + ",");
            }
            if (borrowType.length() > 0) {
                borrowType.deleteCharAt(borrowType.length() - 1);
            }
            // An empty selection is stored as "0", which refreshBorrowTypeText also reads as no
            // selection.
            if (borrowType.toString().length() == 0) {
                borrowTypeIds.delete(0, borrowTypeIds.length());
                borrowTypeIds.append("0");
            } else {
                borrowTypeIds.delete(0, borrowTypeIds.length());
                borrowTypeIds = borrowTypeIds.append(borrowType.toString());
            }
        } else if (requestCode == 2) {
            //投标金额
            sumModel = (AutoSetSumModel) data.getSerializableExtra("out");
            sumText.setText(getTenderTypeName(sumModel.tender_type));
        } else if (requestCode == 3) {
            //还款类型
            ArrayList<InterBean> repaymentTypeSelected = data
                    .getParcelableArrayListExtra("out");
            // Single choice: only the first returned key is kept, and an empty result leaves the
            // previous repaymentType in place.
            Iterator<InterBean> iterator = repaymentTypeSelected.iterator();
            if (iterator.hasNext()) {
                repaymentType = iterator.next().key;
            }
            repaymentText.setText(getRepaymentName());
        } else if (requestCode == 4) {
            //融金卡
            ArrayList<InterBean> jxksSelected = data
                    .getParcelableArrayListExtra("out");
            Iterator<InterBean> iterator = jxksSelected.iterator();
            // The first bean's key is the card order key and its value is the invest limit typed
            // in the input picker.
            if (iterator.hasNext()) {
                InterBean bean = iterator.next();
                jxkStatus = bean.key;
                jxkInvestLimit = bean.value;
            }
            jxkText.setText(getJxkName(jxkStatus));
        } else if (requestCode == 5) {
            //借款期限
            borrowPeriodItems.clear();
            ArrayList<InterBean> borrowPeriodSelected = data
                    .getParcelableArrayListExtra("out");
            borrowPeriodItems.addAll(borrowPeriodSelected);
            borrowPeriodText.setText(getBorrowPeriodText());
            // Sets the period mode sent as borrow_period_type: "0" for no period filter and "1"
            // for the checked periods. inputModel must already be non-null here.
            if (borrowPeriodSelected.size() == 0) {
                inputModel.status = "0";
            } else {
                inputModel.status = "1";
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    AutoSetInputModel inputModel;

    @Override
    protected void onActivityViewCreated() {
        switchImage.setOnClickListener(new FadadaAuthClickListener(this));
        // Without a network, no request is made and yuYue stays null, so the pickers and submit
        // keep showing the failure toast.
        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingProgressBar();
            goPost(loadListener, GenerateRequest.postSubmit("https://www.p2p-platform.example/service/v2/autopre/edit", null, null, YuYue.class));
        } else {
            ToastUtils.showToast(R.string.toast_no_network);
            showContent();
        }
        // Created after the load request starts; loadBorrowTypes and refreshBorrowTypeText need it
        // non-null.
        borrowTypeIds = new StringBuilder();
        rootView.setVisibility(View.INVISIBLE);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutHeightListener(this));
    }

    @OnClick({R.id.tvBorrowType, R.id.siSum, R.id.siRepaymentType, R.id.siJxk, R.id.siLoanPeriod,
            R.id.but6, R.id.but7, R.id.but8, R.id.container})
    public void onViewClick(View v) {
        // Every picker depends on server data, such as the borrow_time list for periods, so
        // nothing opens until the load has set yuYue.
        if (yuYue == null) {
            ToastUtils.showToast("请求数据失败,请稍后再试");
            return;
        }
        switch (v.getId()) {
            case R.id.container:
                //帮助气泡
                showTypePopup(anchorView);
                break;
            case R.id.tvBorrowType:
                //借款类型
                Intent borrowTypeIntent = new Intent(this,
                        AutoSetSelectorActivity.class);
                // The current keys go out as selectId, and isCanNull lets the picker return an
                // empty list, which onActivityResult handles as no limit.
                borrowTypeIntent.putExtra("map", borrowTypeItems);
                borrowTypeIntent.putExtra("model", 1);
                borrowTypeIntent.putExtra("title", "标类型");
                borrowTypeIntent.putExtra("selectId", borrowTypeIds.toString());
                borrowTypeIntent.putExtra("isCanNull", true);
                startActivityForResult(borrowTypeIntent, 1);
                break;
            case R.id.siSum:
                //投标金额
                Intent tenderTypeIntent = new Intent(this,
                        AutoSetSumActivity.class);//投标金额
                tenderTypeIntent.putExtra("model", sumModel);
                tenderTypeIntent.putExtra("title", "投标金额");
                tenderTypeIntent.putExtra("source", 1);
                startActivityForResult(tenderTypeIntent, 2);

                break;
            case R.id.siRepaymentType:
                //还款方式
                Intent repaymentTypeIntent = new Intent(this,
                        AutoSetSelectorActivity.class);
                repaymentTypeIntent.putExtra("map", repaymentItems);
                repaymentTypeIntent.putExtra("model", 0);
                repaymentTypeIntent.putExtra("title", "还款方式");
                repaymentTypeIntent.putExtra("selectId", repaymentType);
                startActivityForResult(repaymentTypeIntent, 3);
                break;
            case R.id.siLoanPeriod:
                //借款期限
                ArrayList<MapBean> list = buildBorrowTimeItems(yuYue.borrow_time);
                Intent loanPeriodIntent = new Intent(this,
                        AutoSetSelectorActivity.class);                 //借款期限
                loanPeriodIntent.putExtra("map", list);
                loanPeriodIntent.putExtra("model", 1);
                loanPeriodIntent.putExtra("title", "借款期限");
                loanPeriodIntent.putExtra("selectId", borrowPeriodIds);
                loanPeriodIntent.putExtra("isCanNull", true);
                startActivityForResult(loanPeriodIntent, 5);
                break;
            case R.id.siJxk:
                //使用融金卡
                ArrayList<MapBean> jxkList = new ArrayList<MapBean>();
                // Fixed card choices: "-1" means not used, and "0" to "2" become the jxk_order
                // sent by submit.
                jxkList.add(new MapBean("-1", jxkNames[0]));
                jxkList.add(new MapBean("0", jxkNames[1]));
                jxkList.add(new MapBean("1", jxkNames[2]));
                jxkList.add(new MapBean("2", jxkNames[3]));
                Intent jxkIntent = new Intent(this,
                        AutoSetSelectorInputActivity.class);
                jxkIntent.putExtra("map", jxkList);
                jxkIntent.putExtra("model", 0);
                jxkIntent.putExtra("title", "使用融金卡");
                jxkIntent.putExtra("selectId", jxkStatus);
                jxkIntent.putExtra("input", jxkInvestLimit);
                jxkIntent.putExtra("source", 1);
                startActivityForResult(jxkIntent, 4);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.autoCommit})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.autoCommit:
                //提交设置
                submit();
                break;
            default:
                break;
        }
    }

    public ResponseListener submitListener = new AutoYuYue2FinishListener(this);

    private void showTypePopup(final View v) {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.view_auto_yuyue_popup, null);
        TextView leftTv = (TextView) popupView.findViewById(R.id.tvMsg);
        leftTv.setText(RJSApplication.getResString(R.string.auto_yuyue_preset_way_tip));
        PopupWindow popupWindow = new PopupWindow(popupView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // A background drawable is set, fully transparent, so that outside touches can dismiss the
        // window on platform versions that need a background for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupView.setOnTouchListener(new PopupDismissTouchListener(this, popupWindow));

        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup's top-left corner is placed at the anchor's screen x, and popupOffsetY pixels
        // above the anchor's screen y.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                location[1] - popupOffsetY);
    }

    final void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the repayment choices from the server map; the empty key becomes "0" with the "no
     * selection means no limit" label. A null map leaves the list empty.
     */
    void loadRepaymentItems(HashMap<String, String> map) {
        repaymentItems.clear();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                MapBean bean = null;
                String key = entry.getKey();
                if ("".equals(key)) {
                    bean = new MapBean("0", "不选则不限制");
                } else {
                    bean = new MapBean(key, entry.getValue());
                }
                repaymentItems.add(bean);
            }
            // Collections.sort orders the items by MapBean's own compareTo, so the order does not
            // depend on the HashMap.
            Collections.sort(repaymentItems);
        }
    }

    /**
     * Linear lookup of the current repaymentType; it returns an empty string when the key is not
     * in repaymentItems.
     */
    final String getRepaymentName() {
        for (MapBean bean : repaymentItems) {
            if (repaymentType.equals(bean.key)) {
                return bean.value;
            }
        }
        return "";
    }

    /**
     * Unknown keys give an empty label rather than a default entry.
     */
    final String getJxkName(String key) {
        String value = "";
        if ("-1".equals(key)) {
            value = jxkNames[0];
        } else if ("0".equals(key)) {
            value = jxkNames[1];
        } else if ("1".equals(key)) {
            value = jxkNames[2];
        } else if ("2".equals(key)) {
            value = jxkNames[3];
        }
        return value;
    }

    /**
     * Clears the selected ids first, then fills them from detail.borrow_type; borrowTypeItems
     * itself is only appended to.
     */
    final void loadBorrowTypes() {
        borrowTypeIds.delete(0, borrowTypeIds.length());
        if (yuYue != null) {
            // borrow_type_name holds "key_name" pairs joined by commas; for example, "1_X,2_Y"
            // yields items (1,X) and (2,Y).
            String[] urls = yuYue.borrow_type_name.split(",");
            for (String str : urls) {
                String[] arr = str.split("_");
                borrowTypeItems.add(new MapBean(arr[0], arr[1]));
            }
            if (yuYue.detail != null) {
                borrowTypeIds.append(yuYue.detail.borrow_type);
            }

        }
    }

    final void refreshBorrowTypeText() {
        StringBuilder sb = new StringBuilder();
        String[] borrowTypes = null;
        // Both "0" and an empty string count as no selection, matching what onActivityResult
        // stores.
        if (borrowTypeIds.toString() == null || "".equals(borrowTypeIds.toString()) || "0".equals(borrowTypeIds.toString())) {
            borrowTypes = new String[0];
        } else {
            borrowTypes = borrowTypeIds.toString().split(",");
        }
        if (borrowTypes.length == 0) {
            sb.append("不选则不限制");
        } else if (borrowTypeItems.size() != borrowTypes.length) {
            for (MapBean bean : borrowTypeItems) {
                for (String s : borrowTypes) {
                    if (s.equals(bean.key)) {
                        sb.append(bean.value + ",");
                    }
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } else {
            sb.append("全部");
        }
        borrowTypeText.setText(sb.toString());
    }

    private ArrayList<MapBean> buildBorrowTimeItems(ArrayList<BorrowTime> timeList) {
        ArrayList<MapBean> items = new ArrayList<MapBean>();
        for (BorrowTime borrowTime : timeList) {
            items.add(new MapBean(String.valueOf(borrowTime.val), borrowTime.name));
        }
        return items;
    }

    /**
     * Builds a JSON object from the checked periods. For example, checked keys 1 and 3 give
     * {"p_1":"1","p_3":"1"}, and no checked period gives {}.
     */
    private String buildBorrowPeriodJson() {
        StringBuffer buffer = new StringBuffer("{");
        for (int i = 0; i < this.borrowPeriodItems.size(); i++) {
            if (this.borrowPeriodItems.get(i).isChecked) {
                buffer.append("\"p_" + this.borrowPeriodItems.get(i).key + "\":\"1\",");
            }
        }
        // Only drops the trailing comma when at least one entry follows the opening brace.
        if (buffer.length() > 1) buffer.delete(buffer.length() - 1, buffer.length());
        return buffer.append("}").toString();
    }

    final String getBorrowPeriodText() {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbIds = new StringBuilder();
        int count = 0;
        for (InterBean bean : borrowPeriodItems) {
            if (bean.isChecked) {
                sb.append(bean.value + ",");
                sbIds.append(bean.key + ",");
                count++;
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (sbIds.length() > 0) {
            sbIds.deleteCharAt(sbIds.length() - 1);
        }
        // Side effect: the checked keys are stored in borrowPeriodIds, which becomes the period
        // picker's next selectId.
        this.borrowPeriodIds = sbIds.toString();
        if (count == 0) {
            sb = new StringBuilder();
            sb.append("不选则不限制");
        } else if (count == yuYue.borrow_time.size()) {
            sb = new StringBuilder();
            sb.append("全部");
        }
        return sb.toString();
    }

    private void submit() {
        String[] keys;
        if (yuYue == null) {
            ToastUtils.showToast("请求数据失败,请稍后再试");
            return;
        }
        showLoadingProgressBar();
        Bundle param = new Bundle();
        // The switch state is taken from switchImage's tag, which must hold a Boolean.
        param.putString("status", (Boolean) this.switchImage.getTag() ? "1" : "0");
        param.putString("tender_type", this.sumModel.tender_type);
        param.putString("tender_account", this.sumModel.tender_account);
        param.putString("tender_rate", this.sumModel.tender_rate);
        if (this.autoAdjustCheck.isChecked()) {
            param.putString("auto_adjust", "1");
        } else {
            param.putString("auto_adjust", "0");
        }
        // The no-restriction key "0" is sent as an empty repayment_type.
        if ("0".equals(this.repaymentType)) {
            param.putString("repayment_type", "");
        } else {
            param.putString("repayment_type", this.repaymentType);
        }
        param.putString("borrow_period_type", this.inputModel.status);
        param.putString("borrow_period", buildBorrowPeriodJson());
        param.putString("borrow_type", this.borrowTypeIds.toString());
        // "-1" turns the card off with order "0"; any other key turns it on and becomes the order,
        // for example "2" gives jxk_status "1" and jxk_order "2".
        if ("-1".equals(this.jxkStatus)) {
            param.putString("jxk_status", "0");
            param.putString("jxk_order", "0");
        } else {
            param.putString("jxk_status", "1");
            param.putString("jxk_order", this.jxkStatus);
        }
        param.putString("jxk_invest_limit", this.jxkInvestLimit);
        // Lists the same twelve parameter names put into param above, so a new parameter has to be
        // added in both places.
        keys = new String[]{"status", "tender_type", "tender_account", "tender_rate", "repayment_type", "borrow_period_type", "borrow_period", "borrow_type", "jxk_status", "jxk_order", "jxk_invest_limit",
                "auto_adjust"};
        goPost(this.submitListener, GenerateRequest.postSubmit("https://www.p2p-platform.example/service/v2/autopre/doedit", param, keys, null));
    }
}
