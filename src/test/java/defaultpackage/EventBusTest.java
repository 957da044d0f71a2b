package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Ping {
    }

    public static class SubPing extends Ping {
    }

    public static class EveryAnnotation {
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @nsMz
        public void a(Ping event) {
            calls.add("nsMz");
        }

        @Subscribe
        public void b(Ping event) {
            calls.add("Subscribe");
        }

        @EventHandler
        public void c(Ping event) {
            calls.add("EventHandler");
        }

        @EventSubscribe
        public void d(Ping event) {
            calls.add("EventSubscribe");
        }

        @EventSubscriber
        public void e(Ping event) {
            calls.add("EventSubscriber");
        }

        @BusSubscribe
        public void f(Ping event) {
            calls.add("BusSubscribe");
        }

        public void notAHandler(Ping event) {
            calls.add("plain");
        }
    }

    public static class Threads {
        volatile Thread main, background, async, posting;
        final CountDownLatch offMain = new CountDownLatch(2);

        @EventHandler(threadMode = ThreadMode.MAIN)
        public void onMain(String event) {
            main = Thread.currentThread();
        }

        @nsMz(threadMode = ThreadMode.BACKGROUND)
        public void onBackground(String event) {
            background = Thread.currentThread();
            offMain.countDown();
        }

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void onAsync(String event) {
            async = Thread.currentThread();
            offMain.countDown();
        }

        @BusSubscribe
        public void onPosting(String event) {
            posting = Thread.currentThread();
        }
    }

    private final List<Object> registered = new ArrayList<>();

    @After
    public void unregisterAll() {
        for (Object subscriber : registered) {
            if (QRld.QJ().xf(subscriber)) {
                QRld.QJ().Qb(subscriber);
            }
        }
    }

    @Test
    public void aPostUnderAnyNameReachesHandlersUnderEveryAnnotationUntilUnregistered() {
        EveryAnnotation subscriber = new EveryAnnotation();
        EventBus.getDefault().register(subscriber);
        registered.add(subscriber);

        List<Consumer<Object>> posts = new ArrayList<>();
        posts.add(e -> QRld.QJ().SF(e));
        posts.add(e -> EventBus.getDefault().post(e));
        posts.add(e -> EventBus.getInstance().post(e));
        posts.add(e -> EventCenter.getDefault().post(e));
        posts.add(e -> AppEventBus.getInstance().post(e));
        posts.add(e -> EventHub.getDefault().post(e));
        posts.add(e -> EventBusManager.getInstance().post(e));
        posts.add(e -> EventDispatcher.getInstance().post(e));
        for (Consumer<Object> post : posts) {
            subscriber.calls.clear();
            post.accept(new SubPing());
            Collections.sort(subscriber.calls);
            assertEquals(java.util.Arrays.asList("BusSubscribe", "EventHandler", "EventSubscribe",
                    "EventSubscriber", "Subscribe", "nsMz"), subscriber.calls);
        }

        assertTrue(MessageBus.getDefault().isRegistered(subscriber));
        EventCenter.getInstance().unregister(subscriber);
        assertFalse(QRld.QJ().xf(subscriber));
        subscriber.calls.clear();
        EventBus.getDefault().post(new Ping());
        assertTrue(subscriber.calls.isEmpty());
    }

    @Test
    public void handlersRunOnTheThreadTheirModeNames() throws Exception {
        Threads subscriber = new Threads();
        QRld.QJ().QJ(subscriber);
        registered.add(subscriber);
        Thread mainThread = Looper.getMainLooper().getThread();

        EventBus.getDefault().post("from main");
        assertTrue(subscriber.offMain.await(5, TimeUnit.SECONDS));
        assertSame(mainThread, subscriber.main);
        assertSame(mainThread, subscriber.posting);
        assertNotSame(mainThread, subscriber.background);
        assertNotSame(mainThread, subscriber.async);

        subscriber.main = null;
        Thread poster = new Thread(() -> EventHub.getDefault().post("from a worker"));
        poster.start();
        poster.join();
        assertSame(poster, subscriber.posting);
        assertSame(poster, subscriber.background);
        assertEquals(null, subscriber.main);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(mainThread, subscriber.main);
    }

    @Test
    public void eventsQueuedForAHandlerAreDroppedOnceItIsUnregistered() {
        Threads subscriber = new Threads();
        QRld.QJ().QJ(subscriber);
        registered.add(subscriber);

        Thread poster = new Thread(() -> AppEventBus.getDefault().post("from a worker"));
        poster.start();
        try {
            poster.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppEventBus.getDefault().unregister(subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, subscriber.main);
    }
}
