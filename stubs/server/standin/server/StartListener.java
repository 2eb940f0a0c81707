package standin.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in (and the broker) before the first test class loads, so that every test JVM
 * has lmjz.server set before any app service reads it (they read it once, when first loaded, and
 * Robolectric keeps loaded classes from one test class to the next). Named in surefire's listener
 * property in pom.xml.
 */
public class StartListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StandInServer.start();
        try {
            StandInServer.ensureBroker();
        } catch (IllegalStateException e) {
            System.err.println("stand-in: " + e.getMessage());
        }
    }
}
