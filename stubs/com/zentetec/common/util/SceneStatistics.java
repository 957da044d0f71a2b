package com.zentetec.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import defaultpackage.AdPreferences;
import defaultpackage.Analytics;

/**
 * Stand-in for the ad statistics of the maker's common SDK (not available here). An
 * AdStatisticBuilder holds the key/values of one ad scene (channel, scene, entrance, service) and
 * of one report (sdk name, unit id, error, fail reason, free key/values); statistic(event) records
 * the event with them. The statistics service is not part of this build, so the event goes to
 * Analytics.track, which logs it.
 */
public class SceneStatistics {

    /** A show of the scene's ad was asked for. */
    public static final String SHOW_REQUEST = "show_request";
    /** Loading or showing the scene's ad failed; the builder carries the reason. */
    public static final String FAIL = "fail";
    /** A show was done; the builder carries the sdk name and unit id of the ad shown. */
    public static final String SHOW_RESULT = "show_result";
    /** Obfuscated name; sent right after an ad load was requested (AdProvider.load*Ad). */
    public static final String Qb = "request";
    /** Obfuscated name; the first of the two status reports of one sdk name and unit id. */
    public static final String tr = "status_fill";
    /** Obfuscated name; the second of the two status reports of one sdk name and unit id. */
    public static final String wM = "status_show";
    /** Obfuscated name; a source was dropped from a request (the error says why). */
    public static final String Pg = "request_filtered";

    private SceneStatistics() {
    }

    /**
     * The key/values of one report. newInstance(builder) copies everything, so a copy can be
     * extended for one event without changing the builder it came from.
     */
    public static class AdStatisticBuilder {

        /** The scene of the ad service this builder reports for. */
        public String serviceAdScene;

        private final Map<String, String> values = new LinkedHashMap<>();
        private final List<String[]> extraValues = new ArrayList<>();
        private String spShowCountKey;

        private AdStatisticBuilder() {
        }

        public static AdStatisticBuilder newInstance(String channel, String scene, String entrance,
                String service) {
            AdStatisticBuilder builder = new AdStatisticBuilder();
            builder.put("channel", channel);
            builder.put("scene", scene);
            builder.put("entrance", entrance);
            builder.put("service", service);
            return builder;
        }

        /**
         * A copy of the given builder; an empty builder when it is null.
         */
        public static AdStatisticBuilder newInstance(AdStatisticBuilder copy) {
            AdStatisticBuilder builder = new AdStatisticBuilder();
            if (copy != null) {
                builder.serviceAdScene = copy.serviceAdScene;
                builder.values.putAll(copy.values);
                builder.extraValues.addAll(copy.extraValues);
                builder.spShowCountKey = copy.spShowCountKey;
            }
            return builder;
        }

        public AdStatisticBuilder addSdkName(String sdkName) {
            return put("sdk_name", sdkName);
        }

        public AdStatisticBuilder addUnitId(String unitId) {
            return put("unit_id", unitId);
        }

        public AdStatisticBuilder addError(String error) {
            return put("error", error);
        }

        public AdStatisticBuilder addFail(String fail) {
            return put("fail", fail);
        }

        public AdStatisticBuilder addEntrance(String entrance) {
            return put("entrance", entrance);
        }

        public AdStatisticBuilder addKeyValue(String key, String value) {
            extraValues.add(new String[]{key, value});
            return this;
        }

        /**
         * The preference key (in AdPreferences) of the scene's daily show count; each event
         * carries the count stored there as "show_count".
         */
        public void setSpShowCount(String key) {
            spShowCountKey = key;
        }

        /**
         * Records the event with the builder's key/values (those that are set).
         */
        public void statistic(String event) {
            List<Object> keyValues = new ArrayList<>();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                keyValues.add(entry.getKey());
                keyValues.add(entry.getValue());
            }
            if (!TextUtils.isEmpty(serviceAdScene)) {
                keyValues.add("service_ad_scene");
                keyValues.add(serviceAdScene);
            }
            if (!TextUtils.isEmpty(spShowCountKey)) {
                keyValues.add("show_count");
                keyValues.add(String.valueOf(AdPreferences.getInstance().getInt(spShowCountKey, 0)));
            }
            for (String[] keyValue : extraValues) {
                keyValues.add(keyValue[0]);
                keyValues.add(keyValue[1]);
            }
            Analytics.track(event, keyValues.toArray());
        }

        private AdStatisticBuilder put(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return this;
        }
    }
}
