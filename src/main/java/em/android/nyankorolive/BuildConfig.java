package em.android.nyankorolive;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
