package com.dormelin.go2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of an entry whose form is checked against a pattern; the screen that reads it
 * checks the text (AddWeightDialog: one to three digits and one decimal).
 */
public class RegexEditText extends EditText {

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
