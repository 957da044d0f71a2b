/*
 * Adds tap handling to ChildTaskAdapter's task rows: the constructor and setTasks hand the list to
 * setTaskList, and each bound row reports the taskKeys entry at its current position to the
 * listener.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dormelin.go2.mvp.view.adapter.ChildTaskAdapter;

import java.util.List;

/**
 * The walk page's task list: ChildTaskAdapter's rows (in the order of the function config), each
 * row telling the listener its function when tapped.
 */
public class TaskAdapter extends ChildTaskAdapter {

    public interface OnTaskClickListener {
        void onTaskClick(String functionCode);
    }

    private OnTaskClickListener onTaskClickListener;

    public TaskAdapter(List<FunctionConfigParser.FunctionConfig> tasks, Context context) {
        super(context);
        // A null list at construction skips setTaskList; setTasks passes its list on without this
        // check.
        if (tasks != null) {
            setTaskList(tasks);
        }
    }

    public void setTasks(List<FunctionConfigParser.FunctionConfig> tasks) {
        setTaskList(tasks);
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        onTaskClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ChildTaskViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so a row that moved since
                // binding reports its current entry; RecyclerView's NO_POSITION (-1), given while
                // a row is being removed, fails the check and the tap is ignored.
                int at = holder.getAdapterPosition();
                if (onTaskClickListener != null && at >= 0) {
                    onTaskClickListener.onTaskClick(taskKeys[at]);
                }
            }
        });
    }
}
