// Stand-in for the Google ads library's MediationAdapter: the type every mediation adapter class
// implements, which MediationAdapterVersion looks for by name.
package com.google.ads.mediation;

/**
 * Declares none of the library's methods, such as destroy().
 */
public interface MediationAdapter {
}
