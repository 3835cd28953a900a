/*
 * Main screen for creating or editing one automatic-bidding rule. On creation it posts a load
 * request, which carries the rule "id" when mode is 2, and loadListener handles the reply. Each
 * option row opens a picker activity with its own request code from 1 to 8. onActivityResult
 * stores the picker's choice in fields such as borrowTypeIds, sumModel, repaymentType, jxkSelectId
 * and the four AutoSetInputModel ranges, and updates that row's label. Confirm checks the minimum
 * investment, copies all these fields into postParams and posts them with submitListener. Confirm
 * reads sumModel and the range models directly, so they must already be set, and the option rows
 * require data to be non-null.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.wellarel.android.eneitynew.AutoEditBean;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.utils.NetworkUtils2;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 自动投标主界面
 */
@InjectActivity(id = R.layout.activity_autoset_main)
public class AutoTouBiaoActivity extends BaseActivity {
    /**
     * Defaults to 1. A value of 2 means an existing rule is edited: its id goes into the load and
     * submit requests and the delete button is shown.
     */
    private int mode;
    private String borrowId = "";
    /**
     * This map is reused across confirm presses, which is why "id" is removed explicitly whenever
     * it should not be sent.
     */
    private HashMap<String, Object> postParams = new HashMap<String, Object>();
    // receive data
    private ArrayList<MapBean> borrowTypeOptions = new ArrayList<MapBean>();
    /**
     * Filled by loadRepaymentOptions and passed to the repayment picker.
     */
    private ArrayList<MapBean> repaymentOptions = new ArrayList<MapBean>();
    /**
     * The loaded server response. It stays null until loading succeeds, and onViewClick refuses to
     * open any picker while it is null.
     */
    AutoEditBean data;

    // Popup window
    int popupYOffset;
    /**
     * showPopup subtracts popupYOffset from this anchor's on-screen y position.
     */
    @ViewInject(R.id.id_popup_anchor)
    private View popupAnchor;

    @ViewInject(R.id.tv1)
    private TextView borrowTypeView;
    /**
     * Comma-separated ids of the chosen borrow types. "0" or empty means no restriction; it is
     * submitted as "borrow_type".
     */
    StringBuilder borrowTypeIds;

    @ViewInject(R.id.tv2)
    TextView tenderTypeView;
    AutoSetSumModel sumModel;

    /**
     * "0" matches the "不选则不限制" entry that loadRepaymentOptions always adds.
     */
    String repaymentType = "0";
    @ViewInject(R.id.tv3)
    TextView repaymentView;

    /**
     * "-1" means the card is not used and is submitted as jxk_status "0". Other ids "0" to "2"
     * index jxkStatusNames through jxkStatusLabel.
     */
    String jxkSelectId = "-1";
    @ViewInject(R.id.tv4)
    TextView jxkView;

    AutoSetInputModel monthTermModel;
    @ViewInject(R.id.tv5)
    TextView monthTermView;
    AutoSetInputModel aprModel;
    @ViewInject(R.id.tv6)
    TextView aprView;
    AutoSetInputModel dayTermModel;
    @ViewInject(R.id.tv7)
    TextView dayTermView;
    AutoSetInputModel dayAprModel;
    @ViewInject(R.id.tv8)
    TextView dayAprView;
    String pendingValue = "";

    /**
     * Indexed by tenderTypeLabel, where "1" maps to index 1, "2" to index 2, and anything else to
     * index 0.
     */
    String[] tenderTypeNames = new String[]{"余额全投", "按金额投", "按比例投"};
    String[] jxkStatusNames = new String[]{"不使用", "不限制", "从高到低", "从低到高"};

    @ViewInject(R.id.edit_min_invest)
    EditText minInvestEdit;
    @ViewInject(R.id.id_auto_adjust)
    CheckBox autoAdjustBox;
    @ViewInject(R.id.id_auto_status)
    CheckBox statusBox;
    @ViewInject(R.id.btn_delete)
    private TextView deleteView;

