/*
 * Checks how session settings are read from the application's manifest metadata, and how the
 * SessionConfigs value class compares, hashes and prints itself.
 */
package app.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionConfigsTest {
    @Test
    public void readsTheSessionSettingsFromTheManifestMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        // With no metadata, every getter returns null.
        assertNull(new ManifestSessionConfigs(app).getSessionEnabled());
        assertNull(new ManifestSessionConfigs(app).getSamplingRate());
        assertNull(new ManifestSessionConfigs(app).getRestartTimeout());

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_sessions_enabled", false);
        metaData.putDouble("firebase_sessions_sampling_rate", 0.25);
        metaData.putInt("firebase_sessions_sessions_restart_timeout", 1800);
        // Robolectric's mutable package info lets the test put in a metadata bundle. A new
        // ManifestSessionConfigs is built over it afterwards.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        ManifestSessionConfigs configs = new ManifestSessionConfigs(app);
        assertEquals(false, configs.getSessionEnabled());
        assertEquals(0.25, configs.getSamplingRate(), 0);
        // The metadata gives 1800 seconds, which is compared with O2.a_2.l applied to 30 minutes,
        // the same length.
        assertEquals(O2.a_2.l(DurationKt.toDuration(30, DurationUnit.MINUTES)), configs.getRestartTimeout());
        // loadConfigs with a null argument completes and returns Kotlin's Unit.
        assertEquals(Unit.INSTANCE, configs.loadConfigs(null));
    }

    @Test
    public void equalValuesAreEqualAndToStringShowsEachValue() {
        SessionConfigs configs = new SessionConfigs(true, 0.5, 1800, 3600, 42L);
        SessionConfigs same = new SessionConfigs(true, 0.5, 1800, 3600, 42L);
        assertEquals(configs, same);
        assertEquals(configs.hashCode(), same.hashCode());
        // Changing only the last field, or making the first one null, breaks equality.
        assertNotEquals(configs, new SessionConfigs(true, 0.5, 1800, 3600, 43L));
        assertNotEquals(configs, new SessionConfigs(null, 0.5, 1800, 3600, 42L));
        // Boolean true hashes to 1231, and each of the four null fields multiplies the running
        // hash by 31 and adds 0. That gives 1231 times 31 to the fourth, which is 923521.
        assertEquals(1231 * 923521, new SessionConfigs(true, null, null, null, null).hashCode());
        // toString lists every field by name, in constructor order.
        assertEquals("SessionConfigs(sessionEnabled=true, sessionSamplingRate=0.5, sessionRestartTimeout=1800,"
                + " cacheDuration=3600, cacheUpdatedTime=42)", configs.toString());
    }
}
