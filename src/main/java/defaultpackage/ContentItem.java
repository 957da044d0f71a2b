package defaultpackage;

/**
 * A piece of an animation's shape content: a parsed shape model, or a content drawn from one.
 */
public interface ContentItem {
}
