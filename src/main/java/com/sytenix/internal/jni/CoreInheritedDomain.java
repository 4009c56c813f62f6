/*
 * Wraps an existing native domain handle as a CoreDomain subclass; only the factory builds
 * instances, returning null for handle zero.
 */
package com.sytenix.internal.jni;

public class CoreInheritedDomain extends CoreDomain
{
	private CoreInheritedDomain() {
	}

	public static CoreInheritedDomain createCoreInheritedDomainFromHandle(long handle)
	{
		CoreInheritedDomain ret = null;
		if (handle != 0) {
			ret = new CoreInheritedDomain();
			if (ret.mHandle != 0)
				nativeDestroy(ret.mHandle);
			ret.mHandle = handle;
		}
		return ret;
	}
}
