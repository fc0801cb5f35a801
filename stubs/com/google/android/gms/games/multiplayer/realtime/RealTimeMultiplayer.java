// Stand-in for Google Play Games' real-time multiplayer: create makes a room with this player and
// one opponent. The opponent's side is played by whoever drives this stand-in (a test, or a try):
// opponentJoins, opponentSends and opponentLeaves; what the game sends to the opponent is kept in
// sentToOpponent. Callbacks arrive on the main thread, as the real service gives them.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealTimeMultiplayer {
	public static final String OPPONENT_PARTICIPANT_ID = "p_2";

	public final List<byte[]> sentToOpponent = Collections.synchronizedList(new ArrayList<byte[]>());
	private int roomCount;
	private Room room;
	private RoomConfig config;

	public void create(GoogleApiClient apiClient, RoomConfig roomConfig) {
		final Room created = new Room("room" + (++roomCount));
		created.getParticipants().add(new Participant("p_1", GoogleApiClient.LOCAL_PLAYER_ID, GoogleApiClient.LOCAL_PLAYER_NAME, true));
		created.getParticipants().add(new Participant(OPPONENT_PARTICIPANT_ID, "opponent", "Opponent", false));
		room = created;
		config = roomConfig;
		final RoomConfig c = roomConfig;
		post(new Runnable() {
			public void run() {
				c.roomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, created);
			}
		});
	}

	public void leave(GoogleApiClient apiClient, final RoomUpdateListener listener, final String roomId) {
		if (room != null && room.getRoomId().equals(roomId)) {
			room.getParticipants().get(0).setConnectedToRoom(false); // this player is out of it
			room = null;
		}
		post(new Runnable() {
			public void run() {
				listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
			}
		});
	}

	public int sendReliableMessage(GoogleApiClient apiClient, Object callback, byte[] messageData, String roomId, String recipientParticipantId) {
		return send(messageData, roomId, recipientParticipantId);
	}

	public int sendUnreliableMessage(GoogleApiClient apiClient, byte[] messageData, String roomId, String recipientParticipantId) {
		return send(messageData, roomId, recipientParticipantId);
	}

	private int send(byte[] messageData, String roomId, String recipientParticipantId) {
		if (room == null || !room.getRoomId().equals(roomId) || !OPPONENT_PARTICIPANT_ID.equals(recipientParticipantId)) return -1;
		sentToOpponent.add(messageData.clone());
		return sentToOpponent.size();
	}

	/** The opponent joins the room that create made and connects to this player. */
	public void opponentJoins() {
		final Room joined = room;
		final RoomConfig c = config;
		joined.getParticipants().get(1).setConnectedToRoom(true);
		final List<String> peers = Collections.singletonList(OPPONENT_PARTICIPANT_ID);
		post(new Runnable() {
			public void run() {
				c.roomStatusUpdateListener.onPeerJoined(joined, peers);
				c.roomStatusUpdateListener.onConnectedToRoom(joined);
				c.roomStatusUpdateListener.onPeersConnected(joined, peers);
				c.roomUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, joined);
			}
		});
	}

	/** A message from the opponent to this player. */
	public void opponentSends(final byte[] messageData) {
		final RoomConfig c = config;
		post(new Runnable() {
			public void run() {
				c.messageReceivedListener.onRealTimeMessageReceived(new RealTimeMessage(OPPONENT_PARTICIPANT_ID, messageData));
			}
		});
	}

	/** The opponent leaves the room. */
	public void opponentLeaves() {
		final Room left = room;
		final RoomConfig c = config;
		left.getParticipants().get(1).setConnectedToRoom(false);
		post(new Runnable() {
			public void run() {
				c.roomStatusUpdateListener.onPeerLeft(left, Collections.singletonList(OPPONENT_PARTICIPANT_ID));
			}
		});
	}

	private static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
