/*
 * Shows a cookie notice once, with a link to a privacy-policy page, and records in the
 * "cookie_google_play_policy" preferences that it was closed. All the work happens in the
 * constructor: the dialog is built only while "isFirstRun" is still true, and showing it is posted
 * to the UI thread.
 */
package com.dalnera.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.privotix.superMaxWorld.R;
import com.dalnera.manager.ResourcesManager;

public class CookieInfoDialog {

    private AlertDialog.Builder builder;

    public CookieInfoDialog(final Activity activity) {

        final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE);
        // The default of true makes a fresh install show the notice. Only the close button clears
        // the flag, so leaving the app without pressing it shows the notice again next time.
        if (prefs.getBoolean("isFirstRun", true)) {


            String message =
                    ResourcesManager.getInstance().activity.getString(R.string.cookies_message1) +

                            "<a href=\"http://www.google.com/intl/pl/policies/privacy/partners/\"> "
                            + ResourcesManager.getInstance().activity.getString(R.string.cookies_message2) + "</a>";
            // Html.fromHtml turns the anchor into a URL span, which becomes clickable once the
            // movement method is set after the dialog is shown.
            Spanned myMessage = Html.fromHtml(message);

            builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResourcesManager.getInstance().activity.getString(R.string.cookies_title));
            builder.setMessage(myMessage);
            // With cancelling off, Back and taps outside do not close the dialog, so the neutral
            // button is the only way out and the only place the flag is saved.
            builder.setCancelable(false);
            builder.setNeutralButton(ResourcesManager.getInstance().activity.getString(R.string.cookies_close),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // commit writes synchronously, so the flag is stored before the click
                            // handler returns.
                            prefs.edit().putBoolean("isFirstRun", false).commit();
                        }
                    });


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The message view exists only after the dialog has been shown, so any styling
                    // has to follow show().
                    TextView msgTxt = alertDialog.findViewById(android.R.id.message);
                    msgTxt.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));

                    // makes the policy link clickable
                    msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
                }

            });
        }
    }


}
