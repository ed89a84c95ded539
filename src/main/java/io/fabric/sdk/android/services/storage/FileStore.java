/*
 * Gives access to a kit's files folder as a File.
 */
package io.fabric.sdk.android.services.storage;

import java.io.File;

public interface FileStore {

    /**
     * The kit's files folder, created when missing; null when it can't be had.
     */
    File a();
}
