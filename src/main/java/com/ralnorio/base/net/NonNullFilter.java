/*
 * A shared stateless Rx predicate that passes an item only when it is non-null; CachingTransformer
 * uses it to drop null cache reads.
 */
package com.ralnorio.base.net;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {

	private static final NonNullFilter INSTANCE = new NonNullFilter();

	private NonNullFilter() {
	}

	public static Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		return o != null;
	}
}
