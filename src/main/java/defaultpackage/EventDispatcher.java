/*
 * Runs subscriber deliveries for an EventBus on that bus's executor. enqueue queues a pending post
 * and starts a worker only when none is running. run drains the queue, using a timed poll before
 * it stops, and the running flag, guarded by this object's lock, links the two.
 */
package defaultpackage;

import java.util.logging.Level;

public final class EventDispatcher implements Runnable, Poster {
    public final EventBus   bus;
    public final PendingPostQueue queue;
    public volatile boolean running;

    public EventDispatcher(EventBus bus) {
        this.bus = bus;
        this.queue = new PendingPostQueue();
    }

    /**
     * The background poster of the shared bus; post reaches that bus.
     */
    public static EventDispatcher getDefault() {
        return EventBus.getDefault().backgroundPoster;
    }

    public static EventDispatcher getInstance() {
        return getDefault();
    }

    public void post(Object event) {
        this.bus.post(event);
    }

    @Override
    public void run() {
        boolean exited = false;
        try {
            while (true) {
                PendingPost e = this.queue.poll(1000);
                if (e == null) {
                    synchronized (this) {
                        // The second poll under the lock closes the race with enqueue: a post
                        // added after the timed poll is either taken here or sees running as false
                        // and starts a new worker.
                        e = this.queue.poll();
                        if (e == null) {
                            this.running = false;
                            exited = true;
                            return;
                        }
                    }
                }

                this.bus.invokeSubscriber(e);
            }
        } catch (InterruptedException e) {
            this.bus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // exited is set only on the normal return; after an interrupt or a subscriber
            // exception, running is cleared here so the next enqueue starts a worker.
            if (!exited) {
                synchronized (this) {
                    this.running = false;
                }
            }
        }
    }

    @Override
    public void enqueue(Subscription eventKey, Object payload) {
        PendingPost e = PendingPost.obtainPendingPost(eventKey, payload);
        synchronized (this) {
            this.queue.enqueue(e);
            if (!this.running) {
                this.running = true;
                this.bus.getExecutorService().execute(this);
            }

        }
    }
}
