/*
 * Declares one fetch call taking a parameter map, two two-argument callbacks and a Kotlin
 * continuation.
 */
package app.sessions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public interface ConfigFetcher {
    Object fetch(
            final Map params,
            final Function2 unboxedTime,
            final Function2 boxedTime,
            final Continuation continuation);
}
