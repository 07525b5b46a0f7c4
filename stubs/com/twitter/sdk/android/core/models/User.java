// Stand-in for Twitter Kit (not on Maven Central; Twitter sign-in is not rebuilt): the account
// returned by AccountService.verifyCredentials; the app reads none of its fields.
package com.twitter.sdk.android.core.models;

public class User {
}
