/*
 * Hands the title bar's back action to the selector activity's submitSelection and returns its
 * boolean result as the listener's answer.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.widget.TitleBarBackListener;

class AutoSetSelectorCallback implements TitleBarBackListener {
final AutoSetSelectorActivity activity;

   AutoSetSelectorCallback(AutoSetSelectorActivity autosetselectoractivity) {
      activity = autosetselectoractivity;
   }

   @Override
   public boolean onBackPressed() {
      return activity.submitSelection();
   }
}
