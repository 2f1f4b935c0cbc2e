/*
 * On click, reads the clipboard's current primary clip. It then writes the text of the clip's
 * first item back as a new plain-text clip under a decoded label.
 */
package com.zalvira.MrSFastTranslation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.StringDecoder;

final class RightCopyClickListener
implements View.OnClickListener
{
    final Context context;
    RightCopyClickListener(Context context)
    {
        this.context=context;
    }
    @Override
    public void onClick(View view)
    {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        // An empty clipboard gives a null clip. Returning here keeps getItemAt from being called
        // on null.
        if (primaryClip == null) {
            return;
        }
        // Only item 0 is kept. getText is null for a non-text item, and that null goes into the
        // new clip.
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), primaryClip.getItemAt(0).getText());
        clipboardManager.setPrimaryClip(clipData);
    }
}
