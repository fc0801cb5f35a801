// Stand-in for Google Play Games' room participant: id, player id, name and whether connected.
package com.google.android.gms.games.multiplayer;

public class Participant {
	private final String participantId;
	private final String playerId;
	private final String displayName;
	private boolean connectedToRoom;

	public Participant(String participantId, String playerId, String displayName, boolean connectedToRoom) {
		this.participantId = participantId;
		this.playerId = playerId;
		this.displayName = displayName;
		this.connectedToRoom = connectedToRoom;
	}

	public String getParticipantId() {
		return participantId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isConnectedToRoom() {
		return connectedToRoom;
	}

	/**
	 * The library's participants have no setter for this, so the room's participants there can't
	 * be switched by callers as this stub's can.
	 */
	public void setConnectedToRoom(boolean connectedToRoom) {
		this.connectedToRoom = connectedToRoom;
	}
}
