/*
 * Writes plain text to the system clipboard and reads it back through ClipboardManager.
 */
package com.jalvolin.goodluck.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {
    public static void copy(Context context, String text) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(mClipData);
    }

    public static String getCopy(Context context) {
        String result = "";
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                String clipText = clipData.getItemAt(0).getText().toString();
                // Only the first item is read, cut to at most 50 characters; e.g. 80 characters of
                // copied text return the first 50.
                result = clipText.length() > 50 ? clipText.substring(0, 50) : clipText;
            }
            return result;
        }catch (Exception e){
        }
        return result;
    }
}
