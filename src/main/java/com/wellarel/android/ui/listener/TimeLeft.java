/*
 * Reply body of the time-left request; CountdownThread lowers secondsLeft in place once a second.
 */
package com.wellarel.android.ui.listener;

class TimeLeft {

    public int secondsLeft;
}
