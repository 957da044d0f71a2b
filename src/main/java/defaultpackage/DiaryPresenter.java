package defaultpackage;

import android.content.Context;

import java.text.ParseException;
import java.util.List;

/**
 * The sports diary's logic: loadData fills in the diary's days as the daily statistics do and has
 * the screen show the first page; loadPage hands the screen a further page, or, past the last
 * one, tells it to stop asking.
 */
public class DiaryPresenter extends Presenter<DiaryView> {

    public DiaryPresenter(Context context) {
        super(context);
    }

    public void loadData() {
        try {
            new DailyStatsPresenter(getContext()).initReturningUserRecords();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (getView() != null) {
            getView().updateView();
        }
    }

    public void loadPage(int page) {
        List<DiaryItem> items = DiaryDataManager.getInstance(getContext()).queryItems(page);
        if (getView() == null) {
            return;
        }
        if (items.isEmpty()) {
            getView().showLoading();
        } else {
            getView().showDiaryItems(items);
        }
    }
}
