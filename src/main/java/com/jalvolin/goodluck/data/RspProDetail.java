/*
 * Declares no fields, so Gson keeps nothing from a reply parsed into it.
 */
package com.jalvolin.goodluck.data;

public class RspProDetail {
}
