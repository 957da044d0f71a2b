/*
 * Runs a full request and a thumbnail request as a single Request, while also serving as the
 * RequestCoordinator that both child requests consult. Questions about setting the image,
 * notifying and clearing are answered by combining the optional parent's verdict with the full
 * request's state. Success of the full request, and failure of any request other than the
 * thumbnail, are reported to the parent as this coordinator. setRequests must be called before
 * begin, clear or any state query, since those dereference both children directly.
 */
package defaultpackage;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

public class LinkedRequestCoordinator implements RequestCoordinator, Request {

    @Nullable
    public final RequestCoordinator parent;
    public Request fullRequest;
    public Request thumbRequest;

    /**
     * Set to true by begin and back to false by clear.
     */
    public boolean started;

    public LinkedRequestCoordinator(@Nullable RequestCoordinator parent) {
        this.parent = parent;
    }

    @VisibleForTesting
    public LinkedRequestCoordinator() {
        this(null);
    }

    public void setRequests(Request full, Request thumb) {
        this.fullRequest = full;
        this.thumbRequest = thumb;
    }

    @Override
    public boolean canSetImage(Request request) {
        // Only the full request may set the image, and only while the parent reports no set state
        // and the full request has not failed.
        return parentCanSetImage() && request.equals(fullRequest) && !isAnyStateSet();
    }

    @Override
    public boolean canNotifyFor(Request request) {
        // The full request may always notify, subject to the parent. The thumbnail may notify only
        // while the full request has not failed.
        return parentCanNotify() && (request.equals(fullRequest) || !fullRequest.isFailed());
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        // Only the full request's clears are reported; clears of the thumbnail are not.
        return parentCanNotifyCleared() && request.equals(fullRequest);
    }

    @Override
    public void onRequestSucceeded(Request request) {
        // A thumbnail success is not forwarded, so the parent hears of success only once the full
        // request finishes.
        if (!request.equals(fullRequest)) {
            return;
        }
        if (parent != null) {
            parent.onRequestSucceeded(this);
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        // A thumbnail failure is swallowed, since the full request may still succeed.
        if (request.equals(thumbRequest)) {

            return;
        }

        if (parent != null) {
            parent.onRequestFailed(this);
        }

        // Once the full request has failed, the thumbnail is stopped, unless it was already
        // cleared.
        if (!thumbRequest.isCleared()) {
            thumbRequest.clear();
        }
    }

    public final boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    public final boolean parentCanNotify() {
        return parent == null || parent.canNotifyFor(this);
    }

    public final boolean parentCanNotifyCleared() {
        return parent == null || parent.canNotifyCleared(this);
    }

    public final boolean parentHasAnyResource() {
        // With no parent, this is false, so isAnyStateSet then depends only on the full request.
        return parent != null && parent.isAnyStateSet();
    }

    @Override
    public boolean isAnyStateSet() {
        return parentHasAnyResource() || fullRequest.isFailed();
    }

    @Override
    public void begin() {
        started = true;

        // The thumbnail is started first so it can show before the full result. It is skipped if
        // the full request was cleared or the thumbnail is already running.
        if (!fullRequest.isCleared() && !thumbRequest.isRunning()) {
            thumbRequest.begin();
        }

        if (started && !fullRequest.isRunning()) {
            fullRequest.begin();
        }
    }

    @Override
    public void clear() {
        started = false;

        thumbRequest.clear();
        fullRequest.clear();
    }

    @Override
    public boolean isRunning() {
        return fullRequest.isRunning();
    }

    @Override
    public boolean isComplete() {
        return fullRequest.isComplete();
    }

    @Override
    public boolean isCleared() {
        // Counts as cleared if either child is cleared, while isRunning and isComplete look only
        // at the full request.
        return fullRequest.isCleared() || thumbRequest.isCleared();
    }

    @Override
    public void recycle() {
        fullRequest.recycle();
        thumbRequest.recycle();
    }

    @Override
    public boolean isFailed() {
        // Failure of either child counts here, whereas isAnyStateSet considers only the full
        // request's failure.
        return fullRequest.isFailed() || thumbRequest.isFailed();
    }

    @Override
    public boolean isCancelled() {
        return fullRequest.isCancelled();
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        // Children are compared pairwise, and null children match only null children. A Request of
        // any other type is never equivalent.
        if (other instanceof LinkedRequestCoordinator) {
            LinkedRequestCoordinator that = (LinkedRequestCoordinator) other;
            return ((fullRequest == null ? that.fullRequest == null : fullRequest.isEquivalentTo(that.fullRequest))
                    && (thumbRequest == null ? that.thumbRequest == null : thumbRequest.isEquivalentTo(that.thumbRequest)));
        }
        return false;
    }
}
