/*
 * An immutable pair of a mode string and a deferred flag, both fixed when constructed.
 */
package com.ads.measurement.library.core.session;

public class SessionConfig {

    private final String mode;
    private final boolean deferred;

    public SessionConfig(String mode, boolean deferred) {
        this.mode = mode;
        this.deferred = deferred;
    }

    public String getMode() {
        return mode;
    }

    public boolean isDeferred() {
        return deferred;
    }
}
