package O2;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Kotlin duration unit: the unit the code uses.
 */
public enum d_2 {
    SECONDS(TimeUnit.SECONDS);

    final TimeUnit unit;

    d_2(TimeUnit unit) {
        this.unit = unit;
    }
}
