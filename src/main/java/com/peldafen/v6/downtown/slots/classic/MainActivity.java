/*
 * Runs a three-reel slot machine screen: onCreate wires persistent Session state, the game
 * managers, three WheelView reels and the ad, billing and game-services SDKs. After that, every
 * spin flows from a button click through spinSlots to the reels, and the third reel's scroll
 * callbacks lock the buttons and then call getResult to score where the reels stopped. Credits,
 * bet, winnings and the cumulative high score live in Session, and populateUI reads them back
 * whenever the screen resumes or a purchase or reward video adds credits. A win keeps a looping
 * sound playing until handleWinnings ends it, so most buttons and any idle touch first cut the win
 * count short instead of acting. Coin purchases go through IabHelper: the buy dialog stores the
 * chosen SKU in SKU_COIN_ID, the purchase listener consumes that SKU and the consume listener adds
 * the credits.
 */
package com.peldafen.v6.downtown.slots.classic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.peldafen.v6.downtown.slots.classic.adapters.SlotAdapter;
import com.peldafen.v6.downtown.slots.classic.gold.Credits;
import com.peldafen.v6.downtown.slots.classic.gold.GoldType;
import com.peldafen.v6.downtown.slots.classic.gold.Item;
import com.peldafen.v6.downtown.slots.classic.gold.Winnings;
import com.peldafen.v6.downtown.slots.classic.playservices.BaseGameActivity;
import com.peldafen.v6.downtown.slots.classic.purchase.IabHelper;
import com.peldafen.v6.downtown.slots.classic.purchase.IabResult;
import com.peldafen.v6.downtown.slots.classic.purchase.Inventory;
import com.peldafen.v6.downtown.slots.classic.purchase.Purchase;
import com.peldafen.v6.downtown.slots.classic.sync.NetworkManager;
import com.peldafen.v6.downtown.slots.classic.sync.RecordAsync;
import com.peldafen.v6.downtown.slots.classic.sync.RestoreAsync;
import com.peldafen.v6.downtown.slots.classic.utils.Alerts;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;
import com.peldafen.v6.downtown.slots.classic.utils.Dialog;
import com.peldafen.v6.downtown.slots.classic.utils.NotificationsManager;
import com.peldafen.v6.downtown.slots.classic.utils.Session;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Acts as its own click listener for the five buttons and as change and scroll listener for the
 * third reel; game-services sign-in state comes from BaseGameActivity through getGameHelper and
 * getApiClient, reached via the static self so static and Runnable code can use this instance.
 */
