/*
 * Robolectric tests of a Binder round trip between RemoteProxy and RemoteStub subclasses that
 * share the descriptor D. The Proxy writes an int and a string and reads a string back. The Stub
 * answers code 2 with an exception and any other code with the string followed by the int, setting
 * ran whenever its handler is reached.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    static final String D = "app.ipc.Test";

    static class Stub extends RemoteStub {
        boolean ran;

        Stub() {
            super(D);
        }

        @Override
        protected boolean onCustomTransact(int code, Parcel in, Parcel out, int flags) {
            ran = true;
            if (code == 2) {
                out.writeException(new IllegalStateException("x"));
            } else {
                int n = in.readInt();
                String s = in.readString();
                out.writeNoException();
                out.writeString(s + n);
            }
            return true;
        }
    }

    static class Proxy extends RemoteProxy {
        Proxy(IBinder binder) {
            super(binder, D);
        }

        String call(int code, int n, String s, boolean token) throws RemoteException {
            // newRequest supplies the request the stub accepts, while a bare Parcel.obtain() lacks
            // the interface token and is rejected.
            Parcel request = token ? newRequest() : Parcel.obtain();
            request.writeInt(n);
            request.writeString(s);
            Parcel reply = transactRequest(code, request);
            try {
                return reply.readString();
            } finally {
                // Recycled in finally, so the reply parcel goes back to the pool even when reading
                // throws.
                reply.recycle();
            }
        }
    }

    /** A call goes through the Binder and back; the stub's exception reaches the caller. */
    @Test
    public void roundTripAndException() throws Exception {
        // The stub itself is passed as the IBinder, so the transaction stays within this process.
        Proxy proxy = new Proxy(new Stub());
        // A call with 7 and "ab" comes back as "ab" + 7, which is "ab7".
        assertEquals("ab7", proxy.call(1, 7, "ab", true));
        // The stub writes the exception into the reply, and the proxy side rethrows it with its
        // message kept.
        assertEquals("x", assertThrows(IllegalStateException.class, () -> proxy.call(2, 0, "", true)).getMessage());
    }

    /** A request without the interface token is refused before the stub's code runs. */
    @Test
    public void requestWithoutTokenRefused() {
        Stub stub = new Stub();
        assertThrows(SecurityException.class, () -> new Proxy(stub).call(1, 7, "ab", false));
        // ran stays false, which shows the refusal happens before onCustomTransact.
        assertFalse(stub.ran);
    }
}
