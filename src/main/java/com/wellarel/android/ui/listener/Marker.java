/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.wellarel.android.ui.listener;

public interface Marker {

}
