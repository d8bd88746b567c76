/*
 * Defines optional session settings, with null meaning unset; Defaults.loadConfigs returns Unit at
 * once, ignoring its source and continuation.
 */
package app.sessions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionConfigSource {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    O2.a_2 getRestartTimeout();

    Object loadConfigs(Continuation continuation);

    abstract class Defaults {
        public static Object loadConfigs(SessionConfigSource source, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
