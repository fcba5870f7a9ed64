/*
 * Plays a gun sound and briefly swaps the tapped weapon's picture when one of three image views is
 * tapped. process maps the view id to a name kept in imagename. ImageSound then replaces the
 * shared MediaPlayer mp with one for that sound and calls Ak47, M4 or Colt. Each of those shows
 * the alternate drawable and starts a thread that sleeps, then restores the first drawable on the
 * UI thread. mp must be non-null before the first tap, which onCreate ensures, and going back
 * opens HomeScreen after releasing mp.
 */
package com.game.sapirapps.gunsound;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {
    /**
     * Last selected weapon name; starting at "ak47" means a tap on an unmatched view before any
     * weapon tap plays the AK-47 sound.
     */
    String imagename = "ak47";
    public int temp = 0;
    MediaPlayer mp;
    ImageView ak47, m4, colt;
    int animalsound = 0;
    protected PowerManager.WakeLock mWakeLock;
    int image2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_main);
        // Makes the hardware volume keys adjust the media stream while this screen is shown.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Preloads a player so the first stop/release in ImageSound has a non-null mp to act on.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.colt_gun);

    }
    /**
     * Ids other than the three weapons leave imagename as it was, so such a tap replays the
     * previously chosen weapon.
     */
    public void process(View view){
        if (view.getId() == R.id.AK47) {
            imagename = "ak47";
            Log.d("eyt", "ak47 image pressd");
        }
        else if (view.getId() == R.id.M4) {
            imagename = "m4";
            Log.d("eyt", "m4 image pressd");
        }
        else if (view.getId() == R.id.Colt) {
            imagename = "colt";
            Log.d("eyt", "colt image pressd");
        }

        ImageSound(imagename);
    }
    /**
     * Only "ak47", "m4" and "colt" create and start a player; any other name only stops the
     * current one.
     */
    public  void ImageSound(String temp_imagename){
        switch (temp_imagename) {
            case "ak47":
                // Each branch discards the old player (stop, release) before replacing mp, so a new
                // tap cuts off the sound still playing instead of overlapping it.
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.ak_47);
                mp.start();
                Ak47();
                break;
            case "m4":
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.m4_weapon);
                mp.start();
                M4();
                break;
            case "colt":
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.colt_gun);
                mp.start();
                Colt();
                break;
            // unknown name: stop playback and fall back to ak47 without playing
            default:
                mp.stop();
                mp.reset();
                // The next ImageSound call with imagename takes the AK-47 branch.
                imagename = "ak47";
                break;
        }
    }

    public void Ak47(){
        ak47 = findViewById(R.id.AK47);
        ak47.setImageResource(R.drawable.ak47_2);
        // Sleeping on a separate thread keeps the UI thread free; runOnUiThread is needed because
        // views may only be changed on the UI thread, so after 1700 ms the original drawable comes
        // back there.
        Thread timerak47 = new Thread(){
            public void run(){
                try{
                    sleep(1700);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                            ak47.setImageResource(R.drawable.ak47_1);
                        }
                    });
                }catch (Exception e)
                {}
            }
        };
        timerak47.start();
    }
    public void M4(){
        m4 = findViewById(R.id.M4);
        // Like Ak47, but the alternate image stays for 1500 ms.
        m4.setImageResource(R.drawable.m4a1_2);

        Thread timerm4 = new Thread(){
            public void run(){
                try{
                    sleep(1500);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                            m4.setImageResource(R.drawable.m4a1_1);
                        }
                    });
                }catch (Exception e)
                {}
            }
        };
        timerm4.start();
    }
    public void Colt(){
        colt = findViewById(R.id.Colt);
        // Like Ak47, but with the shortest delay, 300 ms, before the original image returns.
        colt.setImageResource(R.drawable.colt_goverment_2);
        Thread timercolt = new Thread() {
            public void run(){
                try{
                    sleep(300);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                            colt.setImageResource(R.drawable.colt_goverment_1);
                        }
                    });
                }catch (Exception e)
                {}
            }
        };
        timercolt.start();
    }
    @Override
    public void onBackPressed() {
        // we kill this activity and open new activity(home screen)
        Intent intent = new Intent(this, HomeScreen.class);
        startActivity(intent);
        // Frees the player so the sound does not outlive this activity once it finishes.
        mp.release();
        finish();
    }
}
