/*
 * Runs the app under Robolectric the way a device launches it, and prints the setup screen's two
 * players to standard output. The activity class comes from the package's launch intent, and views
 * are found by name through getIdentifier.
 */
package com.talrolin.xdiceslite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import com.talrolin.xdiceslite.components.GenderToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host (Robolectric): the launcher activity of the manifest, then prints
 * what the setup screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talrolin.xdiceslite");
        // Loads whatever class the launch intent names; it must be an Activity, or asSubclass
        // throws ClassCastException.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (int g = 1; g <= 2; g++) {
            EditText name = activity.findViewById(id("nameG" + g + "Text"));
            // the group's tint carries the player's colour at a low alpha
            int color = ((ColorDrawable) activity.findViewById(id("groupG" + g)).getBackground()).getColor() | 0xff000000;
            int gender = ((GenderToggleButton) activity.findViewById(id("genderG" + g + "Toggle"))).getGender();
            // The alpha forced to ff above turns the tint 0x280000ff back into ff0000ff for blue.
            System.out.println("Player " + g + ": " + name.getText() + ", colour #"
                    + Integer.toHexString(color) + ", " + (gender == GenderToggleButton.GENDER_MALE ? "male" : "female"));
        }
    }

    /**
     * getIdentifier gives 0 for a name the app lacks.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.talrolin.xdiceslite");
    }
}
