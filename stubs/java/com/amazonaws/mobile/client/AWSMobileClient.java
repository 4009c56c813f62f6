/*
 * Stand-in for the AWS mobile client (analytics service, not rebuilt): one client per process that
 * keeps the configuration it was initialized with and serves as the credentials provider. It signs
 * in to nothing.
 */
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public final class AWSMobileClient implements AWSCredentialsProvider {
  private static AWSMobileClient instance;

  private AWSConfiguration configuration;

  private AWSMobileClient() {
  }

  public static synchronized AWSMobileClient getInstance() {
    if (instance == null) {
      instance = new AWSMobileClient();
    }
    return instance;
  }

  public InitializeBuilder initialize(Context context) {
    return new InitializeBuilder();
  }

  public AWSCredentialsProvider getCredentialsProvider() {
    return this;
  }

  public AWSConfiguration getConfiguration() {
    return configuration;
  }

  public final class InitializeBuilder {
    private AWSConfiguration awsConfiguration;

    public InitializeBuilder awsConfiguration(AWSConfiguration awsConfiguration) {
      this.awsConfiguration = awsConfiguration;
      return this;
    }

    public void execute() {
      configuration = awsConfiguration;
    }
  }
}
