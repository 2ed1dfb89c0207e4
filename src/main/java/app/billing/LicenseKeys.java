/*
 * Holds the base64 public key that BillingRepository.processPurchase decodes as an X.509 RSA key
 * to check purchase signatures, assembled once at class load.
 */
package app.billing;

import app.util.Strings;

public final class LicenseKeys {
    /**
     * Always null; all use goes through the static field.
     */
    public static final LicenseKeys INSTANCE = null;

    public static final String publicKeyBase64;

    static {
        // The three pieces must stay in this order for the decoded key to parse.
        String prefix = "MIIBIjANBgkqhkiG9w0BAQEFA" + Strings.concat("AOCAQ8AMIIBCgKCAQEAiGK5G8yVULbnm0eP1AMLBmP0S",
                "AYC6PjnGiXm9CBs52E8+Jxknrt/6Dg4pb0kjDVFGh6YZuH3vmqyZknEhlCwlO3ziooZ6iducQuRfygK/TI6f3JMPdMPGlyVh4OcL/4vpvCvEoxM54b+K2XihLs1UQDHtGKSfLby");
        publicKeyBase64 = prefix + "7eQg+k6F5dQ28BWCYg0m9tj5DYZms48u6YkM2vqd0NbTBVJMb08929W1QVzjrFYBBmf+gVbsqt1c4IGAPjjxm4OOc9hT/4dCcOgcc1T2cYS4SYKFPiI6UiixP8xUE8b2pwZ6OuTkYhbqZp2YA3Go6j7585g5J83Nwvt1UbmkGeTiEOLFl4ov5QIDAQAB";
    }
}
