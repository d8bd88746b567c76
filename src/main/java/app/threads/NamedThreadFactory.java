package app.threads;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A thread factory which adds a name to a thread.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    /**
     * Creates a NamedThreadFactory.
     *
     * @param name Name parameter for threads.
     */
    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name,"Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The default factory still supplies the thread group, priority and daemon settings; only
        // the name is replaced.
        Thread thread = defaultFactory.newThread(new RunnableWrapper(runnable, Process.THREAD_PRIORITY_DEFAULT));
        // Every thread from one factory gets this exact name, with no number to tell them apart.
        thread.setName(name);
        return thread;
    }
}
