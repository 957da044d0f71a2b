/*
 * A coin result dialog on top of CoinRewardDialog. CoinResultDialogBuilder sets its package-level
 * fields directly before it shows or rebinds. createExtraView inflates the content and routes the
 * double and collect buttons to onClick. refreshContent fills the title, the tip and the double
 * button from those fields and starts the count animation, whose frames arrive in onAnimatedValue.
 * Collect, double, the k2 view and cancel all end in report, which tracks the choice and passes a
 * single int to the session. Events are tracked only when trackType is set.
 */
package defaultpackage;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.facecm.xy.bean.CoinResultAdBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Map;

/**
 * The coin result dialog that CoinResultDialogBuilder builds: the coins the user got (counted
 * up), an optional title and tip, with setDoubleReward a "double" button, and a collect button.
 * The user's choice goes to the session's callback: the click action on collect, the dialog's
 * type on close or back, ACTION_DOUBLE on the double button.
 */
public class CoinResultDialog extends CoinRewardDialog {

    /** What the callback hears when the user takes the double reward. */
    static final int ACTION_DOUBLE = 999;

    /**
     * Fixed at construction. It is the action reported on cancel and on the k2 view, and on
     * collect when clickAction is 0.
     */
    final int type;
    /**
     * 0 means not set, so collect reports type instead.
     */
    int clickAction;
    boolean doubleReward;
    int multiple;
    int videoCoins;
    int iconRes;
    int titleRes;
    int tip;
    String description;
    String trackType;
    String trackPage;
    Map<String, String> trackParams;

    /**
     * These views exist only after createExtraView has run; refreshContent and onClick rely on
     * them.
     */
    private TextView titleView;
    private TextView tipView;
    private TextView doubleButton;
    private TextView collectButton;

    public CoinResultDialog(CoinResultAdBean adBean, AdSession adSession, int type) {
        super(adBean, adSession);
        this.type = type;
        // A cancel, such as the back key, reports the type, just as the k2 view does.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                report(CoinResultDialog.this.type);
            }
        });
    }

    @Override
    public View createExtraView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.coin_result_content, contentContainer, false);
        titleView = (TextView) content.findViewById(R.id.coin_result_title);
        tipView = (TextView) content.findViewById(R.id.coin_result_tip);
        doubleButton = (TextView) content.findViewById(R.id.coin_result_double);
        collectButton = (TextView) content.findViewById(R.id.coin_result_collect);
        doubleButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        return content;
    }

    /**
     * Puts the values in the views and counts the coins up; the double button pulses.
     */
    @Override
    public void refreshContent() {
        // An id of 0 or below counts as unset; the title is then empty and its view is hidden.
        showText(titleView, titleRes > 0 ? getContext().getString(titleRes) : null);
        String tipText = stringOf(tip);
        // A tip that names no string resource falls back to the description. When both are empty,
        // the tip view is hidden.
        showText(tipView, tipText != null ? tipText : description);
        if (doubleReward) {
            // videoCoins above 0 takes precedence over the multiple. A multiple of 0 or 1 shows as
            // 2, so multiple 3 with videoCoins 0 uses the plain double text with 3.
            doubleButton.setText(videoCoins > 0
                    ? getContext().getString(R.string.coin_result_double_amount, videoCoins)
                    : getContext().getString(R.string.coin_result_double, multiple > 1 ? multiple : 2));
            setVisible(doubleButton, true);
            startPulse(doubleButton);
        } else {
            setVisible(doubleButton, false);
        }
        // With 0 coins no animation runs, and the count view keeps whatever text it already has.
        if (rewardCount > 0) {
            animateValue(0, rewardCount);
        }
    }

    @Override
    public void onAnimatedValue(int value) {
        countView.setText(String.valueOf(value));
    }

    @Override
    public void onShown() {
        super.onShown();
        // Counted on each show, before the show event is tracked.
        incrementShowCount();
        track("show");
    }

    @Override
    public int getIconResource() {
        return iconRes > 0 ? iconRes : R.drawable.coin_result_icon;
    }

    @Override
    public int getBackgroundResource() {
        return R.drawable.coin_result_background;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Each branch this class handles reports VdsAgent.onClick itself; clicks on any other view
        // go to the superclass.
        if (v == collectButton) {
            VdsAgent.onClick(this, v);
            report(clickAction != 0 ? clickAction : type);
        } else if (v == doubleButton) {
            VdsAgent.onClick(this, v);
            report(ACTION_DOUBLE);
        } else if (v.getId() == R.id.k2) {
            VdsAgent.onClick(this, v);
            report(type);
        } else {
            super.onClick(v);
        }
    }

    private void report(int action) {
        // Only ACTION_DOUBLE is tracked as "double"; collect, close and cancel are all tracked as
        // "close".
        track(action == ACTION_DOUBLE ? "double" : "close");
        session.report(action);
    }

    private void track(String action) {
        if (TextUtils.isEmpty(trackType)) {
            return;
        }
        int extra = trackParams == null ? 0 : trackParams.size();
        // Four fixed key and value pairs plus two slots for each extra parameter, so two
        // parameters give an array of 12.
        Object[] keyValues = new Object[8 + extra * 2];
        keyValues[0] = "page";
        keyValues[1] = trackPage;
        keyValues[2] = "action";
        keyValues[3] = action;
        keyValues[4] = "type";
        keyValues[5] = String.valueOf(type);
        keyValues[6] = "coins";
        keyValues[7] = String.valueOf(rewardCount);
        int i = 8;
        if (trackParams != null) {
            for (Map.Entry<String, String> param : trackParams.entrySet()) {
                keyValues[i++] = param.getKey();
                keyValues[i++] = param.getValue();
            }
        }
        Analytics.track(trackType, keyValues);
    }

    /**
     * The text of a string resource, or null when the value names none (a tip may be an index).
     */
    private String stringOf(int res) {
        if (res <= 0) {
            return null;
        }
        try {
            Resources resources = getContext().getResources();
            // The type check makes an id that is not a string, such as a small index or a drawable
            // id, give null instead of some other text. Ids that name no resource at all are
            // caught below.
            return "string".equals(resources.getResourceTypeName(res)) ? resources.getString(res) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // Hidden when the text is null or empty, so the layout closes up around it.
        setVisible(view, !TextUtils.isEmpty(text));
    }

    private static void setVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
        // VdsAgent is told of each visibility change made here.
        VdsAgent.onSetViewVisibility(view, visibility);
    }
}
