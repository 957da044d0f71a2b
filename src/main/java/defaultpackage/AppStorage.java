/*
 * Persists the app's small pieces of state (flags, counters, time stamps, JSON strings and whole
 * objects) in MMKV instances and in PrefsManager, and keeps the user record, the config and
 * today's session start in static fields. Most methods are get/set pairs on a single key. Several
 * groups of alias methods delegate to the same key, so different names read and write one shared
 * value. Objects are cached under their class name, either Parcelable-encoded or as Gson JSON, in
 * a shared CACHE store or in a per-user store keyed by the current user's uuid. Daily values
 * either carry the formatted date in their key or are checked against a stored time stamp. The
 * consume methods return a first value once and then flip it.
 */
package defaultpackage;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.ui.o.SAC;
import com.dormelin.go2.bean.RetailStyleBean;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.bean.response.UserInfo;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 普通数据本地缓存，此处需注意，缓存的key后续不能随意改变
 */
public class AppStorage {

    /**
     * Process-wide copy of the user record, filled lazily by getUserInfo from the shared CACHE
     * store and replaced by setUserInfo. While it is non-null, storage is not read again, so a
     * record written by another process is not picked up.
     */
    public static UserInfo userInfo;
    /**
     * Process-wide copy of the config. Once it is non-null, getConfigResponse returns it without
     * reading storage, even after the per-user cache key has moved to another user.
     */
    public static ConfigResponse configResponse;
    /**
     * Start of today's session in epoch milliseconds, mirrored to the default store under P_S_D.
     * It stays 0 until getSessionStartTime or refreshSessionStartTime fills it.
     */
    public static long sessionStartTime = 0;

    public static Long getNewUserDate() {
        // Lives in its own MMKV instance, new_user. A fresh install reads 0L, which is boxed into
        // the returned Long.
        return MMKV.mmkvWithID("new_user").decodeLong("New_User_Date", 0L);
    }

    public static String getInstallDate() {
        // The empty default lets callers detect a missing install date with TextUtils.isEmpty
        // instead of a null check.
        return PrefsManager.getInstance().getString("INSTALL_DATE", "");
    }

    public static void setNewUserDate(Long newDate) {
        // The Long is unboxed here, so passing null throws NullPointerException before anything is
        // stored.
        MMKV.mmkvWithID("new_user").encode("New_User_Date", newDate.longValue());
    }

    public static void setInstallDate(String newDate) {
        PrefsManager.getInstance().putString("INSTALL_DATE", newDate);
    }

    public static String getPreviousDate() {
        // This is the same PREVIOUS_DATE key that getRedBagDate and setRedBagDate use. It is read
        // without an explicit default, so a missing value falls back to PrefsManager's own
        // default.
        return PrefsManager.getInstance().getString("PREVIOUS_DATE");
    }

    public static void setPreviousDate(String newDate) {
        PrefsManager.getInstance().putString("PREVIOUS_DATE", newDate);
    }

    public static boolean isDrawType() {
        // Reads false until setDrawType writes the flag.
        return MMKV.mmkvWithID("DrawType").decodeBool("DrawType_Key", false);
    }

    public static void setDrawType(boolean isDraw) {
        MMKV.mmkvWithID("DrawType").encode("DrawType_Key", isDraw);
    }


    public static void setSportRedBag(String redBagJson) {
        // The same sportredbag slot is reached through getWalkRedBagTime and setWalkRedBagTime.
        MMKV.mmkvWithID("sportredbag").encode("SportRedBag_Key", redBagJson);
    }

    public static String getSportRedBag() {
        // MMKV's decodeString without a default returns null for a missing key, so callers must
        // handle null here.
        return MMKV.mmkvWithID("sportredbag").decodeString("SportRedBag_Key");
    }

    public static void setSportRedBagNum(int index) {
        MMKV.mmkvWithID("SportRedBagNum").encode("SportRedBagNum_Key", index);
    }

    public static int getSportRedBagNum() {
        // Also read through getWalkRedBagCount. It is 0 before the first write.
        return MMKV.mmkvWithID("SportRedBagNum").decodeInt("SportRedBagNum_Key", 0);
    }

    public static void setSuspendRedBag(String redBagJson) {
        MMKV.mmkvWithID("suspendredbag").encode("SuspendRedBag_Key", redBagJson);
    }


    public static String getSuspendRedBag() {
        return MMKV.mmkvWithID("suspendredbag").decodeString("SuspendRedBag_Key");
    }

    public static int getSuspendRedBagNum() {
        // decodeInt without a default yields 0 for a missing key, the same result as the explicit
        // 0 used by the other counters.
        return MMKV.mmkvWithID("SuspendRedBagNum").decodeInt("SuspendRedBagNum_Key");
    }

    public static void setSuspendRedBagNum(int index) {
        MMKV.mmkvWithID("SuspendRedBagNum").encode("SuspendRedBagNum_Key", index);
    }



    public static void appendTodayRecommendedPlay(String targetWidth) {
        // Null and empty values return early, so no empty entry is appended to the list.
        if (TextUtils.isEmpty(targetWidth))
            return;

        String history = getTodayRecommendedPlay();
        // Each value is appended after a comma, and the stored list keeps a leading comma.
        // Starting from "", adding "300" stores ",300", and then adding "500" stores ",300,500".
        // Splitting the result on commas gives an empty first item.
        PrefsManager.getInstance().putString("TODAY_RECOMMENDED_PLAY", history + "," + targetWidth);
    }

    public static String getTodayRecommendedPlay() {
        return PrefsManager.getInstance().getString("TODAY_RECOMMENDED_PLAY", "");
    }

    public static void setOpenDzzTime(String targetWidth) {
        // Stored as a string and returned as "" when absent.
        PrefsManager.getInstance().putString("TIME_OPEN_DZZ", targetWidth);
    }

    public static String getOpenDzzTime() {
        return PrefsManager.getInstance().getString("TIME_OPEN_DZZ", "");
    }

    public static void setWalkPageTime(String pagertime) {
        // Each of these time strings sits in its own named MMKV instance. getWalkPageTime returns
        // null until a value is written.
        MMKV.mmkvWithID("WalkPageTime").encode("WalkPageTime_Key", pagertime);
    }

    public static String getWalkPageTime() {
        return MMKV.mmkvWithID("WalkPageTime").decodeString("WalkPageTime_Key");
    }

    public static void setTurntableTime(String pagertime) {
        // This slot also backs saveDrawDate and getDrawDate, so the wheel's draw date and
        // TurntableTime are one value.
        MMKV.mmkvWithID("TurntableTime").encode("TurntableTime_Key", pagertime);
    }

    public static String getTurntableTime() {
        return MMKV.mmkvWithID("TurntableTime").decodeString("TurntableTime_Key");
    }

    //保存金币个数
    public static void setGoldCoinNum(int index) {
        // Overwrites the stored total rather than adding to it, so callers pass the new total.
        MMKV.mmkvWithID("GoldCoinNum").encode("GoldCoinNum_Key", index);
    }

    public static int getGoldCoinNum() {
        return MMKV.mmkvWithID("GoldCoinNum").decodeInt("GoldCoinNum_Key", 0);
    }

    public static void setLuckRedBagNum(int day, int coins) {
        // The day number is appended to the key, giving each day its own slot. For example, day 3
        // with 500 coins stores 500 under LuckRedBagNum_Key3.
        MMKV.mmkvWithID("LuckRedBagNum").encode("LuckRedBagNum_Key" + day, coins);
    }

    public static int getLuckRedBagNum(int day) {
       // A day that was never written reads 0 through MMKV's decodeInt default.
       return MMKV.mmkvWithID("LuckRedBagNum").decodeInt("LuckRedBagNum_Key"+day);
    }

    public static void setLuckRedBag(String redBagJson, int day) {
        // Uses the same per-day keying as the count, but in the separate instance luckredbag.
        // getRedBagTime and setRedBagTime reach it with the bag type passed as the day.
        MMKV.mmkvWithID("luckredbag").encode("LuckRedBag_Key" + day, redBagJson);
    }

