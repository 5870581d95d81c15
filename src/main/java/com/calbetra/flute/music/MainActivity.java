/*
 * Runs a flute-playing screen that cycles through twenty flute skins. Touching the beat buttons
 * plays a flute clip, and a microphone level above a threshold, read every 300 ms, plays a blow
 * clip. The shared index fluteNumber picks the entry or row in every per-flute resource table,
 * while the bansuri flag and the four checkBeat flags decide which clip table and which clip a
 * touch plays. Flutes at index 8 and above stay locked, with beats and recording controls hidden,
 * until their entry in a boolean list stored through TinyDB becomes true after a purchase or a
 * rewarded video. onCreate must run initializer before it attaches listeners, onStart creates the
 * SoundMeter that polling and touches read, and onStop ends polling and drops that meter.
 */
package com.calbetra.flute.music;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements RewardedVideoAdListener so that a completed rewarded video reaches onRewarded, which
 * unlocks whichever flute is shown at that moment.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    Boolean boolRecord = false;
    Boolean boolPlay;
    Boolean boolSoundPlay = false;
    /**
     * Set when a recording starts and cleared only after a successful copy, so the save button
     * does nothing until something has been recorded since the last save.
     */
    Boolean saveMusic = false;
    Boolean myBoolean;
    int count = 0;
    /**
     * Fixed path of the current recording on external storage; the play button reads this file and
     * the save button copies it into saveFile.
     */
    String outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/snowman.wav";
    /**
     * Folder for saved copies. It ends with a slash so a file name can be appended directly, and
     * onCreate creates it when it is missing.
     */
    String saveFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mobile Flute/";

    /**
     * Application context, set in onCreate and used for every toast shown by the button handlers.
     */
    Context context;
    /**
     * One-shot flag: a beat press sets it just before calling a play method, which clears it right
     * after starting a clip, so one press starts at most one clip. onStart resets it to false.
     */
    Boolean soundBoolean;
    /**
     * Each flag is true while its beat button is held: set on ACTION_DOWN and cleared on
     * ACTION_UP. The play methods read all four together, so holding two adjacent beats selects a
     * combined clip.
     */
    Boolean checkBeat1, checkBeat2,checkBeat3,checkBeat4;
    /**
     * mediaPlayer plays beat clips and the recording, and blowplayer plays blow clips. initializer
     * creates both as empty players so the first release() on either has an object.
     */
    MediaPlayer mp, mediaPlayer, blowplayer;
    int[] sound = {R.raw.beat1,R.raw.beat2,R.raw.beat3,R.raw.beat5,R.raw.beat5,R.raw.beat6,
            R.raw.beat7,R.raw.beat8,R.raw.flute};
    /**
     * Clip table with four rows indexed by row then clip; the last row holds seven clips and the
     * other rows eight.
     */
    int[][] flute_sound = {{R.raw.b1, R.raw.b2, R.raw.b3, R.raw.b4, R.raw.b5,R.raw.b6,R.raw.b7,
                    R.raw.b8},{R.raw.h1,R.raw.h2,R.raw.h3,R.raw.h4,R.raw.h5, R.raw.h6,R.raw.h7,
                    R.raw.h8}, {R.raw.s1, R.raw.s2,R.raw.s3,R.raw.s4,R.raw.s5,R.raw.s6,R.raw.s7,
                    R.raw.s8}, {R.raw.part1, R.raw.part2,R.raw.part3,R.raw.part4,R.raw.part5,  R.raw.part6,R.raw.part7}};
    
    /**
     * Menu button image per flute. Like every twenty-entry table below, entry i belongs to
     * fluteNumber i, so all of them must keep the same length and order.
     */
    int[] list_menu = {R.drawable.llist_1, R.drawable.llist_2, R.drawable.llist_3,
            R.drawable.llist_4, R.drawable.llist_5, R.drawable.llist_6, R.drawable.llist_7, R.drawable.llist_8
            , R.drawable.llist_9, R.drawable.llist_10, R.drawable.llist_11, R.drawable.llist_12, R.drawable.llist_13
            , R.drawable.llist_14, R.drawable.llist_15, R.drawable.llist_16, R.drawable.llist_17, R.drawable.llist_18,
            R.drawable.llist_19, R.drawable.llist_20};

    /**
     * Blow clip for each flute, played by playBlow when the microphone level crosses mThreshold.
     */
    int[] blow_sounds = {R.raw.first0, R.raw.second0, R.raw.third0, R.raw.forth0, R.raw.fifth0, R.raw.sixth0,
            R.raw.seventh0, R.raw.eigth0, R.raw.ninth0, R.raw.tenth0, R.raw.eleventh0, R.raw.twelveth0,
                R.raw.thirteenth0, R.raw.forteenth0, R.raw.fifteenth0, R.raw.sixteenth0, R.raw.seventeenth0
                , R.raw.eighteenth0, R.raw.nineteenth0, R.raw.twenty0};

    // for  blow + music
    int[][] flute_sound_blew = { {R.raw.first1, R.raw.first2, R.raw.first3, R.raw.first4, R.raw.first5,R.raw.first6,R.raw.first7,
            R.raw.first8}, {R.raw.second1,R.raw.second2,R.raw.second3,R.raw.second4,R.raw.second5,R.raw.second6, R.raw.second7,
            R.raw.second8}, {R.raw.third1, R.raw.third2,R.raw.third3,R.raw.third4,R.raw.third5,R.raw.third6,
            R.raw.third7,R.raw.third8}, {R.raw.forth1, R.raw.forth2,R.raw.forth3,R.raw.forth4,R.raw.forth5,
            R.raw.forth6,R.raw.forth7,R.raw.forth8}, {R.raw.fifth1, R.raw.fifth2,R.raw.fifth3,R.raw.fifth4,R.raw.fifth5,
            R.raw.fifth6,R.raw.fifth7,R.raw.fifth8}, {R.raw.sixth1, R.raw.sixth2,R.raw.sixth3,R.raw.sixth4,R.raw.sixth5,
            R.raw.sixth6,R.raw.sixth7,R.raw.sixth8}, {R.raw.seventh1, R.raw.seventh2,R.raw.seventh3,R.raw.seventh4,
            R.raw.seventh5,R.raw.seventh6,R.raw.seventh7,R.raw.seventh8}, {R.raw.eigth1, R.raw.eigth2,R.raw.eigth3,
            R.raw.eigth4,R.raw.eigth5,R.raw.eigth6,R.raw.eigth7,R.raw.eigth8}, {R.raw.ninth1, R.raw.ninth2,R.raw.ninth3,
            R.raw.ninth4,R.raw.ninth5,R.raw.ninth6,R.raw.ninth7,R.raw.ninth8}, {R.raw.tenth1, R.raw.tenth2,R.raw.tenth3,
            R.raw.tenth4,R.raw.tenth5,R.raw.tenth6,R.raw.tenth7,R.raw.tenth8}, {R.raw.eleventh1, R.raw.eleventh2,R.raw.eleventh3,
            R.raw.eleventh4,R.raw.eleventh5,R.raw.eleventh6,R.raw.eleventh7,R.raw.eleventh8}, {R.raw.twelveth1, R.raw.twelveth2,R.raw.twelveth3,
            R.raw.twelveth4,R.raw.twelveth5,R.raw.twelveth6,R.raw.twelveth7,R.raw.twelveth8}, {R.raw.thirteenth1,R.raw.thirteenth2,R.raw.thirteenth3,
            R.raw.thirteenth4, R.raw.thirteenth5,R.raw.thirteenth6,R.raw.thirteenth7,R.raw.thirteenth8}, {R.raw.forteenth1, R.raw.forteenth2, R.raw.forteenth3,
            R.raw.forteenth4, R.raw.forteenth5,R.raw.forteenth6,R.raw.forteenth7,R.raw.forteenth8}, {R.raw.fifteenth1, R.raw.fifteenth2, R.raw.fifteenth3,
            R.raw.fifteenth4, R.raw.fifteenth5,R.raw.fifteenth6,R.raw.fifteenth7,R.raw.fifteenth8}, {R.raw.sixteenth1, R.raw.sixteenth2, R.raw.sixteenth3,
            R.raw.sixteenth4, R.raw.sixteenth5,R.raw.sixteenth6,R.raw.sixteenth7,R.raw.sixteenth8}, {R.raw.seventeenth1, R.raw.seventeenth2, R.raw.seventeenth3,
            R.raw.seventeenth4, R.raw.seventeenth5,R.raw.seventeenth6,R.raw.seventeenth7,R.raw.seventeenth8}, {R.raw.eighteenth1, R.raw.eighteenth2, R.raw.eighteenth3,
            R.raw.eighteenth4, R.raw.eighteenth5,R.raw.eighteenth6,R.raw.eighteenth7,R.raw.eighteenth8}, {R.raw.nineteenth1, R.raw.nineteenth2, R.raw.nineteenth3,
            R.raw.nineteenth4, R.raw.nineteenth5,R.raw.nineteenth6,R.raw.nineteenth7,R.raw.nineteenth8}, {R.raw.twenty1, R.raw.twenty2, R.raw.twenty3,
            R.raw.twenty4, R.raw.twenty5,R.raw.twenty6,R.raw.twenty7,R.raw.twenty8}};

    /**
     * Holds the same clips as flute_sound_blew with each row reversed, and playMedia reads it when
     * no blow clip is playing. Example: soundId 4 on flute 0 plays first5 from flute_sound_blew
     * but first4 from this table.
     */
    int[][] flute_sound_without_blew = { {R.raw.first8, R.raw.first7, R.raw.first6, R.raw.first5, R.raw.first4,R.raw.first3,R.raw.first2,
            R.raw.first1}, {R.raw.second8,R.raw.second7,R.raw.second6,R.raw.second5,R.raw.second4,R.raw.second3, R.raw.second2,
            R.raw.second1}, {R.raw.third8, R.raw.third7,R.raw.third6,R.raw.third5,
            R.raw.third4,R.raw.third3,R.raw.third2,R.raw.third1}, {R.raw.forth8, R.raw.forth7,R.raw.forth6,R.raw.forth5,
            R.raw.forth4,R.raw.forth3,R.raw.forth2,R.raw.forth1}, {R.raw.fifth8, R.raw.fifth7,R.raw.fifth6,R.raw.fifth5,
            R.raw.fifth4,R.raw.fifth3,R.raw.fifth2,R.raw.fifth1}, {R.raw.sixth8, R.raw.sixth7,R.raw.sixth6,R.raw.sixth5,
            R.raw.sixth4,R.raw.sixth3,R.raw.sixth2,R.raw.sixth1}, {R.raw.seventh8, R.raw.seventh7,R.raw.seventh6,
            R.raw.seventh5,R.raw.seventh4,R.raw.seventh3,R.raw.seventh2,R.raw.seventh1}, {R.raw.eigth8, R.raw.eigth7,R.raw.eigth6,
            R.raw.eigth5,R.raw.eigth4,R.raw.eigth3,R.raw.eigth2,R.raw.eigth1}, {R.raw.ninth8, R.raw.ninth7,R.raw.ninth6,
            R.raw.ninth5,R.raw.ninth4,R.raw.ninth3,R.raw.ninth2,R.raw.ninth1}, {R.raw.tenth8, R.raw.tenth7,R.raw.tenth6,
            R.raw.tenth5,R.raw.tenth4,R.raw.tenth3,R.raw.tenth2,R.raw.tenth1}, {R.raw.eleventh8, R.raw.eleventh7,R.raw.eleventh6,
            R.raw.eleventh5,R.raw.eleventh4,R.raw.eleventh3,R.raw.eleventh2,R.raw.eleventh1}, {R.raw.twelveth8, R.raw.twelveth7,R.raw.twelveth6,
            R.raw.twelveth5,R.raw.twelveth4,R.raw.twelveth3,R.raw.twelveth2,R.raw.twelveth1}, {R.raw.thirteenth8,R.raw.thirteenth7,R.raw.thirteenth6,
            R.raw.thirteenth5, R.raw.thirteenth4,R.raw.thirteenth3,R.raw.thirteenth2,R.raw.thirteenth1}, {R.raw.forteenth8, R.raw.forteenth7, R.raw.forteenth6,
            R.raw.forteenth5, R.raw.forteenth4,R.raw.forteenth3,R.raw.forteenth2,R.raw.forteenth1}, {R.raw.fifteenth8, R.raw.fifteenth7, R.raw.fifteenth6,
            R.raw.fifteenth5, R.raw.fifteenth4,R.raw.fifteenth3,R.raw.fifteenth2,R.raw.fifteenth1}, {R.raw.sixteenth8, R.raw.sixteenth7, R.raw.sixteenth6,
            R.raw.sixteenth5, R.raw.sixteenth4,R.raw.sixteenth3,R.raw.sixteenth2,R.raw.sixteenth1}, {R.raw.seventeenth8, R.raw.seventeenth7, R.raw.seventeenth6,
            R.raw.seventeenth5, R.raw.seventeenth4,R.raw.seventeenth3,R.raw.seventeenth2,R.raw.seventeenth1}, {R.raw.eighteenth8, R.raw.eighteenth7, R.raw.eighteenth6,
            R.raw.eighteenth5, R.raw.eighteenth4,R.raw.eighteenth3,R.raw.eighteenth2,R.raw.eighteenth1}, {R.raw.nineteenth8, R.raw.nineteenth7, R.raw.nineteenth6,
            R.raw.nineteenth5, R.raw.nineteenth4,R.raw.nineteenth3,R.raw.nineteenth2,R.raw.nineteenth1}, {R.raw.twenty8,R.raw.twenty7,R.raw.twenty6,
            R.raw.twenty5,R.raw.twenty4, R.raw.twenty3, R.raw.twenty2, R.raw.twenty1}};

    /**
     * Background drawn on the main layout for each flute, applied by the arrow handlers.
     */
    int[] background = {R.drawable.background1, R.drawable.background2, R.drawable.background3,
            R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7, R.drawable.background8,
            R.drawable.background9, R.drawable.background10, R.drawable.background11, R.drawable.background12, R.drawable.background13,
            R.drawable.background14, R.drawable.background15, R.drawable.background16, R.drawable.background17,
            R.drawable.background18, R.drawable.background19, R.drawable.background20};

    /**
     * Purchase button image per flute, shown only while a locked flute is on screen.
     */
    int[] inappbtnlist  = { R.drawable.in_app_1,R.drawable.in_app_2,R.drawable.in_app_3,R.drawable.in_app_4,R.drawable.in_app_5,R.drawable.in_app_6
            ,R.drawable.in_app_7,R.drawable.in_app_8,R.drawable.in_app_9,R.drawable.in_app_10,R.drawable.in_app_11,R.drawable.in_app_12
            ,R.drawable.in_app_13,R.drawable.in_app_14,R.drawable.in_app_15,R.drawable.in_app_16,R.drawable.in_app_17,R.drawable.in_app_18
            ,R.drawable.in_app_19,R.drawable.in_app_20};

    /**
     * Watch-video button image per flute, shown only while a locked flute is on screen.
     */
    int[] videoappbtnlist  = { R.drawable.video_1,R.drawable.video_2,R.drawable.video_3,R.drawable.video_4,R.drawable.video_5,R.drawable.video_6
            ,R.drawable.video_7,R.drawable.video_8,R.drawable.video_9,R.drawable.video_10,R.drawable.video_11,R.drawable.video_12
            ,R.drawable.video_13,R.drawable.video_14,R.drawable.video_15,R.drawable.video_16,R.drawable.video_17,R.drawable.video_18
            ,R.drawable.video_19,R.drawable.video_20};

    int[] leftBtn = {R.drawable.left, R.drawable.left2, R.drawable.left3, R.drawable.left4,
            R.drawable.left5,R.drawable.left6,R.drawable.left7,R.drawable.left8,R.drawable.left9,R.drawable.left10,
            R.drawable.left11,R.drawable.left12,R.drawable.left13,R.drawable.left14, R.drawable.left15, R.drawable.left16,
            R.drawable.left17,R.drawable.left18,R.drawable.left19,R.drawable.left20};

    int[] rightBtn = {R.drawable.right, R.drawable.right2, R.drawable.right3, R.drawable.right4,
            R.drawable.right5,R.drawable.right6,R.drawable.right7,R.drawable.right8,R.drawable.right9,R.drawable.right10
            ,R.drawable.right11,R.drawable.right12,R.drawable.right13,R.drawable.right14, R.drawable.right15, R.drawable.right16
            ,R.drawable.right17,R.drawable.right18,R.drawable.right19,R.drawable.right20};

    int[] soundOnBtn = {R.drawable.sound_on, R.drawable.sound_on2, R.drawable.sound_on3, R.drawable.sound_on4};

    int[] shareBtn = {R.drawable.share, R.drawable.share2, R.drawable.share3, R.drawable.share4,
            R.drawable.share5,R.drawable.share6,R.drawable.share7,R.drawable.share8,R.drawable.share9,R.drawable.share10,
            R.drawable.share11, R.drawable.share12,R.drawable.share13,R.drawable.share14, R.drawable.share15,
            R.drawable.share16,R.drawable.share17,R.drawable.share18,R.drawable.share19,R.drawable.share20};

    int[] soundOffBtn = {R.drawable.sound_off, R.drawable.sound_off2, R.drawable.sound_off3, R.drawable.sound_off4};

    int[] fluteImages = {R.drawable.flute1, R.drawable.flute2, R.drawable.flute3, R.drawable.flute4, R.drawable.flute5,
            R.drawable.flute6, R.drawable.flute7, R.drawable.flute8,R.drawable.flute9,R.drawable.flute10, R.drawable.flute11
            ,R.drawable.flute12,R.drawable.flute13
            ,R.drawable.flute14,R.drawable.flute15,R.drawable.flute16,R.drawable.flute17,R.drawable.flute18,R.drawable.flute19,R.drawable.flute20};

    int[] bar = {R.drawable.bar, R.drawable.bar2, R.drawable.bar3, R.drawable.bar4};

    /**
     * Record button image per flute, shown again when recording stops.
     */
    int[] record_img = {R.drawable.record, R.drawable.record_2, R.drawable.record_3, R.drawable.record_4,
            R.drawable.record_5, R.drawable.record_6, R.drawable.record_7, R.drawable.record_8,R.drawable.record_9,
            R.drawable.record_10,R.drawable.record_11,R.drawable.record_12,R.drawable.record_13,R.drawable.record_14,R.drawable.record_15,
            R.drawable.record_16,R.drawable.record_17,R.drawable.record_18,R.drawable.record_19,R.drawable.record_20};

    int[] play = {R.drawable.play, R.drawable.play_2, R.drawable.play_3, R.drawable.play_4,
            R.drawable.play_5, R.drawable.play_6, R.drawable.play_7, R.drawable.play_8,R.drawable.play_9,
            R.drawable.play_10,R.drawable.play_11,R.drawable.play_12,R.drawable.play_13,R.drawable.play_14,R.drawable.play_15,
            R.drawable.play_16,R.drawable.play_17,R.drawable.play_18,R.drawable.play_19,R.drawable.play_20};

    int[] download = {R.drawable.save, R.drawable.save_2, R.drawable.save_3, R.drawable.save_4,
            R.drawable.save_5, R.drawable.save_6, R.drawable.save_7, R.drawable.save_8,R.drawable.save_9,R.drawable.save_10
            ,R.drawable.save_11,R.drawable.save_12,R.drawable.save_13,R.drawable.save_14,R.drawable.save_15
            ,R.drawable.save_16,R.drawable.save_17,R.drawable.save_18,R.drawable.save_19,R.drawable.save_20};

    int[] listsave = {R.drawable.list, R.drawable.list_2, R.drawable.list_3, R.drawable.list_4,
            R.drawable.list_5, R.drawable.list_6, R.drawable.list_7, R.drawable.list_8,R.drawable.list_9
            ,R.drawable.list_10,R.drawable.list_11
            ,R.drawable.list_12,R.drawable.list_13,R.drawable.list_14,R.drawable.list_15
            ,R.drawable.list_16,R.drawable.list_17,R.drawable.list_18,R.drawable.list_19,R.drawable.list_20};

    /**
     * Stop image per flute, shown on the record button while recording and on the play button
     * during playback.
     */
    int[] stop = {R.drawable.stop, R.drawable.stop_2, R.drawable.stop_3, R.drawable.stop_4,
            R.drawable.stop_5, R.drawable.stop_6, R.drawable.stop_7, R.drawable.stop_8,R.drawable.stop_9,R.drawable.stop_10,
            R.drawable.stop_11,R.drawable.stop_12,R.drawable.stop_13,R.drawable.stop_14,R.drawable.stop_15
            ,R.drawable.stop_16,R.drawable.stop_17,R.drawable.stop_18,R.drawable.stop_19,R.drawable.stop_20};

    RelativeLayout main, leftBar, rightBar,rel_inapp;
    ImageView beat1, beat2, beat3, beat4, mute, left, right, share, flute, menu_button;
    ImageView in_app_logo;
    ImageView imgRecord, imgPlay, imgSave, imgPlayList;
    ImageView imgRecordSave, menu_list_img;
    /**
     * Index of the shown flute. The arrow handlers keep it in 0 to 19, and it indexes every
     * per-flute table and the unlock list. Flutes 0 to 7 are always usable.
     */
    int fluteNumber = 0;
    /**
     * Stores the unlock list under the key "boollistboolean" so unlocks survive restarts.
     */
    TinyDB tinyDB;
    MediaRecorder record;
    Boolean temp, muteCheck;
    /**
     * True while a blow clip plays (set by playBlow, cleared on its completion or by the play
     * methods) and while a locked flute is shown. While it is true the poll task starts no blow,
     * and a beat press plays from flute_sound_blew without a microphone check.
     */
    boolean bansuri;

    /**
     * Created in onStart and set to null in onStop. It reports the microphone amplitude and also
     * switches into recording through startrecording.
     */
    SoundMeter soundMeter;
    ImageView listtune, recordtune, playtune, savetune, stoptune, playBack, startRec, stopRec;
    private ArrayAdapter<Integer> adapter;
    /**
     * Decides whether the play button starts playback or stops it. The button sets it, and the
     * completion listener in playRecord clears it.
     */
    Boolean isPlaying = false;

    // for animation testng
    RelativeLayout rel_lay_anim;
    /**
     * Fade-in animation that each button runs on itself when tapped.
     */
    Animation animFadein;

    //in app purchase
    MyInAppPurchaseBilling myInAppPurchaseBilling;

    /**
     * Unlock flag per flute. It is read again from TinyDB before each use, so an unlock stored by
     * the purchase or reward path is seen. Only indexes above 7 are ever checked.
     */
    private ArrayList<Boolean> flute_products_bols;

    ImageView img_inapp,img_videoapp;

    public static AudioManager am;

    InterstitialAd mInterstitialAd;

    private StartAppAd startAppAd;

    //Reward video add
    RelativeLayout relinapp_n_vid;
    /**
     * Rewarded video ad; it is reloaded in onCreate and again on every onResume.
     */
    private RewardedVideoAd mAd;

    //Banner add
    private LinearLayout adLayout;
    /**
     * Banner view that bannerAdShow replaces with a new one on every onResume.
     */
    private AdView adview;
    /**
     * Delay in milliseconds between microphone polls, which gives about three readings per second.
     */
    private static final int POLL_INTERVAL = 300;

    /**
     * Last amplitude read. Both the poll task and the beat touch handlers overwrite it.
     */
    double amp;
    Boolean recording = false;
    /**
     * Keeps onResume from posting a second poll task while one is already running; stop() clears
     * it.
     */
    private boolean mRunning = false;
    /**
     * Dim-screen wake lock held while polling so the screen stays on; start() acquires it and
     * stop() releases it.
     */
    private PowerManager.WakeLock mWakeLock;
    private Handler mHandler = new Handler();

    private SoundMeter mSensor;

    /**
     * Amplitude above which the poll task starts a blow clip; onResume sets it before polling
     * begins.
     */
    private double mThreshold;
    private TextView mStatusView;

    /**
     * Product id for each flute, passed to the billing helper. Entry i is "flute" followed by i +
     * 1.
     */
    String[] flute_name_ids = {"flute1","flute2","flute3","flute4","flute5","flute6","flute7","flute8","flute9","flute10",
        "flute11","flute12","flute13","flute14","flute15","flute16","flute17","flute18","flute19","flute20"};

    public TextView timerTextView;
    /**
     * Uptime in milliseconds when recording started. updateTimerThread subtracts it from the
     * current uptime to get the elapsed time.
     */
    private long startHTime = 0L ;
    private Handler customHandler = new Handler();
    /**
     * timeInMilliseconds is the time since startHTime, and timeSwapBuff is added to it to give
     * updatedTime, which the timer text shows. The record handler resets all three when recording
     * stops.
     */
    long timeInMilliseconds = 0L ;
    long timeSwapBuff = 0L ;
    long updatedTime = 0L ;

    /**
     * Order matters here: setContentView must come before any findViewById call, and initializer
     * must run before the listeners below are attached because it looks up the views they use. It
     * also creates the billing helper, whose onCreate follows it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //startappads
        StartAppAd.showSplash(this, savedInstanceState);
        setContentView(R.layout.activity_main);

        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        initAds();

        // Builds a smart-sized banner in code and adds it to adLayout; bannerAdShow later replaces
        // it on each resume.
        adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(getString(R.string.adbannerMobId));

        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        // Each callback only logs the event and passes it to the base listener.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Banner Add","onAdClosed:");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("Banner Add","onAdfailed to load:");
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Banner Add","onAdLeft App:");
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                Log.d("Banner Add","onAddopened:");
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                Log.d("Banner Add","onAddLoaded");
                super.onAdLoaded();
            }
        });

        // The banner area is hidden when there is no active network. The check runs once here and
        // again on each resume.
        if(isOnline())
        {
            adLayout.setVisibility(View.VISIBLE);
        }
        else {
            adLayout.setVisibility(View.GONE);
        }

        loadRewardedVideoAd();

        mSensor = new SoundMeter();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but acquired only in start() and released in stop().
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "NoiseAlert");

        // mkdir creates only the final folder of the path.
        File folder = new File(saveFile);
        if(!folder.exists()) {
            folder.mkdir();
        }
        context = getApplicationContext();
        initializer();

        // Runs after initializer, which constructs the billing helper this call uses.
        myInAppPurchaseBilling.onCreate();
        // Uses the same id as imgSave, so both fields refer to the same view.
        imgRecordSave = findViewById(R.id.img_save);
        imgPlayList = findViewById(R.id.img_playList);

        // The watch-video button opens a dialog that offers the rewarded ad for the current flute.
        img_videoapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogBox();
            }
        });

        imgPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MainActivity.this, PlayListActivity.class);
                startActivity(intent);
            }
        });
        // Toggles recording. Starting switches soundMeter from metering to recording, starts the
        // on-screen timer and blocks playback. Stopping puts soundMeter back to metering, resets
        // every timer field, hides the timer and re-enables playback.
        imgRecord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgRecord.startAnimation(animFadein);
                if (!recording) {
                    saveMusic = true;
                    recording = true;
                    // The meter is stopped first and recording is then started on the same object.
                    soundMeter.stop();
                    soundMeter.startrecording(getApplicationContext());
                    timerTextView.setVisibility(View.VISIBLE);
                    startHTime = SystemClock.uptimeMillis();
                    // A zero delay runs the timer task at once. It keeps reposting itself until
                    // removeCallbacks in the stop branch.
                    customHandler.postDelayed(updateTimerThread, 0);
                    Toast.makeText(context, "Start Recording Tune", Toast.LENGTH_SHORT).show();
                    imgRecord.setImageResource(stop[fluteNumber]);
                    // Play stays unclickable until recording stops.
                    imgPlay.setClickable(false);
                } else {
                    imgPlay.setClickable(true);
                    recording = false;
                    soundMeter.stop();
                    // start() puts soundMeter back into amplitude metering, so the poll task and
                    // beat presses get readings again.
                    soundMeter.start();
                    timeSwapBuff += timeInMilliseconds;
                    customHandler.removeCallbacks(updateTimerThread);
                    startHTime = 0L ;
                    // A new Handler replaces the old one after its callbacks are removed, and the
                    // next recording posts the timer task to the new one.
                    customHandler = new Handler();
                    timeInMilliseconds = 0L ;
                    timeSwapBuff = 0L ;
                    updatedTime = 0L ;
                    timerTextView.setVisibility(View.INVISIBLE);
                    imgRecord.setImageResource(record_img[fluteNumber]);
                    Toast.makeText(context, "Finish Recording Tune", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgRecordSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                imgRecordSave.startAnimation(animFadein);
                // Nothing happens unless a recording was started since the last successful save.
                if (saveMusic) {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_YEAR);
                    int sec = calendar.get(Calendar.SECOND);
                    int min = calendar.get(Calendar.MINUTE);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);

                    // The name is built from day of year, 24-hour clock hour, minute and second.
                    // For example, day 45 at 15:07:09 gives "45-15-7-9.wav".
                    String fileName = day + "-" + hour + "-" + min + "-" + sec + ".wav";

                    File file = new File(outputFile);
                    File file2 = new File(saveFile + fileName);
                    try {
                        // If outputFile is missing, copy throws, saveMusic stays true, and a later
                        // tap tries again. Two saves in the same second of the same day build the
                        // same name, so the later copy overwrites the earlier one.
                        copy(file, file2);
                        saveMusic = false;
                        Toast.makeText(context, "Saving Recorded Tune", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgPlay.startAnimation(animFadein);
                if(!isPlaying) {

                    try {
                        playRecord();
                        // isPlaying is set after playRecord returns. playRecord catches its own
                        // exceptions, so this state also changes when nothing plays.
                        isPlaying = true;
                        Toast.makeText(context, "Playing Recorded Tune", Toast.LENGTH_SHORT).show();
                        imgPlay.setImageResource(stop[fluteNumber]);
                        // Beats and Record stay disabled during playback, and the completion
                        // listener in playRecord enables them again.
                        beat1.setClickable(false);
                        beat2.setClickable(false);
                        beat3.setClickable(false);
                        beat4.setClickable(false);
                        imgRecord.setClickable(false);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Stopping re-enables the controls the start branch disabled. stop() throws
                    // IllegalStateException on a player already released by the completion
                    // listener in playRecord, and the catch absorbs it.
                    isPlaying = false;
                    beat1.setClickable(true);
                    beat2.setClickable(true);
                    beat3.setClickable(true);
                    beat4.setClickable(true);
                    imgRecord.setClickable(true);
                    imgPlay.setImageResource(play[fluteNumber]);
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Starts the purchase of the flute now shown, using its product id from flute_name_ids.
        img_inapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call_inapp(fluteNumber);
            }
        });
        // Opens the system chooser for a plain-text share with a fixed subject and body.
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                share.startAnimation(animFadein);
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        // Moves back one flute when fluteNumber is 1 to 19 and then applies one of three screen
        // states. Flutes 0 to 7, and higher flutes whose stored flag is true, get the full
        // controls with bansuri false. A higher flute without the flag shows the purchase and
        // video buttons, hides and disables beats and recording controls, and sets bansuri true so
        // no blow starts. Example: at index 9 a tap moves to 8, which is above 7, so its flag
        // decides.
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                // Reread on every tap so an unlock stored since the last tap counts.
                flute_products_bols = tinyDB.getListBoolean("boollistboolean");
                left.startAnimation(animFadein);
                if (fluteNumber > 0 && fluteNumber < 20) {
                    fluteNumber--;
                    // The loop only matches i to fluteNumber, so the body runs for exactly one
                    // index.
                    for (int i = 0; i < 20; i++) {
                        if (i == fluteNumber) {
                            // Indexes 0 to 7 skip the flag check and always get the full controls.
                            if (i > 7) {
                                if (flute_products_bols.get(fluteNumber)) {
                                    bansuri=false;
                                    img_videoapp.setVisibility(View.GONE);
                                    img_inapp.setVisibility(View.GONE);
                                    rel_inapp.setVisibility(View.GONE);

                                    in_app_logo.setVisibility(View.GONE);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    right.setImageResource(rightBtn[fluteNumber]);
                                    share.setImageResource(shareBtn[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    main.setBackgroundResource(background[fluteNumber]);
                                    menu_button.setImageResource(list_menu[fluteNumber]);
                                    imgRecord.setImageResource(record_img[fluteNumber]);
                                    imgPlay.setImageResource(play[fluteNumber]);
                                    imgSave.setImageResource(download[fluteNumber]);
                                    imgPlayList.setImageResource(listsave[fluteNumber]);
                                    beat1.setEnabled(true);
                                    beat2.setEnabled(true);
                                    beat3.setEnabled(true);
                                    beat4.setEnabled(true);
                                    beat1.setClickable(true);
                                    beat2.setClickable(true);
                                    beat3.setClickable(true);
                                    beat4.setClickable(true);
                                    share.setClickable(true);
                                    imgPlay.setClickable(true);
                                    imgRecord.setClickable(true);
                                    imgSave.setClickable(true);
                                    imgPlayList.setClickable(true);
                                    mute.setVisibility(View.INVISIBLE);
                                    menu_button.setVisibility(View.VISIBLE);
                                    share.setVisibility(View.VISIBLE);
                                    imgPlay.setVisibility(View.VISIBLE);
                                    imgRecord.setVisibility(View.VISIBLE);
                                    imgSave.setVisibility(View.VISIBLE);
                                    imgPlayList.setVisibility(View.VISIBLE);
                                } else {
                                    bansuri=true;
                                    img_videoapp.setImageResource(videoappbtnlist[fluteNumber]);
                                    img_inapp.setImageResource(inappbtnlist[fluteNumber]);
                                    img_videoapp.setVisibility(View.VISIBLE);
                                    img_inapp.setVisibility(View.VISIBLE);
                                    rel_inapp.setVisibility(View.VISIBLE);

                                    in_app_logo.setVisibility(View.VISIBLE);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    right.setImageResource(rightBtn[fluteNumber]);
                                    share.setImageResource(shareBtn[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    main.setBackgroundResource(background[fluteNumber]);
                                    menu_button.setImageResource(list_menu[fluteNumber]);
                                    imgRecord.setImageResource(record_img[fluteNumber]);
                                    imgPlay.setImageResource(play[fluteNumber]);
                                    imgSave.setImageResource(download[fluteNumber]);
                                    imgPlayList.setImageResource(listsave[fluteNumber]);
                                    beat1.setEnabled(false);
                                    beat2.setEnabled(false);
                                    beat3.setEnabled(false);
                                    beat4.setEnabled(false);
                                    beat1.setClickable(false);
                                    beat2.setClickable(false);
                                    beat3.setClickable(false);
                                    beat4.setClickable(false);
                                    share.setClickable(false);
                                    imgPlay.setClickable(false);
                                    imgRecord.setClickable(false);
                                    imgSave.setClickable(false);
                                    imgPlayList.setClickable(false);
                                    mute.setVisibility(View.GONE);
                                    menu_button.setVisibility(View.GONE);
                                    share.setVisibility(View.GONE);
                                    imgPlay.setVisibility(View.GONE);
                                    imgRecord.setVisibility(View.GONE);
                                    imgSave.setVisibility(View.GONE);
                                    imgPlayList.setVisibility(View.GONE);
                                }
                            } else {
                                bansuri=false;
                                img_videoapp.setVisibility(View.GONE);
                                img_inapp.setVisibility(View.GONE);
                                rel_inapp.setVisibility(View.GONE);

                                in_app_logo.setVisibility(View.GONE);
                                flute.setImageResource(fluteImages[fluteNumber]);
                                flute.setImageResource(fluteImages[fluteNumber]);
                                left.setImageResource(leftBtn[fluteNumber]);
                                right.setImageResource(rightBtn[fluteNumber]);
                                share.setImageResource(shareBtn[fluteNumber]);
                                left.setImageResource(leftBtn[fluteNumber]);
                                main.setBackgroundResource(background[fluteNumber]);
                                menu_button.setImageResource(list_menu[fluteNumber]);
                                imgRecord.setImageResource(record_img[fluteNumber]);
                                imgPlay.setImageResource(play[fluteNumber]);
                                imgSave.setImageResource(download[fluteNumber]);
                                imgPlayList.setImageResource(listsave[fluteNumber]);
                                beat1.setEnabled(true);
                                beat2.setEnabled(true);
                                beat3.setEnabled(true);
                                beat4.setEnabled(true);
                                beat1.setClickable(true);
                                beat2.setClickable(true);
                                beat3.setClickable(true);
                                beat4.setClickable(true);
                                share.setClickable(true);
                                imgPlay.setClickable(true);
                                imgRecord.setClickable(true);
                                imgSave.setClickable(true);
                                imgPlayList.setClickable(true);
                                mute.setVisibility(View.INVISIBLE);
                                menu_button.setVisibility(View.VISIBLE);
                                share.setVisibility(View.VISIBLE);
                                imgPlay.setVisibility(View.VISIBLE);
                                imgRecord.setVisibility(View.VISIBLE);
                                imgSave.setVisibility(View.VISIBLE);
                                imgPlayList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        // Mirrors the left handler: it advances while fluteNumber is below 19, so the last index
        // reached is 19, and it applies the same three screen states.
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View arg0) {
                flute_products_bols = tinyDB.getListBoolean("boollistboolean");
                right.startAnimation(animFadein);
                if (fluteNumber < 19) {
                    fluteNumber++;
                    for (int i = 0; i < 20; i++) {
                        if (i == fluteNumber) {
                            if (i > 7) {
                                if (flute_products_bols.get(fluteNumber)) {
                                    bansuri=false;
                                    img_videoapp.setVisibility(View.GONE);
                                    img_inapp.setVisibility(View.GONE);
                                    rel_inapp.setVisibility(View.GONE);

                                    in_app_logo.setVisibility(View.GONE);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    right.setImageResource(rightBtn[fluteNumber]);
                                    share.setImageResource(shareBtn[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    main.setBackgroundResource(background[fluteNumber]);
                                    menu_button.setImageResource(list_menu[fluteNumber]);
                                    imgRecord.setImageResource(record_img[fluteNumber]);
                                    imgPlay.setImageResource(play[fluteNumber]);
                                    imgSave.setImageResource(download[fluteNumber]);
                                    imgPlayList.setImageResource(listsave[fluteNumber]);
                                    beat1.setClickable(true);
                                    beat2.setClickable(true);
                                    beat3.setClickable(true);
                                    beat4.setClickable(true);
                                    beat1.setEnabled(true);
                                    beat2.setEnabled(true);
                                    beat3.setEnabled(true);
                                    beat4.setEnabled(true);
                                    share.setClickable(true);
                                    imgPlay.setClickable(true);
                                    imgRecord.setClickable(true);
                                    imgSave.setClickable(true);
                                    imgPlayList.setClickable(true);
                                    mute.setVisibility(View.INVISIBLE);
                                    menu_button.setVisibility(View.VISIBLE);
                                    share.setVisibility(View.VISIBLE);
                                    imgPlay.setVisibility(View.VISIBLE);
                                    imgRecord.setVisibility(View.VISIBLE);
                                    imgSave.setVisibility(View.VISIBLE);
                                    imgPlayList.setVisibility(View.VISIBLE);
                                } else {
                                    bansuri=true;
                                    img_videoapp.setImageResource(videoappbtnlist[fluteNumber]);
                                    img_inapp.setImageResource(inappbtnlist[fluteNumber]);
                                    img_videoapp.setVisibility(View.VISIBLE);
                                    img_inapp.setVisibility(View.VISIBLE);

                                    rel_inapp.setVisibility(View.VISIBLE);
                                    in_app_logo.setVisibility(View.VISIBLE);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    flute.setImageResource(fluteImages[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    right.setImageResource(rightBtn[fluteNumber]);
                                    share.setImageResource(shareBtn[fluteNumber]);
                                    left.setImageResource(leftBtn[fluteNumber]);
                                    main.setBackgroundResource(background[fluteNumber]);
                                    menu_button.setImageResource(list_menu[fluteNumber]);
                                    imgRecord.setImageResource(record_img[fluteNumber]);
                                    imgPlay.setImageResource(play[fluteNumber]);
                                    imgSave.setImageResource(download[fluteNumber]);
                                    imgPlayList.setImageResource(listsave[fluteNumber]);
                                    beat1.setEnabled(false);
                                    beat2.setEnabled(false);
                                    beat3.setEnabled(false);
                                    beat4.setEnabled(false);
                                    beat1.setClickable(false);
                                    beat2.setClickable(false);
                                    beat3.setClickable(false);
                                    beat4.setClickable(false);
                                    share.setClickable(false);
                                    imgPlay.setClickable(false);
                                    imgRecord.setClickable(false);
                                    imgSave.setClickable(false);
                                    imgPlayList.setClickable(false);
                                    mute.setVisibility(View.GONE);
                                    menu_button.setVisibility(View.GONE);
                                    share.setVisibility(View.GONE);
                                    imgPlay.setVisibility(View.GONE);
                                    imgRecord.setVisibility(View.GONE);
                                    imgSave.setVisibility(View.GONE);
                                    imgPlayList.setVisibility(View.GONE);
                                }
                            } else {
                                bansuri=false;
                                img_videoapp.setVisibility(View.GONE);
                                img_inapp.setVisibility(View.GONE);
                                rel_inapp.setVisibility(View.GONE);
                                in_app_logo.setVisibility(View.GONE);
                                flute.setImageResource(fluteImages[fluteNumber]);
                                flute.setImageResource(fluteImages[fluteNumber]);
                                left.setImageResource(leftBtn[fluteNumber]);
                                right.setImageResource(rightBtn[fluteNumber]);
                                share.setImageResource(shareBtn[fluteNumber]);
                                left.setImageResource(leftBtn[fluteNumber]);
                                main.setBackgroundResource(background[fluteNumber]);
                                menu_button.setImageResource(list_menu[fluteNumber]);
                                imgRecord.setImageResource(record_img[fluteNumber]);
                                imgPlay.setImageResource(play[fluteNumber]);
                                imgSave.setImageResource(download[fluteNumber]);
                                imgPlayList.setImageResource(listsave[fluteNumber]);
                                beat1.setEnabled(true);
                                beat2.setEnabled(true);
                                beat3.setEnabled(true);
                                beat4.setEnabled(true);
                                beat1.setClickable(true);
                                beat2.setClickable(true);
                                beat3.setClickable(true);
                                beat4.setClickable(true);
                                share.setClickable(true);
                                imgPlay.setClickable(true);
                                imgRecord.setClickable(true);
                                imgSave.setClickable(true);
                                imgPlayList.setClickable(true);
                                mute.setVisibility(View.INVISIBLE);
                                menu_button.setVisibility(View.VISIBLE);
                                share.setVisibility(View.VISIBLE);
                                imgPlay.setVisibility(View.VISIBLE);
                                imgRecord.setVisibility(View.VISIBLE);
                                imgSave.setVisibility(View.VISIBLE);
                                imgPlayList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });

        // Toggles the menu panel: a visible panel slides down and hides, a hidden one slides up
        // into view.
        menu_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menu_button.startAnimation(animFadein);
                if (rel_lay_anim.getVisibility() == View.VISIBLE)
                    slideToBottom(rel_lay_anim);
                else
                    slideToTop(rel_lay_anim);
            }
        });
        // On press, marks beat 1 as held. While bansuri is true the press plays from the blow
        // table with no microphone check. Otherwise it reads the amplitude and plays from the
        // non-blow table only when the amplitude is below 12. On release it clears the flag.
        // Returning true consumes the gesture, so ACTION_UP still reaches this listener.
        beat1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        checkBeat1 = true;
                        if(bansuri)
                        {
                            soundBoolean = true;
                            playbansuriMedia();
                            break;
                        }
                        else {
                            temp = true;
                            amp = soundMeter.getAmplitude();
                            Log.i("Sound Boolean", ""+amp);
                            // This fixed 12 is separate from mThreshold (11.4). An amplitude of 12
                            // or more skips the clip, and the press only marks the beat as held.
                            if(amp < 12) {
                                soundBoolean = true;
                                playMedia();
                            }
                            break;

                        }
                    case MotionEvent.ACTION_UP:
                        checkBeat1 = false;
                        temp = false;
                        break;


                    default:
                        break;
                }
                return true;
            }
        });
        // Same flow as beat 1. With beat 1 or beat 3 also held, the play methods choose the pair
        // clip instead of the beat 2 clip.
        beat2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkBeat2 = true;
                        if(bansuri)
                        {
                            soundBoolean = true;
                            playbansuriMedia();
                            break;
                        }

                        else {
                            temp = true;
                            amp = soundMeter.getAmplitude();
                            Log.i("Sound Boolean", ""+amp);
                            if(amp < 12) {
                                soundBoolean = true;
                                playMedia();
                            }
                            break;

                        }
                    case MotionEvent.ACTION_UP:
                        checkBeat2 = false;
                        temp = false;
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        // Same flow as beat 1. With beat 2 or beat 4 also held, the pair clip is chosen; together
        // with beat 1 alone, this beat's clip wins.
        beat3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkBeat3 = true;
                        if(bansuri)
                        {
                            soundBoolean = true;
                            playbansuriMedia();
                            break;
                        }

                        else {
                            temp = true;
                            amp = soundMeter.getAmplitude();
                            Log.i("Sound Boolean", ""+amp);
                            if(amp < 12) {
                                soundBoolean = true;
                                playMedia();
                            }
                            break;

                        }
                    case MotionEvent.ACTION_UP:
                        checkBeat3 = false;
                        temp = false;
                        break;


                    default:
                        break;
                }
                return true;
            }
        });
        // Same flow as beat 1. Beat 4 alone gives soundId 3, and together with beat 3 it gives 6.
        beat4.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkBeat4 = true;
                        if(bansuri)
                        {
                            soundBoolean = true;
                            playbansuriMedia();
                            break;
                        }

                        else {
                            temp = true;
                            amp = soundMeter.getAmplitude();
                            Log.i("Sound Boolean", ""+amp);
                            if(amp < 12) {
                                soundBoolean = true;
                                playMedia();
                            }
                            break;

                        }
                    case MotionEvent.ACTION_UP:
                        temp = false;
                        checkBeat4 = false;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Load a new RewardedVideoAd
     */
    private void loadRewardedVideoAd() {
        // Takes the shared rewarded-ad instance and sets this activity as its listener before
        // loading, so a finished video reaches onRewarded.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd(getString(R.string.ad_unit_id),
                new AdRequest.Builder().build());
    }


    /**
     * Copies src to dst byte for byte through a 1024-byte buffer and replaces any existing dst. A
     * missing src throws before dst is opened, so no file is created in that case.
     */
    public void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop; an empty source gives an
                // empty copy.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // Both streams are closed even when a read or write fails: the output stream
                // first, then the input stream.
                out.close();
            }
        } finally {
            in.close();
        }
    }


    /**
     * Each start makes a new SoundMeter and starts metering, and clears soundBoolean so an earlier
     * press cannot play a clip later.
     */
    protected void onStart() {
        super.onStart();
        soundBoolean = false;

        soundMeter = new SoundMeter();
        soundMeter.start();
    }

    /**
     * Looks up the views, makes sure the unlock list has twenty entries, loads the fade animation,
     * and creates the billing helper and two empty MediaPlayers.
     */
    void initializer() {
        tinyDB = new TinyDB(this);
        flute_products_bols = new ArrayList<Boolean>();
        flute_products_bols = tinyDB.getListBoolean("boollistboolean");

        // On first run the stored list is empty, so twenty false entries are added and saved. The
        // list is saved once per added entry, which leaves the same final content.
        if (flute_products_bols.size() == 0) {
            for (int i = 0; i < 20; i++) {
                flute_products_bols.add(i, false);
                tinyDB.putListBoolean("boollistboolean", flute_products_bols);
            }
        }
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        img_inapp = findViewById(R.id.img_inapp);
        img_videoapp = findViewById(R.id.img_videoapp);
        in_app_logo = findViewById(R.id.inapp_logo);
        flute_products_bols = tinyDB.getListBoolean("boollistboolean");
        rel_inapp = findViewById(R.id.rel_inapp);
        myInAppPurchaseBilling = new MyInAppPurchaseBilling(this);
        menu_button = findViewById(R.id.menu_button_main);
        rel_lay_anim = findViewById(R.id.rel_lay_anim);
        beat1 = findViewById(R.id.img_beat1);
        beat2 = findViewById(R.id.img_beat2);
        beat3 = findViewById(R.id.img_beat3);
        beat4 = findViewById(R.id.img_beat4);
        mute = findViewById(R.id.img_mute);
        left = findViewById(R.id.img_left);
        right = findViewById(R.id.img_right);
        share = findViewById(R.id.img_share);
        flute = findViewById(R.id.flute);
        timerTextView = findViewById(R.id.timer_text_view);
        relinapp_n_vid = findViewById(R.id.relinapp_n_vid);
        main = findViewById(R.id.rel_main);
        leftBar = findViewById(R.id.rel_left_btn);
        rightBar = findViewById(R.id.rel_right_btn);
        // All beat flags start false, so no beat counts as held before the first press.
        checkBeat1 = checkBeat2 = checkBeat3 = checkBeat4 = false;
        imgRecord = findViewById(R.id.img_record);
        imgPlay = findViewById(R.id.img_play);
        imgSave = findViewById(R.id.img_save);
        imgPlayList = findViewById(R.id.img_playList);
        temp = muteCheck = false;
        // Empty players so the first release() in playMedia, playbansuriMedia or playRecord has an
        // object to work on.
        mediaPlayer = new MediaPlayer();
        blowplayer = new MediaPlayer();
    }

    /**
     * Plays one clip from flute_sound_without_blew for the current flute, after releasing any blow
     * clip and clearing bansuri. Held beats choose the index: the pairs 1+2, 2+3 and 3+4 give 4, 5
     * and 6; otherwise the highest held beat gives 3, 2, 1 or 0. Example: beats 1 and 3 held gives
     * 2, because that pair is not listed and beat 3 is checked before beat 1.
     */
    public void playMedia() {
        int soundId = 0;
        blowplayer.release();
        bansuri=false;
        try {
            if (checkBeat1 && checkBeat2) {
                soundId = 4;
            }
            else if (checkBeat2 && checkBeat3) {
                soundId = 5;
            }
            else if (checkBeat3 && checkBeat4){
                soundId=6;
            }
            else if (checkBeat4){
                soundId=3;
            }
         else if (checkBeat3){
            soundId=2;
        }
            else if (checkBeat2) {
                soundId = 1;
            } else if (checkBeat1)
                soundId = 0;
            // The previous beat clip is released before the new player is created, so a new press
            // cuts off the clip before it.
            if (soundBoolean) {
                bansuri=false;
                mediaPlayer.release();
                // The row is fluteNumber and the column is soundId. Example: flute 2 with beats 2
                // and 3 held plays third3 from the reversed row.
                mediaPlayer = MediaPlayer.create(this, flute_sound_without_blew[fluteNumber][soundId]);
                soundBoolean = false;
                mediaPlayer.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces mediaPlayer with a player for outputFile and installs its listeners. The completion
     * listener restores the controls that the play button disabled and releases the player.
     */
    public void playRecord() {
        try
        {
            mediaPlayer.release();
            MediaPlayer recorded = MediaPlayer.create(this, Uri.parse(outputFile));
            // create returns null when there is no recording yet; an empty player then takes its
            // place, so nothing plays and the later release() calls still have an object.
            mediaPlayer = recorded != null ? recorded : new MediaPlayer();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp1) {
                    isPlaying = false;
                    beat1.setClickable(true);
                    beat2.setClickable(true);
                    beat3.setClickable(true);
                    beat4.setClickable(true);
                    imgRecord.setClickable(true);
                    // The current flute's play image is shown again after playback ends.
                    imgPlay.setImageResource(play[fluteNumber]);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });
        }
        catch(Exception e){
            }
    }

    /**
     * True only when there is an active network that is connected or connecting. No active network
     * gives null and so false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());

    }

    /**
     * Stops and drops the meter, then stop() ends polling, releases the wake lock and clears
     * mRunning so the next onResume starts polling again.
     */
    protected void onStop() {
        super.onStop();
        soundMeter.stop();
        soundMeter = null;
        stop();
    }

    /**
     * Shuts down the billing helper, then destroys the rewarded ad after the base class.
     */
    protected void onDestroy() {
        myInAppPurchaseBilling.onDestroy();
        super.onDestroy();
        //for reward
        mAd.destroy(this);
    }

    /**
     * Creates the StartApp ad object and calls its onResume once at creation.
     */
    private void initAds() {
        // Initialize
        startAppAd = new StartAppAd(this);
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        // The base class runs first, then StartApp is told about the back press.
        super.onBackPressed();
        startAppAd.onBackPressed(); // StartApp
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the StartApp ad and the rewarded ad.
        startAppAd.onPause(); // StartApp
        mAd.pause(this);
    }

    /**
     * Rebuilds the banner, resumes and reloads the rewarded ad, sets the threshold, then reapplies
     * the lock state of the current flute so an unlock stored while paused, such as after a
     * reward, shows at once. Unlike the arrow handlers it changes no images and leaves bansuri as
     * it is.
     */
    protected void onResume() {
        super.onResume();

        startAppAd.onResume(); // StartApp

        // Each call replaces the banner in adLayout with a new one.
        bannerAdShow();
        if(isOnline())
        {
            adLayout.setVisibility(View.VISIBLE);
        }
        else {
            adLayout.setVisibility(View.GONE);
        }
        mAd.resume(this);

        loadRewardedVideoAd();
        // Must run before start() below, since the poll task compares each reading with
        // mThreshold.
        initializeApplicationConstants();
        flute_products_bols = tinyDB.getListBoolean("boollistboolean");
        // Same three states as the arrow handlers: flutes 0 to 7 and unlocked higher flutes get
        // the full controls, and locked ones get the purchase and video buttons.
        if(fluteNumber>7) {
            if (flute_products_bols.get(fluteNumber)) {

                img_videoapp.setVisibility(View.GONE);
                img_inapp.setVisibility(View.GONE);
                rel_inapp.setVisibility(View.GONE);
                in_app_logo.setVisibility(View.GONE);
                beat1.setEnabled(true);
                beat2.setEnabled(true);
                beat3.setEnabled(true);
                beat4.setEnabled(true);
                beat1.setClickable(true);
                beat2.setClickable(true);
                beat3.setClickable(true);
                beat4.setClickable(true);
                share.setClickable(true);
                imgPlay.setClickable(true);
                imgRecord.setClickable(true);
                imgSave.setClickable(true);
                imgPlayList.setClickable(true);
                mute.setVisibility(View.INVISIBLE);
                menu_button.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);
                imgRecord.setVisibility(View.VISIBLE);
                imgSave.setVisibility(View.VISIBLE);
                imgPlayList.setVisibility(View.VISIBLE);

            } else {
                img_videoapp.setVisibility(View.VISIBLE);
                img_inapp.setVisibility(View.VISIBLE);
                rel_inapp.setVisibility(View.VISIBLE);
                in_app_logo.setVisibility(View.VISIBLE);
                beat1.setEnabled(false);
                beat2.setEnabled(false);
                beat3.setEnabled(false);
                beat4.setEnabled(false);
                beat1.setClickable(false);
                beat2.setClickable(false);
                beat3.setClickable(false);
                beat4.setClickable(false);
                share.setClickable(false);
                imgPlay.setClickable(false);
                imgRecord.setClickable(false);
                imgSave.setClickable(false);
                imgPlayList.setClickable(false);
                mute.setVisibility(View.GONE);
                menu_button.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                imgRecord.setVisibility(View.GONE);
                imgSave.setVisibility(View.GONE);
                imgPlayList.setVisibility(View.GONE);
            }
        }
        else
        {
            img_videoapp.setVisibility(View.GONE);
            img_inapp.setVisibility(View.GONE);
            rel_inapp.setVisibility(View.GONE);
            in_app_logo.setVisibility(View.GONE);
            beat1.setEnabled(true);
            beat2.setEnabled(true);
            beat3.setEnabled(true);
            beat4.setEnabled(true);
            beat1.setClickable(true);
            beat2.setClickable(true);
            beat3.setClickable(true);
            beat4.setClickable(true);
            share.setClickable(true);
            imgPlay.setClickable(true);
            imgRecord.setClickable(true);
            imgSave.setClickable(true);
            imgPlayList.setClickable(true);
            mute.setVisibility(View.INVISIBLE);
            menu_button.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.VISIBLE);
            imgRecord.setVisibility(View.VISIBLE);
            imgSave.setVisibility(View.VISIBLE);
            imgPlayList.setVisibility(View.VISIBLE);
        }
        // Prevents a second poll task when the activity resumes without an onStop in between;
        // onStop clears the flag.
        if (!mRunning) {
            mRunning = true;
            start();
        }
        flute_products_bols = tinyDB.getListBoolean("boollistboolean");
    }

    /**
     * Starts metering, takes the wake lock if it is not already held, and schedules the first poll
     * after 300 ms; the poll task then reschedules itself.
     */
    private void start()
    {
        soundMeter.start();
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }


    /**
     * Releases the wake lock and removes both pending runnables, so no poll runs after this.
     */
    private void stop() {
        Log.i("Noise", "==== Stop Noise Monitoring===");
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        // onStop sets soundMeter to null before calling this, so a fresh meter is made here just
        // to call stop() on it.
        if (soundMeter == null) {
            soundMeter =new SoundMeter();
        }
        soundMeter.stop();

        mRunning = false;

    }
    /**
     * Restarts monitoring through start() when run; stop() removes any pending post of it.
     */
    private Runnable mSleepTask = new Runnable() {
        public void run() {

            start();
        }
    };

    // Create runnable thread to Monitor Voice
    private Runnable mPollTask = new Runnable() {
        public void run() {
            // The reading is stored in amp, which beat presses also overwrite with their own
            // readings.
            amp = soundMeter.getAmplitude();
            // bansuri is true while a blow clip is playing and while a locked flute is shown, so
            // no new blow is started then. Above mThreshold (11.4, set in onResume before start()
            // runs) playBlow plays the blow clip for the current flute.
            if(!bansuri) {
                if ((amp > mThreshold)) {
                    playBlow();
                }
            }

            // Runnable(mPollTask) will again execute after POLL_INTERVAL
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };


    /**
     * Sets the fixed amplitude threshold for starting a blow clip.
     */
    private void initializeApplicationConstants() {
        // Set Noise Threshold
        mThreshold = 11.4;

    }

    /**
     * Sets bansuri true first so the next polls start no second blow, then creates the blow clip
     * for the current flute. The clip starts only for flutes 0 to 7 or an unlocked higher flute.
     * Its completion releases the player and clears bansuri, so blow detection resumes.
     */
    private void playBlow() {

        bansuri=true;

        blowplayer = null;
        blowplayer = MediaPlayer.create(this,blow_sounds[fluteNumber]);
        if(fluteNumber > 7)
        {
            if(flute_products_bols.get(fluteNumber))
            {
                blowplayer.start();
            }
        }
        else {
            blowplayer.start();
        }

        // A beat press during the blow releases blowplayer in playbansuriMedia, so this listener
        // does not fire then, and that method clears bansuri itself.
        blowplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp1) {
                blowplayer.release();
                bansuri=false;
            }
        });

    }

    /**
     * Chooses the clip the same way as playMedia but reads flute_sound_blew, and the new player
     * releases itself when it finishes. Releasing blowplayer and clearing bansuri lets the next
     * poll start a new blow. Example: beats 2 and 3 held on flute 0 give soundId 5, which plays
     * first6.
     */
    public void playbansuriMedia() {
        int soundId = 0;
        blowplayer.release();
        bansuri=false;
        try {
            if (checkBeat1 && checkBeat2) {
                soundId = 4;
            }
            else if (checkBeat2 && checkBeat3) {
                soundId = 5;
            }
            else if (checkBeat3 && checkBeat4){
                soundId=6;
            }
            else if (checkBeat4){
                soundId=3;
            }
            else if (checkBeat3){
                soundId=2;
            }
            else if (checkBeat2) {
                soundId = 1;
            } else if (checkBeat1)
                soundId = 0;
            if (soundBoolean) {
                blowplayer.release();
                bansuri=false;
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, flute_sound_blew[fluteNumber][soundId]);
                soundBoolean = false;
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp1) {
                        // mp1 is the player that just finished.
                        mp1.release();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Slides the view down by its own height over 500 ms and marks it GONE at once. fillAfter
     * keeps the end position until onAnimationEnd clears the animation. A view with height 0 does
     * not move.
     */
    public static void slideToBottom(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // To animate view slide in from bottom to top
    public static void slideToTop(final View view) {
        // Starts the view one height below its place and moves it up over 500 ms. The view is made
        // VISIBLE at once and again when the animation starts.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Example: flute_number 9 buys "flute10". An index outside 0 to 19 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void call_inapp(int flute_number) {
        myInAppPurchaseBilling.purchaseBgsOfCategory(flute_name_ids[flute_number]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees the result before the base class.
        myInAppPurchaseBilling.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows the elapsed recording time as minutes and seconds. Example: updatedTime 125300 gives
     * secs 125, mins 2 and secs 5, so the text is "02:05". Minutes are not capped, so 3725 seconds
     * shows "62:05".
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startHTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            if(timerTextView!=null)
            {
                timerTextView.setText(String.format("%02d", mins) + ":"
                        + String.format("%02d", secs));
            }
            // Reposts with zero delay, so the task runs again as soon as the Handler is free,
            // until the record handler removes it.
            customHandler.postDelayed(this, 0);
        }
    };

    @Override
    public void onRewardedVideoAdLoaded() {

        Log.d("Reward add loaded","log");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("Reward add opened","log");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("Reward add started","log");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("Reward add closed","log");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Unlocks whatever flute is shown when the reward arrives.
        afterWatchVideo();
        Log.d("Reward","log");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("Reward add left app","log");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d("Reward add failedtoload","Reward add failedtoload");
    }

    /**
     * Shows the ad only when online and already loaded; otherwise the tap does nothing.
     */
    public void showRewardedVideo(View view) {
        if(isOnline()) {
            if (mAd.isLoaded()) {
                mAd.show();
            }
        }
    }

    /**
     * Marks the current index true and saves the list. The screen shows the unlock on the next
     * onResume or arrow tap. For indexes 0 to 7 the flag is stored but never read.
     */
    public void afterWatchVideo()
    {
        //chang boolean on watch video add
        flute_products_bols = tinyDB.getListBoolean("boollistboolean");
        flute_products_bols.set(fluteNumber,true);
        tinyDB.putListBoolean("boollistboolean",flute_products_bols);
    }

    private void showInterstitial() {
        // The ad is shown only when it has already loaded; otherwise nothing happens.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Shows an untitled dialog with two buttons. Both dismiss it, and the video button first tries
     * to show the rewarded ad.
     */
    public void customDialogBox()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.videocustom_dialogue);

        ImageView video =dialog.findViewById(R.id.watchvideobtn);
        ImageView skip =dialog.findViewById(R.id.skip);

        dialog.show();


        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is requested before the dialog closes; if it is not loaded or there is no
                // network, the dialog just closes.
                showRewardedVideo(v);
                dialog.dismiss();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes and destroys the banner in adLayout, builds a new one in its place and requests an ad.
     */
    public void bannerAdShow()
    {
        adLayout.removeView(adview);
        // The old banner leaves the layout and is destroyed before a new one is built.
        adview.destroy();
        adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(getString(R.string.adbannerMobId));

        // adLayout is looked up again before the new banner is added to it.
        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }
}
