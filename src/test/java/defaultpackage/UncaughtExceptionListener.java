package defaultpackage;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener in the tests' JVM: it gives the JVM the default uncaught-exception handler
 * that an Android process has and a plain JVM lacks (here it prints the exception), so that the
 * Bugly crash report, which the app's start puts in front of it, hands an exception on to it
 * instead of ending the JVM.
 */
public class UncaughtExceptionListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        });
    }
}
