package defaultpackage;

import freemarker.core.Environment;

/**
 * A test of a template condition's result.
 */
public abstract class ConditionTest {

    public abstract boolean test(ConditionNode.Result condition, Environment env);
}
