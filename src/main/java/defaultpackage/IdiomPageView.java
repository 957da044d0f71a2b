package defaultpackage;

/**
 * The idiom game's page: the question bank loaded, the remaining answers, a failed call, the
 * task loaded, and the layout shown while it loads.
 */
public interface IdiomPageView {

    void onCacheLoaded(boolean fromCache, boolean fromLocal);

    void showToastTip();

    boolean showLeftTimes(int value);

    void onPageShow();

    void onLoadFinish();

    int getLoadingLayoutId();
}
