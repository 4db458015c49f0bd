/*
 * Button that paints itself as a filled circle in a chosen colour, centred in the view.
 */
package com.talrolin.xdiceslite.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public class TondinoView extends Button {

    private int color=Color.BLACK;
    private Point center=new Point(0,0);
    private int raggio=40;
    public TondinoView(Context context) {
        super(context);
        init();
    }
    public TondinoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public TondinoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TondinoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Only stores the colour; the invalidate in onDraw makes it appear on the next frame.
     */
    public void setColor(int color) {
        this.color = color;
    }

    private void init(){
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {

        Paint paintTondino=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTondino.setStrokeWidth(1);
        paintTondino.setStyle(Paint.Style.FILL);
        paintTondino.setColor(color);
        // Centre and radius are recomputed each frame from the current size: a 90 × 60 view gives
        // centre (45, 30) and radius min(20, 30) = 20.
        center=new Point(getWidth()/2,getHeight()/2);
        raggio=Math.min(getHeight()/3,getWidth()/3);
        canvas.drawCircle(center.x,center.y,raggio,paintTondino);

        // Schedules another draw after every draw, so the view repaints continuously. super.onDraw
        // is never called, so the button's text is not painted.
        invalidate();
    }


}
