// Stand-in for Google Play Games' room: its id and participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;
import java.util.ArrayList;

/**
 * A class anyone can construct here; Play Games' Room is an interface.
 */
public class Room {
	private final String roomId;
	private final ArrayList<Participant> participants = new ArrayList<Participant>();

	public Room(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<Participant> getParticipants() {
		return participants;
	}

	public String getParticipantId(String playerId) {
		for (Participant p : participants) {
			if (p.getPlayerId().equals(playerId)) return p.getParticipantId();
		}
		return null;
	}
}
