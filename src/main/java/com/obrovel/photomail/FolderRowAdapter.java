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
        fragment.rootView = inflater.inflate(R.layout.fragfolder_row, parent, false);

        fragment.layout = (LinearLayout) fragment.rootView.findViewById(R.id.rowlayout);
        // general setting
        fragment.layout.setBackgroundColor(0x33000000);
        TextView label = (TextView) fragment.rootView.findViewById(R.id.label);

        label.setTextSize(AppSettings.textSize);

        Typeface tf = Typeface.createFromAsset(fragment.getActivity().getAssets(), AppSettings.fontFile);
        label.setTypeface(tf);

        label.setTextColor(Color.WHITE);
        ImageView iconRow = (ImageView) fragment.rootView.findViewById(R.id.icon);
        String s = (String) items.get(position);
        label.setText(s);

        iconRow.setImageResource(R.drawable.unknown);

        File f = new File(FolderFragment.folderPath + "/" + s);

        if (f.isDirectory()) {
            iconRow.setImageResource(R.drawable.folder_dir);
        }
        if (s.equals(fragment.getString(R.string.empty))){
            iconRow.setImageResource(R.drawable.blanc11);
            label.setText(fragment.getString(R.string.empty));
            itemProcessed = true;
        }

        if (s.endsWith(".zip") || s.endsWith(".ZIP")) {
            if (s.endsWith(".txt.zip")){
                iconRow.setImageResource(R.drawable.ziptext);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (s.endsWith(".enc.zip")){
                if (s.endsWith(".txt.enc.zip")){
                    if(s.endsWith(".chk.txt.enc.zip")){
                        iconRow.setImageResource(R.drawable.checkenczip);
                        label.setText(AppUtils.getBaseName((String) items.get(position)));
                        itemProcessed = true;
                    }
                    if(s.endsWith(".web.txt.enc.zip")){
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
                if (s.endsWith(".png.enc.zip")) {
                    iconRow.setImageResource(R.drawable.imgenczip);
                    label.setText(AppUtils.getBaseName((String) items.get(position)));
                    itemProcessed = true;
                }
                if (s.endsWith(".3gp.enc.zip")) {
                    iconRow.setImageResource(R.drawable.soundenczip);
                    label.setText(AppUtils.getBaseName((String) items.get(position)));
                    itemProcessed = true;
                }
            }
            if (s.endsWith(".png.zip")){
                iconRow.setImageResource(R.drawable.zippaint);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (s.endsWith(".chk.txt.zip")){
                iconRow.setImageResource(R.drawable.zipchecklist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (s.endsWith(".web.txt.zip")){
                iconRow.setImageResource(R.drawable.zipweb);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (s.endsWith(".3gp.zip")){
                iconRow.setImageResource(R.drawable.zipsound);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (!itemProcessed) {
                iconRow.setImageResource(R.drawable.zipfolder);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
        }
        // html
        if (s.endsWith(".html") || s.endsWith(".htm")) {
            iconRow.setImageResource(R.drawable.fld_webfile);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
            itemProcessed = true;
        }
        // pdf
        if (s.endsWith(".pdf") || s.endsWith(".PDF")){
            iconRow.setImageResource(R.drawable.pdf);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
            itemProcessed = true;
        }

        // txt file
        if (s.endsWith(".txt") || s.endsWith(".TXT")) {
            if (s.endsWith(".chk.txt")){
                iconRow.setImageResource(R.drawable.checklist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (s.endsWith(".web.txt")){
                iconRow.setImageResource(R.drawable.fld_weblist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
                itemProcessed = true;
            }
            if (s.endsWith(".pod.txt")){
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
        if (s.endsWith(".enc")) {
            if (s.endsWith(".txt.enc")){
                iconRow.setImageResource(R.drawable.locktext);
                label.setText(AppUtils.getBaseName((String) items.get(position)));}
                if (s.endsWith(".png.enc") || s.endsWith(".jpg.enc") || s.endsWith(".gif.enc")){
                iconRow.setImageResource(R.drawable.lockpaint);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
            }
            if (s.endsWith(".chk.txt.enc")){
                iconRow.setImageResource(R.drawable.lockchecklist);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
            }
            if (s.endsWith(".web.txt.enc")){
                iconRow.setImageResource(R.drawable.weblistenc);
                label.setText(AppUtils.getBaseName((String) items.get(position)));
            }
        }

        // image files
        if (s.endsWith(".jpg") ||s.endsWith(".JPG") ||s.endsWith(".gif") || s.endsWith(".GIF")|| s.endsWith(".png") || s.endsWith(".PNG")) {
            iconRow.setImageResource(R.drawable.paint);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
        }

          // Audio
        if (s.endsWith(".mp3") ||s.endsWith(".MP3") ||s.endsWith(".3gp") || s.endsWith(".3GP")|| s.endsWith(".ogg") || s.endsWith(".OGG")) {
            iconRow.setImageResource(R.drawable.music);
            label.setText(AppUtils.getBaseName((String) items.get(position)));
        }

        return fragment.rootView;
    }
}
