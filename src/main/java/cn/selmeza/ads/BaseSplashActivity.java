package cn.selmeza.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import openadsdk.SplashAd;

public abstract class BaseSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doInit();
    }

    protected abstract void doInit();

    protected void fetchSplashAd() {
        Log.d("hf2017", "SplashActivity 拉取开屏广告");
        // When the ad network is done, the splash ends and whatever started it goes on.
        SplashAd.load(this, this::finish);
    }
}
