/*
 * Keeps a set of receivers registered only while the config item for action 178 is valid. init
 * reads the config list from ConfigManager2 and listens for its update broadcast. refreshIfStale
 * then picks an item on a background thread and stores it in pendingConfig. syncRegistration
 * compares registered with isConfigValid on the UI thread and registers or unregisters the Asw,
 * NetworkMonitor and ActivityMonitor receivers; init has to run first because refreshIfStale reads
 * configList.
 */
package defaultpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ui.Asw;

import java.util.List;

/**
 * 根据配置决定注册或注销相关接收器
 */
public class ConfigSyncManager {

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static ConfigSyncManager instance = new ConfigSyncManager();

        public static ConfigSyncManager get() {
            return instance;
        }
    }

    public static ConfigSyncManager getInstance(){
        return InstanceHolder.get();
    }

    public List<ConfigApi.ConfigItem> configList;

    public ConfigApi.ConfigItem pendingConfig;
    public boolean registered;

    /**
     * Starts at 0, so the first unforced refreshIfStale call always passes the one-hour check.
     */
    public long lastUpdateTime;

    public int actionId;

    public boolean hasNoConfig() {
        return pendingConfig == null;
    }

    public void init(Context context) {
        // 配置项编号
        this.actionId = 178;
        this.registered = false;

        ConfigManager2.getInstance().register(actionId, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                // Each update broadcast re-reads the list and forces a reload, bypassing the
                // hourly limit.
                configList = ConfigManager2.getInstance().getConfig(actionId, ConfigApi.class);

                refreshIfStale(true);
            }
        });

        configList = ConfigManager2.getInstance().getConfig(actionId, ConfigApi.class);

        refreshIfStale(false);

    }

    public final void syncRegistration() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // Acts only on a change: registered with an invalid config unregisters, and
                // unregistered with a valid one registers. The two other cases do nothing, so
                // repeated syncs do not register twice.
                if (registered && !isConfigValid()) {
                    try {
                        unregisterReceivers();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!registered && isConfigValid()) {
                    registerReceiver();
                }
            }
        });
    }

    public final void refreshIfStale(boolean ignoreDelay) {
        // 60 * 60 * 1000 is 3,600,000 ms, so without ignoreDelay a reload is skipped until an hour
        // after the last successful load.
        if (ignoreDelay || System.currentTimeMillis() - lastUpdateTime > 60 * 60 * 1000) {
            ThreadPool.runOnNonUIThread(new Runnable() {
                @Override
                public void run() {
                    ConfigApi.ConfigItem config = (ConfigApi.ConfigItem) ConfigManager2.load(configList, null);

                    // A null result leaves lastUpdateTime and pendingConfig unchanged, so the next
                    // call retries and the current registration stays as it is.
                    if (config != null) {
                        lastUpdateTime = System.currentTimeMillis();
                        pendingConfig = config;
                        syncRegistration();
                    }
                }
            });
        }
    }

    private void registerReceiver() {
        // The flag is set before any receiver is touched; unregisterReceivers also clears it
        // first, so an exception there, which syncRegistration swallows, still leaves the flag
        // cleared.
        this.registered = true;
        Asw.registerReceiver();
        NetworkMonitor.getInstance().registerReceiver();
        ActivityMonitor.getInstance().registerReceiver();

        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                if (AppStateChecker.isForeground()) {
                    AdCloseConfig.refresh();
                }
            }
        });
    }

    public final void unregisterReceivers() {
        this.registered = false;
        Asw.unregisterReceiver();
        NetworkMonitor.getInstance().unregisterReceiver();
        ActivityMonitor.getInstance().unregisterReceiver();

        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                AdCloseConfig.release();
            }
        });
    }

    public boolean isConfigValid() {
        // Reads the field once, so the null check and isValid() see the same object even if a
        // background refresh replaces it.
        ConfigApi.ConfigItem config = pendingConfig;
        return config != null && config.isValid();
    }
}
