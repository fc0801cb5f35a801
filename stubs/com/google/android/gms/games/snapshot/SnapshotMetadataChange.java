// Stand-in for Google Play Games' metadata change: the description and cover image to commit.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public class SnapshotMetadataChange {
	final String description;
	final Bitmap coverImage;

	private SnapshotMetadataChange(String description, Bitmap coverImage) {
		this.description = description;
		this.coverImage = coverImage;
	}

	/**
	 * Unlike Play Games, this stub's builder cannot set played time or progress.
	 */
	public static class Builder {
		private String description;
		private Bitmap coverImage;

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setCoverImage(Bitmap coverImage) {
			this.coverImage = coverImage;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(description, coverImage);
		}
	}
}
