/*
 * Hands the title bar's back action to the sum activity's validateAndReturn and returns its
 * boolean result unchanged.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.widget.TitleBarBackListener;

class AutoSetSumCallback implements TitleBarBackListener {
final AutoSetSumActivity activity;

   AutoSetSumCallback(AutoSetSumActivity autosetsumactivity) {
      activity = autosetsumactivity;
   }

   @Override
   public boolean onBackPressed() {
      return activity.validateAndReturn();
   }
}
