/*
 * Static helpers shared by the fragments: file name cleanup and extension handling, toasts,
 * sharing by email or through a chooser, writing voice text into note files, a network check and
 * timestamp names. The note helpers read and write under FolderFragment.folderPath. appendNote and
 * insertNote both stage their text in the private file "notefile" before copying it to the target,
 * so they share that file. When no note name is given, those two fall back to a name from
 * getTimestampName, and getSupportedExtensions drives both extractExtensions and getBaseName. Most
 * methods swallow their exceptions and give the caller no sign of failure.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * All UI reusable methods should be added here
 */
class AppUtils {

    /**
     * Trims the name and strips characters that are awkward in a single file name component. A
     * null name throws here, before the try block; anything thrown inside the try is swallowed and
     * the partly cleaned name is returned.
     */
    public static String sanitizeFileName(String fileName){
        String name = fileName.trim();
        try {
            name = name.replaceAll("'", "");
            name = name.replaceAll(":", "");
            name = name.replaceAll(" ", "");
            name = name.replaceAll("/", "");
            name = name.replaceAll(",", "");
            name = name.replaceAll("'", "\\\\'");
            // replaceAll reads its first argument as a regular expression, so *, ?, (, ) and
            // similar characters need the backslash to be matched literally rather than as
            // operators.
            name = name.replaceAll("\\*", "");
            name = name.replaceAll("\\?", "");
            name = name.replaceAll("\\`", "");
            name = name.replaceAll("\\;", "");
            name = name.replaceAll("\\&", "");
            name = name.replaceAll("\\(", "");
            name = name.replaceAll("\\)", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            name = name.replaceAll("\\\ufffd", "");
            // Only one leading dot is dropped, so "..a" becomes ".a"; removeIllegalChars drops
            // every leading dot.
            if (name.startsWith(".")) {
                name = name.substring(1);
            }
        }catch(Exception ex){
        }
        return name;
    }

    /*
     * String constants for the recognized file extensions,
     */
    public static ArrayList getSupportedExtensions(){
        // A new list is built on every call. extractExtensions and getBaseName test entries in
        // this order, so reordering changes which suffix is stripped first. Upper- and lower-case
        // forms are listed separately because endsWith is case-sensitive.
        ArrayList exlist = new ArrayList();
        // ".zip" is tested first, so an outer ".zip" is peeled off before the inner extension is
        // looked at.
        exlist.add(".zip");
        exlist.add(".enc");
        exlist.add(".txt");
        exlist.add(".web");
        exlist.add(".png");
        exlist.add(".PNG");
        exlist.add(".jpg");
        exlist.add(".JPG");
        exlist.add(".gif");
        exlist.add(".GIF");
        exlist.add(".ogg");
        exlist.add(".OGG");
        exlist.add(".3gp");
        exlist.add(".3GP");
        exlist.add(".mp3");
        exlist.add(".MP3");
        exlist.add(".pod");
        exlist.add(".chk");
        exlist.add(".pdf");
        exlist.add(".PDF");
        exlist.add(".htm");
        exlist.add(".html");
        exlist.add(".pod");
        return exlist;
    }


    /**
     * Shows a short, centred toast with the drawable id and msg, padded by one blank line above
     * and below. The activity supplies the inflater and the parent lookup; the Toast itself is
     * bound to the application context.
     */
    public static void showImageToast(Context ctx, Activity activity, int id, String msg){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(id);

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText("\n" + msg + "\n");

        Toast toast = new Toast(ctx.getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Same as showImageToast, with the warning drawable fixed.
     */
    public static void showWarningToast(Context ctx, Activity activity, String msg){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        // Only the drawable differs from showImageToast, so a change to the toast layout or its
        // timing must be made in both methods.
        image.setImageResource(R.drawable.warning);

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText("\n" + msg + "\n");

        Toast toast = new Toast(ctx.getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /*
     * Shortcut to display Toast
     */
    public static void showToast(Context ctx, String msg){
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The type picks the branch. "plain/text" and "application/image" attach content as a file
     * path. "url" puts content in the body. Any other type sends nothing. Every exception,
     * including a missing handler for startActivity, is swallowed.
     */
    public static void shareByEmail(Context ctx, String subj, String content, String type) {
        // A null type or content throws a NullPointerException here, which the catch below
        // swallows, so nothing is sent.
        try{

            // The two branches are separate ifs, but their type strings differ, so at most one
            // intent is ever started per call.
            if (type.equals("plain/text") || type.equals("application/image")) {
                // attachment
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // set the MIME type
                emailIntent.setType(type);
                // The empty recipient list leaves the address for the user to enter.
                String aEmailList[] = { };
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                // the mail subject
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subj);
                // the attachment
                if(content.trim().length() > 0){
                    emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + content));
                }
                ctx.startActivity(emailIntent);
            }

            if( type.equals("url") ) {
                // no attachment
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                String aEmailList[] = { };
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                // the mail subject
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subj);
                // the link as body text
                if(content.trim().length() > 0){
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
                }
                // In this branch the type is set after the extras, and to "plain/text" rather than
                // the "url" value passed in.
                emailIntent.setType("plain/text");
                ctx.startActivity(emailIntent);
            }
        }catch(Exception ex){
        }
    }

    /**
     * Directories and files over 200000 bytes are zipped first, and the ".zip" beside the original
     * is shared instead. Any failure is swallowed, and no chooser appears.
     */
    public static void shareFile(File file, Activity activity){
        try{
            String filePath = file.getPath();
            // 200000 bytes is the size at which a plain file is zipped first: a 150000-byte file
            // is shared as it is, and a 250000-byte one as its ".zip".
            if(file.isDirectory() || file.length() > 200000){
                if(file.isDirectory()){
                    File f = new File(file.getPath());
                    ArrayList fdir = new ArrayList<File>();
                    ZipUtils.collectFiles(f, fdir);
                    // Parent directory of the shared folder: "/a/b/notes" gives "/a/b".
                    int pos = file.getPath().lastIndexOf("/");
                    // A path with no "/" gives pos -1, so substring throws and the catch ends the
                    // share without a chooser.
                    String zipFragment = file.getPath().substring(0, pos);
                    ZipUtils.zipFiles(zipFragment, f, fdir);
                }else{
                    ZipUtils.zipSingleFile(file.getPath(),
                            file.getPath() + ".zip");
                }
                // The shared path is built here, not returned by ZipUtils, so both zip calls must
                // produce exactly the original path plus ".zip".
                filePath = file.getPath() + ".zip";
            }
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard type lets any app that accepts a stream appear in the chooser, whether
            // the stream is a zip or the original file.
            emailIntent.setType("*/*");
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
            activity.startActivity(Intent.createChooser(emailIntent, "Share"));
        }catch(Exception ex){
        }
    }

    /**
     * Append text to an existing note file
     */
    public static void appendNote(String noteName, String audioText, Context ctx) {
        // The target note is noteName, or, if that is blank, a name taken from audioText or a
        // timestamp. The existing text is kept, and audioText is added after one empty line.
        // Errors after this point are swallowed.
        String defaultName = "";
        String div = ctx.getString(R.string.voice_reg_sep);
        ctx.getString(R.string.no_voice);
        /*
         * Allows saving of the voice note under a user-specific note file name (title),
         * or if none is provided it reverts to storing it in a new unique file name
         */
        if(audioText.matches(".*" + div + ".*")){
            // matches needs the whole text to match, and '.' does not cross line breaks. Text
            // containing a line break therefore takes the timestamp branch even if it contains
            // div.
            int nPos = audioText.indexOf(div, 0);
            // The name stops one character before the separator: "Shop " + div + "milk" gives nPos
            // 5, the name "Shop.txt" and the text "milk". A separator at index 0 makes
            // substring(0, -1) throw; this runs before the try, so the exception reaches the
            // caller.
            defaultName = audioText.substring(0, nPos - 1) + ".txt";
            audioText = audioText.substring(nPos + div.length());
        }else{
            defaultName = AppUtils.getTimestampName() + ".txt";
        }
        /*
         *  If a note name was entered the text will
         *  be appended to it rather than being stored
         *  under the new name above.
         */
        if(noteName.trim().length() <= 0) noteName = defaultName;
        String line;
        try{
            // With a non-blank noteName the derived name goes unused, yet audioText has still lost
            // everything up to and including the separator.
            File appendFile = new File(FolderFragment.folderPath + "/" + noteName);
            OutputStreamWriter out;
            if(appendFile.exists()){
                FileInputStream fin = new FileInputStream(appendFile);
                BufferedReader reader= new BufferedReader(new InputStreamReader(fin));
                String tmp = new String();
                while ((line = reader.readLine()) != null) {
                    tmp += line + "\n";
                }
                // readLine strips line ends, so each line gets "\n" back. Existing "a" plus new
                // "b" gives "a\n\nb".
                tmp += "\n" + audioText;
                audioText = tmp;
            }else{
                // A new file starts empty, so only audioText is written to it.
                appendFile.createNewFile();
            }
            // The full text is staged in the private file "notefile", which every call overwrites.
            // It is then copied over the target, replacing its old contents.
            FileOutputStream outputStream = ctx.openFileOutput("notefile", Context.MODE_PRIVATE);
            out = new OutputStreamWriter(outputStream);
            out.write(audioText);
            out.flush();
            out.close();
            outputStream.close();
            // The writer above is closed before this read, so the staged copy holds the whole text
            // when it is copied out.
            FileInputStream inputStream = ctx.openFileInput("notefile");
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(appendFile), 8000);
            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            output.flush();
            output.close();
            inputStream.close();
        }catch(Exception ex){
        }
    }




    /**
     * Insert text into the existing note file and open it in the note editor
     */
    public static void insertNote(String noteName, String noteText, String audioText, int pos, Activity activity) {
        // Splices audioText into noteText at character index pos and saves the result in the note
        // noteName, deriving a name as appendNote does when noteName is blank. It then opens the
        // note in NoteEditFragment.
        String defaultName = "";
        String div = activity.getString(R.string.voice_reg_sep);
        // Unlike appendNote, the text is cut at the separator only when noteName is blank. With a
        // given name, the title and separator stay in the inserted text.
        if (noteName.trim().length() == 0) {
            if (audioText.matches(".*" + div + ".*")) {
                int nPos = audioText.indexOf(div, 0);
                // As in appendNote, a separator at index 0 makes this substring throw, and it runs
                // before the try, so the caller sees the exception.
                defaultName = audioText.substring(0, nPos - 1) + ".txt";
                audioText = audioText.substring(nPos + div.length());
            } else {
                defaultName = AppUtils.getTimestampName() + ".txt";
            }
            /*
             * No note name was entered, so the text is
             * stored under the new name above.
             */
            noteName = defaultName;
        }
        try{
            File appendFile = new File(FolderFragment.folderPath + "/" + noteName);
            // An existing file is not read. Its contents are replaced by noteText with the
            // insertion, so noteText must already hold the note's current text.
            if(appendFile.exists()){
                // Do nothing
            }else{
                appendFile.createNewFile();
            }
            if(noteText.trim().length() > 0){
                // pos must lie in 0..noteText.length(); otherwise the exception is swallowed, and
                // the editor does not open. noteText "abcd" with pos 2 and audioText "XY" gives
                // "abXYcd".
                noteText = noteText.substring(0,pos) + audioText + noteText.substring(pos);
            }
            else{ noteText = audioText; }
            FileOutputStream outputStream = activity.openFileOutput("notefile", Context.MODE_PRIVATE);
            OutputStreamWriter out = new OutputStreamWriter(outputStream);
            out.write(noteText);
            out.flush();
            out.close();
            outputStream.close();
            FileInputStream inputStream = activity.openFileInput("notefile");
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(appendFile), 8000);
            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            output.flush();
            output.close();
            inputStream.close();
            Bundle options = new Bundle();
            options.putString("noteName", noteName);
            options.putString("pswd", "");
            // This is reached only when every earlier step succeeded. The note opens in the editor
            // under its name with an empty "pswd", replacing whatever R.id.note held.
            NoteEditFragment frag = NoteEditFragment.newInstance(options);
            activity.getFragmentManager().beginTransaction().replace(R.id.note, frag).commit();
        }catch(Exception ex){
        }
    }




