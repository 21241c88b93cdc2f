package com.talletia.mspice.uipad;

import com.zhejiang.mobile.AppTestRunner;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * AppTestRunner in a sandbox of its own: the tablet tests start the app from the launcher (its
 * Application and singletons), which the other tests' sandbox must not inherit. The stand-in server
 * is left to the normal class path, which makes the configuration differ.
 */
public class PadTestRunner extends AppTestRunner {
    public PadTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.talletia.mspice.stub.ManagementServer")
                .build();
    }
}
