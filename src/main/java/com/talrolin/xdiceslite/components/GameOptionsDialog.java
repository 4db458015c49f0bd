/*
 * Edits a set of game options in a Dialog with one switch per mode and a spinner for the location.
 * The owner calls setOptions before showing it, and onCreate copies the fields into the widgets.
 * OK copies the widgets back into the fields and dismisses, while Cancel calls cancel() so the
 * fields keep their earlier values. The owner then reads the result through the getIs getters and
 * getLocation. Whether the punitive switch can be changed depends on a flag read from shared
 * preferences each time onCreate runs.
 */
package com.talrolin.xdiceslite.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import com.talrolin.xdiceslite.R;

public class GameOptionsDialog extends Dialog {
    private boolean isFreeMode=false;
    private boolean isHarderMode=false;
    private boolean isSimplifyMode=false;
    /**
     * Punitive and timer modes start on; the other modes start off.
     */
    private boolean isPunitiveMode=true;
    private boolean isTimerMode=true;
    /**
     * Not settable from outside: onCreate loads it from the "xdiceliteprefs" preferences under
     * "isSolitaryMode", with false as the default.
     */
    private boolean isSolitaryMode=false;
    /**
     * Stored as the spinner's item position, not as an item value.
     */
    private int location=0;

    public void  getOptions(boolean dummyPunitiveMode,boolean dummyFreeMode,boolean dummyHarderMode,boolean dummySimplifyMode,boolean dummyTimerMode,int dummyLocation)
    {
       dummyPunitiveMode=isPunitiveMode;
       dummyFreeMode=isFreeMode;
       dummyHarderMode=isHarderMode;
       dummySimplifyMode=isSimplifyMode;
       dummyTimerMode=isTimerMode;
       dummyLocation=location;
    }

    /**
     * The argument order is punitive, free, harder, simplify, timer, then location. The values
     * only reach the switches if they are set before onCreate runs.
     */
    public void setOptions(boolean isPunitiveMode,boolean isFreeMode,boolean isHarderMode,boolean isSimplifyMode,boolean isTimerMode,int location) {
        this.isPunitiveMode=isPunitiveMode;
        this.isFreeMode= isFreeMode;
        this.isHarderMode=isHarderMode;
        this.isSimplifyMode=isSimplifyMode;
        this.isTimerMode=isTimerMode;
        this.location=location;
    }

    public boolean getIsSimplifyMode() { return isSimplifyMode; }
    public boolean getIsPunitiveMode() { return isPunitiveMode; }
    public boolean getIsFreeMode() {return isFreeMode; }
    public boolean getIsHarderMode() {return isHarderMode; }
    public boolean getIsTimerMode() {return isTimerMode; }
    public int getLocation() {return location; }

    public GameOptionsDialog(Context context) {
        super(context);
    }

    public GameOptionsDialog(Context context, int theme) {
        super(context, theme);
    }

    public GameOptionsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.game_options_dialog);
            final Switch swPunitiveMode = (Switch) findViewById(R.id.swPunitiveMode);
            final Switch swHarderMode = (Switch) findViewById(R.id.swHarderMode);
            final Switch swFreeMode = (Switch) findViewById(R.id.swFreeMode);
            final Switch swTimerMode = (Switch) findViewById(R.id.swTimerMode);
            final Switch swSimplifyMode=(Switch)findViewById(R.id.swSimplifiedMode);
            final Spinner spinLocation = (Spinner)findViewById(R.id.spinLocation);
            swPunitiveMode.setChecked(isPunitiveMode);
            swHarderMode.setChecked(isHarderMode);
            swFreeMode.setChecked(isFreeMode);
            swTimerMode.setChecked(isTimerMode);
            swSimplifyMode.setChecked(isSimplifyMode);
            // location is used directly as the spinner position.
            spinLocation.setSelection(location);
            isSolitaryMode=getContext().getSharedPreferences("xdiceliteprefs",Context.MODE_PRIVATE).getBoolean("isSolitaryMode",false);
            // When solitary mode is on, the punitive switch is shown but disabled; its checked
            // state is still copied back on OK.
            if(isSolitaryMode){
                swPunitiveMode.setEnabled(false);
            }else {
                swPunitiveMode.setEnabled(true);
            }


            Button button;

            button = (Button) findViewById(R.id.buttonOK);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // All five switches and the spinner are read together, so OK replaces every
                    // option at once.
                    isPunitiveMode=swPunitiveMode.isChecked();
                    isFreeMode=swFreeMode.isChecked();
                    isHarderMode=swHarderMode.isChecked();
                    isTimerMode=swTimerMode.isChecked();
                    isSimplifyMode=swSimplifyMode.isChecked();
                    location=spinLocation.getSelectedItemPosition();
                    dismiss();
                }
            });
            button = (Button) findViewById(R.id.buttonCancel);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // cancel() rather than dismiss(), so any OnCancelListener given to the
                    // constructor also fires.
                    cancel();
                }
            });

        }
        catch(Exception e)
        {
            // A failure during setup is only printed, leaving the dialog with whatever was set up
            // before it.
            e.printStackTrace();
        }

    }



}
