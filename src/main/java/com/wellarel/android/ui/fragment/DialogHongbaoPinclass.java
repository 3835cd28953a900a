/*
 * Full-width password entry dialog built from an arguments Bundle: getInstance stores the bundle,
 * onCreateDialog reads its "style" to pick a theme, and onCreateView reads its "title". The
 * confirm, cancel and third button share one click handler that calls the DialogConfirmListener on
 * confirm. The forget link opens the pay-password recovery screen without closing the dialog.
 */
package com.wellarel.android.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.android.R;

public class DialogHongbaoPinclass extends DialogFragment implements
        View.OnClickListener {

    private TextView title;
    private TextView btn_query;// 确认按钮
    private TextView btn_chacha;
    private TextView btn_cancel;
    private TextView txt_forget;// 忘记支付密码
    private EditText edt_password;

    private DialogConfirmListener btnclick;// 确认事件接口
    

    /**
     * Reads the field at call time, so it works only after onCreateView has run. Surrounding
     * spaces are trimmed.
     */
    public String getPassword(){
    	return edt_password.getText().toString().trim();
    }
    /**
     * Arguments are set before the fragment is shown, because both create callbacks read them.
     */
    public static DialogHongbaoPinclass getInstance(Bundle bundle) {
        DialogHongbaoPinclass dialog = new DialogHongbaoPinclass();
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onClick(View v) {
        // Without a listener no button does anything, not even dismiss. With one, each of the
        // three buttons dismisses the dialog, after confirm has run its callback.
        if (btnclick != null) {
            switch (v.getId()) {
                case R.id.btn_query:
                    btnclick.onConfirm();
                    break;
            }
            this.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // getInt returns 0 for a missing key, so only an explicit 3 selects MyDialog2.
        int isScale = getArguments().getInt("style");
        if (isScale == 3) {
            dialog = new Dialog(getActivity(), R.style.MyDialog2);
        } else
            dialog = new Dialog(getActivity(), R.style.MyDialog3);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width matches the display width, and the height stays as the theme sets it.
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(p); // 设置生效
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_hongbao_pinclass, container);
        title = (TextView) root.findViewById(R.id.dialog_title);
        btn_query = (TextView) root.findViewById(R.id.btn_query);
        btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);
        btn_chacha = (TextView) root.findViewById(R.id.btn_chacha);
        edt_password = (EditText) root.findViewById(R.id.edit_password);
        txt_forget = (TextView) root.findViewById(R.id.txt_forget);

        Bundle bundle = getArguments();
        String strTitle = bundle.getString("title");

        title.setText(strTitle);

        // 自定义对话框的 TextView 点击事件
        btn_chacha.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        txt_forget.setOnClickListener(new ForgetPasswordClickListener(this));
        return root;
    }


    /**
     * 确认按钮接口
     *
     */
    public void setOnBtnClick(DialogConfirmListener click) {
        this.btnclick = click;
    }
}