    /* Checks if a network connection is available
     *
     */
    public static boolean isNetworkAvailable(Context ctx) {
        // Returns true while a connection is still being established. No active network gives
        // false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Timestamp to get unique File names
     * Use this method to have a 'long' name
     */
     public static String getDateStampPacific () {
        // Builds month, day, ", ", year, " ", hour, "H", then the minute unless it is zero.
        // Nothing is zero-padded, so 14:05 ends in "14H5" and 14:00 ends in "14H".
        String monthVal = "";
        String dateStamp = "";
        // Takes only the first ID string at UTC-8 and throws if none exists. The offset and
        // daylight rules come from the SimpleTimeZone below.
        String[] strIDs = TimeZone.getAvailableIDs(-8 * 60 * 60 * 1000);
        SimpleTimeZone pdt = new SimpleTimeZone(-8 * 60 * 60 * 1000, strIDs[0]);
        // Daylight time runs from the first Sunday of April to the last Sunday of October (day -1
        // means last), switching at 02:00.
        pdt.setStartRule(Calendar.APRIL, 1, Calendar.SUNDAY, 2 * 60 * 60 * 1000);
        pdt.setEndRule(Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * 60 * 60 * 1000);
        // A calendar built with a zone starts at the current moment, so the fields below are that
        // moment's wall-clock values in the custom zone.
        Calendar calendar = new GregorianCalendar(pdt);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // month is 1..12 after the +1, so every value hits a case.
        switch (month) {
            case 1:
                monthVal = "Jan.";
                break;
            case 2:
                monthVal = "Feb.";
                break;
            case 3:
                monthVal = "Mar.";
                break;
            case 4:
                monthVal = "Apr.";
                break;
            case 5:
                monthVal = "May";
                break;
            case 6:
                monthVal = "June";
                break;
            case 7:
                monthVal = "July";
                break;
            case 8:
                monthVal = "Aug.";
                break;
            case 9:
                monthVal = "Sept.";
                break;
            case 10:
                monthVal = "Oct.";
                break;
            case 11:
                monthVal = "Nov.";
                break;
            case 12:
                monthVal = "Dec.";
                break;
        }
        // The month label runs straight into the day: month 3, day 7 at 14:05 gives "Mar.7, " +
        // year + " 14H5".
        dateStamp = monthVal + String.valueOf(date) + ", "
                + String.valueOf(year) + " " + String.valueOf(hour) + "H";
        if(minute > 0) { dateStamp += String.valueOf(minute); }
        return dateStamp;
    }


    /**
     * Remove illegal characters before saving a file
     */
    public static String removeIllegalChars(String txt){
        // All leading dots are removed, so "..a" becomes "a", and a name of only dots becomes
        // empty. A null argument throws.
        while (txt.startsWith(".")) {
            txt = txt.substring(1);
        }
        // The regex "\\\\" matches one backslash.
        txt = txt.replaceAll("\\*", "").replaceAll("\\/", "")
                .replaceAll("\\?", "").replaceAll("\\:", "")
                .replaceAll("\\|", "").replaceAll("\\\\", "")
                .replaceAll("\\\"", "").replaceAll("\\;", "")
                .replaceAll("\ufffd", "");
        // Unlike sanitizeFileName, spaces, commas, quotes and brackets are kept, so "a b (1).txt"
        // stays unchanged.
        return txt;
    }

    /**
     * Timestamp to get unique File names
     * Use this method to have a 'short' name
     */
    public static String getTimestampName(){
        // year-month-day-hour.minute.second with no padding, so 09:05:03 ends in "-9.5.3". Two
        // calls within the same second give the same name.
        TimeZone thisTimeZone = TimeZone.getDefault();
        // The default zone is used, so the same moment gives different names on devices set to
        // different zones.
        Calendar thisCalendar = new GregorianCalendar(thisTimeZone);
        int year = thisCalendar.get(Calendar.YEAR);
        int month = thisCalendar.get(Calendar.MONTH) + 1;
        int date = thisCalendar.get(Calendar.DATE);
        int hour = thisCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = thisCalendar.get(Calendar.MINUTE);
        int second = thisCalendar.get(Calendar.SECOND);
        String sDate = String.valueOf(date);
        String sMonth = String.valueOf(month);
        String sYear = String.valueOf(year);
        String sHour = String.valueOf(hour);
        String sMinute = String.valueOf(minute);
        String sSecond = String.valueOf(second);
        return sYear + "-" + sMonth + "-" + sDate + "-" + sHour + "." + sMinute + "." + sSecond;
    }

    /**
     * Properly detect and extract known file extensions
     */
    public static String extractExtensions(String fname){
        // A chain of extensions is collected only when the outer one comes earlier in
        // getSupportedExtensions. "a.txt.zip" yields ".txt.zip", but "a.zip.txt" yields only
        // ".txt".
        ArrayList extList = getSupportedExtensions();
        // Extract 1 or more file extensions from name into a new list
        ArrayList matches = new ArrayList();
        // One pass over the list shortens fname at every hit, so each later entry is tested
        // against the already shortened name. That is how ".txt" still matches after ".zip" is
        // taken off "a.txt.zip".
        for(int c=0; c < extList.size(); c++){
            if(fname.endsWith((String)extList.get(c))){
                fname = fname.substring(0, fname.length() - ((String)extList.get(c)).length());
                matches.add((String)extList.get(c));
            }
        }
        // Reprint extensions in the correct order
        String extensions = "";
        // Matches were collected outermost first, so walking backwards restores file order:
        // [".zip", ".txt"] becomes ".txt.zip".
        for(int c=matches.size()-1; c >= 0; c--){
            extensions += (String)matches.get(c);
        }
        // A name with no supported extension gives the empty string.
        return extensions;
    }

    /**
     * Timestamp to get unique File names
     * Use this method to have a short name without the year
     */
    public static String getShortTimestamp(){
        // Like getTimestampName without the year: month 3, day 7 at 09:05:03 gives "3-7-9.5.3".
        TimeZone thisTimeZone = TimeZone.getDefault();
        Calendar thisCalendar = new GregorianCalendar(thisTimeZone);
        thisCalendar.get(Calendar.YEAR);
        int month = thisCalendar.get(Calendar.MONTH) + 1;
        int date = thisCalendar.get(Calendar.DATE);
        int hour = thisCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = thisCalendar.get(Calendar.MINUTE);
        int second = thisCalendar.get(Calendar.SECOND);
        String sDate = String.valueOf(date);
        String sMonth = String.valueOf(month);
        String sHour = String.valueOf(hour);
        String sMinute = String.valueOf(minute);
        String sSecond = String.valueOf(second);
        return sMonth + "-" + sDate + "-" + sHour + "." + sMinute + "." + sSecond;
    }

    public static String getBaseName(String path){
        // Strips supported extensions, then the directories: "/x/photo.jpg" gives "photo".
        // Extensions are stripped in list order, as in extractExtensions.
        ArrayList extList = getSupportedExtensions();
        // Clean up the path until the file name remains
        for (int im = 0; im < extList.size(); im++) {
            if (path.endsWith((String) extList.get(im))) {
                path = path.substring(0, path.length() - ((String) extList.get(im)).length());
            }
        }
        // A path without "/" is already a bare name and is returned as stripped: "photo.jpg" gives
        // "photo", and "a.txt.zip" gives "a".
        if(path.contains("/")){
            int npos = path.lastIndexOf("/");
            path = path.substring(npos+1);
        }
        return path;
    }
}
