/*
 * Robolectric tests of the splash screen's permission step. Each test starts the activity with or
 * without the isFirstLaunch extra, then checks which permissions it requests under request code
 * 100 and whether it is finishing; since SplashAd.load runs its callback at once, finishing stands
 * in for the ad having been fetched.
 */
package cn.selmeza.ads;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity start(boolean isFirstLaunch) {
        // Only a true isFirstLaunch extra is ever added; otherwise the intent carries no extras at
        // all.
        Intent intent = isFirstLaunch ? new Intent().putExtra("isFirstLaunch", true) : new Intent();
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void asksForWhatIsMissingAndFetchesNoAdYet() {
        SplashActivity activity = start(false);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
            shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
        // With isFirstLaunch set, location drops out of the request, leaving two permissions.
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
            shadowOf(start(true)).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void answerWithCode100FetchesTheAdWhateverItGrants() {
        SplashActivity activity = start(true);
        // Code 7 is ignored, while code 100 finishes even though its one result, -1, is a denial.
        activity.onRequestPermissionsResult(7, new String[] {READ_PHONE_STATE}, new int[] {0});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(100, new String[] {READ_PHONE_STATE}, new int[] {-1});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAllHeldAsksNothingAndFinishes() {
        // With all three granted up front there is nothing to ask, so the activity is expected to
        // finish during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        SplashActivity activity = start(false);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.isFinishing());
    }
}
