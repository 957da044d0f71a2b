package defaultpackage;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;

/**
 * Wraps Java objects for templates: FreeMarker's BeansWrapper.
 */
public class GGv extends BeansWrapper {

    public GGv() {
        super(Configuration.VERSION_2_3_31);
    }
}
