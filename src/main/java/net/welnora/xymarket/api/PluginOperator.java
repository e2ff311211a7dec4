package net.welnora.xymarket.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a plugin service object. PluginProxy.attachHost passes it on to the
 * registered connection together with a class name.
 */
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
         * Same rules as PluginObserver.Stub.asInterface: null in gives null out, a same-process
         * binder gives the local object, and anything else gives a Proxy.
         */
        public static PluginOperator asInterface(IBinder ibinder)
        {
            if (ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("net.welnora.xymarket.api.PluginOperator");
            if (iinterface != null && (iinterface instanceof PluginOperator))
                return (PluginOperator)iinterface;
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
            // Every recognised code returns handled, which is never changed from true. Only
            // unknown codes reach the default case.
            boolean handled;
            int result;
            handled = true;
            result = 0;
            // Case 6 breaks out of the switch and is handled after it. Every other case must keep
            // returning, or it would fall through into the pullPlugin handling.
            switch(i)
            {
            default:
                return super.onTransact(i, parcel, parcel1, j);

            case 1598968902: 
                parcel1.writeString("net.welnora.xymarket.api.PluginOperator");
                return handled;

            case 1:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginOperator");
                String s = getClassName();
                parcel1.writeNoException();
                parcel1.writeString(s);
                return handled;

            case 2:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginOperator");
                boolean running = checkRunning();
                parcel1.writeNoException();
                // The boolean travels as an int, 1 or 0. Proxy.checkRunning treats any non-zero
                // value as true.
                if (running)
                    result = 1;
                parcel1.writeInt(result);
                return handled;

            case 3:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginOperator");
                stopService();
                parcel1.writeNoException();
                return handled;

            case 4:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginOperator");
                // A null binder reaches registerObserver as a null observer. An observer created
                // in this process arrives as the local Stub, not a Proxy.
                registerObserver(net.welnora.xymarket.api.PluginObserver.Stub.asInterface(parcel.readStrongBinder()));
                parcel1.writeNoException();
                return handled;

            case 5:
                parcel.enforceInterface("net.welnora.xymarket.api.PluginOperator");
                PluginBox pluginbox1 = pushPlugin(parcel.readInt() == 0 ? null : PluginData.CREATOR.createFromParcel(parcel));
                parcel1.writeNoException();
                if (pluginbox1 != null)
                {
                    parcel1.writeInt(1);
                    // The presence int comes first, then the body flagged as a return value.
                    // Proxy.pushPlugin reads them in this order.
                    pluginbox1.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return handled;

            case 6:
                break;
            }
            // This is reached only for code 6. The token check must come before the presence int
            // is read.
            parcel.enforceInterface("net.welnora.xymarket.api.PluginOperator");
            PluginData plugindata;
            if (parcel.readInt() == 0)
                plugindata = null;
            else
                plugindata = PluginData.CREATOR.createFromParcel(parcel);
            pullPlugin(plugindata);
            parcel1.writeNoException();
            return handled;
        }

        static final int TRANSACTION_checkRunning = 2;
        static final int TRANSACTION_getClassName = 1;
        static final int TRANSACTION_pullPlugin = 6;
        static final int TRANSACTION_pushPlugin = 5;
        static final int TRANSACTION_registerObserver = 4;
        static final int TRANSACTION_stopService = 3;

        public Stub()
        {
            attachInterface(this, "net.welnora.xymarket.api.PluginOperator");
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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginOperator");
                    mRemote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    // This read relies on the stub writing exactly one int after writeNoException.
                    return parcel1.readInt() != 0;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public String getClassName()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginOperator");
                    mRemote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor()
            {
                return "net.welnora.xymarket.api.PluginOperator";
            }

            public void pullPlugin(PluginData plugindata)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginOperator");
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

            public PluginBox pushPlugin(PluginData plugindata)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginOperator");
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

            public void registerObserver(PluginObserver pluginobserver)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginOperator");
                    IBinder ibinder;
                    // A null observer goes out as a null binder. Passing the binder object, not a
                    // copy, lets the service call the observer back in this process.
                    if (pluginobserver != null)
                        ibinder = pluginobserver.asBinder();
                    else
                        ibinder = null;
                    parcel.writeStrongBinder(ibinder);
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

            public void stopService()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("net.welnora.xymarket.api.PluginOperator");
                    // This is synchronous like every call here. It returns only after the remote
                    // stopService completes or throws.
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

            private IBinder mRemote;

            Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }


        private static final String DESCRIPTOR = "net.welnora.xymarket.api.PluginOperator";
    }

}
