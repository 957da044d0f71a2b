/*
 * Feeds a RecyclerView with task rows, one per key in a string array. The constructor fixes the
 * array's length from AdProvider.isBlockedByStrategy(), and that length is the item count.
 * setTaskList may then overwrite keys by configured position through fillTaskKeys and triggers a
 * full rebind. onBindViewHolder turns each key into an icon, title, description and button label
 * on a holder whose views ButterKnife binds.
 */
package com.dormelin.go2.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelin.go.R;

import defaultpackage.AdProvider;
import defaultpackage.ConfigManager;
import defaultpackage.FunctionConfigParser.FunctionConfig;
import defaultpackage.PlayRecordManager;

import java.util.List;

/**
 * 主任务页面子页adapter
 */
public class ChildTaskAdapter extends RecyclerView.Adapter<ChildTaskAdapter.ChildTaskViewHolder> {
    /**
     * Row keys in display order. The constructor sets the length to 2 or 5, and nothing later
     * changes it.
     */
    public String[] taskKeys;

    public LayoutInflater inflater;
    /**
     * Last list passed to setTaskList; fillTaskKeys reads it.
     */
    public List<FunctionConfig>taskList;

    public ChildTaskAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // When blocked, only two keys are shown and no flag is set. Otherwise five keys are shown
        // and ConfigManager gets flag 32768L.
        if (AdProvider.isBlockedByStrategy()){
            taskKeys = new String[2];
            taskKeys[0] = "crazy_guess_idiom";
            taskKeys[1] = "fun_answering_king";
        }else{
            taskKeys = new String[5];
            taskKeys[0] = "limited_red_rain";
            taskKeys[1] = "watch_video";
            taskKeys[2] = "crazy_guess_idiom";
            taskKeys[3] = "fun_answering_king";
            taskKeys[4] = "luck_turntable";
            ConfigManager.getInstance().setFlag(32768L);
        }
    }


    /**
     * 填充任务名称String数组
     */
    public void fillTaskKeys(){

        // A null or empty list keeps the keys set in the constructor. Positions "1" to "5" go to
        // indexes 0 to 4 when the array has that index, and other positions are ignored. A later
        // entry with the same position overwrites an earlier one. Names are trimmed so they match
        // the cases in onBindViewHolder.
        if (taskList != null && taskList.size() > 0){
            for (FunctionConfig config : taskList) {
//                解析并按照position的顺序放置在keys数组
                switch (config.getPosition()){
                    case "1":
                        taskKeys[0] = config.getFunction().trim();
                        break;
                    case "2":
                        taskKeys[1] = config.getFunction().trim();
                        break;
                    case "3":
                        if (taskKeys.length > 2) taskKeys[2] = config.getFunction().trim();
                        break;
                    case "4":
                        if (taskKeys.length > 3) taskKeys[3] = config.getFunction().trim();
                        break;
                    case "5":
                        if (taskKeys.length > 4) taskKeys[4] = config.getFunction().trim();
                        break;

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-guarded, though the constructor always sets the array.
        return taskKeys != null ? taskKeys.length : 0;
    }

    public void setTaskList(List<FunctionConfig> taskList) {
        this.taskList = taskList;
        fillTaskKeys();
        // Keys are overwritten in place, so a full notify is needed before bound rows show them.
        // Keys from an earlier list stay when the new list has no entry for their position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChildTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // the parent still lets the row's layout params be resolved.
        return new ChildTaskViewHolder(inflater.inflate(R.layout.em, parent, false));
    }

    /**
     * Returns the adapter's own array, so a caller's writes show up at the next bind.
     */
    public String[] getTaskKeys() {
        return taskKeys;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildTaskViewHolder holder,  int position) {
        // The key at this position alone decides the row's icon and texts. Each case sets them
        // from fixed resources and strings.
        switch (taskKeys[position]) {
            case "limited_red_rain":
                holder.ivTaskIcon.setImageResource(R.drawable.p0);
                holder.tvTaskTitle.setText("限时红包雨");
                holder.tvTaskDesc.setText("现金红包领不停");
                holder.tvTaskCoin.setText("立即领");
                break;
            case "luck_turntable":
                holder.ivTaskIcon.setImageResource(R.drawable.p1);
                holder.tvTaskTitle.setText("幸运大转盘");
                holder.tvTaskDesc.setText("运气爆棚金币多多");
                holder.tvTaskCoin.setText("去抽奖");
                break;

            case "crazy_guess_idiom":
                holder.ivTaskIcon.setImageResource(R.drawable.oy);
                holder.tvTaskTitle.setText("疯狂猜成语");
                holder.tvTaskDesc.setText("成语闯关赚红包");
                holder.tvTaskCoin.setText("猜一猜");
                break;
            case "watch_video":
                holder.ivTaskIcon.setImageResource(R.drawable.ox);
                holder.tvTaskTitle.setText("看视频得金币");
                holder.tvTaskDesc.setText("每日专享10次现金福利");
                // Reads the count stored under 256L in PlayRecordManager. At 10 or more the label
                // changes: 9 gives 去领取 and 10 gives 0点再来, in line with the ten-per-day text above.
                int playCount = PlayRecordManager.getInstance().getPlayCount(256L);
                if (playCount >= 10){
                    holder.tvTaskCoin.setText("0点再来");
                }
                else {
                    holder.tvTaskCoin.setText("去领取");
                }
                break;
            case "fun_answering_king":
                holder.ivTaskIcon.setImageResource(R.drawable.oz);
                holder.tvTaskTitle.setText("趣味答题王");
                holder.tvTaskDesc.setText("答得多，金币赚得多");
                holder.tvTaskCoin.setText("去答题");
                break;
        }
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ChildTaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mm)
        public ImageView ivTaskIcon;
        @BindView(R.id.k9)
        public ImageView ivGoldIcon;
        @BindView(R.id.a5m)
        public TextView tvTaskTitle;
        @BindView(R.id.a5l)
        public TextView tvTaskDesc;
        @BindView(R.id.ca)
        public LinearLayout cardViewGetCoin;
        @BindView(R.id.a5k)
        public TextView tvTaskCoin;

        public ChildTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the ChildTaskAdapter$ChildTaskViewHolder_ViewBinding class
            // and runs its constructor, which fills the six fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
