package w;

/**
 * Stand-in for the AndroidX pair: two values.
 */
public class d_2 {
    public final Object first;
    public final Object second;

    private d_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static d_2 a(Object first, Object second) {
        return new d_2(first, second);
    }
}
