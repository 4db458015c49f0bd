/*
 * Portrait setup screen where two players' names, colors and genders are chosen before a match.
 * State lives in fields that loadStartingPreferences fills from the "xdiceliteprefs"
 * SharedPreferences during onCreate. refresh copies those fields into the views on every resume
 * and after dialog results, and saveStartingPreferences writes them back together with the gender
 * read from the toggle buttons. Saves happen before each color dialog opens, when any dialog
 * closes, before GameActivity is launched, when exit is confirmed, and on destroy. The mode flags
 * and location are only loaded and written back unchanged, so this screen preserves whatever
 * values the store already holds.
 */
package com.talrolin.xdiceslite;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.talrolin.utils.Utils;
import com.talrolin.xdiceslite.components.ColorsDialog;
import com.talrolin.xdiceslite.components.GenderToggleButton;
import com.talrolin.xdiceslite.components.PlayerNameDialog;
import com.talrolin.xdiceslite.components.TondinoView;

import java.util.Locale;

public class NewGameActivity extends Activity {

	public static final String LOCALE_IMPOSTO="en";

	private TableLayout groupG1;
	private TableLayout groupG2;

	private boolean isFirstGame = true;
	/**
	 * Round-tripped through the store under "isNewGame", and set to true just before GameActivity
	 * is started.
	 */
	private boolean isNewGame = true;

	/**
	 * Has no initializer. onCreate replaces it, along with the other player fields below, with the
	 * stored value or the default BLUE.
	 */
	private int colorG1;
	private int colorG2 = Color.LTGRAY;
	private String nameG1 = "init1";
	private String nameG2 = "init2";
	private int genderG1 = GenderToggleButton.GENDER_MALE;
	private int genderG2 = GenderToggleButton.GENDER_FEMALE;

	private boolean isSolitaryMode = false;
	private boolean isPunitiveMode = false;
	private boolean isFreeMode = false;
	private boolean isHarderMode = false;
	private boolean isSimplifyMode = false;
	private boolean isTimerMode = false;

	/**
	 * Stored under "location". This screen only loads it and saves it back.
	 */
	public int location = GameActivity.LOCATION_HOME;

	private static final int DO_UPDATE_TEXT = 0;
	private static final int DO_THAT = 1;

	private boolean isInterstitialActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println("LOCAL DEFAULT:"+Locale.getDefault().getDisplayLanguage()+"->"+Locale.getDefault().getISO3Language());

		// The layout must be set before loadStartingPreferences runs, because that method looks up
		// the gender toggle buttons by id.
		setContentView(R.layout.activity_new_game);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		System.out.println("*****************NewGameAct ON CREATE");

		groupG1 = (TableLayout) this.findViewById(R.id.groupG1);
		groupG2 = (TableLayout) this.findViewById(R.id.groupG2);

		Button btnNewGame = (Button) this.findViewById(R.id.btnNewGameOnResume);

		Button btnOptions = (Button) this.findViewById(R.id.btnOptions);
		// GONE hides the button and also removes the space it would take in the layout.
		btnOptions.setVisibility(View.GONE);

		// Alpha 40 out of 255 keeps about 16% opacity, which gives the buttons a faint blue or
		// gray tint.
		Utils.changeBackgroundColor(
				btnNewGame,
				Color.argb(40, Color.red(Color.BLUE), Color.green(Color.BLUE),
                        Color.blue(Color.BLUE)));
		Utils.changeBackgroundColor(btnOptions,
				Color.argb(40, Color.red(Color.GRAY),
						Color.green(Color.GRAY), Color.blue(Color.GRAY)));

		System.out.println(groupG1.getBackground());
		System.out.println(groupG2.getBackground());
		System.out.println(btnNewGame.getBackground());


		// Views are not filled here. onResume, which follows onCreate, calls refresh to show the
		// loaded values.
		this.loadStartingPreferences();

