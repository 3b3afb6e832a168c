package com.ralmeria.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.ralmeria.server.ServerStandIn;

import java.io.StringReader;
import java.net.URI;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app's screens under Robolectric against the server stand-in, on the port of comman_url,
 * filled with the tests' own rows. User 1 (Ana) is signed in near Almeria.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DATA = "INSERT INTO users VALUES (1, 'Ana', '611', 'ana@x.es', 'Calle Real 4', 36.84, -2.46),"
            + " (2, 'Luis', '622', 'luis@x.es', 'Paseo 12', 36.83, -2.45), (3, 'Marta', '633', 'marta@x.es', 'Avenida 7', 36.76, -2.61);"
            + "INSERT INTO category VALUES (1, 'Home Repair', 'repair.png'), (2, 'Cleaning', 'cleaning.png');"
            + "INSERT INTO subcategory VALUES (1, 1, 'Plumbing', 'p.png', TRUE), (2, 1, 'Electrician', 'e.png', FALSE),"
            + " (3, 2, 'House Cleaning', 'c.png', TRUE);"
            + "INSERT INTO service VALUES (1, 2, 1, 'Pipe Repair', '200', '500', '623', 36.83, -2.45, 1, 'Andalusia', 1, 'Almeria',"
            + " '5 years', 'Leaks fixed', 'pipe.png', '2025-01-01'),"
            + " (2, 3, 1, 'Tap Fitting', '100', '300', '634', 36.76, -2.61, 1, 'Andalusia', 2, 'Roquetas', '2 years', 'Taps', '', '2025-01-01'),"
            + " (3, 1, 2, 'Wiring Check', '150', '400', '612', 36.84, -2.46, 1, 'Andalusia', 1, 'Almeria', '3 years', 'Wiring', '', '2025-01-01'),"
            + " (4, 2, 3, 'Deep Cleaning', '250', '600', '623', 36.83, -2.45, 1, 'Andalusia', 1, 'Almeria', '2 years', 'Whole house', '', '2025-01-01');"
            + "INSERT INTO booking VALUES (1, 1, 1, 1, NULL, NULL, '2025-01-05'), (2, 4, 1, 2, 4.5, 'Quick', '2025-01-20'),"
            + " (3, 2, 1, 2, 3, 'Late', '2025-02-10'), (4, 1, 1, 3, NULL, NULL, '2024-12-01'), (5, 3, 2, 1, NULL, NULL, '2025-03-01'),"
            + " (6, 3, 3, 2, 5, 'Fixed it', '2025-03-02'), (7, 3, 3, 1, NULL, NULL, '2025-03-03'), (8, 1, 3, 1, NULL, NULL, '2025-03-04');";

    private ServerStandIn server;

    /** Starts the server stand-in with the given rows and signs in the given user near Almeria. */
    protected void serve(String rows, String userId) throws Exception {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.comman_url)).getPort();
        server = new ServerStandIn(port, new StringReader(rows));
        signIn(userId);
    }

    /** Stores the user's id and a location near Almeria, as sign-in and location parts would. */
    protected static void signIn(String userId) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("id", userId).putString("lat", "36.84").putString("lan", "-2.46").commit();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** Lets background work and the main looper run until done holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for the list's adapter and returns its row count. */
    protected static int rows(final AdapterView<?> list) throws Exception {
        waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    /** The row view of the list's adapter at position. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Checks that from started screen, and starts it with the same intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }
}
