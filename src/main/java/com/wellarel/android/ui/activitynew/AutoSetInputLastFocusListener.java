/*
 * When the last input gains focus and holds exactly "0" or "0.00", the text is cleared so the user
 * can type a new number. Other zero forms, such as "0.0", stay, and losing focus does nothing.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

class AutoSetInputLastFocusListener implements android.view.View.OnFocusChangeListener {
final AutoSetInputActivity activity;

   AutoSetInputLastFocusListener(AutoSetInputActivity autosetinputactivity) {
      activity = autosetinputactivity;
   }

   @Override
   public void onFocusChange(View view, boolean flag) {
      if(flag) {
         String s = activity.lastInput.getText().toString();
         if("0".equals(s) || "0.00".equals(s)) {
            activity.lastInput.setText("");
         }
      }
   }
}
