package defaultpackage;

/**
 * An animated value made by an animatable property (Vag.xf()).
 */
public abstract class clg<K, A> extends AnimatableValue<K, A> {
}
