package com.lanvirel.menweddingdress.openAd;

import android.app.Application;

import app.editor.InitListener;

import com.google.android.gms.ads.MobileAds;

import state.AppOpenManager;

public class MyApplication extends Application
{

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // AppOpenManager is created after ads initialisation has started; no reference to it is kept
        // here.
        MobileAds.initialize(this, new InitListener(4, this));
        new AppOpenManager(this);
    }

}
