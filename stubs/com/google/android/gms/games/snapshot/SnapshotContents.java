// Stand-in for Google Play Games' snapshot contents: the bytes of one opened snapshot.
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
	private byte[] data;

	SnapshotContents(byte[] data) {
		this.data = data;
	}

	public byte[] readFully() {
		return data.clone();
	}

	public boolean writeBytes(byte[] content) {
		data = content.clone();
		return true;
	}
}
