// Stand-in for the QMUI UI library (com.qmuiteam.qmui): the message dialog and its
// builder MessageDialogBuilder, over a plain android.app.Dialog with a title, a message and one button per action.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    /** Called when the action at {@code index} (in the order added) is pressed. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    public QMUIDialog(Context context) {
        super(context);
    }

    /** Builder of a message dialog. */
    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<String> actions = new ArrayList<>();
        private final List<ActionListener> listeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        /** Sets the title. */
        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Sets the message. */
        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Adds an action button; a null listener just closes the dialog. */
        public MessageDialogBuilder addAction(String action, ActionListener listener) {
            actions.add(action);
            listeners.add(listener);
            return this;
        }

        /** Creates the dialog (not shown yet). */
        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = dp(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setPadding(0, pad / 2, 0, 0);
                root.addView(messageView);
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, pad / 2, 0, 0);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                final ActionListener listener = listeners.get(i);
                Button button = new Button(context);
                button.setText(actions.get(i));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons);

            dialog.setContentView(root);
            return dialog;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
