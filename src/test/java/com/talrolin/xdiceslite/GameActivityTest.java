/*
 * Drives the game screen as a player would: tests start it through the setup screen's New game
 * button, tap the roll buttons and check the sentence views, the hot-roll counter and the
 * xdiceliteprefs file. Timers and the rewarded ad post to the main looper, so tests idle it, and
 * they sleep in real time where a timer must fire. The preferences and RewardedVideoAd's static
 * failLoads flag outlive one activity, so tearDown resets the flag and some tests store hot rolls
 * before starting.
 */
package com.talrolin.xdiceslite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.talrolin.xdiceslite.components.InfoIconView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The game screen, started from the setup screen. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * These are the sentence words a roll may show; the empty adverb lets a sentence without one
     * pass.
     */
    private static final List<String> SOFT_ACTIONS = Arrays.asList("kiss", "pinch", "massage", "tickle", "suck");
    /**
     * These are parts of a female partner, expected when Giocatore 1, male by default, rolls;
     * SOFT_HIM serves the reverse.
     */
    private static final List<String> SOFT_HER = Arrays.asList("the neck", "the buttcheeks", "the shoulders", "the thighs", "the lips", "the feet", "the back", "the navel");
    private static final List<String> SOFT_HIM = Arrays.asList("the neck", "the buttcheeks", "the chest", "the thighs", "the lips", "the ears", "the back", "the navel");
    private static final List<String> SOFT_ADVERBS = Arrays.asList("", "gently", "slowly", "sensually", "smoothly", "rapidly", "strongly");
    private static final List<String> HARD_ACTIONS = Arrays.asList("kiss", "pinch", "massage", "tickle", "suck", "nibble", "slap", "lick");
    private static final List<String> HARD_HER = Arrays.asList("the pussy", "the ass", "the boobs", "the nipples", "the lips");
    private static final List<String> HARD_HIM = Arrays.asList("the dick", "the ass", "the nipples", "the testicles", "the lips");
    private static final List<String> HARD_ADVERBS = Arrays.asList("", "rapidly", "wildly", "avidly", "sensually", "gently", "smoothly");

    /**
     * Built once per test, so every game in it comes from the same setup screen.
     */
    private ActivityController<NewGameActivity> setup;
    private ActivityController<GameActivity> game;

    @After
    public void tearDown() {
        // The flag is static, so if it were left set it would fail loads in later tests.
        RewardedVideoAd.failLoads = false;
        if (game != null) game.pause().stop().destroy();
        if (setup != null) setup.pause().stop().destroy();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xdiceliteprefs", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher: taps New game and opens the game screen it starts. */
    private GameActivity startGame() {
        if (setup == null) setup = Robolectric.buildActivity(NewGameActivity.class).setup();
        setup.get().findViewById(R.id.btnNewGameOnResume).performClick();
        return open();
    }

    private GameActivity open() {
        if (game != null) game.pause().stop().destroy();
        // Takes the intent that the last New game click queued.
        game = Robolectric.buildActivity(GameActivity.class, shadowOf(setup.get()).getNextStartedActivity()).setup();
        // Lets work posted while the game was created run before any check.
        idle();
        return game.get();
    }

    private static String text(GameActivity g, int id) {
        return ((TextView) g.findViewById(id)).getText().toString();
    }

    private static int counter(GameActivity g) {
        return ((InfoIconView) g.findViewById(R.id.infoHotRolls)).getCounter();
    }

    /** Waits on the timers, which post to the main thread, until the counter shows the value. */
    private static void waitForCounter(GameActivity g, int value) throws InterruptedException {
        // This waits about six seconds at most: the sleep lets the timers fire in real time, and
        // idle runs what they posted.
        for (int i = 0; i < 60 && counter(g) != value; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(value, counter(g));
    }

    @Test
    public void normalRollShowsASoftSentenceInThePlayersColour() {
        GameActivity g = startGame();
        String last = null;
        int run = 0;
        for (int i = 0; i < 60; i++) {
            g.findViewById(R.id.buttonGenerateNormalTask).performClick();
            String who = text(g, R.id.tChi);
            boolean first = who.equals("Giocatore 1"); // male; Giocatore 2 is female
            assertTrue(first || who.equals("Giocatore 2"));
            assertEquals("must", text(g, R.id.tMust));
            assertTrue(SOFT_ACTIONS.contains(text(g, R.id.tCosaFare)));
            String part = text(g, R.id.tParteCorpo);
            // The part follows the partner's gender, and "what he wants" or "what she wants"
            // follows the roller's.
            assertTrue(part, (first ? SOFT_HER : SOFT_HIM).contains(part) || part.equals(first ? "what he wants" : "what she wants"));
            assertTrue(SOFT_ADVERBS.contains(text(g, R.id.tComeFare)));
            // Default colours are shown at alpha 100, so blue becomes argb(100, 0, 0, 255).
            int colour = first ? Color.BLUE : Color.MAGENTA;
            assertEquals(Color.argb(100, Color.red(colour), Color.green(colour), Color.blue(colour)),
                    ((ColorDrawable) g.findViewById(R.id.testiLayout).getBackground()).getColor());
            // Counts the streak of one player; no one may roll four times running.
            run = who.equals(last) ? run + 1 : 1;
            assertTrue("the same player a fourth time running", run <= 3);
            last = who;
        }
        // Normal rolls spend nothing: the count stays at the 15 a fresh game has.
        assertEquals(15, counter(g));
    }

    @Test
    public void hardRollsSpendTheFifteenHotRollsDownToTheGreyedHeart() {
        GameActivity g = startGame();
        ImageButton hard = g.findViewById(R.id.buttonGenerateHardTask);
        assertEquals(15, counter(g));
        for (int left = 14; left >= 0; left--) {
            hard.performClick();
            boolean first = text(g, R.id.tChi).equals("Giocatore 1");
            String part = text(g, R.id.tParteCorpo);
            assertTrue(HARD_ACTIONS.contains(text(g, R.id.tCosaFare)));
            assertTrue(part, (first ? HARD_HER : HARD_HIM).contains(part) || part.equals(first ? "what he wants" : "what she wants"));
            assertTrue(HARD_ADVERBS.contains(text(g, R.id.tComeFare)));
            assertEquals(left, counter(g));
            // The button stays enabled while a hot roll is left and turns off at 0, when the icon
            // turns to the greyed heart.
            assertEquals(left > 0, hard.isEnabled());
        }
        assertEquals(R.drawable.icon_grayedbadhearth, shadowOf(hard.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void timerGivesAHotRollEachCountdownUpToFive() throws InterruptedException {
        // Stored first so the game opens at 4 and one award reaches the cap of five.
        prefs().edit().putInt("hotRolls", 4).commit();
        GameActivity g = startGame();
        // Shortens the countdown so the award comes within waitForCounter's wait.
        g.time = 2;
        waitForCounter(g, 5);
        assertEquals(5, prefs().getInt("hotRolls", 0));
        // A further 1.5 s brings no sixth roll, and the timer text is empty at the cap.
        Thread.sleep(1500);
        idle();
        assertEquals(5, counter(g));
        assertEquals("", text(g, R.id.tTimerRew));
    }

    @Test
    public void videoAddsItsRewardUntilOneHundred() throws InterruptedException {
        // One reward from 95 lands at 105, past one hundred.
        prefs().edit().putInt("hotRolls", 95).commit();
        GameActivity g = startGame();
        ImageButton earn = g.findViewById(R.id.buttonEarnHotRolls);
        for (int i = 0; i < 30 && !earn.isClickable(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(earn.isClickable());
        assertEquals(1f, earn.getAlpha(), 0f);
        earn.performClick();
        // RewardedVideoAd.show runs onRewarded inside performClick, so the count is already
        // updated.
        assertEquals(95 + RewardedVideoAd.TEST_REWARD_AMOUNT, counter(g));
        assertEquals(95 + RewardedVideoAd.TEST_REWARD_AMOUNT, prefs().getInt("hotRolls", 0));
        assertEquals(RewardedVideoAd.TEST_REWARD_AMOUNT + " HOT ROLLS Earned", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(earn.isClickable());
        // At 105 the button stays off and faded to 0.3, even after the posted work runs.
        assertEquals(0.3f, earn.getAlpha(), 0f);
    }

    @Test
    public void everyFifthFailedLoadGivesTenBelowFifty() {
        RewardedVideoAd.failLoads = true;
        GameActivity g = startGame();
        // Each call with its idle adds one failure; four bring no bonus.
        while (g.contatoreFallimenti < 4) {
            g.checkAdvButton();
            idle();
        }
        assertEquals(15, counter(g));
        g.checkAdvButton();
        idle();
        // The fifth failure grants ten (15 + 10 = 25), which is saved at once, and the failure
        // count restarts.
        assertEquals(25, prefs().getInt("hotRolls", 0));
        assertEquals(0, g.contatoreFallimenti);
        g.findViewById(R.id.buttonGenerateNormalTask).performClick(); // the counter shows it at the next refresh
        assertEquals(25, counter(g));

        game.pause().stop().destroy(); // saves its 25 hot rolls
        // Cleared so startGame does not destroy this game twice.
        game = null;
        prefs().edit().putInt("hotRolls", 50).commit();
        g = startGame();
        // From 50, six failures leave the count at 0 and the hot rolls at 50: there is no bonus at
        // fifty.
        for (int i = 0; i < 6; i++) {
            g.checkAdvButton();
            idle();
        }
        assertEquals(0, g.contatoreFallimenti);
        assertEquals(50, counter(g));
    }

    @Test
    public void darkModeSwapsTheColoursAndComesBack() {
        GameActivity g = startGame();
        g.findViewById(R.id.btnDarkMode).performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) g.findViewById(R.id.mainBackground).getBackground()).getColor());
        // A new game reads the stored isDarkMode and opens dark; the next click brings white back.
        g = startGame();
        assertTrue(prefs().getBoolean("isDarkMode", false));
        assertEquals(Color.BLACK, ((ColorDrawable) g.findViewById(R.id.mainBackground).getBackground()).getColor());
        g.findViewById(R.id.btnDarkMode).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) g.findViewById(R.id.mainBackground).getBackground()).getColor());
    }

    @Test
    public void screenStaysOnAndIsNotFullScreenByDefault() {
        int flags = startGame().getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void backSavesTheGameAndANewGameResetsItKeepingHotRolls() {
        GameActivity g = startGame();
        // Four rolls are counted, and the one hard roll leaves 15 - 1 = 14 hot rolls.
        for (int i = 0; i < 3; i++) g.findViewById(R.id.buttonGenerateNormalTask).performClick();
        g.findViewById(R.id.buttonGenerateHardTask).performClick();
        // Back finishes the game and saves it with isNewGame false.
        g.onBackPressed();
        assertTrue(g.isFinishing());
        assertFalse(prefs().getBoolean("isNewGame", true));
        assertEquals(4, prefs().getInt("numeroTiri", 0));
        assertEquals(14, prefs().getInt("hotRolls", 0));

        game.pause().stop().destroy();
        // Built without the setup's intent while isNewGame is false, it carries on from the saved
        // four rolls.
        game = Robolectric.buildActivity(GameActivity.class).setup(); // created again while isNewGame is false
        game.pause().stop();
        assertEquals(4, prefs().getInt("numeroTiri", 0));

        // New game sets isNewGame, so this game starts over at 0 rolls yet keeps the 14 hot rolls.
        startGame();
        game.pause().stop();
        assertEquals(0, prefs().getInt("numeroTiri", -1));
        assertEquals(14, prefs().getInt("hotRolls", 0));
        // Cleared so tearDown has no game left to close.
        game.destroy();
        game = null;
    }
}
