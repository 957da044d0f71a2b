package defaultpackage;

import okhttp3.Response;

/**
 * Turns a server response into the value of type T that the caller wants.
 */
public abstract class ResponseHandler<T> {

    public abstract T convertResponse(Response response) throws Exception;
}
