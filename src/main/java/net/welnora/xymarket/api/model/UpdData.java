/*
 * Packages a byte buffer with a validity flag and a separate length. The constructor stores length
 * as given and does not compare it with data.length. The no-argument constructor yields valid
 * false, data null and length 0.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class UpdData implements Serializable {
    public boolean valid;
    public byte[] data;
    public int length;

    public UpdData() {
        this(false, null, 0);
    }

    public UpdData(boolean valid, byte[] data, int length) {
        this.valid = valid;
        this.data = data;
        this.length = length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{valid:" + valid);
        sb.append(",data:" + data);
        sb.append(",length:" + length+"}");
        return sb.toString();
    }
}
