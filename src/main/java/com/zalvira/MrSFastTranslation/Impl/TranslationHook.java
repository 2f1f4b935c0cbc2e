/*
 * Connects hooked app lifecycle and clipboard events to translation and shows the results. The
 * create and attach hooks initialize xUtils and register receivers. The clipboard hook reads
 * copied text and, by a stored mode, hands it to the helper or broadcasts it. handleIntent filters
 * received text and starts a translation; its callbacks come back to prepareTranslation, showPopup
 * or showPopupAlt. Both popups use one FloatingWindow, and onTouch drags, dismisses or copies from
 * it, keeping touch state in fields between events.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.contract.DragListener;
import com.zalvira.MrSFastTranslation.contract.FloatingWindow;
import com.zalvira.MrSFastTranslation.contract.HookHelper;
import com.zalvira.MrSFastTranslation.util.SimpleToast;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

import de.robv.android.xposed.XC_MethodHook;

import org.xutils.x;

public class TranslationHook implements DragListener {

    /**
     * The single window used by both popup tasks and by onTouch; the constructor creates it with
     * this hook as its listener.
     */
    FloatingWindow window;

    /**
     * The pointer's offset from its down position. It is updated on each move and reused on up to
     * save the final position.
     */
    int deltaX = 0;
    int deltaY = 0;
    /**
     * Raw pointer position and window layout position captured on ACTION_DOWN; every drag offset
     * is measured from these.
     */
    int downX;
    int downY;
    int startX;
    int startY;
    /**
     * Set once a move passes the threshold and kept true until the up event, even if the pointer
     * drifts back.
     */
    boolean moved = false;
    /**
     * Down and up times; their difference separates a tap under 300 ms from a long press.
     */
    long downTime = 0;
    long upTime = 0;

    HookHelper helper;

    public TranslationHook(HookHelper helper) {
        this.helper = helper;
        window = new FloatingTranslationWindow(this);
    }

    @Override
    public Boolean onTouch(View view, MotionEvent motionEvent) {
        // These layout params are changed in place and written back only while dragging.
        WindowManager.LayoutParams params = window.getLayoutParams();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downTime = System.currentTimeMillis();
                downX = (int) motionEvent.getRawX();
                downY = (int) motionEvent.getRawY();
                startX = params.x;
                startY = params.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at raw x 100 and a move to 130 gives deltaX 30, below 40, so the
                // window stays put unless deltaY reaches 40.
                deltaX = (int) motionEvent.getRawX() - downX;
                deltaY = (int) motionEvent.getRawY() - downY;
                // movements under 40 px are not treated as a drag
                if (Math.abs(deltaY) >= 40 || Math.abs(deltaX) >= 40) {
                    moved = true;
                } else {
                    break;
                }
                // Example: a start x of 200 with deltaX 50 places the window at x 250.
                params.x = startX + deltaX;
                params.y = startY + deltaY;
                window.setLayoutParams(params);
                window.refresh();
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // a drag saves the new position, a short tap dismisses, a long press copies the text
                if (upTime - downTime < 300 || moved) {
                    if (moved) {
                        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + startX + deltaX + StringDecoder.decode(new byte[]{}, "") + startY + deltaY);
                        // The saved offset is the same position that the last move applied.
                        window.saveOffset(startX + deltaX, startY + deltaY);
                        moved = false;
                    } else {
                        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
                        window.dismiss();
                    }
                } else {
                    // On a long press, a message is shown, the window text is copied and the
                    // window is closed.
                    window.showMessage(StringDecoder.decode(new byte[]{}, ""));
                    UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
                    window.copyText();
                    window.dismiss();
                }
        }
        // Every action, including ones not matched above, is reported as handled.
        return true;
    }

    @Override
    public void prepareTranslation(Context context, int x, int y, String text) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        try {
            SimpleToast.showToast(context, text);
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + context.getPackageName());
        } catch (Throwable e) {
            UnicodeUtil.logError(Log.getStackTraceString(e));
        }
    }

    @Override
    public void handleIntent(final Context context, Intent intent) {
        // When translation is off, the intent is ignored after a log entry.
        if (!helper.isTranslationEnabled()) {
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        // Precondition: the intent carries this bundle extra, because getString is called on it
        // without a check.
        Bundle mBundle = intent.getBundleExtra(StringDecoder.decode(new byte[]{}, ""));
        String clipboardContent = mBundle.getString(StringDecoder.decode(new byte[]{}, ""));
        // The text is normalized first, then sanitized. This cleaned form is filtered, translated
        // and later compared with the result.
        clipboardContent = helper.sanitize(helper.normalizeText(clipboardContent));
        String selectedText = mBundle.getString(StringDecoder.decode(new byte[]{}, ""));
        if (helper.passesFilter(clipboardContent)) {
            helper.buildQuery(selectedText, clipboardContent);
            // Results come back through TranslateResultCallback, which retries once through the
            // fallback callback on failure.
            helper.translate(clipboardContent, selectedText,new TranslateResultCallback(this,clipboardContent,context,selectedText));
        }
    }



    @Override
    public void onAppCreate(XC_MethodHook.MethodHookParam param) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        Context mContext = helper.getContextFromThis(param);
        if (mContext == null) {
            UnicodeUtil.logError(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (helper.checkModuleReady(mContext)) {
            helper.registerResultReceiver(mContext);
            // The hooked object is cast to Application, so this hook must sit on an Application
            // method.
            x.Ext.init((Application)param.thisObject);
            x.Ext.setDebug(false); // 是否输出debug日志
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void showPopup(Context context, int x, int y, String text) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        // A main-looper handler runs ShowPopupTask on the UI thread whatever thread delivered the
        // result.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ShowPopupTask(this, context, x, y, text));
    }

    @Override
    public void onAppAttach(XC_MethodHook.MethodHookParam param) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        final Context mContext = helper.getContextFromThis(param);
        if (mContext == null) {
            UnicodeUtil.logError(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (helper.checkModuleReady(mContext)) {
            helper.registerClipReceiver(mContext);
            x.Ext.init((Application)param.thisObject);
            x.Ext.setDebug(false); // 是否输出debug日志
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));

        }

    }

    @Override
    public void showPopupAlt(Context context, int x, int y, String text) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ShowPopupAltTask(this, context, x, y, text));
    }

    @Override
    public void onClipboardHook(XC_MethodHook.MethodHookParam param) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        final Context mContext = helper.getClipboardContext(param);
        if (mContext == null || !helper.checkDebounce(mContext)) {
            return;
        }
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + BuildStrings.titlePrefix + StringDecoder.decode(new byte[]{}, ""));
        ClipData clipData = helper.getClipData(param);
        // The checks run left to right, so getItemAt(0) is reached only after clipData is known to
        // be non-null.
        if (clipData == null || clipData.getItemAt(0).getText() == null || !helper.hasLabel(clipData)) {
            return;
        }

        // Mode 0 passes the text and detected language to the helper's translate request. Modes 1
        // and 2 only broadcast them, and only in debug mode. Any other value does nothing.
        switch (Settings.getPrefs().getInt(StringDecoder.decode(new byte[]{}, ""), 0)) {
            case 0:
                UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
                String clipboardContent = clipData.getItemAt(0).getText().toString();
                String clipLabel = helper.getClipLabel(clipData);
                String sourceLang = helper.detectLanguage(clipLabel, clipboardContent);
                helper.handleTranslateRequest(mContext, clipboardContent, sourceLang);
                break;
            case 1:
                if (Settings.debugMode) {
                    String clipboardContent1 = clipData.getItemAt(0).getText().toString();
                    String clipLabel1 = helper.getClipLabel(clipData);
                    String sourceLang1 = helper.detectLanguage(clipLabel1, clipboardContent1);
                    helper.sendResultBroadcast(mContext, clipboardContent1, sourceLang1);
                }
                break;
            case 2:
                if (Settings.debugMode) {
                    String clipboardContent2 = clipData.getItemAt(0).getText().toString();
                    String clipLabel2 = helper.getClipLabel(clipData);
                    String sourceLang2 = helper.detectLanguage(clipLabel2, clipboardContent2);
                    helper.broadcastResult(mContext, clipboardContent2, sourceLang2);
                }
                break;
            default:
                break;
        }
    }
}
