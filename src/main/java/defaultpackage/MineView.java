package defaultpackage;

/**
 * A screen of the Mine tab, which shows what went wrong.
 */
public interface MineView {

    void onFailure(String message);
}
