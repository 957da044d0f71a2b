package defaultpackage;

import com.dormelin.go2.bean.GetMoneyTimeBean;
import com.dormelin.go2.bean.response.GetListBean;

import java.util.List;

/**
 * The balance withdrawal screen, as GetMoneyPresenter fills it.
 */
public interface GetMoneyView extends AdCallback {

    /**
     * The amounts are in: the withdraw button offers the first one that can be chosen (0 for none).
     */
    void showWithdrawButton(int amount);

    void updateBalance(int balance);

    void showAmountList(List<GetListBean> amounts);

    void onBackHome();

    void showSuccessDialog();

    void showErrorDialog();

    /**
     * A withdrawal ended: null when it went through, else why it did not.
     */
    void onSubmitResult(String error);

    /**
     * The amounts were asked for: null when they came, else why they did not.
     */
    void onRewardResult(String error);

    void removeItemByAmount(int amount);

    /**
     * Shows the withdrawal just made as in progress.
     */
    void openIngFragment(GetMoneyTimeBean withdrawal);
}
