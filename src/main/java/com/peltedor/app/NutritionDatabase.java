/*
 * Creates the nutrition.db SQLite file from the statements in the nutrition.sql asset. It then
 * answers three queries on that file: a substring search of food descriptions, one description by
 * NDB_No, and a food's nutrients scaled from per-100 g values to a given weight. The returned
 * cursors are left open for the caller.
 */
package com.peltedor.app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NutritionDatabase extends SQLiteOpenHelper {

	Context context;

	public NutritionDatabase(Context context) {
		super(context, "nutrition.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Splits the script at each semicolon and skips blank pieces, such as the text after the
		// last one.
		try (InputStream in = context.getAssets().open("nutrition.sql")) {
			Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";");
			while (statements.hasNext()) {
				String statement = statements.next();
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor FoodSearch(String text) {
		return getReadableDatabase().rawQuery(
				"SELECT NDB_No AS _id, FdGrp_Desc, Long_Desc FROM FOOD_DES WHERE Long_Desc LIKE ?",
				new String[] { "%" + text + "%" });
	}

	public String FoodDescription(String foodID) {
		return DatabaseUtils.stringForQuery(getReadableDatabase(),
				"SELECT Long_Desc FROM FOOD_DES WHERE NDB_No = ?", new String[] { foodID });
	}

	// Nutr_Val is per 100 g; Value is the amount in the given grams.
	public Cursor FoodNutrients(String foodID, double grams) {
		// For 150 g and a Nutr_Val of 89, ROUND(89 * 150 / 100, 2) gives 133.5.
		return getReadableDatabase().rawQuery(
				"SELECT rowid AS _id, NutrDesc, ROUND(Nutr_Val * ? / 100, 2) AS Value, Units FROM NUT_DATA WHERE NDB_No = ?",
				new String[] { String.valueOf(grams), foodID });
	}
}
