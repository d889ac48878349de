/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.kakao.themeloft.galaxy.galaxy;

public final class Manifest {
	public static final class permission {
		public static final String V1 = "com.kakao.talk.theme.V1";
	}
}
