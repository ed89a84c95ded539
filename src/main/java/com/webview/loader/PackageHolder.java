/*
 * Keeps the app's package name for the whole process and splits it at its last dot;
 * initPackageName must run before the other getters.
 */
package com.webview.loader;

import android.content.Context;

public class PackageHolder {

    private static final PackageHolder INSTANCE = new PackageHolder();

    private String packageName;

    public static PackageHolder getInstance() {
        return INSTANCE;
    }

    public void initPackageName(Context context) {
        packageName = context.getPackageName();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrefix() {
        // For a.b.c the prefix is a.b and the suffix is c. A name with no dot makes this call
        // throw, since lastIndexOf gives -1.
        return packageName.substring(0, packageName.lastIndexOf('.'));
    }

    public String getSuffix() {
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
}
