/*
 * Asks the user to rate the app on the store, counting sessions in a value persisted with
 * FileUtils. init must run first to store the static context and load the count; check counts at
 * most once per process through isSession and shows the dialog on every fifth count. Opening the
 * store writes -1, after which check returns at once.
 */
package com.ixdevel.yenibiris.modules.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;

public class AppRate {
    private static final String fileName = "app-rate";
    private static Context context;
    private static AlertDialog dialog;
    private static int openTime = 1;
    private static boolean isSession = false;

    public static void init(final Context context) {
        AppRate.context = context;
        // The "1" is the fallback passed to readFile; non-integer content makes Integer.valueOf
        // throw NumberFormatException.
        openTime = Integer.valueOf(FileUtils.readFile(context, fileName, "1"));
    }

    private static boolean isClick = false;

    private static void goMarket() {
        FileUtils.writeFile(context, fileName, "-1");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        dialog.dismiss();
    }

    public static void check() {
        if (openTime == -1 || isSession) {
            return;
        }

        // Ask for a rating on every fifth session
        if (openTime++ % 5 == 0) {
            // The test uses the value before the increment, so from a start of 1 the fifth check
            // sees 5 and prompts, then 10, 15 and so on.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);
            RatingBar rate = (RatingBar) view.findViewById(R.id.rate);

            rate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Any touch on the rating bar opens the store and consumes the event; the star
                    // value itself is not read.
                    if (!isClick) {
                        isClick = true;
                        goMarket();
                        isClick = false;
                        return true;
                    }

                    return false;
                }
            });

            dialog = new AlertDialog.Builder(context).setTitle("Yenibiris Uygulamasına Puan Verin")
                    .setView(view)
                    .setPositiveButton("Puan ver", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goMarket();
                        }
                    })
                    .setNeutralButton("Daha sonra", null)
                    .setNegativeButton("Hayır", null).show();
        }

        FileUtils.writeFile(context, fileName, String.valueOf(openTime));
        isSession = true;
    }
}
