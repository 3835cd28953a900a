/*
 * Makes its subclasses Serializable, with a fixed serialVersionUID so that the serialized form
 * stays compatible.
 */
package com.wellarel.android.eneitynew;

import java.io.Serializable;

/**
 * Base of the reply entities a screen keeps and passes on in a Bundle.
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
