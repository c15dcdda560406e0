package app.launcher;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable in place of its text, centred on the text, its height the font height times
 * scale; followTextColor tints it with the text colour.
 */
public final class CenteredImageSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final float scale;
    private final boolean followTextColor;

    public CenteredImageSpan(Drawable drawable, float scale, boolean followTextColor) {
        // Tinting a drawable that shares its state would tint every other copy of it too.
        this.drawable = followTextColor ? drawable.mutate() : drawable;
        this.scale = scale;
        this.followTextColor = followTextColor;
    }

    private int height(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return Math.round((fm.descent - fm.ascent) * scale);
    }

    private int width(int height) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        return w > 0 && h > 0 ? height * w / h : height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return width(height(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = height(paint);
        int t = y + (fm.ascent + fm.descent - h) / 2;
        drawable.setBounds((int) x, t, (int) x + width(h), t + h);
        if (followTextColor) {
            drawable.setTint(paint.getColor());
        }
        drawable.draw(canvas);
    }
}
