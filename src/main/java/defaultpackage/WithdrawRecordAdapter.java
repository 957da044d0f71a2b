/*
 * Shows a withdrawal history grouped by day. getItemViewType takes each bean's item type, and
 * getLayoutRes gives history_date for date rows and history_item for all others. convert fills a
 * date row with its String data and hands every other row to bindRow, which formats the withdrawal
 * and writes it through showRow.
 */
package defaultpackage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyHistoryBean;
import com.dormelin.go2.bean.GetMoneyTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A history grouped by day: a date row (type 1) heads the rows of its day (type 2). Here the rows
 * are withdrawals, each with its time and amount.
 */
public class WithdrawRecordAdapter extends BaseItemAdapter<GetMoneyHistoryBean> {

    public final Context context;

    public WithdrawRecordAdapter(Context context) {
        super(R.layout.history_item, new ArrayList<GetMoneyHistoryBean>());
        this.context = context;
    }

    public void setData(List<GetMoneyHistoryBean> items) {
        data = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return viewType == GetMoneyHistoryBean.ITEM_TYPE_DATE ? R.layout.history_date : layoutRes;
    }

    @Override
    public void convert(View itemView, GetMoneyHistoryBean item, int position) {
        // Every non-date row must carry a GetMoneyTimeBean as its data, or the cast in bindRow
        // throws.
        if (item.getItemType() == GetMoneyHistoryBean.ITEM_TYPE_DATE) {
            ((TextView) itemView.findViewById(R.id.history_date)).setText((String) item.getData());
        } else {
            bindRow(itemView, item.getData());
        }
    }

    /**
     * A withdrawal: its time, and its amount (in fen) as yuan.
     */
    public void bindRow(View itemView, Object row) {
        GetMoneyTimeBean withdrawal = (GetMoneyTimeBean) row;
        // getAmount is multiplied by 100 before CoinFormatter.format, so 0.3 goes in as 30.0; the
        // formatted result fills coins_money_yuan.
        showRow(itemView, withdrawal.getPaymentTime(), context.getString(R.string.coins_withdraw_wechat),
                context.getString(R.string.coins_money_yuan, CoinFormatter.format(withdrawal.getAmount() * 100)));
    }

    /**
     * Static, and touches only the three record_* TextViews of the given view, so it needs no
     * adapter state.
     */
    public static void showRow(View itemView, String time, String reason, String amount) {
        ((TextView) itemView.findViewById(R.id.record_time)).setText(time);
        ((TextView) itemView.findViewById(R.id.record_reason)).setText(reason);
        ((TextView) itemView.findViewById(R.id.record_amount)).setText(amount);
    }
}
