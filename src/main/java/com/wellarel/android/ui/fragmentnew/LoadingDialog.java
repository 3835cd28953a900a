package com.wellarel.android.ui.fragmentnew;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

/**
 * Dialog with a fixed style and layout. A tap outside does not dismiss it.
 */
public class LoadingDialog extends Dialog
{
    public LoadingDialog(Context context)
    {
        super(context, 2131362094);
        setContentView(LayoutInflater.from(context).inflate(2130968706, null));
        setCanceledOnTouchOutside(false);
    }
}
