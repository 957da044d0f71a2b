package defaultpackage;

import freemarker.ext.jython.JythonModel;

import org.python.core.PyObject;

/**
 * A Jython object as templates see it: FreeMarker's JythonModel.
 */
public class PyObjectModel extends JythonModel implements WrappedModel {

    public PyObjectModel(PyObject object, PyContext context) {
        super(object, context);
    }
}
