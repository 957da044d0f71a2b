package defaultpackage;

import android.content.Context;

/**
 * What the event reporter's tasks run with: the context, the request parameters and the server's
 * addresses.
 */
public class TaskContext {

    public final Context context;
    public final RequestParams requestParams;
    public final RequestInfo requestInfo;

    public TaskContext(Context context, RequestParams requestParams, RequestInfo requestInfo) {
        this.context = context;
        this.requestParams = requestParams;
        this.requestInfo = requestInfo;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}
