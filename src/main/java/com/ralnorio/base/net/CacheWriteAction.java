/*
 * Adapts CachingTransformer.writeCache to an Rx Action1, so each server item passed through
 * doOnNext is stored under that transformer's cache key.
 */
package com.ralnorio.base.net;

import rx.functions.Action1;

final class CacheWriteAction implements Action1 {

	private final CachingTransformer mThis;

	private CacheWriteAction(CachingTransformer aThis) {
		mThis = aThis;
	}

	public static Action1 create(CachingTransformer aThis) {
		return new CacheWriteAction(aThis);
	}

	@Override
    public void call(Object o) {
		// writeCache catches its own exceptions, so a failed write never breaks the stream.
		mThis.writeCache(o);
	}
}
