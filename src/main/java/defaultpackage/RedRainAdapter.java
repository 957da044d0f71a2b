package defaultpackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormelin.go.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lets the packets of the red-envelope rain fall over the activity: one after another, each from a
 * random place along the top to the bottom of the screen. A tapped packet is caught and goes; the
 * listener hears each catch, and the end of the rain once the last packet has fallen.
 */
public class RedRainAdapter {

    /** Time between two packets, and the time one takes to fall, in ms. */
    public static final long INTERVAL = 300L;
    public static final long FALL = 1500L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Animator> falling = new ArrayList<>();
    private final Random random = new Random();
    private FrameLayout layer;

    public RedRainAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the rain after delay ms.
     */
    public void start(int delay, final List<RedRainItem> items, final RedRainItemListener listener) {
        stop();
        layer = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final int[] fallen = {0};
        for (int i = 0; i < items.size(); i++) {
            final RedRainItem item = items.get(i);
            handler.postDelayed(() -> drop(item, () -> {
                fallen[0]++;
                if (fallen[0] == items.size()) {
                    listener.onRainEnd();
                }
            }, listener), delay + i * INTERVAL);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        for (Animator animator : new ArrayList<>(falling)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        falling.clear();
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private void drop(final RedRainItem item, final Runnable onFallen, final RedRainItemListener listener) {
        final FrameLayout parent = layer;
        int width = ScreenUtil.dp2px(48f);
        int height = ScreenUtil.dp2px(60f);
        final ImageView packet = new ImageView(activity);
        packet.setImageResource(R.drawable.red_rain_packet);
        packet.setContentDescription(item.getName());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = random.nextInt(Math.max(1, ScreenUtil.getScreenWidth() - width));
        parent.addView(packet, params);
        packet.setOnClickListener(v -> {
            packet.setVisibility(View.GONE);
            packet.setOnClickListener(null);
            listener.onItemClick(item);
        });
        ObjectAnimator fall = ObjectAnimator.ofFloat(packet, View.TRANSLATION_Y, -height, ScreenUtil.getScreenHeight());
        fall.setDuration(FALL);
        fall.setInterpolator(new LinearInterpolator());
        fall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                falling.remove(animation);
                parent.removeView(packet);
                onFallen.run();
            }
        });
        falling.add(fall);
        fall.start();
    }
}
