/*
 * The base of the backend tests under Robolectric. Each test gets a fresh BillServer, whose
 * address becomes ApiRequest's base. The helpers run the main looper until a condition holds, read
 * the latest toast and lay out list rows.
 */
package vip.qqf.luck.review.bill;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import billserver.BillServer;
import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;

/**
 * Tests against the backend stand-in on a free loopback port, which the app's base address is
 * pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BillServer server;

    @Before
    public void startBackend() throws IOException {
        // Port 0 is passed so that a free port is used; port() reads it back.
        server = new BillServer(0);
        // Ends with '/' because the request paths are relative, as in api/live/add-bill.
        ApiRequest.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopBackend() {
        // Stopped after each test, so the next test starts its own.
        server.stop();
    }

    protected static BillActivity startApp() {
        return Robolectric.buildActivity(BillActivity.class).setup().get();
    }

    /**
     * Runs the main looper until condition holds: answers come from a background thread.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the tasks that background requests posted to the main looper, where the
            // callbacks fire.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Gives up after ten seconds instead of hanging the run.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // A short sleep between passes gives the background thread time to progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The row at position, laid out.
     */
    protected static View card(RecyclerView list, int position) {
        // Measured and laid out at a fixed 1080 by 4000 so that the rows exist;
        // findViewHolderForAdapterPosition gives null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
