package com.telvedex.mindlib.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test method in a sandbox of its own, as in a freshly started process: code that sets
 * itself up once per process (Diagnostics.install and its session) then runs for that test.
 */
public class FreshProcessRunner extends MindTestRunner {
    public FreshProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A name no class has: it only makes this method's sandbox differ from every other one.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$process$" + method.getName())
                .build();
    }
}
