/*
 * Marks an adapter class with the row layout id that AbstractAdapter.createView inflates when no
 * recycled row is given.
 */
package com.wellarel.android.ui.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * 注解适配器取值布局
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface InjectAdapter {
	int id();
}
