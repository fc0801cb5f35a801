// Stand-in for Google Play Games' opened snapshot: its metadata and its contents.
package com.google.android.gms.games.snapshot;

public class Snapshot {
	private final SnapshotMetadata metadata;
	private final SnapshotContents contents;

	Snapshot(SnapshotMetadata metadata, byte[] data) {
		this.metadata = metadata;
		this.contents = new SnapshotContents(data);
	}

	public SnapshotMetadata getMetadata() {
		return metadata;
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
