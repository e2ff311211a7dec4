package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the QR library's helper (not served): hands the drawing of the code on to the
 * served com.google.zxing:core.
 */
public final class CodeUtils {
    private CodeUtils() {
    }

    /** A black-on-white QR code of the text, with the logo in its middle when one is given. */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap small = Bitmap.createScaledBitmap(logo, width / 5, height / 5, true);
                new Canvas(bitmap).drawBitmap(small, (width - small.getWidth()) / 2f, (height - small.getHeight()) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
