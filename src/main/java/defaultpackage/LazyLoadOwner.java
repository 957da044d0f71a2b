package defaultpackage;

/**
 * A fragment that loads its content once it is shown: needsLoad() says whether it still has to.
 */
public interface LazyLoadOwner {

    boolean needsLoad();

    void lazyLoad();
}
