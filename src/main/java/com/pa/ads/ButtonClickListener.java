/*
 * Dispatches clicks on a ProductDialog's views by the Integer tag each view carries, so one
 * listener instance serves every button of the dialog. The tag picks the action: opening or
 * launching the dialog's ad, closing the host activity, launching a hard-coded package when the
 * dialog reports it installed, showing a thank-you toast, or offering a share chooser. All state
 * comes from the shared dialog fields busy, adInfo, silent, reportFlag and activity.
 */
package com.pa.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ButtonClickListener implements View.OnClickListener {

    final ProductDialog dialog;

    ButtonClickListener(final ProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Unboxing the tag throws if a clicked view has no tag or a non-Integer tag. Integer tags
        // outside the listed cases are ignored.
        switch ((Integer) v.getTag()) {
            case 1: {
                // While the dialog is busy the click does nothing, so repeated taps cannot start
                // the ad flow twice.
                if (!this.dialog.busy) {
                    this.dialog.prepareClick();
                    System.out.println("---------onClick----------");

                    // Only type 2 ads report event code 1 to StatisticsManager before being
                    // opened.
                    if (this.dialog.adInfo.type == 2) {
                        System.out.println("sssssssssssssssssssss");
                        StatisticsManager.instance().report(this.dialog.activity, this.dialog.adInfo.id, 1);

                        // For type 2 ads in silent mode the package is launched directly, and the
                        // return skips both opening the ad and closing the activity.
                        if (this.dialog.silent) {
                            AppUtils.launchApp(this.dialog.activity, this.dialog.adInfo.packageName);
                            return;
                        }
                    }
                    AppUtils.openAd(this.dialog.activity, this.dialog.adInfo);
                    AppUtils.openAd(this.dialog.activity, this.dialog.adInfo, this.dialog.reportFlag);
                    ((MA) this.dialog.activity).close();
                }
            }
            break;
            case 2: {
                ((MA) this.dialog.activity).close();
            }
            break;
            case 3: {
                // The launch and its toast happen only when the dialog finds the package
                // installed; otherwise the click is silently ignored.
                if (this.dialog.isSafeInstalled()) {
                    final Toast toast = Toast.makeText(this.dialog.activity, "正在打开360手机卫士...", Toast.LENGTH_SHORT);
                    toast.show();
                    AppUtils.launchApp(this.dialog.activity, "com.qihoo360.mobilesafe");
                }
            }
            break;
            case 4: {
                final Toast toast = Toast.makeText(this.dialog.activity, "谢谢您对 " + this.dialog.adInfo.name + " 支持！", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 11: {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the ad's title, description and url, separated by line
                // breaks.
                intent.putExtra(Intent.EXTRA_TEXT, this.dialog.adInfo.title + "  \n" + this.dialog.adInfo.description + " \n" + this.dialog.adInfo.url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.dialog.activity.startActivity(Intent.createChooser(intent, "请选择共享方式"));
            }
            break;
            case 22: {
                final Activity activity = this.dialog.activity;
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "share!!");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Solution");
                activity.startActivity(Intent.createChooser(intent, "分享给朋友"));
            }
            break;
        }
    }
}
