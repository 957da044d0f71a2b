package defaultpackage;

import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.GetListBean;

import java.util.List;

/**
 * The grid of balance-withdrawal amounts: each shows its money and its price in coins; the chosen
 * one is marked, and only those of status 1 can be chosen.
 */
public class MoneyListAdapter extends BaseItemAdapter<GetListBean> {

    public int selectedId = -1;

    public MoneyListAdapter(int layoutRes, List<GetListBean> data) {
        super(layoutRes, data);
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    public void markSelected(int id) {
        setSelectedId(id);
    }

    @Override
    public void convert(View itemView, GetListBean item, int position) {
        ((TextView) itemView.findViewById(R.id.money_amount))
                .setText(itemView.getContext().getString(R.string.coins_money_yuan, CoinFormatter.format(item.getAmount() * 100)));
        ((TextView) itemView.findViewById(R.id.money_price))
                .setText(itemView.getContext().getString(R.string.coins_price, item.getPrice()));
        itemView.setEnabled(item.getStatus() == 1);
        itemView.setSelected(item.getId() == selectedId);
    }
}
