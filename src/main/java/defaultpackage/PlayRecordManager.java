/*
 * Counts how often each id has been played today and keeps an in-memory list of UnitsBean records.
 * Counts are stored in AdPreferences as a JSON object together with the time of the last play;
 * getPlayCount loads them lazily and wipes them once that time falls on another day, while
 * recordPlay increments one count and rewrites both entries. The units list is not persisted.
 */
package defaultpackage;

import android.text.TextUtils;

import com.facecm.xy.bean.UnitsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 播放记录管理类:播放次数，收益记录等.
 */
public class PlayRecordManager {
    public static PlayRecordManager instance;

    //key:id，value:播放次数
    public Map<Long, Integer> playCounts;
    //上次播放时间
    public String lastPlayTimeKey = "SP_KEY_THE_LAST_PLAY_TIME";
    //播放次数记录
    public String playCountKey = "SP_KEY_THE_LAST_PLAY_COUNT";

    public List<UnitsBean> units = new ArrayList<>();

    /**
     * The second null check inside the class lock keeps racing first calls from creating two
     * instances.
     */
    public static PlayRecordManager getInstance() {
        if (instance == null) {
            synchronized (PlayRecordManager.class){
                if (instance == null) {
                    instance = new PlayRecordManager();
                }
            }

        }
        return instance;
    }

    /**
     * 获取当天该id的播放次数，不是同一天时清空记录
     * @param id id
     * @return 播放次数
     */
    public int getPlayCount(long id) {
        long lastTime = AdPreferences.getInstance().getLong(lastPlayTimeKey, 0L);
        boolean isSameDay = DateUtils3.isSameDay(System.currentTimeMillis(),lastTime);
        // On a new day every lookup resets the stored counts and returns 0 until recordPlay stamps
        // a fresh last play time.
        if (!isSameDay) {
            AdPreferences.getInstance().putString(playCountKey, "{}");
            if (playCounts != null) {
                playCounts.clear();
            }
            return 0;
        }
        if (playCounts == null) {
            playCounts = new HashMap<>();
            String playCountsStr = AdPreferences.getInstance().getString(playCountKey, "{}");
            // Gson reads an untyped map, so keys come back as strings and numbers as Double:
            // {"42":3} becomes id 42 with count 3.
            HashMap<String, Double> map = new Gson().fromJson(playCountsStr, HashMap.class);
            Set<String> keys = map.keySet();
            for (Object key : keys) {
                try {
                    Double value = map.get(key);
                    // A key that isn't a number throws here, and that entry alone is skipped.
                    playCounts.put(Long.valueOf((String) key), value != null ? value.intValue() : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Integer integer = playCounts.get(id);
        return integer != null ? integer : 0;
    }

    /**
     * 记录该id已播放一次
     * @param id id
     */
    public void recordPlay(long id) {
        // If the map was never loaded, counting starts from empty and the write below stores only
        // this map.
        if (playCounts == null) {
            playCounts = new HashMap<>();
        }
        Integer integer = playCounts.get(id);
        if (integer == null) {
            integer = 0;
        }
        integer ++;
        playCounts.put(id, integer);
        // The whole map is rewritten each time; Long keys become JSON strings, e.g. {"42":2} after
        // two plays of id 42.
        AdPreferences.getInstance().putString(playCountKey, new Gson().toJson(playCounts));
        AdPreferences.getInstance().putLong(lastPlayTimeKey, System.currentTimeMillis());
    }

    /**
     * 添加一条记录，id为空时忽略
     */
    public void addUnit(String id, double money, int platform) {
        if (!TextUtils.isEmpty(id)) {
            UnitsBean unitsBean = new UnitsBean(id, money, platform);
            units.add(unitsBean);
        }
    }

    /**
     * 清空记录
     */
    public void clearUnits() {
        units.clear();
    }

    /**
     * 返回记录
     * @return 记录列表
     */
    public List<UnitsBean> getUnits() {
        // Returns the list itself, so clearUnits and edits by callers act on the same list.
        return units;
    }
}
