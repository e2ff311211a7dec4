package net.welnora.xymarket.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for an object handed to PluginOperator.registerObserver. When the caller is in
 * another process, calls arrive on a Binder thread of the process that implements it, not the main
 * thread.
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

    /**
     * Receiving side: subclass this and implement the methods. The descriptor string must be
     * identical on both ends, because enforceInterface throws SecurityException when the token
     * written by the caller differs.
     */
    public static abstract class Stub extends Binder
        implements PluginObserver
    {

        /**
         * A null binder gives null. A binder from this same process yields the local object, so
         * calls run directly with no parceling. Any other binder is wrapped in a Proxy.
         */
        public static PluginObserver asInterface(IBinder ibinder)
        {
            if (ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("net.welnora.xymarket.api.PluginObserver");
            if (iinterface != null && (iinterface instanceof PluginObserver))
                return (PluginObserver)iinterface;
            else
                return new Proxy(ibinder);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            // The codes 1 to 7 are written as literals both here and in Proxy, so renumbering a
            // method means changing both places.
            switch(i)
            {
            // Binder's interface query. It only writes the descriptor back and runs no method.
            case 1598968902: 
                parcel1.writeString("net.welnora.xymarket.api.PluginObserver");
                return true;

            case 1:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                onStart(parcel.readString());
                parcel1.writeNoException();
                return true;

            case 2:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                onPause(parcel.readString());
                parcel1.writeNoException();
                return true;

            case 3:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                onResume(parcel.readString());
                parcel1.writeNoException();
                return true;

            case 4:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                onStop(parcel.readString());
                parcel1.writeNoException();
                return true;

            case 5:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                // A leading int 0 means the caller passed null. Otherwise a PluginData body
                // follows. This mirrors the write order in Proxy.onPush.
                PluginBox pluginbox = onPush(parcel.readInt() == 0 ? null : PluginData.CREATOR.createFromParcel(parcel));
                parcel1.writeNoException();
                // The reply is written after writeNoException: a presence int, then the body. Flag
                // 1 marks the body as a return value.
                if (pluginbox != null)
                {
                    parcel1.writeInt(1);
                    pluginbox.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            case 6:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                onPull(parcel.readInt() == 0 ? null : PluginData.CREATOR.createFromParcel(parcel));
                parcel1.writeNoException();
                return true;

            case 7:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginObserver");
                // A null array sent by the caller comes back as null from createStringArray, so
                // onRegister must accept a null array.
                onRegister(parcel.readString(), parcel.createStringArray());
                parcel1.writeNoException();
                return true;
            }
            // Unknown codes go to Binder's default handling, which reports them as not handled.
            return super.onTransact(i, parcel, parcel1, j);
        }

        static final int TRANSACTION_onPause = 2;
        static final int TRANSACTION_onPull = 6;
        static final int TRANSACTION_onPush = 5;
        static final int TRANSACTION_onRegister = 7;
        static final int TRANSACTION_onResume = 3;
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onStop = 4;

        public Stub()
        {
            attachInterface(this, "net.welnora.xymarket.api.PluginObserver");
        }

        /**
         * Caller side. Every call passes flags 0, so it blocks until the remote method returns. A
         * dead remote surfaces as RemoteException.
         */
        private static class Proxy
            implements PluginObserver
        {

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "net.welnora.xymarket.api.PluginObserver";
            }

            public void onPause(String s)
                throws RemoteException
            {
                // Both parcels come from a shared pool. The finally block returns them even when
                // transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    parcel.writeString(s);
                    mRemote.transact(2, parcel, parcel1, 0);
                    // This rethrows an exception the remote side recorded with writeNoException's
                    // counterpart. It must run before any result is read, or the reads would start
                    // at the wrong offset.
                    parcel1.readException();
                    return;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onPull(PluginData plugindata)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    // The presence int is always written, so the receiver can tell null from a
                    // value. Example: null sends just 0, and a value sends 1 and then its fields.
                    if (plugindata != null)
                    {
                        parcel.writeInt(1);
                        plugindata.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public PluginBox onPush(PluginData plugindata)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    if (plugindata != null)
                    {
                        parcel.writeInt(1);
                        plugindata.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                    PluginBox pluginbox;
                    // 0 here means the remote onPush returned null.
                    if (parcel1.readInt() != 0)
                    {
                        pluginbox = PluginBox.CREATOR.createFromParcel(parcel1);
                    } else
                    {
                        pluginbox = null;
                    }
                    return pluginbox;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onRegister(String s, String as[])
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    parcel.writeString(s);
                    parcel.writeStringArray(as);
                    mRemote.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onResume(String s)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    parcel.writeString(s);
                    mRemote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onStart(String s)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    parcel.writeString(s);
                    mRemote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public void onStop(String s)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginObserver");
                    parcel.writeString(s);
                    mRemote.transact(4, parcel, parcel1, 0);
                    parcel1.readException();
                    return;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            private IBinder mRemote;

            Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }


        private static final String DESCRIPTOR = "net.welnora.xymarket.api.PluginObserver";
    }

}
