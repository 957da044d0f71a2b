package defaultpackage;

import com.zentetec.common.service.bean.ActiveUploadBean;
import com.zentetec.common.service.bean.BehaviorUploadBean;
import com.zentetec.common.service.bean.ClickUploadBean;
import com.zentetec.common.service.bean.DownloadUploadBean;
import com.zentetec.common.service.bean.FillUploadBean;
import com.zentetec.common.service.bean.InstallUploadBean;
import com.zentetec.common.service.bean.LogicRequestUploadBean;
import com.zentetec.common.service.bean.LtvUploadBean;
import com.zentetec.common.service.bean.PageEventUploadBean;
import com.zentetec.common.service.bean.RequestUploadBean;
import com.zentetec.common.service.bean.ShowUploadBean;
import com.zentetec.common.service.bean.URKLUploadBean;

import java.util.Collections;
import java.util.List;

/**
 * Page views and tracker state events, one shared instance. Everything is passed on to Analytics,
 * which only logs it; the events (track) and the ad requests (recordRequest) also go, each as a
 * batch of its own, to the upload listener the app sets at its start (UploadReporter). It also
 * reads the user's ad value as the ad layer keeps it in AdPreferences
 * (the eCPM sum "curr_ec_count", the standard-ad count "standard_cpm", the first-N-ad count
 * "first_n_adshow"), and names the uploader of the ad statistics (UploadListener) and how an
 * upload answers (UploadCallback).
 */
public final class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    private static final UploadCallback LOGGED = new UploadCallback() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(String message) {
            Logger.d("PageTracker", "upload failed: " + message);
        }
    };

    private UploadListener uploadListener;

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public static PageTracker get() {
        return INSTANCE;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Records that tracking has started; the app calls it once a process.
     */
    public void track() {
        Analytics.track("start");
    }

    /**
     * Records an event; keyValues alternate key and value, e.g. ("page", "page", "page_walk").
     */
    public void track(String event, String... keyValues) {
        Analytics.track(event, (Object[]) keyValues);
        if (uploadListener != null) {
            PageEventUploadBean bean = new PageEventUploadBean();
            bean.event = event;
            bean.params = keyValues;
            uploadListener.uploadPageEvents(Collections.singletonList(bean), LOGGED);
        }
    }

    public void trackPage(String event, String[] keyValues) {
        track(event, keyValues);
    }

    public void trackEvent(String event, String[] keyValues) {
        track(event, keyValues);
    }

    public void setPageType(int pageType) {
        Analytics.setProperty("pageType", String.valueOf(pageType));
    }

    public void reset() {
        Analytics.track("reset");
    }

    /**
     * Records that an ad was requested from this source for this unit.
     */
    public void recordRequest(String sourceName, String unitId) {
        Analytics.track("adRequest", "source", String.valueOf(sourceName), "unitId", String.valueOf(unitId));
        if (uploadListener != null) {
            RequestUploadBean bean = new RequestUploadBean();
            bean.source = sourceName;
            bean.unitId = unitId;
            uploadListener.uploadRequests(Collections.singletonList(bean), LOGGED);
        }
    }

    /**
     * Whether a standard ad has been shown to the user.
     */
    public boolean isStandardAdShown() {
        return AdPreferences.get().getInt("standard_cpm", 0) > 0;
    }

    /**
     * Whether one of the first N ads of the user has been shown.
     */
    public boolean isFirstNAdShown() {
        return AdPreferences.get().getInt("first_n_adshow", 0) > 0;
    }

    /**
     * The sum of the eCPMs of the ads shown to the user.
     */
    public double getEcCount() {
        return AdPreferences.get().getDouble("curr_ec_count");
    }

    /**
     * Sends the statistics batches and state reports to the server (UploadReporter).
     */
    public interface UploadListener {

        void uploadRequests(List<RequestUploadBean> beans, UploadCallback callback);

        void uploadFills(List<FillUploadBean> beans, UploadCallback callback);

        void uploadShows(List<ShowUploadBean> beans, UploadCallback callback);

        void uploadClicks(List<ClickUploadBean> beans, UploadCallback callback);

        void showAd();

        void uploadDownloads(List<DownloadUploadBean> beans, UploadCallback callback);

        void uploadInstalls(List<InstallUploadBean> beans, UploadCallback callback);

        void uploadPageEvents(List<PageEventUploadBean> beans, UploadCallback callback);

        void uploadUserKeyState(BehaviorUploadBean bean, UploadCallback callback);

        void uploadUserKeyStateKb(BehaviorUploadBean bean, UploadCallback callback);

        void uploadActiveState(BehaviorUploadBean bean, UploadCallback callback);

        void uploadActiveStateKb(BehaviorUploadBean bean, UploadCallback callback);

        void uploadLogicRequests(List<LogicRequestUploadBean> beans, UploadCallback callback);

        void syncDayAlive(ActiveUploadBean bean, UploadCallback callback);

        void uploadLtv(LtvUploadBean bean, UploadCallback callback);

        void uploadUrkl(URKLUploadBean bean, UploadCallback callback);
    }

    /**
     * How an upload ended: the server's answer (null when it had none), or the failure's message.
     */
    public interface UploadCallback {

        void onSuccess(Object result);

        void onError(String message);
    }
}
