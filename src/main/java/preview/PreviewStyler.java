package preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.Impl.FloatingTranslationWindow;
import com.zalvira.MrSFastTranslation.ResultViewFactory;

/** The floating result window, styled with ShowStyle's values; dragging it reports the new position. */
public class PreviewStyler extends FloatingTranslationWindow {

    public interface OnUpdateListener {
        void onUpdate(int x, int y);
    }

    private final Context context;
    private String text;
    private int width, cornerRadius, textColor, textSize, backgroundColor, x, y, downX, downY;
    private final String[] labels = new String[3];
    private final View.OnClickListener[] listeners = new View.OnClickListener[3];
    private OnUpdateListener updateListener;

    public PreviewStyler(Context context) {
        super(context);
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
    }

    public void setTransparency(int alpha) {
        setBackgroundAlpha(alpha);
    }

    public void setRange(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setBackgroundColor(int red, int green, int blue) {
        backgroundColor = Color.rgb(red, green, blue);
    }

    public void setJaListener(String label, View.OnClickListener listener) {
        labels[0] = label;
        listeners[0] = listener;
    }

    public void setKoListener(String label, View.OnClickListener listener) {
        labels[1] = label;
        listeners[1] = listener;
    }

    public void setVoiceListener(String label, View.OnClickListener listener) {
        labels[2] = label;
        listeners[2] = listener;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        updateListener = listener;
    }

    /** Shows the window anew at the set position with the current style. */
    @Override
    public void refresh() {
        setup(context, x, y);
        showText(text);
    }

    @Override
    public LinearLayout buildLayout(Context context) {
        LinearLayout root = super.buildLayout(context);
        TextView textView = (TextView) root.getChildAt(0);
        GradientDrawable shape = (GradientDrawable) textView.getBackground();
        shape.setColor(backgroundColor);
        shape.setCornerRadius(cornerRadius);
        textView.setMinWidth(width);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] != null) {
                TextView button = (TextView) ResultViewFactory.createLeftButton(context);
                button.setText(labels[i]);
                button.setOnClickListener(listeners[i]);
                buttons.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WindowManager.LayoutParams params = getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX() - params.x;
                downY = (int) event.getRawY() - params.y;
                break;
            case MotionEvent.ACTION_MOVE:
                params.x = (int) event.getRawX() - downX;
                params.y = (int) event.getRawY() - downY;
                super.refresh();
                break;
            case MotionEvent.ACTION_UP:
                saveOffset(params.x, params.y);
                break;
        }
        return true;
    }

    @Override
    public void saveOffset(int newPosX, int newPosY) {
        updateListener.onUpdate(newPosX, newPosY);
    }
}
