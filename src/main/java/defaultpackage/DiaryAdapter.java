/*
 * RecyclerView adapter for a diary list of daily step records. Row 0 is always a header, the
 * following rows map to items shifted by one, and when hasMore is set a footer row is added last.
 * Items that are StepCountBean get their date, background, weekday, step count, weight, derived
 * distance, duration and calories, and mood bound by the bind helpers in turn. The mood and weight
 * icons call OnItemClickListener only when that field is still empty. The view type ids 0, 1 and 2
 * pick both the inflated layout and which views the holder looks up.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.hutool.core.date.Week;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 运动日记列表适配器
 */
public class DiaryAdapter<T> extends RecyclerView.Adapter<DiaryAdapter<T>.DiaryViewHolder> {

    /**
     * Null until setItems is called, and getItemCount then reports zero rows, not even the header.
     * appendItems adds into this same list, so the list passed to setItems must be mutable and is
     * changed in place.
     */
    public List<T> items;

    /**
     * May be null; both click handlers check it before calling.
     */
    public OnItemClickListener listener;

    /**
     * 是否显示底部加载项
     */
    public boolean hasMore;



    /**
     * Indexed directly by StepCountBean.getMood(), so mood values must lie in 0..5; index 0 is the
     * icon shown when no mood is recorded.
     */
    public final int[] moodIcons = new int[]{R.drawable.te, R.drawable.tb, R.drawable.tc, R.drawable.te, R.drawable.ta, R.drawable.tf};

    public DiaryAdapter(Context context) {

    }

    /**
     * 绑定运动路程、时长和卡路里
     *
     */
    public final void bindExercise(int stepCount, TextView... params) {
        // Expects at least four views in the order distance, hours, minutes, calories. A count of
        // zero or below clears every view passed instead. For example, 9000 steps gives
        // 0.65*9000/1000 = 5.85 km, 9000/120 = 75 minutes shown as 1 and 15, and 9000*0.02 =
        // 180.00 calories. String.format uses the default locale, so the decimal separator can
        // vary.
        if (stepCount > 0) {
            double steps = stepCount;
            //运动路程(步长按0.65米计算)
            params[0].setText(String.format("%.2f", 0.65 * steps / 1000.0));

            //消耗时长(按每分钟120步计算)
            int totalMinute = stepCount / 120;
            // Integer division drops partial hours and minutes, e.g. 119 steps is 0 minutes.
            int hour = totalMinute / 60;
            params[1].setText(String.valueOf(hour));
            params[2].setText(String.valueOf(totalMinute - hour * 60));

            //卡路里消耗(每步按0.02计算)
            params[3].setText(String.format("%.2f", steps * 0.02));
        } else {
            for (TextView param : params) {
                param.setText("");
            }
        }
    }

    /**
     * 绑定心情
     *
     */
    public final void bindMood(DiaryViewHolder holder, StepCountBean stepCountBean) {
        // Both branches set the icon from moodIcons; only a nonzero mood also sets the label, so
        // mood 0 leaves moodText as it was.
        if (stepCountBean.getMood() != 0) {
            holder.moodIcon.setImageResource(moodIcons[stepCountBean.getMood()]);
            //心情
            holder.moodText.setText("心情");
        } else {
            holder.moodIcon.setImageResource(moodIcons[stepCountBean.getMood()]);
        }
    }

    /**
     * 绑定体重
     *
     */
    public final void bindWeight(DiaryViewHolder holder, StepCountBean stepCountBean) {
        float weight = stepCountBean.getWeight();
        // Zero weight counts as not recorded: it shows the placeholder icon and empty text, and
        // that empty text is what the weight icon's click handler checks.
        if (weight == 0f) {
            holder.weightIcon.setImageResource(R.drawable.w9);
            holder.weightText.setText("");
        } else {
            holder.weightIcon.setImageResource(R.drawable.wb);
            String valueStr = String.valueOf(weight);
            SpannableString spannableString = new SpannableString(valueStr);
            RelativeSizeSpan redSpan = new RelativeSizeSpan(2.0f); // 设置字体放大比例为2倍
            // The span covers the whole string, e.g. 62.5 renders all four characters at double
            // size; flags 0 is passed as the span flag.
            spannableString.setSpan(redSpan, 0, valueStr.length(), 0);
            holder.weightText.setText(spannableString);
        }
        // The label is only ever set here, never cleared, so an empty weight keeps whatever label
        // the view already had.
        if (!holder.weightText.getText().toString().trim().equals("")){
            holder.weightUnitText.setText("体重");
        }
    }

