/*
 * Data holder for one drawn prize, filled from the draw reply; count tracks repeats of the same
 * prizeId.
 */
package com.wellarel.android.ui.listener;

class Prize {

    public int prizeId;
    public String type;
    public String value;
    public int count;
}
