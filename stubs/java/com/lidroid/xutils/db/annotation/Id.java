// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary-key field; without it a field named "id" or "_id" is the key. An int or long
 * key is auto-increment.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
