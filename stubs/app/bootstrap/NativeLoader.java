package app.bootstrap;

/**
 * Stand-in for the app's native string decoder, which can't be had here.
 * It decodes nothing: every call returns its argument as given.
 */
public final class NativeLoader {

    private NativeLoader() {
    }

    public static String spu(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
