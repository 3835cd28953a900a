/*
 * Declares no methods, so implementing it only adds a type.
 */
package com.wellarel.android.ui.widget;

interface Marker {
}
