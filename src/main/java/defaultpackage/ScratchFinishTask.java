package defaultpackage;

import com.dormelin.go2.mvp.view.fragment.ScrapCardFragment;

/**
 * Runs once a scratch card is fully scratched: the server settles the card, unless the card's
 * screen has gone meanwhile.
 */
public class ScratchFinishTask implements Runnable {

    private final ScrapCardFragment fragment;

    public ScratchFinishTask(ScrapCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.coinManager.playCard(fragment.cardBean);
        }
    }
}
