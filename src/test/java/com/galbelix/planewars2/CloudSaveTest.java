/*
 * Exercises cloud saves through the saved-games API of the games library. The path runs from the
 * settings screen's cloud-save button to the cloud-save screen, where the sign-in button is tapped
 * first. Every push and load targets the single snapshot named "saveGame". A push runs as an
 * AsyncTask and reports through the toast text. A load goes through the saved-games picker
 * activity, whose result the helpers deliver to the activity by hand. The tests read the cloud
 * directly through their own connected client and compare it with SpaceWars.settings.
 */
package com.galbelix.planewars2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Cloud saves over the saved-games stand-in, whose store lives as long as the process: the tests run in order. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CloudSaveTest {

	/** From the main menu through the settings to the cloud saves, signed in. */
	static CloudSaveScreen toCloudSaves(App app) {
		app.tap(app.game().mainMenuScreen.stage, "SETTINGS");
		app.tap(app.game().settingScreen.cloudSaveButton);
		CloudSaveScreen screen = app.game().cloudSaveScreen;
		assertSame(screen, app.screen());
		app.tap(screen.gPlusButton);
		// One frame after the tap lets the sign-in complete before getSignedIn is checked.
		app.frame();
		assertTrue(SpaceWars.myRequestHandler.getSignedIn());
		return screen;
	}

	/** The same player, signed in, looking at the cloud. */
	static GoogleApiClient signedIn() {
		// A client of the tests' own, connected here, that reads the cloud apart from the game's
		// connection.
		GoogleApiClient client = new GoogleApiClient();
		client.connect();
		return client;
	}

	static Snapshot cloudSave(App app) {
		// Opens the "saveGame" snapshot without creating it (false), blocks on the result and
		// returns its snapshot.
		return Games.Snapshots.open(signedIn(), "saveGame", false).await().getSnapshot();
	}

	/** Picks the save in the saved-games screen that the load button opens. */
	static void loadThroughThePicker(App app, CloudSaveScreen screen) {
		app.tap(screen.loadHardButton);
		// The load button must have started the picker for a result; if it didn't, the call
		// returns null and the assertion fails.
		ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
		assertNotNull(picker);
		// The reply names the "saveGame" snapshot in the metadata extra and is handed back with
		// RESULT_OK, as the picker would answer.
		Intent result = new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata("saveGame", null, null));
		shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
	}

	@Test
	public void a_signInAndOutAndALoadWithNothingInTheCloudShowsAnError() {
		App app = App.startToMainMenu();
		CloudSaveScreen screen = toCloudSaves(app);
		loadThroughThePicker(app, screen);
		// Nothing has been pushed yet, so the load fails, and the test waits for the error toast.
		app.framesUntil(() -> "Error loading cloud save".equals(SpaceWars.ToastText));

		// When the player is signed in, the same button signs out.
		app.tap(screen.gPlusButton);
		app.frame();
		assertFalse(SpaceWars.myRequestHandler.getSignedIn());
	}

	@Test
	public void b_automaticSaveOnPushesASaveWithMoreStarsThanTheCloudHas() {
		App app = App.startToMainMenu();
		CloudSaveScreen screen = toCloudSaves(app);
		// The stars are raised before automatic save is switched on, so the local settings hold
		// more than the empty cloud and there is something to push.
		SpaceWars.settings.starsCollectedOverall = 5;
		app.tap(screen.automaticSaveOn);
		assertTrue(SpaceWars.settings.automaticCloudSave_ON);
		// First waits until the snapshot can be opened at all, then until it holds bytes.
		app.framesUntil(() -> Games.Snapshots.open(signedIn(), "saveGame", false).await().getStatus().isSuccess());
		app.framesUntil(() -> cloudSave(app).getSnapshotContents().readFully().length > 0);

		app.tap(screen.automaticSaveOff);
		assertFalse(SpaceWars.settings.automaticCloudSave_ON);
		// Reloading the settings file shows that switching automatic save off was also written to
		// disk.
		SpaceWars.loadSettings();
		assertFalse(SpaceWars.settings.automaticCloudSave_ON);
	}

	@Test
	public void c_pushingSavesTheSettingsWithCoverAndDescriptionAndLoadingReplacesThem() throws Exception {
		App app = App.startToMainMenu();
		CloudSaveScreen screen = toCloudSaves(app);
		// Seven is a value distinct from the 1 set before each load below, so only a real load can
		// bring it back.
		SpaceWars.settings.starsCollectedOverall = 7;
		app.tap(screen.saveHardButton);
		app.framesUntil(() -> "Game save has been pushed to the cloud".equals(SpaceWars.ToastText));
		// The toast comes from the task's background half; a load is refused until the task has ended.
		app.framesUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
		app.frame();
		Snapshot saved = cloudSave(app);
		// The snapshot's bytes are the serialized Settings object, and its description is built
		// from the overall star count, here 7.
		assertEquals(7, ((Settings) MainActivity.deserialize(saved.getSnapshotContents().readFully())).starsCollectedOverall);
		assertEquals("Collected stars overall = 7", saved.getMetadata().getDescription());
		assertNotNull(saved.getMetadata().getCoverImage());

		for (int load = 0; load < 2; load++) { // a load closes the save it opened, so it loads again
			// Reset to 1 before each load, so reaching 7 again can only come from the cloud.
			SpaceWars.settings.starsCollectedOverall = 1;
			loadThroughThePicker(app, screen);
			app.framesUntil(() -> SpaceWars.settings.starsCollectedOverall == 7);
			// The reload shows that the loaded settings were also written to the settings file.
			SpaceWars.loadSettings();
			assertEquals(7, SpaceWars.settings.starsCollectedOverall);
		}
	}
}
