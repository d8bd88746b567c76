/*
 * Checks that the factory names each thread it makes and that the thread runs the given task.
 */
package app.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {
    @Test
    public void theThreadCarriesTheNameAndRunsTheRunnable() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        Thread thread = new NamedThreadFactory("sessions").newThread(() -> ran.set(true));
        assertEquals("sessions", thread.getName());
        thread.start();
        // join waits for the thread to end, so reading the flag afterwards sees what the thread
        // wrote.
        thread.join();
        assertTrue(ran.get());
    }
}
