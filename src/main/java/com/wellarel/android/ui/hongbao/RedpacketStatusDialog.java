/*
 * Dialog that shows the outcome for one red packet. With status 1 it shows the packet comment and
 * the grabbed view, whose click resends the grab request. Any other status shows fixed sold-out
 * text and a button to the send list. The resend's reply goes to StatusDialogResponseListener,
 * which may set status 2 and show this dialog again.
 */
package com.wellarel.android.ui.hongbao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;

import java.util.HashMap;

public class RedpacketStatusDialog extends Dialog {
    private TextView usernameText, commentText, grabbedView, emptyView;

    /**
     * Set by bindRedpacket and read at click time by the retry and send-list listeners, so binding
     * must happen before either view is tapped.
     */
    RedpacketModel model;

    private ResponseListener responseListener = new StatusDialogResponseListener(this);

    public RedpacketStatusDialog(Context context) {
        super(context, R.style.dialog);
    }

    final void requestRedpacket(RedpacketModel model) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("reId", model.id);
        RJSApplication.instance.sendRequest(responseListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v1/redEnvelope/get.json", param, null));
    }

    public void bindRedpacket(RedpacketModel model) {
        this.model = model;
        usernameText.setText(model.username);

        // Any status other than 1, including the 2 set on errors, shows the fixed text in place of
        // the comment.
        if (model.status == 1) {
            commentText.setText(model.comment);
            grabbedView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            commentText.setText("手慢了,红包派完了");
            grabbedView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao_grabbed);

        usernameText = (TextView) findViewById(R.id.tv_name);
        commentText = (TextView) findViewById(R.id.tv_message);

        findViewById(R.id.iv_close).setOnClickListener(new StatusDialogDismissListener(this));

        grabbedView = (TextView) findViewById(R.id.tv_grabbed);
        // The two actions sit on grabbedView and emptyView, and bindRedpacket makes exactly one of
        // them visible.
        grabbedView.setOnClickListener(new StatusDialogRetryListener(this));

        emptyView = (TextView) findViewById(R.id.tv_over);
        emptyView.setOnClickListener(new StatusDialogSendListListener(this));
    }

}
