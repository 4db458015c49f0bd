/*
 * Pins the body-part rules of RandomizzatoreLite by replacing its random sources with ones that
 * always draw a chosen number, then checks the sentence part for each pairing of roller and
 * partner. It also checks the lookup of resources by name.
 */
package com.talrolin.xdiceslite;

import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

/** The sentence rules the rolls rest on, and the resource lookup by name. */
@RunWith(RobolectricTestRunner.class)
public class RandomizzatoreLiteTest {

    private final Giocatore lui = new Giocatore("Marco", Color.BLUE, Giocatore.GENDER_MALE);
    private final Giocatore lei = new Giocatore("Anna", Color.MAGENTA, Giocatore.GENDER_FEMALE);
    private final Giocatore altro = new Giocatore("Sam", Color.GRAY, Giocatore.GENDER_OTHER);

    /** A Random whose every draw is the given value. */
    private static Random fixed(final int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                // Ignores the bound, so the value must be below every bound the code passes.
                return value;
            }
        };
    }

    private static RandomizzatoreLite randomizer(int decide, int part) {
        RandomizzatoreLite r = new RandomizzatoreLite(RuntimeEnvironment.getApplication());
        // subRandom decides between a body part and "what ... wants", and the part sources pick
        // the index.
        r.subRandom = fixed(decide);
        r.randParteCorpoLui = fixed(part);
        r.randParteCorpoLei = fixed(part);
        return r;
    }

    @Test
    public void softBodyPartFollowsThePartnersGender() {
        // A decide of 10 gives a part and 9 gives the phrase; index 2 is the shoulders for a
        // female partner and the chest otherwise.
        RandomizzatoreLite r = randomizer(10, 2);
        assertEquals("the shoulders", r.randomizzaParteCorpoSoft(lui, lei));
        assertEquals("the chest", r.randomizzaParteCorpoSoft(lei, lui));
        // Any partner who is not female gets the male list.
        assertEquals("the chest", r.randomizzaParteCorpoSoft(lei, altro));
        r = randomizer(9, 2);
        assertEquals("what she wants", r.randomizzaParteCorpoSoft(lei, lui));
        assertEquals("what he wants", r.randomizzaParteCorpoSoft(lui, lei));
        // The phrase follows the roller: female gives she, while male and other give he.
        assertEquals("what he wants", r.randomizzaParteCorpoSoft(altro, lei));
    }

    @Test
    public void hardBodyPartFollowsThePartnersGender() {
        // In the hard rules 99 gives a part and 0 gives the phrase; index 0 picks each list's
        // first entry.
        RandomizzatoreLite r = randomizer(99, 0);
        assertEquals("the pussy", r.randomizzaParteCorpoHard(lui, lei));
        assertEquals("the dick", r.randomizzaParteCorpoHard(lei, lui));
        r = randomizer(0, 0);
        assertEquals("what she wants", r.randomizzaParteCorpoHard(lei, lui));
        assertEquals("what he wants", r.randomizzaParteCorpoHard(lui, lei));
    }

    @Test
    public void getResourceIdFindsAResourceByName() {
        RandomizzatoreLite r = new RandomizzatoreLite(RuntimeEnvironment.getApplication());
        assertEquals(R.string.the_neck, r.getResourceId("the_neck", "string", "com.talrolin.xdiceslite"));
        assertEquals(R.drawable.icon_male, r.getResourceId("icon_male", "drawable", "com.talrolin.xdiceslite"));
        // An unknown name gives 0, as Resources.getIdentifier does.
        assertEquals(0, r.getResourceId("no_such_name", "string", "com.talrolin.xdiceslite"));
    }
}
