package com.obrovel.photomail;

import android.os.AsyncTask;

class FetchTask extends AsyncTask 
{ final NoteFragment fragment;
  	
  FetchTask(NoteFragment parent)
  { 
   super();
   fragment = parent; 
  }      
	
  protected String runInBackground(String...param) 	
  {
   // Runs off the UI thread, so loadItems must not touch views.
   fragment.loadItems();
   return "Executed";
  }

  @Override
  protected void onPreExecute() 
  {} 

  @Override
  protected Object doInBackground(Object... params) 
  {
   // The cast works only because callers pass a String array, as TaskRunner does; a plain Object
   // array would throw here.
   return this.runInBackground((String[]) params);
  }	
   
  protected void onProgress(Void... progress) 
  { 
  } 

  @Override
  protected void onProgressUpdate(Object... progress) 
  {
   this.onProgress((Void[]) progress);
  }	

  protected void finishTask(String result) 
  {
   try
    {   
     // Runs on the UI thread; any exception from populateList is caught and ignored.
     fragment.populateList();       
    }
    catch (Exception ex) 
    {
	}
  } 

  @Override
  protected void onPostExecute(Object result) 
  {
   this.finishTask((String) result);
  }	
}
