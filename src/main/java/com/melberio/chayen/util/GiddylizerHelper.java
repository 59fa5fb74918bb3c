/*
 * Static helpers built around one app package: checking whether it is installed, showing a reward
 * dialog that reports back through a listener, and opening that package's store page. They share
 * only the package-name constant and need no call order.
 */
package com.melberio.chayen.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.melberio.chayen.R;
import com.melberio.chayen.screen.BaseActivity;

import java.util.List;

public class GiddylizerHelper {

    public static final String GIDDYLIZER_PACKAGE_NAME = "com.melberio.giddylizer.app";

    public static boolean hasGiddylizer(Context context){
        PackageManager packageManager = context.getPackageManager();
        // Walks the whole installed-application list and returns true at the first exact
        // package-name match; an empty list or no match falls through to false.
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : applications){
            if(app.packageName.equals(GIDDYLIZER_PACKAGE_NAME)){
                return true;
            }
        }
        return false;
    }

    public static AlertDialog reward(BaseActivity activity, final GiddylizerListener listener){
        AlertDialog dialog =
                new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setTitle(activity.getString(R.string.reward_giddylizer_title))
                .setMessage(activity.getString(R.string.reward_giddylizer_message))
                .setPositiveButton(activity.getString(R.string.reward_yay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the button and a cancel, such as a back press or outside tap, call
                        // onReward, so the reward is granted however the user closes the dialog
                        // that way.
                        listener.onReward();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onReward();
                    }
                })
                .create();
        // Shown before returning, so callers receive an already visible dialog they can dismiss
        // later.
        dialog.show();
        return dialog;
    }

    public static void launchPlayStore(Activity activity){
        Intent intent =new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + GIDDYLIZER_PACKAGE_NAME));
        activity.startActivity(intent);
    }

    public interface GiddylizerListener {
        void onReward();
    }
}
