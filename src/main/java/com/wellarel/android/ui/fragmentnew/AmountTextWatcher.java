/*
 * Attaches DecimalInputWatcher to the fragment's edt_jine field; the constructor passes that field
 * up and adds no rules of its own.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.ui.listener.DecimalInputWatcher;

/**
 * Keeps the withdrawal amount in money form, by the project's DecimalInputWatcher rules.
 */
class AmountTextWatcher extends DecimalInputWatcher {

    AmountTextWatcher(TixianNowFragment fragment) {
        super(fragment.edt_jine);
    }
}
