/*
 * Opens settings.db at schema version 7. SQLiteOpenHelper calls onCreate once, when the file does
 * not exist yet; it creates the settings table that SettingsDatabase reads and writes, creates a
 * priority table and sets AppSettings.dbCreated.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SettingsDbHelper extends SQLiteOpenHelper
{
 SettingsDbHelper(Context context)
 {
  // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing databases
  // instead of onCreate.
  super(context, "settings.db", null, 7); // database version 
 }

 @Override
 public void onCreate(SQLiteDatabase db)
 {
  db.execSQL("create table settings (_id integer primary key,"
      + "startdate text, txtcolor integer, lnkcolor integer, txtsize real, "
      + "linespace real, dateformat text, checkitempos text, "
      + "webitempos text, sortpref text, rootdirpath text, canvascolor integer, brushcolor integer, paintstroke integer,"
      + "delimport text, themelist text, bckfolder integer, bcktext integer, "
      + "bckdraw integer, bckaudio integer,bckfoto integer, bckmail integer, "
      + "bcknone integer, bcktitle integer, fieldtxt1 text, fieldtxt2 text, fieldtxt3 text, fieldint1 integer, "
      + "fieldint2 integer, fieldint3"
      + "fieldrea1 real, fieldrea2 real, fieldrea3);"); //main settings table
    db.execSQL("create table priority (_id integer primary key,title text, "
      + "folder text, type text, level text, date text,fieldtxt1 text, fieldtxt2 text, fieldtxt3 text, fieldnum1 integer, "
      + "fieldnum2 integer, fieldnum3 integer, "
      + "fieldrea1 real, fieldrea2 real, fieldrea3 real);"); //priority table
    // Only this path sets the flag, so true means the tables were just created and row 1 does not
    // exist yet. saveSettings updates nothing until insertDefaultSettings has run.
    AppSettings.dbCreated = true;
  }
    
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}	
	
}
