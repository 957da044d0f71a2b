package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

/**
 * A user-defined directive called from FreeMarker templates, with FreeMarker's runtime Environment
 * passed on each call.
 */
public interface TemplateDirective extends TemplateValue {

    /**
     * Executes the directive.
     *
     * @param env      the runtime environment.
     * @param params   the parameters passed to this call.
     * @param loopVars the loop variables of the call.
     * @param body     the nested content of the call.
     */
    void invoke(Environment env, Map params, TemplateValue[] loopVars, DirectiveBody body) throws TemplateException, IOException;
}
