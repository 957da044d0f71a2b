package defaultpackage;

import com.dormelin.go2.bean.response.GetMoneyRecordBean;

import java.util.List;

/**
 * The withdrawal history screen, as RecordPresenter fills it.
 */
public interface CashRecordView extends AdCallback {

    void showRecords(List<GetMoneyRecordBean> records);

    void showEmpty();
}
