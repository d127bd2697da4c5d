/*
 * Binder interface with one call, stopping the task service; Stub registers an implementation
 * under a descriptor string, and asInterface turns a bound IBinder back into the interface.
 */
package com.zenvafen.luckygold;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The task service's interface for the task screens that bind to it (it runs in the app's
 * process).
 */
public interface ITaskServiceAidlInterface extends IInterface {

    /**
     * Stops watching the task's app.
     */
    void stopTaskService() throws RemoteException;

    abstract class Stub extends Binder implements ITaskServiceAidlInterface {

        private static final String DESCRIPTOR = "com.zenvafen.luckygold.ITaskServiceAidlInterface";

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface find this object when
            // the binder is used in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITaskServiceAidlInterface asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder whose interface is not local,
            // so it works only for a service in the same process.
            return binder == null ? null : (ITaskServiceAidlInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
