package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    // Sends the request and returns the reply; the request parcel is always recycled.
    protected final Parcel transactRequest(int i5, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(i5, parcel, parcelObtain, 0);
            // readException rethrows an exception written by the remote side, and the reply is
            // recycled before it propagates. On success the caller owns the returned reply and
            // must recycle it.
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e5) {
            parcelObtain.recycle();
            throw e5;
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel newRequest() {
        Parcel parcelObtain = Parcel.obtain();
        // The token is written first so the receiving stub's enforceInterface accepts the request.
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    protected RemoteProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
