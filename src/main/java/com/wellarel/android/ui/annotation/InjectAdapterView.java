/*
 * Marks a holder field with the view id that the Holder constructor finds in the row and assigns;
 * -1 skips the field.
 */
package com.wellarel.android.ui.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 注解适配器中控件的ID
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface InjectAdapterView {
	int id();
}
