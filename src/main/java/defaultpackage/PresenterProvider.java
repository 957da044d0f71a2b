package defaultpackage;

/**
 * A screen that makes its presenters itself (createPresenters).
 */
public interface PresenterProvider {
}
