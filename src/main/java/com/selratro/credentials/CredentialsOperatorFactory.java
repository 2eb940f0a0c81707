package com.selratro.credentials;

public class CredentialsOperatorFactory {
    /**
     * Each call returns a new operator and prints a banner to standard output.
     */
    public static CredentialsProvider create() {
        System.out.println("\n======= CredentialsOperator =======");
        return new CredentialsOperatorImpl();
    }
}
