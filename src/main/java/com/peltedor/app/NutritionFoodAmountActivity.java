/*
 * Shows one food's description and its nutrient values for a weight in grams that the user types.
 * The food's NDB_No comes from the Food_ID intent extra. Each change to the weight field
 * re-queries the database and swaps the list's cursor, so the list follows the current text.
 */
package com.peltedor.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class NutritionFoodAmountActivity extends Activity {

	NutritionDatabase database;
	String foodID;

	private SimpleCursorAdapter dataAdapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_amount);

		foodID = getIntent().getStringExtra("Food_ID");
		database = new NutritionDatabase(this);
		((TextView) findViewById(R.id.longDesc)).setText(database.FoodDescription(foodID));

		String[] fromColumns = {"NutrDesc", "Value", "Units"};
		int[] toViews = {R.id.Description, R.id.Value, R.id.Units};
		// Starts with no cursor; showNutrients supplies the first one.
		dataAdapter = new SimpleCursorAdapter(this, R.layout.nutrient_row, null, fromColumns, toViews, 0);
		((ListView) findViewById(R.id.nutritionalInformation)).setAdapter(dataAdapter);

		EditText setWeight = findViewById(R.id.setWeight);
		setWeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showNutrients(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});
		// Fills the list once for the field's initial text, since no change event has fired yet.
		showNutrients(setWeight.getText().toString());
	}

	private void showNutrients(String weight) {
		double grams;
		try {
			grams = Double.parseDouble(weight);
		} catch (NumberFormatException e) {
			// An empty or unfinished weight counts as none.
			grams = 0;
		}
		// changeCursor closes the previous cursor, so each re-query leaves only the newest one
		// open.
		dataAdapter.changeCursor(database.FoodNutrients(foodID, grams));
	}
}
