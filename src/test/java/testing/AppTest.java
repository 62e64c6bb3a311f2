/*
 * Base for every test here: it starts one backend per test class from the seed file and offers
 * helpers that pump the main looper until asynchronous answers land. The helpers use the static
 * backend field, so they work only between startBackend and stopBackend. A network outage is made
 * by pointing PostEngine's base URL elsewhere, not by stopping the server.
 */
package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against a fresh backend stand-in (the shipped seed) per test class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Static, so all tests in a class share one backend and its data, and state stored by one test
     * is visible to the next.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0, "stubs/data/seed.json");
        // The URL is also published as a system property for code that looks it up there.
        System.setProperty("backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds (backend answers arrive on it).
     */
    public static void await(BooleanSupplier condition) {
        // A ten-second wall-clock limit; the condition is checked before any idle, so a condition
        // that already holds returns after the single final idle.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle runs only tasks already due; the short sleep gives backend threads time to post
            // their answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs tasks posted along with the one that made the condition true, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs steps with the network down (posts go to a closed port), then points back at the backend.
     */
    public static void withNetworkDown(Runnable steps) {
        // Port 1 on the loopback address has no listener, so every post fails fast.
        PostEngine.setBaseUrl("http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            // finally restores the backend URL even when a step throws or an assertion fails, so
            // later tests see the network up.
            PostEngine.setBaseUrl(backend.url());
        }
    }

    /**
     * A finger drag of 300 px up the view: at a list's end, the pull that loads the next page.
     */
    public static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        // Down at y 400, move to 300, up at 100; all three events share one down time and are 10
        // ms apart, so the view reads them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Posts qo to path and waits for the answer, which must succeed (or, with success false, fail).
     */
    public static JSONResultO request(String path, Object qo, final boolean success) {
        final JSONResultO[] out = new JSONResultO[1];
        PostEngine.requestObject(path, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                // With success true, a failure leaves the slot empty and await times out instead
                // of returning; with success false it is the other way round.
                out[0] = success ? result : null;
            }

            @Override
            public void onFailed(JSONResultO result) {
                out[0] = success ? null : result;
            }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    public static void signIn(String id, String name, boolean medicalWorker) {
        // Stores the user through ContextUtils; screens built afterwards read it, so tests sign in
        // before building activities.
        ContextUtils.setUser(RuntimeEnvironment.getApplication(), new User(id, name, medicalWorker));
    }

    /**
     * The activity the app started last, or null.
     */
    public static Intent nextStarted() {
        // Each call consumes the intent it returns, so repeated calls walk through the started
        // intents until null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
