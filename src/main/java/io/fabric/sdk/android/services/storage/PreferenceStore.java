/*
 * Reads one SharedPreferences file, opens editors on it, and saves those editors back.
 */
package io.fabric.sdk.android.services.storage;

import android.content.SharedPreferences;

public interface PreferenceStore {

    SharedPreferences getPreferences();

    SharedPreferences.Editor edit();

    boolean save(SharedPreferences.Editor editor);
}
