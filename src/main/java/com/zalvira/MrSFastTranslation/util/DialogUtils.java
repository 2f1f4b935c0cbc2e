package com.zalvira.MrSFastTranslation.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogUtils{

    public static void showDialog(Context ctx, String title, Drawable icon, String msg, View view, String strPostive, DialogInterface.OnClickListener clkPostive, String strNegative, DialogInterface.OnClickListener clkNegative, String strNeutral, DialogInterface.OnClickListener clkNeutral) {

        if (ctx != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);

            if (!title.equals("")) {
                alertDialog.setTitle(title);
            }

            if (icon != null) {
                alertDialog.setIcon(icon);
            }

            if (view == null) {
                if (!msg.equals("")) {
                    alertDialog.setMessage(msg);
                }
            } else {
                alertDialog.setView(view);
            }

            if ((clkPostive != null) & (!strPostive.equals(""))) {
                alertDialog.setPositiveButton(strPostive, clkPostive);
            }

            if ((clkNegative != null) & (!strNegative.equals(""))) {
                alertDialog.setNegativeButton(strNegative, clkNegative);
            }

            if ((clkNeutral != null) & (!strNeutral.equals(""))) {
                alertDialog.setNeutralButton(strNeutral, clkNeutral);
            }

            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }
    }
    public static void showViewDialog(Context ctx, String title, View view){
        showDialog(ctx, title, null, "", view, "", null, "", null, "", null);
    }

    public static void showViewDialogWithButton(Context ctx, String title, View view, String strPostive, DialogInterface.OnClickListener clkPostive){
        showDialog(ctx, title, null, "", view, strPostive, clkPostive, "", null, "", null);
    }
    public static void showViewDialogWithButtons(Context ctx, String title, View view, String strPostive, DialogInterface.OnClickListener clkPostive, String strNegative, DialogInterface.OnClickListener clkNegative, String strNeutral, DialogInterface.OnClickListener clkNeutral){
        showDialog(ctx, title, null, "", view, strPostive, clkPostive, strNegative, clkNegative, strNeutral, clkNeutral);
    }

    public static void showMessageDialog(Context ctx, String title, String msg, String strPostive, DialogInterface.OnClickListener clkPostive){
        showDialog(ctx, title, null, msg, null, strPostive, clkPostive, "", null, "", null);
    }
}
