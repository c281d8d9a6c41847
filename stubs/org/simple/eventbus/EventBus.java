package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidEventBus (not served): post(event, tag) calls, on the main thread, every
 * registered @Subscriber method with that tag whose parameter accepts the event.
 */
public class EventBus {

	private static final EventBus DEFAULT = new EventBus();

	private final List<Object[]> subscriptions = new CopyOnWriteArrayList<Object[]>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public void register(Object subscriber) {
		unregister(subscriber);
		for (Method method : subscriber.getClass().getMethods()) {
			Subscriber annotation = method.getAnnotation(Subscriber.class);
			if (annotation != null && method.getParameterTypes().length == 1) {
				subscriptions.add(new Object[] {subscriber, method, annotation.tag()});
			}
		}
	}

	public void unregister(Object subscriber) {
		for (Object[] subscription : subscriptions) {
			if (subscription[0] == subscriber) {
				subscriptions.remove(subscription);
			}
		}
	}

	public void post(final Object event, final String tag) {
		Runnable delivery = new Runnable() {
			@Override
			public void run() {
				for (Object[] subscription : subscriptions) {
					Method method = (Method) subscription[1];
					if (tag.equals(subscription[2]) && method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(subscription[0], event);
						} catch (Exception e) {
							Log.e("EventBus", "delivery of " + tag + " failed", e);
						}
					}
				}
			}
		};
		// Delivery is always on the main thread; AndroidEventBus does that only for its default
		// MAIN mode and can also deliver on the posting thread or asynchronously.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			delivery.run();
		} else {
			mainHandler.post(delivery);
		}
	}
}
