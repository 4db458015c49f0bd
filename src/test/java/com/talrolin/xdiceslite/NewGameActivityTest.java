/*
 * Exercises the setup screen that the launcher opens: player names, colours and genders load from
 * xdiceliteprefs or from defaults, and each dialog changes them only when confirmed. Dialogs are
 * found with ShadowDialog.getLatestDialog after idling the main looper, so each step that opens or
 * closes one idles first. The later tests follow the data onward: New game and Options save the
 * setup and start the next activity, which the test builds from the started intent to check what
 * it read. GameOptionsDialog is tested alone, built directly rather than through a button.
 */
package com.talrolin.xdiceslite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.talrolin.xdiceslite.components.ColorPickView;
import com.talrolin.xdiceslite.components.ColorsDialog;
import com.talrolin.xdiceslite.components.GameOptionsDialog;
import com.talrolin.xdiceslite.components.GenderToggleButton;
import com.talrolin.xdiceslite.components.PlayerNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The setup screen, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

    /**
     * One activity per test, closed in tearDown; a test that relaunches closes the first one
     * itself.
     */
    private ActivityController<NewGameActivity> controller;

    private NewGameActivity launch() {
        controller = Robolectric.buildActivity(NewGameActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys in that order, as Android closes an activity.
        controller.pause().stop().destroy();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xdiceliteprefs", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each player's group shows their colour as a ColorDrawable at alpha 40.
     */
    private static int tint(NewGameActivity a, int groupId) {
        return ((ColorDrawable) a.findViewById(groupId).getBackground()).getColor();
    }

    private static String text(NewGameActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithDefaultsAndWithStoredPlayers() {
        NewGameActivity a = launch();
        // With empty preferences the players are Giocatore 1 and 2, tinted blue and magenta at
        // alpha 40, male and female.
        assertEquals("Giocatore 1", text(a, R.id.nameG1Text));
        assertEquals("Giocatore 2", text(a, R.id.nameG2Text));
        assertEquals(Color.argb(40, 0, 0, 255), tint(a, R.id.groupG1));
        assertEquals(Color.argb(40, 255, 0, 255), tint(a, R.id.groupG2));
        assertEquals(GenderToggleButton.GENDER_MALE, ((GenderToggleButton) a.findViewById(R.id.genderG1Toggle)).getGender());
        assertEquals(GenderToggleButton.GENDER_FEMALE, ((GenderToggleButton) a.findViewById(R.id.genderG2Toggle)).getGender());
        // Closes the first activity so the next launch reads the preferences stored below; the
        // @After closes the second.
        tearDown();

        // A stored genderG1 of 0 opens player 1 as female, and green shows as argb(40, 0, 255, 0).
        prefs().edit().putString("nameG1", "Anna").putInt("colorG2", Color.GREEN).putInt("genderG1", 0).commit();
        a = launch();
        assertEquals("Anna", text(a, R.id.nameG1Text));
        assertEquals(Color.argb(40, 0, 255, 0), tint(a, R.id.groupG2));
        assertEquals(GenderToggleButton.GENDER_FEMALE, ((GenderToggleButton) a.findViewById(R.id.genderG1Toggle)).getGender());
    }

    /** Opens the name dialog of player 1, types the text and taps the button. */
    private static void editName(NewGameActivity a, String typed, int button) {
        // A click on the name field opens the dialog; idle lets it show before getLatestDialog.
        a.findViewById(R.id.nameG1Text).performClick();
        idle();
        // Takes the latest shown dialog, so the click and idle above must come first.
        PlayerNameDialog dialog = (PlayerNameDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.editPlayer);
        // The dialog opens filled with the name the field shows.
        assertEquals(text(a, R.id.nameG1Text), edit.getText().toString());
        edit.setText(typed);
        dialog.findViewById(button).performClick();
        idle();
    }

    @Test
    public void nameDialogStoresTheTypedNameOnOkOnly() {
        NewGameActivity a = launch();
        // OK keeps the name as typed, spaces included, in both the field and nameG1.
        editName(a, " Anna ", R.id.buttonOK);
        assertEquals(" Anna ", text(a, R.id.nameG1Text));
        assertEquals(" Anna ", prefs().getString("nameG1", null));

        // Cancel changes neither.
        editName(a, "Marco", R.id.buttonCancel);
        assertEquals(" Anna ", text(a, R.id.nameG1Text));
        assertEquals(" Anna ", prefs().getString("nameG1", null));

        // An empty name is accepted and stored like any other.
        editName(a, "", R.id.buttonOK);
        assertEquals("", text(a, R.id.nameG1Text));
        assertEquals("", prefs().getString("nameG1", null));
    }

    private static void touch(View v, int action, float x) {
        // A one-pointer event at x, halfway down the view, with no modifier keys.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    /** Opens the colour dialog of player 1 and drags on the hue bar as a finger would, a frame drawn between. */
    private static ColorsDialog pickColor(NewGameActivity a) {
        a.findViewById(R.id.tondinoG1View).performClick();
        idle();
        ColorsDialog dialog = (ColorsDialog) ShadowDialog.getLatestDialog();
        ColorPickView bar = dialog.findViewById(R.id.viewColori);
        // Needs the bar laid out, since Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f);
        bar.draw(canvas);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 4f);
        return dialog;
    }

    @Test
    public void colorDialogKeepsTheTouchedHueOnOkAndRestoresOnCancel() {
        NewGameActivity a = launch();
        ColorsDialog dialog = pickColor(a);
        ColorPickView bar = dialog.findViewById(R.id.viewColori);
        // Scales progress by 3.6 into a hue in degrees, so 100 maps to 360 and 25 to 90, with
        // saturation 0.8 and full value.
        int picked = Color.HSVToColor(new float[]{bar.getProgress() * 3.6f, 0.8f, 1});
        // The picked colour differs from the default blue, so the checks below show a change.
        assertNotEquals(Color.BLUE, picked);
        assertEquals(picked, dialog.getOutputColor());
        dialog.findViewById(R.id.buttonOK).performClick();
        idle();
        // OK stores the colour in colorG1 and tints the group with it at alpha 40.
        assertEquals(picked, prefs().getInt("colorG1", 0));
        assertEquals(Color.argb(40, Color.red(picked), Color.green(picked), Color.blue(picked)), tint(a, R.id.groupG1));

        // Cancel and the back key both leave the stored colour and the tint as they were.
        pickColor(a).findViewById(R.id.buttonCancel).performClick();
        idle();
        assertEquals(picked, prefs().getInt("colorG1", 0));

        pickColor(a).onBackPressed();
        idle();
        assertEquals(picked, prefs().getInt("colorG1", 0));
        assertEquals(Color.argb(40, Color.red(picked), Color.green(picked), Color.blue(picked)), tint(a, R.id.groupG1));
    }

    @Test
    public void genderToggleSwapsAndBackAsksBeforeSavingAndClosing() {
        NewGameActivity a = launch();
        GenderToggleButton toggle = a.findViewById(R.id.genderG1Toggle);
        // Each click swaps male and female along with the icon; the two further clicks bring
        // player 1 back to female.
        toggle.performClick();
        assertEquals(GenderToggleButton.GENDER_FEMALE, toggle.getGender());
        assertEquals(R.drawable.icon_female, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        toggle.performClick();

        // the frame lies on the toggle's own canvas, and a gender set after a frame shows on the next
        GenderToggleButton toggle2 = a.findViewById(R.id.genderG2Toggle);
        final float[] frame = new float[4];
        // Keeps the arguments of the last drawRect call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(toggle2.getWidth(), toggle2.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                frame[0] = left; frame[1] = top; frame[2] = right; frame[3] = bottom;
            }
        };
        toggle2.draw(canvas);
        // A nonzero left shows that the frame would differ if it were drawn in parent coordinates.
        assertTrue(toggle2.getLeft() > 0);
        assertArrayEquals(new float[]{0, 0, toggle2.getWidth(), toggle2.getHeight()}, frame, 0);
        toggle2.setGender(GenderToggleButton.GENDER_MALE);
        toggle2.draw(canvas);
        assertEquals(R.drawable.icon_male, shadowOf(toggle2.getDrawable()).getCreatedFromResId());

        // Back opens a confirmation dialog rather than finishing.
        a.onBackPressed();
        idle();
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // No keeps the activity open and saves nothing, not even the gender toggled above.
        exit.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        assertFalse(prefs().contains("genderG1"));

        a.onBackPressed();
        idle();
        exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.domanda_uscire),
                ((android.widget.TextView) exit.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Yes saves the setup, gender included, and finishes.
        exit.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(GenderToggleButton.GENDER_FEMALE, prefs().getInt("genderG1", -1));
    }

    @Test
    public void newGameSavesTheSetupAndOpensTheGame() {
        NewGameActivity a = launch();
        editName(a, "Anna", R.id.buttonOK);
        a.findViewById(R.id.genderG2Toggle).performClick();
        // Set to false first, so the check below shows that the click sets it.
        prefs().edit().putBoolean("isNewGame", false).commit();

        a.findViewById(R.id.btnNewGameOnResume).performClick();
        assertTrue(prefs().getBoolean("isNewGame", false));
        // The click starts GameActivity with an explicit component.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());

        // Built from that intent, the game reads the saved setup: the new name, the default blue
        // and the toggled gender.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, started).setup();
        GameActivity g = game.get();
        assertEquals("Anna", g.g1.name);
        assertEquals(Color.BLUE, g.g1.color);
        // Giocatore has its own gender constants, separate from GenderToggleButton's.
        assertEquals(Giocatore.GENDER_MALE, g.g2.gender);
        game.pause().stop().destroy();
    }

    @Test
    public void optionsCheckboxesWriteThePrefsThatTheGameReads() {
        NewGameActivity a = launch();
        // Saves the setup before starting OptionsActivity.
        a.onOptionsClick(a.findViewById(R.id.btnOptions));
        assertTrue(prefs().contains("nameG1"));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<OptionsActivity> options = Robolectric.buildActivity(OptionsActivity.class, started).setup();
        ListView list = options.get().getListView();
        // Clicks the first two items, which flip the lockscreen checkbox off and the fullscreen
        // one on from their defaults.
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        }
        options.pause().stop().destroy();
        // The preferences show the flipped values once the options screen is closed.
        assertFalse(prefs().getBoolean("pref_lockscreen_checkbox", true));
        assertTrue(prefs().getBoolean("pref_fullscreen_checkbox", false));

        // A game built with no intent applies them: no keep-screen-on flag, and full screen.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        int flags = game.get().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        game.pause().stop().destroy();
    }

    private static GameOptionsDialog showOptions(NewGameActivity a) {
        GameOptionsDialog dialog = new GameOptionsDialog(a);
        // These starting options are read back by the asserts below; the switches changed after
        // them are not yet confirmed.
        dialog.setOptions(false, true, false, true, false, GameActivity.LOCATION_CAR);
        dialog.show();
        idle();
        assertFalse(((Switch) dialog.findViewById(R.id.swPunitiveMode)).isChecked());
        assertTrue(((Switch) dialog.findViewById(R.id.swFreeMode)).isChecked());
        assertEquals(GameActivity.LOCATION_CAR, ((Spinner) dialog.findViewById(R.id.spinLocation)).getSelectedItemPosition());
        ((Switch) dialog.findViewById(R.id.swHarderMode)).setChecked(true);
        ((Switch) dialog.findViewById(R.id.swSimplifiedMode)).setChecked(false);
        ((Spinner) dialog.findViewById(R.id.spinLocation)).setSelection(GameActivity.LOCATION_OTHER);
        return dialog;
    }

    @Test
    public void gameOptionsDialogCopiesTheSwitchesOnOkOnly() {
        NewGameActivity a = launch();
        GameOptionsDialog dialog = showOptions(a);
        // Cancel leaves every getter at the values given to setOptions.
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.getIsHarderMode());
        assertTrue(dialog.getIsSimplifyMode());
        assertEquals(GameActivity.LOCATION_CAR, dialog.getLocation());
        assertTrue(dialog.findViewById(R.id.swPunitiveMode).isEnabled());

        // With isSolitaryMode stored, showing the dialog disables the punitive switch.
        prefs().edit().putBoolean("isSolitaryMode", true).commit();
        dialog = showOptions(a);
        assertFalse(dialog.findViewById(R.id.swPunitiveMode).isEnabled());
        // OK copies the switches and the spinner, as they stand, into the getters.
        dialog.findViewById(R.id.buttonOK).performClick();
        assertTrue(dialog.getIsHarderMode());
        assertFalse(dialog.getIsSimplifyMode());
        assertTrue(dialog.getIsFreeMode());
        assertFalse(dialog.getIsPunitiveMode());
        assertFalse(dialog.getIsTimerMode());
        assertEquals(GameActivity.LOCATION_OTHER, dialog.getLocation());
    }
}
