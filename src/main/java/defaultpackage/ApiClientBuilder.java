/*
 * Turns annotated call interfaces into working clients through a dynamic proxy. Every method not
 * declared by Object goes to call(), which reads the method's annotations and generic return type
 * to build a single POST request. That request is wrapped twice: as a Callable that
 * ApiCall.execute() runs on the caller's thread, and as an Observable that runs the Callable on
 * subscription. The Builder only collects the client, base URL and JSON converter. The base URL is
 * parsed once, in the constructor.
 */
package defaultpackage;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client for the interfaces that declare its server calls: create(service) gives an
 * implementation in which each method, marked with Endpoint (or EndpointAlt) and Headers, posts its
 * RequestBody parameter as JSON to that path under the base URL and returns an ApiCall of the
 * answer, read into the method's type. A method returning ApiCall&lt;ApiResponse&lt;X&gt;&gt;
 * hands on the HTTP answer itself; any other fails on an HTTP error status.
 */
public final class ApiClientBuilder {

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final JsonConverterFactory converter;

    private ApiClientBuilder(Builder builder) {
        this.client = builder.client;
        // HttpUrl.get throws IllegalArgumentException when the setting is not a valid http or
        // https URL, so a bad base URL fails in build().
        this.baseUrl = HttpUrl.get(builder.baseUrl);
        this.converter = builder.converter;
    }

    @SuppressWarnings("unchecked")
    public <S> S create(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // Methods such as toString and hashCode run on this builder and are never sent
                    // to the server.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(method, args);
                });
    }

    private ApiCall<Object> call(Method method, Object[] args) {
        Endpoint endpoint = method.getAnnotation(Endpoint.class);
        EndpointAlt endpointAlt = method.getAnnotation(EndpointAlt.class);
        // Endpoint wins when both annotations are present. A method needs at least one of them.
        String path = endpoint != null ? endpoint.value() : endpointAlt.value();
        // resolve follows URL rules. A path that starts with '/' replaces the base path, so a base
        // path of /api/ with /web-service/x gives /web-service/x, while a relative x gives /api/x.
        Request.Builder request = new Request.Builder().url(baseUrl.resolve(path));
        Headers headers = method.getAnnotation(Headers.class);
        if (headers != null) {
            for (String header : headers.value()) {
                // Each header is split at its first colon, so "Content-Type: application/json"
                // gives the name Content-Type and the value application/json. Later colons stay in
                // the value.
                int colon = header.indexOf(':');
                request.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        // Only the first argument is sent, as the JSON body of a POST.
        request.post(converter.toBody(args[0]));
        Type answerType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        boolean wantsHttpAnswer = answerType instanceof ParameterizedType
                && ((ParameterizedType) answerType).getRawType() == ApiResponse.class;
        // For ApiCall<ApiResponse<Foo>> and for ApiCall<Foo>, the body is read as Foo.
        Type bodyType = wantsHttpAnswer ? ((ParameterizedType) answerType).getActualTypeArguments()[0] : answerType;
        Request built = request.build();

        java.util.concurrent.Callable<ApiResponse<Object>> send = () -> {
            // try-with-resources closes the response and frees its connection, even if reading or
            // converting the body throws.
            try (Response response = client.newCall(built).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                Object value = body.isEmpty() ? null : converter.fromJson(body, bodyType);
                // When the HTTP answer is wanted, the value itself becomes an ApiResponse. The
                // Observable hands on the outer answer's body, so subscribers get this inner
                // ApiResponse with its status code.
                if (wantsHttpAnswer) {
                    value = new ApiResponse<>(response.code(), value);
                }
                return new ApiResponse<>(response.code(), value);
            }
        };
        // fromCallable sends nothing before subscription, and it sends a new request on each
        // subscription.
        Observable<Object> observable = Observable.fromCallable(() -> {
            ApiResponse<Object> answer = send.call();
            // Only calls that did not ask for the HTTP answer turn a status outside 200–299 into
            // an IOException. The other calls see the status in the ApiResponse they get.
            if (!wantsHttpAnswer && !answer.isSuccessful()) {
                throw new java.io.IOException("HTTP " + answer.code() + " from " + built.url());
            }
            return answer.body();
        });
        return new ApiCall<>(observable, send);
    }

    public static final class Builder {
        private OkHttpClient client;
        private String baseUrl;
        private JsonConverterFactory converter;

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addConverterFactory(JsonConverterFactory converter) {
            this.converter = converter;
            return this;
        }

        public ApiClientBuilder build() {
            return new ApiClientBuilder(this);
        }
    }
}
