/*
 * Drives the app through matchmaking and whole matches while the test plays the opponent: it
 * injects the opponent's packets into Games.RealTimeMultiplayer and reads back what the game sent
 * from its sentToOpponent list. Each packet starts with a kind byte: 0 for a serialized Message, 1
 * for one part of a serialized data message (DM). A part then carries a five-byte header before
 * its payload. The helpers run in order: toMatchmaking signs in and starts auto-matching, toMatch
 * answers the time exchange so this side becomes server or client, and ready completes the ready
 * handshake before play.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A match against the opponent played through the real-time multiplayer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	/**
	 * Games and Settings are static and keep their values across tests in one run, so a match left
	 * from an earlier test would change matchmaking, the ready checks and the counted achievements
	 * and scores.
	 */
	@Before
	public void noMatchYet() {
		Games.RealTimeMultiplayer.sentToOpponent.clear();
		Games.Achievements.unlocked.clear();
		Games.Leaderboards.bestScores.clear();
		Settings.isMultiplayer = Settings.isServer = Settings.loadedAndReadyToBegin = Settings.waitingMultiplayerGameToStart = false;
		Settings.multiplayerMessage = null;
		Settings.dataMessage = null;
		// -1 is also the value the game restores when a match ends, as the surrender test checks.
		Settings.dataMessageId = -1;
	}

	static void opponentSends(Message message) throws Exception {
		byte[] data = MainActivity.serialize(message);
		// The array is one byte longer than the serialized message and its first byte stays 0, the
		// kind byte that marks a plain Message rather than a data-message part.
		byte[] bytes = new byte[data.length + 1];
		System.arraycopy(data, 0, bytes, 1, data.length);
		Games.RealTimeMultiplayer.opponentSends(bytes);
	}

	/** The messages the game sent to the opponent, read as the opponent reads them. */
	static List<Message> messagesToOpponent() throws Exception {
		List<Message> messages = new ArrayList<Message>();
		// Iterates over a copy of the sent list. Packets whose first byte is not 0 are
		// data-message parts and are skipped; the rest lose that byte before being deserialized.
		for (byte[] bytes : new ArrayList<byte[]>(Games.RealTimeMultiplayer.sentToOpponent)) {
			if (bytes[0] != 0) continue;
			byte[] data = new byte[bytes.length - 1];
			System.arraycopy(bytes, 1, data, 0, data.length);
			messages.add((Message) MainActivity.deserialize(data));
		}
		return messages;
	}

	/** From the main menu to matchmaking, signed in. */
	static MultiplayerScreen toMatchmaking(App app) {
		app.tap(app.game().mainMenuScreen.stage, "MULTIPLAYER");
		MultiplayerScreen screen = app.game().multiplayerScreen;
		assertSame(screen, app.screen());
		// Sign-in happens once per app, so a second match in the same test, as in the leave and
		// surrender tests, finds the player already signed in.
		if (!SpaceWars.myRequestHandler.getSignedIn()) app.tap(screen.gPlusButton);
		app.frame();
		assertTrue(SpaceWars.myRequestHandler.getSignedIn());
		app.tap(screen.autoMatchButton);
		assertTrue(Settings.waitingMultiplayerGameToStart);
		assertTrue(SpaceWars.myRequestHandler.getMultiplayerGameConnecting());
		return screen;
	}

	/** The opponent joins and answers the version and time exchange: this side serves or not. */
	static GameScreen toMatch(App app, boolean server) throws Exception {
		toMatchmaking(app);
		Games.RealTimeMultiplayer.opponentJoins();
		app.frame();
		Message time = null;
		// The game's time message is the last one sent with sendTW set, and its levNum is the
		// level this side proposes.
		for (Message message : messagesToOpponent()) if (message.sendTW) time = message;
		assertNotNull(time);
		Message answer = new Message();
		answer.sendTW = true;
		answer.mVer = 1;
		// -1 lies below and Long.MAX_VALUE above any time this side sends, so the exchange is
		// decided either way: with the opponent's -1 this side must serve, and with Long.MAX_VALUE
		// it must be the client.
		answer.tW = server ? -1 : Long.MAX_VALUE;
		answer.levNum = 1003;
		opponentSends(answer);
		app.frames(2);
		assertSame(SpaceWars.gameScreen, app.screen());
		assertEquals(server, Settings.isServer);
		// The level follows the server: as server this side keeps the level from its own time
		// message, and as client it takes the 1003 from the answer.
		assertEquals(server ? time.levNum : 1003, SpaceWars.settings.levelSelected);
		return SpaceWars.gameScreen;
	}

	/**
	 * A client has already sent its own ready by this point, which is asserted before the opponent
	 * answers, while a server only waits for the opponent's ready. Either way one frame must set
	 * loadedAndReadyToBegin.
	 */
	static void ready(App app, boolean server) throws Exception {
		if (server) {
			Message ready = new Message();
			ready.ready = true;
			opponentSends(ready);
		} else {
			assertTrue(messagesToOpponent().stream().anyMatch(m -> m.ready));
			Message ready = new Message();
			ready.ready = true;
			opponentSends(ready);
		}
		app.frame();
		assertTrue(Settings.loadedAndReadyToBegin);
	}

	/**
	 * Returns the first base in BaseArray whose relationType equals side, or null if none has it.
	 * On a client side 2 is its own and side 1 the server's, and on a server the reverse, as the
	 * FRIENDLY_SIDE assertions show.
	 */
	static Base firstBaseOf(World world, int side) {
		for (Base base : world.BaseArray) if (base.relationType == side) return base;
		return null;
	}

	@Test
	public void theMainMenuOpensMultiplayerAndMatchmakingShowsTheMarkerUntilCancelled() {
		App app = App.startToMainMenu();
		MultiplayerScreen screen = toMatchmaking(app);
		app.frame();
		Room created = app.activity.createdRoom;
		Games.RealTimeMultiplayer.opponentLeaves(); // before the game starts: leave and match again
		app.frames(2);
		// The old room's participant is disconnected and a different room is created while
		// connecting goes on, so matchmaking restarted by itself.
		assertFalse(created.getParticipants().get(0).isConnectedToRoom());
		assertTrue(app.activity.createdRoom != created && SpaceWars.myRequestHandler.getMultiplayerGameConnecting());
		app.tap(screen.cancelAutoMatchButton);
		app.frame();
		assertFalse(Settings.waitingMultiplayerGameToStart);
		assertFalse(SpaceWars.myRequestHandler.getMultiplayerGameConnecting());
	}

	@Test
	public void ownAttacksReachTheOpponentAndTheOpponentsMoveTheEnemySide() throws Exception {
		App app = App.startToMainMenu();
		GameScreen screen = toMatch(app, false);
		World world = screen.world;
		ready(app, false);

		// As client, side 2 is this player's and side 1 is the server's.
		Base own = firstBaseOf(world, 2), enemy = firstBaseOf(world, 1);
		GameScreenTest.drag(app, own, enemy);
		// The drag sends an attack Message whose bIdAr lists the attacking bases and whose
		// bIdToAtck names the target.
		Message attack = messagesToOpponent().stream().filter(m -> m.bAtckInf).findFirst().get();
		assertEquals(own.id, attack.bIdAr[0]);
		assertEquals(enemy.id, attack.bIdToAtck);

		Message peerAttack = new Message();
		peerAttack.bAtckInf = true;
		peerAttack.bIdAr = new byte[] {enemy.id};
		peerAttack.bIdToAtck = own.id;
		peerAttack.prShAtck = 0.5f;
		opponentSends(peerAttack);
		app.play(0.5f);
		// Half a second after the opponent's attack arrives, at least one plane of side 1 is
		// flying to this player's base.
		assertTrue(world.ShipArray.stream().anyMatch(ship -> ship.relationType == 1 && ship.destinationBase == own));
	}

	@Test
	public void theServerWaitsForReadyThenItsStateReachesTheOpponentInParts() throws Exception {
		App app = App.startToMainMenu();
		GameScreen screen = toMatch(app, true);
		// As server this side plays side 1, the reverse of a client.
		assertEquals(1, screen.world.FRIENDLY_SIDE);
		assertEquals(2, screen.world.ENEMY_SIDE);
		app.play(0.5f);
		// Before the opponent is ready, the world's delta stays 0 however long frames run.
		assertEquals(0, screen.world.delta, 0);
		ready(app, true);
		assertTrue(messagesToOpponent().stream().anyMatch(m -> m.ready));
		app.play(0.6f);
		List<byte[]> parts = new ArrayList<byte[]>();
		for (byte[] bytes : Games.RealTimeMultiplayer.sentToOpponent) if (bytes[0] == 1) parts.add(bytes);
		assertFalse(parts.isEmpty());
		byte[] first = parts.get(0);
		// Bytes 4 and 5 of a part hold the length of the whole serialized message, byte 3 the
		// part's index starting at 1, and the payload starts at byte 6.
		int size = GameScreen.byteArrayToShort(new byte[] {first[4], first[5]});
		byte[] data = new byte[size];
		// (size - 1) / partSize + 1 is the part count rounded up. With a part size of 1000, a
		// 2500-byte message takes 2499 / 1000 + 1 = 3 parts, and each payload lands at (index - 1)
		// * partSize.
		for (byte[] part : parts.subList(0, (size - 1) / Settings.dataMessagePartSize + 1))
			System.arraycopy(part, 6, data, (part[3] - 1) * Settings.dataMessagePartSize, part.length - 6);
		DM dm = (DM) MainActivity.deserialize(data);
		// The server's state carries one entry per base.
		assertEquals(screen.world.BaseArray.size(), dm.bI.length);
	}

	@Test
	public void aClientSendsReadyAndTakesTheServersState() throws Exception {
		App app = App.startToMainMenu();
		GameScreen screen = toMatch(app, false);
		World world = screen.world;
		assertEquals(2, world.FRIENDLY_SIDE);
		ready(app, false);

		// Built from the client's own world, so the edited base is the only one that differs from
		// what it already has.
		DM dm = screen.makeDataMessage();
		Base neutral = firstBaseOf(world, 4);
		// Marks that base as held by side 1 with capacity 7.
		for (int i = 0; i < dm.bI.length; i++) if (dm.bI[i] == neutral.id) {
			dm.bR[i] = 1;
			dm.bS[i] = 7;
		}
		// Parts from dataMessageParts already start with kind byte 1, so they are sent without the
		// extra byte that opponentSends adds.
		for (byte[] part : GameScreen.dataMessageParts(MainActivity.serialize(dm), (short) 1)) Games.RealTimeMultiplayer.opponentSends(part);
		app.frames(2);
		assertEquals(1, neutral.relationType);
		// The capacity is checked within 0.5 of 7.
		assertEquals(7, neutral.getCapacity(), 0.5f);
	}

	@Test
	public void aClientsOwnPlanesGiveWayToTheServersPlanesOfTheSameIds() throws Exception {
		App app = App.startToMainMenu();
		GameScreen screen = toMatch(app, false);
		World world = screen.world;
		ready(app, false);
		Base own = firstBaseOf(world, 2), enemy = firstBaseOf(world, 1);
		GameScreenTest.drag(app, own, enemy);
		app.play(0.5f);
		// Copies the planes launched by the client's own drag, because their ids are reused for
		// the server's planes below.
		List<Ship> launched = new ArrayList<Ship>(world.ShipArray);
		assertTrue(launched.size() >= 2);

		// The server launched at once too: its own planes carry the ids of the client's, and it
		// has the client's planes under other ids.
		DM dm = screen.makeDataMessage();
		dm.SBI = null; // no planes waiting to fly
		// The first half of the moving arrays holds the server's planes under the launched ids
		// (relation 1, enemy base to own base). The second half holds the client's planes under
		// ids from 1000 up (relation 2, own base to enemy).
		dm.setShipMovingArraysSize(launched.size() * 2);
		for (int i = 0; i < dm.MI.length; i++) {
			boolean servers = i < launched.size();
			dm.MI[i] = servers ? launched.get(i).id : (short) (1000 + i);
			dm.MR[i] = (byte) (servers ? 1 : 2);
			dm.MBI[i] = servers ? enemy.id : own.id;
			dm.MDsBI[i] = servers ? own.id : enemy.id;
			dm.MP[i] = 100;
			dm.MT[i] = 500;
		}
		for (byte[] part : GameScreen.dataMessageParts(MainActivity.serialize(dm), (short) 1)) Games.RealTimeMultiplayer.opponentSends(part);
		app.frames(2);
		// Each id, relation and destination must appear exactly once, and the moving count must
		// equal the message's entries. So the client's planes with those ids were replaced, not
		// kept beside the server's.
		for (int i = 0; i < dm.MI.length; i++) {
			final int n = i;
			assertEquals(1, world.ShipArray.stream().filter(ship -> ship.id == dm.MI[n] && ship.relationType == dm.MR[n] && ship.destinationBase.id == dm.MDsBI[n]).count());
		}
		assertEquals(dm.MI.length, world.ShipArray.stream().filter(ship -> ship.state == Ship.MOVE_STATE).count());
	}

	@Test
	public void theOpponentLeavingMidMatchEndsItAsAWinOnEitherSide() throws Exception {
		App app = App.startToMainMenu();
		// Both roles run in one app, so the victory count accumulates: 1 after the server round
		// and 2 after the client round.
		for (boolean server : new boolean[] {true, false}) {
			// Clearing the sent list keeps the previous round's time and ready messages from
			// satisfying this round's lookups.
			Games.RealTimeMultiplayer.sentToOpponent.clear();
			toMatch(app, server);
			ready(app, server);
			app.play(0.3f);
			Games.RealTimeMultiplayer.opponentLeaves();
			app.play(1);
			assertSame(app.game().multiplayerScreen, app.screen());
			assertEquals(server ? 1 : 2, SpaceWars.settings.multiplayerVictoriesOverall);
			assertFalse(Settings.isMultiplayer);
		}
	}

	@Test
	public void aDataMessageOverSeveralPartsIsPutTogetherAgain() throws Exception {
		App app = App.startToMainMenu();
		toMatch(app, false);
		DM dm = new DM();
		// 500 moving entries, the last one set, make the serialized message long enough to need at
		// least three parts of id 300.
		dm.setShipMovingArraysSize(500);
		dm.MI[499] = 4242;
		byte[] data = MainActivity.serialize(dm);
		List<byte[]> parts = GameScreen.dataMessageParts(data, (short) 300);
		assertTrue(parts.size() >= 3);
		// Every part carries kind byte 1, the message id 300 in bytes 1 and 2, and the whole
		// message length in bytes 4 and 5.
		for (byte[] part : parts) {
			assertEquals(1, part[0]);
			assertEquals(300, GameScreen.byteArrayToShort(new byte[] {part[1], part[2]}));
			assertEquals(data.length, GameScreen.byteArrayToShort(new byte[] {part[4], part[5]}));
		}
		// The first part fills Settings.dataMessageFullPartSize bytes.
		assertEquals(Settings.dataMessageFullPartSize, parts.get(0).length);
		DM older = new DM();
		older.setShipMovingArraysSize(500);
		// Takes the part with index 2 of a message numbered 299.
		byte[] late = GameScreen.dataMessageParts(MainActivity.serialize(older), (short) 299).get(1);
		Settings.processingDM = true;
		Games.RealTimeMultiplayer.opponentSends(parts.get(0));
		Games.RealTimeMultiplayer.opponentSends(late); // a part of the message before, arriving late
		for (byte[] part : parts.subList(1, parts.size())) Games.RealTimeMultiplayer.opponentSends(part);
		app.frame();
		Settings.processingDM = false;
		// The counters follow message 300: the late part of 299 neither replaced the id nor added
		// to the received count.
		assertEquals(300, Settings.dataMessageId);
		assertEquals(parts.size(), Settings.dataMessagePartsReceived);
	}

	@Test
	public void aSurrenderWinsTheMatchAndItCounts() throws Exception {
		App app = App.startToMainMenu();
		GameScreen screen = toMatch(app, true);
		ready(app, true);
		Message surrender = new Message();
		surrender.surrender = true;
		opponentSends(surrender);
		app.frames(2);
		// An opponent's surrender is a win for this side. It counts one victory in both counters,
		// unlocks both PvP achievements and posts a daily leaderboard score of 1. It also clears
		// the multiplayer state back to the values set before each test.
		assertSame(app.game().multiplayerScreen, app.screen());
		assertEquals(1, SpaceWars.settings.multiplayerVictories);
		assertEquals(1, SpaceWars.settings.multiplayerVictoriesOverall);
		assertTrue(Games.Achievements.unlocked.contains(MainActivity.ACHIEVEMENT_1_VICTORY_PVP));
		assertTrue(Games.Achievements.unlocked.contains(MainActivity.ACHIEVEMENT_PVP_BEGINNER));
		assertEquals(Long.valueOf(1), Games.Leaderboards.bestScores.get(MainActivity.LEADERBOARD_PVP_DAILY));
		assertFalse(Settings.isMultiplayer);
		assertFalse(Settings.loadedAndReadyToBegin);
		assertEquals(-1, Settings.dataMessageId);
		assertFalse(SpaceWars.myRequestHandler.getMultiplayerGamePlaying());
		// Reloading settings shows the overall victory count was saved.
		SpaceWars.loadSettings();
		assertEquals(1, SpaceWars.settings.multiplayerVictoriesOverall);
	}

	@Test
	public void leavingTheMatchSurrendersAndTheServersEndDecidesForTheClient() throws Exception {
		App app = App.startToMainMenu();
		toMatch(app, true);
		ready(app, true);
		// Back during a match sends a surrender, returns to the multiplayer screen and counts no
		// victory.
		app.key(KeyEvent.KEYCODE_BACK);
		assertTrue(messagesToOpponent().stream().anyMatch(m -> m.surrender));
		assertSame(app.game().multiplayerScreen, app.screen());
		assertEquals(0, SpaceWars.settings.multiplayerVictoriesOverall);

		Games.RealTimeMultiplayer.sentToOpponent.clear();
		toMatch(app, false);
		ready(app, false);
		Message end = new Message();
		end.gEnd = true;
		// servWon false makes the server's message decide the match for the client, which counts
		// it as its win.
		end.servWon = false;
		opponentSends(end);
		app.frames(2);
		assertSame(app.game().multiplayerScreen, app.screen());
		assertEquals(1, SpaceWars.settings.multiplayerVictoriesOverall);
	}
}
