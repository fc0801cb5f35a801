// Stand-in for Google Play Games' saved games: snapshots are stored in this process by name and
// read back, as the cloud would; a signed-out client is refused. A snapshot that a client has open
// can't be opened by it again until it is committed or discarded.
package com.google.android.gms.games.snapshot;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Snapshots {
	public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
	public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";

	private final Map<String, Snapshot> stored = new HashMap<String, Snapshot>();
	private final Map<GoogleApiClient, Set<String>> opened = new HashMap<GoogleApiClient, Set<String>>();

	public static class OpenSnapshotResult {
		private final Status status;
		private final Snapshot snapshot;

		OpenSnapshotResult(int statusCode, Snapshot snapshot) {
			this.status = new Status(statusCode);
			this.snapshot = snapshot;
		}

		public Status getStatus() {
			return status;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}
	}

	/**
	 * All arguments but title are ignored here: unlike the library, this picker intent carries no
	 * add-button, delete or maximum-count settings.
	 */
	public Intent getSelectSnapshotIntent(GoogleApiClient apiClient, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		return new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT").putExtra("title", title);
	}

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient apiClient, String fileName, boolean createIfNotFound) {
		if (!apiClient.isConnected()) {
			return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null));
		}
		Snapshot saved = stored.get(fileName);
		if (saved == null && !createIfNotFound) {
			return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null));
		}
		if (!opened.computeIfAbsent(apiClient, c -> new HashSet<String>()).add(fileName)) {
			return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE, null));
		}
		Snapshot snapshot = new Snapshot(saved != null ? saved.getMetadata() : new SnapshotMetadata(fileName, null, null),
				saved != null ? saved.getSnapshotContents().readFully() : new byte[0]);
		return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, snapshot));
	}

	public synchronized void commitAndClose(GoogleApiClient apiClient, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
		String name = snapshot.getMetadata().getUniqueName();
		// The change replaces both fields, so a description or cover left unset becomes null here;
		// in the library, fields not set in the change keep their stored values.
		SnapshotMetadata metadata = new SnapshotMetadata(name, metadataChange.description, metadataChange.coverImage);
		stored.put(name, new Snapshot(metadata, snapshot.getSnapshotContents().readFully()));
		discardAndClose(apiClient, snapshot);
	}

	public synchronized void discardAndClose(GoogleApiClient apiClient, Snapshot snapshot) {
		opened.getOrDefault(apiClient, new HashSet<String>()).remove(snapshot.getMetadata().getUniqueName());
	}
}
