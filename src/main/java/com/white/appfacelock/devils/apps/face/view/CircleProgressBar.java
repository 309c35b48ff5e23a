/*
 * Draws a square ring-style progress indicator: a full background circle, a progress arc over it
 * starting at the top and sweeping clockwise, and optional centered text made of prefix, text and
 * suffix. The constructor reads XML attributes into three Paint objects that onDraw uses.
 * onMeasure makes the view square, and onSizeChanged stores half the side as radius, which onDraw
 * reads to size the ring, so nothing sensible is drawn before a size has been set. Each setter
 * stores its value, updates the matching paint when there is one, and calls invalidate so the next
 * onDraw shows the change.
 */
package com.white.appfacelock.devils.apps.face.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.white.appfacelock.devils.apps.R;

public class CircleProgressBar extends View {

    /**
     * Stroke width before scaling; initAttributes and setBackgroundWidth multiply it by display
     * density.
     */
    public float backgroundWidth;
    /**
     * Divisor for the sweep and percentage; being float division, a value of 0 yields Infinity or
     * NaN instead of an exception.
     */
    public float maxValue;
    public Paint progressPaint, backgroundPaint, textPaint;
    public String suffix;
    public String prefix;
    public int progressColor, backgroundColor, textColor;
    public float strokeWidthDimension, progress, textSize;
    public boolean roundCap;
    public RectF oval;
    public String text;
    public int defStyleAttr;
    /**
     * Half the smaller side in pixels, set only in onSizeChanged and 0 until then.
     */
    public float radius;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        oval = new RectF();
        progress = 0;
        textColor = 0xFF000000;
        textSize = 18;

        defStyleAttr = 0;
        text = "";
        suffix = "";
        prefix = "";

        // initAttributes overwrites the defaults above with attribute values or its own defaults.
        initAttributes(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Attributes are read by position in R.styleable.CircleProgressBar, so reordering that array
     * changes what each read returns. Stroke widths are multiplied by display density: a width of
     * 10 at density 2.0 gives a 20px stroke.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar, defStyleAttr, 0);

        progressColor = attributes.getColor(4, 0xFF0000FF);
        backgroundColor = attributes.getColor(0, 0xFF888888);
        strokeWidthDimension = attributes.getFloat(8, 10);
        backgroundWidth = attributes.getFloat(1, 10);
        roundCap = attributes.getBoolean(7, false);

        maxValue = attributes.getFloat(2, 100);

        textColor = attributes.getColor(6, 0xFF000000);
        textSize = attributes.getDimension(10, 18);
        // getString returns null for an absent attribute; onDraw replaces a null or empty prefix
        // or suffix with "".
        suffix = attributes.getString(9);
        prefix = attributes.getString(3);

        text = attributes.getString(5);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidthDimension * getResources()
                .getDisplayMetrics().density);

        // ROUND gives the arc rounded ends; BUTT ends it flat exactly at the sweep angle.
        if (roundCap)
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        else
            progressPaint.setStrokeCap(Paint.Cap.BUTT);

        // Masking with 0xFFFFFF drops the alpha byte and "#%06X" writes six hex digits, so
        // parseColor gives an opaque color: 0x800000FF becomes "#0000FF" and then 0xFF0000FF.
        String hexColor2 = String.format("#%06X", (0xFFFFFF & progressColor));
        progressPaint.setColor(Color.parseColor(hexColor2));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundWidth * getResources()
                .getDisplayMetrics().density);
        backgroundPaint.setStrokeCap(Paint.Cap.SQUARE);
        String hexColorB = String.format("#%06X", (0xFFFFFF & backgroundColor));
        backgroundPaint.setColor(Color.parseColor(hexColorB));

        attributes.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        String textInHexColor = String.format("#%06X", (0xFFFFFF & textColor));
        textPaint.setColor(Color.parseColor(textInHexColor));
        // getDimension has already converted the attribute to pixels, and the default 18 is used
        // as pixels too.
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    public float getBackgroundWidth() {
        return backgroundWidth;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getPrefix() {
        return prefix;
    }

    public float getProgress() {
        return progress;
    }

    public float getProgressPercentage() {
        // Example: progress 25 with maxValue 50 gives 25 / 50 * 100 = 50.
        return progress / getMaxValue() * 100;
    }

    public float getStrokeWidthDimension() {
        return strokeWidthDimension;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The arc is inset by a third of the radius on every side; in a 300px view radius is 150,
        // top and left are 50, and the oval spans 50 to 250, a ring 200px across.
        float arcDiameter = radius;

        float top = radius / 3;
        float left = top;

        oval.set(left, top, arcDiameter * 2 - left, arcDiameter * 2 - left); // to
        // draw
        // circle

        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // Android measures angles clockwise from 3 o'clock, so 270 starts at 12 o'clock; progress
        // 25 of 100 sweeps 90 degrees. Progress is not clamped, so values outside 0 to maxValue
        // give sweeps below 0 or past 360.
        canvas.drawArc(oval, 270, progress / getMaxValue() * 360,
                false, progressPaint);

        // Keeps concatenation from producing the word "null" and writes the replacement back to
        // the field.
        if (TextUtils.isEmpty(suffix))
            suffix = "";

        if (TextUtils.isEmpty(prefix))
            prefix = "";

        String textToDraw = prefix + text + suffix;

        if (!TextUtils.isEmpty(text)) {
            // ascent is negative, so the sum is usually negative and the baseline moves below
            // center by half of it, centering the glyphs vertically; width stands in for height
            // because the view is square.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textOffset = (getWidth() - textHeight) / 2.0f;

            float textWidth = textPaint.measureText(textToDraw);
            float textOffsetX = (getWidth() - textWidth) / 2.0f;

            canvas.drawText(textToDraw, textOffsetX, textOffset, textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes are taken from both specs whatever their mode and the smaller one is used, so a
        // 400 by 300 offer gives 300 by 300.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int size = Math.min(width, height);

        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int defWidth = Math.min(w, h);
        radius = defWidth / 2.0f;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Unlike initAttributes, this int setter keeps the color's alpha byte.
        this.backgroundColor = backgroundColor;
        this.backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setBackgroundWidth(float backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
        this.backgroundPaint.setStrokeWidth(backgroundWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        this.progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setStrokeWidthDimension(float strokeWidthDimension) {
        this.strokeWidthDimension = strokeWidthDimension;
        this.progressPaint.setStrokeWidth(strokeWidthDimension * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(textColor);
        invalidate();
    }

    public void setBackgroundColor(String hexColor) {
        // parseColor throws IllegalArgumentException on an unrecognized string; only the paint
        // changes here, so backgroundColor keeps its earlier value.
        backgroundPaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }

    public void setProgressColor(String hexColor) {
        progressPaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }

    public void setTextColor(String hexColor) {
        // textColor is not updated, so getTextColor still returns the previous int value.
        textPaint.setColor(Color.parseColor(hexColor));
        invalidate();
    }
}
