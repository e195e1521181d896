package com.ixnolin.rakroid;

/**
 * Holder of the app's process globals (the B4A main module). act5 is the launcher, so this is
 * not an activity: the modules reach it statically, and by reflection through
 * "<package>.main" for initializeProcessGlobals.
 */
public class main {
    private static boolean processGlobalsRun = false;
    /** Ads are shown: gates the banner requests and the interstitial after a save. */
    public static boolean _istabligh = false;
    /** "adivery" makes act5 fall back to an Adivery banner; anything else to the native strip. */
    public static String _addmods = "";
    public static String _adivery_token = "";
    public static String _adivery_baner = "";

    public static String _process_globals() throws Exception {
        _istabligh = true;
        _addmods = "adivery";
        _adivery_token = "ADIVERY_APP_TOKEN";
        _adivery_baner = "ADIVERY_BANNER_PLACEMENT_ID";
        return "";
    }

    /** Runs every module's _process_globals once per process. */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun) return;
        processGlobalsRun = true;
        try {
            main._process_globals();
            starter._process_globals();
            record_._process_globals();
            act5._process_globals();
            mycod._process_globals();
            firebasemessaging._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
