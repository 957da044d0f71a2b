package defaultpackage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: each item is shown in the layout its view type names and
 * filled by convert(); a tap on an item goes to the OnItemClickListener.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseItemAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(BaseItemAdapter adapter, View view, int position);
    }

    /**
     * Asked for the next page when the list has shown all it holds.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public final int layoutRes;
    public List<T> data;
    public OnItemClickListener onItemClickListener;

    public BaseItemAdapter(int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * The item at this position, or null past the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The layout of a view type; one layout serves all by default.
     */
    public int getLayoutRes(int viewType) {
        return layoutRes;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        convert(holder.itemView, getItem(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseItemAdapter.this, v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Shows the item in its view.
     */
    public abstract void convert(View itemView, T item, int position);
}
