package com.dormelin.go2.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text is built from pieces, each in its own colour and size: append adds a
 * piece and shows the text so far; commit ends a piece, so a chain reads piece by piece.
 */
public class ColorfulText extends TextView {

    private final SpannableStringBuilder pieces = new SpannableStringBuilder();

    public ColorfulText(Context context) {
        super(context);
    }

    public ColorfulText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds text in this colour and size (in sp).
     */
    public ColorfulText append(String text, int color, int sizeSp) {
        int start = pieces.length();
        pieces.append(text);
        pieces.setSpan(new ForegroundColorSpan(color), start, pieces.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pieces.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, pieces.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(pieces);
        return this;
    }

    public ColorfulText commit() {
        return this;
    }
}
