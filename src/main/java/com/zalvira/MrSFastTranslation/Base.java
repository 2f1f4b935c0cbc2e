/*
 * Shared base activity for the app's screens, which sets up theme, top bar title and colour, and a
 * runtime permission request on creation. Subclasses must call setContentView before
 * super.onCreate, because the top bar is looked up in the content view. showStoredChoice reads an
 * int preference and shows a message for it.
 */
package com.zalvira.MrSFastTranslation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBar;

import decode.DecodeHelper;
import message.MessageHelper;
import theme.ThemeHelper;

public class Base extends AppCompatActivity {
    public Activity activity;
    public QMUITopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a public field so subclasses and outside code can reach this activity as an
        // Activity.
        activity = this;
        ThemeHelper.apply(this);
        // Returns null if the subclass has not set a layout holding R.id.topbar yet, and setTitle
        // on the next line would then throw.
        topBar = (QMUITopBar) findViewById(R.id.topbar);
        topBar.setTitle(getTitle().toString());
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_theme_6));
        // Runtime permission checks only exist from API 23 (M), so older devices skip the request
        // entirely; request code 1 is passed but no result handler is defined here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(
                DecodeHelper.decode(new byte[]{}, ""))
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{DecodeHelper.decode(new byte[]{}, ""), DecodeHelper.decode(new byte[]{}, "")}, 1);
        }
    }

    public final void openStoredChoice() {
        showStoredChoice(this);
    }

    /**
     * A missing preference reads as 0, so the first message is the default; any stored value other
     * than 0, 1 or 2 shows nothing.
     */
    static void showStoredChoice(Context context) {
        int choice = App.getPrefs().getInt(DecodeHelper.decode(new byte[]{}, ""), 0);
        switch (choice) {
            case 0:
                MessageHelper.show(context, DecodeHelper.decode(new byte[]{}, ""));
                break;
            case 1:
                MessageHelper.show(context, DecodeHelper.decode(new byte[]{}, ""));
                break;
            case 2:
                MessageHelper.show(context,
                        DecodeHelper.decode(new byte[]{}, ""));
                break;
            default:
                break;
        }
    }
}
