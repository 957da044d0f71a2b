package defaultpackage;

/**
 * The HTTP answer to a server call: its status code and its body, read into the call's type.
 */
public class ApiResponse<T> {

    private final int code;
    private final T body;

    public ApiResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }
}
