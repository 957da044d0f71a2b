package defaultpackage;

/**
 * The base of layout nodes.
 */
public abstract class BaseLayoutNode {
}
