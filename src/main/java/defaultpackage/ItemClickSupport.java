/*
 * Routes taps on a RecyclerView's item views to one listener. An attach-state listener puts a
 * shared click handler on each child view, and that handler resolves the view's holder to report
 * its adapter position and item id.
 */
package defaultpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.ParseException;

/**
 * Gives a RecyclerView an item click listener: each item view, as it is attached, passes its taps
 * on with its position and id.
 */
public final class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, View itemView, int position, long id) throws ParseException;
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Clearing the click on detach stops recycled or removed views from reporting taps.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * Instance initializers run before the constructor body, so this field is already set when the
     * children attach.
     */
    private final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // Taps are dropped when there is no listener, or when the holder has no adapter
            // position, as during a pending removal or update.
            if (listener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            try {
                listener.onItemClicked(recyclerView, view, holder.getAdapterPosition(), holder.getItemId());
            } catch (ParseException e) {
                Logger.w("ItemClickSupport", "item click failed: " + e);
            }
        }
    };

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    /**
     * Returns this for chaining; passing null makes later taps do nothing.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
