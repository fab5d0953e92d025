package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK, which is not rebuilt: it starts nothing and serves no ad. */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context) {
    }

    /**
     * The name is ignored here, whereas the AppLovin SDK records it as its mediation provider.
     */
    public void setMediationProvider(String mediationProvider) {
    }
}
