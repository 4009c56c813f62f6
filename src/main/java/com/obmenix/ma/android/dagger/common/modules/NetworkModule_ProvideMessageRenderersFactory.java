/*
 * Assembles the PushMessageRenderers binding from three renderer bindings, for invalid, notice and
 * issue messages, which NetworkModule combines. Each renderer comes through its own Provider, and
 * get() resolves all three before calling the module, so an exception from any one stops
 * construction. The static create() stores the providers, and the static provideMessageRenderers()
 * does the module call plus a null check.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.issues.IssueMessageRenderer;
import com.obmenix.ma.android.notices.NoticeMessageRenderer;
import com.obmenix.ma.android.push.InvalidMessageRenderer;
import com.obmenix.ma.android.push.PushMessageRenderers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMessageRenderersFactory implements Factory<PushMessageRenderers> {
  private final NetworkModule module;

  private final Provider<InvalidMessageRenderer> invalidMessageRendererProvider;

  private final Provider<NoticeMessageRenderer> noticeMessageRendererProvider;

  private final Provider<IssueMessageRenderer> issueMessageRendererProvider;

  public NetworkModule_ProvideMessageRenderersFactory(NetworkModule module,
      Provider<InvalidMessageRenderer> invalidMessageRendererProvider,
      Provider<NoticeMessageRenderer> noticeMessageRendererProvider,
      Provider<IssueMessageRenderer> issueMessageRendererProvider) {
    this.module = module;
    this.invalidMessageRendererProvider = invalidMessageRendererProvider;
    this.noticeMessageRendererProvider = noticeMessageRendererProvider;
    this.issueMessageRendererProvider = issueMessageRendererProvider;
  }

  @Override
  public PushMessageRenderers get() {
    // The three get() calls run left to right: invalid, then notice, then issue. If any of those
    // providers builds a fresh object per call, each call to this get() also yields fresh
    // renderers.
    return provideMessageRenderers(module, invalidMessageRendererProvider.get(), noticeMessageRendererProvider.get(), issueMessageRendererProvider.get());
  }

  public static NetworkModule_ProvideMessageRenderersFactory create(NetworkModule module,
      Provider<InvalidMessageRenderer> invalidMessageRendererProvider,
      Provider<NoticeMessageRenderer> noticeMessageRendererProvider,
      Provider<IssueMessageRenderer> issueMessageRendererProvider) {
    return new NetworkModule_ProvideMessageRenderersFactory(module, invalidMessageRendererProvider, noticeMessageRendererProvider, issueMessageRendererProvider);
  }

  public static PushMessageRenderers provideMessageRenderers(NetworkModule instance,
      InvalidMessageRenderer invalidMessageRenderer, NoticeMessageRenderer noticeMessageRenderer,
      IssueMessageRenderer issueMessageRenderer) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRenderers(invalidMessageRenderer, noticeMessageRenderer, issueMessageRenderer));
  }
}
