/*
 * Builds a preference screen from R.xml.preferences over the xdiceliteprefs file.
 */
package com.talrolin.xdiceslite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Opzioni del gioco: le checkbox scrivono in "xdiceliteprefs", dove GameActivity le legge.
 */
public class OptionsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before inflating, since preferences attach to the manager's file as they are
        // added.
        getPreferenceManager().setSharedPreferencesName("xdiceliteprefs");
        addPreferencesFromResource(R.xml.preferences);
    }
}
