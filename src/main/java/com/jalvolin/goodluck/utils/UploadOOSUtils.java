/*
 * Uploads a local file with one HTTP PUT on a new background thread, under the storage address.
 * Success is reported only by posting an event. Failure is only logged, so a listener waiting for
 * uploadHead hears nothing when an upload fails.
 */
package com.jalvolin.goodluck.utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Uploads files to the object storage (R.string.oss_base_url). When the upload is stored, the
 * EventMessage "uploadHead" is posted with the stored object's name.
 */
public class UploadOOSUtils {

    /**
     * One client is shared by every upload, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void uploadHead(final String localPath, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(localPath);
                // The millisecond prefix makes repeated uploads of one file land under different
                // names. For example, type avatar and photo.jpg give avatar/, then the
                // milliseconds, then _photo.jpg.
                String name = type + "/" + System.currentTimeMillis() + "_" + file.getName();
                Request request = new Request.Builder()
                        .url(MyApplication.getContext().getString(R.string.oss_base_url) + name)
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                // The try-with-resources closes the response so its connection returns to the
                // pool.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // The event carries the object name, not the full URL, and is posted from
                        // this background thread.
                        EventBus.getDefault().post(new EventMessage<>("uploadHead", name));
                    } else {
                        Timber.e("upload of %s failed: %d", name, response.code());
                    }
                } catch (Exception e) {
                    // Network errors and a missing file end here and are only logged, so nothing
                    // reaches the caller.
                    Timber.e(e, "upload of %s failed", name);
                }
            }
        }).start();
    }
}
