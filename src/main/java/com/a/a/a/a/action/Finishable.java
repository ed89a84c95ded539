/*
 * A single callback, finish(), that tells an object to finish its work.
 */
package com.a.a.a.a.action;

public interface Finishable {

    void finish();
}
