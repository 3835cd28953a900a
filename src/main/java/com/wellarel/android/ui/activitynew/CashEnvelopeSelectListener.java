/*
 * Stores the chosen spinner entry in the activity's selectedEnvelope. This relies on each spinner
 * position matching the same index in envelopes, with the opt-out entry at 0.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.widget.AdapterView;

class CashEnvelopeSelectListener implements AdapterView.OnItemSelectedListener {

    final CashEnvelopeListener listener;
    CashEnvelopeSelectListener(CashEnvelopeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listener.activity.selectedEnvelope = listener.activity.envelopes.get(position);

    }

    /**
     * When nothing is selected, the previous selectedEnvelope is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
