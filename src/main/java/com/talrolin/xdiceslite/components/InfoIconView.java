/*
 * Image view that shows a count as a row of repeated icons, optionally preceded by the number
 * itself and overlaid by a text label. onDraw decodes imageRes afresh on every frame and scales it
 * to a square as tall as the view. It places the copies displacement pixels apart and replaces any
 * that would pass the right edge with an ellipsis. The setters only store values; none of them
 * requests a redraw.
 */
package com.talrolin.xdiceslite.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class InfoIconView extends AppCompatImageView {

    private String text = "";


    /**
     * Zero means no icon is drawn at all.
     */
    private int imageRes=0;
    private int counter = 0;
    private int displacement=12;
    private boolean isShowCounterVisible = false;
    private boolean isOnlyOneIcon = false;
    private int textColor = Color.BLACK;

    public InfoIconView(Context context) {
        super(context);

    }
    public InfoIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public InfoIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public void setOnlyOneIcon(boolean onlyOneIcon) {
        isOnlyOneIcon = onlyOneIcon;
    }
    public void setShowCounterVisible(boolean showCounterVisible) {
        isShowCounterVisible = showCounterVisible;
    }
    public void setText(String text){
        this.text=text;
    }


    public void setTextColor(int textColor){
        this.textColor=textColor;
    }

    public void setImageRes(int imageRes){
        this.imageRes=imageRes;
    }

    public int getCounter() {
        return counter;
    }
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getDisplacement() {
        return displacement;
    }
    public void setDisplacement(int displacement) {
        this.displacement = displacement;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = null;
        // The bitmap is decoded and scaled on every draw, and its side is the view height.
        if(imageRes!=0)
        bitmap = Bitmap.createScaledBitmap( BitmapFactory.decodeResource(getResources(),imageRes), getHeight(), getHeight(), true);
        float textWidth=0;
        Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(textColor);


        paintText.setTextSize(getHeight() / 1.2f);
        if(isShowCounterVisible && counter>0){
            // Reserves room for the number drawn before the icons: with height 60 this is 1.3 × 60
            // / 1.2 = 65 px.
            textWidth=1.3f*getHeight() / 1.2f;
            canvas.drawText(""+counter, 2, getHeight()/1.2f,paintText);
            

        }



        Paint paintSegno=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSegno.setColor(textColor);
        paintSegno.setTextSize(getHeight());
        paintSegno.setFakeBoldText(true);

        Paint paintBitmap=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBitmap.setAntiAlias(true);
        paintBitmap.setFilterBitmap(true);
        paintBitmap.setDither(true);

        // Adds 20 px per digit beyond the first, even when the counter is hidden. Example with
        // height 60, counter 12 shown, displacement 12 and width 200: textWidth is 65 + 20 = 85.
        // Icon i fits while 85 + 12i + 60 ≤ 200, so icons 0 to 4 are drawn and the ellipsis goes
        // at 133 + 12 = 145.
        textWidth+=(String.valueOf(counter).length()-1) *20;



        if(bitmap!=null){



            // In single-icon mode, one copy is drawn at textWidth whenever counter is non-zero.
            if(isOnlyOneIcon){
                if(counter!=0)
                canvas.drawBitmap(bitmap,textWidth+0*(displacement),0,paintBitmap);
            }else{
                float lastX=0;
                boolean overflow;
                for(int i=0;i<counter; i++){

                    // icons past the right edge are replaced by an ellipsis after the last drawn one
                    overflow=(textWidth+i*(displacement)+getHeight()>getWidth());

                    if(!overflow) {
                        canvas.drawBitmap(bitmap, textWidth + i*(displacement), 0, paintBitmap);
                    }else{
                        canvas.drawText("...",lastX+displacement,getHeight()/1.4f,paintSegno);
                        break;
                    }
                    if(!overflow)lastX=textWidth+i*(displacement);
                }

            }

        }

        // The label is drawn at x = 2, the same spot as the counter, and only when counter is
        // positive.
        if(text != "" && counter>0){
            canvas.drawText(text, 2, getHeight()/1.2f,paintText);
        }
        // Called last, so any drawable set on the ImageView itself paints over the custom content.
        super.onDraw(canvas);

    }



}
