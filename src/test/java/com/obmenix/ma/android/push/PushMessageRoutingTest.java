/*
 * Checks push routing from payload to renderer. PushMessage.fromMap builds a message whose class
 * follows the payload's context. DefaultPushMessageInteractor, given the map from
 * PushMessageRenderers, passes each message to the renderer registered for that class. Here the
 * issue and notice contexts reach their own lists, and an unknown context becomes an
 * InvalidMessage that reaches the invalid renderer.
 */
package com.obmenix.ma.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.obmenix.ma.android.issues.IssuesMessage;
import com.obmenix.ma.android.notices.NoticeMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push payload is parsed by its context and handed to the renderer registered for its kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageRoutingTest {

  private static Map<String, String> payload(String context) {
    Map<String, String> data = new HashMap<>();
    data.put("context", context);
    data.put("title", "Pothole on Main St");
    return data;
  }

  @Test
  public void eachContextReachesItsOwnRenderer() {
    List<PushMessage> issues = new ArrayList<>();
    List<PushMessage> notices = new ArrayList<>();
    List<PushMessage> invalid = new ArrayList<>();
    PushMessageRenderers renderers = new PushMessageRenderers();
    renderers.addRenderer(IssuesMessage.class, issues::add);
    renderers.addRenderer(NoticeMessage.class, notices::add);
    renderers.addRenderer(InvalidMessage.class, invalid::add);
    PushMessageInteractor interactor = new DefaultPushMessageInteractor(renderers.getRenderers());

    // Kept so the test can check that the issue renderer received this very instance and that the
    // parsed title survived.
    PushMessage issue = PushMessage.fromMap(payload(PushMessage.CONTEXT_ID_ISSUE));
    interactor.handleMessage(issue);
    interactor.handleMessage(PushMessage.fromMap(payload(PushMessage.CONTEXT_ID_NOTICE)));
    // No renderer is registered for this context, so this message exercises the InvalidMessage
    // fallback.
    interactor.handleMessage(PushMessage.fromMap(payload("requestupdate")));

    assertEquals(1, issues.size());
    assertSame(issue, issues.get(0));
    assertEquals("Pothole on Main St", ((IssuesMessage) issue).getTitle());
    assertEquals(1, notices.size());
    assertEquals(1, invalid.size());
    assertTrue(invalid.get(0) instanceof InvalidMessage);
  }
}
