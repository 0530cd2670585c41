/*
 * Splash activity that finishes at once when a launcher MAIN intent arrives for a task in which it
 * is not the root. Otherwise it shows its layout, starts Mobile Ads initialisation and
 * AppInitializer, and sets AppOpenManager.skipAppOpenAd. While resumed, it keeps a TaskRunnable
 * with code 29 pending on its handler for 5000 ms. isResumed mirrors the resume state and is only
 * logged here.
 */
package com.lanvirel.menweddingdress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import app.editor.InitListener;

import app.tasks.TaskRunnable;

import state.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

import startup.AppInitializer;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity2 extends AppCompatActivity
{
    public boolean isResumed;
    public Handler handler;

    public SplashActivity2() {
        // Starts as true, before onResume has run.
        isResumed = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Re-launching from the launcher into an existing task ends this instance. handler then
        // stays null, so onResume and onPause skip scheduling and removal.
        if ((getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) && !isTaskRoot())
        {
            finish();
        }
        else
        {
            setContentView(R.layout.activity_main2);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            handler = new Handler();
            System.out.println("^^^^^^@@@@@   onCreate before intent" + isResumed);
            // Ads initialisation and AppInitializer both start before onResume schedules the
            // 5000 ms task.
            MobileAds.initialize(this, new InitListener(3, this));
            AppOpenManager.skipAppOpenAd = true;

            new AppInitializer((Context) this);

            // The returned preferences instance is not kept.
            PreferenceManager.getDefaultSharedPreferences(this);
        }



    }

    @Override
    public final void onRestart()
    {
        super.onRestart();
        System.out.println("^^^^^^@@@@@   onRestart is handler " + isResumed);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared before the pending task is removed, so the flag reads false from this point on.
        isResumed = false;
        if (handler != null)
            handler.removeMessages(0);
        System.out.println("^^^^^^@@@@@   onPause " + isResumed);
    }

    @Override
    public final void onResume() {
        isResumed = true;
        System.out.println("^^^^^^@@@@@   onResume  " + isResumed);
        // Each resume schedules the 5000 ms task, and onPause removes it.
        if (handler != null)
            handler.postDelayed( new TaskRunnable(29,this), 5000);
        super.onResume();
    }
}
