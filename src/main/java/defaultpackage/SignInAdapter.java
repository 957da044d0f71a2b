package defaultpackage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.response.SignInDetailedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven days of the sign-in, four a row with the seventh day twice as wide (view type 2):
 * each shows its day and whether it is signed (status 1), missed (2, a make-up sign) or to come
 * (3). Only a missed day can be tapped.
 */
public class SignInAdapter extends BaseItemAdapter<SignInDetailedBean> {

    public interface OnDayClickListener {
        void onItemClick(SignInDetailedBean model, int position);
    }

    private final Context context;

    public SignInAdapter(Context context) {
        super(R.layout.sign_in_day, null);
        this.context = context;
    }

    public void setData(List<SignInDetailedBean> days) {
        data = days != null ? days : new ArrayList<SignInDetailedBean>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnDayClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> {
            if (getItem(position).getStatus() == 2) {
                listener.onItemClick(getItem(position), position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == 6 ? 2 : 1;
    }

    @Override
    public void convert(View itemView, SignInDetailedBean day, int position) {
        ((TextView) itemView.findViewById(R.id.sign_in_day)).setText(context.getString(R.string.sign_in_day, day.getDays()));
        TextView status = itemView.findViewById(R.id.sign_in_status);
        if (day.getStatus() == 1) {
            status.setText(R.string.sign_in_signed);
            itemView.setBackgroundResource(R.color.sign_in_signed);
        } else if (day.getStatus() == 2) {
            status.setText(R.string.sign_in_make_up);
            itemView.setBackgroundResource(R.color.sign_in_make_up);
        } else {
            status.setText(R.string.sign_in_to_come);
            itemView.setBackgroundResource(R.color.sign_in_to_come);
        }
    }
}
