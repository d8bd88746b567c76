package F2;

/**
 * Stand-in for a Kotlin function type: a type only.
 */
public interface p_2 {
}
