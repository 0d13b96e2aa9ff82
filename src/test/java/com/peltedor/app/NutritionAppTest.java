/*
 * Robolectric tests that drive the app from its launch intent: typing into the search field,
 * tapping the banana result, entering weights on the amount screen and using the options menu.
 * start() builds the search activity before each test. The helpers type text and drain the main
 * looper so queued search work finishes before results are read, then return the views or intents
 * the assertions check.
 */
package com.peltedor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NutritionAppTest {

	Intent launch;
	NutritionFoodSearchActivity search;

	@Before
	public void start() {
		// Runs AsyncTask work inline on the calling thread so results exist right after idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.peltedor.app");
		search = Robolectric.buildActivity(NutritionFoodSearchActivity.class, launch).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	ListView type(String text) {
		((EditText) search.findViewById(R.id.lookupFoodInfo)).setText(text);
		idle();
		return search.findViewById(R.id.list);
	}

	static String text(ListView list, int id) {
		// Binds and reads only the first row of the list.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	Intent tapBanana() {
		// Clicks the first match for banana and returns the intent the search screen started.
		shadowOf(type("banana")).performItemClick(0);
		return shadowOf(search).getNextStartedActivity();
	}

	NutritionFoodAmountActivity amount(String weight) {
		NutritionFoodAmountActivity amount = Robolectric.buildActivity(NutritionFoodAmountActivity.class,
				tapBanana()).setup().get();
		((EditText) amount.findViewById(R.id.setWeight)).setText(weight);
		return amount;
	}

	Menu menu() {
		// A PopupMenu supplies a real Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(search, null).getMenu();
		assertTrue(search.onCreateOptionsMenu(menu));
		return menu;
	}

	@Test
	public void startsTheSearchScreen() {
		assertEquals(NutritionFoodSearchActivity.class.getName(), launch.getComponent().getClassName());
		assertNotNull(search.findViewById(R.id.list));
	}

	@Test
	public void searchesOnTypingTheButtonAndTheSearchKey() {
		ListView list = type("chedd");
		assertEquals(1, list.getCount());
		assertEquals("Dairy and Egg Products", text(list, R.id.group));
		assertEquals("Cheese, cheddar", text(list, R.id.name));
		Object typed = list.getAdapter();
		search.findViewById(R.id.btnLookupFoodInfo).performClick();
		idle();
		Object clicked = list.getAdapter();
		// A new search must close the previous adapter's cursor and install a fresh adapter.
		assertTrue(((CursorAdapter) typed).getCursor().isClosed());
		assertNotSame(typed, clicked);
		search.onSearchRequested();
		idle();
		assertNotSame(clicked, list.getAdapter());
	}

	@Test
	public void searchesOnlyWhenCharactersAreAddedAndMayFindNothing() {
		Object adapter = type("chedd").getAdapter();
		// Deleting a character keeps the same adapter, meaning no new search ran.
		assertSame(adapter, type("ched").getAdapter());
		assertEquals(0, type("chedx").getCount());
	}

	@Test
	public void tappingAResultOpensItsValues() {
		Intent intent = tapBanana();
		assertEquals(NutritionFoodAmountActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("09040", intent.getStringExtra("Food_ID"));
	}

	@Test
	public void showsValuesForTheTypedWeight() {
		NutritionFoodAmountActivity amount = amount("150");
		assertEquals("Bananas, raw", ((TextView) amount.findViewById(R.id.longDesc)).getText().toString());
		ListView list = amount.findViewById(R.id.nutritionalInformation);
		assertEquals(4, list.getCount());
		assertEquals("Energy", text(list, R.id.Description));
		// At 150 g the banana energy value reads 133.5, which is 89 kcal per 100 g scaled by 1.5.
		assertEquals("133.5", text(list, R.id.Value));
		assertEquals("kcal", text(list, R.id.Units));
	}

	@Test
	public void anEmptyWeightShowsNone() {
		// An empty weight parses as 0 grams, so the first scaled value reads 0.
		assertEquals("0", text(amount("").findViewById(R.id.nutritionalInformation), R.id.Value));
	}

	@Test
	public void aboutUsOpensFromTheMenu() {
		assertTrue(search.onOptionsItemSelected(menu().findItem(R.id.aboutus)));
		Aboutus about = Robolectric.buildActivity(Aboutus.class, shadowOf(search).getNextStartedActivity())
				.setup().get();
		// The about layout's root view, whose second child holds the about text.
		ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) layout.getChildAt(1)).getText().length() > 0);
	}

	@Test
	public void exitFinishesTheScreen() {
		search.onOptionsItemSelected(menu().findItem(R.id.exit));
		assertTrue(search.isFinishing());
	}
}
