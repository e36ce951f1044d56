package com.telvedex.mindlib.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner of the app's tests. Robolectric turns native methods and System.loadLibrary
 * into no-ops for the classes it loads, so JNISafeUtils stays outside the sandbox and calls the
 * stand-in of the native library `security` (stubs/native) for real.
 */
public class MindTestRunner extends RobolectricTestRunner {
    public MindTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.telvedex.mindlib.utils.safety.JNISafeUtils")
                .build();
    }
}
