/*
 * Runs each test in a Robolectric sandbox but leaves the backend package to the ordinary class
 * loader, so one server and its static state serve every test. Before each test it resets two
 * static click guards through the sandbox's own copies of their classes. After each test it waits
 * for the app's unanswered requests before Robolectric tears the sandbox down.
 */
package com.teldalio.kid.market.app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric runner for tests that talk to the backend stand-in: the {@code backend} package is
 * loaded once, outside the sandboxes, so every test sees the same server on its one port and
 * the server keeps the real clock. Each test starts with the app taking clicks.
 */
public class MarketTestRunner extends RobolectricTestRunner {

    /**
     * Holds the sandbox of the test now running; beforeTest sets it and afterTest uses it.
     */
    private Sandbox sandbox;

    public MarketTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under backend are neither instrumented nor reloaded per sandbox, so their
        // statics and clock calls are the JVM's own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        this.sandbox = sandbox;
        // ButterKnife ignores clicks until a runnable it posts to the main looper has run; a test
        // that ended before that must not leave the next test's clicks ignored.
        Field enabled = sandbox.getRobolectricClassLoader()
                .loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's own double-click guard keeps the last tap's time; the sandbox clock starts
        // each test at the same time, so a tap of an earlier test must not count.
        sandbox.getRobolectricClassLoader().loadClass("app.util.ClickUtils")
                .getField("lastClickTime").setLong(null, 0);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        // The answers to what the test left in flight are dropped with its main looper; one that
        // came later would reach the next test's looper and the screens this test left.
        try {
            // TestSession is called by reflection on the sandbox's copy, whose statics hold this
            // test's ApiClient. The call has to come before super.afterTest tears the sandbox
            // down.
            sandbox.getRobolectricClassLoader().loadClass(TestSession.class.getName())
                    .getMethod("awaitCallsInFlight").invoke(null);
        } catch (ReflectiveOperationException e) {
            // An InvocationTargetException thrown by awaitCallsInFlight is caught here too, since
            // it is a ReflectiveOperationException.
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
