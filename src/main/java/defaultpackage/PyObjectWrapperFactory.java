/*
 * Wraps a Python object in a PyObjectModel; arguments of other types fail the casts with
 * ClassCastException.
 */
package defaultpackage;

import org.python.core.PyObject;

public final class PyObjectWrapperFactory implements PyFactory {

    @Override
    public WrappedModel create(Object pyObject, ProviderContext context) {
        return new PyObjectModel((PyObject)pyObject, (PyContext)context);
    }
}
