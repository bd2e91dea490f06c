/*
 * Persists AppSettings in a single SQLite row with _id 1, in the table created by
 * SettingsDbHelper. Callers construct it with a Context, call open before any other method and
 * call close when done. saveSettings copies the static AppSettings values into row 1, and
 * loadSettings reads them back through querySettings. insertDefaultSettings creates that row so
 * the update has something to change.
 */
package com.obrovel.photomail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class SettingsDatabase 
{
 private SQLiteDatabase database;
 /**
  * This field is static, so each new instance replaces the context that every instance's open
  * uses.
  */
 public static Context context;
 private SettingsDbHelper dbHelper;
 private Cursor cursor;

 public SettingsDatabase(Context ctx)
  {   
   context = ctx;
  }

 public SettingsDatabase open()
  {
   dbHelper = new SettingsDbHelper(context); 
   // Opening the database through the helper runs SettingsDbHelper.onCreate the first time the
   // database file is created.
   database = dbHelper.getWritableDatabase();
   return this;
  } 

 public void close() 
  {
   dbHelper.close();
   database.close();
  }

 /**
  * Returns false when no row has _id 1, for example before insertDefaultSettings has run, because
  * the update then changes 0 rows.
  */
 public Boolean saveSettings()
  { ContentValues values = new ContentValues();	  
   values.put("txtcolor",AppSettings.textColor);
   values.put("txtsize",AppSettings.textSize);
   values.put("bcktext",AppSettings.backgroundColor);
   values.put("checkitempos",AppSettings.checkItemPos);
   values.put("webitempos",AppSettings.webItemPos);
   values.put("dateformat",AppSettings.dateFormat);
   values.put("sortpref",AppSettings.sortPref);
   values.put("rootdirpath",AppSettings.rootDirPath);
   values.put("canvascolor",AppSettings.canvasColor);
   values.put("brushcolor",AppSettings.brushColor);                       
   values.put("paintstroke",AppSettings.paintStroke);                    
   
   int id=1;
   int r = database.update("settings", values,"_id="+id,null);
   if (r <=0) return false;  
   else return true;          
  }
 
 /**
  * Needs open and an existing row 1, because every field is read from the cursor row that
  * querySettings moves to.
  */
 public void loadSettings() 
  { cursor = querySettings();
    AppSettings.textColor = cursor.getInt(cursor.getColumnIndexOrThrow("txtcolor"));
    AppSettings.textSize = cursor.getInt(cursor.getColumnIndexOrThrow("txtsize"));
    AppSettings.backgroundColor = cursor.getInt(cursor.getColumnIndexOrThrow("bcktext"));
    AppSettings.checkItemPos = cursor.getString(cursor.getColumnIndexOrThrow("checkitempos"));
    AppSettings.webItemPos = cursor.getString(cursor.getColumnIndexOrThrow("webitempos"));
    AppSettings.dateFormat = cursor.getString(cursor.getColumnIndexOrThrow("dateformat"));
    AppSettings.sortPref = cursor.getString(cursor.getColumnIndexOrThrow("sortpref"));
    AppSettings.rootDirPath = cursor.getString(cursor.getColumnIndexOrThrow("rootdirpath"));
    // FolderFragment.rootPath, rootDir and calendarDir are kept in step with the stored root directory.
    FolderFragment.rootPath = AppSettings.rootDirPath;
    AppSettings.rootDir = new File(AppSettings.rootDirPath);
    AppSettings.calendarDir = new File(AppSettings.rootDirPath + "/calendar/");
    AppSettings.canvasColor = cursor.getInt(cursor.getColumnIndexOrThrow("canvascolor"));
    AppSettings.brushColor = cursor.getInt(cursor.getColumnIndexOrThrow("brushcolor"));                       
    AppSettings.paintStroke = cursor.getInt(cursor.getColumnIndexOrThrow("paintstroke"));
    cursor.close();                       
  }
 
 /**
  * Fetches row 1 with every column the loader uses, plus others it ignores, as a distinct query.
  * The returned cursor is left on its first row and also kept in the cursor field.
  */
 public Cursor querySettings()
  { cursor = database.query(true, "settings",new String[]{"_id","startdate","txtcolor","lnkcolor","txtsize","linespace","dateformat",
		          "checkitempos","webitempos","sortpref","rootdirpath","canvascolor","brushcolor","paintstroke","delimport","themelist","bckfolder","bcktext",
		           "bckdraw","bckaudio","bckfoto","bckmail","bcknone","bcktitle","fieldtxt1","fieldint1","fieldtxt2","fieldtxt3"},
  	                "_id="+1, null, null, null, null, null);
    if (cursor != null) {cursor.moveToFirst();}
    return cursor;
  }

  /**
   * Inserts row 1 with only _id set, so every other column stays null until saveSettings fills it.
   */
  public void insertDefaultSettings() 
  { ContentValues values = new ContentValues();
    values.put("_id", 1); //table field entries
    database.insert("settings", null, values);
  }  
}
