package defaultpackage;

import freemarker.ext.jython.JythonWrapper;

/**
 * Wraps Jython objects for templates: FreeMarker's JythonWrapper.
 */
public class PyContext extends JythonWrapper implements ProviderContext {
}
