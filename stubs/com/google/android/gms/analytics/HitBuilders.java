// Stand-in for Google Analytics' hit builders: each builds the map of one hit's fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	static class HitBuilder<T extends HitBuilder<T>> {
		final Map<String, String> fields = new HashMap<String, String>();

		HitBuilder(String type) {
			fields.put("&t", type);
		}

		/**
		 * In this stub set is package-private, while the library's HitBuilder.set is public, so
		 * only these builders' own setters can add fields here.
		 */
		@SuppressWarnings("unchecked")
		T set(String name, String value) {
			fields.put(name, value);
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(fields);
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			super("screenview");
		}
	}

	public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
		public ExceptionBuilder() {
			super("exception");
		}

		public ExceptionBuilder setDescription(String description) {
			return set("&exd", description);
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			return set("&exf", fatal ? "1" : "0");
		}
	}
}
