/*
 * Converts any request object into a signed JSON body. Reflection copies its fields into a map,
 * and two reflected keys are removed. Then app, device and time parameters are added, the string
 * form of the map is signed, and identifiers added after signing are appended. Gson serializes the
 * final map. Because thId and tdId are added after the signature is computed, they are not part of
 * the signed values.
 */
package defaultpackage;

import android.os.Build;
import android.text.TextUtils;

import com.en.i.Util;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import retrofit2.Converter;
import com.zentetec.sdk.UmengUtils;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Json 请求体转换器，用于将对象转换为 OkHttp 的 RequestBody。
 * 此转换器会构建请求参数，包括签名等信息，并以 JSON 格式发送。
 *
 * @param <T> 要转换的对象类型
 */
public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    // 默认的媒体类型：JSON
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Gson serializes only the final parameter map; the request object is read by reflection, not
     * by Gson.
     */
    public final Gson gson;

    static {
        Charset.forName("UTF-8");
    }

    // 构造函数，初始化 Gson
    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
    }

    @Override
    public RequestBody convert(T value) {
        String json = buildJsonBody(value);
        // The body is always sent with the UTF-8 JSON media type.
        return RequestBody.create(DEFAULT_MEDIA_TYPE, json);
    }

    public final String buildJsonBody(T value) {
        // 将对象转换为 Map<String, Object>
        Map<String, Object> paramMap = toParamMap(value);

        // 移除特定字段
        if (paramMap.containsKey("$change")) {
            // Static fields are collected by toParamMap, which is how serialVersionUID can appear;
            // both keys are dropped before signing and serializing.
            paramMap.remove("$change");
        }
        if (paramMap.containsKey("serialVersionUID")) {
            paramMap.remove("serialVersionUID");
        }

        // 添加公共参数
        long now = System.currentTimeMillis();
        // The same now value goes into "time" and into the signer, so the body timestamp matches
        // the one used for the signature.
        paramMap.put("vcode", PhoneValidator.getVersionCode());
        paramMap.put("sys", Build.VERSION.SDK_INT);
        paramMap.put("channel", CampaignStore.getChannel());
        paramMap.put("time", now);

        String oaid = AdCounter.getOaid();
        // TextUtils.isEmpty treats null and "" alike, so the Umeng device id is used whenever oaid
        // is absent.
        String deviceId = TextUtils.isEmpty(oaid) ? UmengUtils.getDeviceId() : oaid;
        paramMap.put("deviceCode", DeviceIdUtil.getDeviceCode(AppContext.getContext(), deviceId));

        // A value already present among the object's fields takes precedence over the value found
        // on the device.
        if (!paramMap.containsKey("oaid") && !TextUtils.isEmpty(oaid)) {
            paramMap.put("oaid", oaid);
        }

        if (!paramMap.containsKey("androidId")) {
            String androidId = AppConfig.getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                paramMap.put("androidId", androidId);
            }
        }

        if (!paramMap.containsKey("imei")) {
            String imei = AppConfig.getImei();
            if (!TextUtils.isEmpty(imei)) {
                paramMap.put("imei", imei);
            }
        }

        try {
            if (!paramMap.isEmpty()) {
                String sessionId = UserSessionManager.getInstance().getSessionId();
                HashMap<String, String> stringMap = toStringMap(paramMap);
                // Every value present at this point is signed in its toString form, including
                // caller fields and the common parameters above.
                String sign = Util.encodeStr(AppContext.getContext(), stringMap, now, sessionId);
                paramMap.put("sign", sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Added after signing, so thId and tdId are not covered by "sign".
        if (!paramMap.containsKey("thId")) {
            String thId = AdCounter.getThId();
            Logger.log("wslog", "thId----" + thId);
            if (!TextUtils.isEmpty(thId)) {
                paramMap.put("thId", thId);
            }
        }

        if (!paramMap.containsKey("tdId")) {
            String tdId = AdCounter.getTdId();
            if (!TextUtils.isEmpty(tdId)) {
                paramMap.put("tdId", tdId);
            }
        }

        return gson.toJson(paramMap);
    }

    public final HashMap<String, String> toStringMap(Map<String, Object> map) {
        // Null values are left out and non-string values are converted with toString; for example
        // {a=1, b=null, c="x"} becomes {a="1", c="x"}.
        HashMap<String, String> stringMap = new HashMap<>(10);
        Set<Map.Entry<String, Object>> es = map.entrySet();
        for (Map.Entry<String, Object> entry : es) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                stringMap.put(key, (String) value);
            } else if (value != null) {
                stringMap.put(key, value.toString());
            }
        }
        return stringMap;
    }

    /**
     * 将对象转换为 Map<String, Object> 结构。
     *
     * @param object 任意对象
     * @return Map 对象，仅包含字段的名称和值
     */
    public static Map<String, Object> toParamMap(Object object) {
        // Null input yields null rather than an empty map.
        if (null == object) {
            return null;
        }
        Map<String, Object> record = new HashMap<>();
        List<Field> fieldList = new ArrayList<>();
        Class tempClass = object.getClass();
        // The loop walks from the runtime class up through its superclasses and stops before
        // java.lang.Object, so fields of every level are collected, including static and private
        // ones.
        while (tempClass != null && !tempClass.getName().toLowerCase().equals("java.lang.object")) {
            fieldList.addAll(Arrays.asList(tempClass.getDeclaredFields()));
            tempClass = tempClass.getSuperclass();
        }

        // Subclass fields are listed first, so when a superclass declares a field with the same
        // name, its value is put last and overwrites the subclass value.
        for (Field field : fieldList) {
            field.setAccessible(true);
            try {
                record.put(field.getName(), field.get(object));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return record;
    }
}
