package defaultpackage;

/**
 * The shake screen, the screen of its RedEnvelopeManager: it is told to shake (which plays the
 * shake's full-screen ad first), shows the red envelope or the dialog for the day's limit, and
 * hears whether a shake earned an envelope.
 */
public interface AdListener4 {

    void triggerShake();

    void showBasicRedEnvelope(String brandName, boolean isCoin, boolean isFirst);

    void showCeilingDialog();

    void onFirstShakeResult(boolean isShake);

    void onShakeResult(boolean isShake);
}
