package defaultpackage;

import freemarker.template.TemplateModel;

/**
 * A value as templates see it: FreeMarker's TemplateModel.
 */
public interface uQRi extends TemplateModel {
}
