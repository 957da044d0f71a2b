package defaultpackage;

import freemarker.ext.beans.BeanModel;

/**
 * A Java object as templates see it, its properties readable by name: FreeMarker's BeanModel. wM
 * is the object, xf() wraps another object the same way.
 */
public class cMo extends BeanModel implements uQRi {

    public final Object wM;
    public final GGv objectWrapper;

    public cMo(Object object, GGv objectWrapper) {
        super(object, objectWrapper);
        this.wM = object;
        this.objectWrapper = objectWrapper;
    }

    public uQRi xf(Object object) {
        return object instanceof uQRi ? (uQRi) object : new cMo(object, objectWrapper);
    }
}
