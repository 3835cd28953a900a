/*
 * A dialog using LoadingDialogStyle with the loading layout as its content. Touches outside it do
 * not close it, and nothing else is configured.
 */
package com.wellarel.android.ui.fragmentnew;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import com.wellarel.android.R;

public class LoadingDialog extends Dialog
{
    public LoadingDialog(Context context)
    {
        super(context, R.style.LoadingDialogStyle);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null));
        setCanceledOnTouchOutside(false);
    }
}
