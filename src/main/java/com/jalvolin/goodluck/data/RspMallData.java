package com.jalvolin.goodluck.data;

import android.os.Parcel;
import android.os.Parcelable;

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

    public static class _$1Bean implements Parcelable {
        private float amount;
        private String price;
        private String content;
        private String images;
        private int product_id;
        private String title;
        private int types;

        protected _$1Bean(Parcel in) {
            amount = in.readFloat();
            price = in.readString();
            content = in.readString();
            images = in.readString();
            product_id = in.readInt();
            title = in.readString();
            types = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(amount);
            dest.writeString(price);
            dest.writeString(content);
            dest.writeString(images);
            dest.writeInt(product_id);
            dest.writeString(title);
            dest.writeInt(types);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public float getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public int getTypes() {
            return types;
        }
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
