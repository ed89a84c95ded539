package app.bootstrap;

/**
 * Stand-in for the app's native string decoder, which can't be had here.
 * It decodes nothing: every call returns its argument as given.
 */
public final class hlprx {

    private hlprx() {
    }

    public static String spu(String value) {
        return value;
    }
}
