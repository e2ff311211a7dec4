/*
 * Builds pop-up dialogs: a withdrawal notice, an invite-code entry, the check-in rules and an app
 * update prompt. Each inflates a layout into a non-cancelable Dialog, sizes the window to wrap its
 * content on a transparent background and shows it, so only the dialog's own controls close it.
 * The update dialog starts a download whose progress flows from the static downloadListener to
 * handler and then into the static progressBar.
 */
package com.jalvolin.goodluck.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspDaySign;

import java.io.File;

public class DialogUtils {

    /**
     * Last DownloadManager started from an update dialog, kept so a close tap can cancel it; null
     * until the first update tap.
     */
    private static DownloadManager manager;
    /**
     * Shared by every update dialog: each showUpdateDialog call overwrites it, so progress always
     * goes to the most recently built dialog.
     */
    private static ProgressBar progressBar;
    static OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void start() {
        }

        @Override
        public void downloading(int max, int progress) {
            // Only this callback acts. It passes max and progress in arg1 and arg2 to handler, so
            // the bar is changed on the handler's looper thread, not on the thread that reports
            // progress.
            Message message = new Message();
            message.arg1 = max;
            message.arg2 = progress;
            handler.sendMessage(message);
        }

        @Override
        public void done(File apk) {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void error(Exception e) {
        }
    };

    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With the default max of 100, setting 5000 before a max of 10000 would show 100 of
            // 10000.
            progressBar.setMax(msg.arg1);
            progressBar.setProgress(msg.arg2);
        }
    };


    public static void showwithdrawalInstructionsDialog(Context context){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal_instructions, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        View ensure = dialogView.findViewById(R.id.ensure);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // WRAP_CONTENT lets the window take the layout's own width, and the transparent background
        // lets the layout's shape show instead of the default dialog frame.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public interface ActionDoubleClickListener{
        void ensureClick();
        void cancelClick();
    }

    /**
     * showFillInviteCode passes the entered code; showSignRule reuses this interface and always
     * passes an empty string.
     */
    public interface ActionClickListener{
        void ensureClick(String code);
    }

    public static void showFillInviteCode(Context context, ActionClickListener listener){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fill_invite_code, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        View ensure = dialogView.findViewById(R.id.tv_ensure);
        View cancel = dialogView.findViewById(R.id.tv_cancel);
        EditText invite_code_et = dialogView.findViewById(R.id.invite_code_et);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses first, then hands the trimmed text to the listener, e.g. "  AB12 " becomes
        // "AB12". An empty field gives an empty string, which the listener must handle. Cancel
        // closes without calling the listener.
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String code = invite_code_et.getText().toString().trim();
                listener.ensureClick(code);
            }
        });

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    public static void showSignRule(Context context, RspDaySign.ConfigBean configBean, ActionClickListener listener){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_checkin_rule, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        TextView rule_tv1 = dialogView.findViewById(R.id.rule_tv1);
        TextView rule_tv2 = dialogView.findViewById(R.id.rule_tv2);
        TextView rule_tv3 = dialogView.findViewById(R.id.rule_tv3);
        TextView rule_tv4 = dialogView.findViewById(R.id.rule_tv4);
        TextView rule_tv5 = dialogView.findViewById(R.id.rule_tv5);
        TextView rule_tv6 = dialogView.findViewById(R.id.rule_tv6);
        TextView rule_tv7 = dialogView.findViewById(R.id.rule_tv7);


        ImageView close_rule_iv = dialogView.findViewById(R.id.close_rule_iv);
        // Closing is the only way out and also reports back through ensureClick with an empty
        // string.
        close_rule_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.ensureClick("");
            }
        });

        // Each row joins a prefix string, the configured value for that day and the common
        // sign_tip9 suffix. Prefixes sign_tip2 to sign_tip8 pair in order with _$1 to _$7.
        rule_tv1.setText(context.getResources().getString(R.string.sign_tip2) + configBean.get_$1() + context.getResources().getString(R.string.sign_tip9));
        rule_tv2.setText(context.getResources().getString(R.string.sign_tip3) + configBean.get_$2() + context.getResources().getString(R.string.sign_tip9));
        rule_tv3.setText(context.getResources().getString(R.string.sign_tip4) + configBean.get_$3() + context.getResources().getString(R.string.sign_tip9));
        rule_tv4.setText(context.getResources().getString(R.string.sign_tip5) + configBean.get_$4() + context.getResources().getString(R.string.sign_tip9));
        rule_tv5.setText(context.getResources().getString(R.string.sign_tip6) + configBean.get_$5() + context.getResources().getString(R.string.sign_tip9));
        rule_tv6.setText(context.getResources().getString(R.string.sign_tip7) + configBean.get_$6() + context.getResources().getString(R.string.sign_tip9));
        rule_tv7.setText(context.getResources().getString(R.string.sign_tip8) + configBean.get_$7() + context.getResources().getString(R.string.sign_tip9));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }


    public static void showUpdateDialog(Context context, String updateContent, String link, String versionName, int isForcedUpgrade) {
        String upLink = link;
        // Only isForcedUpgrade == 1 forces the upgrade; 0, 2 or any other value leaves it
        // optional.
        boolean forcedUpgrade = false;      //如果设置为true，将会强制升级
        if (isForcedUpgrade == 0){
        }else if (isForcedUpgrade == 1){
            forcedUpgrade = true;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_view, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView update_version = view.findViewById(R.id.update_version);
        TextView update_content = view.findViewById(R.id.update_content);
        ImageView update_close = view.findViewById(R.id.update_close);
        // A forced upgrade hides the close icon, and because the dialog is not cancelable the user
        // can only start the download.
        if (forcedUpgrade){
            //强制升级
            update_close.setVisibility(View.GONE);
        }else {
            update_close.setVisibility(View.VISIBLE);
        }
        final TextView update_btn = view.findViewById(R.id.update_btn);
        progressBar = view.findViewById(R.id.update_progress);

        String version = versionName;
        update_version.setText(version);
        update_content.setText(updateContent);
        update_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // manager is null until an update has been started from some dialog, so closing
                // before any download skips the cancel.
                if (manager != null){
                    manager.cancel();
                }
            }
        });

        // forcedUpgrade is reassigned above, so this effectively final copy is what the listener
        // below may capture.
        boolean finalForcedUpgrade = forcedUpgrade;
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button for the bar, releases the shared DownloadManager's earlier
                // state and resets progress to 0. A failure here is only logged, and the download
                // still proceeds.
                try {
                    update_btn.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    DownloadManager.getInstance(context).release();
                    progressBar.setProgress(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //有新版本需要下载
                UpdateConfiguration configuration = new UpdateConfiguration()
                        .setEnableLog(true)
                        .setJumpInstallPage(true)
                        .setBreakpointDownload(true)
                        .setShowNotification(true)
                        .setForcedUpgrade(finalForcedUpgrade)
                        .setOnDownloadListener(downloadListener);
                manager = DownloadManager.getInstance(context);
                // The package is fetched from the given link and saved as appupdate.apk in an
                // AppUpdate folder at the root of external storage.
                manager.setApkName("appupdate.apk")
                        .setAuthorities("com.jalvolin.goodluck.TTFileProvider")
                        .setShowNewerToast(true)
                        .setConfiguration(configuration)
                        .setApkUrl(upLink)
                        .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                        .setSmallIcon(R.drawable.logo)
                        .download();
            }
        });

        dialog.show();
    }
}
