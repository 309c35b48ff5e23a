package com.white.appfacelock.devils.apps.face.view.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.white.appfacelock.devils.apps.face.view.patternlockview.listener.PatternEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dotCount x dotCount grid of dots; a pattern is drawn by dragging a finger through them.
 * <p>
 * The view is split into dotCount x dotCount equal cells (width / dotCount by height / dotCount);
 * dot (row, column) sits at the centre of its cell, ((column + 0.5) * width / dotCount,
 * (row + 0.5) * height / dotCount), and is hit by a touch within 0.4 of the smaller cell side of
 * that centre. Sizes are read from getWidth()/getHeight() at touch time.
 * <p>
 * Touching the first dot calls {@code onPatternStarted}, every dot added calls
 * {@code onPatternProgress} with the dots so far, lifting the finger calls
 * {@code onPatternDetected}; the drawn pattern stays shown until {@link #clearPattern()} or the
 * next touch.
 */
public class PatternLockView extends View {

    /** One dot of the grid. */
    public static class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /** Aspect ratios for {@link #setAspectRatio(int)}, used when the aspect ratio is enabled. */
    public static final int ASPECT_RATIO_SQUARE = 0;
    public static final int ASPECT_RATIO_WIDTH_BIAS = 1;
    public static final int ASPECT_RATIO_HEIGHT_BIAS = 2;

    public final List<PatternEventListener> patternListeners = new ArrayList<>();

    public int dotCount = 3;
    public int dotNormalSize;
    public int dotSelectedSize;
    public int pathWidth;
    public boolean aspectRatioEnabled;
    public int aspectRatio = ASPECT_RATIO_SQUARE;
    /** Kept as set; the screens only use 0 (the correct state, drawn in correctStateColor). */
    public int viewMode;
    /** Kept as set; dots and path are drawn without animation. */
    public int dotAnimationDuration;
    public int pathEndAnimationDuration;
    public int correctStateColor = Color.WHITE;
    public boolean inStealthMode;
    public boolean tactileFeedbackEnabled = true;
    public boolean inputEnabled = true;

    private final List<Dot> pattern = new ArrayList<>();
    private boolean[][] selected = new boolean[dotCount][dotCount];
    private boolean drawing;
    private float touchX, touchY;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotNormalSize = (int) (10 * density);
        dotSelectedSize = (int) (24 * density);
        pathWidth = (int) (3 * density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        selected = new boolean[dotCount][dotCount];
        pattern.clear();
        requestLayout();
        invalidate();
    }

    public void setDotNormalSize(int dotNormalSize) {
        this.dotNormalSize = dotNormalSize;
        invalidate();
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        this.dotSelectedSize = dotSelectedSize;
        invalidate();
    }

    public void setPathWidth(int pathWidth) {
        this.pathWidth = pathWidth;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void setDotAnimationDuration(int dotAnimationDuration) {
        this.dotAnimationDuration = dotAnimationDuration;
    }

    public void setPathEndAnimationDuration(int pathEndAnimationDuration) {
        this.pathEndAnimationDuration = pathEndAnimationDuration;
    }

    public void setCorrectStateColor(int correctStateColor) {
        this.correctStateColor = correctStateColor;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    /** Removes the drawn pattern and tells the listeners. */
    public void clearPattern() {
        pattern.clear();
        selected = new boolean[dotCount][dotCount];
        drawing = false;
        invalidate();
        for (PatternEventListener listener : patternListeners) {
            listener.onPatternCleared();
        }
    }

    /**
     * With the aspect ratio enabled the view is made square from the smaller side: square uses it
     * for both sides, width bias keeps the width, height bias keeps the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int side = Math.min(width, height);
        if (aspectRatio == ASPECT_RATIO_WIDTH_BIAS) {
            height = side;
        } else if (aspectRatio == ASPECT_RATIO_HEIGHT_BIAS) {
            width = side;
        } else {
            width = side;
            height = side;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) dotCount;
        float cellHeight = getHeight() / (float) dotCount;
        dotPaint.setColor(correctStateColor);
        pathPaint.setColor(correctStateColor);
        pathPaint.setStrokeWidth(pathWidth);

        if (!inStealthMode && !pattern.isEmpty()) {
            float lastX = 0, lastY = 0;
            for (int i = 0; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                float x = (dot.column + 0.5f) * cellWidth;
                float y = (dot.row + 0.5f) * cellHeight;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, pathPaint);
                }
                lastX = x;
                lastY = y;
            }
            if (drawing) {
                canvas.drawLine(lastX, lastY, touchX, touchY, pathPaint);
            }
        }

        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                boolean big = selected[row][column] && !inStealthMode;
                float radius = (big ? dotSelectedSize : dotNormalSize) / 2f;
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                selected = new boolean[dotCount][dotCount];
                drawing = true;
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addDotAt(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addDotAt(touchX, touchY);
                    drawing = false;
                    if (!pattern.isEmpty()) {
                        for (PatternEventListener listener : patternListeners) {
                            listener.onPatternDetected(new ArrayList<>(pattern));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    /** Adds the dot under (x, y) if there is one and it is not in the pattern yet. */
    private void addDotAt(float x, float y) {
        float cellWidth = getWidth() / (float) dotCount;
        float cellHeight = getHeight() / (float) dotCount;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (cellWidth <= 0 || cellHeight <= 0 || x < 0 || y < 0 || row >= dotCount || column >= dotCount
                || selected[row][column]) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float hitRadius = 0.4f * Math.min(cellWidth, cellHeight);
        if (dx * dx + dy * dy > hitRadius * hitRadius) {
            return;
        }
        selected[row][column] = true;
        pattern.add(new Dot(row, column));
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (pattern.size() == 1) {
            for (PatternEventListener listener : patternListeners) {
                listener.onPatternStarted();
            }
        }
        for (PatternEventListener listener : patternListeners) {
            listener.onPatternProgress(new ArrayList<>(pattern));
        }
    }
}
