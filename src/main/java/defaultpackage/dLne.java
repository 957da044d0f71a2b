package defaultpackage;

import freemarker.template.TemplateCollectionModel;
import freemarker.template.TemplateModelException;

/**
 * A collection that templates can list: FreeMarker's TemplateCollectionModel.
 */
public interface dLne extends TemplateCollectionModel {

    @Override
    wAfn iterator() throws TemplateModelException;
}
