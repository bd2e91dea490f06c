/*
 * Holds app-wide preferences as mutable static fields with built-in defaults.
 * SettingsDatabase.loadSettings overwrites most of them from the stored settings row, and
 * saveSettings writes them back. Other classes read them directly, for example WebListAdapter for
 * the text size and font.
 */
package com.obrovel.photomail;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

class AppSettings 
{  
   /**
    * Set to true only by SettingsDbHelper.onCreate, when the settings tables are first created.
    */
   public static boolean dbCreated = false;
   public static boolean showHints = false;
   public static int maxWidth = 400;
   public static int alpha = 0xFF;
   public static int paintStroke = 3;
   public static int textColor = Color.WHITE;
   public static int backgroundColor = Color.BLACK;
   public static int textSize = 18;
   public static float lineSpacing = 0;
   public static int layoutMode = 1;
   public static int canvasColor = Color.WHITE;
   public static int brushColor = Color.BLUE;
   public static final File externalRootDir = new File(Environment.getExternalStorageDirectory(), "/"); 
   /**
    * Default root path, built from the external storage directory plus a package-named folder.
    */
   public static String rootDirPath = Environment.getExternalStorageDirectory().getPath()+"/com.obrovel.photomail";
   /**
    * rootDirPath may later be replaced from the database; loadSettings then rebuilds rootDir and
    * calendarDir from it.
    */
   public static File rootDir = new File(rootDirPath);
   public static File calendarDir = new File(rootDirPath+"/calendar/");
   public static String checkItemPos = "bottom";
   public static String webItemPos = "bottom";
   public static String dateFormat = "MM/dd/yyyy";
   public static String fontFile = "Roboto-Regular.ttf";
   public static String sortPref = "casesort";
}
