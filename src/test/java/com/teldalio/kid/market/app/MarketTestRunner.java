package com.teldalio.kid.market.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests that talk to the backend stand-in: the {@code backend} package is
 * loaded once, outside the sandboxes, so every test sees the same server on its one port and
 * the server keeps the real clock.
 */
public class MarketTestRunner extends RobolectricTestRunner {

    public MarketTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }
}
