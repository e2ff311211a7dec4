/*
 * Models one product: its amount, price, content, image string, id, title and type. It can be
 * filled by Gson or through setters, and it travels between screens as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. The two must change
 * together, or every field after a mismatch is read from the wrong slot. Subclasses reuse that
 * constructor and add their own CREATOR.
 */
package com.jalvolin.goodluck.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product as the mall and the exchange screen show it, whichever group it came from.
 */
public class RspProList implements Parcelable {
    private float amount;
    private String price;
    private String content;
    private String images;
    private int product_id;
    private String title;
    private int types;

    /**
     * The no-argument constructor lets callers build an empty product and fill it through the
     * setters.
     */
    public RspProList() {
    }

    /**
     * Protected, so subclasses such as the mall's group beans can chain to it.
     */
    protected RspProList(Parcel in) {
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
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<RspProList> CREATOR = new Creator<RspProList>() {
        @Override
        public RspProList createFromParcel(Parcel in) {
            return new RspProList(in);
        }

        @Override
        public RspProList[] newArray(int size) {
            return new RspProList[size];
        }
    };

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
