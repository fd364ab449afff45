/*
 * A custom view that maps whole-number progress values, from 0 to maxValue, onto x positions inset
 * by one thumb radius at each end. It draws a track, the chosen range, two thumbs and an optional
 * red playback marker. A touch-down picks the nearer thumb if it is within reach. Each move turns
 * x back into progress and passes it through the clamped setters, which notify the listener and
 * redraw. While blocked, touches are swallowed. The setters clamp against each other, and
 * rightProgress starts at 0, so set the right thumb before the left one.
 */
package com.zalvelio.slowmotionvideomaker.videoeditor.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over the whole clip, in ms, with two thumbs that choose the range to slow down and a
 * marker of the playback position.
 */
public class VideoSliceSeekBarH extends View {

    /**
     * Called with both thumb values after every setter call, including calls made from code rather
     * than from a drag.
     */
    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    /**
     * Values of selectedThumb: which thumb, if any, the current drag moves.
     */
    static final int SELECT_THUMB_NONE = 0;
    static final int SELECT_THUMB_LEFT = 1;
    static final int SELECT_THUMB_RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels (10 dp). It is also the horizontal inset of the track and the basis
     * of the stroke width.
     */
    private final float thumbRadius;
    private SeekBarChangeListener listener;
    /**
     * The default of 100 holds until setMaxValue is called. toX divides by at least 1, so a
     * maximum of 0 cannot divide by zero there.
     */
    private int maxValue = 100;
    /**
     * The smallest allowed gap between the thumbs; 0 lets them meet.
     */
    private int progressMinDiff;
    private int leftProgress;
    private int rightProgress;
    private int selectedThumb = SELECT_THUMB_NONE;
    private int videoProgress;
    private boolean videoPlaying;
    /**
     * When true, onTouchEvent ignores all input. videoPlayingProgress sets it, and only
     * setSliceBlocked(false) clears it.
     */
    private boolean blocked;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    /** Keeps the left thumb between 0 and the right thumb less the minimum gap. */
    public void setLeftProgress(int progress) {
        // The upper bound is applied first, then 0 wins. Example: right 3000, gap 1000, progress
        // 2500 gives min(2500, 2000) = 2000; progress -5 gives 0.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        notifySeekBarValueChanged();
    }

    /** Keeps the right thumb between the left thumb plus the minimum gap and the maximum. */
    public void setRightProgress(int progress) {
        // The gap is applied first, then maxValue wins. Example: left 1000, gap 1000, max 4000,
        // progress 1500 gives 2000; progress 5000 gives 4000.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifySeekBarValueChanged();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void setSliceBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /** Shows the marker at the given position; the thumbs stay put while the clip plays. */
    public void videoPlayingProgress(int progress) {
        videoPlaying = true;
        // Reporting a playback position also blocks dragging. removeVideoStatusThumb hides the
        // marker but leaves the block in place.
        blocked = true;
        videoProgress = progress;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        videoPlaying = false;
        invalidate();
    }

    private void notifySeekBarValueChanged() {
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private float toX(int progress) {
        // Example: width 220, radius 10 leaves 200 px of track. Progress 2000 of 4000 gives x = 10
        // + 200 * 2000 / 4000 = 110.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / Math.max(maxValue, 1);
    }

    private int toProgress(float x) {
        // This is the inverse of toX: x = 110 gives (110 - 10) * 4000 / 200 = 2000. An x outside
        // the track gives a value below 0 or above the maximum, which the setters then clamp.
        return Math.round((x - thumbRadius) * maxValue / (getWidth() - 2 * thumbRadius));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blocked) {
            // The event is consumed even while blocked, so it does not fall through to a parent
            // view.
            return true;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - toX(leftProgress));
                float toRight = Math.abs(x - toX(rightProgress));
                // A thumb is grabbed only within two radii of its centre. Otherwise selectedThumb
                // keeps its value, which is NONE after an up or cancel.
                if (Math.min(toLeft, toRight) <= 2 * thumbRadius) {
                    // On a tie, such as thumbs stacked at one point, a touch left of them picks
                    // the left thumb and any other picks the right, so stacked thumbs can be
                    // pulled apart either way.
                    selectedThumb = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress))
                            ? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == SELECT_THUMB_LEFT) {
                    setLeftProgress(toProgress(x));
                } else if (selectedThumb == SELECT_THUMB_RIGHT) {
                    setRightProgress(toProgress(x));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = SELECT_THUMB_NONE;
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
        // that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        // Draw order sets the layering: the gray full track first, then the blue range and both
        // thumbs over it, then the marker on top.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
        if (videoPlaying) {
            paint.setColor(Color.RED);
            float marker = toX(videoProgress);
            // The marker spans the full height, so it stays visible over the thumbs.
            canvas.drawLine(marker, 0, marker, getHeight(), paint);
        }
    }
}
