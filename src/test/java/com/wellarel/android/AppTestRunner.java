/*
 * Extends RobolectricTestRunner in two places. Before each test, it sets the shadow environment's
 * storage state inside the test's sandbox. When building the class loader, it excludes the
 * stubserver package from instrumentation.
 */
package com.wellarel.android;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's runner, with the server stand-in loaded once for the whole JVM rather than once
 * per sandbox, so every test talks to the one server on ports 80 and 443; the device's shared
 * storage is mounted.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/** A phone has its shared storage mounted when the app starts (Robolectric's default is "removed"). */
	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		// The shadow class has to be taken from the sandbox's class loader and called by
		// reflection, because this runner's own copy of ShadowEnvironment is not the one the test
		// sees. The state is set before Robolectric's own set-up for the test.
		sandbox.bootstrappedClass(ShadowEnvironment.class).getMethod("setExternalStorageState", String.class)
				.invoke(null, "mounted");
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Classes under stubserver are then loaded outside the sandbox, so their static state,
		// including the running server, is shared by all sandboxes in the JVM.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("stubserver.").build();
	}
}
