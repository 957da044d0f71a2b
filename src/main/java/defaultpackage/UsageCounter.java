/*
 * Keeps a per-day usage count and a last-use time for each combination of randomTimes, feature,
 * style and position. Both values are written to AdPreferences under derived keys and mirrored in
 * an in-memory map. getCount resets the count to zero in both stores when the last recorded time
 * is not on the same day as now. recordUsage reads through getCount, so each day starts from zero,
 * then writes the current time and the incremented count.
 */
package defaultpackage;

import java.util.HashMap;
import java.util.Map;

public class UsageCounter {
    public static final String STORE_NAME = StringDecoder.decode("");
    public static final String TIME_SUFFIX = StringDecoder.decode("");
    public static final String COUNT_SUFFIX = StringDecoder.decode("");
    /**
     * Created eagerly; getInstance always returns this one object.
     */
    public static final UsageCounter INSTANCE = new UsageCounter();

    public static UsageCounter getInstance() {
        return INSTANCE;
    }

    /**
     * Count keys map to Integer and time keys to Long. getCount and getTime cast by type, so
     * putting the wrong type under a key would throw ClassCastException.
     */
    public Map<String, Object> cache = new HashMap<>();

    public void recordUsage(int randomTimes, String featureName, String style, String position){

        // If the last use was yesterday with a count of 3, this returns 0, so the stored count
        // becomes 1.
        int count = getCount(randomTimes, featureName, style, position);

        // 记录时间
        long now = System.currentTimeMillis();

        String timeKey = buildKey(randomTimes, featureName,style, position, TIME_SUFFIX);

        // 更新sp
        AdPreferences.getPreferences(STORE_NAME).putLong(timeKey,now);
        // 更新到内存
        cache.put(timeKey,now);

        count++;

        String countKey = buildKey(randomTimes, featureName,style, position, COUNT_SUFFIX);

        // 更新sp
        AdPreferences.getPreferences(STORE_NAME).putInt(countKey,count);
        // 更新到内存
        cache.put(countKey,count);

    }

    public int getCount(int randomTimes, String featureName, String style, String position) {

        String countKey = buildKey(randomTimes, featureName, style, position, COUNT_SUFFIX);

        Object cached = cache.get(countKey);

        int count;
        if (cached == null) {
            // 从sp中获取
            count = AdPreferences.getPreferences(STORE_NAME).getInt(countKey,0);
            // 更新到内存
            cache.put(countKey,count);
        } else {
            count = (int)cached;
        }

        // 判断是否同一天,不是,重值
        long now = System.currentTimeMillis();
        // A key never written reads as time 0, which is then compared against now.
        long lastTime = getTime(randomTimes, featureName,style, position);

        if(!DateUtils3.isSameDay(now, lastTime)){

            // 更新sp
            AdPreferences.getPreferences(STORE_NAME).putInt(countKey,0);
            // 更新到内存
            cache.put(countKey,0);

            count = 0;
        }

        return count;
    }

    public long getTime(int randomTimes, String featureName, String style, String position) {

        String timeKey = buildKey(randomTimes, featureName,style, position, TIME_SUFFIX);

        Object cached = cache.get(timeKey);

        long time;
        if(cached == null){

            // 从sp中获取
            time = AdPreferences.getPreferences(STORE_NAME).getLong(timeKey,0L);

            // 更新到内存
            cache.put(timeKey,time);

        }else {
            time = (long)cached;
        }

        return time;
    }

    /**
     * Count and time keys for one combination share the same AdCacheManager prefix and end with
     * the given suffix.
     */
    public static String buildKey(int randomTimes, String featureName, String style, String position, String suffix){
        return AdCacheManager.buildPrefix(randomTimes,featureName,style,position) +StringDecoder.decode("")
                + suffix;
    }
}
