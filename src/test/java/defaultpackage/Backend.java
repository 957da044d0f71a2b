package defaultpackage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dormelin.go2.bean.request.LoginDeviceRequest;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.bean.response.UserInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * For the tests that reach the backend stand-in: starts it, gives each test a fresh process state
 * (the app's singletons forget their user, as after a restart) and waits for work that ends on
 * the main thread, letting the main thread's clock run along.
 */
final class Backend {

    private Backend() {
    }

    static BackendServer start() throws Exception {
        // a config query that an earlier test left in flight lands here, or never (a new process
        // has none): let it land, then forget what it stored
        java.lang.reflect.Field querying = ConfigManager2.class.getDeclaredField("querying");
        querying.setAccessible(true);
        long end = System.currentTimeMillis() + 1000;
        while (querying.getBoolean(ConfigManager2.getInstance()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        querying.set(ConfigManager2.getInstance(), false);
        AppStorage.setConfigResponse(new ConfigResponse());
        // the screens earlier tests left open are gone in a new process: they hear no more events,
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("subscriptionsBySubscriber");
        subscribers.setAccessible(true);
        for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (screen instanceof android.app.Activity || screen instanceof android.support.v4.app.Fragment) {
                EventBus.getDefault().unregister(screen);
            }
        }
        // nor the ads they loaded
        java.lang.reflect.Field loads = AdCacheManager.class.getDeclaredField("loads");
        loads.setAccessible(true);
        for (Object key : new java.util.ArrayList<>(((java.util.Map<?, ?>) loads.get(AdCacheManager.getInstance())).keySet())) {
            AdCacheManager.getInstance().cancel((String) key, false);
        }
        restartProcess();
        // what the server heard before is the earlier tests' own
        BackendServer server = BackendServer.start();
        java.lang.reflect.Field heard = BackendServer.class.getDeclaredField("received");
        heard.setAccessible(true);
        synchronized (server) {
            ((java.util.Map<?, ?>) heard.get(server)).clear();
        }
        return server;
    }

    /**
     * Drops what the app holds in memory, keeping what it stored.
     */
    static void restartProcess() {
        UserSessionManager.instance = null;
        AppStorage.userInfo = null;
        AppStorage.configResponse = null;
    }

    /**
     * Waits for the config query in flight, if any, to land.
     */
    static void awaitConfigs() throws Exception {
        java.lang.reflect.Field querying = ConfigManager2.class.getDeclaredField("querying");
        querying.setAccessible(true);
        await(() -> {
            try {
                return !querying.getBoolean(ConfigManager2.getInstance());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Runs a call on this thread and gives back its value, or throws its failure.
     */
    static <T> T call(ApiCall<T> call) throws Throwable {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.subscribe(value::set, failure::set);
        if (failure.get() != null) {
            throw failure.get();
        }
        return value.get();
    }

    /**
     * Logs this device in as the app does at its first start, and keeps the user.
     */
    static UserInfo loginDevice() throws Throwable {
        LoginDeviceRequest request = new LoginDeviceRequest();
        request.setDeviceCode(DeviceIdUtil.getDeviceCode(AppContext.getContext(), com.zentetec.sdk.UmengUtils.getDeviceId()));
        request.setAppname(AppContext.getAppName());
        UserInfo user = call(ApiClients.getApiService().loginDevice(request)
                .transform(RetrofitClient.getInstance().handleResult()));
        UserSessionManager.getInstance().setUserInfo(user);
        UserSessionManager.getInstance().setCoins(user.getGoldcoinNumber());
        return user;
    }
}
