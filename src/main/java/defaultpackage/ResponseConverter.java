/*
 * Converts an HTTP response body to T, returning the raw text when T is String and otherwise
 * parsing it as JSON with JsonHelper.
 */
package defaultpackage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 直接解析成对应的实体对象
 */
public abstract class ResponseConverter<T> extends ResponseHandler<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Exception {
        String body = response.body().string();

        // T is read from the generic superclass, so the runtime class must directly extend
        // ResponseConverter with a concrete class argument, e.g. new ResponseConverter<User>(){};
        // an argument such as List<User> fails the Class cast.
        Type genericSuperclass = getClass().getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) genericSuperclass;

        // 如果是泛型参数的类型是String
        Type tType = type.getActualTypeArguments()[0];
        if (tType == String.class) {
            return (T) body;
        }
        return (T) JsonHelper.fromJson(body, (Class) tType);
    }
}
