/*
 * Binder interface whose Stub.asInterface turns an IBinder into this interface, returning the
 * local object when one is registered in this process and otherwise a Proxy that only holds the
 * remote binder.
 */
package defaultpackage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDidAidlInterface extends IInterface {

    /**
     * Local-side IPC implementation stub class.<br/>
     */
    public static abstract class Stub extends Binder implements IDidAidlInterface {

        public static IDidAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A null binder yields null; the lookup uses the interface's descriptor string, so a
            // local implementation must register under that exact string.
            IInterface iin = obj.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (((iin != null) && (iin instanceof IDidAidlInterface))) {
                return ((IDidAidlInterface) iin);
            }
            return new Stub.Proxy(obj);
        }

        public static class Proxy implements IDidAidlInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }

}
