/*
 * A text-input dialog with confirm and cancel buttons. onCreate wires them to InputConfirmListener
 * and InputCancelListener, which read the two package-visible callback fields and then dismiss the
 * dialog.
 */
package com.wellarel.android.ui.fragmentnew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.wellarel.android.R;

/**
 * 输入对话框
 * 
 */
public class InputDialog extends Dialog {
    OnPinConfirmListener cancelCallback;
    OnSelectListener confirmCallback;
    Button confirmButton;
    private Button cancelButton;
    private EditText inputField;
    Context context;

    public InputDialog(Context context) {
        this(context, R.style.InputDialogStyle);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Before onCreate the field is null and this does nothing; text that is blank after trimming
     * is not reset.
     */
    public void clearInput() {
        if (inputField != null && !inputField.getText().toString().trim().equals(""))
            inputField.setText("");
    }

    public void setConfirmCallback(OnSelectListener callback) {
        confirmCallback = callback;
    }

    /**
     * Valid only after onCreate has assigned inputField; the text is trimmed, so " 42 " comes back
     * as "42".
     */
    public String getInput() {
        return inputField.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jiaxika_input);
        confirmButton = (Button) findViewById(R.id.input_confirm);
        cancelButton = (Button) findViewById(R.id.input_cancel);
        inputField = (EditText) findViewById(R.id.input_content);

        cancelButton.setOnClickListener(new InputCancelListener(this));
        confirmButton.setOnClickListener(new InputConfirmListener(this));
        // Listeners are attached only after all three views are looked up from the layout.
        inputField.addTextChangedListener(new ButtonTextWatcher(this));
    }

}
