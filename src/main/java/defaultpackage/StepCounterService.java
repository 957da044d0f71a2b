package defaultpackage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The step service's binder interface: today's steps (also read as getSteps and getCurrentSteps)
 * and stopCounting, which takes down the ongoing step notification. The service runs in the app's
 * own process, so asInterface hands back the service's own Stub; ServiceStub is another name of
 * Stub.
 */
public interface StepCounterService extends IInterface {

    int getTodaySteps() throws RemoteException;

    void stopCounting() throws RemoteException;

    default int getSteps() throws RemoteException {
        return getTodaySteps();
    }

    default int getCurrentSteps() throws RemoteException {
        return getTodaySteps();
    }

    abstract class Stub extends Binder implements StepCounterService {

        private static final String DESCRIPTOR = "defaultpackage.StepCounterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StepCounterService asInterface(IBinder binder) {
            return binder == null ? null : (StepCounterService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    abstract class ServiceStub extends Stub {
    }
}
