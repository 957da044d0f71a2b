package defaultpackage;

import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModelIterator;

/**
 * A walk over a template collection's values: FreeMarker's TemplateModelIterator.
 */
public interface wAfn extends TemplateModelIterator {

    @Override
    uQRi next() throws TemplateModelException;
}
