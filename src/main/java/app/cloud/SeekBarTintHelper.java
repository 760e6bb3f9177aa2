/*
 * Adds a tintable tick-mark drawable to a SeekBar on top of the base helper. loadFromAttributes
 * reads the thumb, tick mark, tint mode and tint list from styled attributes. setTickMark attaches
 * the drawable to the seek bar, and applyTickTint wraps and tints it when a tint was given. The
 * drawing and state methods act on it and do nothing while no tick mark is set.
 */
package app.cloud;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.view.ViewCompat;

public class SeekBarTintHelper extends SeekBarHelperBase {
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public boolean hasTickTintList = false;
    public boolean hasTickTintMode = false;

    public final SeekBar seekBar;

    public SeekBarTintHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);

        StyledAttributes a = StyledAttributes.obtainStyledAttributes(
                seekBar.getContext(), attrs, StyleableIds.seekBarAttrs, defStyleAttr, 0
        );

        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(),
                StyleableIds.seekBarAttrs, attrs, a.getWrappedTypeArray(),
                defStyleAttr, 0
        );

        Drawable drawableThumb = a.getDrawableIfKnown(StyleableIds.seekBarThumb);
        if (drawableThumb != null) {
            seekBar.setThumb(drawableThumb);
        }

        // Setting the tick mark before reading the tint values means the tint flags are still
        // false on a first load, so the tint is applied once by the applyTickTint call at the end.
        setTickMark(a.getDrawable(StyleableIds.seekBarTickMark));

        if (a.hasValue(StyleableIds.seekBarTickMarkTintMode)) {
            // The flag records that the attribute was present, whatever the value parsed to.
            tickTintMode = ColorUtil.parseTintMode(a.getInt(StyleableIds.seekBarTickMarkTintMode, -1), tickTintMode);
            hasTickTintMode = true;
        }
        if (a.hasValue(StyleableIds.seekBarTickMarkTint)) {
            tickTintList = a.getColorStateList(StyleableIds.seekBarTickMarkTint);
            hasTickTintList = true;
        }

        a.recycle();

        applyTickTint();
    }

    /**
     * Applies an appropriate tint to the seek bar tick marks, based on
     * the values set in {@link #setTickMark(Drawable)} and optional
     * tinting attributes.
     */
    public final void applyTickTint() {
        if (tickMark != null && (hasTickTintList || hasTickTintMode)) {
            // mutate() keeps the tint from changing other drawables that share the same constant
            // state, and the wrapped result replaces the field so later draws use the tinted
            // drawable.
            tickMark = DrawableCompatUtil.wrap(tickMark.mutate());
            if (hasTickTintList) {
                DrawableCompatUtil.setTintList(tickMark, tickTintList);
            }
            if (hasTickTintMode) {
                DrawableCompatUtil.setTintMode(tickMark, tickTintMode);
            }
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            // The seek bar's max gives count + 1 tick positions; a max of 0 or 1 draws nothing.
            final int count = seekBar.getMax();
            if (count > 1) {
                final int w = tickMark.getIntrinsicWidth();
                final int h = tickMark.getIntrinsicHeight();
                // A drawable without intrinsic size reports -1 and falls back to a 2 by 2 box;
                // bounds are centered on the origin so each tick sits on its position.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                tickMark.setBounds(-halfW, -halfH, halfW, halfH);
                // Example: width 300 with 10 padding on each side and max 4 gives spacing 70, so
                // five ticks at x = 10, 80, 150, 220 and 290, all at half the height.
                final float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                        / (float) count;
                final int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    tickMark.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public void refreshDrawableState() {
        if (tickMark != null && tickMark.isStateful()) {
            // setState returns true only when the drawable's appearance may change, so a redraw is
            // requested only then.
            if (tickMark.setState(seekBar.getDrawableState())) {
                seekBar.invalidateDrawable(tickMark);
            }
        }
    }

    public void jumpDrawableToCurrentState() {
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    public void setTickMark(Drawable tickMark) {
        // Clearing the old drawable's callback stops it from invalidating this seek bar after it
        // is replaced.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            DrawableCompatUtil.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(seekBar));
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            applyTickTint();
        }
        seekBar.invalidate();
    }
}
