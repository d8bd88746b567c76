/*
 * Runs PackageHelper against Robolectric's package manager for this app. It covers permission
 * checks after a grant, lookups of the label, icon, application info and package info, and the
 * not-found error for an unknown name. It also covers package ownership by uid and the instant-app
 * flag.
 */
package app.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private static final String PACKAGE = "com.brivotro.bubblebreaker";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance over the Robolectric application, which is set up fresh for each
     * test.
     */
    private final PackageHelper helper = new PackageHelper(app);

    @Test
    public void checksPermissions() {
        // Only POST_NOTIFICATIONS is granted, so CAMERA stays denied through both the self check
        // and the per-package check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(PackageManager.PERMISSION_GRANTED,
                helper.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
        assertEquals(PackageManager.PERMISSION_DENIED,
                helper.checkSelfPermission(Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_DENIED,
                helper.checkPackagePermission(Manifest.permission.CAMERA, PACKAGE));
    }

    @Test
    public void readsThisPackageAndRefusesAnUnknownOne() throws Exception {
        assertEquals("Bubble Breaker", helper.getAppLabel(PACKAGE).toString());
        assertEquals("Bubble Breaker", helper.getAppLabelAndIcon(PACKAGE).first.toString());
        assertTrue(helper.getAppLabelAndIcon(PACKAGE).second instanceof Drawable);
        assertEquals(PACKAGE, helper.getAppInfo(PACKAGE, 0).packageName);
        // This is the same version name that the about dialog shows after the app name.
        assertEquals("1.0.10", helper.getPackageInfo(PACKAGE, 0).versionName);
        // An unknown package makes the lookup throw NameNotFoundException instead of returning a
        // value.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppLabel("no.such.app"));
    }

    @Test
    public void knowsTheOwnerOfAPackageAndThatTheCallerIsNoInstantApp() {
        // The test process's own uid owns this package but not an unknown one.
        assertTrue(helper.isPackageOwnedByUid(Process.myUid(), PACKAGE));
        assertFalse(helper.isPackageOwnedByUid(Process.myUid(), "no.such.app"));
        // A Robolectric test process is not an instant app.
        assertFalse(helper.isCallerInstantApp());
    }
}
