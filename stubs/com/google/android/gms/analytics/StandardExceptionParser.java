// Stand-in for Google Analytics' exception parser: describes an exception by its class, message
// and the thread it was thrown on.
package com.google.android.gms.analytics;

import android.content.Context;
import java.util.Collection;

public class StandardExceptionParser {
	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
	}

	public String getDescription(String threadName, Throwable t) {
		return t.getClass().getSimpleName() + " (@" + threadName + "): " + t.getMessage();
	}
}
