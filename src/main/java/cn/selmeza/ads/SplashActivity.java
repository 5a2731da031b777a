/*
 * Checks runtime permissions at startup, then fetches the splash ad. Phone state and storage are
 * always checked; fine location is checked only when the launching intent lacks a true
 * isFirstLaunch extra. If nothing is missing, the ad is fetched at once; otherwise the missing
 * permissions are requested and the result callback fetches it.
 */
package cn.selmeza.ads;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseSplashActivity {

    /**
     * Permissions still ungranted, collected by checkAndRequestPermissions and turned into the
     * array passed to the request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private void checkAndRequestPermissions() {
        Log.d("hf2017", "SplashActivity 权限检测");
        // Marshmallow+ Permission APIs
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Phone permission
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Storage permission
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or a missing key both read as false, so such launches also ask
        // for location.
        boolean isFirstLaunch = bundle != null && bundle.getBoolean("isFirstLaunch");
        Log.d("hf2017", "isFirstLaunch --- " + isFirstLaunch);

        if (!isFirstLaunch) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Location permission
                mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        // Empty means every checked permission is already granted, so no dialog is shown.
        if (mNeedRequestPMSList.size() == 0) {
            Log.d("hf2017", "SplashActivity 权限都有了");
            // Permission has already been granted
            fetchSplashAd();
        } else {
            Log.d("hf2017", "SplashActivity 开始请求权限");
            // Request permissions which has not been granted
            // Request code 100 must match the case in onRequestPermissionsResult, or the ad is
            // never fetched.
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), 100);
        }
    }

    @Override
    protected void doInit() {
        Log.d("hf2017", "SplashActivity 初始化");
        checkAndRequestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("hf2017", "SplashActivity 权限获取结果");
        switch (requestCode) {
            // grantResults is not inspected, so the ad is fetched whether the user granted or
            // denied.
            case 100: {
                fetchSplashAd();
            } break;
        }
    }
}
