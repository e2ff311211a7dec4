/*
 * Defines a binder callback contract with a string-keyed lifecycle (start, pause, resume, stop),
 * data exchange through PluginData and PluginBox, and a registration call that takes a string and
 * a string array. Stub is the receiving side. Its onTransact checks the interface token, reads
 * arguments in the order the Proxy wrote them, calls the abstract method, and writes a
 * no-exception header plus any result. Proxy is the calling side. Each method fills a fresh data
 * Parcel, transacts synchronously on the remote binder, rethrows any remote exception, then reads
 * the result. Both sides must agree on transaction codes and argument order.
 */
package net.welnora.xymarket.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because the Proxy implementation forwards each call across
 * a binder and can fail in transit.
 */
public interface PluginObserver
    extends IInterface
{

    public abstract void onPause(String s)
        throws RemoteException;

    public abstract void onPull(PluginData plugindata)
        throws RemoteException;

    public abstract PluginBox onPush(PluginData plugindata)
        throws RemoteException;

    public abstract void onRegister(String s, String as[])
        throws RemoteException;

    public abstract void onResume(String s)
        throws RemoteException;

    public abstract void onStart(String s)
        throws RemoteException;

    public abstract void onStop(String s)
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements PluginObserver
    {

        /**
         * If the binder lives in this process and was attached under DESCRIPTOR, the local object
         * is returned and calls skip marshalling. Any other non-null binder is wrapped in a Proxy.
         * A null binder yields null rather than a Proxy.
         */
        public static PluginObserver asInterface(IBinder ibinder)
        {
            if (ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && (iinterface instanceof PluginObserver))
                return (PluginObserver)iinterface;
            else
                return new Proxy(ibinder);
        }

        /**
         * The Stub is itself the Binder, so a local implementation hands out itself.
         */
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Dispatches an incoming call by its code. Codes not listed in the switch go to Binder's
         * own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch(code)
            {
            // INTERFACE_TRANSACTION is the framework's query for the descriptor, so no token is
            // read or checked here.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_onStart:
                // enforceInterface reads the token the Proxy wrote first and throws
                // SecurityException if it differs from DESCRIPTOR. The string argument is read
                // only after that check.
                data.enforceInterface(DESCRIPTOR);
                onStart(data.readString());
                // writeNoException puts the success header that the Proxy's readException consumes
                // before it reads any result.
                reply.writeNoException();
                return true;

            case TRANSACTION_onPause:
                data.enforceInterface(DESCRIPTOR);
                onPause(data.readString());
                reply.writeNoException();
                return true;

            case TRANSACTION_onResume:
                data.enforceInterface(DESCRIPTOR);
                onResume(data.readString());
                reply.writeNoException();
                return true;

            case TRANSACTION_onStop:
                data.enforceInterface(DESCRIPTOR);
                onStop(data.readString());
                reply.writeNoException();
                return true;

            case TRANSACTION_onPush:
                data.enforceInterface(DESCRIPTOR);
                // A leading int of 0 means the caller passed null. Any other value means a
                // PluginData body follows, and PluginData's CREATOR rebuilds it from the parcel.
                PluginBox pluginbox = onPush(data.readInt() == 0 ? null : PluginData.CREATOR.createFromParcel(data));
                reply.writeNoException();
                // The reply is written after writeNoException: a presence int, then the body,
                // flagged as a return value.
                if (pluginbox != null)
                {
                    reply.writeInt(1);
                    pluginbox.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else
                {
                    reply.writeInt(0);
                }
                return true;

            case TRANSACTION_onPull:
                data.enforceInterface(DESCRIPTOR);
                // Same presence-int convention as onPush, but nothing is written after the header
                // because onPull returns void.
                onPull(data.readInt() == 0 ? null : PluginData.CREATOR.createFromParcel(data));
                reply.writeNoException();
                return true;

            case TRANSACTION_onRegister:
                data.enforceInterface(DESCRIPTOR);
                // createStringArray reads the length-prefixed array that writeStringArray
                // produced, so a null array on the caller's side arrives as null here.
                onRegister(data.readString(), data.createStringArray());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * These codes are the wire identifiers shared by Stub and Proxy. For example, onStart is 1
         * and onStop is 4 on both sides, and a peer numbering them differently would invoke the
         * wrong method.
         */
        static final int TRANSACTION_onPause = 2;
        static final int TRANSACTION_onPull = 6;
        static final int TRANSACTION_onPush = 5;
        static final int TRANSACTION_onRegister = 7;
        static final int TRANSACTION_onResume = 3;
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onStop = 4;

        /**
         * attachInterface registers this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface return it to in-process callers.
         */
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Caller-side implementation that turns each method into a synchronous transact on
         * mRemote.
         */
        private static class Proxy
            implements PluginObserver
        {

            public IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * Answers from the constant without contacting the remote side.
             */
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void onPause(String s)
                throws RemoteException
            {
                // Both parcels come from the framework pool. They are recycled in finally, so they
                // are released even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    // Flags 0 makes this a two-way call, so the thread blocks until the remote
                    // onTransact has returned.
                    mRemote.transact(Stub.TRANSACTION_onPause, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply in
                    // place of the no-exception header.
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onPull(PluginData plugindata)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Mirrors the Stub's read: 1 followed by the body for a non-null argument, or
                    // only 0 for null.
                    if (plugindata != null)
                    {
                        data.writeInt(1);
                        // Flag 0 because this PluginData is an argument, not a return value.
                        plugindata.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onPull, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public PluginBox onPush(PluginData plugindata)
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
                    mRemote.transact(Stub.TRANSACTION_onPush, data, reply, 0);
                    // The header must be consumed before the presence int, since the Stub writes
                    // them in that order.
                    reply.readException();
                    PluginBox pluginbox;
                    // A presence int of 0 means the remote onPush returned null. Otherwise
                    // PluginBox's CREATOR rebuilds the returned body.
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

            public void onRegister(String s, String as[])
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    // writeStringArray writes the length first, or -1 for a null array, matching
                    // createStringArray on the Stub side.
                    data.writeStringArray(as);
                    mRemote.transact(Stub.TRANSACTION_onRegister, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onResume(String s)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_onResume, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onStart(String s)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_onStart, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onStop(String s)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_onStop, data, reply, 0);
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
             * The remote binder that every call is sent to. It is set once, by the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }


        /**
         * Must be identical on both ends, because enforceInterface compares it against the token
         * each Proxy writes first.
         */
        private static final String DESCRIPTOR = "net.welnora.xymarket.api.PluginObserver";
    }

}
