package defaultpackage;

/**
 * Posted when the lucky wheel closes, so that the walk page comes back and may recommend the next
 * game.
 */
public class EmptyStub {
}
