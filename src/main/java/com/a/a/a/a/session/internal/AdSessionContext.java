package com.a.a.a.a.session.internal;

/**
 * Returned by a session's subclass; only its toString() is read.
 */
public interface AdSessionContext {
}
