/*
 * Defines the binder contract for controlling a plugin service: query its class name and running
 * state, stop it, register a PluginObserver callback, and exchange PluginData for an optional
 * PluginBox. Stub.onTransact on the receiving side reads arguments in the order Proxy writes them,
 * calls the abstract method, then writes a no-exception header followed by any result. Proxy on
 * the calling side marshals each call into pooled Parcels, transacts synchronously, rethrows
 * remote exceptions, then reads the result. registerObserver sends the observer as a binder, so
 * the receiver gets a PluginObserver it can call back across processes.
 */
package net.welnora.xymarket.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface PluginOperator
    extends IInterface
{

    public abstract boolean checkRunning()
        throws RemoteException;

    public abstract String getClassName()
        throws RemoteException;

    public abstract void pullPlugin(PluginData plugindata)
        throws RemoteException;

    public abstract PluginBox pushPlugin(PluginData plugindata)
        throws RemoteException;

    public abstract void registerObserver(PluginObserver pluginobserver)
        throws RemoteException;

    public abstract void stopService()
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements PluginOperator
    {

        /**
         * Same lookup as PluginObserver's. A local object registered under DESCRIPTOR is returned
         * directly, any other non-null binder is wrapped in a Proxy, and null yields null.
         */
        public static PluginOperator asInterface(IBinder ibinder)
        {
            if (ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && (iinterface instanceof PluginOperator))
                return (PluginOperator)iinterface;
            else
                return new Proxy(ibinder);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            // The pullPlugin case breaks out of the switch and is handled after it. Every other case must keep
            // returning, or it would fall through into the pullPlugin handling.
            switch(code)
            {
            default:
                // Unlisted codes are handed to Binder's own handling.
                return super.onTransact(code, data, reply, flags);

            case INTERFACE_TRANSACTION:
                // Answers the framework's descriptor query without reading a token.
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_getClassName:
                data.enforceInterface(DESCRIPTOR);
                String s = getClassName();
                reply.writeNoException();
                // The string result follows the no-exception header, which is the order
                // Proxy.getClassName reads them in.
                reply.writeString(s);
                return true;

            case TRANSACTION_checkRunning:
                data.enforceInterface(DESCRIPTOR);
                boolean running = checkRunning();
                reply.writeNoException();
                // The boolean travels as an int: true becomes 1 and false becomes 0.
                reply.writeInt(running ? 1 : 0);
                return true;

            case TRANSACTION_stopService:
                data.enforceInterface(DESCRIPTOR);
                stopService();
                reply.writeNoException();
                return true;

            case TRANSACTION_registerObserver:
                data.enforceInterface(DESCRIPTOR);
                // readStrongBinder yields the caller's observer binder. asInterface turns it into
                // the local object when both ends share a process, into a PluginObserver Proxy
                // otherwise, and into null for a null binder.
                registerObserver(PluginObserver.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;

            case TRANSACTION_pushPlugin:
                data.enforceInterface(DESCRIPTOR);
                // A presence int of 0 stands for a null argument. Any other value is followed by a
                // PluginData body.
                PluginBox pluginbox = pushPlugin(data.readInt() == 0 ? null : PluginData.CREATOR.createFromParcel(data));
                reply.writeNoException();
                if (pluginbox != null)
                {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells PluginBox that this write is a method's
                    // return value rather than an argument.
                    pluginbox.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else
                {
                    reply.writeInt(0);
                }
                return true;

            case TRANSACTION_pullPlugin:
                break;
            }
            // This is reached only for pullPlugin. The token check must come before the presence
            // int is read.
            data.enforceInterface(DESCRIPTOR);
            PluginData plugindata;
            // A 0 here means Proxy.pullPlugin was given null. Otherwise PluginData's CREATOR
            // rebuilds the body.
            if (data.readInt() == 0)
                plugindata = null;
            else
                plugindata = PluginData.CREATOR.createFromParcel(data);
            pullPlugin(plugindata);
            // pullPlugin returns void, so the header is the whole reply.
            reply.writeNoException();
            return true;
        }

        /**
         * Wire identifiers shared by Stub and Proxy. For example, pullPlugin is 6 on both sides,
         * and any mismatch would route a call to the wrong method.
         */
        static final int TRANSACTION_checkRunning = 2;
        static final int TRANSACTION_getClassName = 1;
        static final int TRANSACTION_pullPlugin = 6;
        static final int TRANSACTION_pushPlugin = 5;
        static final int TRANSACTION_registerObserver = 4;
        static final int TRANSACTION_stopService = 3;

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so that asInterface can find it through
            // queryLocalInterface for in-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        private static class Proxy
            implements PluginOperator
        {

            public IBinder asBinder()
            {
                return mRemote;
            }

            public boolean checkRunning()
                throws RemoteException
            {
                // Pooled parcels are recycled in finally, even when transact or readException
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkRunning, data, reply, 0);
                    reply.readException();
                    // Any non-zero int reads as true. The Stub writes 1 for true and 0 for false.
                    return reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getClassName()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getClassName, data, reply, 0);
                    reply.readException();
                    // The string is read only after readException has consumed the header,
                    // matching the Stub's write order.
                    return reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void pullPlugin(PluginData plugindata)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the body for a non-null argument, or only 0 for null, as
                    // the Stub's pullPlugin handling expects.
                    if (plugindata != null)
                    {
                        data.writeInt(1);
                        plugindata.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_pullPlugin, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public PluginBox pushPlugin(PluginData plugindata)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (plugindata != null)
                    {
                        data.writeInt(1);
                        plugindata.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_pushPlugin, data, reply, 0);
                    reply.readException();
                    PluginBox pluginbox;
                    // 0 means the remote pushPlugin returned null. Otherwise PluginBox's CREATOR
                    // rebuilds the reply body.
                    if (reply.readInt() != 0)
                    {
                        pluginbox = PluginBox.CREATOR.createFromParcel(reply);
                    } else
                    {
                        pluginbox = null;
                    }
                    return pluginbox;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerObserver(PluginObserver pluginobserver)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder ibinder;
                    // The observer is sent as its binder. A Stub sends itself, a Proxy sends the
                    // remote binder it wraps, and null is written as a null binder.
                    if (pluginobserver != null)
                        ibinder = pluginobserver.asBinder();
                    else
                        ibinder = null;
                    data.writeStrongBinder(ibinder);
                    mRemote.transact(Stub.TRANSACTION_registerObserver, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stopService()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 blocks the caller until the remote stopService has returned or
                    // thrown.
                    mRemote.transact(Stub.TRANSACTION_stopService, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The remote binder every call is sent to. It is set once, by the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }


        /**
         * Must match on both ends, because enforceInterface compares it against the token each
         * Proxy writes first.
         */
        private static final String DESCRIPTOR = "net.welnora.xymarket.api.PluginOperator";
    }

}
