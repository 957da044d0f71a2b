/*
 * A template expression node that tests whether its target value is non-empty. evaluate maps the
 * target to one of two shared boolean models through TemplateUtils.isEmpty, and evalBoolean
 * reduces that model to a Java boolean.
 */
package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

public class EmptyCheckExpression extends ExpressionNode {
    public EmptyCheckExpression() {
        super(null);
    }

    @Override
    public boolean evalBoolean(Environment env) throws TemplateException {
        TemplateModel tm = evaluate(env);
        // An identity comparison is enough because evaluate only ever returns one of the two
        // shared constants, BooleanModel.TRUE or BooleanModel.FALSE.
        return tm == BooleanModel.TRUE;
    }

    /**
     * Returns {@code FALSE} when the evaluated target is empty, {@code TRUE} otherwise.
     */
    @Override
    public TemplateModel evaluate(Environment env) throws TemplateException {
        TemplateModel tm = this.evalTarget(env);
        return TemplateUtils.isEmpty(tm) ? BooleanModel.FALSE : BooleanModel.TRUE;
    }
}
