/*
 * Asks for a player name in a Dialog with a text field and OK and Cancel buttons. The owner seeds
 * the field with setPlayerName before showing the dialog and reads getPlayerName after it closes.
 */
package com.talrolin.xdiceslite.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.talrolin.xdiceslite.R;

public class PlayerNameDialog extends Dialog {
    /**
     * Returned unchanged if the dialog is closed without OK.
     */
    private String playerName="pirla";

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public PlayerNameDialog(Context context) {
        super(context);
    }


    public PlayerNameDialog(Context context, int theme) {
        super(context, theme);
    }

    public PlayerNameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.player_name_dialog);
            final EditText editPlayer = (EditText) findViewById(R.id.editPlayer);
                editPlayer.setText(playerName);
                editPlayer.setFocusable(true);
                editPlayer.requestFocus();
            // Asks for the soft keyboard to open with the dialog, because the field has already
            // requested focus.
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            Button button;

            button = (Button) findViewById(R.id.buttonOK);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the text exactly as typed, so an empty field yields an empty name.
                    playerName=editPlayer.getText().toString();
                    dismiss();
                }
            });
            button = (Button) findViewById(R.id.buttonCancel);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses without reading the field, so playerName keeps its previous value.
                    dismiss();
                }
            });

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }



    }
}
