/*
 * Carries a plugin call message: source class, destination class, method name, a key/value map and
 * an optional Callback binder. Messages are built through the obtain overloads and filled with
 * chained putValue calls. To cross processes, writeToParcel emits the fields in a fixed order that
 * readFromParcel reads back in the same order, so the two must change together. invoke passes the
 * message to a PluginObserver and returns the unwrapped result.
 */
package net.welnora.xymarket.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PluginData implements Parcelable, Serializable {

    /**
     * Values must be types Parcel.writeMap accepts, and reading from a parcel replaces this map
     * with a fresh one.
     */
    public Map<String,Object> databox = new HashMap<>();
    public String srcCls;
    public String dstCls;
    public String method;
    public Callback callback;

    public static PluginData obtain(){
        return new PluginData();
    }

    public static PluginData obtain(String sourceClass,String destinationClass){
        PluginData pData = obtain();
        pData.srcCls = sourceClass;
        pData.dstCls = destinationClass;
        return pData;
    }

    public static PluginData obtain(String sourceClass,String destinationClass,String methodName){
        PluginData pData = obtain();
        pData.srcCls = sourceClass;
        pData.dstCls = destinationClass;
        pData.method = methodName;
        return pData;
    }

    public static PluginData obtain(String sourceClass,String destinationClass,String methodName,Map<String,Object> map){
        PluginData pData = obtain();
        pData.srcCls = sourceClass;
        pData.dstCls = destinationClass;
        pData.method = methodName;
        // A null map leaves databox empty instead of failing.
        if(map!=null)pData.databox.putAll(map);
        return pData;
    }

    public Object getValue(String key){
        return databox.get(key);
    }

    public PluginData putValue(String key,Object value){
        databox.put(key,value);
        return this;
    }

    public Object remove(String key){
        return databox.remove(key);
    }

    public PluginData clear(){
        databox.clear();
        return this;
    }

    /**
     * Calls onPush and unwraps its result with get(); the cast to T is unchecked, so a wrong type
     * only fails where the caller assigns the result. Every caught exception yields null. A
     * NullPointerException is printed only when the observer itself is null. A null from onPush,
     * for example, returns null silently.
     */
    public <T> T invoke(PluginObserver to){
        T t = null;
        try {
            t = (T) to.onPush(this).get();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            if(to==null)e.printStackTrace();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("srcCls:"+srcCls);
        sb.append(",dstCls:"+dstCls);
        sb.append(",method:"+method);
        sb.append(",databox:"+databox);
        sb.append(",callback:"+callback);
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(srcCls);
        parcel.writeString(dstCls);
        parcel.writeString(method);
        parcel.writeMap(databox);
        // always write the binder slot so readFromParcel stays aligned
        parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
    }

    public void readFromParcel(Parcel parcel) {
        srcCls = parcel.readString();
        dstCls = parcel.readString();
        method = parcel.readString();
        // Custom value types inside the map are resolved with this class's loader.
        databox = parcel.readHashMap(getClass().getClassLoader());
        // asInterface returns null for a null binder, so a missing callback round-trips as null.
        callback = Callback.Stub.asInterface(parcel.readStrongBinder());
    }

    public static final Parcelable.Creator<PluginData> CREATOR = new Parcelable.Creator<PluginData>() {
        public PluginData createFromParcel(Parcel parcel) {
            PluginData data = obtain();
            data.readFromParcel(parcel);
            return data;
        }

        public PluginData[] newArray(int size) {
            return new PluginData[size];
        }
    };


}
