package defaultpackage;

/**
 * A picker dialog, which closes once its choice is stored.
 */
public interface PickerContract {

    void dismissDialog();
}
