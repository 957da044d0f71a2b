/*
 * A template method that runs the source string through StringTransforms.transform and wraps the
 * result as a SimpleScalar. The env argument is not used.
 */
package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.SimpleScalar;
import freemarker.template.TemplateModel;

/**
 * Returns the transformed source string as a scalar.
 */
public class ScalarTemplateMethod extends StringTemplateMethod {

    @Override
    public TemplateModel toTemplateModel(final String source, final Environment env) {
        return new SimpleScalar(StringTransforms.transform(source));
    }

}
