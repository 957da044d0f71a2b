package defaultpackage;

/**
 * Work run when a chain completes: RxJava's Action.
 */
public interface UJAF extends io.reactivex.functions.Action {
}
