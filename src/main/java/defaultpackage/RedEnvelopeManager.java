package defaultpackage;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * The shake game's logic behind its screen (an AdListener4): it hears the accelerometer for
 * shakes, and decides what a shake or a tap gives by the state in RedEnvelopeManager2: the first
 * big envelope that opens a round, the end of a round, the day's limit, or the next bag, after
 * the shake's ad when one is asked for.
 */
public class RedEnvelopeManager extends Presenter<AdListener4> implements SensorEventListener {

    /**
     * An acceleration past twice gravity is a shake; shakes closer than the interval are one.
     */
    private static final float SHAKE_ACCELERATION = 2 * SensorManager.GRAVITY_EARTH;
    private static final long SHAKE_INTERVAL_MS = 2000;

    private long lastShake = -SHAKE_INTERVAL_MS;
    private boolean listening;
    private boolean clicked;

    public RedEnvelopeManager(Context context) {
        super(context);
    }

    /**
     * Starts hearing the accelerometer, where the device has one.
     */
    public void loadData() {
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (!listening && accelerometer != null) {
            listening = sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public int getCoinCount() {
        return UserSessionManager.getInstance().loadCoins();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = SystemClock.uptimeMillis();
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_ACCELERATION || now - lastShake < SHAKE_INTERVAL_MS
                || !isShownAlone()) {
            return;
        }
        lastShake = now;
        receiveRedEnvelope(true, true);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Whether the user sees the shake screen with no dialog over it.
     */
    private boolean isShownAlone() {
        if (!(getView() instanceof Fragment)) {
            return false;
        }
        Fragment page = (Fragment) getView();
        if (!page.isResumed() || page.getView() == null || !page.getView().getGlobalVisibleRect(new Rect())) {
            return false;
        }
        for (Fragment shown : page.getActivity().getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) {
                return false;
            }
        }
        return true;
    }

    /**
     * received is whether the first big envelope was given. A round opens with it when none has
     * been given or the last round has ended; a round that has run out ends (its ad, then the
     * round-ended dialog); otherwise, when not received, the next bag opens.
     */
    public void checkFirstRedEnvelope(boolean received) {
        AdListener4 view = getView();
        if (view == null) {
            return;
        }
        if (!received && (AppStorage.isTheFirstBigRedEnvelope() || AppStorage.isActivityEnd())) {
            view.onFirstShakeResult(true);
        } else if (RedEnvelopeManager2.getInstance().isExpired(System.currentTimeMillis())) {
            view.triggerShake();
        } else if (!received) {
            view.onFirstShakeResult(false);
        }
    }

    /**
     * A shake (or a tap on the cash envelope, shake false) asks for a bag. An ended round ends,
     * the day's limit shows its dialog; with showAd the shake's ad plays first and the bag follows
     * through checkFirstRedEnvelope; otherwise the next bag opens.
     */
    public void receiveRedEnvelope(boolean shake, boolean showAd) {
        AdListener4 view = getView();
        if (view == null) {
            return;
        }
        RedEnvelopeManager2 state = RedEnvelopeManager2.getInstance();
        state.refreshState();
        if (state.isExpired(System.currentTimeMillis())) {
            view.triggerShake();
        } else if (state.getCount() >= RedEnvelopeManager2.DAILY_LIMIT) {
            view.showCeilingDialog();
        } else if (showAd) {
            clicked = !shake;
            view.onShakeResult(true);
        } else {
            String type = state.openBag();
            view.showBasicRedEnvelope(type, "gold".equals(type), clicked || !shake);
            clicked = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listening) {
            ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            listening = false;
        }
    }
}
