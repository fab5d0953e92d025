/*
 * Sets up the main screen: it starts the AppLovin SDK with MAX mediation, loads an interstitial
 * and the layout's banner ad, then places a ListFragment in the content container. A back-stack
 * listener ties the action bar's up arrow to whether any fragment entry is on the back stack.
 */
package com.ixmelin.fathulmuinterjemah;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

public class Main2Activity extends AppCompatActivity  {

    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;

    private static final int TIME_DELAY = 2000;
    private static long back_pressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this );

//        Display Interstitial ads
        interstitialAd = new MaxInterstitialAd( "7b14a51de7b98555", this );
        interstitialAd.loadAd();

        interstitialAd.isReady();
        interstitialAd.showAd();

//        Display Banner ads
        MaxAdView bannerView = findViewById(R.id.applovin_banner);
        bannerView.loadAd();
        bannerView.isShown();


        ListFragment listFragment = new ListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The home (up) arrow shows while a chapter is open on the back stack.
        fragmentManager.addOnBackStackChangedListener(() -> getSupportActionBar()
                .setDisplayHomeAsUpEnabled(fragmentManager.getBackStackEntryCount() > 0));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The list is placed with replace and is not added to the back stack, so the stack starts
        // empty and the up arrow stays hidden until a chapter is pushed.
        fragmentTransaction.replace(R.id.content, listFragment);
        fragmentTransaction.commit();
    }
}