    /**
     * Replaced by the value part of the item returned for request 4.
     */
    String jxkInvestLimit = "50";

    @Override
    protected void onActivityViewCreated() {
        mode = getIntent().getIntExtra("mode", 1);
        showLoadingProgressBar();
        if (mode == 2) {
            deleteView.setVisibility(View.VISIBLE);
        }
        // In create mode both list and bundle stay null, so the load request carries no
        // parameters.
        String list[] = null;

        Bundle bundle = null;
        if (mode == 2) {
            bundle = new Bundle();
            borrowId = getIntent().getStringExtra("id");
            bundle.putString("id", borrowId);
            list = new String[]{"id"};
        }

        if (NetworkUtils2.isNetworkConnected()) {
            goPost(loadListener, GenerateRequest.postSubmit(
                    "https://www.lending-platform.example/service/v2/autoborrow/edit", bundle,
                    list, AutoEditBean.class));
        } else {
            ToastUtils.showToast(R.string.toast_nonet);
            // If there is no network, the retry layout is shown and no request is made.
            showRetry();
        }

        borrowTypeIds = new StringBuilder();
        // The content starts invisible, and AutoTouBiaoLayoutListener is registered on its global
        // layout.
        contentView.setVisibility(View.INVISIBLE);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new AutoTouBiaoLayoutListener(this));
        minInvestEdit
                .addTextChangedListener(new AutoTouBiaoAmountWatcher(this));// 金额实时改变
        autoAdjustBox.setOnCheckedChangeListener(new AutoTouBiaoAutoAdjustListener(this));// 自动调整
    }

    /**
     * Gives the same text as formatTermRange(dayTermModel, "天"). For example, status "1", first 10
     * and last 30 give "10一30天".
     */
    final String dayTermLabel() {
        if ("0".equals(dayTermModel.status)) {
            return "不限制";
        } else {
            return dayTermModel.first + "一" + dayTermModel.last + "天";
        }
    }

    /**
     * Status "0" means no restriction. Otherwise the text is first, the 一 separator, last, then
     * the unit. For example, first 8, last 12 and " %" give "8一12 %".
     */
    final String formatTermRange(AutoSetInputModel model, String measureLabel) {
        if ("0".equals(model.status)) {
            return "不限制";
        } else {
            return model.first + "一" + model.last + measureLabel;
        }
    }

    String tenderTypeLabel(String tenderType) {
        String result;
        if ("1".equals(tenderType)) {
            result = tenderTypeNames[1];
        } else if ("2".equals(tenderType)) {
            result = tenderTypeNames[2];
        } else {
            result = tenderTypeNames[0];
        }

        return result;
    }

    ResponseListener refreshListener = new AutoTouBiaoFinishListener(this);

    // 加载数据投标列表
    final void loadBorrowTypes() {
        // Each comma-separated entry of data.borrow_type_name must contain "_". For example,
        // "1_x,2_y" adds the options (1,x) and (2,y). The builder is cleared first and then seeded
        // with the saved detail.borrow_type when a detail exists.
        borrowTypeIds.delete(0, borrowTypeIds.length());
        if (data != null) {
            String[] strs = data.borrow_type_name.split(",");
            for (String str : strs) {
                String[] unit = str.split("_");
                borrowTypeOptions.add(new MapBean(unit[0], unit[1]));
            }
            if (data.detail != null) {
                borrowTypeIds.append(data.detail.borrow_type);
            }
        }
    }

    private ResponseListener submitListener = new AutoTouBiaoSubmitListener(this);

    private ResponseListener loadListener = new AutoTouBiaoLoadListener(this);

    private void showPopup(View anchorView) {
        // A new popup is inflated on every call. The final true makes the window focusable.
        View popup = LayoutInflater.from(this).inflate(
                R.layout.layout_srjj_popup, null);
        final PopupWindow window = new PopupWindow(popup,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        // The transparent background drawable together with setOutsideTouchable lets a tap outside
        // the popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOnTouchListener(new AutoTouBiaoPopupTouchListener(this,
                window));
        window.setOutsideTouchable(true);
        window.update();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Placed at the anchor's screen x and shifted up from its top by popupYOffset.
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0],
                location[1] - popupYOffset);
    }

    @ViewInject(R.id.layout_content)
    View contentView;
    @ViewInject(R.id.layout_retry)
    private LinearLayout retryLayout;

    /**
     * 显示重试
     */
    final void showRetry() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    void loadRepaymentOptions(Map<String, String> map) {
        // The default "0" entry is added first, but Collections.sort then orders every entry by
        // MapBean's ordering. A null map leaves only the default entry.
        repaymentOptions.clear();
        MapBean item = new MapBean("0", "不选则不限制");
        repaymentOptions.add(item);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                MapBean bean = new MapBean(entry.getKey(), entry.getValue());
                repaymentOptions.add(bean);
            }

            Collections.sort(repaymentOptions);
        }
    }

    // 构建有序列表安排了排列顺序
    private ArrayList<MapBean> toSortedBeans(Map<String, String> map) {
        // Builds a new list on each call, sorted by MapBean's natural ordering. The map must be
        // non-null, because it is iterated without a check.
        ArrayList<MapBean> list = new ArrayList<MapBean>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            MapBean bean = new MapBean(entry.getKey(), entry.getValue());
            list.add(bean);
        }

        Collections.sort(list);
        return list;
    }

    /**
     * Any id other than "-1" to "2" gives an empty label.
     */
    String jxkStatusLabel(String jxkStatus) {
        String label = "";
        if ("-1".equals(jxkStatus)) {
            label = jxkStatusNames[0];
        } else if ("0".equals(jxkStatus)) {
            label = jxkStatusNames[1];
        } else if ("1".equals(jxkStatus)) {
            label = jxkStatusNames[2];
        } else if ("2".equals(jxkStatus)) {
            label = jxkStatusNames[3];
        }

        return label;
    }

    @OnClick({R.id.button_confirm, R.id.id_popup_anchor})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            // 确定
            case R.id.button_confirm:
                String minInvest;
                // When auto-adjust is checked, min_invest is sent as "0" and the text field is
                // ignored.
                if (autoAdjustBox.isChecked()) {
                    postParams.put("auto_adjust", "1");
                    postParams.put("min_invest", "0");
                } else {
                    postParams.put("auto_adjust", "0");
                    minInvest = minInvestEdit.getText().toString();
                    float minInvestFloat;
                    try {
                        // An empty field fails to parse and is rejected, so "0" must be typed to
                        // mean no minimum. For example, 0 passes, 30 is rejected, 50 passes, and
                        // 100001 is rejected.
                        minInvestFloat = Float.parseFloat(minInvest);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("投标金额输入不合法");
                        return;
                    }

                    if (minInvestFloat != 0) {
                        if (minInvestFloat < 50) {
                            ToastUtils.showToast("最低投标金额不能小于50");
                            return;
                        }
                    }

                    if (minInvestFloat > 100000) {
                        ToastUtils.showToast("最低投标金额不能大于10万");
                        return;
                    }

                    postParams.put("min_invest", minInvestFloat);
                }

                showLoadingProgressBar();

                // An id is sent only when an existing rule is edited with a non-empty id.
                // Otherwise any id left from an earlier press is removed.
                if (mode == 2) {
                    if (!TextUtils.isEmpty(borrowId)) {
                        postParams.put("id", borrowId);
                    } else {
                        postParams.remove("id");
                    }
                } else {
                    postParams.remove("id");
                }
                postParams.put("status", statusBox.isChecked() ? "1" : "0");

                // sumModel and the four range models are dereferenced here, so a null one stops
                // the submit with an exception.
                postParams.put("tender_type", sumModel.tender_type);
                postParams.put("tender_account", sumModel.tender_account);
                postParams.put("tender_rate", sumModel.tender_rate);
                postParams.put("repayment_type", repaymentType);

                postParams.put("timelimit_status", monthTermModel.status);
                postParams.put("timelimit_month_first", monthTermModel.first);
                postParams.put("timelimit_month_last", monthTermModel.last);

                postParams.put("timelimit_day_status", dayTermModel.status);
                postParams.put("timelimit_day_first", dayTermModel.first);
                postParams.put("timelimit_day_last", dayTermModel.last);

                postParams.put("apr_status", aprModel.status);
                postParams.put("apr_first", aprModel.first);
                postParams.put("apr_last", aprModel.last);

                postParams.put("apr_day_status", dayAprModel.status);
                postParams.put("apr_day_first", dayAprModel.first);
                postParams.put("apr_day_last", dayAprModel.last);

                postParams.put("borrow_type", borrowTypeIds.toString());
                // "-1" becomes status 0 with order 0. Any other selection becomes status 1, and
                // the selected id is sent as the order.
                if ("-1".equals(jxkSelectId)) {
                    postParams.put("jxk_status", "0");
                    postParams.put("jxk_order", "0");
                } else {
                    postParams.put("jxk_status", "1");
                    postParams.put("jxk_order", jxkSelectId);
                }

                postParams.put("jxk_invest_limit", jxkInvestLimit);
                goPost(submitListener, GenerateRequest.postSubmit(
                        "https://www.lending-platform.example/service/v2/autoborrow/doedit",
                        postParams, null));

                break;

            case R.id.id_popup_anchor:
                showPopup(popupAnchor);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.id_jxk_status, R.id.id_borrow_type,
            R.id.id_month_term, R.id.id_month_apr, R.id.id_day_term,R.id.id_repayment_type, R.id.id_tender_type,
            R.id.id_day_apr, R.id.btn_delete})
    public void onViewClick(View view) {
        if (data == null) {
            ToastUtils.showToast("请求数据失败,请稍后再试");
            return;
        }

        Intent intent;
        ArrayList<MapBean> list;
        // Each request code started below is matched by a case of the same number in
        // onActivityResult.
        switch (view.getId()) {
            // 借款标类型
            case R.id.id_borrow_type:
                intent = new Intent(this, AutoSetSelectorActivity.class);
                intent.putExtra("map", borrowTypeOptions);
                // The borrow-type picker gets 1 and isCanNull true, while the repayment picker
                // gets 0. On return, request 1 joins every item, but request 3 uses only the
                // first.
                intent.putExtra("model", 1);
                intent.putExtra("title", "标类型");
                intent.putExtra("selectId", borrowTypeIds.toString());
                intent.putExtra("isCanNull", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.id_tender_type:
                // No "source" extra is passed, so AutoSetSumActivity applies its source 0 limits:
                // an amount of 50 to 100000 and a ratio of 1 to 10.
                intent = new Intent(this, AutoSetSumActivity.class);
                intent.putExtra("model", sumModel);
                intent.putExtra("title", "投标金额");
                startActivityForResult(intent, 2);

                break;

            // 还款方式
            case R.id.id_repayment_type:
                intent = new Intent(this, AutoSetSelectorActivity.class);
                intent.putExtra("map", repaymentOptions);
                intent.putExtra("model", 0);
                intent.putExtra("title", "还款方式");
                intent.putExtra("selectId", repaymentType);
                startActivityForResult(intent, 3);
                break;

            case R.id.id_jxk_status:
                intent = new Intent(this, AutoSetSelectorInputActivity.class);
                // The ids "-1" to "2" here are the same ones jxkStatusLabel and the submit mapping
                // expect.
                list = new ArrayList<MapBean>();
                list.add(new MapBean("-1", jxkStatusNames[0]));
                list.add(new MapBean("0", jxkStatusNames[1]));
                list.add(new MapBean("1", jxkStatusNames[2]));
                list.add(new MapBean("2", jxkStatusNames[3]));
                intent.putExtra("map", list);
                intent.putExtra("model", 0);
                intent.putExtra("title", "使用融金卡");
                intent.putExtra("selectId", jxkSelectId);
                intent.putExtra("input", jxkInvestLimit);
                startActivityForResult(intent, 4);
                break;
            case R.id.id_month_term:// 月标期限
                intent = new Intent(this, AutoSetInputActivity.class);
                intent.putExtra("title", "月标期限");
                intent.putExtra("model", monthTermModel);
                intent.putExtra("label", "月份");
                // data.borrow_month_time must be non-null, because toSortedBeans iterates it.
                intent.putExtra("map", toSortedBeans(data.borrow_month_time));
                startActivityForResult(intent, 5);
                break;
            // 收益率
            case R.id.id_month_apr:
                intent = new Intent(this, AutoSetInputActivity.class);
                intent.putExtra("title", "预期年化收益率");
                // The rate pickers get an empty option list.
                intent.putExtra("map", new ArrayList<MapBean>());
                intent.putExtra("model", aprModel);
                intent.putExtra("label", "%");
                startActivityForResult(intent, 6);
                break;
            // 天数期限
            case R.id.id_day_term:
                intent = new Intent(this, AutoSetInputActivity.class);
                intent.putExtra("title", "天标期限");
                intent.putExtra("model", dayTermModel);
                intent.putExtra("label", "天数");
                intent.putExtra("map", toSortedBeans(data.borrow_day_time));

                startActivityForResult(intent, 7);
                break;
            // 天数利率
            case R.id.id_day_apr:
                intent = new Intent(this, AutoSetInputActivity.class);
                intent.putExtra("title", "天标利率");
                intent.putExtra("map", new ArrayList<MapBean>());
                intent.putExtra("model", dayAprModel);
                intent.putExtra("label", "%");

                startActivityForResult(intent, 8);
                break;

            // 删除配置
            case R.id.btn_delete:
                // Deletes the rule by the loaded detail id, which requires data.detail to be
                // non-null.
                String borrowID = data.detail.id;
                Bundle bundle = new Bundle();
                String title = "删除";
                bundle.putString("title", title);
                bundle.putString("message", "您将删除此项自动投标规则设置,\n是否操作?");
                bundle.putString("btn_pos", "确定");
                bundle.putString("btn_neg", "取消");
                QueryDialog dialog = QueryDialog.getInstance(bundle);
                dialog.setOnBtnClick(new AutoTouBiaoDeleteListener(this,
                        borrowID, dialog));

                dialog.show(getSupportFragmentManager(), "dialog");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are processed only when an intent comes back, and resultCode is not consulted.
        // super.onActivityResult is also called only in that case.
        if (data != null) {
            ArrayList<InterBean> list;
            Iterator<InterBean> iterator;
            switch (requestCode) {
                // 标类型选择
                case 1:
                    list = data.getParcelableArrayListExtra("out");
                    StringBuilder nameBuffer = new StringBuilder();
                    StringBuilder idBuffer = new StringBuilder();
                    // The label is the placeholder when nothing is chosen, "全部" when the count
                    // equals the number of options, and otherwise the chosen names joined. For
                    // example, picking ids 2 and 5 out of three options gives the label "b,e" and
                    // the ids "2,5".
                    if (list.size() == 0) {
                        nameBuffer.append("不选则不限制");
                    } else if (borrowTypeOptions.size() != list.size()) {
                        Iterator<InterBean> it = list.iterator();
                        while (it.hasNext()) {
                            nameBuffer.append(it.next().value + ",");
                        }
                        if (nameBuffer.length() > 0) {
                            nameBuffer.deleteCharAt(nameBuffer.length() - 1);
                        }
                    } else {
                        nameBuffer.append("全部");
                    }
                    borrowTypeView.setText(nameBuffer.toString());
                    Iterator<InterBean> it = list.iterator();
                    while (it.hasNext()) {
                        idBuffer.append(it.next().key + ",");
                    }
                    if (idBuffer.length() > 0) {
                        idBuffer.deleteCharAt(idBuffer.length() - 1);
                    }

                    // An empty selection is stored as "0", the no-restriction value sent as
                    // borrow_type.
                    if (idBuffer.toString().length() == 0) {
                        borrowTypeIds.delete(0, borrowTypeIds.length());
                        borrowTypeIds.append("0");
                    } else {
                        borrowTypeIds.delete(0, borrowTypeIds.length());
                        borrowTypeIds = borrowTypeIds.append(idBuffer
                                .toString());
                    }

                    break;

                case 2:
                    sumModel = (AutoSetSumModel) data
                            .getSerializableExtra("out");
                    tenderTypeView.setText(tenderTypeLabel(sumModel.tender_type));

                    break;
                case 3:

                    list = data.getParcelableArrayListExtra("out");
                    iterator = list.iterator();
                    // If the list is empty, the previous repaymentType is kept, but the label is
                    // still recomputed.
                    if (iterator.hasNext()) {
                        InterBean item = iterator.next();
                        repaymentType = item.key;
                    }

                    repaymentView.setText(findRepaymentLabel());

                    break;
                case 4:
                    iterator = data.<InterBean>getParcelableArrayListExtra("out")
                            .iterator();
                    if (iterator.hasNext()) {
                        InterBean interBean = iterator.next();
                        // The key is the card status id, and the value is the investment limit
                        // entered in the picker.
                        jxkSelectId = interBean.key;
                        jxkInvestLimit = interBean.value;
                    }
                    jxkView.setText(jxkStatusLabel(jxkSelectId));

                    break;
                // 月标期限
                case 5:
                    // The returned model replaces the old one, and the label is rebuilt from it.
                    monthTermModel = (AutoSetInputModel) data
                            .getSerializableExtra("out");
                    monthTermView.setText(formatTermRange(monthTermModel, "个月"));
                    break;

                // 预期年化收益率
                case 6:
                    aprModel = (AutoSetInputModel) data
                            .getSerializableExtra("out");
                    aprView.setText(formatTermRange(aprModel, " %"));
                    break;
                // 天标期限
                case 7:
                    dayTermModel = (AutoSetInputModel) data
                            .getSerializableExtra("out");
                    dayTermView.setText(dayTermLabel());
                    break;
                // 天标利率
                case 8:
                    dayAprModel = (AutoSetInputModel) data
                            .getSerializableExtra("out");
                    dayAprView.setText(formatTermRange(dayAprModel, " %"));
                    break;
                default:
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // 根据已选的标类型刷新显示文字
    final void refreshBorrowTypeText() {
        // Rebuilds the label from the stored ids rather than from a picker result. Names follow
        // the order of borrowTypeOptions, and ids that match no option are skipped. For example,
        // ids "2,5" with the options (1,a), (2,b) and (5,c) give "b,c", because 2 ≠ 3.
        StringBuilder buffer = new StringBuilder();
        String[] ids;
        if (borrowTypeIds.toString() != null && !"".equals(borrowTypeIds.toString())
                && !"0".equals(borrowTypeIds.toString())) {
            ids = borrowTypeIds.toString().split(",");
        } else {
            ids = new String[0];
        }
        if (ids.length == 0) {
            buffer.append("不选则不限制");
        } else if (borrowTypeOptions.size() != ids.length) {
            for (MapBean bean : borrowTypeOptions) {
                for (String id : ids) {
                    if (id.equals(bean.key)) {
                        buffer.append(bean.value + ",");
                    }
                }
            }

            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        } else {
            buffer.append("全部");
        }
        borrowTypeView.setText(buffer.toString());
    }

   final String findRepaymentLabel() {
        // Returns an empty label when repaymentType matches no loaded option.
        String label = "";
        for (MapBean bean : repaymentOptions) {
            if (repaymentType.equals(bean.key)) {
                label = bean.value;
                break;
            }
        }
        return label;
    }
}
