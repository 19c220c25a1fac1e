package teldenex.clean;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
