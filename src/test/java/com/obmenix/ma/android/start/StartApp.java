package com.obmenix.ma.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.android.org.conscrypt.JSSEProvider;
import java.security.Security;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obmenix.ma.android.ObmenixActivity;
import com.obmenix.ma.android.boot.presentation.BootActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/**
 * Starts the program the way Android would, with Robolectric as the host: the stub server on this
 * machine (the port the app's scf_base_url setting names), then the manifest's launcher activity,
 * BootActivity, whose splash and boot configuration hand over to ObmenixActivity. Prints what the
 * main screen shows and writes a PNG of it.
 *
 * <p>Run: {@code mvn -B test -Dtest=StartApp} (the PNG goes to target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  /** The port of the app's base-URL setting (the scf_base_url resource). */
  public static final int PORT = 8099;

  /** Android's security provider (the device's CA store among its services), which the JVM host lacks. */
  public static void androidSecurityProvider() {
    if (Security.getProvider(new JSSEProvider().getName()) == null) {
      Security.addProvider(new JSSEProvider());
    }
  }

  /** Launches BootActivity as the launcher does and returns the main screen it opens. */
  public static ObmenixActivity launch() throws Exception {
    // What Android does at process start before the app runs: its security provider and the
    // manifest's content providers.
    androidSecurityProvider();
    Context app = RuntimeEnvironment.getApplication();
    for (ProviderInfo provider : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
    }
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    Activity boot = Robolectric.buildActivity(BootActivity.class, launcher).setup().get();
    Intent next = null;
    for (long waited = 0; next == null && waited < 30_000; waited += 50) {
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50); // the boot configuration arrives on Rx's io threads
      next = shadowOf(boot).getNextStartedActivity();
    }
    if (next == null) {
      throw new IllegalStateException("BootActivity started no activity");
    }
    ObmenixActivity main = Robolectric.buildActivity(ObmenixActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return main;
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    if (!id.isEmpty() || !text.isEmpty()) {
      System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }

  @Test
  public void start() throws Exception {
    StubServer server = StubServer.start(PORT);
    try {
      ObmenixActivity main = launch();
      View root = main.getWindow().getDecorView();
      print(root, "");
      Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(png));
      File out = new File(System.getProperty("screen.png", "target/screen.png"));
      try (FileOutputStream stream = new FileOutputStream(out)) {
        png.compress(Bitmap.CompressFormat.PNG, 100, stream);
      }
      System.out.println("screen written to " + out.getAbsolutePath());
    } finally {
      server.stop();
    }
  }
}
