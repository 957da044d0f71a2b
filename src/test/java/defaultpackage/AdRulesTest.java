/*
 * Tests the ad rules that configs drive. These are per-source daily counts and intervals in a
 * scene's strategy, and the waterfall that falls through to the next source when one fails. They
 * also cover the block switch from setEnabled and config 139, and the daily cap in ad_close. Each
 * test installs its configs through useConfigs, and tearDown disables ads and calls
 * Backend.restartProcess so that no test carries state into the next.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.components.Nasa;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @After
    public void tearDown() {
        // theBlockedSwitchFollowsSetEnabledAndConfig139 ends with ads enabled, so the switch is
        // reset after every test.
        AdProvider.setEnabled(false);
        Backend.restartProcess();
    }

    private static void useConfigs(String configsJson) {
        // The given JSON becomes the value of configs, so "{}" means an empty config map.
        AppStorage.setConfigResponse(new Gson().fromJson("{\"configs\":" + configsJson + "}", ConfigResponse.class));
        AdCloseConfig.release();
    }

    /**
     * A source that loads or fails when asked, and remembers the order it was asked in.
     */
    static class Source extends BiddingAdInfo {
        final String name;
        final boolean fills;
        final double price;
        final List<String> asked;

        Source(String name, boolean fills, double price, List<String> asked) {
            this.name = name;
            this.fills = fills;
            this.price = price;
            this.asked = asked;
        }

        @Override
        public String sdkName() {
            return name;
        }

        @Override
        public int getAdType() {
            return 100;
        }

        @Override
        public void loadInternal() {
            // Records name:placement before answering, so a test can see which sources were asked
            // and with which placement id.
            asked.add(name + ":" + mPlacementId);
            mRealEcpm = price;
            if (fills) {
                onAdLoaded(name);
            } else {
                onAdError("no fill");
            }
        }

        @Override
        public void destroyInternal(Object adObject) {
        }

        @Override
        public android.view.View getView() {
            return null;
        }
    }

    @Test
    public void aSourcePastItsDailyCountOrInsideItsIntervalIsFilteredOut() {
        // Strategy 0_4 caps csj at 2 and baidu at 5 in source_count_limit, and gives baidu an
        // interval_limit of 10.
        useConfigs("{\"strategies\":{\"0_4\":{\"unit_id\":\"u\","
                + "\"source_count_limit\":{\"csj\":2,\"baidu\":5},\"interval_limit\":{\"baidu\":10}}}}");
        AdProvider provider = new AdProvider(0, 4L, "card", "bottom", "pageBottom");
        List<String> asked = new ArrayList<>();
        AdProvider.AdListenerAdapter impressions = provider.new AdListenerAdapter("load");
        // Two csj impressions reach its cap of 2; the single baidu impression stays under its cap
        // of 5 but falls inside its interval.
        impressions.onAdShown(new Source("csj", true, 1, asked));
        impressions.onAdShown(new Source("csj", true, 1, asked));
        impressions.onAdShown(new Source("baidu", true, 1, asked));

        Map<String, BiddingAdInfo> sources = new LinkedHashMap<>();
        sources.put("csj", new Source("csj", true, 1, asked));
        sources.put("baidu", new Source("baidu", true, 1, asked));
        sources.put("gromore", new Source("gromore", true, 1, asked));
        // a later provider of the same scene reads the counts stored by this one
        AdProvider later = new AdProvider(0, 4L, "card", "bottom", "pageBottom");
        later.filterByLimits(sources);

        // Trace: csj at 2 of 2 is removed, and baidu at 1 of 5 but inside its interval is removed.
        // gromore has no limit and is kept, and the LinkedHashMap keeps the remaining key order.
        assertEquals(java.util.Collections.singletonList("gromore"), new ArrayList<>(sources.keySet()));
        provider.release();
        later.release();
    }

    @Test
    public void theExitAdComesFromTheNextSourceWhenTheFirstFailsAndItsLoadLogsTheFailure() throws Exception {
        // csj comes first, with priority 1 and ecpm 20, and has an empty position_id; baidu, with
        // position bd1, is second.
        useConfigs("{\"strategies\":{\"0_34359738368\":{\"unit_id\":\"u\"}},\"sources\":{\"u\":["
                + "{\"sdk_name\":\"csj\",\"position_id\":\"\",\"ecpm\":20,\"priority\":1},"
                + "{\"sdk_name\":\"baidu\",\"position_id\":\"bd1\",\"ecpm\":10,\"priority\":2}]}}");
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        ActivityController<ExitAppAdActivity> exit = Robolectric.buildActivity(ExitAppAdActivity.class).setup();
        Backend.await(() -> shadowOf(exit.get()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(exit.get()).getNextStartedActivity();
        assertEquals(Nasa.class.getName(), shown.getComponent().getClassName());

        // The intent carries the cache key under which both the loaded ad and its loader are
        // found.
        String key = shown.getStringExtra(AdIntent.EXTRA_CACHE_KEY);
        assertEquals("baidu", AdCacheManager.getInstance().getSdkName(AdCacheManager.getInstance().getAd(key)));
        assertEquals("bd1", AdCacheManager.getInstance().getUnitId(AdCacheManager.getInstance().getAd(key)));
        // The csj failure stays in the loader's waterfall errorLog even though baidu filled.
        assertTrue(AdCacheManager.getInstance().loader(key).waterfall.errorLog.toString().contains("csj"));
        exit.pause().stop().destroy();
    }

    @Test
    public void theBlockedSwitchFollowsSetEnabledAndConfig139() {
        // With ad_switch 0 under 139, ads aren't blocked, whether or not setEnabled(true) was
        // called.
        useConfigs("{\"139\":{\"ad_switch\":0}}");
        assertFalse(AdProvider.isBlockedByStrategy());
        AdProvider.setEnabled(true);
        assertFalse(AdProvider.isBlockedByStrategy());

        // ad_switch 1 blocks only while ads are enabled, and a block also makes isAdClosed report
        // true.
        useConfigs("{\"139\":{\"ad_switch\":1}}");
        assertTrue(AdProvider.isBlockedByStrategy());
        assertTrue(AdProvider.isAdClosed());
        AdProvider.setEnabled(false);
        assertFalse(AdProvider.isBlockedByStrategy());

        AdProvider.setEnabled(true);
        // With ads enabled and no 139 entry at all, the strategy blocks.
        useConfigs("{}");
        assertTrue(AdProvider.isBlockedByStrategy());
    }

    @Test
    public void adsCloseForTheDayOnceTheDailyCapIsReached() {
        useConfigs("{\"ad_close\":{\"day_limit\":2}}");
        assertFalse(AdProvider.isAdClosed());
        // A show count equal to day_limit already closes ads.
        AdCounter.setShowCount(2);
        assertTrue(AdProvider.isAdClosed());

        AdCounter.setShowCount(5);
        AdPreferences.get();
        // A countTime two days back (86400000 ms a day, times 2) makes the stored count stale, so
        // ads reopen and the count reads 0.
        PrefsManager.of("ad_counter").putLong("countTime", System.currentTimeMillis() - 86400000L * 2);
        assertFalse(AdProvider.isAdClosed());
        assertEquals(0, AdCounter.getCount());
    }
}
