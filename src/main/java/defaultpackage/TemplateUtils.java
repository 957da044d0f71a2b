/*
 * Decides whether a template value counts as empty by testing, in turn, for text, sequence,
 * collection and hash, and answering from the first of these the model implements.
 */
package defaultpackage;

import freemarker.template.TemplateCollectionModel;
import freemarker.template.TemplateHashModel;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateScalarModel;
import freemarker.template.TemplateSequenceModel;

/**
 * Template value helpers.
 */
public final class TemplateUtils {

    private TemplateUtils() {
    }

    /**
     * A missing value, an empty text, sequence, collection or hash is empty; any other value is not.
     */
    public static boolean isEmpty(TemplateModel model) throws TemplateModelException {
        if (model == null) {
            return true;
        }
        // Because of this order, a model that is both text and sequence is judged by its text
        // alone.
        if (model instanceof TemplateScalarModel) {
            String text = ((TemplateScalarModel) model).getAsString();
            return text == null || text.isEmpty();
        }
        if (model instanceof TemplateSequenceModel) {
            return ((TemplateSequenceModel) model).size() == 0;
        }
        if (model instanceof TemplateCollectionModel) {
            // A collection is checked through a fresh iterator: it is empty when there is no first
            // item.
            return !((TemplateCollectionModel) model).iterator().hasNext();
        }
        if (model instanceof TemplateHashModel) {
            return ((TemplateHashModel) model).isEmpty();
        }
        // Any other model, such as a number or boolean, counts as not empty.
        return false;
    }
}
