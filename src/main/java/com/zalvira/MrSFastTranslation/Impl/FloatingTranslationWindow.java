/*
 * Shows a text message in an overlay window added through the WindowManager, with an optional row
 * of buttons under it, and removes the window after a delay. setup must run before showText. It
 * stores the context, the start position and the window parameters, and it fetches the
 * WindowManager that showText, refresh and dismiss use. showText builds a new view tree on each
 * call, applies the stored alpha and touchable state, posts a WindowDismissTask through the
 * handler and then adds the view. The overlay view and the WindowManager are static, so all
 * instances share the view last built, and dismiss removes that view.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.contract.DragListener;
import com.zalvira.MrSFastTranslation.util.ToastHelper;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

public class FloatingTranslationWindow implements View.OnTouchListener, com.zalvira.MrSFastTranslation.contract.FloatingWindow {

    /**
     * Static and shared by every instance. It holds the view last built by showText, which refresh
     * and dismiss act on.
     */
    private static View overlayView;
    private static WindowManager windowManager;
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    private View container;
    /**
     * When true, buildLayout adds a button row under the text, and showText and refresh apply the
     * alpha to each child of that row.
     */
    private Boolean extraViewsEnabled = false;
    private int posX = 0;
    private int posY = 0;
    /**
     * Display time in milliseconds asked for by the caller. showText uses it only when it is above
     * 3000.
     */
    private int timeout = 0;
    private DragListener dragListener;
    private TextView textView;
    private String text;
    /**
     * Background alpha applied in showText and refresh. Drawable alpha runs from 0 to 255.
     */
    private int alpha = 0;
    private boolean showing = false;
    private boolean touchable = true;
    /**
     * Chooses the window type in setup: true gives TYPE_APPLICATION and false gives TYPE_TOAST.
     */
    private boolean systemAlert = true;
    /**
     * A Handler built without a looper binds to the looper of the thread that constructs this
     * instance, so the dismiss task runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * One shared task object, so dismiss can cancel a pending post with removeCallbacks.
     */
    Runnable hideTask = new WindowDismissTask(this);

    public FloatingTranslationWindow(Context context) {
        this.context = context;
        // buildLayout replaces this row with a fresh one whenever extra views are enabled.
        container = com.zalvira.MrSFastTranslation.ResultViewFactory.createButtonRow(this.context);
    }

    public FloatingTranslationWindow(final DragListener dragListener) {
        // This constructor leaves context null until setup supplies one.
        this.dragListener = dragListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are consumed only when a DragListener was given. Otherwise it returns false and
        // the event passes on.
        return dragListener != null && dragListener.onTouch(view, motionEvent);
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * Builds a vertical, centered, transparent container that holds the title view with the
     * current text. It reassigns the textView field, which showText and refresh then use.
     */
    public LinearLayout buildLayout(Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.setGravity(Gravity.CENTER);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        textView = com.zalvira.MrSFastTranslation.ResultViewFactory.createTitleView(this.context);
        // The concatenation turns a null text into the string "null" instead of failing.
        textView.setText("" + text);
        // Drag handling is attached only if touchable was true at build time. A later setTouchable
        // call takes effect at the next showText.
        if (touchable) {
            textView.setOnTouchListener(this);
        }
        rootView.addView(textView);
        if (!extraViewsEnabled) {
            UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
            UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
            return rootView;
        }
        UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
        // Replaces container on each build, so refresh walks the children of the row that is
        // actually attached.
        container = com.zalvira.MrSFastTranslation.ResultViewFactory.createButtonRow(this.context);
        rootView.addView(container);
        UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
        return rootView;
    }

    @Override
    public Boolean isShowing() {
        return showing;
    }
    @Override
    public void copyText() {
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(com.StringDecoder.decode(new byte[]{}, ""));
        // Copies the text last passed to showText to the primary clip as plain text.
        ClipData clipData = ClipData.newPlainText(com.StringDecoder.decode(new byte[]{}, ""), text);
        clipboardManager.setPrimaryClip(clipData);
        return;
    }


    @Override
    public void setBackgroundAlpha(int alpha) {
            // Only stored here. It takes effect at the next refresh or showText.
            this.alpha = alpha;
    }


    @Override
    public void saveOffset(int newPosX, int newPosY) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BuildStrings.prefsName, Context.MODE_WORLD_READABLE);
        // The two coordinates are written and committed as two separate edits to the preferences
        // file named by BuildStrings.prefsName.
        sharedPreferences.edit().putInt(com.StringDecoder.decode(new byte[]{}, ""), newPosX).commit();
        sharedPreferences.edit().putInt(com.StringDecoder.decode(new byte[]{}, ""), newPosY).commit();
        return;
    }

    @Override
    public void setup(Context context, int x, int y) {
        if (context == null) {
            UnicodeUtil.logError(com.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
        this.context = context;
        // An x of 0 is treated as unset and becomes 120. y is kept as given, so a y of 0 places
        // the window at the top edge.
        posX = x == 0 ? 120 : x;
        posY = y;
        // Removes any overlay still shown, and cancels its pending dismiss, before the parameters
        // are replaced.
        this.dismiss();
        windowManager = (WindowManager) this.context.getSystemService(com.StringDecoder.decode(new byte[]{}, ""));
        // Create layout params for the view
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.layoutParams.y = posY;
        this.layoutParams.x = posX;
        this.layoutParams.gravity = Gravity.TOP;
        // Not focusable and not touch-modal, so key input stays with the app and touches outside
        // the window go to the windows behind it.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.type = systemAlert ? WindowManager.LayoutParams.TYPE_APPLICATION : WindowManager.LayoutParams.TYPE_TOAST;
        UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, "") + systemAlert);
    }

    @Override
    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showToast(context, message);
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void refresh() {
        // Needs an earlier showText, because textView and overlayView are set there. It pushes the
        // stored alpha to the title and button backgrounds, then reapplies layoutParams, for
        // example after setLayoutParams changed x and y during a drag.
        this.textView.getBackground().setAlpha(alpha);
        if (extraViewsEnabled) {
            for (int i = 0; i < ((LinearLayout) this.container).getChildCount(); ++i) {
                ((LinearLayout) this.container).getChildAt(i).getBackground().setAlpha(alpha);
            }
        }
        windowManager.updateViewLayout(overlayView, layoutParams);
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void showText(String text) {
        try {
            this.text = text;
            FloatingTranslationWindow.overlayView = this.buildLayout(this.context);
            textView.getBackground().setAlpha(this.alpha);
            if (this.extraViewsEnabled) {
                for (int i = 0; i < ((LinearLayout) this.container).getChildCount(); ++i) {
                    ((LinearLayout) this.container).getChildAt(i).getBackground().setAlpha(this.alpha);
                    ((LinearLayout) this.container).getChildAt(i).setEnabled(this.touchable);
                }
            }
            // The display time is at least 3000 ms. A timeout of 1000 still gives 3000, and a
            // timeout of 5000 gives 5000.
            int delay = 3000;
            if (this.timeout > delay) {
                delay = this.timeout;
            }
            // The timed dismiss is posted before the view is added.
            this.scheduleDismiss(delay);
            // Length is counted in bytes of the default charset, so multibyte text shrinks sooner.
            // For example, 60 characters of 3 bytes each give 180 bytes, which is over 150 and
            // switches the size to 12.
            if (text.getBytes().length > 150) {
                textView.setTextSize(12.0f);
            }
            windowManager.addView(FloatingTranslationWindow.overlayView, this.layoutParams);
            this.showing = true;
        } catch (Throwable e) {
            com.zalvira.MrSFastTranslation.util.UnicodeUtil.logError(Log.getStackTraceString(e));
            com.zalvira.MrSFastTranslation.util.UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
            com.zalvira.MrSFastTranslation.util.ToastHelper.showToast(this.context, text);
        }
    }

    @Override
    public void setExtraViewsEnabled(boolean extraViews) {
        this.extraViewsEnabled = extraViews;
    }

    @Override
    public void dismiss() {
        // Cancels a pending timed dismiss so it cannot fire after a manual dismiss.
        if (handler != null) {
            handler.removeCallbacks(hideTask);
        }
        try {
            // If removeView throws, the method returns early and showing stays true.
            if (windowManager != null && overlayView != null) {
                windowManager.removeView(overlayView);
            }
        } catch (Exception e) {
            UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            return;
        }
        UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, ""));
        this.showing = false;
    }

    public void scheduleDismiss(int time) {
        UnicodeUtil.logInfo(com.StringDecoder.decode(new byte[]{}, "") + time / 1000 + com.StringDecoder.decode(new byte[]{}, ""));
        // After time milliseconds, hideTask calls dismiss on the handler's thread.
        handler.postDelayed(hideTask, time);
    }

    @Override
    public void setSystemAlert(boolean value) {
        systemAlert = value;
    }

}
