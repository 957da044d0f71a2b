package defaultpackage;

import freemarker.template.ObjectWrapper;

/**
 * Wraps objects for templates: FreeMarker's ObjectWrapper.
 */
public interface ProviderContext extends ObjectWrapper {
}
