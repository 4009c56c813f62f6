/*
 * Stand-in for the device: Android's "AndroidCAStore" key store (the device's installed CA
 * certificates), which the JVM under Robolectric lacks. It serves the JVM's own CA certificates
 * under that name. Registered for tests and the start through stubs/host/java.security.
 */
package stubhost;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

public final class AndroidCAStore extends KeyStoreSpi {

  /** The provider named in java.security. */
  public static final class CaProvider extends Provider {
    public CaProvider() {
      super("AndroidCAStore", "1", "The device's CA certificates");
      put("KeyStore.AndroidCAStore", AndroidCAStore.class.getName());
    }
  }

  private final KeyStore cas;

  public AndroidCAStore() throws Exception {
    cas = KeyStore.getInstance(KeyStore.getDefaultType());
  }

  @Override
  public void engineLoad(InputStream stream, char[] password) {
    try (InputStream in = new FileInputStream(
        Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts").toFile())) {
      cas.load(in, null);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override public Key engineGetKey(String alias, char[] password) { return null; }
  @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
  @Override public Certificate engineGetCertificate(String alias) { return call(() -> cas.getCertificate(alias)); }
  @Override public Date engineGetCreationDate(String alias) { return call(() -> cas.getCreationDate(alias)); }
  @Override public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { throw new UnsupportedOperationException(); }
  @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
  @Override public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
  @Override public void engineDeleteEntry(String alias) { throw new UnsupportedOperationException(); }
  @Override public Enumeration<String> engineAliases() { return call(cas::aliases); }
  @Override public boolean engineContainsAlias(String alias) { return call(() -> cas.containsAlias(alias)); }
  @Override public int engineSize() { return call(cas::size); }
  @Override public boolean engineIsKeyEntry(String alias) { return false; }
  @Override public boolean engineIsCertificateEntry(String alias) { return call(() -> cas.isCertificateEntry(alias)); }
  @Override public String engineGetCertificateAlias(Certificate c) { return call(() -> cas.getCertificateAlias(c)); }
  @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }

  private interface Lookup<T> {
    T get() throws Exception;
  }

  private static <T> T call(Lookup<T> lookup) {
    try {
      return lookup.get();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
