/*
 * Image button that switches between two gender icons on each click and frames itself with a black
 * border. The current value is held in gender. A click flips it and sets the icon straight away,
 * while setGender and init raise hasGenderChanged so that the next draw sets the icon once and
 * clears the flag. Values other than the two constants show the cuoricino drawable until the next
 * click.
 */
package com.talrolin.xdiceslite.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.talrolin.xdiceslite.R;

public class GenderToggleButton extends ImageButton {

    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    /**
     * Field initializers run before each constructor body calls init, so init sees male here.
     */
    private int gender = GENDER_MALE;
    private boolean hasGenderChanged = true;


    public int getGender() {
        return gender;
    }

    /**
     * Accepts any int; the matching icon is set on the next draw, which invalidate requests.
     */
    public void setGender(int gender) {

        this.gender = gender;
        hasGenderChanged = true;
        invalidate();
    }

    public GenderToggleButton(Context context) {
        super(context);
        init();
    }

    public GenderToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    public GenderToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GenderToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        switch (gender)
        {
            case GENDER_FEMALE:
                setImageResource(R.drawable.icon_female);
                break;
            case GENDER_MALE:
                setImageResource(R.drawable.icon_male);
                break;
            default:
                setImageResource(R.drawable.cuoricino);

                break;
        }
        setAdjustViewBounds(true);
        setClickable(true);
        hasGenderChanged = true;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than male, including values outside the two constants, becomes
                // male on a click.
                if(gender==GENDER_MALE){
                    gender = GENDER_FEMALE;
                    hasGenderChanged = true;
                }else{
                    gender = GENDER_MALE;
                    hasGenderChanged = true;
                }
                // The image is set here as well as in draw, so the new icon shows without waiting
                // for the flag.
                switch (gender)
                {
                    case GENDER_FEMALE:
                        setImageResource(R.drawable.icon_female);
                        break;
                    case GENDER_MALE:
                        setImageResource(R.drawable.icon_male);
                        break;
                    default:
                        setImageResource(R.drawable.cuoricino);

                        break;
                }
                invalidate();

            }
        });

    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The flag is set in init, setGender and on click and cleared below, so the image is reset
        // once per change rather than on every frame.
        if(hasGenderChanged) {
            switch (gender) {
                case GENDER_FEMALE:
                    setImageResource(R.drawable.icon_female);
                    break;
                case GENDER_MALE:
                    setImageResource(R.drawable.icon_male);
                    break;
                default:
                    setImageResource(R.drawable.cuoricino);

                    break;
            }
            hasGenderChanged=false;
        }
        // The 10 px stroke is centred on the view's edges, so about half of it falls inside the
        // view.
        Paint paintIntorno = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIntorno.setColor(Color.BLACK);
        paintIntorno.setStyle(Paint.Style.STROKE);
        paintIntorno .setStrokeWidth(10);
        canvas.drawRect(0,0,getWidth(), getHeight(),paintIntorno);
        // Requests another frame after each draw, so this method runs again and again while the
        // view is shown.
        this.invalidate();
    }
}
