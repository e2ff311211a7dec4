package com.jalvolin.goodluck.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Products by group: "1" and "2".
 */
public class RspMallData {
    @SerializedName("1")
    private List<_$1Bean> _$1;
    @SerializedName("2")
    private List<_$2Bean> _$2;

    public List<_$1Bean> get_$1() {
        return _$1;
    }

    public List<_$2Bean> get_$2() {
        return _$2;
    }

    /**
     * A product of the first group; its fields are those of the app's product model.
     */
    public static class _$1Bean extends RspProList {

        protected _$1Bean(Parcel in) {
            super(in);
        }

        public static final Creator<_$1Bean> CREATOR = new Creator<_$1Bean>() {
            @Override
            public _$1Bean createFromParcel(Parcel in) {
                return new _$1Bean(in);
            }

            @Override
            public _$1Bean[] newArray(int size) {
                return new _$1Bean[size];
            }
        };
    }

    /**
     * The second group's products have the same fields as the first's.
     */
    public static class _$2Bean extends _$1Bean {

        protected _$2Bean(Parcel in) {
            super(in);
        }

        public static final Creator<_$2Bean> CREATOR = new Creator<_$2Bean>() {
            @Override
            public _$2Bean createFromParcel(Parcel in) {
                return new _$2Bean(in);
            }

            @Override
            public _$2Bean[] newArray(int size) {
                return new _$2Bean[size];
            }
        };
    }
}
