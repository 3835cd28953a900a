/*
 * Marks an activity class with the layout id that BaseActivity.onCreate sets as its content before
 * injecting views.
 */
package com.wellarel.android.ui.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解Activity加载的布局
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface InjectActivity {
	int id();
}
