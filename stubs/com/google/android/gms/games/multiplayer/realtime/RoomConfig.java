// Stand-in for Google Play Games' room configuration: the listeners and auto-match criteria.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * The listeners and criteria sit in package fields that RealTimeMultiplayer reads directly, while
 * Play Games' RoomConfig offers getters instead, plus variant, invitation and invited-player
 * settings that this stub lacks.
 */
public class RoomConfig {
	final RoomUpdateListener roomUpdateListener;
	final RealTimeMessageReceivedListener messageReceivedListener;
	final RoomStatusUpdateListener roomStatusUpdateListener;
	final Bundle autoMatchCriteria;

	private RoomConfig(Builder builder) {
		roomUpdateListener = builder.roomUpdateListener;
		messageReceivedListener = builder.messageReceivedListener;
		roomStatusUpdateListener = builder.roomStatusUpdateListener;
		autoMatchCriteria = builder.autoMatchCriteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static class Builder {
		private final RoomUpdateListener roomUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;
		private Bundle autoMatchCriteria;

		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
