/*
 * Reads session settings from the app's own manifest metadata, which the constructor reads once.
 * Each getter returns null when its key is absent, so callers can tell an unset value from a
 * stored false, 0.0 or 0. loadConfigs has nothing to load and delegates to the shared default.
 */
package app.sessions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestSessionConfigs implements SessionConfigSource {
    private static final Companion defaults = new Companion(null);

    private final Bundle metadata;

    public ManifestSessionConfigs(Context context) {
      try {
        Intrinsics.checkNotNullParameter(context, "context");
        ApplicationInfo info;
        info =
                context
                        .getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        // The fallback to Bundle.EMPTY keeps the getters free of null checks; with no metadata,
        // all three return null.
        metadata = info.metaData != null ? info.metaData : Bundle.EMPTY;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    public Boolean getSessionEnabled() {
      return metadata.containsKey("firebase_sessions_enabled")
              ? metadata.getBoolean("firebase_sessions_enabled")
              : null;
    }

    @Override
    public Double getSamplingRate() {
      return metadata.containsKey("firebase_sessions_sampling_rate")
              ? metadata.getDouble("firebase_sessions_sampling_rate")
              : null;
    }

    @Override
    public O2.a_2 getRestartTimeout() {
      // The stored int counts seconds: for example, 1800 becomes a 30-minute Duration before being
      // passed to O2.a_2.l.
      return metadata.containsKey("firebase_sessions_sessions_restart_timeout")
              ? O2.a_2.l(DurationKt.toDuration(
              metadata.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS))
              : null;
    }

    @Override
    public Object loadConfigs(Continuation continuation) {
      return Defaults.loadConfigs(this, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so a checked NameNotFoundException or
      // a null-context error leaves the constructor unchanged. The return type only lets the
      // caller write throw.
      throw (T) thrown;
    }

    private static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
      }
    }
}
