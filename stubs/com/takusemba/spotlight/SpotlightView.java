// Stand-in for the tutorial overlay view (Spotlight's SpotlightView): it dims the window in its
// overlay colour, cuts the current target's circle out of it with the target's title and
// description beside it, and reports each touch to its listener.
package com.takusemba.spotlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SpotlightView extends View {

    public int overlayColor;
    /** Told of each touch. */
    public SpotlightTouchListener listener;
    /** The target shown, or null before the first. */
    public SimpleTarget target;

    private final Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpotlightView(Context context) {
        super(context);
        hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        titlePaint.setFakeBoldText(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(overlayColor);
        if (target == null) {
            canvas.restoreToCount(layer);
            return;
        }
        canvas.drawCircle(target.x, target.y, target.radius, hole);
        canvas.restoreToCount(layer);

        // Title and description go below the circle when it is in the upper half, else above.
        String[] lines = target.description == null ? new String[0] : target.description.split("\n");
        float titleHeight = titlePaint.getTextSize() * 1.4f;
        float lineHeight = textPaint.getTextSize() * 1.4f;
        float blockHeight = titleHeight + lines.length * lineHeight;
        float margin = titlePaint.getTextSize();
        float top = target.y < getHeight() / 2f
                ? target.y + target.radius + margin
                : target.y - target.radius - margin - blockHeight;
        float y = top + titlePaint.getTextSize();
        if (target.title != null) {
            canvas.drawText(target.title, margin, y, titlePaint);
        }
        y += titleHeight - titlePaint.getTextSize() + textPaint.getTextSize();
        for (String line : lines) {
            canvas.drawText(line, margin, y, textPaint);
            y += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && target != null) {
            float dx = event.getX() - target.x;
            float dy = event.getY() - target.y;
            listener.onTouched(dx * dx + dy * dy <= target.radius * target.radius);
        }
        return true;
    }
}
