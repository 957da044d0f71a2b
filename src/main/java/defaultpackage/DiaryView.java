package defaultpackage;

import java.util.List;

/**
 * The sports diary screen, as DiaryPresenter drives it: showLoading while a page loads,
 * showDiaryItems with a further page, updateView to reload the first page.
 */
public interface DiaryView {

    void showLoading();

    void updateView();

    void showDiaryItems(List<DiaryItem> items);
}
