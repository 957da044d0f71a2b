package defaultpackage;

/**
 * How a loaded image is put into its view: Glide's Transition.
 */
public interface Transition<R> extends com.bumptech.glide.request.transition.Transition<R> {
}
