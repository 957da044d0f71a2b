/*
 * Runs one send round for the queued event packs. It first logs and flushes any pending
 * play-session data, then builds a request header and creates packs from it. Next it reads the
 * queued packs, posts each pack's bytes over HTTP, and finally deletes the sent packs and raises
 * the fail count of failed ones in one database transaction. A RateLimiter, whose fields are read
 * and written directly here, limits how many rounds may send: server overload raises its level, a
 * run of successes lowers it, and each level change is saved to preferences.
 */
package defaultpackage;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class EventSenderTask extends BaseWorker {

    /**
     * getRetryIntervals returns this shared array itself, so the retry schedule is a single 10000
     * ms step.
     */
    public static final long[] retryIntervals = {10000L};//重试策略

    /**
     * The "sender_" prefix starts the preference keys under which this limiter's level and change
     * time are saved.
     */
    public RateLimiter rateLimiter;//流量控制


    public EventSenderTask(Engine controller) {
        super(controller);
        rateLimiter = new RateLimiter("sender_", controller.config);
    }


    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    public long getBatchInterval() {
        // The interval is read from preferences on every call and defaults to 30000 ms when unset.
        return controller.config.prefs.getLong("batch_event_interval", 30000L);
    }


    @Override
    public String getName() {
        return "sender";
    }


    @Override
    public long[] getRetryIntervals() {
        return retryIntervals;
    }


    /**
     * 将打包数据发送到服务器，删除发送成功的pack，更新发送失败的pack的_fail值
     * @return 状态不可用或无法生成header时返回false
     */
    @Override
    public boolean sendBatch() {
        long now = System.currentTimeMillis();
        PlaySession ps = controller.playSession;
        // collect receives the current time and 50000L. When it returns data, the event is logged
        // and flushed before any pack work starts.
        if (ps != null) {
            Bundle psData = ps.collect(now, 50000L);
            if (psData != null) {
                AppLog.onEvent("play_session", psData);
                AppLog.flush();
            }
        }

        PackStore packDao = controller.getPackStore();

        DeviceState lsr = controller.deviceState;
        // A status of 0 skips the whole round and returns false. A null header also ends with
        // false.
        if (lsr.getStatus() != 0) {
            JSONObject result = HeaderBuilder.build(lsr.getHeader());
            if (result != null) {
                // If a header callback is set, it sees the built header before any packs are
                // created from it.
                HeaderCallback auth = AppLog.getHeaderCallback();
                if (auth != null) {
                    auth.onHeader(result);
                }

                ArrayList<Pack> createdPacks = packDao.createPacks(result);

                ArrayList<Pack> sending = null;
                // 限流：时间窗口内的发送次数达到当前级别上限时，本轮不发送
                boolean canSend = true;
                // Each LEVELS row is used as {window length in ms, successes needed to step down,
                // maximum sends per window}. For example, with the row {60000, 5, 3}, the first
                // round after a 60000 ms gap resets count to 1 and sends. The next two rounds
                // raise count to 2 and then 3. A fourth round inside the same window finds 3 >= 3
                // and sends nothing.
                if (rateLimiter.isEnabled()) {
                    long current = System.currentTimeMillis();
                    long[][] levels = RateLimiter.LEVELS;
                    int level = rateLimiter.level;
                    if (current - rateLimiter.windowStart >= levels[level][0]) {
                        rateLimiter.count = 1;
                        rateLimiter.windowStart = current;
                    } else if (rateLimiter.count >= levels[level][2]) {
                        canSend = false;
                    } else {
                        rateLimiter.count++;
                    }
                }
                // When throttled, sending stays null, so no upload or database update happens, yet
                // the method still returns true.
                if (canSend) {
                    // queryPacks must return a non-null list here, because addAll is called on it
                    // directly. Newly created packs go after the queued ones.
                    sending = packDao.queryPacks();
                    if (createdPacks != null) {
                        sending.addAll(createdPacks);
                    }
                }

                if (sending != null && sending.size() > 0) {
                    ArrayList<Pack> sentPacks = new ArrayList<>(sending.size());
                    ArrayList<Pack> failedPacks = new ArrayList<>(sending.size());

                    // The URLs are resolved once per round and used for every pack.
                    String[] keyset = UrlProvider.getSendUrls(controller, lsr.getHeader(), false);
                    for (Pack pack : sending) {
                        byte[] data = pack.data;
                        // Packs with a null or empty payload count as sent, so their rows are
                        // deleted without any request.
                        if (data == null || data.length <= 0) {
                            sentPacks.add(pack);
                            continue;
                        }
                        int code = HttpSender.send(keyset, data, controller.config);
                        // On overload the loop stops. The current pack and all later ones join
                        // neither list, so their rows are left unchanged.
                        if (HttpSender.isOverload(code)) {
                            // 服务器过载：提高限流级别并结束本轮发送
                            if (rateLimiter.isEnabled()) {
                                // The level rises only while a higher row exists. At the top
                                // level, only the success streak is cleared.
                                if (rateLimiter.level < RateLimiter.LEVELS.length - 1) {
                                    long current = System.currentTimeMillis();
                                    rateLimiter.level++;
                                    rateLimiter.count = 1;
                                    rateLimiter.successCount = 0;
                                    rateLimiter.windowStart = current;
                                    rateLimiter.lastChangeTime = current;
                                    rateLimiter.config.prefs.edit()
                                            .putLong(StringConcat.concat(new StringBuilder(), rateLimiter.prefix, "downgrade_time"),
                                            current)
                                            .putInt(StringConcat.concat(new StringBuilder(), rateLimiter.prefix, "downgrade_index"),
                                            rateLimiter.level).apply();
                                } else {
                                    rateLimiter.successCount = 0;
                                }
                            }
                            break;
                        } else if (code == 200) {
                            // 连续成功足够多次后降低限流级别
                            if (rateLimiter.isEnabled()) {
                                long current = System.currentTimeMillis();
                                int successCount = rateLimiter.successCount;
                                // The streak grows until it reaches the level's step-down count,
                                // or until more than 1800000 ms (30 minutes) have passed since the
                                // last level change. After that, if the level is above 0, it drops
                                // one step and the streak restarts at 1. For example, on a row
                                // needing 5, a success arriving while successCount is 5 lowers the
                                // level.
                                if (successCount < RateLimiter.LEVELS[rateLimiter.level][1]
                                        && current - rateLimiter.lastChangeTime <= 1800000L) {
                                    rateLimiter.successCount = successCount + 1;
                                } else if (rateLimiter.level > 0) {
                                    long changeTime = System.currentTimeMillis();
                                    rateLimiter.level--;
                                    rateLimiter.count = 1;
                                    rateLimiter.successCount = 1;
                                    rateLimiter.windowStart = changeTime;
                                    rateLimiter.lastChangeTime = changeTime;
                                    rateLimiter.config.prefs.edit()
                                            .putLong(StringConcat.concat(new StringBuilder(), rateLimiter.prefix, "downgrade_time"),
                                            changeTime)
                                            .putInt(StringConcat.concat(new StringBuilder(), rateLimiter.prefix, "downgrade_index"),
                                            rateLimiter.level).apply();
                                }
                            }
                            // Created packs that reached the server are passed to updatePack, and
                            // then deleted along with the other sent packs below.
                            if (createdPacks != null && createdPacks.contains(pack)) {
                                packDao.updatePack(pack, true, null, false);
                            }
                            sentPacks.add(pack);
                        } else {
                            // Any other response code is stored on the pack, and the pack joins
                            // the failed list.
                            pack.status = code;
                            failedPacks.add(pack);
                        }
                    }

                    if (sentPacks.size() > 0 || failedPacks.size() > 0) {
                        DebugLog.log("setResult, " + sentPacks + ", " + failedPacks, null);
                        Iterator<Pack> it2 = failedPacks.iterator();
                        while (it2.hasNext()) {
                            // 超过10天仍未发送成功的pack直接删除
                            Pack failedPack = it2.next();
                            // 10 days is 864000000 ms. Because of Math.abs, packs whose createTime
                            // lies that far in the future are also moved to the delete list.
                            if (Math.abs(System.currentTimeMillis() - failedPack.createTime) > 10 * 24 * 60 * 60 * 1000L) {
                                sentPacks.add(failedPack);
                                it2.remove();
                            }
                        }

                        SQLiteDatabase db = null;
                        try {
                            // Deletes and fail-count updates share one transaction. An exception
                            // in the delete loop is logged and caught, so the updates still run
                            // and the transaction is still marked successful.
                            db = packDao.dbHelper.getWritableDatabase();
                            db.beginTransaction();
                            try {
                                for (Pack sentPack : sentPacks) {
                                    db.execSQL("DELETE FROM " + "pack" + " WHERE " + "_id"
                                            + "=?", new String[]{String.valueOf(sentPack.id)});
                                }
                            } catch (Throwable t) {
                                DebugLog.log("U SHALL NOT PASS!", t);
                            }

                            for (Pack failedPack : failedPacks) {
                                if (failedPack.extra != null) {
                                    packDao.setExtra((String) null);
                                }
                                // The fail count is raised in memory before it is written, so the
                                // object and the row hold the same value once committed.
                                ++failedPack.failCount;
                                db.execSQL("UPDATE " + "pack" + " SET " + "_fail" + "=" +
                                        failedPack.failCount + " WHERE " + "_id" + "=" + failedPack.id);
                            }
                            db.setTransactionSuccessful();
                        } catch (Throwable t) {
                            DebugLog.log("U SHALL NOT PASS!", t);
                        } finally {
                            if (db != null) {
                                try {
                                    db.endTransaction();
                                } catch (Exception e) {
                                    DebugLog.log("U SHALL NOT PASS!", e);
                                }
                            }
                        }
                    }
                    DebugLog.log("sender " + sentPacks.size() + " " + sending.size(), null);
                }
                // true means the round ran, even when it was throttled or sent nothing. false
                // comes only from status 0 or a null header.
                return true;
            }
            DebugLog.log("U SHALL NOT PASS!", null);
        }
        return false;
    }


}
