package defaultpackage;

/**
 * The profile page as its account presenter sees it.
 */
public interface PersonPageView {
}
