package app.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.core.util.Pair;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Provides helper methods for the package manager.
 *
 * This class looks up the labels and icons of applications.
 *
 */
public class PackageHelper {
    protected final Context context;

    /**
     * Creates the package helper.
     *
     * @param context The context whose package manager is queried
     */
    public PackageHelper(final Context context) {
        this.context = context;
    }

    /**
     * Determine whether a permission is granted to the calling process or this app.
     *
     * @param permission The name of the permission being checked.
     *
     * @return {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if the permission is
     *         granted. Otherwise return
     *         {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    public int checkSelfPermission(final String permission) {
        // Grants if either the current binder caller or this app holds the permission. Outside a
        // binder call, this checks this app alone.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Determine whether a permission is granted to a package.
     *
     * @param permission The name of the permission being checked.
     * @param packageName The name of the package to be checked.
     *
     * @return {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if the permission is
     *         granted to the package. Otherwise return
     *         {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    public int checkPackagePermission(final String permission, final String packageName) {
        return this.context.
                getPackageManager().
                checkPermission(permission, packageName);
    }

    /**
     * Get the {@link ApplicationInfo} for a package, given the package name.
     *
     * @param packageName The name of the package.
     * @param flags Additional flags define what data of a package to retrieve.
     *
     * @return The according {@link ApplicationInfo} object.
     *
     * @throws PackageManager.NameNotFoundException If no such package is available to the module.
     */
    public ApplicationInfo getAppInfo(final String packageName, final int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.
                getPackageManager().
                getApplicationInfo(packageName, flags);
    }

    /**
     * Get the Text of an application's label.
     *
     * @param packageName The name of the package.
     *
     * @return The Text of the application's label.
     *
     * @throws PackageManager.NameNotFoundException If no such package or application is available
     *                                              to the module.
     */
    public CharSequence getAppLabel(final String packageName)
            throws PackageManager.NameNotFoundException {
        // Flags 0 is enough for the label. Throws NameNotFoundException if the package is not
        // installed or not visible to this app.
        return this.context.getPackageManager().
                getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * Get the Text of an application's label and icon.
     *
     * @param packageName The name of the package.
     *
     * @return The Pair of the application's label and icon.
     *
     * @throws PackageManager.NameNotFoundException If no such package or application is available
     *                                              to the module.
     */
    public Pair getAppLabelAndIcon(final String packageName)
            throws PackageManager.NameNotFoundException {

        // Fetched once and reused, so the label and the icon come from the same ApplicationInfo.
        final ApplicationInfo appInfo =
                context.getPackageManager()
                    .getApplicationInfo(packageName, 0);

        return Pair.create(
                context.getPackageManager().getApplicationLabel(appInfo),
                context.getPackageManager().getApplicationIcon(appInfo));
    }

    /**
     * Get the {@link PackageInfo} for a package, given the package name.
     *
     * @param packageName The name of the package.
     * @param flags Additional flags define what data of a package to retrieve.
     *
     * @return The according {@link PackageInfo} object.
     *
     * @throws PackageManager.NameNotFoundException If no such package is available to the module.
     */
    public PackageInfo getPackageInfo(final String packageName, final int flags)
        throws PackageManager.NameNotFoundException {
        return context
                .getPackageManager()
                .getPackageInfo(packageName, flags);
    }

    /**
     * Determine if an application is a an instant app.
     *
     * @return Whether or not the caller is an instant app.
     */
    public boolean isCallerInstantApp() {
        // When the caller is this process, the answer comes from this app's own context instead of
        // a UID lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        if (PlatformVersion.isAtLeastO()) {
            // getNameForUid returns null for an unknown UID, and such a caller is reported as not
            // an instant app.
            String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return this.context.getPackageManager().isInstantApp(packageName);
            }
        }
        // Also reached when the branch above is skipped or finds no name.
        return false;
    }

    /**
     * Helper to determine whether the given package is owned by the given UID.
     *
     * @param uid The UID to check.
     * @param packageName The package name to check.
     *
     * @return True if the given package is owned by uid.
     */
    public final boolean isPackageOwnedByUid(int uid, String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager =
                        (AppOpsManager)
                                this.context.getSystemService(Context.APP_OPS_SERVICE);
                // A missing AppOps service is raised as an error rather than treated as "not
                // owned". Only SecurityException is caught below.
                if (appOpsManager == null) {
                    throw new NullPointerException(
                            "context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                // checkPackage throws SecurityException when uid does not own packageName, so
                // reaching the next line means ownership is confirmed.
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Lists every package sharing the UID. A null list for an unknown UID, or a null
            // packageName, means not owned.
            String[] packageNames =
                    this.context.getPackageManager().getPackagesForUid(uid);
            if (packageName == null || packageNames == null) {
                return false;
            }
            // Exact, case-sensitive match against any package under the UID, so every package
            // sharing that UID counts as owned by it.
            for (int i = 0; i < packageNames.length; i++) {
                if (packageName.equals(packageNames[i])) {
                    return true;
                }
            }
            return false;
        }
    }
}
