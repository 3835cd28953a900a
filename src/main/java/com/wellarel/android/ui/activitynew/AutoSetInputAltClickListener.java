/*
 * Shows the activity's wheel panel on click, but only when the model's status is exactly the
 * string "1". Any other status, including null, leaves the panel as it is.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

class AutoSetInputAltClickListener implements android.view.View.OnClickListener {
final AutoSetInputActivity activity;

   AutoSetInputAltClickListener(AutoSetInputActivity autosetinputactivity) {
      activity = autosetinputactivity;
   }

   @Override
   public void onClick(View view) {
      if("1".equals(activity.model.status)) {
         activity.wheelPanel.setVisibility(View.VISIBLE);
      }
   }
}
