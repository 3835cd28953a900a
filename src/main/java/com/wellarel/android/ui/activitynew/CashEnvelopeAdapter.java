/*
 * Adapts ChongZhiActivity's envelopes list to a list view. The list is read live on each call, so
 * changes appear after a data-set notification. Each row is built fresh and labelled with the
 * envelope's money label.
 */
package com.wellarel.android.ui.activitynew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellarel.android.R;

public class CashEnvelopeAdapter extends BaseAdapter {
    final ChongZhiActivity activity;

    public CashEnvelopeAdapter(ChongZhiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.envelopes.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.envelopes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. The parent is null,
        // so the layout root's parameters are not applied.
        convertView = LayoutInflater.from(activity).inflate(R.layout.cash_envelope_item, null);
        if (convertView != null) {
            TextView textViewItem = (TextView) convertView.findViewById(R.id.cash_envelope_value);
            // Envelopes with a positive id get a suffix appended to their label; ids of zero or
            // below show the bare label.
            if (activity.envelopes.get(position).getCashEnvelopeId() > 0) {
                textViewItem.setText(activity.envelopes.get(position).getMoneyLabel() + "可使用");
            } else {
                textViewItem.setText(activity.envelopes.get(position).getMoneyLabel());
            }
            // The envelope id is kept as the text view's tag so it can be read back from the row.
            textViewItem.setTag(activity.envelopes.get(position).getCashEnvelopeId());
        }
        return convertView;
    }
}
