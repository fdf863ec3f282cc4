package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String str) {
        // Registers this object as the local implementation, so callers in the same process
        // receive it directly.
        attachInterface(this, str);
    }

    // Codes above the user range go to Binder first; user codes must carry the interface token.
    @Override // android.os.Binder
    public final boolean onTransact(int i5, Parcel parcel, Parcel parcel2, int i6) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, the highest code reserved for user calls.
        if (i5 <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i5, parcel, parcel2, i6)) {
            return true;
        }
        // System codes that Binder did not handle also reach onCustomTransact, without any token
        // check.
        return onCustomTransact(i5, parcel, parcel2, i6);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this method; returning false reports the code as unknown.
     */
    protected boolean onCustomTransact(int i5, Parcel parcel, Parcel parcel2, int i6) throws RemoteException {
        return false;
    }
}
