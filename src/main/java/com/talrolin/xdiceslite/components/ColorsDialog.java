/*
 * Wraps a ColorPickView in an AlertDialog whose content comes from a layout resource. onCreate
 * seeds the picker with initialColor for the left swatch and defaultColor for the bar's starting
 * hue, then sets outputColor to initialColor. A touch listener and the OK and Cancel buttons
 * update outputColor, which the owner reads through getOutputColor after the dialog closes.
 */
package com.talrolin.xdiceslite.components;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrolin.xdiceslite.R;

/**
 * Shows a ColorPickView. After OK, getOutputColor gives the hue the picker shows if it was touched,
 * or initialColor if there was no touch or the dialog was cancelled.
 */
public class ColorsDialog extends AlertDialog {

    /**
     * Shown in the picker's left swatch, and copied back into outputColor by Cancel.
     */
    private int initialColor=0x0;
    /**
     * Only sets the bar's starting hue; it is never returned as the result.
     */
    private  int defaultColor=0;
    private int outputColor=0;
    private ColorPickView viewColori;
    /**
     * Set on the first touch of the picker. OK reads the picker again only when this is true, so
     * an untouched OK keeps initialColor.
     */
    private boolean isTouched=false;

    private String title="pick pock";
    public ColorsDialog(Context context) {
        super(context);
    }
    public ColorsDialog(Context context, int initialColor, int defaultColor) {
        super(context);
        this.initialColor=initialColor;
        this.defaultColor=defaultColor;
    }
    public ColorsDialog(Context context, int theme) {
        super(context, theme);
    }

    public ColorsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            System.out.println("Visualizzo il colordialog "+this.toString());
            setContentView(R.layout.colors_dialog);
            TextView textTitle=(TextView)findViewById(R.id.textTitle);
            // title is read here, so setTitle must be called before the dialog is first created
            // for its text to reach this TextView.
            textTitle.setText(title);
            viewColori = (ColorPickView) this.findViewById(R.id.viewColori);
            viewColori.setColorInitial(initialColor);
            viewColori.setProgresColor(defaultColor);
            viewColori.getColorPicked();
            outputColor=initialColor;

        final View.OnTouchListener colorPickTouch = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    if (v instanceof ColorPickView) {
                        ColorPickView viewColori = (ColorPickView) v;
                        // This is the colour computed in the picker's last onDraw, before this
                        // event moves the bar; OK reads it again once the bar has been redrawn.
                        outputColor=viewColori.getColorPicked();
                        // outputColor changes on every touch, so a dismissal by any route other
                        // than the two buttons leaves the colour from the last touch.
                        isTouched=true;
                    }
                    // Forces a redraw, and that redraw is what refreshes the picker's colorPicked.
                    v.invalidate();

                    System.out.println("touch");
                }
                catch(Exception e) {
                    e.printStackTrace();
                }



                // Returning false lets the SeekBar still handle the event and move the bar.
                return false;
            }
        };
            viewColori.setOnTouchListener(colorPickTouch);

            Button button;

            button = (Button) findViewById(R.id.buttonOK);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(isTouched) outputColor=viewColori.getColorPicked();
                    dismiss();
                }
            });
            button = (Button) findViewById(R.id.buttonCancel);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    outputColor=initialColor;
                    dismiss();
                }
            });
        }
        catch(Exception e)
        {
            // A failure during setup is only printed; the dialog stays open with whatever was
            // wired up before the exception.
            e.printStackTrace();
        }
    }


    public int getInitialColor() {
        return initialColor;
    }

    public int getOutputColor() {
        return outputColor;
    }
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Kept as a String for the layout's own title TextView, which onCreate fills.
        this.title=title.toString();
    }
}
