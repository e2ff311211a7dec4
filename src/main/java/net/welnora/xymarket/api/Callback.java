package net.welnora.xymarket.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for handing a PluginData to another process and receiving the same object back,
 * possibly changed by the receiver.
 */
public interface Callback extends IInterface {

    abstract class Stub extends Binder implements Callback {

        private static final String DESCRIPTOR = "net.welnora.xymarket.api.Callback";
        static final int TRANSACTION_callback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, otherwise a Proxy. A
         * null binder gives null.
         */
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

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_callback:
                    // Checks the token that Proxy.callback writes first, so both sides must use
                    // the same DESCRIPTOR.
                    parcel.enforceInterface(DESCRIPTOR);
                    PluginData pluginData = null;
                    // A leading int of 0 means a null PluginData; any other value means one
                    // follows.
                    if (parcel.readInt() != 0) {
                        pluginData = PluginData.CREATOR.createFromParcel(parcel);
                    }
                    callback(pluginData);
                    parcel2.writeNoException();
                    if (pluginData != null) {
                        // The constant is reused as the nonzero "present" flag. In the next line,
                        // 1 is passed as the write flags, which PluginData.writeToParcel ignores.
                        parcel2.writeInt(TRANSACTION_callback);
                        pluginData.writeToParcel(parcel2, TRANSACTION_callback);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (pluginData != null) {
                        obtain.writeInt(TRANSACTION_callback);
                        pluginData.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_callback, obtain, obtain2, 0);
                    obtain2.readException();
                    // The reply overwrites the caller's pluginData in place, giving the argument
                    // in-out behaviour.
                    if (obtain2.readInt() != 0) {
                        pluginData.readFromParcel(obtain2);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    void callback(PluginData pluginData) throws RemoteException;

}
