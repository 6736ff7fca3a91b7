/*
 * Starts PlacesService as a separate java process on a free port the first time, and on every call
 * points places.url at it and sets the app ID and token. Answer lets a test call any of the three
 * asynchronous requests and then block in await until one listener callback has stored its result
 * or error.
 */
package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.places.ResultPage;
import com.nokia.places.media.ReviewPage;
import com.nokia.places.media.request.ReviewPageRequest;
import com.nokia.places.media.request.ReviewPageRequestListener;
import com.nokia.places.request.ResultPageRequest;
import com.nokia.places.request.ResultPageRequestListener;
import com.nokia.places.request.SuggestionRequest;
import com.nokia.places.request.SuggestionRequestListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts the places stand-in of stubs/ once per run and points places.url at it.
 */
final class StandIn {

    /**
     * Shared by all test classes in one JVM; it stays null until the first successful start.
     */
    private static String url;

    static synchronized void start() throws IOException {
        if (url == null) {
            // Runs the JVM's own java on the source file with port 0, so the OS picks a free port;
            // both that path and stubs/places.txt are relative, so tests must run from the project
            // root.
            final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/PlacesService.java", "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // The service prints its address only after the server has started, so this read also
            // waits until it can take requests.
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            // With stderr merged, a compile error or exception from the service lands in this
            // line, and so in the exception message.
            if (line == null || line.indexOf("http") < 0) {
                throw new IOException("the stand-in did not start: " + line);
            }
            url = line.substring(line.indexOf("http"));
        }
        // Runs on every call, undoing tests that point places.url elsewhere or clear the app ID.
        System.setProperty("places.url", url);
        ApplicationContext.getInstance().setAppID("test-app");
        ApplicationContext.getInstance().setToken("test-token");
    }

    /** A listener of any of the three requests that keeps what it is told. */
    static final class Answer implements ResultPageRequestListener, ReviewPageRequestListener,
            SuggestionRequestListener {
        /**
         * Counts down once, so await returns after the first callback; a later callback would
         * still overwrite result and error.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        Object result;
        Throwable error;

        Answer await() throws InterruptedException {
            // Fails the test after 10 seconds rather than hanging.
            assertTrue("no answer in time", done.await(10, TimeUnit.SECONDS));
            return this;
        }

        /**
         * The fields are set before countDown, and the latch makes them visible to the thread that
         * returns from await.
         */
        private void end(Object result, Throwable error) {
            this.result = result;
            this.error = error;
            done.countDown();
        }

        public void onRequestComplete(ResultPageRequest request, ResultPage page) {
            end(page, null);
        }

        public void onRequestError(ResultPageRequest request, Throwable error) {
            end(null, error);
        }

        public void onRequestComplete(ReviewPageRequest request, ReviewPage page) {
            end(page, null);
        }

        public void onRequestError(ReviewPageRequest request, Throwable error) {
            end(null, error);
        }

        public void onRequestComplete(SuggestionRequest request, String[] suggestions) {
            end(suggestions, null);
        }

        public void onRequestError(SuggestionRequest request, Throwable error) {
            end(null, error);
        }
    }
}
