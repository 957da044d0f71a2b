package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormelin.go2.bean.response.ConfigResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    @After
    public void tearDown() {
        AdProvider.setEnabled(false);
        Backend.restartProcess();
    }

    private static void useConfigs(String configsJson) {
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
        useConfigs("{\"strategies\":{\"0_4\":{\"unit_id\":\"u\","
                + "\"source_count_limit\":{\"csj\":2,\"baidu\":5},\"interval_limit\":{\"baidu\":10}}}}");
        AdProvider provider = new AdProvider(0, 4L, "card", "bottom", "pageBottom");
        List<String> asked = new ArrayList<>();
        AdProvider.AdListenerAdapter impressions = provider.new AdListenerAdapter("load");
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

        assertEquals(java.util.Collections.singletonList("gromore"), new ArrayList<>(sources.keySet()));
        provider.release();
        later.release();
    }

    @Test
    public void theWaterfallTriesSourcesInPriorityOrderAndMovesOnPastAFailure() {
        useConfigs("{\"sources\":{\"u\":["
                + "{\"sdk_name\":\"a\",\"position_id\":\"a1\",\"ecpm\":5,\"priority\":1},"
                + "{\"sdk_name\":\"b\",\"position_id\":\"b1\",\"ecpm\":30,\"priority\":2},"
                + "{\"sdk_name\":\"c\",\"position_id\":\"c1\",\"ecpm\":20,\"priority\":3}]}}");
        List<String> asked = new ArrayList<>();
        WaterfallAdLoader loader = new WaterfallAdLoader(RuntimeEnvironment.getApplication(), "u");
        loader.registerAds(new AdInfo[]{new Source("a", true, 5, asked), new Source("b", false, 0, asked),
                new Source("c", true, 20, asked)});
        final List<AdInfo> result = new ArrayList<>();
        loader.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                result.add(adInfo);
            }
        });
        for (AdInfo source : loader.adsByName.values()) {
            source.setListener(loader);
        }

        loader.load();

        assertEquals(java.util.Arrays.asList("a:a1", "b:b1", "c:c1"), asked);
        assertEquals("c", result.get(0).sdkName());
    }

    @Test
    public void theBlockedSwitchFollowsSetEnabledAndConfig139() {
        useConfigs("{\"139\":{\"ad_switch\":0}}");
        assertFalse(AdProvider.isBlockedByStrategy());
        AdProvider.setEnabled(true);
        assertFalse(AdProvider.isBlockedByStrategy());

        useConfigs("{\"139\":{\"ad_switch\":1}}");
        assertTrue(AdProvider.isBlockedByStrategy());
        assertTrue(AdProvider.isAdClosed());
        AdProvider.setEnabled(false);
        assertFalse(AdProvider.isBlockedByStrategy());

        AdProvider.setEnabled(true);
        useConfigs("{}");
        assertTrue(AdProvider.isBlockedByStrategy());
    }

    @Test
    public void adsCloseForTheDayOnceTheDailyCapIsReached() {
        useConfigs("{\"ad_close\":{\"day_limit\":2}}");
        assertFalse(AdProvider.isAdClosed());
        AdCounter.setShowCount(2);
        assertTrue(AdProvider.isAdClosed());

        AdCounter.setShowCount(5);
        AdPreferences.get();
        PrefsManager.of("ad_counter").putLong("countTime", System.currentTimeMillis() - 86400000L * 2);
        assertFalse(AdProvider.isAdClosed());
        assertEquals(0, AdCounter.getCount());
    }
}
