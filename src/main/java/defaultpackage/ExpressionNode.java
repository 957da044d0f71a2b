package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/**
 * An expression of a template, evaluated in a template's environment, over the value of its
 * target expression where it has one.
 */
public abstract class ExpressionNode {

    public final ExpressionNode target;

    public ExpressionNode(ExpressionNode target) {
        this.target = target;
    }

    public abstract boolean evalBoolean(Environment env) throws TemplateException;

    public abstract TemplateModel evaluate(Environment env) throws TemplateException;

    /**
     * The target's value; null without a target.
     */
    public TemplateModel evalTarget(Environment env) throws TemplateException {
        return target == null ? null : target.evaluate(env);
    }
}
