/*
 * Keeps the latest latitude and longitude for an Activity. getLocation requests fine location
 * permission if it is missing and returns at once; the Activity must forward its permission result
 * to onRequestPermissionsResult, which calls getLocation again when permission is granted. With
 * permission, it seeds the coordinates from the first enabled provider that has a last known fix,
 * then registers for network updates, which onDestroy must stop.
 */
package com.ralsalor.retail.app.manage.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 取当前位置：没有定位权限时先申请（请求码 301），有权限后取最近一次位置并监听更新。
 */
public class LocationHelper implements LocationListener {

    public static final int REQUEST_CODE = 301;

    private final Activity activity;
    private LocationManager locationManager;
    /**
     * Both stay 0.0 until a fix arrives, so callers can't tell a missing fix from a real one at
     * 0,0.
     */
    private double latitude;
    private double longitude;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            return;
        }
        if (locationManager == null) {
            return;
        }
        try {
            // Providers are tried in the order getProviders returns them, and the first non-null
            // last fix wins.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    onLocationChanged(location);
                    break;
                }
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Asks for network updates with a 60000 ms (one minute) minimum interval and a 100
                // metre minimum distance; if the network provider is off, nothing is registered
                // and only the last known fix is used.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this);
            }
        } catch (SecurityException e) {
            // Caught in case permission is withdrawn between the check above and these calls.
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, matching the single permission that was requested.
        if (requestCode == REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void onDestroy() {
        if (locationManager != null) {
            // Without this the manager keeps calling back into this object after the Activity is
            // gone.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
