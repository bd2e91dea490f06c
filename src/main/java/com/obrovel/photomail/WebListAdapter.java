package com.obrovel.photomail;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

//custom adapter class

public class WebListAdapter extends ArrayAdapter 
{ final NoteFragment fragment;
	
  WebListAdapter(NoteFragment parent) 
  {
   // The adapter is built on parent.items itself, so the rows follow that list once the adapter
   // is notified.
   super(parent.getActivity(), R.layout.frag_web_list, parent.items);
   fragment = parent;
  }
	
  @Override
  public View getView(int position, View convertView, ViewGroup parent) 
  {
  // The adapter may be old, check you can reuse view item
  if (convertView == null) 
   {
      // Rows are inflated only when no recycled view is given; every field below is reset, so
      // reused rows show no stale data.
      LayoutInflater inf = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inf.inflate(R.layout.frag_web_list_row, null);      
   }
   ImageView imageLeft = (ImageView) convertView.findViewById(R.id.icon);
   TextView textName = (TextView) convertView.findViewById(R.id.label);
   // Size, font and colour are set on every call, so recycled rows pick up the current AppSettings
   // values.
   textName.setTextSize(AppSettings.textSize);
   textName.setTypeface(Typeface.createFromAsset(fragment.getActivity().getAssets(), AppSettings.fontFile));   
   textName.setTextColor(Color.WHITE);
   textName.setText(fragment.items.get(position).getName());
   imageLeft.setImageResource(R.drawable.fld_webfile);
   return convertView;
  }  
  
  @Override
  public void unregisterDataSetObserver(DataSetObserver observer)
  {
   // Null observers are skipped, since the superclass rejects a null observer.
   if (observer != null) 
     super.unregisterDataSetObserver(observer);
  }  
}
