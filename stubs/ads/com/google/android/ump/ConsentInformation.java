// Stand-in for Google UMP (User Messaging Platform): no registry here serves it.
// Only the type exists; it never shows a consent form.
package com.google.android.ump;

/** Consent state type; the app only declares a field of it. */
public interface ConsentInformation {
}
