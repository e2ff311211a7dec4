/*
 * Describes an HTTP request by url, method and a mutable header map. Constructors chain to the
 * three-argument form, which copies any given entries into this object's own HashMap, so later
 * changes to the caller's map do not reach it. setHeader and clear return this for chaining, as in
 * new UpdHttp(url, "POST").setHeader(k, v).
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UpdHttp implements Serializable {

    public String url;
    public String method;
    public Map<String, String> header = new HashMap<String, String>();

    public UpdHttp() {
        this("127.0.0.1", "GET", null);
    }

    public UpdHttp(String url, String method) {
        this(url, method, null);
    }

    public UpdHttp(String url, String method, Map<String, String> header) {
        this.url = url;
        this.method = method;
        if (header != null) {
            this.header.putAll(header);
        }
    }

    /**
     * Putting a key that already exists replaces its previous value.
     */
    public UpdHttp setHeader(String key, String value) {
        header.put(key, value);
        return this;
    }

    /**
     * Returns null when the key is absent, as HashMap.get does.
     */
    public String getHeader(String key) {
        return header.get(key);
    }

    /**
     * Returns the removed value, or null if the key was not present.
     */
    public String remove(String key) {
        return header.remove(key);
    }

    public UpdHttp clear() {
        header.clear();
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{url:" + url);
        sb.append(",method:" + method);
        sb.append(",header:" + header + "}");
        return sb.toString();
    }
}
