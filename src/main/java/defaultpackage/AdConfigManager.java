/*
 * Reads the remote "sources" config through ConfigManager2 and turns the JSON array stored under a
 * unit id into SourceConfig objects. Missing fields default to an empty string or zero. Both
 * sorted getters build a fresh list on each call, then sort it before returning an iterator.
 * Nothing is cached beyond the singleton, so each call sees the config as it stands then.
 */
package defaultpackage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The ad sources the remote configs list for each unit id: which network (sdk name), its
 * placement (position id), the eCPM expected of it and its priority.
 */
public final class AdConfigManager {

    /**
     * One ad source of a unit.
     */
    public static class SourceConfig {
        public String sdkName;
        public String positionId;
        public double ecpm;
        public int priority;

        public String getSdkName() {
            return sdkName;
        }

        public String getPositionId() {
            return positionId;
        }

        public double getEcpm() {
            return ecpm;
        }

        public int getPriority() {
            return priority;
        }
    }

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The unit's sources in the order of their priority (1 first).
     */
    public Iterator<SourceConfig> getSortedSources(String unitId) {
        List<SourceConfig> sources = getSources(unitId);
        // Ascending priority, so 1 comes before 2, and a missing priority (read as 0) comes before
        // both; Collections.sort is stable, so ties keep the config's order.
        Collections.sort(sources, (a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        return sources.iterator();
    }

    /**
     * The unit's sources from the highest eCPM down.
     */
    public Iterator<SourceConfig> getEcpmSortedSources(String unitId) {
        List<SourceConfig> sources = getSources(unitId);
        // Comparing b to a puts the higher eCPM first, e.g. 3.5 before 1.2; a missing ecpm reads
        // as 0 and falls behind positive ones.
        Collections.sort(sources, (a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        return sources.iterator();
    }

    public List<SourceConfig> getSources(String unitId) {
        List<SourceConfig> sources = new ArrayList<>();
        JsonElement all = ConfigManager2.raw("sources");
        // A null unit id or an absent or non-object config yields an empty list, never null, so
        // callers can always sort and iterate.
        if (unitId == null || all == null || !all.isJsonObject()) {
            return sources;
        }
        JsonElement unit = all.getAsJsonObject().get(unitId);
        if (unit == null || !unit.isJsonArray()) {
            return sources;
        }
        for (JsonElement element : unit.getAsJsonArray()) {
            // Each array element must be a JSON object; gson's getAsJsonObject throws on any other
            // element.
            JsonObject json = element.getAsJsonObject();
            SourceConfig source = new SourceConfig();
            source.sdkName = json.has("sdk_name") ? json.get("sdk_name").getAsString() : "";
            source.positionId = json.has("position_id") ? json.get("position_id").getAsString() : "";
            source.ecpm = json.has("ecpm") ? json.get("ecpm").getAsDouble() : 0;
            source.priority = json.has("priority") ? json.get("priority").getAsInt() : 0;
            sources.add(source);
        }
        return sources;
    }
}
