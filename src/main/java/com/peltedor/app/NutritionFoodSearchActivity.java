/*
 * Searches a local nutrition database as the user types and opens the chosen food. When an edit
 * adds characters, or a search is requested, the field's text is stored and queried on a
 * background task. On completion, a new cursor adapter replaces the old one in the list, and the
 * previous adapter's cursor is closed first. Tapping a row reads its "_id" column and starts the
 * amount screen with it as "Food_ID". onDestroy closes the database opened in onCreate along with
 * the latest cursor.
 */
package com.peltedor.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class NutritionFoodSearchActivity extends Activity {
	
	EditText editText;

	private SimpleCursorAdapter dataAdapter;
	NutritionDatabase database;
	
	AsyncTask<Void, Void, Cursor> mFoodSearchTask;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_search);
		database = new NutritionDatabase(this);
		
		 editText = findViewById(R.id.lookupFoodInfo);
		 editText.addTextChangedListener(new TextWatcher() {
		    	 
		            @Override
		            public void onTextChanged(CharSequence s, int start, int before, int count) {
		            	 
		                // Search again only when characters were added
		            	if (count > before) {
		                    // Deletions never reach this call. For example, a backspace arrives
		                    // with before=1 and count=0, so the list keeps showing the earlier
		                    // results.
		                    doSearch();
		                }    
		            }
		    	 
		            @Override
		            public void afterTextChanged(Editable s) {
		    	 
		            }
		    	 
		            @Override
		            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	 
		            }
		            
		        });
	
	}

	/**
	 * Set on the UI thread just before each task is created and read later in doInBackground, so a
	 * newer search overwrites the text an older task has not yet read.
	 */
	String searchText;

	private void doSearch() {
		 searchText = editText.getText().toString();

			// Execute the search in an asynchronous task..
			mFoodSearchTask = new AsyncTask<Void, Void, Cursor>() {
				protected Cursor doInBackground(Void... params) {
					// Query the local nutrition database for matching foods
					return database.FoodSearch(searchText);
				}

				protected void onPostExecute(Cursor cursor) {

					    // Paired by index with toViews: FdGrp_Desc fills R.id.group and Long_Desc
					    // fills R.id.name in each food_description row.
					    String[] fromColumns = {"FdGrp_Desc", "Long_Desc"};
					    
					 int[] toViews = {R.id.group, R.id.name};

					// Keeps only the newest result cursor open. On the first search the adapter is
					// null, so nothing is closed.
					if (dataAdapter != null) dataAdapter.getCursor().close();
					// create the adapter using the cursor pointing to the desired data 
					//as well as the layout information
					dataAdapter = new SimpleCursorAdapter(
							NutritionFoodSearchActivity.this,
							                 R.layout.food_description, cursor, fromColumns,
									toViews);

					final ListView listView = findViewById(R.id.list);
					listView.setClickable(true);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Get the cursor, positioned to the corresponding
							// row in the result set
							Cursor cursorid = (Cursor) listView
									.getItemAtPosition(position);
							// The returned item is the adapter's cursor moved to the tapped row,
							// so the value comes from that row.
							String foodID = cursorid.getString(cursorid
									.getColumnIndex("_id"));
							
							setFoodAmount(foodID);

						}
					});
					listView.setAdapter(dataAdapter);
					mFoodSearchTask = null;
					
				}
			};
			// doInBackground ignores its parameters, so nulls are passed.
			mFoodSearchTask.execute(null, null, null);
	}

	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database that produced it.
		if (dataAdapter != null) dataAdapter.getCursor().close();
		database.close();
	}

	public void lookupFoodInfo(View view) {
		
		doSearch();

	}

	public void setFoodAmount(String foodID) {
		Intent intent = new Intent(this, NutritionFoodAmountActivity.class);
		intent.putExtra("Food_ID", foodID);

		startActivity(intent);

	}

	/**
	 * Runs the search directly and returns false, reporting that no system search interface was
	 * launched.
	 */
	public boolean onSearchRequested() {
		lookupFoodInfo(null);
		return false;
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main_menu, menu);
	        return true;
	    }

	    /*
	     * Event Handling for Individual menu item selected Identify single menu
	     * item by it's id
	     */

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {

	        switch (item.getItemId()) {

	        case R.id.aboutus:
	            callaboutus();
	            return true;
	           
	        case R.id.exit:   
	        	finish();
	        	return true;
	        // Items other than about-us and exit go to the default handling.
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }

	    public void callaboutus() {
	        startActivity(new Intent(this, Aboutus.class));

	    }

}
