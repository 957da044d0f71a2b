/*
 * Condition test that negates the evaluated condition result and ignores the template environment.
 */
package defaultpackage;

import freemarker.core.Environment;

public class InverseCondition extends ConditionTest {

    @Override
    public boolean test(ConditionNode.Result condition, Environment env) {
        return !condition.isTrue();
    }
}
