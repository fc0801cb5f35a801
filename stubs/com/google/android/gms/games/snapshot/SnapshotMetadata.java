// Stand-in for Google Play Games' snapshot metadata: name, description and cover image, handed
// back by the saved-games picker as a parcelable extra.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotMetadata implements Parcelable {
	private final String uniqueName;
	private final String description;
	private final Bitmap coverImage;

	public SnapshotMetadata(String uniqueName, String description, Bitmap coverImage) {
		this.uniqueName = uniqueName;
		this.description = description;
		this.coverImage = coverImage;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Gives the Bitmap itself, whereas the library's metadata exposes only a URI or URL for the
	 * cover image.
	 */
	public Bitmap getCoverImage() {
		return coverImage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uniqueName);
		dest.writeString(description);
		dest.writeParcelable(coverImage, flags);
	}

	public static final Creator<SnapshotMetadata> CREATOR = new Creator<SnapshotMetadata>() {
		@Override
		public SnapshotMetadata createFromParcel(Parcel in) {
			return new SnapshotMetadata(in.readString(), in.readString(), (Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
		}

		@Override
		public SnapshotMetadata[] newArray(int size) {
			return new SnapshotMetadata[size];
		}
	};
}
