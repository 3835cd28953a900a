// Stand-in for xUtils (com.lidroid.xutils), written from the app's own calls; only the members the app uses.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnItemSelected;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the {@code @ViewInject} fields of an object with the views of their ids and wires its
 * {@code @OnClick}, {@code @OnItemClick} and {@code @OnItemSelected} methods as listeners of the
 * views of their ids. The object's class and its superclasses (up to the framework's) are read,
 * superclasses first; an id with no view in the layout is skipped.
 */
public class ViewUtils {
	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	/** Views are looked up in the activity's window. */
	public static void inject(Activity activity) {
		// Only @ViewInject and the three event annotations are read; xUtils' ViewUtils also sets
		// the layout from @ContentView and fills @ResInject fields.
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Views are looked up under root, e.g. a fragment's or a holder's view. */
	public static void inject(Object handler, View root) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = handler.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (IllegalAccessException | IllegalArgumentException e) {
					Log.e(TAG, "cannot set " + field + " to " + view, e);
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					for (int id : onClick.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							view.setOnClickListener(v -> invoke(handler, method, v));
						}
					}
				}
				OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
				if (onItemClick != null) {
					for (int id : onItemClick.value()) {
						View view = root.findViewById(id);
						if (view instanceof AdapterView) {
							((AdapterView<?>) view).setOnItemClickListener(
									(parent, v, position, rowId) -> invoke(handler, method, parent, v, position, rowId));
						}
					}
				}
				OnItemSelected onItemSelected = method.getAnnotation(OnItemSelected.class);
				if (onItemSelected != null) {
					for (int id : onItemSelected.value()) {
						View view = root.findViewById(id);
						if (view instanceof AdapterView) {
							((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View v, int position, long rowId) {
									invoke(handler, method, parent, v, position, rowId);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});
						}
					}
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	/** Calls the listener method with the event's arguments (as many as it declares). */
	private static void invoke(Object handler, Method method, Object... args) {
		Object[] passed = new Object[method.getParameterCount()];
		System.arraycopy(args, 0, passed, 0, Math.min(passed.length, args.length));
		try {
			method.setAccessible(true);
			method.invoke(handler, passed);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
