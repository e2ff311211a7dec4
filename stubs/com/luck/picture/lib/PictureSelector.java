package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture picker (not served for the support library): opens the system's
 * image picker for a result; the picture chosen there comes back in onActivityResult, and
 * obtainMultipleResult copies it into the picker's cache folder and hands back that copy.
 */
public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel();
    }

    /** The choices of a pick; this stand-in takes one image as it is. */
    public final class SelectionModel {
        public SelectionModel selectionMode(int mode) {
            return this;
        }

        public SelectionModel previewImage(boolean preview) {
            return this;
        }

        public SelectionModel isCamera(boolean camera) {
            return this;
        }

        public SelectionModel enableCrop(boolean crop) {
            return this;
        }

        public SelectionModel compress(boolean compress) {
            return this;
        }

        public SelectionModel circleDimmedLayer(boolean circle) {
            return this;
        }

        public SelectionModel freeStyleCropEnabled(boolean freeStyle) {
            return this;
        }

        public SelectionModel showCropFrame(boolean show) {
            return this;
        }

        public SelectionModel cropWH(int width, int height) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The chosen picture, copied; empty when nothing was chosen or it cannot be read. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null || appContext == null) {
            return result;
        }
        File dir = PictureFileUtils.getCacheDir(appContext);
        dir.mkdirs();
        File copy = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            result.add(new LocalMedia(copy.getPath()));
        } catch (Exception e) {
            copy.delete();
        }
        return result;
    }
}