    /**
     * 更换背景
     */
    public final void bindBackground(DiaryViewHolder holder, Long date) {
        // Today's row gets its own background and every other day the child background. Any
        // exception, such as unboxing a null date, is printed and leaves the background unchanged.
        try{
            if (DateUtils2.isToday(new Date(date))){
                holder.itemLayout.setBackgroundResource(R.drawable.shape_sports_diary_bg);
            }else {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_sports_diary_bg_child);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 绑定日期
     *
     */
    public final void bindDate(DiaryViewHolder holder, StepCountBean stepCountBean) {
        Long dateLong = stepCountBean.getDate();
        try {
            // Formats the epoch-millis value as a four-digit year, then month and day, zero-padded
            // and dot-separated. A failure such as a null date is printed and keeps the previous
            // text.
            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy.MM.dd");
            //日期
            String date = formatDate.format(dateLong);
            holder.dateText.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定星期
     *
     */
    public final void bindWeekday(DiaryViewHolder holder, StepCountBean stepCountBean) {
        Long dateLong = stepCountBean.getDate();
        // Today shows a fixed label. Other days take the weekday number from the bean rather than
        // from the date, so getWeekday must return a value hutool's Week.of accepts.
        if (DateUtils2.isToday(new Date(dateLong))) {
            holder.weekdayText.setText("今天");
        } else {
            //星期
            Week day = Week.of(stepCountBean.getWeekday());
            String dayChinese = day.toChinese("周");
            holder.weekdayText.setText(dayChinese);
        }
    }

    /**
     * 绑定步数
     *
     */
    public final void bindStepCount(DiaryViewHolder holder, StepCountBean stepCountBean) {
        // 步数
        int stepCount = stepCountBean.getStepCount();
        // The step count is shown in calorieText; zero switches it to the empty-state background
        // and clears its text.
        if (stepCount == 0) {
            holder.calorieText.setBackgroundResource(R.drawable.step_count_sub_icon);
            holder.calorieText.setText("");
        } else {
            holder.calorieText.setBackgroundResource(R.drawable.step_count_sub_value_icon);
            holder.calorieText.setText(String.valueOf(stepCount));
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row and hasMore adds the footer, e.g. 5 items give 6 rows, or 7 with
        // hasMore.
        if (items == null) {
            return 0;
        }
        if (hasMore) {
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the header, 2 for the last row only when hasMore is set, and 1 otherwise.
        // With 5 items and hasMore, position 6 is the footer and positions 1 to 5 are items.
        if (position == 0) {
            return 0;
        }
        if (hasMore && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Rebinds every row, the header and footer included.
        notifyDataSetChanged();
    }

    public void appendItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the listener that was passed in, not the adapter, so calls cannot be chained on the
     * adapter.
     */
    public OnItemClickListener setListener(OnItemClickListener listener) {
        this.listener = listener;
        return listener;
    }

    @NonNull
    @Override
    public DiaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Although named position, this parameter is the view type from getItemViewType, and it
        // picks the header, footer or item layout.
        View view;
        if (0 == position) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f2, viewGroup, false);
        } else if (2 == position) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f1, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f0, viewGroup, false);
        }

        // Passing the type lets the holder look up only the views that layout contains.
        return new DiaryViewHolder(view, position);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryViewHolder holder, int position) {
        // The header has nothing to bind.
        if (getItemViewType(position) == 0) {


        } else if (getItemViewType(position) == 2) {
            // With no items both the spinner and the end text are hidden; otherwise only the
            // spinner is hidden and the end message is shown. VdsAgent is told about each
            // visibility change.
            if (items.size() == 0) {
                holder.loadingBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.loadingBar, View.GONE);
                holder.loadEndText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.loadEndText, View.GONE);
            } else {
                //没有更多数据了
                holder.loadingBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.loadingBar, View.GONE);
                holder.loadEndText.setText("没有更多了");
            }

        } else {
            // Subtracts one to skip the header row, so position 1 maps to items.get(0).
            T item = items.get(position - 1);

            // Items of any other type are left unbound and keep whatever the recycled views
            // showed.
            if(item instanceof StepCountBean){
                StepCountBean stepCountBean = (StepCountBean) item;
                //通用天数统计
                Long dateLong = stepCountBean.getDate();
                bindDate(holder, stepCountBean);
                bindBackground(holder, dateLong);
                bindWeekday(holder, stepCountBean);
                bindStepCount(holder, stepCountBean);
                bindWeight(holder, stepCountBean);
                bindExercise(stepCountBean.getStepCount(), holder.distanceText, holder.hoursText, holder.minutesText, holder.caloriesText);
                bindMood(holder, stepCountBean);

                // Listeners are set again on every bind and replace the previous ones. The
                // captured position is the adapter position at bind time, header offset included.
                // A mood tap is reported only when no mood is set.
                holder.moodIcon.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    StepCountBean bean = (StepCountBean) item;
                    if (bean.getMood() == 0) {
                        if (listener != null) {
                            listener.onItemClick(position, bean.getDate());
                        }
                    }
                });

