/*
 * Checks that a fix simulated on the LocationManager after MainActivity starts ends up in the
 * LocationUtils singleton. The test signs in, grants fine location, starts the activity, feeds one
 * fix from the first enabled provider and reads both coordinates back as strings.
 */
package com.jalvolin.goodluck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalvolin.goodluck.utils.LocationUtils;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Its own class: LocationUtils keeps the first context of the process. */
@RunWith(RobolectricTestRunner.class)
public class MainLocationTest extends AppTest {

    @Test
    public void locationReportedByTheHostIsRead() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesDB.getInstance(app).setString("token", "t");
        // Granted before MainActivity is built, so the activity already holds the permission when
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // getProviders(true) lists only enabled providers; index 0 throws if none is enabled.
        Location location = new Location(manager.getProviders(true).get(0));
        location.setLongitude(116.3912757);
        location.setLatitude(39.906217);
        // The fix is stamped with the current time so that it counts as recent.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        waitFor(() -> true);
        LocationUtils utils = LocationUtils.getInstance(app);
        // Each expected string is the first eight characters of its value: 116.3912757 gives
        // 116.3912 rather than the rounded 116.3913, and 39.906217 gives 39.90621.
        assertEquals("116.3912", utils.getLocationX());
        assertEquals("39.90621", utils.getLocationY());
    }
}
