/*
 * Builds each row of the folder list. The label shows the entry name, usually cut to its base
 * name, and the icon is chosen from the name's suffixes and from whether the path is a directory.
 * Each call inflates a new row, styles it with the app's font, size and colours, and stores the
 * row and its layout in the fragment's rowView and rowLayout fields. The icon checks run one after
 * another, so a later match overwrites an earlier one. itemProcessed only holds back the general
 * fallback icons inside the zip and txt groups.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class FolderRowAdapter extends ArrayAdapter {
    final FolderFragment fragment;

    private final Context context;
    /**
     * The items are bare names, not paths; each one is resolved against the static
     * FolderFragment.folderPath.
     */
    private final List items;

    public FolderRowAdapter(FolderFragment fragment, Context context, List items) {
        super(context, R.layout.fragfolder_row, items);
        this.fragment = fragment;
        this.context = context;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean itemProcessed = false;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so fragment.rowView always holds the row built most
        // recently.
        fragment.rowView = inflater.inflate(R.layout.fragfolder_row, parent, false);

        fragment.rowLayout = (LinearLayout) fragment.rowView.findViewById(R.id.rowlayout);
        // general setting
        fragment.rowLayout.setBackgroundColor(0x33000000);
        TextView label = (TextView) fragment.rowView.findViewById(R.id.label);

        label.setTextSize(AppSettings.textSize);

        // The typeface is loaded from the asset named by AppSettings.fontFile once for every row.
        Typeface tf = Typeface.createFromAsset(fragment.getActivity().getAssets(), AppSettings.fontFile);
        label.setTypeface(tf);

        label.setTextColor(Color.WHITE);
        ImageView iconRow = (ImageView) fragment.rowView.findViewById(R.id.icon);
        String name = (String) items.get(position);
        label.setText(name);

        // The default icon stays only when no later check matches, for example a file with no
        // known suffix.
        iconRow.setImageResource(R.drawable.unknown);

        // A directory whose name also ends in a known suffix, such as "backup.zip", ends up with
        // the suffix icon, because those checks come later.
        File f = new File(FolderFragment.folderPath + "/" + name);

        if (f.isDirectory()) {
            iconRow.setImageResource(R.drawable.folder_dir);
        }
        // Placeholder row: when the list holds the localized empty text, the label keeps that full
        // text and a blank icon is shown.
        if (name.equals(fragment.getString(R.string.empty))){
            iconRow.setImageResource(R.drawable.blanc11);
            label.setText(fragment.getString(R.string.empty));
            itemProcessed = true;
        }

        // Inside this group, "notes.chk.txt.zip" first matches .txt.zip and gets ziptext, then
        // .chk.txt.zip overwrites it with zipchecklist. A name ending in upper-case ".ZIP" matches
        // none of the inner checks and falls through to zipfolder.
        if (name.endsWith(".zip") || name.endsWith(".ZIP")) {
            if (name.endsWith(".txt.zip")){
                iconRow.setImageResource(R.drawable.ziptext);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (name.endsWith(".enc.zip")){
                // For "a.chk.txt.enc.zip" the chk check sets checkenczip and itemProcessed, so the
                // txtenczip fallback below is skipped.
                if (name.endsWith(".txt.enc.zip")){
                    if(name.endsWith(".chk.txt.enc.zip")){
                        iconRow.setImageResource(R.drawable.checkenczip);
                        label.setText(AppUtils.getBaseName((String) items.get(position)));
                        itemProcessed = true;
                    }
                    if(name.endsWith(".web.txt.enc.zip")){
                        iconRow.setImageResource(R.drawable.webenczip);
                        label.setText(AppUtils.getBaseName((String) items.get(position)));
                        itemProcessed = true;
                    }

                    if (!itemProcessed){
                        iconRow.setImageResource(R.drawable.txtenczip);
                        label.setText(AppUtils.getBaseName((String) items.get(position)));
                        itemProcessed = true;
                    }
                }
                if (name.endsWith(".png.enc.zip")) {
                    iconRow.setImageResource(R.drawable.imgenczip);
                    label.setText(AppUtils.getBaseName((String) items.get(position)));
                    itemProcessed = true;
                }
                if (name.endsWith(".3gp.enc.zip")) {
                    iconRow.setImageResource(R.drawable.soundenczip);
                    label.setText(AppUtils.getBaseName((String) items.get(position)));
                    itemProcessed = true;
                }
            }
            if (name.endsWith(".png.zip")){
                iconRow.setImageResource(R.drawable.zippaint);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (name.endsWith(".chk.txt.zip")){
                iconRow.setImageResource(R.drawable.zipchecklist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (name.endsWith(".web.txt.zip")){
                iconRow.setImageResource(R.drawable.zipweb);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (name.endsWith(".3gp.zip")){
                iconRow.setImageResource(R.drawable.zipsound);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            // General archive icon for any zip name that no inner check claimed.
            if (!itemProcessed) {
                iconRow.setImageResource(R.drawable.zipfolder);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
        }
        // html
        if (name.endsWith(".html") || name.endsWith(".htm")) {
            iconRow.setImageResource(R.drawable.fld_webfile);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
            itemProcessed = true;
        }
        // pdf
        if (name.endsWith(".pdf") || name.endsWith(".PDF")){
            iconRow.setImageResource(R.drawable.pdf);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
            itemProcessed = true;
        }

        // txt file
        if (name.endsWith(".txt") || name.endsWith(".TXT")) {
            // The inner checks are lower-case only, so "LIST.CHK.TXT" gets the plain text icon.
            if (name.endsWith(".chk.txt")){
                iconRow.setImageResource(R.drawable.checklist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (name.endsWith(".web.txt")){
                iconRow.setImageResource(R.drawable.fld_weblist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (name.endsWith(".pod.txt")){
                iconRow.setImageResource(R.drawable.fld_podcastlist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (!itemProcessed) {
                iconRow.setImageResource(R.drawable.text);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
        }

        // enc file
        if (name.endsWith(".enc")) {
            if (name.endsWith(".txt.enc")){
                iconRow.setImageResource(R.drawable.locktext);
                label.setText(AppUtils.getBaseName((String) items.get(position)));}
                if (name.endsWith(".png.enc") || name.endsWith(".jpg.enc") || name.endsWith(".gif.enc")){
                iconRow.setImageResource(R.drawable.lockpaint);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
            }
            if (name.endsWith(".chk.txt.enc")){
                iconRow.setImageResource(R.drawable.lockchecklist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
            }
            if (name.endsWith(".web.txt.enc")){
                iconRow.setImageResource(R.drawable.weblistenc);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
            }
        }

        // image files
        if (name.endsWith(".jpg") ||name.endsWith(".JPG") ||name.endsWith(".gif") || name.endsWith(".GIF")|| name.endsWith(".png") || name.endsWith(".PNG")) {
            iconRow.setImageResource(R.drawable.paint);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
        }

          // Audio
        if (name.endsWith(".mp3") ||name.endsWith(".MP3") ||name.endsWith(".3gp") || name.endsWith(".3GP")|| name.endsWith(".ogg") || name.endsWith(".OGG")) {
            iconRow.setImageResource(R.drawable.music);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
        }

        return fragment.rowView;
    }
}
