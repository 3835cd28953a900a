/*
 * Supplies Gson with the generic List<CashEnvelope> type so that CashEnvelopeListener can parse
 * resultStr into a list. The listener field is only stored.
 */
package com.wellarel.android.ui.activitynew;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneity.CashEnvelope;

import java.util.List;

class CashEnvelopeTypeToken extends TypeToken<List<CashEnvelope>> {
    final CashEnvelopeListener listener;
    CashEnvelopeTypeToken(CashEnvelopeListener listener) {
        this.listener = listener;
    }
}
