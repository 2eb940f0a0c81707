package com.selratro.legacy.credentials;

@Deprecated
public class LegacyCredentialsOperatorFactory {
    /**
     * Each call returns a new legacy operator and prints a banner to standard output.
     */
    public static LegacyCredentialsProvider create() {
        System.out.println("\n======= CredentialsOperator =======");
        return new LegacyCredentialsOperatorImpl();
    }
}