    public static String getLuckRedBag(int day) {
        return MMKV.mmkvWithID("luckredbag").decodeString("LuckRedBag_Key" + day);
    }

    public static void setTurntableRedBagClicked(boolean clicked, int day) {
        // One boolean per index: index 2 is stored under TurntableRedBagClick_Key2, and indexes
        // that were never written read false.
        MMKV.mmkvWithID("TurntableRedBagClick").encode("TurntableRedBagClick_Key" + day, clicked);
    }

    public static boolean isTurntableRedBagClicked(int day) {
        return MMKV.mmkvWithID("TurntableRedBagClick").decodeBool("TurntableRedBagClick_Key" + day, false);
    }

    public static void setSignRemindTime(String pagertime) {
        PrefsManager.getInstance().putString("SIGN_REMIDE_TIME", pagertime);
    }

    public static String getSignRemindTime() {
        // Returns "" when no reminder time has been stored.
        return PrefsManager.getInstance().getString("SIGN_REMIDE_TIME", "");
    }

    public static void setTurntableList(String turntableList) {
        // Holds a caller-built string. saveRewardQueue and getRewardQueue are other names for this
        // slot.
        MMKV.mmkvWithID("TurntableList").encode("TurntableList_Key", turntableList);
    }

    public static String getTurntableList() {
        return MMKV.mmkvWithID("TurntableList").decodeString("TurntableList_Key");
    }

    public static void setTurntableEntrance(String turntableEntrance) {
        MMKV.mmkvWithID("TurntableEntrance").encode("TurntableEntrance_Key", turntableEntrance);
    }

    public static String getTurntableEntrance() {
        // Falls back to "tabclick" when nothing is stored, so this getter never returns null.
        return MMKV.mmkvWithID("TurntableEntrance").decodeString("TurntableEntrance_Key", "tabclick");
    }

    public static void setShakeRedEnvelopeEntrance(String turntableEntrance) {
        MMKV.mmkvWithID("ShakeRedEnvelopeEntrance").encode("ShakeRedEnvelopeEntrance_Key", turntableEntrance);
    }

    public static String getShakeRedEnvelopeEntrance() {
        // Uses the same "tabclick" fallback as getTurntableEntrance, in its own instance.
        return MMKV.mmkvWithID("ShakeRedEnvelopeEntrance").decodeString("ShakeRedEnvelopeEntrance_Key", "tabclick");
    }




    public static void setHomeSportNotifi(boolean isOpen) {
        MMKV.mmkvWithID("HomeSportNotifi").encode("HomeSportNotifi_Key", isOpen);
    }

    public static boolean isHomeSportNotifiEnabled() {
        // isTrackingDisabled also returns this flag.
        return MMKV.mmkvWithID("HomeSportNotifi").decodeBool("HomeSportNotifi_Key", false);
    }

    public static void setConfigResponse(ConfigResponse configResponse_) {
        // The static field is updated first, so readers in this process see the new config
        // whatever the write returns. The write goes to the store of the user current at this
        // moment. A null argument clears only the field, because putUserCache skips null and
        // leaves the earlier stored config in place.
        configResponse = configResponse_;
        putUserCache(configResponse);
    }

    public static void setAutoTurntable(boolean force) {
        MMKV.mmkvWithID("AutoTurntable").encode("AutoTurntable_Key", force);
    }

    public static boolean isAutoTurntable() {
        // Defaults to true, so auto mode is on until it is turned off.
        return MMKV.mmkvWithID("AutoTurntable").decodeBool("AutoTurntable_Key", true);
    }

    // The names the walk page, the idiom game and the lucky wheel give the values above.

    public static boolean isAutoPlay() {
        // Uses the same AutoTurntable key as isAutoTurntable, so setAutoPlay and setAutoTurntable
        // change one shared value.
        return isAutoTurntable();
    }

    public static void setAutoPlay(boolean autoPlay) {
        setAutoTurntable(autoPlay);
    }

    public static String getWalkRedBagTime() {
        // Returns the sportredbag string, the same value getSportRedBag reads.
        return getSportRedBag();
    }

    public static void setWalkRedBagTime(String time) {
        setSportRedBag(time);
    }

    public static int getWalkRedBagCount() {
        return getSportRedBagNum();
    }

    public static void setWalkRedBagCount(int count) {
        setSportRedBagNum(count);
    }

    public static String getSuspendRedBagTime() {
        // Reads the suspendredbag slot that setSuspendRedBagTime overwrites.
        return getSuspendRedBag();
    }

    public static void setSuspendRedBagTime(String time) {
        setSuspendRedBag(time);
    }

    public static int getSuspendRedBagCount() {
        // Reads the SuspendRedBagNum counter, which is 0 when never written.
        return getSuspendRedBagNum();
    }

    public static void setSuspendRedBagCount(int count) {
        setSuspendRedBagNum(count);
    }

    /**
     * The lucky bags' last claims (types 2, 3 and 4).
     */
    public static String getRedBagTime(int type) {
        // The type is used as the day suffix of getLuckRedBag, so type 3 reads LuckRedBag_Key3.
        return getLuckRedBag(type);
    }

    public static void setRedBagTime(String time, int type) {
        setLuckRedBag(time, type);
    }

    public static int getRedBagCount(int type) {
        return getLuckRedBagNum(type);
    }

    public static void setRedBagCount(int type, int count) {
        // The type goes in as the day and the count as the coins, so setRedBagCount(4, 2) stores 2
        // under LuckRedBagNum_Key4.
        setLuckRedBagNum(type, count);
    }

    /**
     * The day the walk page's red-bag counts belong to.
     */
    public static String getRedBagDate() {
        // Shares PREVIOUS_DATE with getPreviousDate and setPreviousDate.
        return getPreviousDate();
    }

    public static void setRedBagDate(String date) {
        setPreviousDate(date);
    }

    public static String getDrawDate() {
        return getTurntableTime();
    }

    public static void saveDrawDate(String date) {
        setTurntableTime(date);
    }

    public static String getRewardQueue() {
        return getTurntableList();
    }

    public static void saveRewardQueue(String json) {
        setTurntableList(json);
    }

    /**
     * Whether the wheel's milestone bag of this index was opened today.
     */
    public static boolean isWithdrawn(int index) {
        // Reads TurntableRedBagClick_Key followed by the index, false when unset.
        return isTurntableRedBagClicked(index);
    }

    public static void setWithdrawn(boolean withdrawn, int index) {
        setTurntableRedBagClicked(withdrawn, index);
    }

    public static String getEntrance() {
        return getTurntableEntrance();
    }

    public static void setWheelClicked(boolean clicked) {
        // The value is inverted on the way in: setWheelClicked(true) stores newRewardTurnTable as
        // false, so isNewRewardTurnTable then returns false.
        setNewRewardTurnTable(!clicked);
    }


