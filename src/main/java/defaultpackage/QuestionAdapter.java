package defaultpackage;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The idiom being guessed: its characters, one a cell, with the blank one (the key) to fill.
 */
public class QuestionAdapter extends RecyclerView.Adapter<AnswerAdapter.CellHolder> {

    private final Context context;
    private final List<String> chars = new ArrayList<>();
    private int key = -1;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * The idiom's characters, the blank one empty, and the blank's position.
     */
    public void setData(List<String> data, int key) {
        chars.clear();
        if (data != null) {
            chars.addAll(data);
        }
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * Writes the character into the blank; false when there is no empty blank.
     */
    public boolean fillAnswer(String answer) {
        if (key < 0 || key >= chars.size() || !chars.get(key).isEmpty() || answer == null || answer.isEmpty()) {
            return false;
        }
        chars.set(key, answer);
        notifyItemChanged(key);
        return true;
    }

    @Override
    public int getItemCount() {
        return chars.size();
    }

    @NonNull
    @Override
    public AnswerAdapter.CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerAdapter.CellHolder(AnswerAdapter.cell(context, "#FFFFFF", "#B66800"));
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerAdapter.CellHolder holder, int position) {
        holder.text.setText(chars.get(position));
        holder.text.setBackgroundColor(Color.parseColor(position == key ? "#FFD54F" : "#FFFFFF"));
    }
}
