/*
 * Abstract subtype of BaseLayoutNode that adds no members of its own.
 */
package defaultpackage;

public abstract class AbstractLayoutNode extends BaseLayoutNode {
}
