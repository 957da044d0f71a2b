package defaultpackage;

/**
 * An animatable property of a shape: xf() makes the animated value it is drawn with.
 */
public interface Vag<K, A> {

    clg<K, A> xf();
}
