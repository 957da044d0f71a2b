package com.dormelin.go2.mvp.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dormelin.go.R;

/**
 * Tells the user the coins are short for the withdrawal chosen, and offers to go and earn them.
 */
public class GetMoneyErrorDialog extends Dialog {

    /**
     * Hears the user's answer: going to earn coins goes back home unless told otherwise.
     */
    public interface Callback {

        default void onBackHome() {
        }

        default void onGoEarnCoins() {
            onBackHome();
        }
    }

    public final Callback callback;

    public GetMoneyErrorDialog(Activity activity, Callback callback) {
        super(activity, R.style.nq);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_money_error);
        findViewById(R.id.get_money_error_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.get_money_error_earn).setOnClickListener(v -> {
            dismiss();
            callback.onGoEarnCoins();
        });
    }
}
