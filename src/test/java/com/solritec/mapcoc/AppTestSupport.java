package com.solritec.mapcoc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solritec.mapcoc.stubs.BackendStandIn;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the screen tests: the backend stand-in as the JVM's HTTP proxy, Picasso's
 * provider created as the host would, and a wait for work that finishes on the main looper.
 */
public abstract class AppTestSupport {
    protected static BackendStandIn sBackend;
    private static boolean sDown;

    @BeforeClass
    public static void startBackend() throws Exception {
        sBackend = BackendStandIn.start(0);
        sBackend.useAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Before
    public void createPicassoProvider() {
        // This runs before each test because each test gets a new application, and Picasso takes
        // its context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.solritec.mapcoc.com.squareup.picasso");
    }

    /**
     * Idles the main looper until the condition holds (AsyncTask and Retrofit results land there),
     * moving the clock on so that delayed messages, such as Picasso's batched results, land too.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms idle plus 25 ms sleep give 5 s of looper time and about 5 s of wall
        // time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep lets background threads such as network calls finish; idling the
            // looper alone does not wait for them.
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met within 5 s");
    }

    /** Takes the network away, as the list screens' isNetworkConnected sees it. */
    protected static void goOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Stops the backend: its port then refuses, as a server that is down, until serverUp(). */
    protected static void serverDown() {
        sBackend.stop();
        sBackend.useAsProxy();
        sDown = true;
    }

    @After
    public void serverUp() throws Exception {
        // This runs after every test, and tests also call it directly to bring the server back
        // part way through.
        if (sDown) {
            startBackend();
            sDown = false;
        }
    }

    /** The activity that the last startActivity asked for. */
    protected static Intent nextStartedActivity() {
        // Each call removes the intent it returns, so one start should be matched by one call; it
        // returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
