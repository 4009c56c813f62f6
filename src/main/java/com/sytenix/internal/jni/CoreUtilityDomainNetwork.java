package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A domain network of a utility network.
 */
public class CoreUtilityDomainNetwork implements Closeable, CoreInstanceId {
	public long getHandle() {
		return mHandle;
	}
	
	/**
	 * A zero handle gives null. Otherwise the wrapper owns the handle and destroys it on dispose,
	 * close or finalization.
	 */
	public static CoreUtilityDomainNetwork createCoreUtilityDomainNetworkFromHandle(long handle) {
		CoreUtilityDomainNetwork instance = null;
		
		if (handle != 0) {
			instance = new CoreUtilityDomainNetwork();
			if (instance.mHandle != 0) {
				CoreUtilityDomainNetwork.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	protected long mHandle;
	protected CoreUtilityDomainNetwork() {
	}
	
	/**
	 * The alias of this domain network.
	 * To see the full name, use getName().
	 */
	public String getAlias() {
		// A null byte array gives a null alias. Anything else is decoded as UTF-8.
		byte[] nativeRetVal = CoreUtilityDomainNetwork.nativeGetAlias(getHandle());
		String nativeRetVal2 = nativeRetVal != null ? new String(nativeRetVal, StandardCharsets.UTF_8) : null;
		return nativeRetVal2;
		
	}
	
	/**
	 * Gets the ID of the domain network.
	 */
	public int getDomainNetworkId() {
		return CoreUtilityDomainNetwork.nativeGetDomainNetworkId(getHandle());
	}
	
	/**
	 * Gets the instance identifier, cached after the first call.
	 */
	public Long getInstanceId() {
		// The id is read from native code once and kept in a volatile field. Racing first calls
		// may each query native code, and the last write is kept.
		if (mInstanceId == null) {
			mInstanceId = (Long)new Long(CoreUtilityDomainNetwork.nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	private volatile Long mInstanceId;
	
	/**
	 * Gets a value indicating if this is a structure network or not.
	 */
	public boolean getIsStructureNetwork() {
		return CoreUtilityDomainNetwork.nativeGetIsStructureNetwork(getHandle());
	}
	
	/**
	 * The name of this domain network.
	 */
	public String getName() {
		// A null result stays null. Otherwise the bytes are decoded as UTF-8, the same way as the
		// alias.
		byte[] nativeRetVal = CoreUtilityDomainNetwork.nativeGetName(getHandle());
		String nativeRetVal2 = nativeRetVal != null ? new String(nativeRetVal, StandardCharsets.UTF_8) : null;
		return nativeRetVal2;
		
	}
	
	/**
	 * Gets the network sources in the domain network.
	 */
	public CoreArray getNetworkSources() {
		return CoreArray.createFromHandle(CoreUtilityDomainNetwork.nativeGetNetworkSources(getHandle()));
	}
	
	/**
	 * Gets the subnetwork controller type of this network.
	 */
	public CoreUtilitySubnetworkControllerType getSubnetworkControllerType() {
		return CoreUtilitySubnetworkControllerType.fromValue(CoreUtilityDomainNetwork.nativeGetSubnetworkControllerType(getHandle()));
	}
	
	/**
	 * Gets the collection of all tier groups in the domain network.
	 */
	public CoreArray getTierGroups() {
		return CoreArray.createFromHandle(CoreUtilityDomainNetwork.nativeGetTierGroups(getHandle()));
	}
	
	/**
	 * Gets the tier type that is being used for this network.
	 */
	public CoreUtilityTierType getTierType() {
		return CoreUtilityTierType.fromValue(CoreUtilityDomainNetwork.nativeGetTierType(getHandle()));
	}
	
	/**
	 * Gets the collection of all tiers in the domain network.
	 */
	public CoreArray getTiers() {
		return CoreArray.createFromHandle(CoreUtilityDomainNetwork.nativeGetTiers(getHandle()));
	}
	
	/**
	 * Gets the tier with the specified name,
	 * <p/>
	 * or null if no tier with the specified name exists.
	 */
	public CoreUtilityTier getTier(String tierName) {
		// A zero handle from native code becomes null when no tier has that name.
		return CoreUtilityTier.createCoreUtilityTierFromHandle(CoreUtilityDomainNetwork.nativeGetTier(getHandle(), tierName));
	}
	
	/**
	 * Gets the tier group with the specified name,
	 * <p/>
	 * or null if no tier group with the specified name exists.
	 */
	public CoreUtilityTierGroup getTierGroup(String groupName) {
		// As with getTier, a zero handle from native code means no tier group has that name, and
		// null is returned.
		return CoreUtilityTierGroup.createCoreUtilityTierGroupFromHandle(CoreUtilityDomainNetwork.nativeGetTierGroup(getHandle(), groupName));
	}
	
	/**
	 * This releases the handle of instances never closed. Exceptions are printed and swallowed,
	 * and super.finalize runs regardless.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityDomainNetwork.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	@Override
	public void close() {
		dispose();
	}
	
	public void dispose() {
		disposeInner();
	}
	
	private void disposeInner() {
		// compareAndSet guarantees a single destroy even when close, dispose and finalize race.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				CoreUtilityDomainNetwork.nativeDestroy(getHandle());
			}
			// Getters called after disposal pass a zero handle to native code.
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	
	protected static native void nativeDestroy(long handle);
	
	private static native byte[] nativeGetAlias(long handle);
	
	private static native int nativeGetDomainNetworkId(long handle);
	
	private static native long nativeGetInstanceId(long handle);
	
	private static native boolean nativeGetIsStructureNetwork(long handle);
	
	private static native byte[] nativeGetName(long handle);
	
	private static native long nativeGetNetworkSources(long handle);
	
	private static native int nativeGetSubnetworkControllerType(long handle);
	
	private static native long nativeGetTier(long handle, String name);
	
	private static native long nativeGetTierGroup(long handle, String name);
	
	private static native long nativeGetTierGroups(long handle);
	
	private static native int nativeGetTierType(long handle);
	
	private static native long nativeGetTiers(long handle);
	
	static {
		// The environment is initialized when the class is first initialized, before any native
		// method can run.
		ArcGISEnvironment.initialize();
	}
}
