/*
 * FreeMarker model for values that can be read as strings, with a shared scalar constant holding
 * the empty string.
 */
package defaultpackage;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

public interface StringTemplateModel extends TemplateModel {

    TemplateModel EMPTY = new SimpleScalar("");

    String getAsString() throws TemplateModelException;

}
