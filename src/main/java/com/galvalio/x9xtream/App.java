package com.galvalio.x9xtream;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvalio.x9xtream.database.Playlist;

/**
 * The application: app-wide state that screens and services share (the current playlist, the
 * settings, whether content is being refreshed, whether the device is online).
 */
public class App extends Application {
    public static final String CHANNEL_DOWNLOADS = "downloads";
    public static final String CHANNEL_RADIO = "radio";

    public static Playlist playlist;
    public static PrefsX prefsX;
    public static boolean land;
    public static LiveData<Boolean> hasInternet;
    public static final MutableLiveData<Boolean> refreshingEPG = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> refreshingMovies = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> refreshingSeries = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> refreshingTvs = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> refreshingStatus = new MutableLiveData<>(false);

    private static App instance;

    public static App getInstance() { return instance; }

    public static Playlist getPlaylist() { return playlist; }

    public static void setPlaylist(Playlist p) { playlist = p; }

    /**
     * The address of an outside host the code names: the setting "host.KEY" when one is stored
     * (runs and tests point it at this machine), else the given address.
     */
    public static String host(String key, String defaultAddress) {
        if (instance == null) return defaultAddress;
        String set = new PrefsX(instance).getString("host." + key);
        return set.isEmpty() ? defaultAddress : set;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (prefsX == null) prefsX = new PrefsX(this);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOADS,
                    getString(R.string.download), NotificationManager.IMPORTANCE_LOW));
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_RADIO,
                    getString(R.string.radio), NotificationManager.IMPORTANCE_LOW));
        }
        MutableLiveData<Boolean> online = new MutableLiveData<>(MyUtils.Companion.hasInternet(this));
        hasInternet = online;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override public void onAvailable(Network network) { online.postValue(true); }
                @Override public void onLost(Network network) { online.postValue(false); }
            });
        }
    }
}
