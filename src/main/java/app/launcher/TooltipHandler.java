package app.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a view's tooltip on long-press or after a hover, for levels without platform tooltips.
 * pendingHandler is the one waiting to show after a hover, activeHandler the one showing.
 */
public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, Runnable {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;

    public final View view;
    private final CharSequence text;
    private PopupWindow popup;

    public TooltipHandler(View view, CharSequence text) {
        this.view = view;
        this.text = text;
        view.setOnLongClickListener(this);
        view.setOnHoverListener(this);
    }

    /** Cancels the waiting handler's show and schedules the given one's. */
    public static void setPendingHandler(TooltipHandler handler) {
        if (pendingHandler != null) {
            pendingHandler.view.removeCallbacks(pendingHandler);
        }
        pendingHandler = handler;
        if (handler != null) {
            handler.view.postDelayed(handler, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        run();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        } else if (activeHandler != this && pendingHandler != this) {
            setPendingHandler(this);
        }
        return false;
    }

    /** Shows the tooltip below the view, in place of any other. */
    @Override
    public void run() {
        if (activeHandler != null) {
            activeHandler.hide();
        }
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        TextView label = new TextView(view.getContext());
        label.setText(text);
        popup = new PopupWindow(label, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(view);
        activeHandler = this;
        // A tooltip shown by a long press has no hover exit to hide it.
        view.postDelayed(this::hide, 2500);
    }

    public void hide() {
        if (activeHandler == this) {
            activeHandler = null;
            popup.dismiss();
            popup = null;
        }
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
    }
}
