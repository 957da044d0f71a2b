/*
 * Lists the shake game's cash records in shake_reward_detail rows: setData swaps in the whole list
 * and redraws, and convert fills each row's label, time and amount.
 */
package defaultpackage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.AmountDetailsBean;

import java.util.List;

/**
 * The shake game's cash records: each row shows what the cash came from, when, and how much.
 */
public class RewardDetailAdapter extends BaseItemAdapter<AmountDetailsBean> {

    public RewardDetailAdapter(Context context) {
        // The context argument is not kept; the list starts as null until setData supplies
        // records.
        super(R.layout.shake_reward_detail, null);
    }

    public void setData(List<AmountDetailsBean> records) {
        data = records;
        notifyDataSetChanged();
    }

    @Override
    public void convert(View itemView, AmountDetailsBean item, int position) {
        String name = item.getRedEnvelopeName();
        // "bigRedEnvelope" gets the first-envelope label and "progressRedEnvelope" the progress
        // label; any other name, null included, gets the plain cash label.
        int label = "bigRedEnvelope".equals(name) ? R.string.shake_first_envelope
                : "progressRedEnvelope".equals(name) ? R.string.shake_progress_envelope : R.string.shake_cash_envelope;
        ((TextView) itemView.findViewById(R.id.shake_record_name)).setText(label);
        ((TextView) itemView.findViewById(R.id.shake_record_time)).setText(item.getRedEnvelopeTime());
        ((TextView) itemView.findViewById(R.id.shake_record_amount)).setText(
                itemView.getContext().getString(R.string.shake_record_amount, item.getRedEnvelopeAmount()));
    }
}
