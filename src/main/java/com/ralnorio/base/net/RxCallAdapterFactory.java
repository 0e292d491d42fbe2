/*
 * Wraps RxJava's call adapter for service methods that return Observable. Each call is composed
 * with IoMainTransformer, gets disk caching when the method carries @CacheConfig, and ends with
 * ErrorHandler. Any other return type that rxFactory supports is returned unwrapped.
 */
package com.ralnorio.base.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.ralnorio.base.rx.IoMainTransformer;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class RxCallAdapterFactory extends CallAdapter.Factory {

	public static RxCallAdapterFactory create(RxJavaCallAdapterFactory rxFactory) {
		return new RxCallAdapterFactory(rxFactory);
	}

	private final RxJavaCallAdapterFactory rxFactory;

	RxCallAdapterFactory(RxJavaCallAdapterFactory rxFactory) {
		this.rxFactory = rxFactory;
	}

	@Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
		// A null result means rxFactory cannot adapt this return type, and Retrofit moves on to
		// the next factory.
		CallAdapter<?, ?> adapter = rxFactory.get(returnType, annotations, retrofit);
        if (adapter != null) {
			Class<?> rawType = getRawType(returnType);

            if (Observable.class == rawType) {
				// For Observable<Foo> this yields Foo, the type CachingTransformer uses to parse
				// cached JSON.
				Type responseType = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : returnType;
                adapter = new CachingCallAdapter(adapter, annotations, responseType);
            }

		}
		return adapter;
	}

	private static final class CachingCallAdapter<R, T> implements CallAdapter<R, Observable<T>> {

		final CallAdapter<R, Observable<T>> delegate;
		CacheConfig cacheConfig;
		private Type responseType;

		@Override
        public Observable<T> adapt(Call<R> call) {
			return adaptWithCache(call);
		}

		CachingCallAdapter(CallAdapter<R, Observable<T>> delegate) {
			this.delegate = delegate;
		}

		public CachingCallAdapter(CallAdapter<R, Observable<T>> delegate, Annotation[] annotations, Type responseType) {
			this(delegate);

			if (annotations != null && annotations.length > 0) {
				for (Annotation annotation : annotations) {
					Class annotationType = annotation.annotationType();
                    if (CacheConfig.class == annotationType) {
						cacheConfig = ((CacheConfig) annotation);
					}
				}
			}

			this.responseType = responseType;
		}

		@Override
        public Type responseType() {
			// Reports the delegate's type so Retrofit converts the response body as usual.
			return delegate.responseType();
		}

		@SuppressWarnings("unchecked")
        public Observable<T> adaptWithCache(final Call<R> call) {
			// The caching step is composed after IoMainTransformer, so its disk read is not moved
			// by that transformer and runs on the subscribing thread.
			Observable<T> tObservable = delegate.adapt(call).compose(IoMainTransformer.create());

			if (cacheConfig != null) {
				tObservable = tObservable.compose(CachingTransformer.create(cacheConfig, call.request(), responseType));
			}

			// The error handler is composed last, so it sees failures from both the server stream
			// and the cache step.
			return tObservable.onErrorResumeNext(ErrorHandler.create());
		}
	}
}
