/*
 * Adds paging to WithdrawRecordAdapter's day-grouped records. One extra row follows the data only
 * while load-more is on, a listener is set and the data is not empty. Binding that row marks
 * loading and posts onLoadMore once. Later binds ask for nothing more until notifyDataChanged or
 * notifyLoadFailed clears loading. addItems appends a page and ends the load. clearItems empties
 * the data, which also removes the extra row.
 */
package defaultpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyHistoryBean;
import com.dormelin.go2.bean.response.GetCoinDataResponse;

import java.util.List;

/**
 * The coin records grouped by day, a page at a time: while load-more is on, a last row stands for
 * the next page, and showing it asks the OnLoadMoreListener for that page once, until the page is
 * in (notifyDataChanged) or failed (notifyLoadFailed).
 */
public class CoinDetailAdapter extends WithdrawRecordAdapter {

    /**
     * getItemViewType returns this only for the position just past the data, which exists only
     * while hasLoadMoreRow is true.
     */
    public static final int TYPE_LOAD_MORE = 3;

    public boolean loadMoreEnabled = true;
    /**
     * loading stops the same page being asked for twice while a request is out.
     */
    public boolean loading;
    /**
     * After a failure the row shows the failure text and asks for nothing more, because convert
     * requests a page only when both flags are false; notifyDataChanged clears this.
     */
    public boolean loadFailed;
    public OnLoadMoreListener onLoadMoreListener;
    public RecyclerView recyclerView;

    public CoinDetailAdapter(Context context) {
        super(context);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.onLoadMoreListener = listener;
        attachRecyclerView(recyclerView);
        notifyDataSetChanged();
    }

    public void clearItems() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<GetMoneyHistoryBean> items) {
        data.addAll(items);
        notifyDataChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        loading = false;
        loadFailed = false;
        notifyDataSetChanged();
    }

    public void notifyLoadFailed() {
        loading = false;
        loadFailed = true;
        notifyDataSetChanged();
    }

    public boolean hasLoadMoreRow() {
        return loadMoreEnabled && onLoadMoreListener != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With 20 records and the row on, the count is 21 and position 20 is the load-more row.
        return data.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_LOAD_MORE : super.getItemViewType(position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return viewType == TYPE_LOAD_MORE ? R.layout.load_more : super.getLayoutRes(viewType);
    }

    @Override
    public void convert(View itemView, GetMoneyHistoryBean item, int position) {
        // A null item is taken as the load-more row; only real records reach the superclass's
        // binding.
        if (item != null) {
            super.convert(itemView, item, position);
            return;
        }
        ((TextView) itemView).setText(loadFailed ? R.string.coins_load_failed : R.string.coins_loading);
        if (!loading && !loadFailed) {
            loading = true;
            // Posting runs the listener after the current bind instead of inside it. recyclerView
            // must already be set, which setOnLoadMoreListener does together with the listener.
            recyclerView.post(onLoadMoreListener::onLoadMore);
        }
    }

    /**
     * A coin record: its time, where the coins came from and the change, signed.
     */
    @Override
    public void bindRow(View itemView, Object row) {
        GetCoinDataResponse.DateBean record = (GetCoinDataResponse.DateBean) row;
        int change = record.getGoldcoinNumberChange();
        // Only positive changes get a "+"; negative ones already carry "-". For example, 50 shows
        // "+50", -30 shows "-30" and 0 shows "0".
        showRow(itemView, record.getCreateTime(), record.getReason(), (change > 0 ? "+" : "") + change);
    }
}
