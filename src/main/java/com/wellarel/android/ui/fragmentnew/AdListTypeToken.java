/*
 * Gson type token that captures the generic type ArrayList<AdBean>, keeping the element type
 * available at runtime for JSON conversion.
 */
package com.wellarel.android.ui.fragmentnew;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneity.AdBean;

import java.util.ArrayList;

class AdListTypeToken extends TypeToken<ArrayList<AdBean>> {
    final MainFragment fragment;

    AdListTypeToken(MainFragment mainfragment) {
        fragment = mainfragment;
    }
}