                // Emptiness is read from the displayed weight text, which bindWeight leaves empty
                // for zero weight, and the tap is then reported as an add request.
                holder.weightIcon.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (TextUtils.isEmpty(holder.weightText.getText().toString().trim())) {
                        if (listener != null) {
                            listener.onAddClick(position, ((StepCountBean) item).getDate());
                        }
                    }
                });

            }



        }
    }


    /**
     * Which fields are filled depends on the view type: type 0 looks up nothing, type 2 only the
     * footer views, and type 1 the item views. All other fields stay null, so only the bind code
     * matching the type may use them.
     */
    public class DiaryViewHolder extends RecyclerView.ViewHolder {
        //日期
        public TextView dateText;
        //星期
        public TextView weekdayText;
        //步数
        public TextView calorieText;
        //体重
        public TextView weightText;
        //体重图标
        public ImageView weightIcon;
        //体重单位
        public TextView weightUnitText;
        //心情图标
        public ImageView moodIcon;
        //心情文字
        public TextView moodText;
        //运动路程
        public TextView distanceText;
        public TextView hoursText;
        public TextView minutesText;
        public TextView caloriesText;
        //加载中
        public ProgressBar loadingBar;
        //加载完了
        public TextView loadEndText;
        public ConstraintLayout itemLayout;

        public DiaryViewHolder(@NonNull View itemView, int position) {
            super(itemView);
            //头部
            if (0 == position) {

                //底部
            } else if (2 == position) {
                loadingBar = itemView.findViewById(R.id.qz);
                loadEndText = itemView.findViewById(R.id.a2m);
                //中部
            } else if (1 == position) {
                itemLayout = itemView.findViewById(R.id.bm);
                ConstraintLayout layout = itemView.findViewById(R.id.d_);
                //日期
                dateText = itemView.findViewById(R.id.a14);
                //星期
                weekdayText = itemView.findViewById(R.id.a73);
                //心情
                moodIcon = itemView.findViewById(R.id.hv);
                moodText = itemView.findViewById(R.id.a2v);
                //步数
                calorieText = itemView.findViewById(R.id.a59);
                TextView weightUnit = itemView.findViewById(R.id.a5_);
                //体重
                weightText = itemView.findViewById(R.id.a74);
                weightIcon = itemView.findViewById(R.id.vv);
                weightUnitText = itemView.findViewById(R.id.a75);
                //运动路程相关
                distanceText = itemView.findViewById(R.id.a6w);
                hoursText = itemView.findViewById(R.id.a6v);
                minutesText = itemView.findViewById(R.id.a6x);
                caloriesText = itemView.findViewById(R.id.a6u);
            }
        }
    }

    /**
     * onItemClick is raised by a mood tap with no mood and onAddClick by a weight tap with no
     * weight. Both receive the adapter position and the item's date.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Long date);

        void onAddClick(int position, Long date);
    }

}
