/*
 * Draws its text itself, line by line, from the layout that TextView already computed, and never
 * calls super.onDraw, so this is the only text drawn. Wrapped lines are stretched across the view
 * width by adding equal gaps between characters. The last line and lines ending in '\n' are drawn
 * left-aligned at the left padding. onDraw resets currentY and viewWidth, which drawJustifiedLine
 * reads, so that method only works during an onDraw pass.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class WordAlignTextView extends AppCompatTextView {
    public TextPaint paint;

    public WordAlignTextView(Context context) {
        super(context);
        initPaint();
    }

    public WordAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WordAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public int viewWidth;
    public int currentY = 0;

    @Override
    public void onDraw(Canvas canvas) {
        currentY = 0;
        viewWidth = getMeasuredWidth();

        // The first baseline is placed one text size below the top edge, and each later line moves
        // down by getLineHeight().
        currentY += getTextSize();

        String text = getText().toString();
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();

        for (int i = 0; i < lineCount; i++) { // 逐行处理
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            if (shouldJustify(line)) {
                if (i == lineCount - 1) { // 末尾行
                    canvas.drawText(line, getPaddingLeft(), currentY, paint);
                } else {
                    // The natural width of this line is measured over its range in the full text,
                    // and drawJustifiedLine spreads the leftover width between the characters.
                    drawJustifiedLine(canvas, line, StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint));
                }
            } else { // 以换行符结尾的行
                canvas.drawText(line, getPaddingLeft(), currentY, paint); // 左对齐 + 换行
            }

            currentY += getLineHeight(); // 下一行
        }
    }

    /**
     * Draws with the TextView's own paint, using the text colour and drawable state captured at
     * construction.
     */
    public final void initPaint() {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    /**
     * Empty lines and lines ending in '\n' return false and are drawn left-aligned.
     */
    public final boolean shouldJustify(String line) {

        if (line.length() == 0) {
            return false;
        }

        return line.charAt(line.length() - 1) != '\n'; // 非换行
    }

    public final void drawJustifiedLine(Canvas canvas, String line, float desiredWidth) {

        boolean hasLeadingSpaces = hasLeadingSpaces(line); // 是否存在开头两个空格
        float x = 0;

        if (hasLeadingSpaces) {
            line = line.substring(1); // 去掉开头的一个字符
            canvas.drawText("", x + getPaddingLeft(), currentY, paint);
            x += StaticLayout.getDesiredWidth("", paint);
        }

        int lineLength = line.length();
        // Leftover width is split across the gaps between characters; for example, width 600,
        // natural width 500 and padding 20 leave 60 px, which for 11 characters gives 6 px per
        // gap.
        float eachSpace = (viewWidth - desiredWidth - getPaddingLeft() * 2) / (lineLength - 1); // 逐字左对齐 + 平均每个字符的间距

        for (int i = 0; i < lineLength; i++) {
            String word = String.valueOf(line.charAt(i));
            float wordWidth = StaticLayout.getDesiredWidth(word, paint);
            canvas.drawText(word, x + getPaddingLeft(), currentY, paint);
            x = x + wordWidth + eachSpace; // 逐字左对齐 + 每个字符间距
        }
    }

    /**
     * Needs more than three characters and two leading spaces; drawJustifiedLine then drops the
     * first character.
     */
    public final boolean hasLeadingSpaces(String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

}
