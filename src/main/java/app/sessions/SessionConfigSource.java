package app.sessions;

import u2.p_2;

/**
 * Supplies session settings. A null from a getter means this source does not set that value.
 */
public interface SessionConfigSource {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    O2.a_2 getRestartTimeout();

    Object loadConfigs(x2.d_2 continuation);

    abstract class Defaults {
        /**
         * Ignores both arguments. Sources with nothing to load can delegate here.
         */
        public static Object loadConfigs(SessionConfigSource source, x2.d_2 continuation) {
            return p_2.a;
        }
    }
}
