/*
 * Opens InvestPhotoActivity when a cell in an InvestPhotoView grid is tapped. It passes the loan
 * id, the owner's photo type and the tapped position as the "id", "photo_type" and "curindex"
 * extras.
 */
package com.wellarel.android.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellarel.android.eneity.InvestDetail;
import com.wellarel.android.ui.activity.InvestPhotoActivity;

class PhotoClickListener implements AdapterView.OnItemClickListener {
    final InvestPhotoView owner;
    private final Context context;
    private final InvestDetail detail;

    PhotoClickListener(InvestPhotoView investPhotoView, Context context, InvestDetail detail) {
        this.owner = investPhotoView;
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, InvestPhotoActivity.class);
        intent.putExtra("id", detail.id);
        // Read from the owner at click time, so it matches the type that chose the view's request.
        intent.putExtra("photo_type", this.owner.type);
        intent.putExtra("curindex", position);
        context.startActivity(intent);
    }
}
