/*
 * Pairs a file path and name with a validity flag. The no-argument constructor delegates with
 * false and two nulls, so an unset UpdFile reports invalid and toString prints
 * "path:null,name:null".
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class UpdFile implements Serializable {
    public boolean valid;
    public String path;
    public String name;
    
    public UpdFile() {
    	this(false, null, null);
    }
    
    public UpdFile(boolean valid, String path, String name) {
        this.valid = valid;
        this.path = path;
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{valid:" + valid);
        sb.append(",path:" + path);
        sb.append(",name:" + name+"}");
        return sb.toString();
    }
}
