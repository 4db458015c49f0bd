/*
 * Turns a SeekBar into a hue picker. A custom progress drawable paints the full hue circle as a
 * strip of coloured columns, and a custom thumb drawable marks the chosen point. Each onDraw
 * converts the current progress to a hue, stores it in colorPicked and paints two swatches: the
 * left one in colorInitial and the right one in colorPicked. The SeekBar then draws the strip and
 * thumb over them. setProgresColor goes the other way and moves the bar to the hue of a given
 * colour, and colorPicked only changes when a frame is drawn.
 */
package com.talrolin.xdiceslite.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public class ColorPickView extends SeekBar implements DrawableWrapper, View.OnTouchListener {

    /**
     * Half the height of each hue column, since the strip's lines run from -BAR_HEIGHT to
     * +BAR_HEIGHT around the drawable's origin.
     */
    private final int BAR_HEIGHT = 40;
    private final int THUMB_HEIGHT = BAR_HEIGHT;
    private Drawable drawableHueStrip;
    private Drawable drawableThumb;
    /**
     * Overwritten by every onDraw with the hue derived from the progress, so a value passed to
     * setColorPicked lasts only until the next frame.
     */
    private int colorPicked=Color.BLACK;
    private int colorInitial=Color.BLACK;

    private Paint paintDraw;
    private final int BUTTONS_AREA_HEIGHT = 100;
    public ColorPickView(Context context) {
        super(context);
        init();
    }
    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public int getColorInitial() {
        return colorInitial;
    }


    public void setColorInitial(int colorInitial) {
        this.colorInitial = colorInitial;
    }


    public int getColorPicked() {
        return colorPicked;
    }
    public void setColorPicked(int colorPicked) {
        this.colorPicked = colorPicked;
    }


    /**
     * Builds the two drawables once; onDraw installs them as the progress drawable and thumb on
     * every frame.
     */
    public void init(){
        paintDraw=new Paint(Paint.ANTI_ALIAS_FLAG);
        drawableHueStrip=new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // Scales x so that 360 one-unit columns fill the progress drawable's width: with
                // bounds.right 720 the factor is 2, and hue 90 lands at pixel 180.
                canvas.scale(getProgressDrawable().getBounds().right/360.0f,1);
                float[] hsv=new float[]{0,1.0f,1};
                Paint paintIntorno=new Paint(Paint.ANTI_ALIAS_FLAG);
                paintIntorno.setStrokeWidth(3);
                paintIntorno.setColor(Color.BLACK);
                canvas.drawLine(0,0,360,0,paintIntorno);
                // Draws one vertical line per whole degree at full saturation and value, so the
                // strip runs from hue 0 to 359, left to right.
                for (int angolo=0;angolo<360;angolo++) {
                    hsv[0]=angolo;
                    paintIntorno.setColor(Color.HSVToColor(hsv));
                    canvas.drawLine(angolo,-BAR_HEIGHT,angolo,BAR_HEIGHT,paintIntorno);
                }
                System.out.println("drawBello");
            }
            @Override
            public void setAlpha(int alpha) {

            }
            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }
            @Override
            public int getOpacity() {
                return 0;
            }
        };
        drawableThumb=new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint paintThumb =new Paint(Paint.ANTI_ALIAS_FLAG);
                paintThumb.setStrokeWidth(3);

                // Grows the thumb's bounds by 20 px on each side, 51 px upward and 12 px downward.
                // It then draws top and bottom bars joined by a vertical line through the centre.
                int top=this.getBounds().top;
                top-=51;
                int left=this.getBounds().left;
                left-=20;
                int right=this.getBounds().right;
                right+=20;
                int bottom=this.getBounds().bottom;
                bottom+=20-8;
                Rect rectThumb=new Rect(left,top,right,bottom);
                paintThumb.setColor(Color.BLACK);
                paintThumb.setStyle(Paint.Style.STROKE);
                paintThumb.setStrokeWidth(3);
                canvas.drawLine(rectThumb.left,rectThumb.top,rectThumb.right,rectThumb.top,paintThumb);
                canvas.drawLine(rectThumb.left,rectThumb.bottom,rectThumb.right,rectThumb.bottom,paintThumb);
                canvas.drawLine(rectThumb.centerX(),rectThumb.top,rectThumb.centerX(),rectThumb.bottom,paintThumb);
                System.out.println("drawThumb");
            }
            @Override
            public void setAlpha(int alpha) {

            }
            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }
            @Override
            public int getOpacity() {
                return 0;
            }
        };

    }

    /**
     * Maps a colour's hue to a progress step, where aDegree is the number of degrees per step.
     * With max 100, aDegree is 3.6 and hue 180 gives progress 50. Saturation and value are
     * discarded, and the secondary progress is set to the same step.
     */
    public void setProgresColor(int input){
        float []hsv=new float[3];
        Color.colorToHSV(input,hsv);
        setProgress(50);
        float aDegree=360.0f/getMax();
        System.out.println("CIAPOCOLORE "+input+" -> "+hsv[0]+hsv[1]+hsv[2]+" to progress: "+(int)(hsv[0]/aDegree));
        setProgress((int) (hsv[0]/aDegree));
        setSecondaryProgress((int) (hsv[0]/aDegree));
        System.out.println("ciapo");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] hsv = new float[]{0, 0.8f, 1};

        // Progress becomes a percentage, then degrees: with max 100 and progress 50, the
        // percentage is 50 and degrees is 3.6 × 50 = 180, drawn at saturation 0.8.
        float progressPercentage = ((float) getProgress() / getMax()) * 100.0f;
        float degrees = (360.0f / getMax()) * progressPercentage;

        hsv[0] = degrees;

        setColorPicked(Color.HSVToColor(hsv));

        // Both swatches have radius height/3 and centre y height/3, and are shifted half a radius
        // left and right of the middle, so they overlap. Each one is filled, then outlined in
        // black.
        float raggio = getHeight() / 3.0f;

        paintDraw.setColor(getColorInitial());


        paintDraw.setStyle(Paint.Style.FILL);

        canvas.drawCircle(getWidth() / 2.0f - raggio / 2, getHeight() / 3.0f, raggio, paintDraw);
        paintDraw.setColor(Color.BLACK);
        paintDraw.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2.0f - raggio / 2, getHeight() / 3.0f, raggio, paintDraw);
        paintDraw.setColor(getColorPicked());
        paintDraw.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2.0f + raggio / 2, getHeight() / 3.0f, raggio, paintDraw);

        paintDraw.setColor(Color.BLACK);
        paintDraw.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2.0f + raggio / 2, getHeight() / 3.0f, raggio, paintDraw);




        // These are set before super.onDraw, so the SeekBar paints this view's strip and thumb on
        // top of the swatches.
        this.setProgressDrawable(drawableHueStrip);
        this.setThumb(drawableThumb);

        System.out.println("onDraw");
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    /**
     * The DrawableWrapper methods keep nothing: the setter ignores its argument and the getter
     * returns null.
     */
    @Override
    public void setWrappedDrawable(Drawable drawable) {

    }

    @Override
    public Drawable getWrappedDrawable() {
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
