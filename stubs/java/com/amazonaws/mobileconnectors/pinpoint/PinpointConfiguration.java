/*
 * Stand-in for AWS Pinpoint (analytics service, not rebuilt): what a PinpointManager is built from.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class PinpointConfiguration {
  final Context context;
  final AWSCredentialsProvider credentialsProvider;
  final AWSConfiguration awsConfiguration;

  public PinpointConfiguration(Context context, AWSCredentialsProvider credentialsProvider,
      AWSConfiguration awsConfiguration) {
    this.context = context;
    this.credentialsProvider = credentialsProvider;
    this.awsConfiguration = awsConfiguration;
  }
}
