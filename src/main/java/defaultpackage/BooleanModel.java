package defaultpackage;

import freemarker.template.TemplateBooleanModel;

/**
 * A true or false as templates see it, with the shared TRUE and FALSE: FreeMarker's
 * TemplateBooleanModel.
 */
public interface BooleanModel extends TemplateBooleanModel {
}
