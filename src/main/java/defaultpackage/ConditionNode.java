package defaultpackage;

/**
 * A condition of a template.
 */
public final class ConditionNode {

    private ConditionNode() {
    }

    /**
     * What a condition came out as.
     */
    public interface Result {
        boolean isTrue();
    }
}
