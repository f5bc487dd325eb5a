/*
 * Loads the bundled JSON asset once and serves languages, categories per language and statuses per
 * category from in-memory lists and maps. Call loadData before the getters: until then
 * getLanguages returns null and the other lookups return empty lists. The asset must be an object
 * whose "languages" array holds objects with id, name and "categories", each category holding id,
 * name and a "statuses" array of strings.
 */
package com.dorraro.c;

import android.content.Context;

import com.dorraro.d.Category;
import com.dorraro.d.Language;
import com.dorraro.d.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

public class DataRepository {
    private static final String DATA_FILE = "data.json";

    private Context context;
    private ArrayList<Language> languages;
    private HashMap<Integer, ArrayList<Category>> categories = new HashMap<>();
    /**
     * Keyed by category id alone, so a category id reused under another language replaces the
     * earlier status list.
     */
    private HashMap<Integer, ArrayList<Status>> statuses = new HashMap<>();

    public DataRepository(Context context) {
        this.context = context;
    }

    public void loadData() {
        // The language list is the loaded flag, so later calls return without reading the asset
        // again.
        if (languages != null) return;
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            JSONArray languageArray = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("languages");
            languages = new ArrayList<>();
            for (int i = 0; i < languageArray.length(); i++) {
                JSONObject language = languageArray.getJSONObject(i);
                languages.add(new Language(language.getInt("id"), language.getString("name")));
                readCategories(language.getInt("id"), language.getJSONArray("categories"));
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures both surface as one unchecked exception that keeps the
            // cause.
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }

    private void readCategories(int languageId, JSONArray categoryArray) throws JSONException {
        ArrayList<Category> list = new ArrayList<>();
        for (int i = 0; i < categoryArray.length(); i++) {
            JSONObject category = categoryArray.getJSONObject(i);
            list.add(new Category(category.getInt("id"), category.getString("name")));
            ArrayList<Status> texts = new ArrayList<>();
            JSONArray statusArray = category.getJSONArray("statuses");
            for (int j = 0; j < statusArray.length(); j++) {
                texts.add(new Status(statusArray.getString(j)));
            }
            // Each category's statuses keep their order in the asset.
            statuses.put(category.getInt("id"), texts);
        }
        categories.put(languageId, list);
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<Category> getCategories(int languageId) {
        // Returns the stored list itself, so a caller's edits show up in later calls; an unknown
        // id gets a new empty list.
        return categories.containsKey(languageId) ? categories.get(languageId) : new ArrayList<>();
    }

    public ArrayList<Status> getStatuses(int cateId) {
        return statuses.containsKey(cateId) ? statuses.get(cateId) : new ArrayList<>();
    }
}
