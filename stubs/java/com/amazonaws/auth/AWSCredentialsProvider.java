/*
 * Stand-in for the AWS SDK (analytics service, not rebuilt): the type of the credentials handed from
 * the mobile client to the Pinpoint configuration. Nothing is signed or sent, so it has no members.
 */
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
