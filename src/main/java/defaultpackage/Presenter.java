package defaultpackage;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The logic behind a screen. The base activity, fragment or dialog attaches it to the screen,
 * which getView() then returns, and detaches it when the screen goes. The work it starts is handed
 * to addDisposable, and onDestroy() (or destroy()) cancels what is still running.
 */
public abstract class Presenter<V> {

    private final Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    public Presenter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * The attached screen, or null when none is attached.
     */
    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels the work still running; the presenter can start new work afterwards.
     */
    public void onDestroy() {
        disposables.clear();
    }

    public void destroy() {
        onDestroy();
    }
}
