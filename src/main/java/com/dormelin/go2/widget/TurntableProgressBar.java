package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dormelin.go2.bean.response.TurntableGameCfgResponse;

import java.util.List;

/**
 * The bar under the wheel's milestone chests: the spins made so far fill it up to the chest each
 * milestone sits over (chest i at (i + 2) / (rewards + 2) of the width, as TurntableProgressView
 * lays them out), and the number of spins is written at its start.
 */
public class TurntableProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private List<TurntableGameCfgResponse.RewardsBean> rewards;
    private int progress;
    private int amount;

    public TurntableProgressBar(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        track.setColor(Color.parseColor("#FFE3B0"));
        fill.setColor(Color.parseColor("#FF7A00"));
        text.setColor(Color.parseColor("#8A4B00"));
        text.setTextSize(11 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setRewards(List<TurntableGameCfgResponse.RewardsBean> rewards) {
        this.rewards = rewards;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The spins written at the start of the bar.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (22 * getResources().getDisplayMetrics().density));
    }

    /**
     * Where the spins reach along the bar, in pixels.
     */
    float reach(int spins) {
        int slots = rewards == null ? 3 : rewards.size();
        float spacing = getWidth() / (float) (slots + 2);
        float x = spacing;
        int from = 0;
        for (int i = 0; i < slots && rewards != null; i++) {
            int count = rewards.get(i).getCount();
            float next = spacing * (i + 2);
            if (spins < count) {
                return x + (next - x) * (spins - from) / (count - from);
            }
            x = next;
            from = count;
        }
        return Math.min(getWidth() - spacing / 2, x + (spins > from ? spacing / 2 : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = getWidth() / (float) ((rewards == null ? 3 : rewards.size()) + 2);
        float top = getHeight() / 2f - getHeight() / 6f;
        float bottom = getHeight() / 2f + getHeight() / 6f;
        float radius = (bottom - top) / 2;
        bar.set(spacing, top, getWidth() - spacing / 2, bottom);
        canvas.drawRoundRect(bar, radius, radius, track);
        bar.right = Math.max(spacing, reach(progress));
        canvas.drawRoundRect(bar, radius, radius, fill);
        canvas.drawText(amount + "次", spacing / 2, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
