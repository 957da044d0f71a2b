package defaultpackage;

/**
 * Posted when a scratch card has been played: the card list marks the card as used.
 */
public class PlayCardEvent {

    public final String cardId;

    public PlayCardEvent(String cardId) {
        this.cardId = cardId;
    }
}
