package x2;

/**
 * Stand-in for the Kotlin continuation: a type only.
 */
public interface d_2 {
}
