package defaultpackage;

import freemarker.template.TemplateDirectiveBody;

/**
 * The nested content of a directive call, rendered on demand: FreeMarker's TemplateDirectiveBody.
 */
public interface DirectiveBody extends TemplateDirectiveBody {
}
