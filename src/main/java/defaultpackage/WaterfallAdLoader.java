/*
 * Loads one ad for a unit in two phases and relays the resulting ad's events to an outer listener.
 * Phase one walks the unit's sorted source configs and asks the registered AdInfo for each usable
 * entry to load; skips and failures append to errorLog and move on, and running out reports
 * onAdFailed. The first loaded ad with a non-zero real ecpm sets highestEcpm and starts phase two,
 * which walks ecpm-sorted configs trying to replace it and ends by delivering currentAd. A zero
 * highestEcpm tells recordErrorAndContinue which phase to advance.
 */
package defaultpackage;

import android.content.Context;
import android.text.TextUtils;

import com.zentetec.common.util.SceneStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WaterfallAdLoader implements AdLoadListener {

    public AdLoadListener listener;
    public Iterator<AdConfigManager.SourceConfig> sortedIterator;
    public Iterator<AdConfigManager.SourceConfig> ecpmSortedIterator;
    public String unitId;
    /**
     * 素材名称: 素材
     */
    public HashMap<String, AdInfo> adsByName = new HashMap<>();
    /**
     * Position ids, not sdk names, that both phases skip; startLoading stores a copy of the
     * caller's list.
     */
    public List<String> excludedNames;
    /**
     * Each skipped or failed entry's message plus a separator; the text becomes the failure
     * message when phase one runs out.
     */
    public StringBuilder errorLog = new StringBuilder();
    /**
     * Latest ad passed to onAdLoaded; phase two skips configs with the same sdk name.
     */
    public AdInfo currentAd;
    /**
     * Ecpm of the latest phase-two config read, used for the delta statistic.
     */
    public double lastEcpm;
    /**
     * Real ecpm of the first ad loaded with non-zero ecpm; zero means phase one is still running.
     */
    public double highestEcpm;
    public long requestStartTime;
    public SceneStatistics.AdStatisticBuilder statisticBuilder;
    public String sourceName;

    public long statisticTime;

    /**
     * The context is only checked for null and is not kept; unitId is trimmed when non-empty and
     * otherwise stays null.
     */
    public WaterfallAdLoader(Context context, String unitId) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(unitId)) {
            this.unitId = unitId.trim();
        }
    }

    public WaterfallAdLoader() {
    }

    public Object getCurrentAd() {
        return currentAd;
    }

    /**
     * Each pass takes one config and skips it (recording an error and recursing) if it is null or
     * has an empty sdk name, the sdk already held, or an empty or excluded position id. A config
     * ecpm below highestEcpm, a missing AdInfo or an exhausted iterator ends the phase with
     * onAdLoaded(currentAd), which now notifies the listener because highestEcpm is non-zero.
     * Example: with highestEcpm 5.0, a 3.0 config delivers the held ad, while an 8.0 config sets
     * lastEcpm to 8.0 and loads that source.
     */
    public final synchronized void requestNextEcpmAd() {
        if (ecpmSortedIterator != null && ecpmSortedIterator.hasNext()) {
            AdConfigManager.SourceConfig configEntity = ecpmSortedIterator.next();
            if (null == configEntity) {
                recordErrorAndContinue(StringDecoder.decode(""));
                return;
            }
            //互联网广告素材
            String sdkName = configEntity.getSdkName();

            if (TextUtils.isEmpty(sdkName)) {
                recordErrorAndContinue(StringDecoder.decode(""));
                return;
            }

            if (sdkName.equals(currentAd.sdkName())) {
                recordErrorAndContinue(StringDecoder.decode(""));
                return;
            }

            String posId = configEntity.getPositionId();
            if (TextUtils.isEmpty(posId)) {
                recordErrorAndContinue(sdkName + StringDecoder.decode(""));
                return;
            }
            if (excludedNames.contains(posId)) {
                recordErrorAndContinue(sdkName + StringDecoder.decode(""));
                return;
            }
            lastEcpm = configEntity.getEcpm();
            if (lastEcpm < highestEcpm) {
                onAdLoaded(currentAd);
                return;
            }
            AdInfo adInfo = adsByName.get(sdkName);
            if (null != adInfo) {
                adInfo.setPriority(String.valueOf(configEntity.getPriority()));
                adInfo.setMyEcpm(configEntity.getEcpm());

                adInfo.load(posId);
            } else {
                onAdLoaded(currentAd);
            }
        } else {
            onAdLoaded(currentAd);
        }
    }

    /**
     * This and the other event callbacks forward to the outer listener only when one is set, so
     * events arriving after reset are dropped.
     */
    @Override
    public void onAdClosed() {
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
    }

    /**
     * switchAd is computed before currentAd is overwritten, so it is true only when a different ad
     * replaces one already held. The first load with non-zero ecpm is held back from the listener
     * and starts phase two; a zero-ecpm ad arriving while highestEcpm is zero is delivered at once
     * and no phase two runs.
     */
    @Override
    public void onAdLoaded(AdInfo adInfo) {
        boolean switchAd = currentAd != null && (adInfo != currentAd);
        this.currentAd = adInfo;
        double ecpm = adInfo.getRealEcpm();
        if (highestEcpm == 0 && ecpm != 0) {
            highestEcpm = ecpm;
            startEcpmLoading();
        } else {
            if (this.listener != null) {
                this.listener.onAdLoaded(adInfo);
            }
            // Statistics need a builder from setStatisticBuilder. The time since startLoading is
            // reported only when BiddingAdInfo maps it to a non-empty string, and the ecpm delta
            // only when phase two replaced the held ad: highestEcpm 5.0 and lastEcpm 8.0 report
            // "3.0".
            if (null != statisticBuilder) {
                statisticTime = System.currentTimeMillis();
                long moreRequestTime = statisticTime - requestStartTime;
                // 上报请求时间
                String timeStatistic = BiddingAdInfo.getTimeStatistic(moreRequestTime);
                if (!TextUtils.isEmpty(timeStatistic)) {
                    SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                            .addUnitId(unitId)
                            .addKeyValue(StringDecoder.decode(""), timeStatistic)
                            .addKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
                            .statistic(StringDecoder.decode(""));
                }

                if (highestEcpm != 0 && switchAd) {
                    String deltaEcpm = String.valueOf((lastEcpm - highestEcpm));

                    SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                            .addUnitId(unitId)
                            .addKeyValue(StringDecoder.decode(""), deltaEcpm)
                            .statistic(StringDecoder.decode(""));
                }

            }
        }
    }

    @Override
    public void onAdClicked() {
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
    }

    @Override
    public void onAdCached(AdInfo adInfo) {
        if (this.listener != null) {
            this.listener.onAdCached(adInfo);
        }
    }

    /**
     * Unlike phase two, a missing AdInfo here is recorded and skipped rather than ending the load.
     * When the iterator is null or exhausted the listener gets onAdFailed with currentAd, which
     * may be null or left from an earlier load.
     */
    public final synchronized void loadSortedAd() {
        if (sortedIterator != null && sortedIterator.hasNext()) {
            AdConfigManager.SourceConfig configEntity = sortedIterator.next();
            if (null == configEntity) {
                recordErrorAndContinue(StringDecoder.decode(""));
                return;
            }
            //互联网广告素材
            String sdkName = configEntity.getSdkName();

            if (TextUtils.isEmpty(sdkName)) {
                recordErrorAndContinue(StringDecoder.decode(""));
                return;
            }
            String posId = configEntity.getPositionId();

            if (TextUtils.isEmpty(posId)) {
                recordErrorAndContinue(sdkName + StringDecoder.decode(""));
                return;
            }
            if (excludedNames.contains(posId)) {
                recordErrorAndContinue(sdkName + StringDecoder.decode(""));
                return;
            }
            AdInfo adInfo = adsByName.get(sdkName);
            if (null != adInfo) {
                adInfo.setPriority(String.valueOf(configEntity.getPriority()));
                adInfo.setMyEcpm(configEntity.getEcpm());
                adInfo.load(posId);
            } else {
                recordErrorAndContinue(sdkName + StringDecoder.decode(""));
            }
        } else {
            // return failure
            if (this.listener != null) {
                this.listener.onAdFailed(currentAd, TextUtils.isEmpty(errorLog.toString()) ? StringDecoder.decode("") : errorLog.toString());
            }
        }
    }

    public void load() {
        this.startLoading(new ArrayList<>());
    }

    @Override
    public void onRenderSuccess() {
        if (this.listener != null) {
            this.listener.onRenderSuccess();
        }
    }

    /**
     * 跳过视频
     */
    @Override
    public void onSkippedVideo() {
        if (this.listener != null) {
            this.listener.onSkippedVideo();
        }
    }

    /**
     * 视频播放完成
     */
    @Override
    public void onVideoComplete() {
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }

    @Override
    public void onRewardVerified() {
        if (this.listener != null) {
            this.listener.onRewardVerified();
        }
    }


    /**
     * Clears the listener, iterators and registered ads; highestEcpm, currentAd and errorLog stay
     * until startLoading, which resets only errorLog and highestEcpm.
     */
    public void reset() {
        this.listener = null;
        this.sortedIterator = null;
        this.ecpmSortedIterator = null;
        adsByName.clear();
    }


    /**
     * Resets the error log and highestEcpm, copies the exclusions and stamps requestStartTime
     * before the phase-one walk starts on the calling thread.
     */
    public void startLoading(List<String> excludedNames) {
        this.errorLog = new StringBuilder();
        this.highestEcpm = 0;
        this.sortedIterator = AdConfigManager.getInstance().getSortedSources(this.unitId);
        this.excludedNames = new ArrayList<>(excludedNames);
        requestStartTime = System.currentTimeMillis();
        PageTracker pageTracker = PageTracker.getInstance();
        pageTracker.recordRequest(sourceName, unitId);
        this.loadSortedAd();
    }

    /**
     * In this class it is called only from onAdLoaded, right after highestEcpm is first set, so
     * each load fetches the ecpm-sorted sources once.
     */
    public void startEcpmLoading() {
        this.ecpmSortedIterator = AdConfigManager.getInstance().getEcpmSortedSources(this.unitId);
        this.requestNextEcpmAd();
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        if (this.listener != null) {
            this.listener.onAdDisplayed(adInfo);
        }
    }

    @Override
    public void onAdTapped(AdInfo adInfo) {
        if (this.listener != null) {
            this.listener.onAdTapped(adInfo);
        }
    }

    @Override
    public void onAdShown() {
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    /**
     * Each skipped entry adds a nested call, so a run of skips is handled by recursion rather than
     * a loop.
     */
    public final void recordErrorAndContinue(String errorMessage) {
        this.errorLog.append(errorMessage).append(StringDecoder.decode(""));
        if (highestEcpm == 0) {
            this.loadSortedAd();
        } else {
            this.requestNextEcpmAd();
        }
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        if (this.listener != null) {
            this.listener.onAdReady(adInfo);
        }
    }

    @Override
    public void onAdRequested() {
        if (this.listener != null) {
            this.listener.onAdRequested();
        }
    }

    @Override
    public void onAdFailed(AdInfo adInfo, String errorMsg) {
        // A failed source is handled like a skipped config: its message joins errorLog and the
        // current phase moves on.
        this.recordErrorAndContinue(errorMsg);
    }

    /**
     * 设置统计builder
     *
     * @param statisticBuilder 统计builder
     */
    public void setStatisticBuilder(SceneStatistics.AdStatisticBuilder statisticBuilder) {
        this.statisticBuilder = statisticBuilder;
    }

    /**
     * 设置素材
     *
     * @param ads 供加载时查询
     */
    public WaterfallAdLoader registerAds(AdInfo[] ads) {
        // Ads are keyed by sdkName(), so a later ad with the same sdk name replaces an earlier
        // one; null entries and a null or empty array are ignored.
        if (ads != null && ads.length > 0) {
            for (int i = 0; i < ads.length; i++) {
                AdInfo ad = ads[i];
                if (ad != null) {
                    adsByName.put(ad.sdkName(), ad);
                }
            }
        }
        return this;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void onAdExposed() {
        if (this.listener != null) {
            this.listener.onAdExposed();
        }
    }
}
