package app.sessions;

import F2.p_2;

import java.util.Map;

/**
 * The result type is Object, so callers must check or cast what comes back.
 */
public interface ConfigFetcher {
    Object fetch(
            final Map params,
            final p_2 unboxedTime,
            final p_2 boxedTime,
            final x2.d_2 continuation);
}
