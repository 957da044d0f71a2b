package defaultpackage;

/**
 * Asks the lucky wheel to close, as its back button does, when another game is recommended.
 */
public class PlayRecommendEvent {
}
