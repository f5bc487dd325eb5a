/*
 * Static helpers that pass text or links to other apps through intents and report outcomes with
 * short toasts. Sharing and the package-restricted send build the same plain-text send intent
 * through textIntent.
 */
package com.dorraro.e;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tacme.lateststatus2021.R;

public class AppActions {

    public static void rateApp(Activity activity) {
        try {
            // If no app handles the store scheme, startActivity throws and the store web page
            // opens instead; a failure there reaches the caller.
            openUrl(activity, "market://details?id=" + activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }

    public static void shareApp(Activity activity, String text) {
        // A null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(textIntent(text), null));
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareToWhatsApp(Activity activity, String text) {
        try {
            // Naming one package skips the chooser, so a missing app throws here and the toast
            // appears instead of other targets.
            activity.startActivity(textIntent(text).setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyText(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label comes from a string resource.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.status), text));
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
}
