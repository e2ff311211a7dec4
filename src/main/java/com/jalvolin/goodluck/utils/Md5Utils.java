/*
 * Supplies the pieces for building a signed request: a random nonce, gzip then Base64 of text,
 * SHA-1 and MD5 as lower-case hex, and URL encoding. Every method turns text into UTF-8 bytes
 * first, so the same string gives the same result on every device.
 */
package com.jalvolin.goodluck.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

/**
 * Hashing and encoding for the ad request's signature.
 */
public class Md5Utils {

    /** A random positive nonce. */
    public static int random() {
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    /** The text gzipped, then Base64 (no wraps). */
    public static String compressStringForGzip(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before the bytes are read, which writes
        // the gzip trailer. Reading inside the block would give truncated output.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // An I/O failure gives an empty string instead of an exception.
            return "";
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Unlike md5Decode32, this passes a missing algorithm on to the caller, and null text throws.
     */
    public static String sha1(String text) throws NoSuchAlgorithmException {
        return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String toUrlEncode(String text) {
        try {
            // This is form encoding, so a space becomes + rather than %20.
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    /** The 32-character lower-case MD5 of the text; "" for null. */
    public static String md5Decode32(String text) {
        if (text == null) {
            return "";
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte into 0 to 255, so 0xAB prints as ab rather
            // than a sign-extended value. %02x pads 0x05 to 05, giving two characters per byte, so
            // an MD5 digest of 16 bytes gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
