/*
 * Keeps its own copy of the option characters and shows each one in a square text cell made by
 * cell(). getItemText lets a caller read the character at a position without touching the list.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The idiom game's options: one character a cell, tapped to fill the question's blank.
 */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.CellHolder> {

    private final Context context;
    private final List<String> items = new ArrayList<>();

    public AnswerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The strings are copied into the adapter's own list, so later changes to the caller's list
     * show only after another setData. A null list clears every option.
     */
    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The whole list may have changed, so every cell is redrawn.
        notifyDataSetChanged();
    }

    /**
     * A position outside the list gives the empty string instead of throwing, for example -1, or 4
     * when there are four items.
     */
    public String getItemText(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CellHolder(cell(context, "#FFF4D6", "#B66800"));
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    /**
     * A square character cell of the idiom grids.
     */
    static TextView cell(Context context, String background, String textColor) {
        // Sizes are given in dp and turned into pixels. At density 2.0 the cell is 112 px square
        // with 12 px margins. The text size of 24 is in sp.
        float density = context.getResources().getDisplayMetrics().density;
        TextView cell = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (56 * density), (int) (56 * density));
        int margin = (int) (6 * density);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(24);
        // Color.parseColor throws IllegalArgumentException if the colour string cannot be parsed.
        cell.setBackgroundColor(Color.parseColor(background));
        cell.setTextColor(Color.parseColor(textColor));
        return cell;
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final TextView text;

        CellHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
