package android.support.constraint.motion;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * Stand-in for constraint-layout 2's MotionLayout, whose support-library flavour is not served:
 * a ConstraintLayout with a start and an end state and no animated scene. A transition sets the
 * asked state at once (the end state shows as the activated state) and tells the listener that
 * it completed, with the state's id: START or END.
 */
public class MotionLayout extends ConstraintLayout {

    public static final int START = 0;
    public static final int END = 1;

    private TransitionListener transitionListener;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransitionListener(TransitionListener listener) {
        transitionListener = listener;
    }

    public void transitionToStart() {
        transitionTo(START);
    }

    public void transitionToEnd() {
        transitionTo(END);
    }

    private void transitionTo(int state) {
        setActivated(state == END);
        if (transitionListener != null) {
            transitionListener.onTransitionCompleted(this, state);
        }
    }

    public interface TransitionListener {
        void onTransitionCompleted(MotionLayout motionLayout, int currentId);
    }
}
