package defaultpackage;

import freemarker.template.TemplateModel;

/**
 * An object of another language as templates see it: FreeMarker's TemplateModel.
 */
public interface WrappedModel extends TemplateModel {
}
