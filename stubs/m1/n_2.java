package m1;

/**
 * Stand-in for the preconditions helper.
 */
public final class n_2 {
    /** Throws NullPointerException with the message when the reference is null. */
    public static <T> T l(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
