/*
 * Binds withdrawal tiers into withdraw_item rows. Each row shows the tier's display text inside
 * coins_money_yuan, and the label coins_withdrawn when status is 0 or coins_to_withdraw otherwise.
 * A row is enabled only while status is at least 1, and it is selected when its position equals
 * selectedPosition.
 */
package defaultpackage;

import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiers of the WeChat withdrawal, three a row: each shows its amount and whether it was
 * withdrawn; the chosen one is marked.
 */
public class WithdrawAdapter extends BaseItemAdapter<WithdrawItem> {

    /**
     * -1 means no row is selected, because no position equals it.
     */
    public int selectedPosition = -1;

    public WithdrawAdapter() {
        this(new ArrayList<WithdrawItem>());
    }

    public WithdrawAdapter(List<WithdrawItem> items) {
        super(R.layout.withdraw_item, items);
    }

    public List<WithdrawItem> getItems() {
        return getData();
    }

    public void setItems(List<WithdrawItem> items) {
        data = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores the position; rows show it the next time convert binds them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void convert(View itemView, WithdrawItem item, int position) {
        ((TextView) itemView.findViewById(R.id.withdraw_amount))
                .setText(itemView.getContext().getString(R.string.coins_money_yuan, item.getDisplayText()));
        ((TextView) itemView.findViewById(R.id.withdraw_state))
                .setText(item.getStatus() == 0 ? R.string.coins_withdrawn : R.string.coins_to_withdraw);
        itemView.setEnabled(item.getStatus() >= 1);
        itemView.setSelected(position == selectedPosition);
    }
}