public class MainActivity extends BaseGameActivity implements View.OnClickListener,
        OnWheelChangedListener, OnWheelScrollListener {

    // Player variables section
    public static MainActivity self;
    /**
     * Request code handed to launchPurchaseFlow so the purchase result belongs to this flow; it
     * differs from 5001, which the game-services screens use.
     */
    public static int RC_REQUEST = 10001;
    private InterstitialAd interstitial;

    /********
     * Controls & Inner Model
     ********/
    private ImageView imgWin;
    private ImageButton ibtnBetOne;
    private ImageButton ibtnBetMax;
    private ImageButton ibtnSpin;
    private ImageButton ibtnHighScore;
    private ImageButton ibtnBuyCoins;
    private TextView txtBet;
    private TextView txtCredit;
    private TextView txtWinning;
    private Credits mCredits;
    private Winnings mWinnings;
    private Item mItem;
    private Dialog mDialog;
    private Animation mAnimation;
    private LinearLayout layout;

    /********
     * Media
     ********/
    private MediaPlayer mSpinSound;
    private MediaPlayer mWinSound;
    private MediaPlayer mBigWinSound;
    private MediaPlayer mJackpotSound;

    /********
     * AdMob
     ********/
    public int ADMOB_TIMER_SHOW=4;//show every 4th spin
    /**
     * Spins made by this activity instance, counted in spinSlots; it is not stored in Session, so
     * the every-fourth-spin interstitial count restarts with each new activity.
     */
    public int numOfSpin=0;

    /********
     * In-App Purchase
     ********/
    private IabHelper mHelper;
    /**
     * SKU of the coin pack last chosen in the buy dialog, null until a dialog button sets it;
     * onBuyCoinButtonClicked, the inventory listener and the purchase listener all read it, so it
     * must be set before a purchase flow is launched.
     */
    private String SKU_COIN_ID = null;


    /**
     * Order matters here: the window feature and fullscreen flags come before setContentView, as
     * Android requires for requestWindowFeature; Session.init runs before any Session read; and
     * initUI creates the reels, listeners and MediaPlayers before the launch-counter logic and
     * before onResume calls populateUI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before anything else so that every later helper that goes through self, such as
        // signIntoGoogleGameServices and achievementUnlocked, finds this instance.
        self = this;
        // Billing setup starts asynchronously here, even before super.onCreate; its outcome
        // arrives later in onIabSetupFinished.
        startIabSetup();

// No Title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);

        // View Content
        setContentView(R.layout.activity_main);

// Initialize persistent session credits
        Session.init(MainActivity.this);

// Initialize game managers
        mCredits = new Credits(this);
        mWinnings = new Winnings(this);
        mItem = new Item(this);
        mDialog = new Dialog(this);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

// Begin game
        Constants.shuffleItems();

// Initialize User Interface
        initUI();

// Operations management
        int count = Session.getAppCount();
        // Launch counter from Session: on the first launch (count 1) the player gets 20 credits
        // and RestoreAsync runs; count 1 also falls into the else branch below, so the first
        // launch both restores and starts sign-in.
        if (count == 1) {
            Session.setCredits(20);
            new RestoreAsync(MainActivity.this).execute();
        }

        // On the third launch only the rate prompt is shown and sign-in is skipped for that
        // launch; every launch still stores the counter plus one, e.g. 3 becomes 4, so the prompt
        // is tied to that single launch.
        if(count==3){
             new Alerts(MainActivity.this).showRateAlert(Constants.RATE_APP);
              count+= 1;
              Session.setAppCount(count);
        }else {
            count+= 1;
            Session.setAppCount(count);
            self = this;
            signIntoGoogleGameServices();
        }

        /*disable networks that you don't want to use*/
        Appodeal.disableNetwork(this, "amazon_ads");
        // These calls come before Appodeal.initialize below, which sets up interstitial and banner
        // ads; the banner is shown from onResume and interstitials from spinSlots.
        Appodeal.disableNetwork(this, "applovin");
        Appodeal.disableNetwork(this, "mopub");
        Appodeal.disableNetwork(this, "mailru");
        Appodeal.disableNetwork(this, "inmoby");
        Appodeal.disableNetwork(this, "facebook");
        Appodeal.disableNetwork(this, "startapp");
        Appodeal.disableNetwork(this, "yandex");
        Appodeal.disableNetwork(this, "liverail");

        Appodeal.disableLocationPermissionCheck();

        Appodeal.initialize(this, getString(R.string.appodeal_key), Appodeal.INTERSTITIAL | Appodeal.BANNER);

// Clear previous notifications
        NotificationsManager.clearNotification(this);

// Set new notifications
        final int ONE_DAY = 60 * 60 * 24;
        // ONE_DAY is 60*60*24 = 86400 and is passed both as the first delay and as the repeat
        // interval; the earlier notification is cleared just above, so the reminder is rescheduled
        // fresh on every onCreate.
        NotificationsManager.scheduleRepeatingNotification(this,
                "Play " + getString(R.string.app_name) + " Now" + " and win Big Jackpot!", "Slots Game", ONE_DAY, ONE_DAY);

        // Start the Chartboost SDK
        Chartboost.startWithAppId(this, getString(R.string.CHART_BOOST_ID), getString(R.string.CHART_BOOST_SIGN));

        // Set the delegate to get notifications for the events related to the Ad SDK
        Chartboost.setDelegate(delegate);

        // The delegate set just above receives the cache, close and reward callbacks, including
        // didCompleteRewardedVideo, which credits the reward.
        Chartboost.onCreate(this);
    }


    /**
     * Caches one interstitial and one rewarded video each time the activity starts, so that
     * hasRewardedVideo in the buy dialog can find a video to show.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        Chartboost.onStart(this);

        // Cache
        Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
        // Cache the rewarded video
        Chartboost.cacheRewardedVideo(CBLocation.LOCATION_DEFAULT);
    }

    /**
     * Pauses, rather than stops, any sound still playing so it does not continue while the
     * activity is hidden; the players stay prepared and are released only in onDestroy.
     */
    @Override
    public void onPause() {
        //Stop any MediaPlayer that is playing.

        if(mSpinSound.isPlaying()) {
        	mSpinSound.pause();
        }

        if(mWinSound.isPlaying()) {
        	mWinSound.pause();
        }

        if(mBigWinSound.isPlaying()) {
        	mBigWinSound.pause();
        }

        if(mJackpotSound.isPlaying()) {
        	mJackpotSound.pause();
        }
        super.onPause();

        Chartboost.onPause(this);
    }

    /**
     * Releases all four MediaPlayers after super.onDestroy, since nothing plays them once the
     * activity is finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mSpinSound.release();
        mWinSound.release();
        mBigWinSound.release();
        mJackpotSound.release();

        Chartboost.onDestroy(this);
    }

    /**
     * Shows the bottom banner and rereads bet, credits and winnings from Session, since purchases
     * or a rewarded video may have changed credits while the activity was paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        Chartboost.onResume(this);

        Appodeal.show(this, Appodeal.BANNER_BOTTOM);

        // Refresh the header
        populateUI();
    }

    /**
     * Looks up the header views and buttons, then builds the three reels inside layout_slot;
     * initListeners, called last, also creates the sounds.
     */
    private void initUI() {
// Initialize buttons
        txtBet = (TextView) findViewById(R.id.txt_bet);
        txtCredit = (TextView) findViewById(R.id.txt_credits);
        txtWinning = (TextView) findViewById(R.id.txt_winnings);
        ibtnBetOne = (ImageButton) findViewById(R.id.btn_betone);
        ibtnBetMax = (ImageButton) findViewById(R.id.btn_betmax);
        ibtnSpin = (ImageButton) findViewById(R.id.btn_spin);
        ibtnHighScore = (ImageButton) findViewById(R.id.btn_highscore);
        ibtnBuyCoins = (ImageButton) findViewById(R.id.btn_buy_coins);

// Initialize win splash
        imgWin = (ImageView) findViewById(R.id.img_splash);

// Initialize slots
        layout = (LinearLayout) findViewById(R.id.layout_slot);
        // Reels get ids 1, 2 and 3, which getWheel later passes to findViewById; only the third
        // receives listeners because it has the longest spin in spinSlots.
        addSlot(1, false);
        addSlot(2, false);
        addSlot(3, true);

// Initialize listeners
        initListeners();
    }

    /**
     * Writes the three Session values into the header as plain text and changes no state, so it
     * can be called after any update to credits.
     */
    private void populateUI() {
// Initialize bets
        txtBet.setText("" + Session.getBet());

// Initialize credits
        txtCredit.setText("" + Session.getCredits());

// Initialize winnings
        txtWinning.setText("" + Session.getWinnings());
    }

    private void initListeners() {
// Initialize buttons
        ibtnBetOne.setOnClickListener(this);
        ibtnBetMax.setOnClickListener(this);
        ibtnSpin.setOnClickListener(this);
        ibtnHighScore.setOnClickListener(this);
        ibtnBuyCoins.setOnClickListener(this);

        // Sounds are created here, so onPause, onDestroy and the click handlers depend on initUI
        // having run in onCreate.
        initSounds();
    }

    /**
     * The spin sound plays once per spin, while the three win sounds loop until handleWinnings or
     * spinSlots stops them; that looping is what the click handlers test with isPlaying to tell
     * whether a win is still being counted.
     */
    private void initSounds() {
// Initialise media
        mSpinSound = MediaPlayer.create(this, R.raw.spinning);
        mWinSound = MediaPlayer.create(this, R.raw.winning);
        mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
        mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
        mWinSound.setLooping(true);
        mBigWinSound.setLooping(true);
        mJackpotSound.setLooping(true);
    }

    private void getAds(){
    }

    /**
     * Builds one reel with its own SlotAdapter, a random start position, cyclic scrolling and a
     * layout weight of 1.0 so the three reels share the layout equally.
     */
    private void addSlot(int viewID, boolean setListener) {
        WheelView slot = addWheel(viewID);
        slot.setViewAdapter(new SlotAdapter(MainActivity.this));
        // Math.random() is below 1.0, so initPos is 0 to 9; for example 0.73 gives start item 7.
        int initPos = (int) (Math.random() * 10.0);
        slot.setCurrentItem(initPos);
        if (setListener) {
            slot.addChangingListener(this);
            slot.addScrollingListener(this);
        }
        slot.setCyclic(true);
        // Reels start disabled; they move through slot.scroll in spinSlot, and cyclic mode lets
        // those long scrolls wrap around the adapter instead of stopping at its ends.
        slot.setEnabled(false);
        layout.addView(slot, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    // Spins currentSlot
    private void spinSlot(int currentSlot, int duration) {
        WheelView slot = getWheel(currentSlot);
        // The random part is 0 to 49, so the scroll is -350 to -301 items; e.g. 0.5 gives 25 and a
        // scroll of -325. The sign sets the direction, and the random part decides where the reel
        // stops.
        int value = (int) (Math.random() * 50.0);
        value = value - 350;
        slot.scroll(value, duration);
    }

    /**
     * Finds a reel by the numeric id set in addWheel; before initUI has added the reels this
     * returns null.
     */
    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * Creates an unattached WheelView with the given id; addSlot configures it and adds it to
     * layout.
     */
    private WheelView addWheel(int id) {
        WheelView slot = new WheelView(this);
        slot.setId(id);
        return slot;
    }

    // Spins all slots
    private void spinSlots() {
// Reset credit
        if (Session.getCredits() <= 3) {
            // At 3 credits or fewer (bet max is 3) the spin is cancelled: credits are set to 250
            // and the method returns, so the player presses spin again to play.
            Toast.makeText(this,"You have 3 credits left",Toast.LENGTH_LONG).show();

            Session.setCredits(250);
// Refresh
            txtCredit.setText("" + Session.getCredits());
            return;
        }

// Reset image win
        imgWin.setImageResource(0);

// stop win animations
        if (mBigWinSound.isPlaying()) {
            mBigWinSound.stop();
        }
        if (mJackpotSound.isPlaying()) {
            mJackpotSound.stop();
        }

// Reduce credit
        txtCredit.setText(mCredits.reduceCredits());

// Reset winning
        Session.setWinnings(0);
        // Winnings are zeroed before the reels move so that getResult, which reads
        // Session.getWinnings for the splash tier and the high score, sees only this spin's win.
        txtWinning.setText("" + Session.getWinnings());

// Spin slots
        spinSlot(1, 1500);
        // Staggered durations of 1500, 2000 and 2600 make the reels stop one after another, with
        // reel 3, the one carrying the listeners, finishing last.
        spinSlot(2, 2000);
        spinSlot(3, 2600);

// Play sound
        mSpinSound.start();

        // With ADMOB_TIMER_SHOW at 4 the interstitial is tried on spins 4, 8, 12 and so on, and it
        // is shown only if one is already loaded; otherwise that turn is skipped, not deferred.
        numOfSpin++;
        if((numOfSpin % ADMOB_TIMER_SHOW) == 0)
            if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(this, Appodeal.INTERSTITIAL);
            }
    }

    /**
     * Enables or disables the bet, spin and high-score buttons together; the buy-coins button is
     * left alone, so it stays usable while the reels turn.
     */
    private void changeState(boolean isEnable) {
// Control the spin process
        ibtnBetOne.setEnabled(isEnable);
        ibtnBetMax.setEnabled(isEnable);
        ibtnSpin.setEnabled(isEnable);
        ibtnHighScore.setEnabled(isEnable);
    }

    // Gets the item from currentSlot
    private void getResult() {
// Current slot one
        WheelView slot1 = getWheel(1);
        // getCurrentItem gives the item each reel stopped on; these three indexes are all that
        // mWinnings.getGold uses to decide the prize.
        int currentSlot1 = slot1.getCurrentItem();

// Current slot two
        WheelView slot2 = getWheel(2);
        int currentSlot2 = slot2.getCurrentItem();

// Current slot three
        WheelView slot3 = getWheel(3);
        int currentSlot3 = slot3.getCurrentItem();

// Gets the gold, if any.
        GoldType gold = mWinnings.getGold(currentSlot1, currentSlot2, currentSlot3);

        // A null gold means no winning combination, and then nothing else happens: winnings stay
        // at the 0 set by spinSlots, and no sound or splash plays.
        if (gold != null) {
            // The credit total before this win is stored on mWinnings before any payout is
            // applied; updateCredits runs only after the switch.
            mWinnings.oldCredits = Session.getCredits();

            // Each case hands the payout for that combination to mItem; the lines below read the
            // resulting winnings back from Session.
            switch (gold) {
                case JACKPOT:
                    mItem.setJackpot(); // Sets the jackpot
                    break;
                case SEVEN:
                    mItem.setSeven(); // Sets seven
                    break;
                case DOLLAR:
                    mItem.setDollar(); // Sets dollar
                    break;
                case CHERRY:
                    mItem.setCherry(); // Sets cherry
                    break;
                case BELL:
                    mItem.setBell(); // Sets bell
                    break;
                case BAR:
                    mItem.setBar(); // Sets bar
                    break;
                case ANY_TWO_CHERRY: // Sets any two cherry
                    mItem.setAnyTwoCherry();
                    break;
                case ANY_ONE_CHERRY:
                    mItem.setAnyOneCherry(); // Sets any one cherry
                    break;
                default:
                    break;
            }

            {

                // The stored high score works as a running total: each win adds its winnings to
                // it, e.g. 4800 stored plus a 300 win gives 5100, which is saved and submitted to
                // the leaderboard.
                int score = Session.getHighScore();
                score = score + Session.getWinnings();
                // The else-if chain unlocks only the highest threshold passed on this win; 5100
                // unlocks the 5000 achievement, and a total of exactly 100 unlocks none because
                // each test is strictly greater.
                if (score>10000)
                    achievementUnlocked(self.getString(R.string.achievement_total_credits_10000));
                else if (score>5000)
                    achievementUnlocked(self.getString(R.string.achievement_total_credits_5000));
                else if (score>1000) {
                    achievementUnlocked(self.getString(R.string.achievement_total_credits_1000));
                }
                else if (score>500)
                    achievementUnlocked(self.getString(R.string.achievement_total_credits_500));
                else if (score>100)
                    achievementUnlocked(self.getString(R.string.achievement_total_credits_100));


                // Saved before updateCredits and the leaderboard submit, so the next win builds on
                // this total even when the submit is skipped while signed out.
                Session.setHighScore(score);

                // Adds credit
                mWinnings.updateCredits(txtCredit);
				
                /* Submits credit as high score */
                submitScoreOnLeaderBoards(score);

                Log.i("appdebug", "score submitted " + score);


                // The splash and sound tier comes from this spin's winnings: 80 to 240 inclusive
                // is a big win, above 240 a jackpot, and below 80 a plain win sound with no
                // splash; e.g. 240 is a big win and 241 a jackpot.
                if ((80 <= Session.getWinnings()) &&
                        (Session.getWinnings() <= 240)) {
                    imgWin.setImageResource(R.drawable.splash_bigwin);
                    imgWin.startAnimation(mAnimation); // Sets animation
                    mWinnings.playSound(mBigWinSound, txtWinning); // Sets sound
                } else if (240 < Session.getWinnings()) {
                    imgWin.setImageResource(R.drawable.splash_jackpot);
                    imgWin.startAnimation(mAnimation); // Sets animation
                    mWinnings.playSound(mJackpotSound, txtWinning); // Sets sound
                } else {
                    mWinnings.playSound(mWinSound, txtWinning); // Sets sound
                }

            }

        }
    }

    /**
     * Cuts a running win count short: interrupts the counting threads held by mWinnings, shows the
     * final Session totals at once and silences any playing sound. It is synchronized so two calls
     * on this activity never run through it at the same time.
     */
    private synchronized void handleWinnings() {
// Stops the winning count
        if (mWinnings.getWinThread() != null) {
            mWinnings.getWinThread().interrupt();
        }

// Stops the credit count
        if (mWinnings.getCreditThread() != null) {
            mWinnings.getCreditThread().interrupt();
        }
        txtWinning.setText("" + Session.getWinnings());
        txtCredit.setText("" + Session.getCredits());

        // A stopped MediaPlayer cannot simply be started again, so each player that was playing is
        // released and replaced by a fresh MediaPlayer.create, with looping set again on the three
        // win sounds.
        if (mSpinSound.isPlaying()) {
            mSpinSound.stop();
            mSpinSound.release();
            mSpinSound = MediaPlayer.create(this, R.raw.spinning);
        }

        if (mWinSound.isPlaying()) {
            mWinSound.stop();
            mWinSound.release();
            mWinSound = MediaPlayer.create(getApplicationContext(), R.raw.winning);
            mWinSound.setLooping(true);
        }

        if (mBigWinSound.isPlaying()) {
            mBigWinSound.stop();
            mBigWinSound.release();
            mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
            mBigWinSound.setLooping(true);
        }

        if (mJackpotSound.isPlaying()) {
            mJackpotSound.stop();
            mJackpotSound.release();
            mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
            mJackpotSound.setLooping(true);
        }

// Show winnings
        txtWinning.setText("" + Session.getWinnings());

// Show credits
        txtCredit.setText("" + Session.getCredits());
    }

    /*
     * True while the slots are spinning.
     */
    private boolean isScrolling = false;

    /**
     * Routes the five buttons. For bet one, bet max, spin and high score, a still-playing win
     * sound means the tap only ends the win count through handleWinnings, and a second tap
     * performs the button's action; buy coins always opens its dialog.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_buy_coins:
                // Three-button dialog: negative shows a rewarded video, while neutral and positive
                // pick a coin SKU and start the purchase flow; the chosen SKU goes into
                // SKU_COIN_ID because the purchase listener compares against it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage("Do you want to buy credits?\n\n" + "Watch Video to get 30 Coins!");

                dialog.setNegativeButton("Watch Video Get 30 Coins", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The video is shown only if one is cached; no coins are added here, but
                        // later in the delegate's didCompleteRewardedVideo, using the reward
                        // amount that callback passes in.
                        if (Chartboost.hasRewardedVideo(CBLocation.LOCATION_DEFAULT)) {

                            // Right after showing, another video is cached so a later tap can find
                            // one ready.
                            MainActivity.self.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Show the rewarded video ad
                                    Chartboost.showRewardedVideo(CBLocation.LOCATION_DEFAULT);

                                    // Cache another video when the first is shown
                                    Chartboost.cacheRewardedVideo(CBLocation.LOCATION_DEFAULT);
                                }
                            });

                        }
                        else
                        {
                            MainActivity.self.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainActivity.self,"No video available!! Try later",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
                // The button's SKU resource picks which pack is bought; the credit amount comes
                // from mConsumeFinishedListener, which maps sku_coin_iap_2 to 1500 and
                // sku_coin_iap_3 to 5000.
                dialog.setNeutralButton("1500 credits for $1.99", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SKU_COIN_ID = getResources().getString(R.string.sku_coin_iap_2);
                        onBuyCoinButtonClicked();
                    }
                });
                dialog.setPositiveButton("5000 credits for $2.99", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SKU_COIN_ID = getResources().getString(R.string.sku_coin_iap_3);
                        onBuyCoinButtonClicked();
                    }
                });
                dialog.show();

                break;
            case R.id.btn_highscore:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
                        || mJackpotSound.isPlaying()) {

                    handleWinnings();
                } else {
                    // RecordAsync runs only when a player name is stored and the network is
                    // connected; the leaderboard dialog and the game-services screens open either
                    // way.
                    if(!Session.getName().equals(""))             	{
                        if(NetworkManager.isConnected(MainActivity.this)){
                            new RecordAsync(MainActivity.this).execute();
                        }
                    }

                 mDialog.showLeaderboard();
                 showLeaderBoards();
                }
                break;
            case R.id.btn_betone:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
                        || mJackpotSound.isPlaying()) {

                    handleWinnings();
                } else {
                    // Bet one hands the bet label to Session.setBet and does not spin, unlike bet
                    // max below.
                    Session.setBet(txtBet);
                }
                break;
            case R.id.btn_betmax:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
                        || mJackpotSound.isPlaying()) {

                    handleWinnings();
                } else {
                    // Bet max fixes the bet at 3, marks max mode in Session, shows the bet and
                    // spins immediately in the same tap.
                    Session.setBet(3);
                    Session.setMax(true);
                    txtBet.setText("" + Session.getBet());
                    spinSlots();
                }

                break;
            case R.id.btn_spin:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
                        || mJackpotSound.isPlaying()) {

                    handleWinnings();
                } else {
                    spinSlots();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reel 3's scroll start disables the play buttons and sets isScrolling, so onTouchEvent leaves
     * the spin sound and counts alone while the reels turn.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {
        isScrolling = true;

// Change state to false
        changeState(false);
    }

    /**
     * Runs when reel 3 stops, which comes after reels 1 and 2 given their shorter durations; the
     * buttons are re-enabled before getResult, so the next tap can end a win's sound.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
// Change state back to true
        changeState(true);

// Get the result
        getResult();

// Reset the scrolling flag once the slots stopped.
        isScrolling = false;
    }

    /**
     * Required by OnWheelChangedListener; position changes during a spin are not acted on, only
     * the end of scrolling is.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    // A touch while the slots are idle ends the win count and sounds
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity while the reels are idle end any win count; returning
        // false leaves the event unconsumed.
        if(!isScrolling) {
            handleWinnings();
        }

        return false;
    }

    /**
     * The sign-in callbacks from BaseGameActivity only log the outcome; no other code here waits
     * on them.
     */
    @Override
    public void onSignInFailed() {
        Log.i("appdebug",self.getString(R.string.gamehelper_sign_in_failed));
    }

    @Override
    public void onSignInSucceeded() {
        Log.i("appdebug","onSignInSucceeded");
    }

    /**
     * Starts the game-services sign-in on the UI thread, and only when not already signed in;
     * onCreate calls it on every launch except the third, and showLeaderBoards calls it again when
     * the player is signed out.
     */
    public void signIntoGoogleGameServices() {
        try {

            Log.i("appdebug","signIntoGoogleGameServices");

            self.runOnUiThread(new Runnable() {
                public void run() {
                    if(!self.getGameHelper().isSignedIn())
                    {
                        self.getGameHelper().beginUserInitiatedSignIn();
                    }
                }
            });
        } catch (Exception e) {
            Log.i("appdebug", "" + e);
            e.printStackTrace();
        }

    }

    public void showLeaderBoards(){
        try {
            self.runOnUiThread(new Runnable() {
                public void run() {
                    Log.i("appdebug", "showLeaderBoards");
                    if (self.getGameHelper().isSignedIn()) {
                        // Both screens start with request code 5001, the achievements screen
                        // immediately after the leaderboard, so two activities are launched by one
                        // tap.
                        self.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(self.getGameHelper().getApiClient(), self.getString(R.string.leaderboard_top_high_score)),5001);
                        self.startActivityForResult(Games.Achievements.getAchievementsIntent(self.getGameHelper().getApiClient()),5001);

                        Log.i("appdebug", "showLeaderBoards isSignedIn");
                    } else {
                        // When signed out, a dialog tells the player and a new sign-in attempt
                        // starts.
                        self.getGameHelper().makeSimpleDialog(self.getString(R.string.gamehelper_not_loged_in));
                        Log.i("appdebug", "gamehelper_not_loged_in");
                        signIntoGoogleGameServices();
                    }
                }
            });
        }catch (Exception e){
            Log.i("appdebug",""+e);
            e.printStackTrace();
        }
    }
    /**
     * Static so getResult can call it directly; it goes through self and unlocks only while the
     * API client is connected, so an unlock during a disconnected session is dropped, not queued.
     */
    public static void achievementUnlocked(String acID){

        if(self.getApiClient().isConnected()){
            Log.i("hackyhack","Achievement Unlocked: " + acID);
            Games.Achievements.unlock(self.getApiClient(),acID);
        }
    }

    /**
     * Submits the running total as a long on the UI thread, and only while signed in; otherwise it
     * just logs, and the next win submits the larger total.
     */
    public void submitScoreOnLeaderBoards(final long score){
        try {
            self.runOnUiThread(new Runnable() {
                public void run() {
                    if(self.getGameHelper().isSignedIn() ){
							/*push high score to leaderboards*/
                        Log.i("appdebug","submitScoreOnLeaderBoards "+score);
                        Games.Leaderboards.submitScore(self.getGameHelper().getApiClient(), self.getString(R.string.leaderboard_top_high_score), score);
                    }else
                        Log.i("appdebug", "submitScoreOnLeaderBoards failed");
                }});}catch (Exception e){
            Log.i("appdebug",""+e);e.printStackTrace();}
    }

    /**
     * Creates IabHelper with the key from the base_64 string resource and starts setup; on success
     * it queries owned items so that an owned coin purchase can be consumed and credited.
     */
    private void startIabSetup(){

        Log.i("appdebug","Creating IAB helper.");
        mHelper = new IabHelper(this, getResources().getString(R.string.base_64));

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.i("appdebug","Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.i("appdebug","Problem setting up in-app billing: " + result);
                    return;
                }

                // A null helper means billing is unavailable, so the inventory query is skipped.
                if (mHelper  == null) return;

                // IAB is fully set up. Now, let's check if we have coins
                Log.i("appdebug","Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
        mHelper.enableDebugLogging(true);
    }

    /**
     * Runs after the startup inventory query; it looks up the purchase for whatever SKU_COIN_ID
     * holds at that moment and, if it is owned with the expected payload, consumes it so
     * mConsumeFinishedListener adds its credits.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            Log.i("appdebug","Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) {
                return;
            }
            // Is it a failure?
            if (result.isFailure()) {
                return;
            }

            /*
             * Check for items we own. Notice that for each purchase, we check
             * the developer payload to see if it's correct! See
             * verifyDeveloperPayload().
             */

            // Do we have coins?
            Purchase coinPurchase = inventory.getPurchase(SKU_COIN_ID);

            if(coinPurchase != null && verifyDeveloperPayload(coinPurchase)){

                Log.i("appdebug", "We have coins. Consuming it.");

                try {
                    mHelper.flagEndAsync();
                    mHelper.consumeAsync(inventory.getPurchase(SKU_COIN_ID),
                            mConsumeFinishedListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        // Accepts a purchase only when its developer payload equals "tag", the same value
        // onBuyCoinButtonClicked sends with every purchase flow.
        String payload = p.getDeveloperPayload();

        String id = "tag"; // The payload attached to every purchase
        return payload.equals(id);
    }

    public void onBuyCoinButtonClicked() {

        // Must equal the string in verifyDeveloperPayload; otherwise every completed purchase
        // fails that check and is never consumed or credited.
        String id = "tag"; // The payload checked later by verifyDeveloperPayload

        // Nothing happens when the helper is null; an IllegalStateException from
        // launchPurchaseFlow is only printed, and no purchase starts.
        if(mHelper != null) {
            try {
                Log.i("appdebug", "mHelper.launchPurchaseFlow");
                mHelper.flagEndAsync();
                mHelper.launchPurchaseFlow(MainActivity.this,
                        SKU_COIN_ID,
                        "inapp",
                        RC_REQUEST,
                        mPurchaseFinishedListener,
                        id
                );
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Consumes a purchase only when the flow succeeded, the payload matches and the SKU equals
        // the one chosen in the dialog; any other outcome is just logged, and credits come only
        // after consumption.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.i("appdebug","Purchase finished: " + result + "\npurchase: " + purchase);

            Log.i("appdebug","(mHelper == null) "+(mHelper == null));

            if(mHelper != null){

                Log.i("appdebug","result.isFailure() "+result.isFailure());

                if(!result.isFailure()){
                    Log.i("appdebug","verifyDeveloperPayload(purchase) "+verifyDeveloperPayload(purchase));
                    if(verifyDeveloperPayload(purchase)){
                        Log.i("appdebug","purchase.getSku().equals(SKU_COIN_ID) "+purchase.getSku().equals(SKU_COIN_ID));
                        if (purchase.getSku().equals(SKU_COIN_ID)) {
                            //If the consume finishes successfully, "mConsumeFinishedListener" runs next
                            Log.i("appdebug","mHelper.consumeAsync(purchase, mConsumeFinishedListener) called");
                            mHelper.consumeAsync(purchase, mConsumeFinishedListener);// adds coins

                        }
                    }
                }
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

        // Credits are added only after a successful consume, keyed by SKU: sku_coin_iap_1 adds
        // 500, _2 adds 1500 and _3 adds 5000, e.g. 120 credits plus the 1500 pack gives 1620. An
        // unknown SKU adds nothing but the total is still saved and the header refreshed.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // Was it a success?
            if (result.isSuccess()) {
                // successfully consumed, so we apply the effects of the item in our game world's logic

                Log.i("appdebug","item purchased is consumed / succeed");

                Log.d("hackyhack", "sku: " + purchase.getSku());

                String iap1 = getResources().getString(R.string.sku_coin_iap_1);
                String iap2 = getResources().getString(R.string.sku_coin_iap_2);
                String iap3 = getResources().getString(R.string.sku_coin_iap_3);

                int credits = Session.getCredits();

                if (purchase.getSku().equals(iap1)) {
                    credits = credits + 500;
                } else if (purchase.getSku().equals(iap2)) {
                    credits = credits + 1500;
                } else if (purchase.getSku().equals(iap3)) {
                    credits = credits + 5000;
                }

                Session.setCredits(credits);
                populateUI();
            }
        }
    };

    /**
     * Mostly logs ad events; the only callback that changes game state is
     * didCompleteRewardedVideo, and shouldDisplayRewardedVideo always returns true, so a cached
     * video is never held back.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {

        /** SDK Event Listener **/

        /*
         * Passes in the location name that has successfully been cached.
         */
        @Override
        public void didCacheInterstitial(String location) {
            Log.i("hackyhack", "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
        }

        /*
         * Passes in the location name and CBImpressionError for a failed impression cache.
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.i("hackyhack", String.format("DID FAIL TO LOAD INTERSTITIAL: '%s', Error:  %s",
                    location != null ? location : "null",
                    error.name()));
        }

        /*
         * Passes in the location name of the impression that has just been dismissed.
         */
        @Override
        public void didCloseInterstitial(String location) {
            Log.i("hackyhack", "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
        }

        /*
         * Called just before a rewarded video is about to be shown.
         */
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.i("hackyhack", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'",
                    location != null ? location : "null"));

            return true;
        }

        /*
         * Passes in the location name that has successfully been cached.
         */
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i("hackyhack", String.format("DID CACHE REWARDED VIDEO: '%s'",
                    location != null ? location : "null"));
        }

        /*
         * Passes in the location name and CBImpressionError for a failed rewarded video cache.
         */
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.i("hackyhack", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
                    location != null ? location : "null",
                    error.name()));
        }

        /*
         * Passes in the location and the reward amount to credit to the user.
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i("hackyhack", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
                    location != null ? location : "null",
                    reward));

            // Credit the reward
            int credits = Session.getCredits();
            // The amount added is the reward the callback reports, not the 30 named in the dialog
            // text; e.g. 50 credits plus a reward of 30 gives 80, which populateUI then shows.
            Session.setCredits(credits+reward);
            populateUI();
        }
    };

}
