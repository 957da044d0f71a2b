/*
 * Checks that events posted through any of seven bus entry points reach handler methods marked
 * with any of five subscription annotations, each on the thread its mode asks for. For each entry
 * point a fresh Handlers object is registered. A SubPing is then posted from a new thread, so the
 * posting thread differs from the main one. The main looper is drained so the main-mode handler
 * runs, and the async handler's latch is awaited before unregistering and comparing the recorded
 * threads.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Ping {
    }

    /**
     * A subclass: the handlers take Ping, so they are reached only if delivery also matches an
     * event's supertypes.
     */
    public static class SubPing extends Ping {
    }

    /**
     * One handler under each annotation, each recording the thread it ran on.
     */
    public static class Handlers {
        /**
         * Maps handler name to the thread it ran on. The map is concurrent because the background
         * and async handlers write from other threads.
         */
        final Map<String, Thread> threads = new ConcurrentHashMap<>();
        /**
         * Counted down by the async handler, the one whose thread the test cannot join, so the
         * test can wait for it.
         */
        final CountDownLatch offMain = new CountDownLatch(1);

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void b(Ping event) {
            threads.put("Subscribe", Thread.currentThread());
        }

        @EventHandler(threadMode = ThreadMode.BACKGROUND)
        public void c(Ping event) {
            threads.put("EventHandler", Thread.currentThread());
        }

        @EventSubscribe(threadMode = ThreadMode.ASYNC)
        public void d(Ping event) {
            threads.put("EventSubscribe", Thread.currentThread());
            offMain.countDown();
        }

        @EventSubscriber
        public void e(Ping event) {
            threads.put("EventSubscriber", Thread.currentThread());
        }

        @BusSubscribe
        public void f(Ping event) {
            threads.put("BusSubscribe", Thread.currentThread());
        }

        /**
         * Has no annotation. The check that exactly the five annotated names were recorded shows
         * it is never called.
         */
        public void notAHandler(Ping event) {
            threads.put("plain", Thread.currentThread());
        }
    }

    @Test
    public void aPostUnderAnyNameReachesHandlersUnderEveryAnnotationOnTheThreadTheirModeAsks() throws Exception {
        Thread mainThread = Looper.getMainLooper().getThread();
        List<Consumer<Object>> posts = new ArrayList<>();
        posts.add(e -> EventBus.getDefault().post(e));
        posts.add(e -> EventCenter.getDefault().post(e));
        posts.add(e -> AppEventBus.getInstance().post(e));
        posts.add(e -> EventHub.getDefault().post(e));
        posts.add(e -> MessageBus.getDefault().post(e));
        posts.add(e -> EventBusManager.getInstance().post(e));
        posts.add(e -> EventDispatcher.getInstance().post(e));
        for (Consumer<Object> post : posts) {
            Handlers handlers = new Handlers();
            EventBus.getDefault().register(handlers);
            // Posting from a new thread and joining it makes the poster a known thread that is
            // neither the main one nor a bus worker.
            Thread poster = new Thread(() -> post.accept(new SubPing()));
            poster.start();
            poster.join();
            // Runs the main-mode handler, which is queued on the main looper because the post came
            // from another thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(handlers.offMain.await(5, TimeUnit.SECONDS));
            // Unregisters through a different entry point from the one used to register.
            EventCenter.getInstance().unregister(handlers);

            assertEquals(new TreeSet<>(Arrays.asList("BusSubscribe", "EventHandler", "EventSubscribe",
                    "EventSubscriber", "Subscribe")), new TreeSet<>(handlers.threads.keySet()));
            // The default-mode handler and the background handler both ran on the poster; the
            // background one did so because the post was already off the main thread.
            assertSame(poster, handlers.threads.get("EventSubscriber"));
            assertSame(poster, handlers.threads.get("EventHandler"));
            assertSame(mainThread, handlers.threads.get("Subscribe"));
            // The async handler ran on a thread that is neither the poster nor the main thread.
            assertNotSame(poster, handlers.threads.get("EventSubscribe"));
            assertNotSame(mainThread, handlers.threads.get("EventSubscribe"));
        }
    }
}
