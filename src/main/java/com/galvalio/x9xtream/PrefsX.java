package com.galvalio.x9xtream;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvalio.x9xtream.settings.SettingTabItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings and small state, kept in one SharedPreferences file. Written as Java beans so
 * that callers may use either the property or the getter/setter form.
 */
public class PrefsX {
    /** How long a free trial lasts once started (the packs list offers it as "3 DAYS"). */
    public static final long TRIAL_MILLIS = 3L * 24 * 60 * 60 * 1000;

    private final SharedPreferences sp;

    public PrefsX(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("prefsX", Context.MODE_PRIVATE);
    }

    private boolean bool(String key, boolean def) { return sp.getBoolean(key, def); }
    private void putBool(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
    private int integer(String key, int def) { return sp.getInt(key, def); }
    private void putInteger(String key, int value) { sp.edit().putInt(key, value).apply(); }
    private long number(String key, long def) { return sp.getLong(key, def); }
    private void putNumber(String key, long value) { sp.edit().putLong(key, value).apply(); }
    private String text(String key, String def) { return sp.getString(key, def); }
    private void putText(String key, String value) { sp.edit().putString(key, value).apply(); }

    public String getString(String key) { return text(key, ""); }
    public void putString(String key, String value) { putText(key, value); }

    public int getAppTheme() { return integer("appTheme", 1); }
    public void setAppTheme(int v) { putInteger("appTheme", v); }
    public String getAspectRatio() { return text("aspectRatio", "Default"); }
    public void setAspectRatio(String v) { putText("aspectRatio", v); }
    public boolean getAutoPlayNext() { return bool("autoPlayNext", true); }
    public void setAutoPlayNext(boolean v) { putBool("autoPlayNext", v); }
    public boolean getAutoRefresh() { return bool("autoRefresh", true); }
    public void setAutoRefresh(boolean v) { putBool("autoRefresh", v); }
    /** Window brightness 0..1; negative while none was remembered. */
    public float getBrightness() { return sp.getFloat("brightness", -1f); }
    public void setBrightness(float v) { sp.edit().putFloat("brightness", v).apply(); }
    public int getChromeCastFormat() { return integer("chromeCastFormat", -1); }
    public void setChromeCastFormat(int v) { putInteger("chromeCastFormat", v); }
    public boolean getChromeCastRedirectURL() { return bool("chromeCastRedirectURL", true); }
    public void setChromeCastRedirectURL(boolean v) { putBool("chromeCastRedirectURL", v); }
    public boolean getDownloadSubtitles() { return bool("downloadSubtitles", false); }
    public void setDownloadSubtitles(boolean v) { putBool("downloadSubtitles", v); }
    public int getEpgLimit() { return integer("epgLimit", 10); }
    public void setEpgLimit(int v) { putInteger("epgLimit", v); }
    public long getHomeBannerRequestedTime() { return number("homeBannerRequestedTime", 0L); }
    public void setHomeBannerRequestedTime(long v) { putNumber("homeBannerRequestedTime", v); }
    public boolean isEasyUi() { return bool("easyUi", false); }
    public boolean getEasyUi() { return isEasyUi(); }
    public void setEasyUi(boolean v) { putBool("easyUi", v); }
    /** True when the Play Store installed this app. */
    public boolean isInstalledFromPlaystore() {
        Context c = App.getInstance();
        if (c == null) return false;
        String installer = c.getPackageManager().getInstallerPackageName(c.getPackageName());
        return "com.android.vending".equals(installer);
    }
    public boolean isLifetimePremiumUser() { return bool("lifetimePremiumUser", false); }
    public boolean getLifetimePremiumUser() { return isLifetimePremiumUser(); }
    public void setLifetimePremiumUser(boolean v) { putBool("lifetimePremiumUser", v); }
    public boolean isPremiumUser() { return bool("premiumUser", false); }
    public void setPremiumUser(boolean v) { putBool("premiumUser", v); }
    /** On trial from the moment it was started until TRIAL_MILLIS later. */
    public boolean isOnTrial() {
        long started = getTrialStartedAt();
        long now = System.currentTimeMillis();
        return started > 0 && now >= started && now - started < TRIAL_MILLIS;
    }
    public long getTrialStartedAt() { return number("trialStartedAt", 0L); }
    public void setTrialStartedAt(long v) { putNumber("trialStartedAt", v); }
    public String getLabelMode() { return text("labelMode", "all"); }
    public void setLabelMode(String v) { putText("labelMode", v); }
    public String getLanguage() { return text("language", ""); }
    public void setLanguage(String v) { putText("language", v); }
    public int getMovieCatsOrder() { return integer("movieCatsOrder", 1); }
    public void setMovieCatsOrder(int v) { putInteger("movieCatsOrder", v); }
    public int getMovieItemsOrder() { return integer("movieItemsOrder", 4); }
    public void setMovieItemsOrder(int v) { putInteger("movieItemsOrder", v); }
    public int getSeriesCatsOrder() { return integer("seriesCatsOrder", 1); }
    public void setSeriesCatsOrder(int v) { putInteger("seriesCatsOrder", v); }
    public int getSeriesItemsOrder() { return integer("seriesItemsOrder", 5); }
    public void setSeriesItemsOrder(int v) { putInteger("seriesItemsOrder", v); }
    public int getTvsCatsOrder() { return integer("tvsCatsOrder", 1); }
    public void setTvsCatsOrder(int v) { putInteger("tvsCatsOrder", v); }
    public int getTvsItemsOrder() { return integer("tvsItemsOrder", 6); }
    public void setTvsItemsOrder(int v) { putInteger("tvsItemsOrder", v); }
    public boolean getMoviesCast() { return bool("moviesCast", true); }
    public void setMoviesCast(boolean v) { putBool("moviesCast", v); }
    public boolean getMoviesCrew() { return bool("moviesCrew", true); }
    public void setMoviesCrew(boolean v) { putBool("moviesCrew", v); }
    public boolean getMoviesRelated() { return bool("moviesRelated", true); }
    public void setMoviesRelated(boolean v) { putBool("moviesRelated", v); }
    public boolean getMoviesTitle() { return bool("moviesTitle", true); }
    public void setMoviesTitle(boolean v) { putBool("moviesTitle", v); }
    public boolean getMoviesNested() { return bool("moviesNested", true); }
    public void setMoviesNested(boolean v) { putBool("moviesNested", v); }
    public boolean getSeriesCast() { return bool("seriesCast", true); }
    public void setSeriesCast(boolean v) { putBool("seriesCast", v); }
    public boolean getSeriesCrew() { return bool("seriesCrew", true); }
    public void setSeriesCrew(boolean v) { putBool("seriesCrew", v); }
    public boolean getSeriesTitle() { return bool("seriesTitle", true); }
    public void setSeriesTitle(boolean v) { putBool("seriesTitle", v); }
    public boolean getSeriesNested() { return bool("seriesNested", true); }
    public void setSeriesNested(boolean v) { putBool("seriesNested", v); }
    public boolean getTvsNested() { return bool("tvsNested", true); }
    public void setTvsNested(boolean v) { putBool("tvsNested", v); }
    public int getMultiLayout() { return integer("multiLayout", 0); }
    public void setMultiLayout(int v) { putInteger("multiLayout", v); }
    /** Made once by MyUtils.getUniqueId at the start; "" until then. */
    public String getMyDeviceID() { return text("myDeviceID", ""); }
    public void setMyDeviceID(String v) { putText("myDeviceID", v); }
    public String getParentEmail() { return text("parentEmail", ""); }
    public void setParentEmail(String v) { putText("parentEmail", v); }
    public String getParentPass() { return text("parentPass", ""); }
    public void setParentPass(String v) { putText("parentPass", v); }
    public long getRefreshed() { return number("refreshed", 0L); }
    public void setRefreshed(long v) { putNumber("refreshed", v); }
    public long getRefreshedEPG() { return number("refreshedEPG", 0L); }
    public void setRefreshedEPG(long v) { putNumber("refreshedEPG", v); }
    public boolean getRememberBrightness() { return bool("rememberBrightness", false); }
    public void setRememberBrightness(boolean v) { putBool("rememberBrightness", v); }
    public boolean getResumeEpisodes() { return bool("resumeEpisodes", true); }
    public void setResumeEpisodes(boolean v) { putBool("resumeEpisodes", v); }
    public boolean getResumeMovies() { return bool("resumeMovies", true); }
    public void setResumeMovies(boolean v) { putBool("resumeMovies", v); }
    public boolean getShowEPGWithChannelPoster() { return bool("showEPGWithChannelPoster", true); }
    public boolean getShowHomeFavoriteMovies() { return bool("showHomeFavoriteMovies", true); }
    public void setShowHomeFavoriteMovies(boolean v) { putBool("showHomeFavoriteMovies", v); }
    public boolean getShowHomeFavoriteSeries() { return bool("showHomeFavoriteSeries", true); }
    public void setShowHomeFavoriteSeries(boolean v) { putBool("showHomeFavoriteSeries", v); }
    public boolean getShowHomeFavoriteTvs() { return bool("showHomeFavoriteTvs", true); }
    public void setShowHomeFavoriteTvs(boolean v) { putBool("showHomeFavoriteTvs", v); }
    public int getStreamFormat() { return integer("streamFormat", -1); }
    public void setStreamFormat(int v) { putInteger("streamFormat", v); }
    public String getSubLang1() { return text("subLang1", "en"); }
    public void setSubLang1(String v) { putText("subLang1", v); }
    public String getSubLang2() { return text("subLang2", ""); }
    public void setSubLang2(String v) { putText("subLang2", v); }
    public String getSubLangSearch() { return text("subLangSearch", "en"); }
    public void setSubLangSearch(String v) { putText("subLangSearch", v); }
    public String getTimeShiftHours() { return text("timeShiftHours", "0"); }
    public void setTimeShiftHours(String v) { putText("timeShiftHours", v); }
    public String getTimeShiftMinutes() { return text("timeShiftMinutes", "0"); }
    public void setTimeShiftMinutes(String v) { putText("timeShiftMinutes", v); }
    public boolean getUnderstoodMaxCons() { return bool("understoodMaxCons", false); }
    public void setUnderstoodMaxCons(boolean v) { putBool("understoodMaxCons", v); }
    public String getUserAgent() { return text("userAgent", "9Xtream"); }
    public void setUserAgent(String v) { putText("userAgent", v); }

    /** The season last opened in a series, "" when none. */
    public String cachedSeason(String key) { return text("season_" + key, ""); }
    public void cachedSeason(String key, String value) { putText("season_" + key, value); }

    /** Remembers the Android DownloadManager id of a file being downloaded. */
    public void downloadId(String path, long id) { putNumber("download_" + path, id); }

    /** Percent (0..100) of a stream already watched. */
    public float playedProgress(String url) { return sp.getFloat("played_" + url, 0f); }
    public void playedProgress(String url, float percent) { sp.edit().putFloat("played_" + url, percent).apply(); }

    /** Whether a category is shown (not locked by parental control). */
    public boolean showCategory(String key) { return bool("show_" + key, true); }
    public void showCategory(boolean show, String key) { putBool("show_" + key, show); }

    /** The bottom tabs in their order; the one marked default opens first. */
    public ArrayList<SettingTabItem> tabs() {
        String json = text("tabs", "");
        if (!json.isEmpty()) {
            ArrayList<SettingTabItem> items = new Gson().fromJson(json, new TypeToken<ArrayList<SettingTabItem>>() {}.getType());
            if (items != null && !items.isEmpty()) return items;
        }
        return new ArrayList<>(Arrays.asList(
                new SettingTabItem("Home", "home", true),
                new SettingTabItem("Live TV", "tv", false),
                new SettingTabItem("Movies", "movies", false),
                new SettingTabItem("Series", "series", false)));
    }
    public void tabs(ArrayList<SettingTabItem> items) { putText("tabs", new Gson().toJson(items)); }
}