    /**
     * 保存用户信息
     *
     * @param userInfo_
     */
    public static void setUserInfo(UserInfo userInfo_) {
        // The field takes the argument even when it is null. In that case the store receives an
        // empty UserInfo, so the next getUserInfo reads that blank record back from CACHE.
        userInfo = userInfo_;
        if (userInfo == null) {
            // The blank record overwrites whatever was stored under the UserInfo class-name key.
            putCache(new UserInfo());
        } else {
            putCache(userInfo);
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserInfo getUserInfo() {
        // Lookup order is the field, then the shared CACHE store, then a new empty object. The new
        // object is kept only in memory and is not written back.
        if (userInfo == null) {
            userInfo = getFromCache(UserInfo.class);
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * 获取当前应用的配置内容
     * 此处为静态变量
     *
     * @return
     */
    public static ConfigResponse getConfigResponse() {
        if (configResponse == null) {
            // Reads through getUserCacheKey, so the result depends on which user
            // UserSessionManager reports at the first call after the field is cleared.
            configResponse = getFromUserCache(ConfigResponse.class);
        }

        if (configResponse == null) {
            // The default instance is held in the field but not persisted. Later calls return it
            // until setConfigResponse replaces it.
            configResponse = new ConfigResponse();
        }
        return configResponse;
    }


    /**
     * 返回用户独立数据
     *
     * @return 用户独立的key
     */
    public static String getUserCacheKey() {
        // The instance id is CACHE followed by the uuid, so each user gets a separate store. This
        // is a different store from the bare CACHE id used by putCache and getFromCache.
        return "CACHE" + UserSessionManager.getInstance().getUserInfo().getUserUuid();
    }

    /**
     * 放入缓存
     *
     * @param object 缓存的值
     * @return
     */
    public static boolean putUserCache(Object object) {
        // Null counts as success and writes nothing, so any earlier entry for that class stays.
        if (object == null) {
            return true;
        }
        // Parcelable objects use MMKV's parcelable encoding and everything else is stored as Gson
        // JSON. getFromUserCache picks the decoder from the class it is given, so a value must be
        // read with the same class it was written with.
        if (object instanceof Parcelable) {
            Logger.debug("cache", "=====> put to cache: " + object.getClass().getName() + ": " + object.toString());
            // The key is the runtime class name, so a subclass instance is stored under the
            // subclass's name and a read by the base class does not find it. The log line above
            // includes the object's toString.
            return MMKV.mmkvWithID(getUserCacheKey()).encode(object.getClass().getName(), (Parcelable) object);
        } else {
            Logger.debug("cache", "=====> put to cache: " + object.getClass().getName() + ": " + object.toString());
            return MMKV.mmkvWithID(getUserCacheKey()).encode(object.getClass().getName(), (new Gson()).toJson(object));
        }
    }


    /**
     * 获取缓存数据
     *
     * @param tClass 获取缓存的类
     * @param <T>
     * @return
     */
    public static <T> T getFromUserCache(Class<T> tClass) {
        // The branch is chosen from the requested class alone. A Parcelable class reads the
        // parcelable slot and returns what MMKV decodes, which is null when the key is absent.
        if (Parcelable.class.isAssignableFrom(tClass)) {
            Parcelable tData = MMKV.mmkvWithID(getUserCacheKey()).decodeParcelable(tClass.getName(), tClass);
            Logger.debug("cache", "=====> get from cache: " + tClass.getName() + ": " + tData);
            return (T) tData;
        } else {
            String cache = MMKV.mmkvWithID(getUserCacheKey()).decodeString(tClass.getName(), null);
            Logger.debug("cache", "=====> get from cache: " + tClass.getName() + ": " + cache);

            // Absent or empty strings give null without calling Gson. Text that is not valid JSON
            // for the class reaches Gson, which throws its parse exception.
            if (!TextUtils.isEmpty(cache)) {
                return (new Gson()).fromJson(cache, tClass);
            }
        }
        return null;
    }

    /**
     * 放入缓存
     *
     * @param object 缓存的值
     * @return
     */
    public static boolean putCache(Object object) {
        // Same null rule as putUserCache, but on the single CACHE instance shared by all users.
        // setUserInfo stores UserInfo here.
        if (object == null) {
            return true;
        }
        // Parcelable objects are written with parcelable encoding and other objects as Gson JSON,
        // keyed by the runtime class name.
        if (object instanceof Parcelable) {
            Logger.debug("cache", "=====> put to cache: " + object.getClass().getName() + ": " + object.toString());
            return MMKV.mmkvWithID("CACHE").encode(object.getClass().getName(), (Parcelable) object);
        } else {
            Logger.debug("cache", "=====> put to cache: " + object.getClass().getName() + ": " + object.toString());
            return MMKV.mmkvWithID("CACHE").encode(object.getClass().getName(), (new Gson()).toJson(object));
        }
    }


    /**
     * 获取缓存数据
     *
     * @param tClass 获取缓存的类
     * @param <T>
     * @return
     */
    public static <T> T getFromCache(Class<T> tClass) {
        // Mirror of getFromUserCache on the shared CACHE instance. getUserInfo relies on it
        // returning null when nothing is stored.
        if (Parcelable.class.isAssignableFrom(tClass)) {
            Parcelable tData = MMKV.mmkvWithID("CACHE").decodeParcelable(tClass.getName(), tClass);
            Logger.debug("cache", "=====> get from cache: " + tClass.getName() + ": " + tData);
            return (T) tData;
        } else {
            String cache = MMKV.mmkvWithID("CACHE").decodeString(tClass.getName(), null);
            Logger.debug("cache", "=====> get from cache: " + tClass.getName() + ": " + cache);

            // An empty or absent string returns null rather than an empty object.
            if (!TextUtils.isEmpty(cache)) {
                return (new Gson()).fromJson(cache, tClass);
            }
        }
        return null;
    }

    public static void clearNewOpen() {
        // NEWOPEN reads true until cleared, and recordMainPageOpen is one caller that clears it.
        PrefsManager.getInstance().putBoolean("NEWOPEN", false);
    }

    public static boolean isNewOpen() {
        return PrefsManager.getInstance().getBoolean("NEWOPEN", true);
    }

    public static void clearNewOpenTab() {
        PrefsManager.getInstance().putBoolean("NewOpenTab", false);
    }

    public static boolean isNewOpenTab() {
        // Like NEWOPEN, NewOpenTab starts true and only ever goes to false through
        // clearNewOpenTab.
        return PrefsManager.getInstance().getBoolean("NewOpenTab", true);
    }

    public static void clearNewFlash() {
        PrefsManager.getInstance().putBoolean("NEWFLASH", false);
    }


    public static boolean isNewFlash() {
        // Starts true and is only ever cleared to false.
        return PrefsManager.getInstance().getBoolean("NEWFLASH", true);
    }

    public static void setAddDif(boolean already) {
        PrefsManager.getInstance().putBoolean("ADDDIF", already);
    }

    public static boolean isAddDif() {
        return PrefsManager.getInstance().getBoolean("ADDDIF", false);
    }

    public static void setAddStep(boolean already) {
        PrefsManager.getInstance().putBoolean("ADDSTEP", already);
    }

    public static boolean isAddStep() {
        // Read without an explicit default, so a missing ADDSTEP value takes PrefsManager's own
        // default. isNewDay reads this flag.
        return PrefsManager.getInstance().getBoolean("ADDSTEP");
    }

    public static void setAddDifNum(int count) {
        PrefsManager.getInstance().putInt("ADDDIFNUM", count);
    }

    public static int getAddDifNum() {
        // ADDDIFNUM holds the step offset that getStepOffset returns.
        return PrefsManager.getInstance().getInt("ADDDIFNUM", 0);
    }

    public static void setAddStepNum(int count) {
        PrefsManager.getInstance().putInt("ADDSTEPNUM", count);
    }

    public static int getAddStepNum() {
        // ADDSTEPNUM holds the step baseline that getBaseStepCount returns.
        return PrefsManager.getInstance().getInt("ADDSTEPNUM", 0);
    }

    public static void setLastApplyTimeMs(long time) {
        PrefsManager.getInstance().putLong("LASTAPPLYTIMEMSS", time);
    }

    public static boolean isKepInitialized() {
        // Opened in MULTI_PROCESS_MODE, so a mark made in one of the app's processes is seen by
        // its other processes.
        return MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE)
                .decodeBool("init", false);
    }

    public static void markKepInitialized() {
        MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE)
                .encode("init", true);
    }

    //NOTY
    public static void setNotificationClosed(boolean closed) {
        // Forwards to setNotyClosed, so both names write the same multi-process noty_close flag.
        setNotyClosed(closed);
    }

    /**
     * The walk page came up from the step notification, which reports its own show.
     */
    public static boolean isTrackingDisabled() {
        return isHomeSportNotifiEnabled();
    }

    public static void setNotyClosed(boolean closed) {
        // Multi-process instance, so the closed state is shared across the app's processes.
        MMKV.mmkvWithID("cfg_notify_close", MMKV.MULTI_PROCESS_MODE)
                .encode("noty_close", closed);
    }

    public static boolean isNotyClosed() {
        return MMKV.mmkvWithID("cfg_notify_close", MMKV.MULTI_PROCESS_MODE)
                .decodeBool("noty_close", false);
    }

    public static boolean isNotyEnabled() {
        // A separate instance, cfg_noty. It reads false until something writes the noty key.
        return MMKV.mmkvWithID("cfg_noty", MMKV.MULTI_PROCESS_MODE)
                .decodeBool("noty", false);
    }


    public static boolean isAussShown() {
        // isAussShown and isAussFlagSet read the same key, and markAussDone and markAussShown both
        // set it to true, so each pair is interchangeable.
        return PrefsManager.getInstance().getBoolean("A_U_S_S_S", false);
    }

    public static void markAussDone() {
        PrefsManager.getInstance().putBoolean("A_U_S_S_S", true);
    }

    public static boolean isAussFlagSet() {
        return PrefsManager.getInstance().getBoolean("A_U_S_S_S", false);
    }

    public static void markAussShown() {
        PrefsManager.getInstance().putBoolean("A_U_S_S_S", true);
    }

    public static long getFirstRedEnvelopeTime() {
        // 0 means no time has been recorded yet.
        return PrefsManager.getInstance().getLong("first_red_envelope", 0L);
    }

    public static boolean isTheFirstBigRedEnvelope() {
        // Starts true. setTheFirstBigRedEnvelope(false) ends the first state.
        return PrefsManager.getInstance().getBoolean("the_first_big_red_envelope", true);
    }

    public static void setTheFirstBigRedEnvelope(boolean isTheFirst) {
        PrefsManager.getInstance().putBoolean("the_first_big_red_envelope", isTheFirst);
    }

    public static void setFirstRedEnvelopeTime(long time) {
        PrefsManager.getInstance().putLong("first_red_envelope", time);
    }

    public static void markSdStSs() {
        PrefsManager.getInstance().putBoolean("S_D_ST_SS", true);
    }

    public static boolean isSdStSs() {
        return PrefsManager.getInstance().getBoolean("S_D_ST_SS", false);
    }

    public static boolean isMoneyGot() {
        // The money instance also holds the isFirstHomePageShow flag written by
        // clearFirstHomePageShow.
        return MMKV.mmkvWithID("money").decodeBool("get_money", false);
    }

    public static void markMoneyGot() {
        MMKV.mmkvWithID("money").encode("get_money", true);
    }

    public static void markMakeMoneyClicked() {
        PrefsManager.getInstance().putBoolean("MAKE_MONEY_IS_CLICK", true);
    }

    public static boolean isIdiomGuideShown() {
        return PrefsManager.getInstance().getBoolean("IDIOM_GUIDE", false);
    }

    public static void markIdiomGuideShown() {
        PrefsManager.getInstance().putBoolean("IDIOM_GUIDE", true);
    }

    public static void setIdiomGuideShown() {
        // Alias of markIdiomGuideShown. Once it is set, isIdiomGuideShown returns true for good.
        markIdiomGuideShown();
    }

    /**
     * The idiom chest stage last flown in; -1 for none.
     */
    public static int getIdiomStage() {
        // Reads PRESHOWTREASUREINDEX2, whose default is -1. setPreShowTreasureIndex writes a
        // different key and does not change this value.
        return getPreShowTreasureIndex2();
    }

    public static void setIdiomStage(int stage) {
        setPreShowTreasureIndex2(stage);
    }

    public static boolean isNewUserRedBagShown() {
        // Reads IS_NEW_USER_RED_BAG, set by markNewUserRedBag.
        return isNewUserRedBag();
    }

    /**
     * The new user's red bag still waits for its result page.
     */
    public static boolean needsNewUserRedBag() {
        return isNewUserRbShowResultPage();
    }

    public static boolean isWithdrawCashShown() {
        return isWithdrawCash();
    }

    public static boolean isSignInRedBagClaimed() {
        // True when the recorded sign-in bag time falls on today as judged by DateUtils3, so the
        // answer turns false again on the next day without any write.
        return isSignInRedBagTimeUp();
    }

    public static boolean isSurpriseRedBagShown() {
        // Same day test, applied to SURPRISE_RED_BAG_TIME.
        return isSurpriseRedBagTimeUp();
    }

    /**
     * The walk page's step baseline and offset, and their flags (the day's baseline is set, the
     * sensor's offset is on), with the steps already rewarded today.
     */
    public static int getBaseStepCount() {
        // The step aliases map onto the older keys: baseline to ADDSTEPNUM, new-day flag to
        // ADDSTEP, offset to ADDDIFNUM and sensor flag to ADDDIF.
        return getAddStepNum();
    }

    public static void setBaseStepCount(int steps) {
        setAddStepNum(steps);
    }

    public static boolean isNewDay() {
        return isAddStep();
    }

    public static void setNewDay(boolean newDay) {
        setAddStep(newDay);
    }

    public static int getStepOffset() {
        return getAddDifNum();
    }

    public static void setStepOffset(int offset) {
        setAddDifNum(offset);
    }

    public static boolean isSensorEnabled() {
        return isAddDif();
    }

    public static void setSensorEnabled(boolean enabled) {
        setAddDif(enabled);
    }

    public static int getRewardedSteps() {
        // 0 before the first write, and kept across days until it is overwritten.
        return PrefsManager.getInstance().getInt("REWARDED_STEPS", 0);
    }

    public static void setRewardedSteps(int steps) {
        PrefsManager.getInstance().putInt("REWARDED_STEPS", steps);
    }

    public static void markSignInRedBag() {
        // Sets the flag and then stamps the current time, so isSignInRedBagShown and
        // isSignInRedBagTimeUp both change with one call.
        PrefsManager.getInstance().putBoolean("IS_SING_IN_RED_BAG", true);
        recordSignInRedBagTime();
    }

    public static void markNewUserRedBag() {
        PrefsManager.getInstance().putBoolean("IS_NEW_USER_RED_BAG", true);
    }

    public static boolean isSignInRedBagShown() {
        return PrefsManager.getInstance().getBoolean("IS_SING_IN_RED_BAG", false);
    }

    public static boolean isNewUserRedBag() {
        return PrefsManager.getInstance().getBoolean("IS_NEW_USER_RED_BAG", false);
    }

    public static void markWithdrawCash() {
        PrefsManager.getInstance().putBoolean("IS_WITHDRAW_CASH", true);
    }

    public static boolean isWithdrawCash() {
        // Starts false and only markWithdrawCash sets it to true.
        return PrefsManager.getInstance().getBoolean("IS_WITHDRAW_CASH", false);
    }

    public static void setLastGetMoneyTime(long lastGetMoneyTime) {
        PrefsManager.getInstance().putLong("LAST_GET_MONEY_TIME", lastGetMoneyTime);
    }


    public static long getLastGetMoneyTime() {
        // 0 when no time has been stored.
        return PrefsManager.getInstance().getLong("LAST_GET_MONEY_TIME", 0L);
    }

    public static boolean isFirstGet25wCoin() {
        // Stored in the coin instance. It starts false and is only ever marked true.
        return MMKV.mmkvWithID("coin").decodeBool("firstGet25wCoin", false);
    }

    public static void markFirstGet25wCoin() {
        MMKV.mmkvWithID("coin").encode("firstGet25wCoin", true);
    }

    private static final String MINE_LIMIT_PACKET_FIRST_SHOW_KEY = "MINE_LIMIT_PACKET_FIRST_SHOW";

    public static boolean isMineLimitPacketFirstShow() {
        // Defaults to true, so the first show is pending until it is set false.
        return PrefsManager.getInstance().getBoolean(MINE_LIMIT_PACKET_FIRST_SHOW_KEY, true);
    }

    public static void setMineLimitPacketFirstShow(boolean show) {
        PrefsManager.getInstance().putBoolean(MINE_LIMIT_PACKET_FIRST_SHOW_KEY, show);
    }

    public static boolean isNeedShowUpdate() {
        // Defaults to true, so the update prompt is due until it is turned off.
        return PrefsManager.getInstance().getBoolean("IS_NEED_SHOW_UPDATE", true);
    }

    public static void setNeedShowUpdate(boolean show) {
        PrefsManager.getInstance().putBoolean("IS_NEED_SHOW_UPDATE", show);
    }

    public static boolean isShowResultPage() {
        // Kept in the default instance and true until clearShowResultPage runs.
        return MMKV.defaultMMKV().decodeBool("is_show_result_page", true);
    }

    public static void clearShowResultPage() {
        // SAC.sFPB(false) is called before the flag is stored as false, so the two change together
        // on each call.
        SAC.sFPB(false);
        MMKV.defaultMMKV().encode("is_show_result_page", false);
    }

    public static String getWithdrawalAmount() {
        // Kept as a string with "0" as the default, so it can be shown as is.
        return MMKV.defaultMMKV().decodeString("withdrawal_amount", "0");
    }

    public static void setWithdrawalAmount(String withdrawalAmount) {
        MMKV.defaultMMKV().encode("withdrawal_amount", withdrawalAmount);
    }

    public static int getOneDayTotalRedEnvelopes() {
        // The per-day totals, progress values and progress envelope counts are nine independent
        // keys in the default store, each 0 until set.
        return MMKV.defaultMMKV().decodeInt("one_day_total_red_envelopes", 0);
    }

    public static void setOneDayTotalRedEnvelopes(int oneDayTotalRedEnvelopes) {
        MMKV.defaultMMKV().encode("one_day_total_red_envelopes", oneDayTotalRedEnvelopes);
    }

    public static int getTwoDayTotalRedEnvelopes() {
        return MMKV.defaultMMKV().decodeInt("two_day_total_red_envelopes", 0);
    }

    public static void setTwoDayTotalRedEnvelopes(int twoDayTotalRedEnvelopes) {
        MMKV.defaultMMKV().encode("two_day_total_red_envelopes", twoDayTotalRedEnvelopes);
    }

    public static int getThreeDayTotalRedEnvelopes() {
        return MMKV.defaultMMKV().decodeInt("three_day_total_red_envelopes", 0);
    }

    public static void setThreeDayTotalRedEnvelopes(int threeDayTotalRedEnvelopes) {
        MMKV.defaultMMKV().encode("three_day_total_red_envelopes", threeDayTotalRedEnvelopes);
    }

    public static int getOneDayProgress() {
        return MMKV.defaultMMKV().decodeInt("one_day_progress", 0);
    }

    public static void setOneDayProgress(int oneDayProgress) {
        MMKV.defaultMMKV().encode("one_day_progress", oneDayProgress);
    }

    public static int getTwoDayProgress() {
        return MMKV.defaultMMKV().decodeInt("two_day_progress", 0);
    }

    public static void setTwoDayProgress(int twoDayProgress) {
        MMKV.defaultMMKV().encode("two_day_progress", twoDayProgress);
    }

    public static int getThreeDayProgress() {
        return MMKV.defaultMMKV().decodeInt("three_day_progress", 0);
    }

    public static void setThreeDayProgress(int threeDayProgress) {
        MMKV.defaultMMKV().encode("three_day_progress", threeDayProgress);
    }


    public static int getOneDayProgressRedEnvelopes() {
        return MMKV.defaultMMKV().decodeInt("one_day_progress_red_envelopes", 0);
    }

    public static void setOneDayProgressRedEnvelopes(int oneDayProgressRedEnvelopes) {
        MMKV.defaultMMKV().encode("one_day_progress_red_envelopes", oneDayProgressRedEnvelopes);
    }

    public static int getTwoDayProgressRedEnvelopes() {
        return MMKV.defaultMMKV().decodeInt("two_day_progress_red_envelopes", 0);
    }

    public static void setTwoDayProgressRedEnvelopes(int twoDayProgressRedEnvelopes) {
        MMKV.defaultMMKV().encode("two_day_progress_red_envelopes", twoDayProgressRedEnvelopes);
    }

    public static int getThreeDayProgressRedEnvelopes() {
        return MMKV.defaultMMKV().decodeInt("three_day_progress_red_envelopes", 0);
    }

    public static void setThreeDayProgressRedEnvelopes(int threeDayProgressRedEnvelopes) {
        MMKV.defaultMMKV().encode("three_day_progress_red_envelopes", threeDayProgressRedEnvelopes);
    }

    public static int getAccountWithdrawalDeductGold() {
        return MMKV.defaultMMKV().decodeInt("account_withdrawal_deduct_gold", 0);
    }

    public static void addAccountWithdrawalDeductGold(int count) {
        // Read-modify-write: with 30 stored, addAccountWithdrawalDeductGold(20) stores 50, and a
        // negative count lowers the total.
        int accountWithdrawalDeductGold = getAccountWithdrawalDeductGold();
        MMKV.defaultMMKV().encode("account_withdrawal_deduct_gold", accountWithdrawalDeductGold + count);
    }

    /**
     * 点击次数加一并保存
     *
     * @return 新的点击次数
     */
    public static int incrementClickedAccountWithdrawCount() {
        // The first call on a fresh store returns 1, then 2 and so on. The returned value is the
        // one just stored.
        int count = MMKV.defaultMMKV().decodeInt("clicked_account_withdraw_count", 0) + 1;
        MMKV.defaultMMKV().encode("clicked_account_withdraw_count", count);
        return count;
    }

    public static boolean isNewRewardTurnTable() {
        // Defaults to true. setWheelClicked writes the inverse of its argument here.
        return PrefsManager.getInstance().getBoolean("newRewardTurnTable", true);
    }

    public static void setNewRewardTurnTable(boolean newRewardTurnTable) {
        PrefsManager.getInstance().putBoolean("newRewardTurnTable", newRewardTurnTable);
    }

    private static final String PLAY_CARD_COUNT_KEY = "sp_play_card_count";

    public static int getPlayCardCount() {
        // DateUtils.isToday compares against the device's current day. A stored 0 is not today, so
        // the very first call takes the reset path.
        if (DateUtils.isToday(getLastPlayCardTime())) {
            return PrefsManager.getInstance().getInt(PLAY_CARD_COUNT_KEY, 0);
        }
        // Once the stored day has passed, the count is zeroed and the time stamped to now, so
        // later calls today keep their count. The time is written only here, not in
        // incrementPlayCardCount.
        PrefsManager.getInstance().putInt(PLAY_CARD_COUNT_KEY, 0);
        recordLastPlayCardTime();
        return 0;
    }

    public static void incrementPlayCardCount() {
        // Going through getPlayCardCount first rolls over to a new day before adding, so the first
        // play of a day stores 1 instead of continuing yesterday's total.
        int count = getPlayCardCount();
        count = count + 1;
        PrefsManager.getInstance().putInt(PLAY_CARD_COUNT_KEY, count);
    }

    private static final String LAST_PLAY_CARD_TIME = "sp_last_play_card";

    public static long getLastPlayCardTime() {
        return PrefsManager.getInstance().getLong(LAST_PLAY_CARD_TIME, 0L);
    }

    public static void recordLastPlayCardTime() {
        PrefsManager.getInstance().putLong(LAST_PLAY_CARD_TIME, System.currentTimeMillis());
    }

    private static final String INSTALL_TIME_KEY = "sp_install_time_a";

    public static long getInstallTime() {
        return PrefsManager.getInstance().getLong(INSTALL_TIME_KEY, 0L);
    }

    public static void recordInstallTimeIfAbsent() {
        // Only the first call writes. Later calls keep the original install time.
        if (getInstallTime() <= 0) {
            PrefsManager.getInstance().putLong(INSTALL_TIME_KEY, System.currentTimeMillis());
        }
    }

    public static void setLeave(boolean leave) {
        PrefsManager.getInstance().putBoolean("leave", leave);
    }

    public static boolean isLeave() {
        // Defaults to true when nothing has been stored.
        return PrefsManager.getInstance().getBoolean("leave", true);
    }

    public static boolean consumeSpFirstKey(String spKeyPrefix) {
        // Returns true once per prefix. The first call for "x" flips sp_first_key_x to false and
        // returns true, and every later call returns false.
        boolean first = PrefsManager.getInstance().getBoolean("sp_first_key_" + spKeyPrefix, true);
        if (first) {
            PrefsManager.getInstance().putBoolean("sp_first_key_" + spKeyPrefix, false);
        }
        return first;
    }

    /**
     * The analytics tag of a first time: "Firstin" once per name, then "UnFirstin"; the walk page,
     * the idiom game and the wheel give it these names.
     */
    public static boolean isFirstClick(String name) {
        // The three methods share consumeFirstKey's key, so isFirstClick("x") followed by
        // isFirst("x") returns true and then false.
        return consumeFirstKey(name);
    }

    public static boolean isFirst(String name) {
        return consumeFirstKey(name);
    }

    public static boolean isFirstTime(String name) {
        return consumeFirstKey(name);
    }

    public static String getRedRainFirstTag() {
        // Returns "true" or "false" as text, from the time-limited red packet click flag, and
        // consumes that flag.
        return consumeRedPacketClickFirst();
    }

    public static String getVideoFirstTag() {
        // Consumes the video gold coin click flag and returns its prior value as text.
        return consumeVideoGoldCoinClickFirst();
    }

    public static boolean consumeFirstKey(String name) {
        String key = name + "_first_key";
        // The key is the name followed by _first_key in the default store, which is separate from
        // the sp_first_key_ entries in PrefsManager.
        boolean first = MMKV.defaultMMKV().decodeBool(key, true);
        if (first) {
            MMKV.defaultMMKV().encode(key, false);
        }
        return first;
    }

    public static boolean consumeSplashAdClickFirst() {
        // Same one-shot pattern as consumeSpFirstKey, on a fixed PrefsManager key.
        boolean first = PrefsManager.getInstance().getBoolean("isSplashAdClickFirst", true);
        if (first) {
            PrefsManager.getInstance().putBoolean("isSplashAdClickFirst", false);
        }
        return first;
    }

    public static boolean consumeSplashAdShowFirst() {
        boolean first = PrefsManager.getInstance().getBoolean("isSplashAdShowFirst", true);
        if (first) {
            PrefsManager.getInstance().putBoolean("isSplashAdShowFirst", false);
        }
        return first;
    }

    public static boolean consumePermissionShowFirst() {
        boolean first = PrefsManager.getInstance().getBoolean("isPermissionShowFirst", true);
        if (first) {
            PrefsManager.getInstance().putBoolean("isPermissionShowFirst", false);
        }
        return first;
    }

    public static boolean consumePermissionResultFirst() {
        boolean first = PrefsManager.getInstance().getBoolean("isPermissionResultFirst", true);
        if (first) {
            PrefsManager.getInstance().putBoolean("isPermissionResultFirst", false);
        }
        return first;
    }

    public static boolean consumeRetryActive() {
        // True on the first call only. After that retry_active stays false.
        boolean first = PrefsManager.getInstance().getBoolean("retry_active", true);
        if (first) {
            PrefsManager.getInstance().putBoolean("retry_active", false);
        }
        return first;
    }

    public static void setShouldRequestActive(int value) {
        PrefsManager.getInstance().putInt("SHOULD_REQUEST_ACTIVE", value);
    }

    public static int getShouldRequestActive() {
        return PrefsManager.getInstance().getInt("SHOULD_REQUEST_ACTIVE", 0);
    }

    // widget
    public static boolean consumeWidgetFirst(String name) {
        MMKV mmkv = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE);
        // Multi-process instance widget, with the name itself as the key, so the first flag is
        // shared across the app's processes.
        boolean first = mmkv.decodeBool(name, true);
        if (first) {
            mmkv.encode(name, false);
        }
        return first;
    }

    public static int getCorrectAnswerTime() {
        return MMKV.defaultMMKV().decodeInt("correct_answer_time", 0);
    }

    public static void setCorrectAnswerTime(int correctAnswerTime) {
        MMKV.defaultMMKV().encode("correct_answer_time", correctAnswerTime);
    }

    public static void setSumCorrectAnswerTime(int sumCorrectAnswerTime) {
        MMKV.defaultMMKV().encode("sum_correct_answer_time", sumCorrectAnswerTime);
    }

    public static int getSumCorrectAnswerTime() {
        return MMKV.defaultMMKV().decodeInt("sum_correct_answer_time", 0);
    }

    public static void setAccumulatedCorrectAnswers(int accumulatedCorrectAnswers) {
        MMKV.defaultMMKV().encode("accumulated_correct_answers", accumulatedCorrectAnswers);
    }

    public static int getAccumulatedCorrectAnswers() {
        return MMKV.defaultMMKV().decodeInt("accumulated_correct_answers", 0);
    }

    /**
     * The home screen has been opened: the app's start is no longer its first.
     */
    public static void recordMainPageOpen() {
        clearNewOpen();
    }

    public static boolean isHighUserLevelState() {
        return MMKV.defaultMMKV().decodeBool("high_user_level_state", false);
    }

    public static boolean consumeMainPageSwitchFlag() {
        // 当前布尔值
        boolean it = MMKV.defaultMMKV().decodeBool("f_m_p_sw_st", false);
        // 如果展示过了，则布尔值不处理，否则设置为true
        if (!it) {
            // Reverses the sense of the other consume methods: false on the first call and true
            // afterwards, because the flag defaults to false and is then set to true.
            MMKV.defaultMMKV().encode("f_m_p_sw_st", true);
        }
        return it;
    }

    public static String consumeVideoGoldCoinClickFirst() {
        // Returns "true" on the first call and "false" afterwards. Each of the String-returning
        // consume methods below follows this pattern on its own key.
        boolean flag = MMKV.defaultMMKV().decodeBool("isVedioGoldConinClickFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isVedioGoldConinClickFirst", false);
        }
        return String.valueOf(flag);
    }