		System.out.println("interstitial create:" + isInterstitialActive);

	}





	private void showExitDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(NewGameActivity.this);
		// Not cancelable, so the back key or a touch outside cannot dismiss it, and the user must
		// pick NO or YES.
		dialog.setCancelable(false);
		dialog.setTitle(R.string.domanda_uscire);
		dialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
                                        int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Persists the choices before finishing. onDestroy saves again with the
						// same values.
						saveStartingPreferences();
						NewGameActivity.this.finish();

					}
				});
		dialog.create().show();

	}

	public void onOptionsClick(View v) {
		Intent i = new Intent(this, OptionsActivity.class);
		this.saveStartingPreferences();
		this.startActivity(i);
	}

	/**
	 * Shared by the color and name dialogs. The cancel listener sets it, and the dismiss listener,
	 * which Android also runs after a cancel, checks it so the dialog's output is skipped. Each
	 * click handler clears it before showing its dialog.
	 */
	protected boolean isCancel=false;
	
	public void onColorG1Click(View v) {
		// Saves before opening, so the store is current even if the activity is destroyed while
		// the dialog is up.
		this.saveStartingPreferences();

		ColorsDialog dialog = new ColorsDialog(this, colorG1, colorG1);
		dialog.setTitle("Player Color");
		isCancel=false;
		
		dialog.setOnCancelListener(new OnCancelListener()
		{		
			@Override
			public void onCancel(DialogInterface dialogInterface) 
			{
				if (dialogInterface instanceof ColorsDialog)
				{
					isCancel=true;
					// A cancel restores the dialog's initial color, which here is colorG1 itself.
					colorG1=((ColorsDialog)dialogInterface).getInitialColor();
					refresh();
				}			
			}
		});
		
		dialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				
				if (dialogInterface instanceof ColorsDialog)
				{
					if (!isCancel)
					{
						colorG1 = ((ColorsDialog) dialogInterface).getOutputColor();						
						refresh();
					}
					
					// Saves on every close, whether the dialog was cancelled or not.
					saveStartingPreferences();
				}
				
			}
		});
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	/**
	 * Empty because the gender toggle keeps its own state, which saveStartingPreferences reads
	 * back.
	 */
	public void onGenderG1Click(View v) {
	}

	public void onColorG2Click(View v) {
		this.saveStartingPreferences();

		  ColorsDialog dialog = new ColorsDialog(this, colorG2,
				  colorG2);
		dialog.setTitle("Player Color");
		isCancel=false;
		dialog.setOnCancelListener(new OnCancelListener()
		{		
			@Override
			public void onCancel(DialogInterface dialogInterface) 
			{
				if (dialogInterface instanceof ColorsDialog)
				{
					isCancel=true;
					colorG2=((ColorsDialog)dialogInterface).getInitialColor();
					refresh();
				}			
			}
		});
		
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {

				if (dialogInterface instanceof ColorsDialog) {
                    if (!isCancel) {
                        colorG2 = ((ColorsDialog) dialogInterface).getOutputColor();
                        refresh();
                    }

                    saveStartingPreferences();
                }

			}
		});

		dialog.show();
		// show does not block, so this refresh runs at once with the old values. The chosen color
		// is applied later by the dismiss listener.
		refresh();
	}

	public void onNameG2Click(View v) {

		PlayerNameDialog dialog = new PlayerNameDialog(this);
		isCancel=false;
		// Seeds the dialog with the current name, so editing starts from it.
		dialog.setPlayerName(nameG2);
        dialog.setOnCancelListener(new OnCancelListener()
		{		
			@Override
			public void onCancel(DialogInterface dialogInterface) 
			{
				if (dialogInterface instanceof PlayerNameDialog)
				{
					isCancel=true;
					// On cancel the name stays as it was. The store is still rewritten, and the
					// dismiss listener that follows refreshes and saves again.
					refresh();
					saveStartingPreferences();
				}			
			}
		});
        dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (dialogInterface instanceof PlayerNameDialog) {
					if (!isCancel) {
						// Only a close that was not cancelled takes the dialog's name.
						nameG2 = ((PlayerNameDialog) dialogInterface).getPlayerName();
					}
					refresh();
					saveStartingPreferences();
				}
			}
		});
		dialog.setOwnerActivity(this);
		dialog.show();
		refresh();
	}

	public void onNewGameClick(View v) {
		Intent i = new Intent(this, GameActivity.class);
		
		// The flags are set before saving, so the stored isNewGame is true when GameActivity
		// starts.
		isFirstGame = false;
		isNewGame = true;

		this.saveStartingPreferences();
		this.startActivity(i);
		refresh();

	}

	public void onNameG1Click(View v) {

		PlayerNameDialog dialog = new PlayerNameDialog(this);
		isCancel=false;
		dialog.setPlayerName(nameG1);
        dialog.setOnCancelListener(new OnCancelListener()
		{		
			@Override
			public void onCancel(DialogInterface dialogInterface) 
			{
				if (dialogInterface instanceof PlayerNameDialog)
				{
					isCancel=true;
					refresh();
					saveStartingPreferences();
				}			
			}
		});
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (dialogInterface instanceof PlayerNameDialog) {
					if (!isCancel) {
						nameG1 = ((PlayerNameDialog) dialogInterface).getPlayerName();
					}

					refresh();
					saveStartingPreferences();
				}
			}
		});
		dialog.setOwnerActivity(this);
		dialog.show();
		refresh();
	}

	// aggiorna lo stato riflettendo i dati
	private void refresh() {
		// Pushes the field values into the views. Names go into the EditTexts and colors into the
		// round indicators, and each player's group gets a 40-alpha tint of that player's color;
		// for BLUE that is argb(40, 0, 0, 255).
		System.out.println("START REFRESH NewGameAct");

		LinearLayout gruppo = (LinearLayout) this.findViewById(R.id.gruppoStart);

		EditText et = (EditText) this.findViewById(R.id.nameG1Text);
		et.setText(nameG1);
		et = (EditText) this.findViewById(R.id.nameG2Text);
		et.setText(nameG2);
        TondinoView tondinoView = (TondinoView)this.findViewById(R.id.tondinoG1View);
        tondinoView.setColor(colorG1);
        tondinoView = (TondinoView)this.findViewById(R.id.tondinoG2View);
        tondinoView.setColor(colorG2);


		GenderToggleButton gender=(GenderToggleButton)this.findViewById(R.id.genderG1Toggle);
		GenderToggleButton gender2=(GenderToggleButton)this.findViewById(R.id.genderG2Toggle);
		Utils.changeBackgroundColor(groupG1, Color.argb(40,
                Color.red(colorG1), Color.green(colorG1),
                Color.blue(colorG1)));
		Utils.changeBackgroundColor(groupG2, Color.argb(40,
                Color.red(colorG2), Color.green(colorG2),
                Color.blue(colorG2)));

		// Forces a redraw and a new layout pass so the changed tints and toggles show.
		gruppo.invalidate();
		gender.invalidate();
		gender2.invalidate();
		gruppo.requestLayout();
		


		System.out.println("options refresh:free=" + isFreeMode + ",harder="
				+ isHarderMode + ",punitive=" + isPunitiveMode + ",simplify="
				+ isSimplifyMode);
		System.out.println("END REFRESH NewGameAct");
	}

	// aggiorna i dati riflettendo lo stato
	private void loadStartingPreferences() {

		// MODE_PRIVATE keeps the file to this app. Missing keys fall back to the defaults below: a
		// first launch gets BLUE and MAGENTA, the names "Giocatore 1" and "Giocatore 2", and
		// punitive and timer modes on.
		SharedPreferences prefs = this.getSharedPreferences(
				"xdiceliteprefs", Context.MODE_PRIVATE);

		colorG1 = prefs.getInt("colorG1", Color.BLUE);
		colorG2 = prefs.getInt("colorG2", Color.MAGENTA);
		nameG1 = prefs.getString("nameG1", "Giocatore 1");
		nameG2 = prefs.getString("nameG2", "Giocatore 2");
		genderG1 = prefs.getInt("genderG1", GenderToggleButton.GENDER_MALE);
		genderG2 = prefs.getInt("genderG2", GenderToggleButton.GENDER_FEMALE);

		isNewGame = prefs.getBoolean("isNewGame", true);

		isSolitaryMode = prefs.getBoolean("isSolitaryMode", false);
		isPunitiveMode = prefs.getBoolean("isPunitiveMode", true);
		isFreeMode = prefs.getBoolean("isFreeMode", false);
		isHarderMode = prefs.getBoolean("isHarderMode", false);
		isSimplifyMode = prefs.getBoolean("isSimplifyMode", false);
		isTimerMode = prefs.getBoolean("isTimerMode", true);
		location = prefs.getInt("location", GameActivity.LOCATION_HOME);

		// Gender is held by the toggle buttons, so the loaded values are pushed into them here
		// rather than in refresh.
		GenderToggleButton gender=(GenderToggleButton)this.findViewById(R.id.genderG1Toggle);
		gender.setGender(genderG1);
		gender=(GenderToggleButton)this.findViewById(R.id.genderG2Toggle);
		gender.setGender(genderG2);
	}

	private void saveStartingPreferences() {
		// Reads gender from the toggles first because the toggles, not onGenderG1Click, track the
		// user's choice.
		GenderToggleButton gender=(GenderToggleButton)this.findViewById(R.id.genderG1Toggle);
		genderG1=gender.getGender();
		gender=(GenderToggleButton)this.findViewById(R.id.genderG2Toggle);
		genderG2=gender.getGender();


		SharedPreferences prefs = this.getSharedPreferences(
				"xdiceliteprefs", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("colorG1", colorG1);
		editor.putInt("colorG2", colorG2);
		editor.putString("nameG1", nameG1);
		editor.putString("nameG2", nameG2);
		editor.putInt("genderG1", genderG1);
		editor.putInt("genderG2", genderG2);
		editor.putBoolean("isNewGame", isNewGame);
		editor.putBoolean("isSolitaryMode", isSolitaryMode);
		editor.putBoolean("isPunitiveMode", isPunitiveMode);
		editor.putBoolean("isFreeMode", isFreeMode);
		editor.putBoolean("isHarderMode", isHarderMode);
		editor.putBoolean("isSimplifyMode", isSimplifyMode);
		editor.putBoolean("isTimerMode", isTimerMode);
		editor.putInt("location", location);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// later reads in this process see the new values.
		editor.apply();
	}


	@Override
	protected void onResume() {

		super.onResume();
		// Runs after onCreate and each time the screen comes back, for example from GameActivity,
		// so the views show the current fields.
		refresh();

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();


	}




	@Override
	protected void onDestroy() {


		System.out.println("main destroy");

		// The final save runs before super.onDestroy, while the views are still reachable for the
		// gender lookup.
		this.saveStartingPreferences();
		super.onDestroy();

	}

	@Override
	protected void onStop() {

		System.out.println("main stop");

		super.onStop();

	}

	@Override
	public void onBackPressed() {

		// Back never leaves directly. It asks first, and only YES saves and finishes.
		this.showExitDialog();

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}


}
