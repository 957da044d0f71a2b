/*
 * RecyclerView adapter that shows a header row at position 0, one row per item, and an optional
 * footer row when showMore is set. View types are 0 for the header, 1 for item rows and 2 for the
 * footer. onCreateViewHolder inflates a layout per type, and RecordViewHolder looks up views only
 * for types 1 and 2. For DiaryItem rows, onBindViewHolder runs the bind helpers for date,
 * visibility, weekday, steps, weight, derived step statistics and mood. It also installs click
 * handlers that call OnItemClickListener only while the mood or weight is still unrecorded.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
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

public class RecordAdapter<T> extends RecyclerView.Adapter<RecordAdapter<T>.RecordViewHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 in that state, so no row is bound.
     */
    public List<T> items;
    /**
     * Indexed directly by the item's mood value, so mood must be in 0..5 or bindMood throws
     * ArrayIndexOutOfBoundsException. Indices 0 and 3 use the same drawable.
     */
    public final int[] iconResIds = new int[]{R.drawable.te, R.drawable.tb, R.drawable.td, R.drawable.te, R.drawable.ta, R.drawable.tg};
    public OnItemClickListener listener;
    /**
     * When true, an extra footer row (view type 2) follows the items, and both getItemCount and
     * getItemViewType account for it.
     */
    public boolean showMore;
    public Context context;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    public final void bindWeekday(@NonNull RecordViewHolder holder, @NonNull DiaryItem diaryItem) {
        // Converts the stored weekday number with Hutool's Week.of and shows its Chinese name
        // prefixed with 周.
        Week w = Week.of(diaryItem.getWeekday());
        String ws = w.toChinese("周");
        holder.weekdayText.setText(ws);
    }

    public final void bindMood(@NonNull RecordViewHolder holder, @NonNull DiaryItem diaryItem) {
        holder.moodIcon.setImageResource(iconResIds[diaryItem.getMood()]);
        // Mood 0 still shows the index-0 icon but leaves the label empty; any other mood shows the
        // label.
        if (diaryItem.getMood() != 0) {
            holder.moodText.setText("心情");
        } else {
            holder.moodText.setText("");
        }
    }

    public final void bindWeight(@NonNull RecordViewHolder holder, @NonNull DiaryItem diaryItem) {
        float weight = diaryItem.getWeight();
        // A weight of exactly 0 counts as "not recorded": placeholder icon and empty text, which
        // the weight click handler later relies on.
        if (weight == 0) {
            holder.weightIcon.setImageResource(R.drawable.w9);
            holder.weightText.setText("");
        } else {
            holder.weightIcon.setImageResource(R.drawable.wb);
            // Example: 62.5 becomes "62.5kg"; the span covers characters 0 to length-2, so "62.5"
            // is drawn at twice the size and "kg" at normal size.
            String text = String.valueOf(weight) + "kg";

            SpannableString spannableString = new SpannableString(text);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f); //这里是2倍大小于正常大小
            spannableString.setSpan(sizeSpan, 0, text.length() - 2, 0);
            holder.weightText.setText(spannableString);
        }
        // The label is only ever set when the weight text is non-blank.
        if (!holder.weightText.getText().toString().trim().equals("")) {
            holder.weightLabel.setText("体重");
        }
    }

    public final void bindDate(@NonNull RecordViewHolder holder, @NonNull DiaryItem diaryItem) {
        Long timestamp = diaryItem.getTimestamp();
        // Formats epoch millis as yyyy.MM.dd in the default time zone. Any exception, such as a
        // null timestamp, is printed and leaves the previous date text in place.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String date = sdf.format(timestamp);
            holder.dateText.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items give 6 rows without the footer and 7 with showMore; an empty but
        // non-null list with showMore gives header plus footer.
        if (items == null) {
            return 0;
        }
        if (showMore) {
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 items and showMore: position 0 is type 0, positions 1-5 are type 1, and
        // position 6 is type 2. Without showMore, the last row is an ordinary item.
        if (position == 0) {
            return 0;
        }
        if (showMore) {
            if (position == getItemCount() - 1) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Returns the listener that was passed in, not the adapter, so it cannot be chained like the
     * builder setters.
     */
    public OnItemClickListener setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return listener;
    }

    /**
     * Only the views matching the viewType are looked up. Header holders leave every field null,
     * and footer holders fill only progressBar and noMoreText.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView dateText;
        public TextView weekdayText;
        public TextView moodText;
        public TextView stepsText;
        public ImageView weightIcon;
        public ImageView moodIcon;
        public TextView weightText;
        public TextView weightLabel;

        public TextView distanceText;
        public TextView hoursText;
        public TextView minutesText;
        public TextView caloriesText;

        public ProgressBar progressBar;
        public TextView noMoreText;

        public RecordViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                return;
            }
            if (viewType == 2) {
                progressBar = itemView.findViewById(R.id.qz);
                noMoreText = itemView.findViewById(R.id.a2m);
            } else if (viewType == 1) {

                container = itemView.findViewById(R.id.d_);
                dateText = itemView.findViewById(R.id.a14);
                weekdayText = itemView.findViewById(R.id.a73);
                moodText = itemView.findViewById(R.id.a2v);
                stepsText = itemView.findViewById(R.id.a59);
                TextView stepsLabel = itemView.findViewById(R.id.a5_);
                weightText = itemView.findViewById(R.id.a74);
                weightIcon = itemView.findViewById(R.id.a72);
                weightLabel = itemView.findViewById(R.id.a75);
                moodIcon = itemView.findViewById(R.id.hv);

                distanceText = itemView.findViewById(R.id.a6w);
                hoursText = itemView.findViewById(R.id.a6v);
                minutesText = itemView.findViewById(R.id.a6x);
                caloriesText = itemView.findViewById(R.id.a6u);
            }
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates R.layout.er, type 2 inflates R.layout.eq, and any other type inflates
        // R.layout.ep, always unattached to the parent.
        View itemView = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.er, parent, false) : viewType == 2 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.eq, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.ep, parent, false);

        return new RecordViewHolder(itemView, viewType);
    }

    /**
     * Loads a new Typeface from the asset on every call; bindStepStats calls it four times per
     * bound row on API 28 and above.
     */
    public Typeface getBebasTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue-1.otf");
    }


    /**
     * Expects at least four TextViews in the order distance, hours, minutes, calories; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public final void bindStepStats(int stepCount, TextView... textViews) {
        double distance;
        int duration;
        int hours;
        int minutes;
        // Android 9及以上为统计数字设置BebasNeue字体
        if (Build.VERSION.SDK_INT >= 28) {
            textViews[0].setTypeface(getBebasTypeface());
            textViews[1].setTypeface(getBebasTypeface());
            textViews[2].setTypeface(getBebasTypeface());
            textViews[3].setTypeface(getBebasTypeface());
        }
        // Zero or negative counts clear the text and return.
        if (stepCount <= 0) {
            textViews[0].setText("");
            textViews[1].setText("");
            textViews[2].setText("");
            textViews[3].setText("");
            return;
        }
        // Example for 12000 steps: distance 12000*0.65/1000 = 7.8, shown as "7.80". Duration
        // 12000/120 = 100 with integer division, so hours 1 and minutes 40. Calories 12000*0.02
        // shown as "240.00". String.format uses the default locale, so the decimal separator can
        // differ.
        distance = (double) stepCount * 0.65 / 1000;
        textViews[0].setText(String.format("%.2f", distance));

        duration = stepCount / 120;
        hours = duration / 60;
        minutes = duration - (hours * 60);
        textViews[1].setText(String.valueOf(hours));
        textViews[2].setText(String.valueOf(minutes));

        textViews[3].setText(String.format("%.2f", (double) stepCount * 0.02));
    }

    /**
     * Keeps the given list reference; addData and updateItem later modify that same list.
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;//头部占位项, 不绑定数据
        }

        //到底了
        if (getItemViewType(position) == 2) {
            // The progress bar is hidden in both cases. The "no more" text appears only when at
            // least one item exists.
            if (items.size() == 0) {
                holder.progressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.progressBar, View.GONE);
                holder.noMoreText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.noMoreText, View.GONE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.progressBar, View.GONE);
                holder.noMoreText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.noMoreText, View.VISIBLE);
                holder.noMoreText.setText("没有更多了");
            }
            return;
        }

        // Subtracts one because adapter position 0 is the header.
        final T item = items.get(position - 1);

        // Items that are not DiaryItem bind nothing, so a recycled holder keeps whatever it showed
        // before.
        if (item instanceof DiaryItem) {
            DiaryItem diaryItem = (DiaryItem) item;
            Long timestamp = diaryItem.getTimestamp();

            bindDate(holder, diaryItem);

            bindVisibility(holder, timestamp);

            bindWeekday(holder, diaryItem);

            bindSteps(holder, diaryItem);

            bindWeight(holder, diaryItem);

            bindStepStats(diaryItem.getStepCount(), holder.distanceText, holder.hoursText, holder.minutesText, holder.caloriesText);

            bindMood(holder, diaryItem);
            // The handler captures the position at bind time and fires only while the mood is 0.
            holder.moodIcon.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                DiaryItem item2 = (DiaryItem) item;
                if (item2.getMood() == 0) {
                    if (listener != null) {
                        listener.onMoodClick(position, item2.getTimestamp());
                    }
                }
            });

            // Fires only while the weight text is blank, which bindWeight produces for a weight of
            // 0.
            holder.weightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.lambdaOnClick(v);
                    if(TextUtils.isEmpty(holder.weightText.getText().toString().trim())){
                        if(listener != null){
                            listener.onWeightClick(position ,((DiaryItem) item).getTimestamp());
                        }
                    }
                }
            });

        }
    }

    /**
     * DateChecker.shouldHide decides whether the whole row container is hidden. A null timestamp
     * fails unboxing in new Date, is printed, and leaves visibility unchanged.
     */
    public final void bindVisibility(@NonNull RecordViewHolder holder, Long timestamp) {
        try {
            Date recordDate = new Date(timestamp);
            if (DateChecker.shouldHide(recordDate)) {
                holder.container.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.container, View.GONE);
            } else {
                holder.container.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.container, View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSteps(@NonNull RecordViewHolder holder, @NonNull DiaryItem diaryItem) {
        // Zero steps shows an empty text over one background; any other count shows the number
        // over a different background.
        int stepCount = diaryItem.getStepCount();
        if(stepCount == 0){
            holder.stepsText.setBackgroundResource(R.drawable.step_count_sub_icon);
            holder.stepsText.setText("");
        } else{
            holder.stepsText.setBackgroundResource(R.drawable.step_count_sub_value_icon);
            holder.stepsText.setText(String.valueOf(stepCount));
        }
    }

    public void addData(List<T> items) {
        // setData must have been called first with a list that supports addAll.
        this.items.addAll(items);
        // Refreshes every row rather than only the appended range.
        notifyDataSetChanged();
    }

    /**
     * pos is an adapter position, so the list index is pos-1. The item is passed as the change
     * payload, and the unchecked cast assumes T accepts a DiaryItem.
     */
    public void updateItem(DiaryItem item, int pos) {
        items.set(pos - 1, (T) item);
        notifyItemChanged(pos, item);
    }

    /**
     * The index argument is the adapter position, which is one more than the list index.
     */
    public interface OnItemClickListener {

        void onWeightClick(int index, Long timestamp);

        void onMoodClick(int index, Long timestamp);
    }
}
