/*
 * Full-width message dialog configured by an arguments Bundle under the TITLE, MESSAGE, BTN_POS
 * and BTN_NEG keys, plus a "style" int. onCreateView fills the views, hides the title when it is
 * empty, and hides the negative button and the feng view when no negative label is given. The
 * buttons get PositiveClickListener and NegativeClickListener, each constructed with this dialog.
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
import android.widget.TextView;

import com.wellarel.android.R;

public class QueryDialog extends DialogFragment {
    /**
     * Bundle keys read in onCreateView, which callers use when building the bundle for
     * getInstance.
     */
    public static final String MESSAGE = "message";
    public static final String TITLE = "title";
    public static final String BTN_POS = "btn_pos";
    public static final String BTN_NEG = "btn_neg";

    /**
     * Package-visible, and set through setOnBtnClick.
     */
    QueryDialogListener btnclick;

    public static QueryDialog getInstance(Bundle bundle) {
        QueryDialog dialog = new QueryDialog();
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // A missing "style" key reads as 0, so only 3 selects MyDialog2.
        int isScale = getArguments().getInt("style");
        if (isScale == 3) {
            dialog = new Dialog(getActivity(), R.style.MyDialog2);
        } else
            dialog = new Dialog(getActivity(), R.style.MyDialog3);

        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(p); // 设置生效
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_query, container);
        TextView title = (TextView) root.findViewById(R.id.dialog_title);
        TextView message = (TextView) root.findViewById(R.id.dialog_message);
        TextView btn_pos = (TextView) root.findViewById(R.id.btn_pos);
        TextView btn_neg = (TextView) root.findViewById(R.id.btn_neg);
        TextView feng_xian = (TextView) root.findViewById(R.id.feng);

        Bundle bundle = getArguments();
        String strTitle = bundle.getString(TITLE);
        String strMessage = bundle.getString(MESSAGE);
        message.setText(strMessage);
        String strPosBtnName = bundle.getString(BTN_POS);
        btn_pos.setText(strPosBtnName);
        btn_pos.setOnClickListener(new PositiveClickListener(this));

        // An empty title hides the title view rather than showing it blank.
        if (strTitle.equals(""))
            title.setVisibility(View.GONE);
        else
            title.setText(strTitle);


        String strNegBtnName = bundle.getString(BTN_NEG);
        // A missing or empty label gives a single-button dialog, and the feng view is hidden along
        // with the button.
        if (strNegBtnName == null || strNegBtnName.equals("")) {
            btn_neg.setVisibility(View.GONE);
            feng_xian.setVisibility(View.GONE);
        } else {
            btn_neg.setText(strNegBtnName);
            btn_neg.setOnClickListener(new NegativeClickListener(this));
        }
        return root;
    }

    public void setOnBtnClick(QueryDialogListener listener) {
        btnclick = listener;
    }

}
