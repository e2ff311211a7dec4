/*
 * Defines a Binder interface with a single method, callback(PluginData), built on the usual
 * stub-and-proxy pattern. asInterface returns the local Stub when the binder lives in the same
 * process, and otherwise wraps the binder in a Proxy that marshals the call. On the wire, the
 * request carries the interface token and then an int flag (1 or 0), followed by the PluginData
 * when the flag is 1. The reply carries the exception header, the same flag and the PluginData as
 * it stood after the receiver's callback ran. The proxy reads that back into the caller's object,
 * so the receiver's changes reach the caller.
 */
package net.welnora.xymarket.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface Callback extends IInterface {

    abstract class Stub extends Binder implements Callback {

        private static final String DESCRIPTOR = "net.welnora.xymarket.api.Callback";
        /**
         * Both Stub and Proxy must use the same code; INTERFACE_TRANSACTION is answered separately
         * with the descriptor.
         */
        static final int TRANSACTION_callback = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // and skip the proxy for same-process calls.
            attachInterface(this, DESCRIPTOR);
        }

        public static Callback asInterface(IBinder obj) {
            if (obj != null) {
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && (iInterface instanceof Callback)) {
                    return (Callback) iInterface;
                }
                return new Proxy(obj);
            }
            return null;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_callback:
                    // Rejects parcels whose interface token, written by the proxy's
                    // writeInterfaceToken, does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    PluginData pluginData = null;
                    if (data.readInt() != 0) {
                        pluginData = PluginData.CREATOR.createFromParcel(data);
                    }
                    callback(pluginData);
                    reply.writeNoException();
                    // The object is written back after callback ran, which is how the receiver's
                    // modifications travel back to the caller.
                    if (pluginData != null) {
                        reply.writeInt(1);
                        pluginData.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements Callback {

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void callback(PluginData pluginData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (pluginData != null) {
                        data.writeInt(1);
                        pluginData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_callback, data, reply, 0);
                    reply.readException();
                    // The Stub writes 1 only when it received a non-null object, which in turn
                    // happens only when pluginData here was non-null.
                    if (reply.readInt() != 0) {
                        pluginData.readFromParcel(reply);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void callback(PluginData pluginData) throws RemoteException;

}
