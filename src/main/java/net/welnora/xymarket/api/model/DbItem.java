/*
 * Declares an empty serializable base class, which DbItemApp extends.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class DbItem implements Serializable {
}
