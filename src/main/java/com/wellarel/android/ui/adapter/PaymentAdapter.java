/*
 * Fills payment_item rows with a payment method's icon and name, one ViewHolder per row whose two
 * views are bound by @InjectAdapterView ids. The constructor hands the list and the holder class
 * name to AbstractAdapter, and setData copies the item's fields into the holder for each position.
 */
package com.wellarel.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneity.Payment;
import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.base.AbstractAdapter;
import com.wellarel.android.ui.base.AbstractAdapter.Holder;

import java.util.List;

@InjectAdapter(id = R.layout.payment_item)
public class PaymentAdapter extends AbstractAdapter<Payment>{

    public PaymentAdapter(Context context, List<Payment> list) {
        super(context, list, ViewHolder.class.getName());

    }

    @Override
    public void setData(Holder holder, int position) {
        Payment item = (Payment) getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // imgSrc is used as a drawable resource id, not as a path or URL.
        viewHolder.mImg.setImageResource(item.imgSrc);
        viewHolder.mText.setText(item.paymentName);
    }

    public class ViewHolder extends AbstractAdapter<Payment>.Holder{

        @InjectAdapterView(id = R.id.item_img)
        public ImageView mImg;
        @InjectAdapterView(id = R.id.item_text)
        public TextView mText;

        public ViewHolder(View view) {
            super(view);
        }

    }

}
