package com.talrolin.xdiceslite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.talrolin.utils.Utils;
import com.talrolin.xdiceslite.components.InfoIconView;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity implements RewardedVideoAdListener{

    //-----------------------  DICHIARAZIONI
    public final static int LOCATION_HOME =0;
    public final static int LOCATION_CAR =1;
    public final static int LOCATION_OTHER =2;


    public int contatoreFallimenti=0;

    public static final int REW_ON_TIMER = 1; // QUANTI HOT ROLLS cè dato a tempo
    public static final int MAX_REW_ON_FAILED_ADV = 50; // sotto questa soglia i caricamenti ADV falliti danno HOT ROLLS
    public static final int MAX_REW_ON_TIMER = 5; // MASSIMO degli HOT ROLLS dati dal timer
    public static final int REW_EARN_TIME = 60000;// millisecondi
    public static final int REW_SECONDS_DELAY = 20;// secondi ogni quanto dai l'HR
    public static final int MAX_REW=100;//oltre questo numero di rewards non si possono guadagnare altri HOT ROLLS col video
    public static final int FAILED_ADV_LOAD=5;//massimo numero di caricamenti ADV falliti

    private Random randGiocatore = new Random();
    private ImageButton buttonGenerateNormalTask; //bottone che fa partire il dado con task normale
    private ImageButton buttonGenerateHardTask; //bottone che fa partire il dado con task hard
    private ImageButton buttonEarnHotRolls; //bottone che guarda il video per HOT ROLLS
    private ImageButton btnDarkMode; //bottone per cambiare colore allo sfondo
    private RelativeLayout mainBackground; //background completo
    private LinearLayout testiLayout;//background layout per i testi
    private LinearLayout topLayout;
    private boolean isBackLocked=false; //se il backbutton è attivato
    private boolean isLockScreenPossible=false; //se lo schermo può spegnersi OPZIONE PREDEFINITA: SCHERMO SEMPRE ATTIVO
    private boolean isFullScreenActivated=false; //se l'activity deve partire a tutto schermo
    private boolean isNewGame=true; // true se si vuole avviare una nuova partita
    protected Giocatore g1, g2;//ogni gestisce i propri dati
    private boolean giocatoreRandom=true; // true=giocatore1 / false=giocatore2;
    private boolean randomGiocatorePrecedente=true;//memorizza quale è stato il randomGiocatore precedente
    private int sequenza=0;//conta quante volte di fila esce lo stesso giocatore
    private int numeroTiri=0;//conta quante volte è stato schiacciato il pulsante per lanciare
    private boolean isTextToCustomize = true;// true se bisogna personalizzare
    protected String sChi,sCosaFare,sParteCorpo,sComeFare; //i pezzi di  testo che compongono tutta la frase
    protected int time; //conta alla rovescia i timer di attesa tra i vari premi ottenibili
    private int reward;// totale degli HOT ROLLS disponibili
    private boolean isHardMode = false;// true se la modalità attivata è quella difficile
    private TextView  tChi, tMust,tCosaFare,tParteCorpo,tComeFare, tTimerRew;//i campi di testo che verranno cambiati
    private RandomizzatoreLite randomizer; //il generatore delle frasi
    private TimerTask timerTaskObj;//TIMER HOT ROLLS
    private TimerTask timerAdvObj;//TIMER CONTROLLO STATO ADV CARICATO
    private boolean isDarkMode=false;  //true se il tema è scuro *** default light mode
    private boolean isFirstRun = true; // se è appena iniziata l'applicazione
    private boolean isExit=false; //se premuto pulsante applicazione va in exit
    private InfoIconView infoHotRolls; //contatore di hotrolls visuale


    final private String ACB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    final private String ACB_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";


    final private String ADC_APP_ID ="YOUR_ADCOLONY_APP_ID";
    final private String ADC_ZONE_ID ="YOUR_ADCOLONY_ZONE_ID";
    final private String ADC_TAG = "AdColonyProva";


    final private String VUNGLE_AP_ID ="YOUR_VUNGLE_APP_ID";
    final private String VUNGLE_SIGN ="YOUR_VUNGLE_SIGNATURE";

    private static final String AD_APP_ID ="YOUR_ADMOB_APP_ID";
    private static final String AD_UNIT_ID="YOUR_ADMOB_AD_UNIT_ID";


    final private String MEDIATION_KEY="YOUR_MEDIATION_KEY";


    final VunglePub vunglePub = VunglePub.getInstance();
    private Timer timerObj = new Timer();

    private RewardedVideoAd rewardedVideoAd;


    private boolean savegame() { //salva lo stato del gioco attuale
        System.out.println("************ salvataggio GIOCO *********");
        SharedPreferences myPreference = getSharedPreferences("xdiceliteprefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPreference.edit();

        // Keys here must match those read in loadgame. isNewGame is the exception: loadPreferences
        // reads it instead.
        editor.putBoolean("randomGiocatorePrecedente", randomGiocatorePrecedente);
        editor.putInt("sequenza", sequenza);
        editor.putInt("numeroTiri", numeroTiri);
        editor.putBoolean("isNewGame", isNewGame);

        //g1
        editor.putInt("rifiutiG1", g1.rejections);
        editor.putInt("brutalPenalityPardonsG1", g1.brutalPenalityPardons);
        editor.putInt("penalityPardonsG1", g1.penalityPardons);
        editor.putInt("drinksG1", g1.drinks);
        editor.putInt("noRejectsG1", g1.noRejects);
        editor.putInt("tasksGaggedG1", g1.tasksGagged);
        editor.putInt("tasksBlindfoldedG1", g1.tasksBlindfolded);
        editor.putInt("tasksBoundG1", g1.tasksBound);
        editor.putBoolean("isNextTaskPhotoG1", g1.isNextTaskPhoto);
        editor.putBoolean("isNextTaskMovieG1", g1.isNextTaskMovie);

        //g2
        editor.putInt("rifiutiG2", g2.rejections);
        editor.putInt("brutalPenalityPardonsG2", g2.brutalPenalityPardons);
        editor.putInt("penalityPardonsG2", g2.penalityPardons);
        editor.putInt("drinksG2", g2.drinks);
        editor.putInt("noRejectsG2", g2.noRejects);
        editor.putInt("tasksGaggedG2", g2.tasksGagged);
        editor.putInt("tasksBlindfoldedG2", g2.tasksBlindfolded);
        editor.putInt("tasksBoundG2", g2.tasksBound);
        editor.putBoolean("isNextTaskPhotoG2", g2.isNextTaskPhoto);
        editor.putBoolean("isNextTaskMovieG2", g2.isNextTaskMovie);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();

        System.out.println("************ FINE salvataggio GIOCO *********");
        return true;
    }

    private boolean loadgame() { //carica lo stato del gioco attuale
        System.out.println("************ caricamento GIOCO *********");

        SharedPreferences myPreference = getSharedPreferences("xdiceliteprefs", MODE_PRIVATE);
        randomGiocatorePrecedente = myPreference.getBoolean("randomGiocatorePrecedente", true);
        sequenza = myPreference.getInt("sequenza", 0);
        numeroTiri = myPreference.getInt("numeroTiri", 0);
        //--------------------------------- GIOCATORE1-------------------------
        g1.rejections = myPreference.getInt("rifiutiG1", 0);
        g1.drinks = myPreference.getInt("drinksG1", 0);
        g1.brutalPenalityPardons = myPreference.getInt("brutalPenalityPardonsG1", 0);
        g1.penalityPardons = myPreference.getInt("penalityPardonsG1", 0);
        g1.noRejects = myPreference.getInt("noRejectsG1", 0);
        g1.tasksGagged = myPreference.getInt("tasksGaggedG1", 0);
        g1.tasksBlindfolded = myPreference.getInt("tasksBlindfoldedG1", 0);
        g1.tasksBound = myPreference.getInt("tasksBoundG1", 0);
        g1.isNextTaskPhoto =    myPreference.getBoolean("isNextTaskPhotoG1", false);
        g1.isNextTaskMovie =    myPreference.getBoolean("isNextTaskMovieG1", false);
        System.out.println(g1.toString());
        //--------------------------------- GIOCATORE2-------------------------

        g2.rejections = myPreference.getInt("rifiutiG2", 0);
        g2.drinks = myPreference.getInt("drinksG2", 0);
        g2.brutalPenalityPardons = myPreference.getInt("brutalPenalityPardonsG2", 0);
        g2.penalityPardons = myPreference.getInt("penalityPardonsG2", 0);
        g2.noRejects = myPreference.getInt("noRejectsG2", 0);
        g2.tasksGagged = myPreference.getInt("tasksGaggedG2", 0);
        g2.tasksBlindfolded = myPreference.getInt("tasksBlindfoldedG2", 0);
        g2.tasksBound = myPreference.getInt("tasksBoundG2", 0);
        g2.isNextTaskPhoto =    myPreference.getBoolean("isNextTaskPhotoG2", false);
        g2.isNextTaskMovie =    myPreference.getBoolean("isNextTaskMovieG2", false);
        System.out.println(g2.toString());


        System.out.println("************ FINE caricamento GIOCO *********");
        return true;
    }


    private boolean savePreferences() { //salva i settaggi del gioco attuale
        System.out.println("************ salvataggio PREFS *********");

        SharedPreferences myPreference = getSharedPreferences("xdiceliteprefs", MODE_PRIVATE);

        SharedPreferences.Editor editor = myPreference.edit();
        editor.putString("nameG1_OLD", g1.name);
        editor.putString("nameG2_OLD", g2.name);
        editor.putInt("hotRolls", reward);
        editor.putBoolean("isDarkMode",isDarkMode);
        editor.apply();

        System.out.println("************ FINE salvataggio PREFS *********");
        return true;
    }

    private boolean loadPreferences() { //carica  i settaggi del gioco attuale
        System.out.println("************ caricamento PREFS *********");

        SharedPreferences myPreference = getSharedPreferences("xdiceliteprefs", MODE_PRIVATE);
        g1.color = myPreference.getInt("colorG1", Color.GRAY);
        System.out.println("colorG1:" + g1.color);
        g2.color = myPreference.getInt("colorG2", Color.GRAY);
        System.out.println("colorG2:" + g2.color);
        g1.name = myPreference.getString("nameG1", getResources().getString(R.string.text_g1_name));
        System.out.println("nomeG1:" + g1.name);
        g2.name = myPreference.getString("nameG2", getResources().getString(R.string.text_g2_name));
        System.out.println("nomeG2:" + g2.name);
        g1.gender = myPreference.getInt("genderG1", Giocatore.GENDER_OTHER);
        System.out.println("genderG1:" + g1.gender);
        g2.gender = myPreference.getInt("genderG2", Giocatore.GENDER_OTHER);
        System.out.println("genderG2:" + g2.gender);

        // isNewGame is written by savegame but read back here. That is why loadPreferences must
        // run before deciding whether to call loadgame.
        this.isNewGame = myPreference.getBoolean("isNewGame", true);
        System.out.println("isNewGame:" + this.isNewGame);
        // 15 is the starting balance when nothing is stored yet. The reward = 0 set in onCreate is
        // replaced here.
        this.reward = myPreference.getInt("hotRolls", 15);
        System.out.println("reward:" + this.reward);
        this.isDarkMode = myPreference.getBoolean("isDarkMode", false);
        System.out.println("isDarkMode:" + this.isDarkMode);
        // The checkbox defaults to true and is inverted here: checked means the screen is kept on,
        // which refresh applies through FLAG_KEEP_SCREEN_ON.
        this.isLockScreenPossible = ! myPreference.getBoolean("pref_lockscreen_checkbox", true);
        System.out.println(myPreference.getBoolean("pref_lockscreen_checkbox", true));
        this.isFullScreenActivated = myPreference.getBoolean("pref_fullscreen_checkbox", false);
        System.out.println(myPreference.getBoolean("pref_fullscreen_checkbox", false));
        System.out.println("interstitial active:" + this.isNewGame);
        System.out.println("************ FINE caricamento PREFS *********");
        return true;

    }

    public void onButtonGenerateNormalTaskClick(View view) {//quando schiaccio BOTTONE NORMALE
        System.out.println("Clicco GENERAZIONE!");
        isTextToCustomize = false;
        this.isHardMode = false;
        tiraDadi(view);
        refresh();
    }
    public void onButtonGenerateHardTaskClick(View view) { //quando schiaccio BOTTONE DIFFICILE
        System.out.println("Clicco GENERAZIONE!");
        isTextToCustomize = false;
        this.isHardMode = true;
        tiraDadi(view);
        refresh();
    }

    /**
     * Picks which player acts, builds the four sentence parts for that player against the other,
     * and in hard mode spends one hot roll.
     */
    public void tiraDadi(View view) { // tira il dado e genera la frase
        System.out.println("--------------- TIRO DADI ---------------");

        try {
            this.isFirstRun = false;
            numeroTiri++;//tiro+1
            System.out.println("RANDOMIZZO");
            //randomizzo:
            System.out.println("scelgo giocatore");
            this.giocatoreRandom = randGiocatore.nextBoolean();
            // sequenza is not reset when the pick differs from the previous one, so it counts
            // every repeat since the last inversion rather than a strict run. Example: previous
            // true, then picks true (1), false (still 1), false (2), false (3); the third repeat
            // resets sequenza to 0 and flips the pick to true.
            if (giocatoreRandom == randomGiocatorePrecedente)//se scelgo lo stesso di quello precedente
            {
                this.sequenza++;//aumento sequenza
            }
            if (this.sequenza == 3)//inverto il random se la sequenza è 3
            {
                this.sequenza = 0;//resetto la sequenza
                giocatoreRandom = !giocatoreRandom;
            }

            System.out.println("ciapo i randomizzati spezzettati");
            if (this.giocatoreRandom) { //se è uscito giocatore1
                this.sChi = g1.name;
                // The first argument is the acting player and the second the partner; the else
                // branch swaps them.
                this.sCosaFare = randomizer.randomizzaCosaFare(g1, g2, isHardMode); // prendo il coso da fare
                if(this.isHardMode)
                    this.sParteCorpo = randomizer.randomizzaParteCorpoHard(g1, g2); // prendo la parte del corpo hard
                else
                    this.sParteCorpo = randomizer.randomizzaParteCorpoSoft(g1, g2); // prendo la parte del corpo softcore
                this.sComeFare = randomizer.randomizzaComeFare(g1, g2, isHardMode); // prendo il come fare
            } else { //se è uscito giocatore2
                this.sChi = g2.name;
                this.sCosaFare = randomizer.randomizzaCosaFare(g2, g1, isHardMode);
                if(this.isHardMode)
                    this.sParteCorpo =randomizer.randomizzaParteCorpoHard(g2, g1);
                else
                    this.sParteCorpo =randomizer.randomizzaParteCorpoSoft(g2, g1);
                this.sComeFare = randomizer.randomizzaComeFare(g2, g1, isHardMode);

            }
            // Stored after the possible inversion, so the next roll compares against the player
            // actually shown.
            this.randomGiocatorePrecedente = giocatoreRandom;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a hard roll costs one hot roll even if building the
        // sentence threw. refresh disables the hard button once reward is 0 or less, so this is
        // not reached from the UI with nothing left.
        if(isHardMode){//se ho fatto il dado in HardMode perdo un cuore
            reward--;
        }

        refresh();
        System.out.println("--------------- FINE TIRO DADI ---------------");
    }

    public void onButtonEarnHotRollsClick(View view){ //per ottenere HOT ROLLS con il video
        try {
            System.out.println("--------------------------------> MEDIATION ADAPTER(on click):" + rewardedVideoAd.getMediationAdapterClassName());
            // show() is only called when an ad is loaded. Any exception from the SDK is caught so
            // the click cannot crash the activity.
            if(rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }else
            {
                System.out.println("+++++++++++++++++++ NON LOADATO +++++++++++++++");
            }
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("ERRORE PIPPUZZOOO!!!!!!"+e.toString());
        }
        // Updates the button state and starts a new load if none is ready.
        checkAdvButton();
        refresh();
    }

    public void onDarkModeSwitch(View view){ //switcha il DARK MODE


        if(isDarkMode) {
            isDarkMode = false;
        }
        else {
            isDarkMode = true;
        }
        refresh();
    }


    private void refresh() { // refresha l'interfaccia cambiando i testi nel settaggio giusto
        System.out.println("((((((((((((((((((((( REFRESHO ))))))))))))))))))))))");

        System.out.println("refresh->nomireject");
        // Re-applied on every refresh, so a lock-screen preference reloaded in onRestart takes
        // effect.
        if (! this.isLockScreenPossible )//se lo schermo deve restare acceso
        {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else { //se no eseguo
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (this.isFullScreenActivated)//se l'activity deve stare a tutto schermo
        {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //SCELTA COLORI DA UTILIZZARE
        System.out.println("refresh->testo randommo");
        // Until the first roll, the sentence fields keep their layout text and no player tint is
        // applied.
        if (! this.isFirstRun )//se non è la primissima volta ha cliccato il dado
        {
            System.out.println("setto i colori");
            //SETTAGGIO COLORI DI SFONDO E TESTO
            if (this.giocatoreRandom) {  //se stampa il giocatore 1

                // Alpha 100 of 255 tints the text area with the rolling player's colour at about
                // 40% opacity. In dark mode the block below overwrites this.
                Utils.changeBackgroundColor(testiLayout, Color.argb(100, Color.red(g1.color), Color.green(g1.color), Color.blue(g1.color)));//changeBackgroundColor
                if(this.isDarkMode)
                    tChi.setTextColor(g1.color);//con il colore del giocatore
                else
                    tChi.setTextColor(Color.BLACK);
            } else {//se stampa il giocatore 2
                Utils.changeBackgroundColor(testiLayout, Color.argb(100, Color.red(g2.color), Color.green(g2.color), Color.blue(g2.color)));//changeBackgroundColor
                if(this.isDarkMode)
                    tChi.setTextColor(g2.color);//con il colore del giocatore
                else
                    tChi.setTextColor(Color.BLACK);
            }
            System.out.println("setto i testi");
            //SETTAGGIO TESTI
            tChi.setText(sChi);
            tCosaFare.setText(sCosaFare);
            tParteCorpo.setText(sParteCorpo);
            tComeFare.setText(sComeFare);

        }


        //controllo dark mode
        if(isDarkMode){
            infoHotRolls.setTextColor(Color.WHITE);
            tMust.setTextColor(Color.BLACK);
            tCosaFare.setTextColor(Color.LTGRAY);
            tParteCorpo.setTextColor(Color.LTGRAY);
            tComeFare.setTextColor(Color.BLACK);
            // Runs after the player tint above, so in dark mode the text area always ends up white
            // at alpha 70.
            Utils.changeBackgroundColor(testiLayout, Color.argb(70, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));//changeBackgroundColor
            Utils.changeBackgroundColor(buttonGenerateHardTask, Color.argb(255, 200, 100,190));
            Utils.changeBackgroundColor(buttonGenerateNormalTask, Color.argb(255, 200, 100,190));
            Utils.changeBackgroundColor(buttonEarnHotRolls, Color.argb(255, 200, 100,190));
            Utils.changeBackgroundColor(btnDarkMode, Color.argb(255,200, 100,190));
            mainBackground.setBackgroundColor(Color.BLACK);

        }
        else{
            infoHotRolls.setTextColor(Color.BLACK);
            tChi.setTextColor(Color.BLACK);
            tMust.setTextColor(Color.DKGRAY);
            tCosaFare.setTextColor(Color.BLACK);
            tParteCorpo.setTextColor(Color.BLACK);
            tComeFare.setTextColor(Color.DKGRAY);
            Utils.changeBackgroundColor(buttonGenerateHardTask, Color.argb(255, 255, 180,250));
            Utils.changeBackgroundColor(buttonGenerateNormalTask, Color.argb(255, 255, 180,250));
            Utils.changeBackgroundColor(buttonEarnHotRolls, Color.argb(255, 255, 180,250));
            Utils.changeBackgroundColor(btnDarkMode, Color.argb(255, 255, 180,250));
            mainBackground.setBackgroundColor(Color.WHITE);

        }

        //hotrolls


        if(reward>0){
            buttonGenerateHardTask.setEnabled(true);
            buttonGenerateHardTask.setImageResource(R.drawable.icon_badhearth);
            buttonEarnHotRolls.setVisibility(View.VISIBLE);
        }else {
            buttonGenerateHardTask.setEnabled(false);
            buttonGenerateHardTask.setImageResource(R.drawable.icon_grayedbadhearth);
            buttonEarnHotRolls.setVisibility(View.VISIBLE);
        }

        infoHotRolls.setCounter(reward);
        System.out.println("IN REFRESHO="+reward);
        // Forces the custom counter view to redraw with the new count.
        infoHotRolls.invalidate();

        System.out.println(g1);
        System.out.println(g2);
        System.out.println("((((((((((((((((((((( FINE REFRESHO ))))))))))))))))))))))");
    }

    /**
     * Initialises every ad SDK. Only the rewarded video held in rewardedVideoAd is shown from this
     * class.
     */
    private void loadAdvertisements() {
        //caricamento adv

        Log.i("loading Ad", "*************************** CHARTBOOST *************************");
        Chartboost.startWithAppId(this, ACB_APP_ID, ACB_APP_SIGN);
        Chartboost.onCreate(this);
        Chartboost.cacheRewardedVideo("Default");

        Log.i("loading Ad", "*************************** ADCOLONY *************************");
        AdColony.configure(this, ADC_APP_ID, ADC_ZONE_ID);

        Log.i("loading Ad", "*************************** VUNGLE *************************");

        vunglePub.init(this, VUNGLE_AP_ID, new String[] {"YOUR_VUNGLE_PLACEMENT_ID"}, new VungleInitListener() {
            // Initialization has succeeded and SDK is ready to sell ads!
            @Override
            public void onSuccess() {
            }

            // Initialization has failed and SDK is not available.
            @Override
            public void onFailure(Throwable throwable) {
            }
        });

        Log.i("loading Ad", "*************************** MAIN AD INIT *************************");
        MobileAds.initialize(this, AD_APP_ID);
        loadRewardedVideoAd();


        Log.i("loading Ad", "*************************** FINE CARICAMENTO ADV *************************");
    }

    private void loadRewardedVideoAd() {
        try {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            rewardedVideoAd.setImmersiveMode(false);

            rewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }catch(Exception e)
        {
            System.out.println(e.toString());
        }
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before checkAdvButton, onResume and the timers, which all call rewardedVideoAd
        // directly.
        loadAdvertisements();


        setContentView(R.layout.activity_game);
        // The countdown is not persisted and restarts at the full delay on every creation.
        time=REW_SECONDS_DELAY; // timer impostato a 20 sec
        reward=0; //impostazione hot rolls a 0
        this.isFirstRun = true;
        this.isExit =false;

        System.out.println("+++++++++++++++ INIZIO CREAZIONE +++++++++++++++");

        buttonGenerateNormalTask = (ImageButton) findViewById(R.id.buttonGenerateNormalTask);
        Utils.changeBackgroundColor(buttonGenerateNormalTask, Color.parseColor("#ffadf5"));
        buttonGenerateHardTask = (ImageButton) findViewById(R.id.buttonGenerateHardTask);
        Utils.changeBackgroundColor(buttonGenerateHardTask, Color.parseColor("#ffadf5"));
        buttonEarnHotRolls = (ImageButton) findViewById(R.id.buttonEarnHotRolls);
        Utils.changeBackgroundColor(buttonEarnHotRolls, Color.parseColor("#ffadf5"));

        btnDarkMode = (ImageButton) findViewById(R.id.btnDarkMode);
        infoHotRolls =  (InfoIconView) findViewById(R.id.infoHotRolls);
        infoHotRolls.setImageRes( R.drawable.icon_badhearth);
        infoHotRolls.setVisibility(View.VISIBLE);
        infoHotRolls.setOnlyOneIcon(true);
        infoHotRolls.setShowCounterVisible(true);


        mainBackground = (RelativeLayout) findViewById(R.id.mainBackground);
        testiLayout =(LinearLayout) findViewById(R.id.testiLayout);
        btnDarkMode = (ImageButton) findViewById(R.id.btnDarkMode);
        Utils.changeBackgroundColor(btnDarkMode, Color.parseColor("#ffadf5"));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tTimerRew = (TextView) findViewById(R.id.tTimerRew);
        tMust = (TextView) findViewById(R.id.tMust);
        tChi = (TextView) findViewById(R.id.tChi);
        tComeFare = (TextView) findViewById(R.id.tComeFare);
        tCosaFare = (TextView) findViewById(R.id.tCosaFare);
        tParteCorpo = (TextView) findViewById(R.id.tParteCorpo);
        tTimerRew.setVisibility(View.INVISIBLE);


        //impostiamo i valori iniziali di base (li andremo a modificare dopo):

        g1 = new Giocatore("giocatore1", Color.GRAY,Giocatore.GENDER_OTHER);
        g2 = new Giocatore("giocatore2", Color.GRAY,Giocatore.GENDER_OTHER);

        loadPreferences();
        // A saved game is resumed only after a back press has marked it as not new. Otherwise the
        // counters are reset.
        if(!isNewGame)//se si vuole caricare il vecchio gioco
        {
            loadgame();
        }
        else //se vuole uno nuovo
        {
            startNewGame();
        }

        // tiraDadi needs this. It only runs from button clicks, which come after onCreate.
        randomizer = new RandomizzatoreLite(getApplicationContext() );

        //timer per gestire hot roll automatici
        timerTaskObj=new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so fields and views are
                // only touched inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Timer hot rolls only accrue while the balance is below MAX_REW_ON_TIMER
                        // (5). Rolls from videos or failed loads can push it higher, and then the
                        // countdown stops.
                        if(reward<MAX_REW_ON_TIMER)
                        {
                            // The task fires every 1000 ms, so time counts seconds. From
                            // REW_SECONDS_DELAY (20) it reaches 0 after 20 ticks and grants
                            // REW_ON_TIMER. Going from 0 to 5 hot rolls takes about 5 × 20 = 100
                            // s.
                            time--;
                            tTimerRew.setText(Integer.toString(time));
                            if(time==0)
                            {
                                System.out.println("PRIMA="+reward);
                                reward +=REW_ON_TIMER;
                                System.out.println("REWARD TIMER -------->"+REW_ON_TIMER);
                                System.out.println("DOPO="+reward);
                                time=REW_SECONDS_DELAY;
                                // Saved at once, so a timer grant survives if the process is
                                // killed before onStop.
                                savePreferences();
                                refresh();
                            }
                            System.out.print(" . ");

                        }
                        else
                        {
                            // Keeps the countdown primed at full length, so once the balance drops
                            // below the cap the next grant takes a full 20 s.
                            time=REW_SECONDS_DELAY;
                            tTimerRew.setText("");
                        }
                    }

                });
            }

            @Override
            public boolean cancel() {
                System.out.println("TIME...CANCELLATO");
                return super.cancel();
            }
        };
        // The delay is 0, but the work is posted to the UI thread. It therefore runs after
        // onCreate has set up the views, rewardedVideoAd and the players.
        timerObj.schedule(timerTaskObj, 0, 1000);

        //timer per il controllo stata rewardedvideoad

        timerAdvObj=new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkAdvButton();
                        refresh();
                        System.out.print(" X ");
                    }

                });
            }

            @Override
            public boolean cancel() {
                System.out.println("TIME...CANCELLATO");
                return super.cancel();
            }
        };
        // Every 10 s this re-checks ad availability. checkAdvButton requests a new load whenever
        // none is ready, so this also acts as the retry loop after failures.
        timerObj.schedule(timerAdvObj, 0, 10000);

        checkAdvButton();
        refresh();

        System.out.println("+++++++++++++++ FINE CREAZIONE +++++++++++++++");
    }

    /**
     * Puts the video button in one of three states: capped at MAX_REW, ready to show, or dimmed
     * while a new load is requested.
     */
    public void checkAdvButton(){
        // At MAX_REW (100) or more, videos are disabled whether or not one is loaded. The button
        // is dimmed to 0.3 alpha and made unclickable rather than hidden.
        if(reward>= MAX_REW){
            buttonEarnHotRolls.setAlpha(0.3f);
            buttonEarnHotRolls.setClickable(false);
        }else if(rewardedVideoAd.isLoaded()) {
            buttonEarnHotRolls.setAlpha(1f);
            buttonEarnHotRolls.setClickable(true);
            // A successful load clears the failure count used by onRewardedVideoAdFailedToLoad.
            contatoreFallimenti=0;
            Log.i("Rewarded ad", "ADV caricata:" + rewardedVideoAd.getMediationAdapterClassName());
        }
        else {
            buttonEarnHotRolls.setAlpha(0.3f);
            buttonEarnHotRolls.setClickable(false);
            // Each check that finds no ad ready fetches the rewarded instance again and starts a
            // new load.
            loadRewardedVideoAd();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // pause, resume and destroy are forwarded to rewardedVideoAd to keep the rewarded video in
        // step with the activity.
        rewardedVideoAd.resume(this);

        System.out.println("RESUME!");

    }

    @Override
    protected void onStop() {
        System.out.println("STOP!");
        // Both saves run on every stop, so hot rolls and game counters survive the process being
        // killed in the background.
        savePreferences();
        savegame();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("RESTART!");
        // Reloads what onStop saved. A new game is not restarted here, so in-memory counters stay
        // as they were.
        loadPreferences();
        if(!isNewGame)//se si vuole caricare il vecchio gioco
        {
            loadgame();
        }

        refresh();
    }

    @Override
    protected void onPause() {

        super.onPause();
        rewardedVideoAd.pause(this);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        rewardedVideoAd.destroy(this);
        // Cancels both scheduled tasks. A cancelled Timer cannot schedule again, so each activity
        // instance creates its own.
        timerObj.cancel();

    }

    @Override
    public void onBackPressed() {
        System.out.println("BACK!");

        // Marks the game as resumable, so the next onCreate calls loadgame instead of
        // startNewGame.
        isNewGame =false;//se ha premuto indietro non è una nuova parititta
        savegame();//salvo il gioco
        if(isExit)
        {
            savePreferences();
            super.onBackPressed();
        }
        else {
            savePreferences();
            super.onBackPressed();
        }
    }


    private void showNotimplementedMenuDialog(String nome)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("FEATURE NON ANCORA IMPLEMENTATA");
        // The dialog can only be closed with its button.
        builder.setCancelable(false);
        builder.setNeutralButton("Che peccato...", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.create().show();
    }

    /**
     * reward is left untouched, so hot rolls carry over into a new game.
     */
    private void eraseGameState() { //resetta tutto in modo che sia come il primissimo avvio del gioco
        System.out.println("erasegamestate!");
        this.randomGiocatorePrecedente = true;
        this.sequenza = 0;
        g1.resetGameData();
        g2.resetGameData();
        numeroTiri = 0;
        tChi.setTextColor(Color.BLACK);
        System.out.println("fine erasegamestate");
    }

    private void startNewGame() {
        eraseGameState();
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoAdOpened");

    }

    @Override
    public void onRewardedVideoStarted() {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoStarted");

    }

    @Override
    public void onRewardedVideoAdClosed() {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoAdClosed");
        checkAdvButton();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) { //effettivamente premia

        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewarded="+rewardItem.getAmount());
        // Adds the amount the ad reports rather than a fixed value, and saves at once.
        reward+=rewardItem.getAmount();
        savePreferences();

        // Re-evaluated after the balance changes, because reaching MAX_REW must disable the video
        // button.
        checkAdvButton();

        Toast.makeText(getBaseContext(), rewardItem.getAmount()+" HOT ROLLS Earned", Toast.LENGTH_LONG).show();
        refresh();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoAdLeftApplication");
        checkAdvButton();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoAdFailedToLoad="+i);
        System.out.println("====> FALLITO:"+contatoreFallimenti);

        // Failures only count while the balance is under MAX_REW_ON_FAILED_ADV (50). After
        // FAILED_ADV_LOAD (5) of them, 10 hot rolls are granted and the count restarts. With only the
        // 10 s check retrying, that is about one grant per 50 s of failing loads.
        if(reward<MAX_REW_ON_FAILED_ADV)contatoreFallimenti++;
        if(contatoreFallimenti>=FAILED_ADV_LOAD&&reward<MAX_REW_ON_FAILED_ADV){
            reward+=10;
            contatoreFallimenti=0;
            savePreferences();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<onRewardedVideoCompleted");

    }
}
