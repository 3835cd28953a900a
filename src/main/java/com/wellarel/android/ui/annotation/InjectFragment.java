/*
 * Marks a fragment class with the layout id that BaseFragment.onCreateView inflates and injects
 * views into.
 */
package com.wellarel.android.ui.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface InjectFragment {
	int id();
}
