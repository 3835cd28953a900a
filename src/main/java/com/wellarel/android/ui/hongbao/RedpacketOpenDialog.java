/*
 * Dialog that shows one red packet and, depending on its status, offers a grab button or a
 * look-back button. Grabbing dismisses the dialog and posts a request whose reply goes to
 * OpenDialogResponseListener, which may show and rebind this same dialog. Views are looked up in
 * onCreate, so the dialog must be created, for example by show, before bindRedpacket runs.
 */
package com.wellarel.android.ui.hongbao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;

import java.util.HashMap;

public class RedpacketOpenDialog extends Dialog {
    private ImageView statusImage, actionImage;
    private TextView usernameText;
    private View rootView;

    /**
     * Last bound packet. The response listener reads and changes it, so bindRedpacket must set it
     * before a grab reply can arrive.
     */
    RedpacketModel model;

    private ResponseListener responseListener = new OpenDialogResponseListener(this);

    public RedpacketOpenDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Posts the packet id as reId, and the reply is delivered to responseListener.
     */
    final void requestRedpacket(RedpacketModel model) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("reId", model.id);
        RJSApplication.instance.sendRequest(responseListener, GenerateRequest.postSubmit(
                "https://japi.lending.example/service/v1/redEnvelope/get.json", param, null));
    }

    public void bindRedpacket(RedpacketModel model) {
        this.model = model;
        usernameText.setText(model.username);

        // A showTag of 2 picks the colorful background, and any other value picks the normal one.
        if (model.showTag == 2) {
            rootView.setBackgroundResource(R.drawable.bg_open_colorful);
        } else {
            rootView.setBackgroundResource(R.drawable.bg_open_normal);
        }

        // Status 1 wires the grab handler and any other status wires the look-back handler. Each
        // bind installs a fresh listener that replaces the previous one.
        if (model.status == 1) {
            statusImage.setImageResource(R.drawable.ic_open_redpackets);
            actionImage.setImageResource(R.drawable.btn_open_normal);
            actionImage.setOnClickListener(new OpenDialogGrabListener(this, model));
        } else {
            statusImage.setImageResource(R.drawable.ic_open_redpackets_gray);
            actionImage.setImageResource(R.drawable.btn_look_back);
            actionImage.setOnClickListener(new OpenDialogSendListListener(this, model));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao_open);

        rootView = findViewById(R.id.rl_dialog_root);
        statusImage = (ImageView) findViewById(R.id.iv_status);
        actionImage = (ImageView) findViewById(R.id.iv_action);
        usernameText = (TextView) findViewById(R.id.tv_name);

        findViewById(R.id.iv_close).setOnClickListener(new OpenDialogDismissListener(this));
    }

}
