package defaultpackage;

/**
 * Asks the home screen to open the game a play recommendation chose: 2 the quiz (on the idiom
 * tab), 3 the scratch cards, 6 the idiom tab; 1 (the lucky wheel) has no case there.
 */
public class PlayEvent {

    private final int type;

    public PlayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
