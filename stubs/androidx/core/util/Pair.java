package androidx.core.util;

/**
 * Stand-in for the AndroidX pair: two values.
 */
public class Pair {
    public final Object first;
    public final Object second;

    private Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Pairs with equal contents are unequal in this stub, unlike AndroidX's Pair.
     */
    public static Pair create(Object first, Object second) {
        return new Pair(first, second);
    }
}
