/*
 * Holds an operation outcome as an int code with optional message and error text. The shorter
 * constructors chain to the three-argument one and fill the missing strings with null, so new
 * UpdResult(0) prints {code:0,message:null,error:null}.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class UpdResult implements Serializable {
    public int code;
    public String message;
    public String error;
    
    public UpdResult(int code) {
    	this(code, null, null);
    }
    
    public UpdResult(int code, String message) {
    	this(code, message, null);
    }
    
    public UpdResult(int code, String message, String error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{code:" + code);
        sb.append(",message:" + message);
        sb.append(",error:" + error+"}");
        return sb.toString();
    }
}