    public static String consumeVideoGoldCoinResultPopupFirst() {
        boolean flag = MMKV.defaultMMKV().decodeBool("isVedioGoldCoinResultPopupFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isVedioGoldCoinResultPopupFirst", false);
        }
        return String.valueOf(flag);
    }

    /**
     * 放入第一次进入的参数
     */
    public static String consumeRedPacketClickFirst() {
        boolean flag = MMKV.defaultMMKV().decodeBool("isTimeLimitRedPacketClickFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isTimeLimitRedPacketClickFirst", false);
        }
        return String.valueOf(flag);
    }

    /**
     * 放入第一次进入的参数
     */
    public static String consumeRedPacketAdRecShowFirst() {
        boolean flag = MMKV.defaultMMKV().decodeBool("isTimeLimitRedPacketADRecShowFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isTimeLimitRedPacketADRecShowFirst", false);
        }
        return String.valueOf(flag);
    }

    /**
     * 放入第一次进入的参数
     */
    public static String consumeRedPacketRecShowFirst() {
        boolean flag = MMKV.defaultMMKV().decodeBool("isTimeLimitRedPacketRecShowFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isTimeLimitRedPacketRecShowFirst", false);
        }
        return String.valueOf(flag);
    }

    public static String consumeRedPacketOpenClickFirst() {
        boolean flag = MMKV.defaultMMKV().decodeBool("isTimeLimitRedPacketOpenClickFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isTimeLimitRedPacketOpenClickFirst", false);
        }
        return String.valueOf(flag);
    }

    public static String consumeRedPacketPlusAnimationFirst() {
        boolean flag = MMKV.defaultMMKV().decodeBool("isTimeLimitRedPacketPlusAnimationFirst", true);
        if (flag) {
            MMKV.defaultMMKV().encode("isTimeLimitRedPacketPlusAnimationFirst", false);
        }
        return String.valueOf(flag);
    }

    public static void setAnswerQuestionPage(int answerQuestionIndex) {
        MMKV.defaultMMKV().encode("answer_question_page", answerQuestionIndex);
    }

    public static int getAnswerQuestionPage() {
        // The page defaults to 1 while the index defaults to 0.
        return MMKV.defaultMMKV().decodeInt("answer_question_page", 1);
    }

    public static void setAnswerQuestionIndex(int answerQuestionIndex) {
        MMKV.defaultMMKV().encode("answer_question_index", answerQuestionIndex);
    }

    public static int getAnswerQuestionIndex() {
        return MMKV.defaultMMKV().decodeInt("answer_question_index", 0);
    }

    /**
     * The quiz questions read from the app's data file (QuestionRepository); null forgets them, so
     * the next load reads the file again.
     */
    public static void saveQuestions(List<Question> questions) {
        // The whole list is serialized with Gson into a single JSON string.
        MMKV.defaultMMKV().encode("answer_questions", questions == null ? null : new Gson().toJson(questions));
    }

    public static List<Question> getQuestions() {
        String json = MMKV.defaultMMKV().decodeString("answer_questions");
        // The TypeToken carries the element type, so Gson builds Question objects instead of
        // generic maps.
        return json == null ? null : new Gson().<List<Question>>fromJson(json, new TypeToken<List<Question>>() {
        }.getType());
    }

    /**
     * Writes the values set so far to storage now.
     */
    public static void save() {
        // Only the default instance is synced. Named MMKV instances and PrefsManager values are
        // not touched by this call.
        MMKV.defaultMMKV().sync();
    }

    public static void setSelectedWallpaperResId(int resId) {
        PrefsManager.getInstance().putInt("SELECTED_WALLPAPER_RES_ID", resId);
    }

    public static void setWallpaperTimes(int times) {
        PrefsManager.getInstance().putInt("WALLPAPER_TIMES", times);
    }

    public static int getWallpaperTimes() {
        return PrefsManager.getInstance().getInt("WALLPAPER_TIMES", 0);
    }

    public static void setQuestionIdsList(List<Long> questionIdsList) {
        // question_ids_list_key
        String json = new Gson().toJson(questionIdsList);
        MMKV.defaultMMKV().encode("question_ids_list_key", json);
    }

    public static List<Long> getQuestionIdsList() {
        String questionIdsListKey = MMKV.defaultMMKV().decodeString("question_ids_list_key");
        // An absent or empty string returns null instead of an empty list.
        if (TextUtils.isEmpty(questionIdsListKey)) {
            return null;
        }
        return new Gson().fromJson(questionIdsListKey, new TypeToken<List<Long>>() {
        }.getType());
    }

    public static void setIdiomTodayAnswerTime(int idiomTodayAnswerTime) {
        MMKV.defaultMMKV().encode("idiom_today_answer_time", idiomTodayAnswerTime);
        // The count and a time stamp are written together so the getter can tell whether the count
        // belongs to today.
        MMKV.defaultMMKV().encode("idiom_today_answer_time_date", System.currentTimeMillis());
    }

    public static int getIdiomTodayAnswerTime() {
        long date = MMKV.defaultMMKV().decodeLong("idiom_today_answer_time_date", 0L);
        // A zero stamp, or one from another day as judged by DateUtils2, yields 0 without erasing
        // the stored count. The next set overwrites both values.
        if (0L != date && DateUtils2.isToday(new Date(date))) {
            int idiomTodayAnswerTime = MMKV.defaultMMKV().decodeInt("idiom_today_answer_time", 0);
            return idiomTodayAnswerTime;
        }
        return 0;
    }

    public static void setIdiomBoxAnswerTime(int idiomBoxAnswerTime) {
        MMKV.defaultMMKV().encode("idiom_box_answer_time", idiomBoxAnswerTime);
    }

    public static int getIdiomBoxAnswerTime() {
        return MMKV.defaultMMKV().decodeInt("idiom_box_answer_time", 0);
    }

    public static void setThreeDayRedEnvelopesNumber(int threeDayRedEnvelopesNumber) {
        MMKV.defaultMMKV().encode("three_day_red_envelopes_number", threeDayRedEnvelopesNumber);
    }

    public static int getThreeDayRedEnvelopesNumber() {
        return MMKV.defaultMMKV().decodeInt("three_day_red_envelopes_number", 0);
    }

    public static void setTwoDayRedEnvelopesNumber(int twoDayRedEnvelopesNumber) {
        MMKV.defaultMMKV().encode("two_day_red_envelopes_number", twoDayRedEnvelopesNumber);
    }

    public static int getTwoDayRedEnvelopesNumber() {
        return MMKV.defaultMMKV().decodeInt("two_day_red_envelopes_number", 0);
    }

    public static void setOneDayRedEnvelopesNumber(int oneDayRedEnvelopesNumber) {
        MMKV.defaultMMKV().encode("one_day_red_envelopes_number", oneDayRedEnvelopesNumber);
    }

    public static int getOneDayRedEnvelopesNumber() {
        return MMKV.defaultMMKV().decodeInt("one_day_red_envelopes_number", 0);
    }

    public static void setRedEnvelopeDetails(String details) {
        MMKV.defaultMMKV().encode("red_envelope_details", details);
    }

    public static String getRedEnvelopeDetails() {
        return MMKV.defaultMMKV().decodeString("red_envelope_details", "");
    }

    public static int getDebrisTimes() {
        // Overall debris count, not tied to a day, 0 until set.
        return MMKV.mmkvWithID("debris").decodeInt("debris_times", 0);
    }

    public static void setDebrisTimes(int times) {
        MMKV.mmkvWithID("debris").encode("debris_times", times);
    }

    public static int getDebrisTurntableTimesToday() {
        // Keys end with today's date formatted yyyy-MM-dd, so each day starts from 0 under a fresh
        // key while earlier days' keys stay in the debris instance.
        return MMKV.mmkvWithID("debris").decodeInt("debris_turntable_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static boolean hasObtainedDebrisFreeToday() {
        return MMKV.mmkvWithID("debris").decodeBool("setHasObtainDebrisFree_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), false);
    }

    public static void markDebrisFreeObtained() {
        // Marks today only, and the flag reads false again once the formatted date changes.
        MMKV.mmkvWithID("debris").encode("setHasObtainDebrisFree_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), true);
    }

    public static int getEachTurntableTimesForDebris() {
        return MMKV.mmkvWithID("debris").decodeInt("EachTurntableTimesForDebris" + "_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static void incrementEachTurntableTimesForDebris() {
        MMKV mmkv = MMKV.mmkvWithID("debris");
        // Reads through the getter so both use the same date-suffixed key. The first increment of
        // a day stores 1.
        int times = getEachTurntableTimesForDebris();
        mmkv.encode("EachTurntableTimesForDebris" + "_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), times + 1);
    }

    public static int getDebrisAddTurntableTimesToday() {
        return MMKV.mmkvWithID("debris").decodeInt("debris_add_turntable_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static void resetDebrisAddTurntableTimes() {
        // Zeroes only today's key. Counts from earlier days are left as they are.
        MMKV.mmkvWithID("debris").encode("debris_add_turntable_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static int getAllTurntableTimesForDebris() {
        return MMKV.mmkvWithID("debris").decodeInt("AllTurntableTimesForDebris" + "_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static void incrementAllTurntableTimesForDebris() {
        MMKV mmkv = MMKV.mmkvWithID("debris");
        // Same read-then-write pattern on AllTurntableTimesForDebris_ plus today's date.
        int times = getAllTurntableTimesForDebris();
        mmkv.encode("AllTurntableTimesForDebris" + "_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), times + 1);
    }

    public static int getAllIdiomTimesForDebris() {
        return MMKV.mmkvWithID("debris").decodeInt("AllIdiomTimesForDebris_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static void incrementAllIdiomTimesForDebris() {
        MMKV mmkv = MMKV.mmkvWithID("debris");
        // Same pattern on AllIdiomTimesForDebris_ plus today's date.
        int times = getAllIdiomTimesForDebris();
        mmkv.encode("AllIdiomTimesForDebris_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), times + 1);
    }

    public static void setDebrisIdiomTimes(int times) {
        // Overwrites today's debris_idiom_times_ entry with the given value.
        MMKV.mmkvWithID("debris").encode("debris_idiom_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), times);
    }

    public static void markDebrisIdiomTimesAdded() {
        MMKV.mmkvWithID("debris").encode("debris_idiom_times_has_add_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), true);
    }

    public static int getDebrisAddIdiomTimesToday() {
        return MMKV.mmkvWithID("debris").decodeInt("debris_add_idiom_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static void incrementDebrisAddIdiomTimes() {
        MMKV mmkv = MMKV.mmkvWithID("debris");
        // The getter and the write use the same date, unless the day changes between the two
        // calls.
        int times = getDebrisAddIdiomTimesToday();
        mmkv.encode("debris_add_idiom_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), times + 1);
    }

    public static int getDebrisWatchTimesToday() {
        return MMKV.mmkvWithID("debris").decodeInt("debris_watch_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), 0);
    }

    public static void incrementDebrisWatchTimes() {
        MMKV mmkv = MMKV.mmkvWithID("debris");
        // Same read-then-write pattern on the day's watch counter.
        int times = getDebrisWatchTimesToday();
        mmkv.encode("debris_watch_times_" + DateUtils2.formatCurrentTime("yyyy-MM-dd"), times + 1);
    }

    /**
     * 游戏次数加一并上报
     */
    public static void recordPlayGame() {
        // The count is increased before the report, so the event carries the new total: after the
        // fourth game it sends "4".
        PlayGameStats.getInstance().increasePlayCount();
        EventReporter.report("Playgametimes", "Playgamecount", String.valueOf(PlayGameStats.getInstance().getPlayCount()));
    }

    public static void markPrivacyAgreed() {
        // Default store. It is false until this mark is made and is never cleared here.
        MMKV.defaultMMKV().encode("aree", true);
    }

    public static boolean isPrivacyAgreed() {
        return MMKV.defaultMMKV().decodeBool("aree", false);
    }

    private static final String IS_HIDE_TURNTABLE_GUIDE = "IS_HIDE_TURNTABLE_GUIDE";

    public static void setHideTurntableGuide(boolean hide) {
        // Stored as a hide flag.
        PrefsManager.getInstance().putBoolean(IS_HIDE_TURNTABLE_GUIDE, hide);
    }

    public static boolean shouldShowGuide() {
        // The guide shows while the hide flag is false, which is also the default.
        return !PrefsManager.getInstance().getBoolean(IS_HIDE_TURNTABLE_GUIDE, false);
    }

    public static void setShowGuide(boolean show) {
        // Inverts show into the stored hide flag.
        setHideTurntableGuide(!show);
    }

    /**
     * A spin of the wheel is a game played.
     */
    public static void recordSpin() {
        // Counts and reports one played game through recordPlayGame.
        recordPlayGame();
    }

    private static final String P_S_D = "p_s_d";

    public static long getSessionStartTime() {
        // The in-memory value wins when it is from today. Otherwise the stored one is loaded and
        // cached even if it is 0 or from an earlier day, so a caller that needs today's start
        // calls refreshSessionStartTime first.
        if (DateUtils3.isToday(sessionStartTime)) {
            return sessionStartTime;
        }
        sessionStartTime = MMKV.defaultMMKV().decodeLong(P_S_D, 0);
        return sessionStartTime;
    }

    public static void refreshSessionStartTime() {
        // The persisted value is consulted as well, so a new process keeps a start already stored
        // today.
        if (DateUtils3.isToday(getSessionStartTime())) {
            return;
        }
        // Only reached when neither memory nor storage holds a start from today. The field and the
        // store are then set to the same current time.
        sessionStartTime = System.currentTimeMillis();
        MMKV.defaultMMKV().encode(P_S_D, sessionStartTime);
    }

    public static boolean isNewUserRbShowResultPage() {
        // False until setNewUserRbShowResultPage(true). needsNewUserRedBag reads this flag.
        return MMKV.defaultMMKV().decodeBool("is_new_user_rb_show_result_page", false);
    }

    public static void setNewUserRbShowResultPage(boolean showResultPage) {
        MMKV.defaultMMKV().encode("is_new_user_rb_show_result_page", showResultPage);
    }

    public static long getSignInRedBagTime() {
        return PrefsManager.getInstance().getLong("SING_IN_RED_BAG_TIME", 0L);
    }

    public static void setShowNotificationDialog(boolean isShow) {
        PrefsManager.getInstance().putBoolean("IS_SHOW_NOTIFICATION_DIALOG", isShow);
    }

    public static boolean isShowNotificationDialog() {
        return PrefsManager.getInstance().getBoolean("IS_SHOW_NOTIFICATION_DIALOG", false);
    }

    public static void recordSignInRedBagTime() {
        PrefsManager.getInstance().putLong("SING_IN_RED_BAG_TIME", System.currentTimeMillis());
    }

    public static boolean isSignInRedBagTimeUp() {
        // The 0 default is not today, so this returns false before the first record.
        return DateUtils3.isToday(getSignInRedBagTime());
    }

    public static void recordSurpriseRedBagTime() {
        PrefsManager.getInstance().putLong("SURPRISE_RED_BAG_TIME", System.currentTimeMillis());
    }

    public static long getSurpriseRedBagTime() {
        return PrefsManager.getInstance().getLong("SURPRISE_RED_BAG_TIME", 0L);
    }

    public static boolean isSurpriseRedBagTimeUp() {
        return DateUtils3.isToday(getSurpriseRedBagTime());
    }

    public static void setHomeAdShow(boolean isShow) {
        PrefsManager.getInstance().putBoolean("is_home_ad_show", isShow);
    }

    public static boolean isHomeAdShow() {
        // Defaults to true when nothing has been stored.
        return PrefsManager.getInstance().getBoolean("is_home_ad_show", true);
    }

    public static RetailStyleBean getRetailStyleBean() {
        // Returns null when no style has been stored.
        RetailStyleBean styleBean = MMKV.defaultMMKV().decodeParcelable("retail_info_style_key",RetailStyleBean.class);
        return styleBean;
    }

    public static void setRetailStyleBean(RetailStyleBean retailStyle) {
         MMKV.defaultMMKV().encode("retail_info_style_key",retailStyle);
    }
    public static void setHighUserLevelState(boolean state)
    {
        MMKV.defaultMMKV().encode("high_user_level_state",state);
    }
    public static void clearFirstHomePageShow()
    {
        // Writes false into the money instance under isFirstHomePageShow.
        MMKV.mmkvWithID("money").encode("isFirstHomePageShow",false);
    }
    public static void setIsActivityEnd(boolean isEnd)
    {
        PrefsManager.getInstance().putBoolean("is_activity_end",isEnd);
    }
    public static boolean isActivityEnd()
    {
       return PrefsManager.getInstance().getBoolean("is_activity_end",false);
    }

    /**
     * The shake game's guide teaches shaking: it is left out where the device has no
     * accelerometer to shake.
     */
    public static boolean isGuidanceDisabled() {
        SensorManager sensors = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service counts the same as a missing accelerometer, and both return
        // true.
        return sensors == null || sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null;
    }

    public static void setPreShowTreasureIndex(int index)
    {
        // Writes PRESHOWTREASUREINDEX, a separate key from the PRESHOWTREASUREINDEX2 read by
        // getPreShowTreasureIndex2.
        PrefsManager.getInstance().putInt("PRESHOWTREASUREINDEX",index);
    }
    public static void setPreShowTreasureIndex2(int index)
    {
        PrefsManager.getInstance().putInt("PRESHOWTREASUREINDEX2",index);
    }
    public static int getPreShowTreasureIndex2()
    {
        // -1 means no stage has been stored. setIdiomStage and getIdiomStage use this key.
        return  PrefsManager.getInstance().getInt("PRESHOWTREASUREINDEX2",-1);
    }

    public static void setCookies(Set<String> set)
    {
        // The whole cookie set is stored as one string set under COOKIE.
        PrefsManager.getInstance().putStringSet("COOKIE",set);
    }
    public static Set<String> getCookies()
    {
       // Returns null when no cookies have been stored.
       return  PrefsManager.getInstance().getStringSet("COOKIE",null);
    }

    public static void clearFirstSign()
    {
        PrefsManager.getInstance().putBoolean("FIRST_SIGN",false);
    }

    public static void reportPlayGameStats() {
        // Another entry point for counting and reporting one played game.
        recordPlayGame();
    }

    /**
     * Whether the sign-in red bag counts down to its close button (on unless stored off).
     */
    public static boolean isCountdownEnabled() {
        return PrefsManager.getInstance().getBoolean("COUNTDOWN_ENABLED", true);
    }
}
