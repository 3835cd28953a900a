/*
 * Hands the title bar's back action to the selector-input activity's submitSelection and returns
 * that boolean as the listener's result.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.widget.TitleBarBackListener;

class AutoSetSelectorInputCallback implements TitleBarBackListener {
final AutoSetSelectorInputActivity activity;

   AutoSetSelectorInputCallback(AutoSetSelectorInputActivity autosetselectorinputactivity) {
      activity = autosetselectorinputactivity;
   }

   @Override
   public boolean onBackPressed() {
      return activity.submitSelection();
   }
}
