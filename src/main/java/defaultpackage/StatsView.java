package defaultpackage;

import java.util.List;

/**
 * The daily statistics screen, as DailyStatsPresenter drives it: refreshView reloads the first
 * page, showRecords appends a further page and showEmptyView says that no further page is left.
 */
public interface StatsView {

    void refreshHistory();

    void appendHistory(List<StepCountBean> list);

    void onDataLoaded();

    default void refreshView() {
        refreshHistory();
    }

    default void showRecords(List<StepCountBean> list) {
        appendHistory(list);
    }

    default void showEmptyView() {
        onDataLoaded();
    }
}
