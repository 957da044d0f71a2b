/*
 * Runs hourly (3600000 ms) with no on/off condition and retries on the shared Intervals.RETRY
 * schedule. Its work step builds a request URL from the context's parameters and hands that URL,
 * together with the parameter JSON, to SignatureVerifier.verify. The result of verify alone
 * decides success, and success sets the inherited finished flag.
 */
package defaultpackage;

import org.json.JSONObject;

public class ActivatorTask extends BaseTask {

    public ActivatorTask(TaskContext taskContext) {
        super(taskContext);
    }

    @Override
    public String getName() {
        return "activator";
    }

    @Override
    public long[] getRetryIntervals() {
        return Intervals.RETRY;
    }

    @Override
    public long getInterval() {
        return 3600000;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    // Sends the activation request and marks the task finished when it succeeds.
    @Override
    public boolean doWork() {
        boolean succeed;
        RequestParams params = taskContext.requestParams;
        // A state of zero skips the request entirely and reports failure.
        if (params.getState() != 0) {
            RequestInfo request = taskContext.getRequestInfo();
            JSONObject body = params.toJson();
            if (body != null) {
                // toJson is called a second time to build the URL, while body serves as the null
                // guard and as the second argument to verify.
                succeed = SignatureVerifier.verify(
                        UrlBuilder.build(taskContext.context, params.toJson(), new StringBuilder(request.getUrl()), true), body);
            } else {
                succeed = false;
                Logger3.log("U SHALL NOT PASS!", null);
            }
        } else {
            succeed = false;
        }
        if (succeed) {
            finished = true;
        }
        return succeed;
    }
}
