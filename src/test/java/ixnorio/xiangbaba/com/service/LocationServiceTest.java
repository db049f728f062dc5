/*
 * Exercises LocationService with GPS simulated through Robolectric's location manager shadow.
 * setUp starts a fresh server, grants fine location permission and logs the driver in, which leads
 * the home screen to start the service. fix advances the main looper past the client's 2 s
 * interval, then delivers a GPS fix. One test follows fixes of task 1001 until the service's
 * upload loop sends them to the server. The other checks which fixes the service keeps in
 * locationPoints, and that its background thread ends after destroy.
 */
package ixnorio.xiangbaba.com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import ixnorio.xiangbaba.com.TestSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    /**
     * Kept so the tests can read the points the service uploaded for a task.
     */
    private StubServer server;
    private LocationManager gps;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        TestSupport.loginToHome(TestSupport.DRIVER, TestSupport.DRIVER_PWD);
    }

    /**
     * Sets the fix's times after the 2 s idle, so the fix carries the clock values at delivery
     * rather than those from before the wait.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // the client takes a fix every 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fixesOfTheCurrentTaskReachTheServer() throws Exception {
        // the home screen starts the service with its current task (1001, status 1)
        final Intent[] started = new Intent[1];
        // The service may be started more than once during login; each poll drains the queue, and
        // only an intent carrying taskId is kept.
        TestSupport.await("service started with a task", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && next.hasExtra("taskId")) {
                started[0] = next;
            }
            return started[0] != null;
        });
        ServiceController<LocationService> controller =
                Robolectric.buildService(LocationService.class, started[0]).create().startCommand(0, 1);
        final LocationService service = controller.get();
        assertEquals(2001, shadowOf(service).getLastForegroundNotificationId());
        fix(30.5, 120.5);
        fix(30.6, 120.6);
        // the loop's first batch goes out 20 s after the service was created
        for (int i = 0; i < 250 && server.points("1001").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // a fix taken while the batch is on its way waits for the next batch
        Location late = new Location(LocationManager.GPS_PROVIDER);
        late.setLatitude(30.7);
        late.setLongitude(120.7);
        // Calls the service's listener directly rather than through fix, so no main looper time
        // passes while the upload is in progress.
        service.locationListener.onLocationChanged(new AMapLocation(late));
        List<JSONObject> points = server.points("1001");
        assertEquals(2, points.size());
        assertEquals("120.6,30.6", points.get(1).getString("coord"));
        assertEquals("1", points.get(1).getString("status"));
        // Only the late fix should remain once the sent points are removed: removal takes away the
        // sent batch and keeps what came later.
        TestSupport.await("sent points removed", () -> service.locationPoints.size() == 1);
        assertEquals("120.7,30.7", service.locationPoints.get(0).get("coord"));
        controller.destroy();
    }

    @Test
    public void onlyGoodFixesOfATaskAreKeptUntilDestroy() throws Exception {
        ServiceController<LocationService> controller =
                Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        LocationService service = controller.get();
        fix(30.5, 120.5); // no task: not kept, so nothing is sent
        assertTrue(service.locationPoints.isEmpty());
        // A second start command with task extras gives the service a task; fixes taken after it
        // are kept.
        controller.withIntent(new Intent().putExtra("taskId", "1002").putExtra("orderId", "DD2024001002")
                .putExtra("taskStatus", "1")).startCommand(0, 2);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false); // an error fix
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.locationPoints.isEmpty());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(30.6, 120.6);
        assertEquals(1, service.locationPoints.size());

        controller.destroy();
        fix(30.7, 120.7); // the client has stopped
        assertEquals(1, service.locationPoints.size());
        service.locationThread.interrupt(); // cut the loop's sleep short: it ends, uploading nothing
        service.locationThread.join(5000);
        // join waits at most 5 s, so a loop that kept running fails the test here instead of
        // hanging it.
        assertFalse(service.locationThread.isAlive());
    }
}
