/*
 * Gson TypeToken subclass that captures List<RedpacketModel>, so the list JSON can be parsed into
 * typed models despite erasure.
 */
package com.wellarel.android.ui.hongbao;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneity.RedpacketModel;

import java.util.List;

class RedpacketListTypeToken extends TypeToken<List<RedpacketModel>> {
    final RedpacketsListResponseListener listener;

    RedpacketListTypeToken(RedpacketsListResponseListener redpacketsListResponseListener) {
        this.listener = redpacketsListResponseListener;
    }

}
