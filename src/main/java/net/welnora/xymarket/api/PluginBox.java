/*
 * Wraps one arbitrary object so it can travel as a Parcelable. The value goes out through
 * Parcel.writeValue, so it must be a type writeValue supports. It comes back through readValue
 * using this class's class loader. createFromParcel starts from an empty box and fills it through
 * readFromParcel.
 */
package net.welnora.xymarket.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginBox implements Parcelable {

    private Object obj;

    public Object get() {
        return this.obj;
    }

    /**
     * Returns this so that replacing the value can be chained.
     */
    public PluginBox put(Object obj) {
        this.obj = obj;
        return this;
    }

    public PluginBox(Object obj) {
        this.obj = obj;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.obj);
    }

    public void readFromParcel(Parcel parcel) {
        this.obj = parcel.readValue(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<PluginBox> CREATOR = new Parcelable.Creator<PluginBox>() {
        public PluginBox createFromParcel(Parcel parcel) {
            PluginBox data = new PluginBox(null);
            data.readFromParcel(parcel);
            return data;
        }

        public PluginBox[] newArray(int size) {
            return new PluginBox[size];
        }
    };
}
