package defaultpackage;

import freemarker.core.Environment;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

/**
 * A template built-in on a string: it makes a value of the string.
 */
public abstract class StringTemplateMethod {

    public abstract TemplateModel toTemplateModel(String source, Environment env) throws TemplateModelException;
}
