/*
 * Gives a view a plain colour background, with the colour's alpha kept, in one static call.
 */
package com.talrolin.utils;

import android.view.View;

public class Utils {

    /**
     * Il colore diventa lo sfondo della view: con un alpha basso fa da tinta leggera sopra a
     * quello che c'è dietro.
     */
    public static void changeBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
