package com.google.android.gms.common.internal;

/**
 * Stand-in for the preconditions helper.
 */
public final class Preconditions {
    /** Throws NullPointerException with the message when the reference is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
