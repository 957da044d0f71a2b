/*
 * Text view that draws its own text and stretches each wrapped line except the last to the view's
 * width, spreading the extra space evenly between characters. onDraw walks the layout's lines and
 * keeps the current baseline in lineY and the view width in measuredWidth. drawJustifiedLine reads
 * both fields, so it only works when called from onDraw. Empty lines, lines ending in a newline
 * and the final line are drawn unchanged at the left padding.
 */
package com.components;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class WordAlignTextView extends AppCompatTextView {

    public TextPaint paint;
    public int lineY = 0;
    public int measuredWidth;

    public WordAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WordAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // lineY restarts at the text size as the first baseline and then advances by one line
        // height per line.
        lineY = 0;
        measuredWidth = this.getMeasuredWidth();
        lineY += getTextSize();
        String text = getText().toString();
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            if (isJustifiable(line)) {
                //  如果是最后一行直接绘制
                if (i == lineCount - 1) {
                    canvas.drawText(line, getPaddingLeft(), lineY, paint);
                } else {
                    // The line's natural width is measured over its range within the full text,
                    // and the free space is then spread between its characters.
                    drawJustifiedLine(canvas, line, StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint));
                }
            } else {
                canvas.drawText(line, getPaddingLeft(), lineY, paint);
            }
            lineY += getLineHeight();
        }
    }

    /**
     * 字符串非空且不以换行结尾。
     */
    public final boolean isJustifiable(String lineString) {
        if (lineString.length() != 0) {
            return lineString.charAt(lineString.length() - 1) != '\n';
        } else {
            return false;
        }
    }

    public final void drawJustifiedLine(Canvas canvas, String line, float textWidth) {

        float padding = 0;

        // On a line longer than three characters that begins with two spaces, the first character
        // is removed before the spacing is worked out.
        if (startsWithIndent(line)) {
            String l = "";
            canvas.drawText(l, padding + getPaddingLeft(), lineY, paint);
            padding += StaticLayout.getDesiredWidth(l, paint);
            line = line.substring(1);
        }

        // 计算字符间距数量
        int number = line.length() - 1;
        // 计算每个字符的间隔
        float averageSpaceWidth = (measuredWidth - textWidth - getPaddingLeft() * 2) / number;

        for (int i = 0; i < line.length(); ++i) {
            //获得每个字符串的宽度
            String currentChar = String.valueOf(line.charAt(i));
            float characterWidth = StaticLayout.getDesiredWidth(currentChar, paint);
            // 画出当前位置文字
            canvas.drawText(currentChar, padding + getPaddingLeft(), lineY, paint);
            //  偏移长度
            padding += (characterWidth + averageSpaceWidth);
        }
    }

    public final boolean startsWithIndent(String line) {
        // Lines of three characters or fewer are never treated as indented.
        if (line.length() > 3) {
            return line.charAt(0) == ' ' && line.charAt(1) == ' ';
        } else {
            return false;
        }
    }
}
