// Stand-in for Google Play services' DataEventBuffer: the data events delivered together.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
	private final List<DataEvent> events;

	public DataEventBuffer(List<DataEvent> events) {
		this.events = new ArrayList<DataEvent>(events);
	}

	@Override
	public Iterator<DataEvent> iterator() {
		return events.iterator();
	}
}
