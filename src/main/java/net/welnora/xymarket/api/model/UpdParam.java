/*
 * Holds an ordered list of arbitrary parameter values. The list is copied from the constructor's
 * argument when one is given and otherwise starts empty. setValue appends and returns this for
 * chaining, and getValue reads a value by position.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdParam implements Serializable {
    public List<Object> params = new ArrayList<Object>();

    public UpdParam() {
        this(null);
    }

    public UpdParam(List<Object> params) {
        if (params != null) {
            this.params.addAll(params);
        }
    }

    public UpdParam setValue(Object value) {
        params.add(value);
        return this;
    }

    /**
     * Throws IndexOutOfBoundsException when pos is negative or not below params.size().
     */
    public Object getValue(int pos) {
        return params.get(pos);
    }

    /**
     * Because value is typed Object, an Integer argument removes the first equal element rather
     * than the element at that index, and the method returns false when no element matches.
     */
    public boolean remove(Object value) {
        return params.remove(value);
    }

    public UpdParam clear() {
        params.clear();
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{params:" + params + "}");
        return sb.toString();
    }
}
