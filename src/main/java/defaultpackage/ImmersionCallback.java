package defaultpackage;

/**
 * A screen that sets up the status bar itself once it is shown, and takes messages.
 */
public interface ImmersionCallback {

    void initImmersion();

    void onEvent(MessageEvent event);
}
