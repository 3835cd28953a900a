// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** ViewUtils.inject calls the marked method on item click in the AdapterViews with these ids; the method takes (AdapterView<?>, View, int, long). */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int[] value();
}
